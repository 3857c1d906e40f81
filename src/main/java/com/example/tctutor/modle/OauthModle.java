package com.example.tctutor.modle;

/**
 * 第三方登录的结果（OauthLogin）。need_register 为 true 时 token 用于绑定手机号，
 * 否则 userInfo 是已登录的用户。
 */
public class OauthModle {
    private boolean need_register;
    private String token;
    private UserModle userInfo;

    public boolean isNeed_register() {
        return need_register;
    }

    public String getToken() {
        return token;
    }

    public UserModle getUserInfo() {
        return userInfo;
    }
}
