/*
 * init builds every guide page view up front, adds one dot per page to ll_dots, and gives vp_guide
 * an adapter over that fixed list, so the activity's content view with both ids must already be
 * set. The adapter never creates views; it only attaches and detaches the stored ones. A page
 * listener recolors the dots, and init calls it once by hand so the first page is marked before
 * any swipe.
 */
package com.example.tctutor.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.tctutor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：activity_welcome 的 vp_guide 里每张图一页，最后一页是传入的 View；ll_dots 显示当前页。
 */
public class GuideContoler {
    private Activity activity;

    public GuideContoler(Activity activity) {
        this.activity = activity;
    }

    public void init(int[] imageResIds, View lastPage) {
        final List<View> pages = new ArrayList<>();
        for (int id : imageResIds) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(id);
            pages.add(image);
        }
        pages.add(lastPage);
        final LinearLayout dots = (LinearLayout) activity.findViewById(R.id.ll_dots);
        // Dots are 8 dp squares with 4 dp of margin on each side, so at density 2 each dot is 16
        // px wide with 8 px margins.
        int size = (int) (8 * activity.getResources().getDisplayMetrics().density);
        // The pages are counted after lastPage is added, which gives one dot per image plus one
        // for the last page and matches getCount.
        for (int i = 0; i < pages.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(new View(activity), lp);
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returning the page itself as the key lets isViewFromObject be a plain identity
                // check.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ViewPager.SimpleOnPageChangeListener dotListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setBackgroundColor(i == position ? Color.parseColor("#f58810") : Color.LTGRAY);
                }
            }
        };
        pager.addOnPageChangeListener(dotListener);
        // onPageSelected is not fired for the page shown at the start, so it is called directly
        // here to color dot 0.
        dotListener.onPageSelected(0);
    }
}
