/*
 * Shows the login screen and offers two ways in: a mobile number and password posted through
 * HttpContrller.Login, or WeChat/QQ authorization through ShareSDK whose profile is then forwarded
 * to the server through OauthLogin. The SDK callbacks wrap each outcome in a Message whose arg1 is
 * 1 for success, 2 for error and 3 for cancel, and post it through UIHandler to handleMessage. A
 * successful server login sets IUtil.token, stores the user under "user", subscribes to the
 * "student" or "tutor" push channel, saves the push installation, opens MainActivity and finishes.
 * An OAuth account that still needs registering goes to PerfectActivity with the returned token
 * instead.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.OauthModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback{

    /**
     * The click value is a method name given as a string, here onLogin below, so renaming either
     * side breaks the binding without a compile error.
     */
    @InjectView(click = "onLogin", id = R.id.btn_Login)
    Button btn_denglu;
    @InjectView(click = "onRegister", id = R.id.btn_register)
    TextView btn_zhuche;
    @InjectView(click = "onForget", id = R.id.btn_ForgetPassword)
    TextView btn_ForgetPassword;

    @InjectView(id = R.id.ed_denglu_name)
    EditText ed_denglu_name;
    @InjectView(id = R.id.ed_denglu_psw)
    EditText ed_denglu_psw;

    @InjectView(click = "onQQ", id = R.id.iv_other_login_qq)
    ImageView iv_other_login_qq;
    @InjectView(click = "onWatch", id = R.id.iv_other_login_wechat)
    ImageView iv_other_login_wechat;
    private Dialog dialogBdbj = null;

    /**
     * Replaced on every showProgressDialog call, so hideProgressDialog can only dismiss the most
     * recently shown dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned in init; since it is static it keeps pointing at the most recently created
     * LoginActivity.
     */
    public static LoginActivity uiLogonActivity;

    HttpContrller httpContrller;
    /**
     * Set as what on every message posted to UIHandler, but handleMessage never reads it and
     * dispatches on arg1 alone.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_login);

        init();

        // Runs after init, so httpContrller already exists when the user is sent to the network
        // prompt.
        if(!IUtil.isNetworkAvailable()){
            IUtil.setNetworkMethod(this);
        }
    }

    public void init(){
        uiLogonActivity = this;
        httpContrller = new HttpContrller(this);

    }

    /**
     * The type 1 passed to authorize selects the "opening WeChat" progress text; onQQ passes 2 for
     * the QQ text.
     */
    public void onWatch(){
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(this);
        weChat.SSOSetting(false);

        authorize(weChat,1);
    }

    public void onQQ(){
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.SSOSetting(false);

        authorize(qq,2);
    }

    @SuppressWarnings("static-access")
    private void authorize(Platform plat,int type) {
        switch (type){
            case 1:
                showProgressDialog(getString(R.string.opening_wechat));
                break;
            case 2:
                showProgressDialog(getString(R.string.opening_qq));
                break;
            default:
                break;
        }
        if (plat.isAuthValid()) {
            // Clears any cached valid authorization so that each tap runs a fresh authorization
            // instead of reusing the old token.
            plat.removeAccount(true);
        }
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Views are not touched here; the outcome is posted to handleMessage with arg1 1 for
        // success, arg2 the action code, and obj the Platform whose stored db is read there.
        Message message = new Message();
        message.what = MSG_ACTION_CCALLBACK;
        message.arg1 = 1;
        message.arg2= action;
        message.obj = platform;
        UIHandler.sendMessage(message, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // For errors obj carries the Throwable rather than the platform; handleMessage only shows
        // a toast for this case.
        Message message = new Message();
        message.what = MSG_ACTION_CCALLBACK;
        message.arg1 = 2;
        message.arg2 = action;
        message.obj = throwable;
        UIHandler.sendMessage(message, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // arg1 3 marks cancellation, which handleMessage turns into a short "cancelled" toast.
        Message message = new Message();
        message.what = MSG_ACTION_CCALLBACK;
        message.arg1 = 3;
        message.arg2 = action;
        message.obj = platform;
        UIHandler.sendMessage(message, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        hideProgressDialog();
        switch (message.arg1){
            case 1:
                // 成功
                Platform platform = (Platform) message.obj;
                String sex;
                // Maps the platform gender to the server code: "m" gives "1", "f" gives "2", and
                // null or any other value gives "0"; for example a gender of "f" sends sex "2".
                if(platform.getDb().getUserGender() != null && platform.getDb().getUserGender().equals("m")){// 1 男 2 女 0 保密
                    sex = "1";
                }else if(platform.getDb().getUserGender() != null && platform.getDb().getUserGender().equals("f")){
                    sex = "2";
                }else{
                    sex = "0";
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // The payload carries the platform name, profile, token, expiry, openid and
                    // the current push installation id; if any put throws, the partly filled
                    // object is still sent below.
                    jsonObject.put("from",platform.getDb().getPlatformNname())
                            .put("name",platform.getDb().getUserName())
                            .put("head_img",platform.getDb().getUserIcon())
                            .put("sex",sex)
                            .put("access_token",platform.getDb().getToken())
                            .put("expires_date",platform.getDb().getExpiresTime())
                            .put("openid",platform.getDb().getUserId())
                            .put("leancloud_id", AVInstallation.getCurrentInstallation().getInstallationId());
                }catch (Exception e){
                    e.printStackTrace();
                }

                httpContrller.OauthLogin(jsonObject, new BaseHttpUtil.HttpCallBack() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        MyWidget.showToast(LoginActivity.this,msg,1000);
                    }

                    @Override
                    public void onSuccess(String result, String msg, String status) {
                        // Only the status string "200" counts as success; any other status shows
                        // the server's msg and keeps the user on this screen.
                        if("200".equals(status)){
                            MyWidget.showToast(LoginActivity.this,"授权登陆成功",1000);
                            Gson gson = new Gson();
                            OauthModle oauthModle = gson.fromJson(result, OauthModle.class);
                            // Here the response is an OauthModle wrapper; when need_register is
                            // true the token goes to PerfectActivity, and IUtil.token and the
                            // stored "user" are left unchanged.
                            if(oauthModle.isNeed_register()){
                                // 没有绑定手机号
                                Intent intent = new Intent(LoginActivity.this,PerfectActivity.class);
                                intent.putExtra("token",oauthModle.getToken());
                                startActivity(intent);
                            }else{
                                // 登录成功
                                IUtil.token = oauthModle.getUserInfo().getToken();
                                IUtil.saveObject(LoginActivity.this,"user",oauthModle.getUserInfo());
                                // The user is read back from storage to choose the push channel:
                                // is_tutor "0" subscribes to "student", any other value to
                                // "tutor"; equals is called on the value, so is_tutor must be
                                // non-null.
                                if( ((UserModle)IUtil.readObject(LoginActivity.this,"user")).getIs_tutor().equals("0")){
                                    PushService.subscribe(LoginActivity.this, "student", MainActivity.class);
                                }else{
                                    PushService.subscribe(LoginActivity.this, "tutor", MainActivity.class);
                                }
                                PushService.setDefaultPushCallback(LoginActivity.this, MainActivity.class);
                                // Persists the installation after the channel subscription
                                // changes; the callback ignores any save error.
                                AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(AVException e) {
                                    }
                                });

                                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                            }
                            // Finishes on both branches of a "200" status, so Back from
                            // PerfectActivity or MainActivity does not return to this screen.
                            finish();
                        }else {
                            MyWidget.showToast(LoginActivity.this,msg,1000);
                        }
                    }
                });
                break;
            case 2:
                Toast.makeText(this,"授权登陆失败",Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this,"授权登陆取消",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // Returning false reports that this callback did not handle the message.
        return false;
    }

    public void showProgressDialog(String message) {
        // A new cancelable dialog is created each time, so Back dismisses it while authorization
        // continues in the background.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /** hide the progress dialog */
    public void hideProgressDialog() {
        // The null check covers handleMessage running before any dialog was created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onForget(){
        startActivity(new Intent(LoginActivity.this,FindPwdActivity.class));
    };

    public void onRegister(){
        startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
    };

    public void onBack(){
        finish();
    }

    public void onLogin(){
        // Checks the raw text, trimming only in httpLogin: a name of "  " passes this check and is
        // then sent as an empty mobile_num.
        if(ed_denglu_name.getText().toString().equals("")){
            MyWidget.showToast(LoginActivity.this,"请输入手机号码",1000);
        }else if(ed_denglu_psw.getText().toString().equals("")){
            MyWidget.showToast(LoginActivity.this,"请输入登录密码",1000);
        }else {
            httpLogin();

        }
    };

    /**
     * Sends the trimmed mobile number and password together with the push installation id; the
     * response handling matches the OAuth success branch.
     */
    public void httpLogin(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_num",ed_denglu_name.getText().toString().trim())
                    .put("password",ed_denglu_psw.getText().toString().trim())
                    .put("leancloud_id", AVInstallation.getCurrentInstallation().getInstallationId());
        }catch (Exception e){
            e.printStackTrace();
        }

        httpContrller.Login(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable throwable, String msg) {
                MyWidget.showToast(LoginActivity.this,msg,1000);
            }

            @Override
            public void onSuccess(String result, String msg, String status) {
                if("200".equals(status)){
                    Gson gson = new Gson();
                    // Unlike the OAuth path, the result here parses directly as a UserModle with
                    // no wrapper object.
                    UserModle users = gson.fromJson(result,UserModle.class);
                    IUtil.token = users.getToken();
                    IUtil.saveObject(LoginActivity.this,"user",users);
                    if( ((UserModle)IUtil.readObject(LoginActivity.this,"user")).getIs_tutor().equals("0")){
                        PushService.subscribe(LoginActivity.this, "student", MainActivity.class);
                    }else{
                        PushService.subscribe(LoginActivity.this, "tutor", MainActivity.class);
                    }
                    PushService.setDefaultPushCallback(LoginActivity.this, MainActivity.class);
                    AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                        }
                    });

                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing here keeps Back in MainActivity from returning to the login form.
                    finish();
                }else {
                    MyWidget.showToast(LoginActivity.this,msg,1000);
                }
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){


        // A touch that reaches the activity unhandled hides the keyboard if some view has focus,
        // and returns the hide result without calling super.
        if(getCurrentFocus()!=null){
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first ACTION_DOWN of Back with repeat count 0 opens the dialog, so holding the
        // key does not stack dialogs; returning true stops the default Back from finishing the
        // activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {

            new AlertDialog.Builder(LoginActivity.this).setTitle("退出提示").setMessage("是否确定退出应用？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming hands exit to ActivityTack with this activity; Cancel
                            // only closes the dialog.
                            ActivityTack.getInstanse().exit(LoginActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();

            return true;
        }

        return super.dispatchKeyEvent(event);
    }



}
