/*
 * Lists ScoresModle rows using HomeListAdapter.TutorHolder and its item_tutor layout, showing the
 * avatar, name and a tag. userType is fixed at construction and picks the tag. With 3 the tag
 * reads 查看评价 and opens EvaluateDetailActivity with the row's eva_id as "id". Any other value shows
 * 待评价, and this adapter attaches no tag listener. setList replaces the rows and addList appends
 * them, and both redraw.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.tctutor.activity.EvaluateDetailActivity;
import com.example.tctutor.modle.ScoresModle;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的评价" rows: the tutor's avatar and name, tagged 待评价 (userType 2) or 查看评价 (3).
 * On an evaluated row the tag 查看评价 opens that evaluation (EvaluateDetailActivity); the row opens the tutor.
 */
public class UserScoresListAdapter extends BaseAdapter {
    private Context context;
    private List<ScoresModle> list = new ArrayList<>();
    private int userType;

    /**
     * Copies the elements. A null list starts the adapter empty.
     */
    public UserScoresListAdapter(Context context, List<ScoresModle> list, int userType) {
        this.context = context;
        this.userType = userType;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * Clears first and lets addList do the single notify.
     */
    public void setList(List<ScoresModle> list) {
        this.list.clear();
        addList(list);
    }

    public void addList(List<ScoresModle> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties without notifyDataSetChanged, so the rows stay visible until the next addList or
     * setList.
     */
    public void clear() {
        list.clear();
    }

    public List<ScoresModle> getList() {
        return list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeListAdapter.TutorHolder holder = HomeListAdapter.TutorHolder.get(context, convertView, parent);
        ScoresModle modle = list.get(position);
        holder.bind(context, modle.getAvatar(), modle.getUser_nicename());
        // Only the avatar, name and tag are written here. The info, location, distance and phone
        // fields keep whatever the inflated row holds.
        holder.tvTag.setText(userType == 3 ? "查看评价" : "待评价");
        holder.tvTag.setVisibility(View.VISIBLE);
        if (userType == 3) {
            // The id goes into a final local so the listener opens this row's evaluation. A
            // missing eva_id is sent as a null "id" extra.
            final String evaId = modle.getEva_id();
            holder.tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, EvaluateDetailActivity.class).putExtra("id", evaId));
                }
            });
        }
        return holder.view;
    }
}
