/*
 * Shows a web page in a WebView and lets the page start a share. init reads "url" and "title" from
 * the Intent, shows a loading dialog, enables JavaScript and loads the page; the chrome client
 * hides the dialog once progress reaches 50. Page script calls WebBack.WebBackOnAndroid with JSON,
 * which is parsed on the UI thread and passed to showShare to open the share panel. onComplete
 * then reports the chosen platform to the server through addShare, and the Back key walks the
 * WebView history before closing the screen.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.LoadingDialog;
import com.example.tctutor.view.MyWidget;

import java.util.HashMap;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity implements PlatformActionListener {
    HttpContrller httpContrller;
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.wb_content)
    WebView wbContent;
    String url;
    /**
     * Starts true and is set to false by onReceivedError.
     */
    private boolean isSuccess = true;
    String title;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        httpContrller = new HttpContrller(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        tvMatterTitle.setText(title);
        // The dialog is created once and shown only if it is not already showing, so a second init
        // does not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Cancelable, so the user can dismiss the dialog with Back before the page reports enough
        // progress.
        loadingDialog.setCancelable(true);
        WebSettings settings = wbContent.getSettings();
        // JavaScript has to be on for the page to call the WebBack bridge registered below.
        settings.setJavaScriptEnabled(true);

        /**
         * 载入网页链接
         */
        wbContent.loadUrl(url);

        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView; returning true marks the load as
                // handled here, so no outside browser is opened.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isSuccess = false;
            }
        });

        // Page script reaches the bridge as the global "WebBack", and only its
        // @JavascriptInterface methods can be called.
        wbContent.addJavascriptInterface(new WebBack(),"WebBack");

        wbContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Both branches dismiss the dialog, so it closes at the first progress report of
                // 50 or more: a report of 30 keeps it showing, and 55 closes it.
                if (newProgress == 100) {
                    // 网页加载完成
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else if (newProgress >= 50) {
                    // 加载中
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

        });
    }

    /**
     * 供网页中的JavaScript调用的接口，收到分享数据后打开分享界面
     */
    public class WebBack{
        @JavascriptInterface
        public void WebBackOnAndroid(final String json){
            // 网页的调用来自后台线程，分享界面要在主线程打开
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Malformed JSON is only printed, and no share panel opens.
                        JSONObject jsonObject = new JSONObject(json);
                        showShare(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 按下返回键时，WebView的内容也会后退。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back pops one history entry and consumes the key; with no history the screen
            // finishes.
            if (wbContent.canGoBack()) {
                wbContent.goBack();// 返回前一个页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each of ShareTitle, ShareUrl, ShareContent, ShareImg and ShareSite must be in the JSON,
     * because getString throws JSONException for a missing key; the caller catches it and nothing
     * is shown. ShareUrl serves as the title link, the page url and the site url.
     */
    private void showShare(JSONObject json) throws JSONException {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(json.getString("ShareTitle"));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(json.getString("ShareUrl"));
        // text是分享文本
        oks.setText(json.getString("ShareContent"));
        oks.setImageUrl(json.getString("ShareImg"));
        oks.setUrl(json.getString("ShareUrl"));
        // comment是我对这条分享的评论
        oks.setComment(json.getString("ShareContent"));
        // site是分享此内容的网站名称
        oks.setSite(json.getString("ShareSite"));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(json.getString("ShareUrl"));
        // 启动分享GUI
        oks.setCallback(this);
        // Setting this activity as the callback routes the result to onComplete, onError or
        // onCancel.
        oks.show(this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        try {
            Log.e("name",platform.getName());
            // Maps the platform name to the "way" code: QQ and QZone give 2, Wechat gives 1,
            // WechatMoments gives 3, and any other name keeps 0. For example, a share to
            // WechatMoments sends way 3.
            int type=0;
            if ("QQ".equals(platform.getName())||"QZone".equals(platform.getName())){
                type=2;
            }else if ("Wechat".equals(platform.getName())){
                type=1;
            }else if ("WechatMoments".equals(platform.getName())){
                type=3;
            }
            JSONObject jsonObject=new JSONObject();
            // The token comes from IUtil.token rather than from a saved user object.
            jsonObject.put("id",1).put("token",IUtil.token).put("way",type);
            httpContrller.addShare(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String message) {
                    MyWidget.showToast(WebActivity.this,message,1000);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    // The server's msg is toasted whatever the status value is.
                    MyWidget.showToast(WebActivity.this,msg,1000);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Errors and cancels are only logged, and nothing is reported to the server.
        Log.e("name",platform.getName());

    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.e("name",platform.getName());
    }

    @OnClick(R.id.btn_matter_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity itself is being torn down.
        wbContent.destroy();
    }
}
