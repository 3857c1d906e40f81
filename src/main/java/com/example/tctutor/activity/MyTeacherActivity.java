/*
 * Shows a screen with four swipeable pages under a tab strip, each page a MyTecFragment built from
 * one of the codes 5 to 8. onCreate inflates the layout and binds the views, then calls init,
 * which must come after binding because it uses the bound indicator and pager. init builds a
 * CommonNavigator whose tab titles come from mDataList and fills mFragments in the same order as
 * those titles. It then links indicator and pager both ways, so a swipe moves the tab highlight
 * and a tab tap moves the pager.
 */
package com.example.tctutor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.example.tctutor.fragment.MyTecFragment;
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

public class MyTeacherActivity extends FragmentActivity {
    @BindView(R.id.tv_matter_title)
    TextView title;
    @BindView(R.id.tabLayout)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPage;
    /**
     * Tab labels in display order; position i here must match the fragment added i-th in init, or
     * a tab would show the wrong page.
     */
    private static final String[] CHANNELS = new String[]{"上过课", "推荐的", "收藏的", "浏览的"};
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS, so add or remove throws
     * UnsupportedOperationException; getCount reads its size, which is 4.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ArrayList<MyTecFragment> mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_my_tec);
        // Fields such as title, magicIndicator and mViewPage stay null until this binding runs, so
        // the setText call and init must follow it.
        ButterKnife.bind(this);
        title.setText("我的老师");
        init();
    }

    private void init() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the indicator's width instead of
        // letting the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends its text colour between gray and the selected colour as
                // the pager scrolls, rather than switching at once.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.chengse));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline follows the width of the selected title's
                // text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.chengse));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                return indicator;
            }

        });
        // Each fragment is created once per init, and list position equals tab index, so
        // getFragment(5) backs the first tab and getFragment(8) the last.
        mFragments = new ArrayList<>();
        mFragments.add(MyTecFragment.getFragment(5));
        mFragments.add(MyTecFragment.getFragment(6));
        mFragments.add(MyTecFragment.getFragment(7));
        mFragments.add(MyTecFragment.getFragment(8));
        // getItem returns the stored instance for a position instead of building a new one, and
        // getCount gives 4, the same as the title count.
        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers are drawn only between titles, not before the first or after the last, and are
        // inset 15dp at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // This forwards the pager's scroll and page-selected events to the indicator; without it
        // the highlight and colour transition would not follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPage);
    }

    /**
     * The header's back button closes the screen.
     */
    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }
}
