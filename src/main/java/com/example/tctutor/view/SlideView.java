/*
 * A horizontal LinearLayout whose row content lives in the inflated contentId group and whose
 * holder is revealed by scrolling the whole row left. The host list passes touch events to
 * onRequireTouchEvent. That method decides once per gesture whether it is horizontal, drags
 * scrollX between 0 and mHolderWidth, and on release snaps the row open or closed and reports the
 * result to the OnSlideListener.
 */
package com.example.tctutor.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可左滑露出右侧按钮的列表行：左边是内容（contentId），右边是 setmHolderWidth 给出的部分。
 */
public class SlideView extends LinearLayout {

    public interface OnSlideListener {
        /**
         * status：0 关闭，1 开始滑动，2 打开。
         */
        void onSlide(View view, int status);
    }

    private final ViewGroup mViewContent;
    private final int mTouchSlop;
    /**
     * Width of the revealed part, which is also the largest scrollX; it stays 0 until
     * setmHolderWidth is called, so the row cannot open before that.
     */
    private int mHolderWidth;
    private OnSlideListener mOnSlideListener;
    private float mDownX;
    private float mDownY;
    /**
     * scrollX at the moment the finger went down, so a drag on an open row continues from its open
     * offset.
     */
    private int mStartScrollX;
    // 0 未定，1 横滑，2 竖滑
    private int mDrag;

    public SlideView(Context context, int layoutRes, int contentId) {
        super(context);
        setOrientation(HORIZONTAL);
        View.inflate(context, layoutRes, this);
        mViewContent = (ViewGroup) findViewById(contentId);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMainContentView(View view) {
        mViewContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The holder must already have layout params, as an inflated view does, because they are read
     * and changed in place.
     */
    public void setmHolderWidth(int width, LinearLayout holder) {
        mHolderWidth = width;
        ViewGroup.LayoutParams lp = holder.getLayoutParams();
        lp.width = width;
        holder.setLayoutParams(lp);
    }

    public void setOnSlideListener(OnSlideListener l) {
        mOnSlideListener = l;
    }

    public void shrink() {
        // Skips the animation when the row is already closed.
        if (getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
    }

    public void smoothScrollTo(int destX, int destY) {
        // Animates the scrollX property through setScrollX over 200 ms; auto-cancel stops any
        // animation of that property on this row that is still running, so two snaps do not fight.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollX", destX);
        animator.setAutoCancel(true);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * 由列表转来的触摸事件；正在横滑时返回 true。
     */
    public boolean onRequireTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartScrollX = getScrollX();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The first axis to pass the touch slop decides the whole gesture. Horizontal also
                // needs more x than y movement, and in that case the listener hears status 1 once.
                if (mDrag == 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDrag = 1;
                    if (mOnSlideListener != null) {
                        mOnSlideListener.onSlide(this, 1);
                    }
                } else if (mDrag == 0 && Math.abs(dy) > mTouchSlop) {
                    mDrag = 2;
                }
                if (mDrag == 1) {
                    // Moving the finger left makes dx negative and opens the row: with
                    // mHolderWidth 120 and a start of 0, a dx of -80 scrolls to 80. Anything past
                    // -120 stays at 120, and a rightward move from closed stays at 0.
                    scrollTo((int) Math.max(0, Math.min(mHolderWidth, mStartScrollX - dx)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag == 1) {
                    // The row opens if it is past halfway and closes otherwise: at scrollX 80 with
                    // width 120, 80 > 60, so it snaps to 120 and reports 2.
                    int status = getScrollX() > mHolderWidth / 2 ? 2 : 0;
                    smoothScrollTo(status == 2 ? mHolderWidth : 0, 0);
                    if (mOnSlideListener != null) {
                        mOnSlideListener.onSlide(this, status);
                    }
                    return true;
                }
                break;
        }
        return mDrag == 1;
    }
}
