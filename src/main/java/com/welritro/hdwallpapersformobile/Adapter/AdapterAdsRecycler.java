/*
 * Shows app entries as a scrolling list of icons and opens an entry's link when its icon is
 * tapped. Each row's icon is loaded by Glide from the item's name field. A tap builds an
 * ACTION_VIEW intent from getAppurl. The adapter keeps the caller's list itself rather than a
 * copy, so whoever changes applist must also call a notify method for the rows to follow.
 */
package com.welritro.hdwallpapersformobile.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welritro.hdwallpapersformobile.Model.Modelother;
import com.welritro.hdwallpapersformobile.R;

import java.util.ArrayList;

public class AdapterAdsRecycler extends RecyclerView.Adapter<AdapterAdsRecycler.ReyclerViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    ArrayList<Modelother> applist;

    public AdapterAdsRecycler(Context context, ArrayList<Modelother> applist) {
        // The inflater is made once from the constructor's context and reused for every row.
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.applist = applist;
    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the applist layout. It is inflated with attach set to false because
        // RecyclerView adds the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.applist, parent, false);
        ReyclerViewHolder viewHolder = new AdapterAdsRecycler.ReyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReyclerViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The name field is passed to Glide as the image source, and the launcher icon shows while
        // the image loads.
        Glide.with(context).load(applist.get(position).name).placeholder(R.mipmap.ic_launcher).into(holder.btncallapp);

        holder.btncallapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                // The position was captured when the row was bound. If the list changes without a
                // rebind, the tap reads whatever entry now sits at that index. If no installed
                // activity handles the URI, startActivity throws ActivityNotFoundException, and
                // nothing here catches it.
                intent1.setData(Uri.parse(applist.get(position).getAppurl()));
                context.startActivity(intent1);

            }
        });
    }

    @Override
    public int getItemCount() {
        return applist.size();
    }

    class ReyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView btncallapp;
        TextView text;

        private ReyclerViewHolder(View itemView) {
            super(itemView);
            btncallapp = itemView.findViewById(R.id.btncallapp);
            text = itemView.findViewById(R.id.text);


        }
    }
}
