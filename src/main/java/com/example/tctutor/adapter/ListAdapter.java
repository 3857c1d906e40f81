package com.example.tctutor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.tctutor.modle.ToutorModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking rows: place "第N名", avatar, name, students, praise and city.
 */
public class ListAdapter extends BaseAdapter {
    private Context context;
    private List<ToutorModle> list = new ArrayList<>();

    public ListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ToutorModle> list) {
        this.list.clear();
        addList(list);
    }

    public void addList(List<ToutorModle> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
    }

    public List<ToutorModle> getList() {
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
        ToutorModle modle = list.get(position);
        holder.bind(context, modle.getAvatar(), modle.getUser_nicename());
        holder.tvTag.setText("第" + (position + 1) + "名");
        holder.tvTag.setVisibility(View.VISIBLE);
        holder.tvInfo.setText(HomeListAdapter.TutorHolder.info(modle));
        holder.tvLocation.setText(HomeListAdapter.TutorHolder.city(modle.getLocation()));
        return holder.view;
    }
}
