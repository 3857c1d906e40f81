/*
 * Shows a ranking screen with two tabs, 全国 and 同城, each backed by a ListFragment that
 * ListFragment.getFragment makes from the tab index 0 or 1. A CommonNavigator draws the tab titles
 * and an underline indicator, and a FragmentPagerAdapter supplies the pages. ViewPagerHelper.bind
 * keeps the indicator in step with swipes, and clicking a title moves the pager. Views come from
 * two injectors, ButterKnife for the back button and dhroid InjectUtil for the rest, and both run
 * before init.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tctutor.R;
import com.example.tctutor.fragment.ListFragment;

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

public class TableListActivity extends FragmentActivity {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    /**
     * Tab labels; the title count and the fragment count both come from this array, so each label
     * added here adds a page.
     */
    private static final String[] CHANNELS = new String[]{"全国", "同城"};
    @InjectView(id = R.id.viewPager)
    ViewPager mViewPage;
    @InjectView(id = R.id.tabLayout)
    MagicIndicator magicIndicator;
    @InjectView(id = R.id.tv_matter_title)
    TextView title;

    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<ListFragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_list);
        ButterKnife.bind(this);
        // init uses views from both injectors, so both bind calls come before it.
        InjectUtil.inject(this);
        init();
    }

    private void init() {
        title.setText("排行榜");
        btnMatterBack.setVisibility(View.GONE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title color shifts between gray and chengse as the pager scrolls between
                // pages.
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(
                        getResources().getColor(R.color.chengse));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                return linePagerIndicator;
            }
        });
        mFragments = new ArrayList<>();
        for (int i = 0; i < CHANNELS.length; i++) {
            // Fragments are created once here; getItem returns these same instances rather than
            // building new ones.
            ListFragment cityFragment = (ListFragment) ListFragment.getFragment(i);
            mFragments.add(cityFragment);
        }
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
        // The simple_splitter divider is drawn only between titles, inset 15dp at the top and
        // bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding links pager scroll and selection to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPage);
    }
}
