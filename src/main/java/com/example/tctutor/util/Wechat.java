/*
 * Each pay call parses one JSON order into a PayReq, registers the app id that the order carries
 * with the WeChat API, and sends the request to the installed WeChat client.
 */
package com.example.tctutor.util;

import android.app.Activity;

import com.example.tctutor.view.MyWidget;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：把服务器 startWxPay 返回的订单（JSON）交给微信客户端。
 */
public class Wechat {
    private Activity activity;

    public Wechat(Activity activity) {
        this.activity = activity;
    }

    public void pay(String data) {
        try {
            JSONObject json = new JSONObject(data);
            PayReq req = new PayReq();
            // All seven keys must be present; if one is missing a JSONException is thrown, nothing
            // is sent, and the error is only printed.
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            // The API is built and registered with the app id taken from the order itself, so this
            // class configures no id of its own.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
            api.registerApp(req.appId);
            // 未装微信时 sendReq 返回 false，订单保持未付
            if (!api.sendReq(req)) {
                MyWidget.showToast(activity, "请先安装微信", 1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
