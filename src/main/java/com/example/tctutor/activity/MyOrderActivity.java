/*
 * Shows the user's orders in five swipeable tabs, each backed by an OrdarListFragment built with
 * its own integer argument. A MagicIndicator CommonNavigator draws the tab titles from CHANNELS
 * with a sliding underline, and tapping a title moves the ViewPager to that page.
 * ViewPagerHelper.bind keeps the indicator following pager scrolls. The steps run in a fixed
 * order: navigator adapter, pager adapter, setNavigator, title-container styling, and finally the
 * bind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.fragment.OrdarListFragment;
import com.example.tctutor.util.IUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

public class MyOrderActivity extends FragmentActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPage;
    @BindView(R.id.tabLayout)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_matter_title)
    TextView title;
    private List<OrdarListFragment> mFragments;
    /**
     * Tab titles by position; entry i must describe fragment i in mFragments, and both lists must
     * have the same length.
     */
    private static final String[] CHANNELS = new String[] {"待付款", "未开课", "进行中", "已完成", "已取消"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        title.setText("我的订单");
        init();

    }

    private void init() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles evenly over the navigator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends from gray to the selected colour as the pager scrolls
                // toward its page.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.chengse));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each title jumps to its own page.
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
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                // The underline is drawn 30dp wide and 3dp high, converted to pixels for the
                // current screen density.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                return linePagerIndicator;
            }
        });
        mFragments = new ArrayList<>();
        // Fragments are added in tab order; the first four tabs get arguments 1 to 4 and the last
        // tab gets 0, so reordering CHANNELS requires reordering these too.
        OrdarListFragment listFragment  = OrdarListFragment.getFragment(1);
        OrdarListFragment listFragment1 = OrdarListFragment.getFragment(2);
        OrdarListFragment listFragment2 = OrdarListFragment.getFragment(3);
        OrdarListFragment listFragment3 = OrdarListFragment.getFragment(4);
        OrdarListFragment listFragment4 = OrdarListFragment.getFragment(0);
        mFragments.add(listFragment);
        mFragments.add(listFragment1);
        mFragments.add(listFragment2);
        mFragments.add(listFragment3);
        mFragments.add(listFragment4);
        // The pager serves the pre-built fragments by position, so its page count and order come
        // straight from mFragments.
        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return  mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between titles, inset 15dp from the top and bottom edges.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding last means the navigator already exists when the pager's scroll events start
        // reaching it.
        ViewPagerHelper.bind(magicIndicator, mViewPage);

    }

    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }
}
