// Stand-in for the ShareSDK sign-in and sharing service: the signed-in profile of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    String platformName;
    String userId;
    String userName;
    String userIcon;
    String userGender;
    String token;
    long expiresTime;

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
