/*
 * Wraps a ViewPager in a FrameLayout and drives it with a runnable that reposts itself and moves
 * on one page every CYCLE_DELAY milliseconds. For each page the pager creates, image loading and
 * taps are handed to the caller's listener. Each place that schedules the runnable removes it
 * first, so at most one is pending, and detaching from the window cancels it.
 */
package com.example.tctutor.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 首页轮播图：每 3 秒翻到下一张，点图回调 onImageClick。
 */
public class ImageCycleView extends FrameLayout {

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final int CYCLE_DELAY = 3000;
    private final ViewPager mPager;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            // Wraps back to the start: with four images, the page after index 3 is (3 + 1) % 4 =
            // 0. With no adapter or only one image nothing moves, but the runnable still reposts
            // itself.
            if (mPager.getAdapter() != null && mPager.getAdapter().getCount() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPager.getAdapter().getCount());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    /**
     * This two-argument constructor is the only one, so the view is created by layout inflation or
     * with explicit attributes.
     */
    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(ArrayList<String> urls, final ImageCycleViewListener listener) {
        // 调用方之后还会清空自己的列表，这里留一份
        final ArrayList<String> list = new ArrayList<>(urls);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A fresh ImageView is made each time the pager asks for a page, and destroyItem
                // removes it, so displayImage may run again for a page the user returns to.
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the page's index in the copied list and is fixed when the
                        // page is created.
                        listener.onImageClick(position, v);
                    }
                });
                listener.displayImage(list.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Restarts the timer so the first automatic turn comes a full delay after the new images
        // are set.
        removeCallbacks(mCycle);
        postDelayed(mCycle, CYCLE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mCycle);
        postDelayed(mCycle, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }
}
