/*
 * Wraps each server call in a small method. The caller's JSONObject is turned into form fields by
 * params, which also appends the stored token when the caller gave none. The request then goes
 * through the single BaseHttpUtil, either through post, which shows a loading dialog, or through
 * postN, which does not. Image uploads reuse the same fields as a multipart body with the file
 * attached. The HttpCallBack is passed straight through, so handling each reply is left to
 * BaseHttpUtil and the caller.
 */
package com.example.tctutor.contrller;

import android.content.Context;

import com.example.tctutor.AppFinal.Api;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.BaseHttpUtil.HttpCallBack;
import com.example.tctutor.util.IUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import java.io.File;
import java.util.Iterator;

/**
 * 接口调用：每个方法把调用者的 JSONObject 逐键作为表单字段 POST 到对应的 Api 地址，
 * 应答由 BaseHttpUtil 解析后交给回调。用户操作显示加载框，后台调用不显示。
 */
public class HttpContrller {
    /**
     * One BaseHttpUtil per controller, built from the constructor's context, carries every request
     * this class sends.
     */
    private final BaseHttpUtil httpUtil;

    public HttpContrller(Context context) {
        httpUtil = new BaseHttpUtil(context);
    }

    // JSONObject 的每个键成为一个表单字段；没有 token 时补上当前登录的 token
    private RequestParams params(String url, JSONObject json) {
        // Each key of json becomes one field whose value is String.valueOf of the stored value,
        // e.g. {"page":1,"size":10} gives page=1 and size=10. A null json adds no caller fields.
        RequestParams params = new RequestParams(url);
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt cannot miss here because the key was just read from the same object. A
                // nested object or array is sent as its JSON text.
                params.addBodyParameter(key, String.valueOf(json.opt(key)));
            }
        }
        // A token supplied by the caller wins. IUtil.token is added only when json has no "token"
        // key, and nothing is added when IUtil.token is null.
        if ((json == null || !json.has("token")) && IUtil.token != null) {
            params.addBodyParameter("token", IUtil.token);
        }
        return params;
    }

    // 带加载框
    private void post(String url, JSONObject json, HttpCallBack callBack) {
        httpUtil.httpPost(params(url, json), callBack);
    }

    // 不带加载框（后台调用）
    private void postN(String url, JSONObject json, HttpCallBack callBack) {
        httpUtil.httpPostNDialog(params(url, json), callBack);
    }

    // 图片上传：multipart，文件字段 file
    private void upload(String path, HttpCallBack callBack) {
        // Passes null json to params, so the only form fields are the stored token, if any, and
        // the file.
        RequestParams params = params(Api.UPLOADIMG, null);
        // Multipart encoding is what lets the File be sent as a body part alongside the text
        // fields.
        params.setMultipart(true);
        params.addBodyParameter("file", new File(path));
        httpUtil.httpPost(params, callBack);
    }

    /* 账号 */

    public void GetLaunchScreen(HttpCallBack callBack) {
        // Runs without a dialog and without caller fields, so only the stored token is sent, if
        // there is one.
        postN(Api.GETLANCHSCREEN, null, callBack);
    }

    public void Login(JSONObject json, HttpCallBack callBack) {
        post(Api.LOGIN, json, callBack);
    }

    public void Register(JSONObject json, HttpCallBack callBack) {
        post(Api.REGISTER, json, callBack);
    }

    public void GetCode(JSONObject json, HttpCallBack callBack) {
        post(Api.GETCODE, json, callBack);
    }

    public void SetPwd(JSONObject json, HttpCallBack callBack) {
        post(Api.SETPWD, json, callBack);
    }

    public void OauthLogin(JSONObject json, HttpCallBack callBack) {
        post(Api.SENDOAUTHUSER, json, callBack);
    }

    public void BindLogin(JSONObject json, HttpCallBack callBack) {
        post(Api.BINDUSER, json, callBack);
    }

    /**
     * Sends the given user's token rather than IUtil.token. If user.getToken() is null, put
     * removes the key, and params then falls back to IUtil.token.
     */
    public void getUserInfo(UserModle user, HttpCallBack callBack) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", user.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postN(Api.GETUSERINFO, json, callBack);
    }

    /**
     * Since null values drop their keys, only the profile fields that are set on user reach the
     * server. The getCaseX value is sent under the key "case".
     */
    public void changeUserInfo(UserModle user, HttpCallBack callBack) {
        JSONObject json = new JSONObject();
        try {
            // put(key, null) 不加该键
            json.put("token", user.getToken()).put("user_nicename", user.getUser_nicename())
                    .put("avatar", user.getAvatar()).put("sex", user.getSex())
                    .put("address", user.getAddress()).put("mobile", user.getMobile())
                    .put("grades", user.getGrades()).put("courses", user.getCourses())
                    .put("feature", user.getFeature()).put("summary", user.getSummary())
                    .put("period", user.getPeriod()).put("case", user.getCaseX())
                    .put("age", user.getAge());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the dialog variant, unlike getUserInfo, which runs through postN.
        post(Api.CHAGEUSERINFO, json, callBack);
    }

    public void upLoadImg(String path, HttpCallBack callBack) {
        upload(path, callBack);
    }

    /**
     * Builds the same request as upLoadImg, and both post the file to Api.UPLOADIMG.
     */
    public void upLoadAvatar(String path, HttpCallBack callBack) {
        upload(path, callBack);
    }

    public void verifyQualification(JSONObject json, HttpCallBack callBack) {
        post(Api.VERIFYQUALIFICATION, json, callBack);
    }

    public void SetLoaction(JSONObject json, HttpCallBack callBack) {
        // One of the four postN calls, together with GetLaunchScreen, getUserInfo and GetBanner,
        // so no loading dialog appears.
        postN(Api.SETLOCATION, json, callBack);
    }

    public void setDistanceLimit(JSONObject json, HttpCallBack callBack) {
        post(Api.SETDISTANCELIMIT, json, callBack);
    }

    public void FeedBack(JSONObject json, HttpCallBack callBack) {
        post(Api.FEEDBACK, json, callBack);
    }

    public void addShare(JSONObject json, HttpCallBack callBack) {
        post(Api.ADDSHARE, json, callBack);
    }

    /* 科目、年级、banner */

    public void GetCourses(HttpCallBack callBack) {
        // Takes no arguments, so the body carries only the stored token, if any. GetClass does the
        // same for Api.GETGRADES.
        post(Api.GETCOURSES, null, callBack);
    }

    public void GetClass(HttpCallBack callBack) {
        post(Api.GETGRADES, null, callBack);
    }

    public void GetBanner(JSONObject json, HttpCallBack callBack) {
        postN(Api.GETBANNER, json, callBack);
    }

    /* 老师、学生 */

    public void GetTutors(JSONObject json, HttpCallBack callBack) {
        post(Api.GETTUTORS, json, callBack);
    }

    // 搜索老师，没有单独的接口
    public void GetSearchList(JSONObject json, HttpCallBack callBack) {
        post(Api.GETTUTORS, json, callBack);
    }

    public void GetStudents(JSONObject json, HttpCallBack callBack) {
        post(Api.GETSTUDENTS, json, callBack);
    }

    public void GetTuTorInfo(JSONObject json, HttpCallBack callBack) {
        post(Api.GETTUTORINFO, json, callBack);
    }

    public void OperateFavorite(JSONObject json, HttpCallBack callBack) {
        post(Api.OPERATEFAVORITE, json, callBack);
    }

    public void GetUserScores(JSONObject json, HttpCallBack callBack) {
        post(Api.GETUSERSCORES, json, callBack);
    }

    public void getScoreInfo(JSONObject json, HttpCallBack callBack) {
        post(Api.GETSCOREINFO, json, callBack);
    }

    /* 课程 */

    public void getUserLessons(JSONObject json, HttpCallBack callBack) {
        post(Api.GETUSERLESSON, json, callBack);
    }

    public void getUserWorktop(JSONObject json, HttpCallBack callBack) {
        post(Api.GETUSERWORKTOP, json, callBack);
    }

    public void getLessonInfo(JSONObject json, HttpCallBack callBack) {
        post(Api.GETLESSONINFO, json, callBack);
    }

    public void manageLessons(JSONObject json, HttpCallBack callBack) {
        post(Api.MANAGELESSONE, json, callBack);
    }

    public void addLesson(JSONObject json, HttpCallBack callBack) {
        post(Api.ADDLESSON, json, callBack);
    }

    public void editLesson(JSONObject json, HttpCallBack callBack) {
        post(Api.EDITLESSON, json, callBack);
    }

    public void operateLesson(JSONObject json, HttpCallBack callBack) {
        post(Api.OPEARTELESSON, json, callBack);
    }

    /* 订单、支付 */

    public void buyCourseInfo(JSONObject json, HttpCallBack callBack) {
        post(Api.BUYCOURSEINFO, json, callBack);
    }

    public void buyCourse(JSONObject json, HttpCallBack callBack) {
        post(Api.BUYCOURSE, json, callBack);
    }

    public void getUserOrders(JSONObject json, HttpCallBack callBack) {
        post(Api.GETUSERORDER, json, callBack);
    }

    public void getOrderInfo(JSONObject json, HttpCallBack callBack) {
        post(Api.GETORDERINFO, json, callBack);
    }

    public void operateOrders(JSONObject json, HttpCallBack callBack) {
        post(Api.OPERATEORDERS, json, callBack);
    }

    public void startAliPay(JSONObject json, HttpCallBack callBack) {
        post(Api.STARTALIPAY, json, callBack);
    }

    public void startwxPay(JSONObject json, HttpCallBack callBack) {
        post(Api.STARTWXPAY, json, callBack);
    }

    public void startBalancePay(JSONObject json, HttpCallBack callBack) {
        post(Api.STARTBALANCEPAY, json, callBack);
    }

    /* 会员 */

    public void GetVIPList(JSONObject json, HttpCallBack callBack) {
        post(Api.GETVIPLIST, json, callBack);
    }

    public void buyVip(JSONObject json, HttpCallBack callBack) {
        post(Api.BUYVIP, json, callBack);
    }

    /* 钱包 */

    public void toUp(JSONObject json, HttpCallBack callBack) {
        post(Api.TOPUP, json, callBack);
    }

    public void userWithdraw(JSONObject json, HttpCallBack callBack) {
        post(Api.USERWITHDRAW, json, callBack);
    }

    public void setAlipayAccount(JSONObject json, HttpCallBack callBack) {
        post(Api.SETALIPAYACCOUNT, json, callBack);
    }

    public void getMoneyList(JSONObject json, HttpCallBack callBack) {
        post(Api.GETMONEYLIST, json, callBack);
    }

    public void getMoneyDetail(JSONObject json, HttpCallBack callBack) {
        post(Api.GETMONEYDETAIL, json, callBack);
    }

    /* 奖励、礼品 */

    public void getUserReward(JSONObject json, HttpCallBack callBack) {
        post(Api.GETUSERREWARD, json, callBack);
    }

    public void coinToBalance(JSONObject json, HttpCallBack callBack) {
        post(Api.COINTOBALANCE, json, callBack);
    }

    public void getUserPresent(JSONObject json, HttpCallBack callBack) {
        post(Api.GETUSERPRESENT, json, callBack);
    }

    public void redeemPresent(JSONObject json, HttpCallBack callBack) {
        post(Api.REDEEMPRESENT, json, callBack);
    }
}
