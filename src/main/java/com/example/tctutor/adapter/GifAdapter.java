/*
 * Fills a ListView with reward records. Rows reuse their views through a ViewHolder kept in the
 * tag and show the user's nickname, a time and the reward. addData appends records and refreshes
 * the list.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.modle.GifBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward records of "我的奖励": invited user, time and reward.
 */
public class GifAdapter extends BaseAdapter {
    private Context context;
    private List<GifBean.ListBean> data = new ArrayList<>();

    public GifAdapter(Context context) {
        this.context = context;
    }

    /**
     * Records are only ever appended, and nothing in this class empties the list. A null list adds
     * nothing but still triggers a refresh.
     */
    public void addData(List<GifBean.ListBean> list) {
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
        // The position doubles as the ID, so IDs are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gif, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvReward = (TextView) convertView.findViewById(R.id.tv_reward);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GifBean.ListBean bean = data.get(position);
        holder.tvName.setText(bean.getUser_nicename());
        holder.tvTime.setText(bean.getTime());
        // The reward is prefixed with a plus sign and followed by the unit text, so a reward of 5
        // shows "+5智力".
        holder.tvReward.setText("+" + bean.getReward() + "智力");
        return convertView;
    }

    static class ViewHolder {
        TextView tvName, tvTime, tvReward;
    }
}
