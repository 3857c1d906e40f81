package com.example.tctutor.adapter;

import android.content.Context;

import com.example.tctutor.modle.ToutorModle;

import java.util.List;

/**
 * Search results and "my students" rows: the home list's rows without the badge and the phone hint.
 */
public class SearchListAdapter extends HomeListAdapter {

    public SearchListAdapter(Context context, List<ToutorModle> list) {
        super(context, list);
        setShowTop(false);
        setShowPhone(false);
    }
}
