// Replacement of com.hmy.popwindow (PopWindow library), written from this app's calls.
package com.hmy.popwindow;

/**
 * 弹窗中的一个选项：文字和点击回调（可为空）。
 */
public class PopItemAction {
    public interface OnClickListener {
        void onClick();
    }

    final String text;
    final OnClickListener listener;

    public PopItemAction(String text) {
        this(text, null);
    }

    public PopItemAction(String text, OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
