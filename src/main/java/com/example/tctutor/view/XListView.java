/*
 * Extends ListView with a pull-down refresh header and a load-more footer; both are driven from
 * onTouchEvent and reported through IXListViewListener. The header's height follows the finger,
 * and a release at 60 dp or more starts a refresh that lasts until stopRefresh. A tap on the
 * footer hint, or an upward pull past the same height, starts a load that stays busy until
 * stopLoadMore. mPullRefreshing and mPullLoading keep either action from starting twice.
 */
package com.example.tctutor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉（或点底部）加载更多的列表。刷新头是第 0 个 header。
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        void onXScrolling(View view);
    }

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    private final LinearLayout mHeaderView;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    /**
     * Full header height of 60 dp; it is both the pull needed to refresh and the upward pull
     * needed to load more.
     */
    private final int mHeaderHeight;
    /**
     * Current header height in pixels, never below 0; 0 means the header is hidden.
     */
    private int mHeaderVisible;
    private final LinearLayout mFooterView;
    private final TextView mFooterHint;
    private boolean mFooterReady;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * -1 means no finger position is being tracked; it is set again after each release.
     */
    private float mLastY = -1;
    /**
     * Upward distance pulled since the finger went down, counted only while the last row is
     * visible.
     */
    private float mPullUp;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // 刷新头：进度圈 + 提示 + 刷新时间，高度随手指变化
        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER);
        // Starts at height 0, so the header stays hidden until it is pulled.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(GONE);
        mHeaderView.addView(mHeaderProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderTime = new TextView(context);
        mHeaderTime.setText("刚刚");
        texts.addView(mHeaderHint);
        texts.addView(mHeaderTime);
        mHeaderView.addView(texts);
        // Added before any adapter and made not selectable, so it is row 0, and
        // getFirstVisiblePosition() == 0 means the header row is at the top.
        addHeaderView(mHeaderView, null, false);
        // 底部：查看更多，点一下加载
        mFooterView = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setText("查看更多");
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setPadding(0, mHeaderHeight / 4, 0, mHeaderHeight / 4);
        // Hidden until setPullLoadEnable(true) is called.
        mFooterHint.setVisibility(GONE);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, on the first adapter, before super.setAdapter so that the
        // adapter is wrapped with it; mFooterReady keeps later adapters from adding it again.
        if (!mFooterReady) {
            mFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Kept so that setHeaderHeight can tell an OnXScrollListener that the header changed.
        mScrollListener = l;
        super.setOnScrollListener(l);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void stopRefresh() {
        // Acts only while a refresh is running; at any other time the call leaves the header as it
        // is.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderProgress.setVisibility(GONE);
            mHeaderHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    private void setHeaderHeight(int height) {
        mHeaderVisible = Math.max(0, height);
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = mHeaderVisible;
        mHeaderView.setLayoutParams(lp);
        // An OnXScrollListener is told of every header height change, including the collapse after
        // a refresh.
        if (mScrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListener).onXScrolling(this);
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        setHeaderHeight(mHeaderHeight);
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignores the request when loading is disabled or a load is already running, so repeated
        // taps or pulls start just one onLoadMore.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that comes after a release without a fresh down starts tracking from
                // here, so its first delta is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Once the header shows, upward moves shrink it as well as downward moves growing
                // it. The pull is damped by 1.8, so a 90 px finger move adds 50 px of header.
                // Otherwise, when the last row is visible, upward movement adds to mPullUp; the
                // last row is the footer once an adapter is set.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderVisible > 0 || deltaY > 0)) {
                    // 在顶部下拉：拉出刷新头
                    setHeaderHeight(mHeaderVisible + (int) (deltaY / 1.8f));
                    mHeaderHint.setText(mHeaderVisible >= mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned to its top while the header grows.
                    setSelection(0);
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // 在底部上拉
                    mPullUp -= deltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // A header released at full height starts refreshing; a shorter one collapses to 0
                // without a refresh.
                if (!mPullRefreshing && mHeaderVisible > 0) {
                    if (mHeaderVisible >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // At density 2 the threshold is 120 px, so an upward pull of 150 px at the bottom
                // starts a load.
                if (mPullUp > mHeaderHeight) {
                    startLoadMore();
                }
                mPullUp = 0;
                break;
        }
        // The event always goes on to ListView, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }
}
