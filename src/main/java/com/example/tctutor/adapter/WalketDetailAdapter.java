/*
 * Lists wallet records in a ListView, one row per WalketDetialBean showing its order time and its
 * amount in 元. addData appends records and redraws, clearData empties the list, and the adapter
 * keeps its own copy of the elements.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.modle.WalketDetialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet records: time and amount.
 */
public class WalketDetailAdapter extends BaseAdapter {
    private Context context;
    private List<WalketDetialBean> data = new ArrayList<>();

    public WalketDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify. For example, clearData followed by addData(null) still leaves the screen
     * empty, because addData always redraws.
     */
    public void clearData() {
        data.clear();
    }

    /** The caller may pass null (a failed first load). */
    public void addData(List<WalketDetialBean> list) {
        // Only the null check guards the append. Duplicate records are added again as they are.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and caches both TextViews only when no view is recycled. Later binds
        // read the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_walket_detail, parent, false);
            holder = new ViewHolder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WalketDetialBean bean = data.get(position);
        holder.tvTime.setText(bean.getOrder_time());
        // The amount is suffixed as it is, e.g. 50 becomes "50元".
        holder.tvAmount.setText(bean.getPay_amount() + "元");
        return convertView;
    }

    static class ViewHolder {
        TextView tvTime, tvAmount;
    }
}
