/*
 * Resets a password by phone verification code, then logs in with the new password. The "pwdType"
 * extra sets the title; when it is absent the screen runs the forgot-password flow reached from
 * login. sendCode checks the number and asks for a code. Only once the server accepts does the
 * send button start a countdown. onRegist checks the fields and calls httpInsert, which on status
 * "200" chains to httpLogin. The login stores the token and user. Only when pwdType is null does
 * it also subscribe a push channel, open MainActivity and close the login screen.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity {


    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.bt_code)
    Button btCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_new_pwd)
    EditText edNewPwd;
    @BindView(R.id.btn_Login)
    Button btnLogin;
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    /**
     * Null selects the forgot-password flow; any value is shown as the title and keeps the later
     * login from opening the main screen.
     */
    String pwdType=null;
    HttpContrller httpContrller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        pwdType=getIntent().getStringExtra("pwdType");
        if (pwdType!=null){
            tvMatterTitle.setText(pwdType);
        }else{
            tvMatterTitle.setText("忘记密码");
        }
        httpContrller=new HttpContrller(this);


    }

    @OnClick(R.id.btn_matter_back)
    public void onLogin(){
        finish();
    }

    @OnClick(R.id.bt_code)
    public void sendCode() {
        // The check uses the raw text while the request sends the trimmed number, so surrounding
        // spaces change what is checked but not what is sent.
        if (IUtil.isMobileNO(edPhone.getText().toString())) {
            httpGetCode(edPhone.getText().toString().trim());
        } else {
            MyWidget.showToast(this, "手机号输入有误！", 1000);
        }
    }

    /**
     * 获取验证码
     * @param phone
     */
    private void httpGetCode(String phone){
        JSONObject jsonObject=new JSONObject();
        try {
            // The body is read from the field itself, not from the parameter, and carries the
            // fixed type value "2".
            jsonObject.put("mobile_num", edPhone.getText().toString().trim()).put("type", "2");
        }catch(Exception e){
            e.printStackTrace();
        }
        httpContrller.GetCode(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                MyWidget.showToast(FindPwdActivity.this,strMsg,1000);
            }

            @Override
            public void onSuccess(String t, String strMsg, String status) {
                if ("200".equals(status)) {
                    // The countdown starts only after the server accepts the request. The button
                    // is passed through a WeakReference, which does not by itself keep the view
                    // reachable.
                    IUtil.startTimer(new WeakReference<>(btCode), "获取验证码", 60, 1);
                } else {
                    MyWidget.showToast(FindPwdActivity.this, strMsg, 1000);
                }
            }
        });
    }
    @OnClick(R.id.btn_Login)
    public void onRegist(){
        // The checks run in order and stop at the first failure; for example, an empty phone with
        // an empty password shows only the phone message.
        if(edPhone.getText().toString().equals("")){
            MyWidget.showToast(this,"手机号不能为空！",1000);
        }else if(edPwd.getText().toString().equals("")){
            MyWidget.showToast(this,"密码不能为空！",1000);
        }
        else if(edPwd.getText().toString().length()<6){
            MyWidget.showToast(this,"密码必须大于6位！",1000);
        }
        else if(edCode.getText().toString().equals("")){
            MyWidget.showToast(this,"验证码不能为空！",1000);
        }
        else if(edNewPwd.getText().toString().equals("")){
            MyWidget.showToast(this,"确认密码不能为空！",1000);
        }
        else if(!edNewPwd.getText().toString().equals(edPwd.getText().toString())){
            MyWidget.showToast(this,"两次输入密码不一致！",1000);
        }
        else {
            httpInsert();
        }
    }

    private void httpInsert() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends phone, code, password and repeated password, each trimmed.
            jsonObject.put("mobile_num", edPhone.getText().toString().trim()).put("varcode", edCode.getText().toString().trim())
                    .put("password", edPwd.getText().toString().trim()).put("repassword", edNewPwd.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.SetPwd(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                MyWidget.showToast(FindPwdActivity.this,strMsg,1000);
            }

            @Override
            public void onSuccess(String t, String strMsg, String status) {
                if ("200".equals(status)) {
                    // The new password is used to log in right away; whether the screen closes
                    // depends on that login's result, not on this call.
                    httpLogin();
                    MyWidget.showToast(FindPwdActivity.this, "修改成功！", 1000);
                } else {
                    MyWidget.showToast(FindPwdActivity.this, strMsg, 1000);
                }
            }
        });


    }

    private void httpLogin(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("mobile_num",edPhone.getText().toString().trim()).put("password",edPwd.getText().toString().trim());
        }catch(Exception e){
            e.printStackTrace();
        }
        httpContrller.Login(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                MyWidget.showToast(FindPwdActivity.this,strMsg,1000);
            }

            @Override
            public void onSuccess(String t, String strMsg, String status) {
                if ("200".equals(status)) {
                    Gson gson=new Gson();
                    // The response body t is parsed into the user model. The token goes into the
                    // static IUtil.token and the whole user is saved under the key "user".
                    UserModle users=gson.fromJson(t,UserModle.class);
                    IUtil.token=users.getToken();
                    IUtil.saveObject(FindPwdActivity.this,"user",users);
                    if(pwdType==null) {
                        // The user is read back from storage. An is_tutor of "0" subscribes the
                        // "student" channel and any other value subscribes "tutor".
                        if (((UserModle) IUtil.readObject(FindPwdActivity.this, "user")).getIs_tutor().equals("0")) {
                            PushService.subscribe(FindPwdActivity.this, "student", MainActivity.class);
                        } else {
                            PushService.subscribe(FindPwdActivity.this, "tutor", MainActivity.class);
                        }
                        PushService.setDefaultPushCallback(FindPwdActivity.this, MainActivity.class);
                        // The installation is saved in the background with an empty callback, so
                        // its outcome does not affect the flow.
                        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                            }
                        });
                        startActivity(new Intent(FindPwdActivity.this, MainActivity.class));
                        // Closes the login screen held in LoginActivity.uiLogonActivity, so the
                        // user lands on MainActivity alone.
                        LoginActivity.uiLogonActivity.finish();
                    }
                    // Reached in both flows once login succeeds; on a failed login the screen
                    // stays and shows the message.
                    FindPwdActivity.this.finish();
                } else {
                    MyWidget.showToast(FindPwdActivity.this, strMsg, 1000);
                }
            }
        });
    }


}
