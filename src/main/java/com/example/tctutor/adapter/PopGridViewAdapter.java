/*
 * Drives the subject grid inside the pick-a-subject popup, reusing SubGridViewAdapter's GridHolder
 * and the item_grid layout. selected holds the one highlighted position. A tap records it and
 * redraws every tile, which clears the previous highlight, then posts the tapped CoursesModle on
 * IUtil.bus under an event name picked from mode.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.tctutor.R;
import com.example.tctutor.modle.CoursesModle;
import com.example.tctutor.util.IUtil;

import java.util.List;

/**
 * Subject tiles of the pick-a-subject popup. The tapped tile stays highlighted and is fired on the
 * bus: mode "home" → "event_popdialog_ok", "map" → "event_map_ok", "user" → "event_user_ok".
 * The popup's own buttons close it.
 */
public class PopGridViewAdapter extends RecyclerView.Adapter<SubGridViewAdapter.GridHolder> {
    private Context context;
    /**
     * Held by reference, not copied. A null list shows no tiles.
     */
    private List<CoursesModle> list;
    private String mode;
    /**
     * -1 matches no position, so the popup opens with no tile highlighted.
     */
    private int selected = -1;

    public PopGridViewAdapter(Context context, List<CoursesModle> list, String mode) {
        this.context = context;
        this.list = list;
        this.mode = mode;
    }

    @Override
    public SubGridViewAdapter.GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubGridViewAdapter.GridHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final SubGridViewAdapter.GridHolder holder, int position) {
        final CoursesModle modle = list.get(position);
        holder.bind(modle);
        // Set on every bind because a recycled tile would otherwise keep the last tile's
        // background.
        holder.itemView.setBackgroundColor(position == selected ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current adapter position when tapped, not the position
                // captured at bind time.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
                // Any mode other than "map" or "user", null included, falls through to
                // "event_popdialog_ok".
                String event = "map".equals(mode) ? "event_map_ok" : "user".equals(mode) ? "event_user_ok" : "event_popdialog_ok";
                IUtil.bus.fireEvent(event, modle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
