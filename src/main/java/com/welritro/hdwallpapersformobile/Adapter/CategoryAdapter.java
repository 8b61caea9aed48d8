/*
 * Lists wallpaper categories, each with its image, its name and a 1-based number. Tapping an image
 * first asks AdmobGeneralWallpaper to show a fullscreen ad, and only its callback opens
 * MainActivity with the category as the "type" extra. getFilter searches Constant.Wallpaperlist,
 * not the list passed to the constructor, and publishResults replaces alCategory with the result.
 * After any search, binding, counting and taps all work on that global list or a filtered copy of
 * it.
 */
package com.welritro.hdwallpapersformobile.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welritro.hdwallpapersformobile.AdmobGeneralWallpaper;
import com.welritro.hdwallpapersformobile.MainActivity;
import com.welritro.hdwallpapersformobile.Model.wallpaper;
import com.welritro.hdwallpapersformobile.R;
import com.welritro.hdwallpapersformobile.Utils.Constant;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ReyclerViewHolder> implements Filterable {
    private LayoutInflater layoutInflater;
    private Activity context;
    ArrayList<wallpaper> alCategory;

    public CategoryAdapter(Activity context, ArrayList<wallpaper> alCategory) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.alCategory = alCategory;
    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.listitemcategory, parent, false);
        ReyclerViewHolder viewHolder = new ReyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReyclerViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Glide.with(context).load(alCategory.get(position).category_image).into(holder.imgShape);
        holder.textcat.setText(alCategory.get(position).getCategory());
        // The number comes from the row's place in the current list, not from any field of the
        // item. For example, the second match of a search shows "2" whatever its place in the full
        // list.
        holder.number.setText(String.valueOf(position + 1));

        holder.imgShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // MainActivity is started only from inside the callback, so it opens only if
                    // showfullscreenads calls back.
                    AdmobGeneralWallpaper.getInstance().showfullscreenads(context, new AdmobGeneralWallpaper.MyCallbackreturnWallPaper() {
                        @Override
                        public void callbackCallreturnWallpaper() {
                            // The category is passed as the "type" extra and read from alCategory
                            // when the callback runs.
                            context.startActivity(new Intent(context, MainActivity.class).putExtra("type", alCategory.get(position).getCategory()));

                        }
                    });
            }
        });
    }

    @Override
    public int getItemCount() {
        return alCategory.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The constraint must not be null, because calling toString on it would throw
                // here.
                String charString = charSequence.toString();
                ArrayList<wallpaper> result;
                if (charString.isEmpty()) {
                    // An empty query returns the global list itself rather than a copy. After
                    // publishResults, alCategory and Constant.Wallpaperlist then point to the same
                    // list.
                    result = Constant.Wallpaperlist;
                } else {
                    ArrayList<wallpaper> filteredList = new ArrayList<wallpaper>();
                    for (wallpaper row : Constant.Wallpaperlist) {
                        // The match is a case-insensitive substring test on the category. For
                        // example, the query "na" matches "Nature" and also "Urban".
                        if (row.getCategory().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }

                    }

                    // This runs on Filter's background thread, so alCategory is left alone here;
                    // publishResults sets it on the main thread right before the redraw.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only ever puts an ArrayList of wallpaper
                // into values.
                alCategory = (ArrayList<wallpaper>) filterResults.values;
                // A full refresh is used because the new list can differ from the old one in both
                // size and order.
                notifyDataSetChanged();

            }
        };
    }

    class ReyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgShape;
        TextView textcat;
        TextView number;

        /**
         * Each holder looks up its three views once, and every bind reuses them.
         */
        private ReyclerViewHolder(View itemView) {
            super(itemView);
            imgShape = itemView.findViewById(R.id.imgShape);
            textcat = itemView.findViewById(R.id.textcat);
            number = itemView.findViewById(R.id.number);
        }
    }
}
