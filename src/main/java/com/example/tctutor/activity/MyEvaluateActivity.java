/*
 * Shows the user's evaluations as two swipeable tabs, one EvaluateFragment per title in CHANNELS.
 * init builds a MagicIndicator tab strip and a ViewPager, then ties them together with
 * ViewPagerHelper. Swiping then moves the indicator, and tapping a title changes the page. The
 * dhroid injector fills the annotated views after setContentView, and init relies on that order.
 */
package com.example.tctutor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.fragment.EvaluateFragment;
import com.example.tctutor.util.IUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyEvaluateActivity extends FragmentActivity {

    /**
     * Array order fixes tab order: index i is both the title shown and the argument passed to
     * EvaluateFragment.getFragment for that page.
     */
    private static final String[] CHANNELS = new String[]{"待评价", "已评价"};
    /**
     * A fixed-size view over CHANNELS, so titles cannot be added or removed through it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<EvaluateFragment> mFragments;
    @InjectView(id = R.id.tabLayout)
    MagicIndicator magicIndicator;
    @InjectView(id = R.id.viewPager)
    ViewPager mViewPage;
    @InjectView(id = R.id.tv_matter_title)
    TextView title;
    /**
     * The click attribute names onBack as a string, so the method must keep that name for the back
     * button to work.
     */
    @InjectView(id = R.id.btn_matter_back, click = "onBack")
    ImageView btnMatterBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_my_evaluate);
        InjectUtil.inject(this);
        init();
    }

    public void onBack() {
        finish();
    }

    private void init() {
        title.setText("我的评价");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's full width instead of sizing each one
        // to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title color blends from gray to the chengse color as its page scrolls into
                // view.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.chengse));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index, and the indicator follows
                        // through the helper binding.
                        mViewPage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.chengse));
                // The underline is 3dp high and 30dp wide, converted to pixels for this context.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                return linePagerIndicator;
            }
        });
        mFragments = new ArrayList<>();
        // Both fragments are created up front and kept in mFragments, and the pager adapter
        // returns these instances rather than making new ones.
        for (int i = 0; i < CHANNELS.length; i++) {
            EvaluateFragment fragment = (EvaluateFragment) EvaluateFragment.getFragment(i);
            mFragments.add(fragment);
        }
        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                // Equals CHANNELS.length, the same count as the titles, so every title index has a
                // page.
                return mFragments.size();
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between titles, inset 15dp at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(MyEvaluateActivity.this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, mViewPage);
    }
}
