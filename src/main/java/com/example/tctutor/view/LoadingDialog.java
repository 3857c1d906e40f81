/*
 * A non-cancellable loading dialog in the loadingdialog style: it inflates dialog_loading when
 * created, dims the loading panel's background and shows the given message or a default loading
 * text.
 */
package com.example.tctutor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tctutor.R;

public class LoadingDialog extends Dialog {
    private Context context;
    private LinearLayout llLoading;
    private TextView tvContent;

    private String content;

    public LoadingDialog(Context context) {
        // This form leaves content null, so the default text is shown.
        super(context, R.style.loadingdialog);
        this.context = context;
    }

    public LoadingDialog(Context context, String content) {
        super(context, R.style.loadingdialog);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        init();
    }

    /**
     * 初始
     */
    private void init() {
        llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        tvContent = (TextView) findViewById(R.id.tv_content);

        // Alpha runs from 0 to 255, so 100 leaves the background about 39% opaque.
        llLoading.getBackground().setAlpha(100);    // 透明度
        setCancelable(false);   // 点击屏幕 back 键不取消

        // Applies the constructor's message now that tvContent exists.
        setContent(content);

    }

    /**
     * 设置内容
     *
     * @param cont
     */
    public void setContent(String cont) {
        // Call only after the dialog has been created, since tvContent is assigned in init; null
        // or empty text shows the default.
        if (!TextUtils.isEmpty(cont)) {
            tvContent.setText(cont);
        } else {
            tvContent.setText("正在加载...");
        }
    }
}
