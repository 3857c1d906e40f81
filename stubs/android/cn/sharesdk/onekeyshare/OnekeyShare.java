// Stand-in for the ShareSDK share panel: shares at once to the platform named by System property tctutor.share.platform and reports completion.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    /**
     * Ignored in this stub.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    // 像真的分享面板一样在调用线程上显示（须是主线程），随后回调 onComplete（9 = 分享）
    public void show(Context context) {
        // No panel appears and the user picks nothing. A System property fixes the platform, and
        // the share always completes.
        final Platform platform = ShareSDK.getPlatform(System.getProperty("tctutor.share.platform", "Wechat"));
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(platform, 9, params);
                }
            }
        });
    }
}
