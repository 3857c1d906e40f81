/*
 * Supplies ViewPager pages for a list of presents. Each page is inflated fresh in instantiateItem,
 * shows the present's name, status and icon loaded by Glide, and reports taps to the registered
 * listener. setData replaces the list and, because every page reports POSITION_NONE, forces the
 * pager to rebuild its pages.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.modle.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the user's presents: picture, name and shipping status; a tap goes to the listener.
 */
public class GalleryAdapter extends PagerAdapter {
    private Context context;
    private List<GoodsBean.PresentBean> data = new ArrayList<>();
    private OnItemClickLinser linser;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The whole list is replaced rather than appended to; null leaves it empty.
     */
    public void setData(List<GoodsBean.PresentBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickLinser(OnItemClickLinser linser) {
        this.linser = linser;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the ViewPager destroy and recreate all live
        // pages on notifyDataSetChanged. Without it, pages already shown would keep their old
        // content after setData.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GoodsBean.PresentBean bean = data.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_status)).setText(bean.getStatus());
        // The same avatar image is shown while loading and on failure, so a failed load still
        // leaves a picture.
        Glide.with(context).load(bean.getIcon()).placeholder(R.mipmap.image_avatar).error(R.mipmap.image_avatar)
                .into((ImageView) view.findViewById(R.id.img_icon));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the page is tapped; with none registered the tap is
                // ignored.
                if (linser != null) {
                    linser.itemClick(v, bean);
                }
            }
        });
        container.addView(view);
        // The inflated view itself is the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickLinser {
        void itemClick(View v, GoodsBean.PresentBean presentBean);
    }
}
