/*
 * Shows VIP plans in a ListView with a single selection. selected starts at 0, so the first plan
 * carries the check mark before any tap. A tap moves selected to that row, redraws every row so
 * the mark moves, and posts the plan on IUtil.bus as "event_vip_ok". The plan list is held by
 * reference, not copied.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.modle.VIPModle;
import com.example.tctutor.util.IUtil;

import java.util.List;

/**
 * VIP plans: name, days and price with a check mark. Plan 0 starts selected (VIPActivity
 * preselects it); tapping a plan selects it and fires "event_vip_ok" with it.
 */
public class VIPListAdapter extends BaseAdapter {
    private Context context;
    private List<VIPModle> list;
    /**
     * An index into list. It stays 0 on an empty list, where no row is drawn.
     */
    private int selected = 0;

    public VIPListAdapter(Context context, List<VIPModle> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates item_vip and caches its four views only for a new row. Recycled rows reuse the
        // cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip, parent, false);
            holder = new ViewHolder();
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.img_check);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDays = (TextView) convertView.findViewById(R.id.tv_days);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VIPModle modle = list.get(position);
        holder.tvName.setText(modle.getName());
        // The day count is suffixed as it is, e.g. 30 becomes "30天".
        holder.tvDays.setText(modle.getDays() + "天");
        holder.tvPrice.setText("¥" + modle.getPrice());
        // Set on every bind so a recycled row shows the check only when its position equals
        // selected.
        holder.imgCheck.setImageResource(position == selected ? R.mipmap.choose : R.mipmap.unselected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured for this bind, so the tap selects the
                // row as it was drawn.
                selected = position;
                // Redraws every row so the check leaves the previously selected plan before the
                // event is posted.
                notifyDataSetChanged();
                IUtil.bus.fireEvent("event_vip_ok", modle);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imgCheck;
        TextView tvName, tvDays, tvPrice;
    }
}
