// Stand-in for the ShareSDK sign-in and sharing service: showUser signs in at once with a local profile from System properties tctutor.oauth.*.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub; in the library, passing true turns off sign-in through the platform's
     * installed app.
     */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return db.token != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.token = null;
    }

    // 取本地资料，在主线程回调 onComplete（8 = 获取用户资料）
    public void showUser(String account) {
        db.platformName = name;
        db.userId = System.getProperty("tctutor.oauth.id", name.toLowerCase() + "_openid_1");
        db.userName = System.getProperty("tctutor.oauth.name", name + "用户");
        db.userIcon = System.getProperty("tctutor.oauth.icon", "");
        db.userGender = System.getProperty("tctutor.oauth.gender", "m");
        db.token = System.getProperty("tctutor.oauth.token", name.toLowerCase() + "_token_1");
        db.expiresTime = System.currentTimeMillis() + 7200000L;
        final HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", db.userName);
        // Only onComplete is ever called, unlike the library, which can also report onError or
        // onCancel.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, 8, res);
                }
            }
        });
    }
}
