/*
 * A pull-to-refresh list whose rows may be SlideView instances. On each ACTION_DOWN it remembers
 * the SlideView under the finger. While that row claims the gesture, the list sends itself one
 * ACTION_CANCEL and leaves the touch to the row. Item clicks reach the listener from
 * setMyOnItemOnClickListener only while the status from setViewStatus is 0.
 */
package com.example.tctutor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 行为 SlideView 的下拉刷新列表：横滑交给手指下的那一行，有行打开时不响应点击。
 */
public class XSlideListView extends XListView {
    private SlideListView.MyOnItemOnClickListener mMyListener;
    private int mViewStatus;
    private final int mRightViewWidth;
    private SlideView mFocusedView;
    private boolean mSliding;

    public XSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 80 dp in pixels, so at density 2.0 it is 160.
        mRightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any non-zero status swallows the tap, so a tap that closes or lands on an open
                // row is not passed on as a click.
                if (mViewStatus == 0 && mMyListener != null) {
                    mMyListener.onMyItemClick(view, position);
                }
            }
        });
    }

    public void setMyOnItemOnClickListener(SlideListView.MyOnItemOnClickListener l) {
        mMyListener = l;
    }

    /**
     * 0 关闭，1 正在滑，2 打开。
     */
    public void setViewStatus(int status) {
        mViewStatus = status;
    }

    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // pointToPosition gives -1 off every row, and getChildAt returns null for an
            // out-of-range index, so the instanceof test clears the focus there as well.
            View child = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
            mFocusedView = child instanceof SlideView ? (SlideView) child : null;
            mSliding = false;
        }
        if (mFocusedView != null && mFocusedView.onRequireTouchEvent(ev)) {
            if (!mSliding) {
                // 开始横滑：取消列表自己的点击和滚动
                mSliding = true;
                // The cancel is sent once per gesture, guarded by mSliding, so the list drops its
                // pressed row, pending click and scroll before the row takes over.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
