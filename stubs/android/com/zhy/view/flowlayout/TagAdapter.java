// Replacement of com.zhy.view.flowlayout (FlowLayout), written from this app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

/**
 * 为 TagFlowLayout 提供每个标签的数据和视图。
 */
public abstract class TagAdapter<T> {
    private final T[] datas;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.length;
    }

    public T getItem(int position) {
        return datas[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
