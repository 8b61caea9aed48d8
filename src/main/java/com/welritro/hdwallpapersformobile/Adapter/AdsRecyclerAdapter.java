/*
 * Shows app entries as tappable icons loaded by Glide from each item's name field, with the app
 * logo as placeholder. A tap opens the entry's getAppurl through an ACTION_VIEW intent. The layout
 * depends on how many entries there are, and all rows in one list share the same layout. The list
 * is held as the caller's own reference, so its size is read again whenever holders are created
 * and counted.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welritro.hdwallpapersformobile.Model.Modelother;
import com.welritro.hdwallpapersformobile.R;

import java.util.ArrayList;

public class AdsRecyclerAdapter extends RecyclerView.Adapter<AdsRecyclerAdapter.ReyclerViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    ArrayList<Modelother> applist;

    public AdsRecyclerAdapter(Context context, ArrayList<Modelother> applist) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.applist = applist;
    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The list size is checked when each holder is created, not when a row is bound. Holders
        // created earlier keep their layout even if the list later grows past or shrinks to two.
        // Every row reports the same view type, so RecyclerView may reuse those holders for either
        // case.
        View view;
        // Two apps are shown as a grid, otherwise as a list
        if (applist.size() == 2) {
            view = layoutInflater.inflate(R.layout.applistgrid, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.applist, parent, false);
        }
        ReyclerViewHolder viewHolder = new AdsRecyclerAdapter.ReyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReyclerViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The placeholder here is the app logo rather than the launcher icon.
        Glide.with(context).load(applist.get(position).name).placeholder(R.drawable.applogo).into(holder.btncallapp);

        holder.btncallapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                // The index used is the one captured at bind time. A missing handler for the URI
                // makes startActivity throw ActivityNotFoundException.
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

        private ReyclerViewHolder(View itemView) {
            super(itemView);
            btncallapp = itemView.findViewById(R.id.btncallapp);

        }
    }
}
