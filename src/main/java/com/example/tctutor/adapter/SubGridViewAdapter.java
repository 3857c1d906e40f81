/*
 * Backs the home screen's subject grid. Each tile binds its icon and name through GridHolder. A
 * tap on a tile with an id starts SeachActivity with that id and the subject name as extras. A tap
 * on a tile whose id is null posts "event_popdialog" with "1" on IUtil.bus instead. GridHolder is
 * package-visible and reused by PopGridViewAdapter, so both grids draw their tiles alike.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.activity.SeachActivity;
import com.example.tctutor.modle.CoursesModle;
import com.example.tctutor.util.IUtil;

import java.util.List;

/**
 * The home screen's nine subject tiles plus "更多". A subject opens SeachActivity with its
 * "kmID" and its name as "keyword"; "更多" (the tile without an id) fires "event_popdialog" "1".
 */
public class SubGridViewAdapter extends RecyclerView.Adapter<SubGridViewAdapter.GridHolder> {
    private Context context;
    /**
     * Held by reference, not copied. A null list yields zero tiles.
     */
    private List<CoursesModle> list;

    public SubGridViewAdapter(Context context, List<CoursesModle> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(GridHolder holder, int position) {
        final CoursesModle modle = list.get(position);
        holder.bind(modle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id marks the "更多" tile, so any CoursesModle without an id behaves like
                // it.
                if (modle.getId() == null) {
                    IUtil.bus.fireEvent("event_popdialog", "1");
                } else {
                    // The adapter's context starts the activity, so it must be able to start
                    // activities directly, as an Activity can.
                    Intent intent = new Intent(context, SeachActivity.class);
                    intent.putExtra("kmID", modle.getId());
                    intent.putExtra("keyword", modle.getName());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holder of item_grid (icon over name), shared with PopGridViewAdapter.
     */
    static class GridHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName;

        /**
         * Looks up the icon and name views once per inflated tile.
         */
        GridHolder(View view) {
            super(view);
            imgIcon = (ImageView) view.findViewById(R.id.img_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }

        void bind(CoursesModle modle) {
            // getImgID supplies a Drawable that is set directly, with no image loading.
            imgIcon.setImageDrawable(modle.getImgID());
            tvName.setText(modle.getName());
        }
    }
}
