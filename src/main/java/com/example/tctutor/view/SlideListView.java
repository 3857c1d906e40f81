/*
 * Holds only the item-click callback interface, which reports the clicked row view and its
 * position.
 */
package com.example.tctutor.view;

import android.view.View;

/**
 * 滑动删除列表的点击接口（列表本身见 XSlideListView）。
 */
public class SlideListView {

    public interface MyOnItemOnClickListener {
        void onMyItemClick(View view, int position);
    }
}
