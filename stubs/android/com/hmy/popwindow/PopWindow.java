// Replacement of com.hmy.popwindow (PopWindow library), written from this app's calls.
package com.hmy.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗：PopUp 从底部弹出，PopDown 显示在锚点视图下方。内容依次为 setView 的视图、
 * addContentView 的视图和各选项；点击选项先关闭弹窗再回调。
 */
public class PopWindow {
    public enum PopWindowStyle { PopUp, PopDown }

    private final Dialog dialog;

    private PopWindow(final Builder b, View anchor) {
        final Activity a = b.activity;
        float density = a.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (b.view != null) {
            root.addView(b.view);
        }
        for (View v : b.contentViews) {
            root.addView(v);
        }
        int pad = (int) (12 * density);
        for (final PopItemAction item : b.items) {
            TextView tv = new TextView(a);
            tv.setText(item.text);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setTextColor(Color.BLACK);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (item.listener != null) {
                        item.listener.onClick();
                    }
                }
            });
            root.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog = new Dialog(a);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (b.style == PopWindowStyle.PopDown) {
            // 锚点下方，左右留出边距
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.width = a.getResources().getDisplayMetrics().widthPixels - b.margins[0] - b.margins[2];
            lp.x = b.margins[0];
            lp.y = b.margins[1];
            if (anchor != null) {
                int[] loc = new int[2];
                anchor.getLocationOnScreen(loc);
                lp.y += loc[1] + anchor.getHeight();
            }
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        w.setAttributes(lp);
        if (b.controlView != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    b.runControlAnim(b.animOut);
                }
            });
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Activity activity;
        private PopWindowStyle style = PopWindowStyle.PopUp;
        private final List<PopItemAction> items = new ArrayList<>();
        private final List<View> contentViews = new ArrayList<>();
        private View view;
        private final int[] margins = new int[4];
        private View controlView;
        private int animIn;
        private int animOut;
        private boolean fillAfter;
        private PopWindow popWindow;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            items.add(action);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder addContentView(View view) {
            contentViews.add(view);
            return this;
        }

        public Builder setPopWindowMargins(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        /** 弹出时对 view 播放 animIn，关闭时播放 animOut。 */
        public Builder setControlViewAnim(View view, int animIn, int animOut, boolean fillAfter) {
            this.controlView = view;
            this.animIn = animIn;
            this.animOut = animOut;
            this.fillAfter = fillAfter;
            return this;
        }

        public PopWindow show() {
            return show(null);
        }

        public PopWindow show(View anchor) {
            popWindow = new PopWindow(this, anchor);
            popWindow.show();
            if (controlView != null) {
                runControlAnim(animIn);
            }
            return popWindow;
        }

        public void dismiss() {
            if (popWindow != null) {
                popWindow.dismiss();
            }
        }

        private void runControlAnim(int res) {
            Animation anim = AnimationUtils.loadAnimation(activity, res);
            anim.setFillAfter(fillAfter);
            controlView.startAnimation(anim);
        }
    }
}
