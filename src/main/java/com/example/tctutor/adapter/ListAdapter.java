package com.example.tctutor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ranking rows: the home list's rows with the place "第N名" as badge, without distance and phone hint.
 */
public class ListAdapter extends HomeListAdapter {

    public ListAdapter(Context context) {
        super(context, null);
        setShowPhone(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TutorHolder holder = (TutorHolder) view.getTag();
        holder.tvTag.setText("第" + (position + 1) + "名");
        holder.tvDistance.setText("");
        return view;
    }
}
