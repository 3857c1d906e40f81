/*
 * Shows the user's students in two swipeable tabs, each a StudentsFragment built with its tab
 * index. Fields are filled by dhroid's InjectUtil from their InjectView ids, and that annotation
 * also wires the back button to onBack by name. The tab strip is a MagicIndicator CommonNavigator
 * with colour-fading titles and a line indicator, bound to the ViewPager so the two move together.
 * Both onBack and onViewClicked close the screen.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.fragment.StudentsFragment;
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

public class MyStudentsActivity extends FragmentActivity {

    @InjectView(id = R.id.viewPager)
    ViewPager mViewPage;
    @InjectView(id = R.id.tabLayout)
    MagicIndicator magicIndicator;
    @InjectView(id = R.id.tv_matter_title)
    TextView title;
    private List<StudentsFragment> mFragments;
    /**
     * Tab titles by position; the fragment loop below builds one page per entry.
     */
    private static final String[] CHANNELS = new String[] {"在授学生", "断课学生"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * The click string names the method called on tap, so it must stay equal to onBack's name.
     */
    @InjectView(click = "onBack", id = R.id.btn_matter_back)
    ImageView btnMatterBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_my_students);
        ButterKnife.bind(this);
        // Injection comes after setContentView so the ids can be found, and before init, which
        // uses title and the pager.
        InjectUtil.inject(this);
        init();

    }

    public void onBack(){
        finish();

    }

    private void init() {
        title.setText("我的学生");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.chengse));
                simplePagerTitleView.setText(mDataList.get(index));
                // Titles here use 18sp text.
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each title selects its own page.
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
                // The underline is 3dp high and 30dp wide, converted to pixels for the current
                // density.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                return linePagerIndicator;
            }
        });
        mFragments = new ArrayList<>();
        // One fragment per channel, created with indices 0 and 1, so the page count always equals
        // the number of titles.
        for (int i = 0; i < CHANNELS.length; i++) {
            StudentsFragment listFragment  = (StudentsFragment) StudentsFragment.getFragment(i);
            mFragments.add(listFragment);

        }

        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                // Pages come straight from the pre-built list, in the same order as CHANNELS.
                return  mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between the two titles, inset 15dp top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding last ties indicator and pager together once both already have their adapters.
        ViewPagerHelper.bind(magicIndicator, mViewPage);

    }

    /**
     * Bound through Butter Knife and finishes the screen, like onBack.
     */
    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }
}
