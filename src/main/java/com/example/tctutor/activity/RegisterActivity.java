/*
 * Registers a new account with a phone number, password, SMS code, optional promote code and a
 * student/tutor choice, then logs in with the same credentials. The tab handlers only switch
 * colours, underline visibility and isTescher, which httpInsert sends as is_tutor. sendCode checks
 * the number and requests a code, starting a 60-step countdown on the code button when the status
 * is "200". onRegist validates the fields in a fixed order before httpInsert. A successful
 * Register call triggers httpLogin, whose success stores the user, subscribes to push by role,
 * opens MainActivity and closes both this screen and the login screen held in
 * LoginActivity.uiLogonActivity.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.view_student)
    View viewStudent;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.view_teacher)
    View viewTeacher;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.bt_code)
    Button btCode;
    @BindView(R.id.btn_ForgetPassword)
    TextView btnForgetPassword;
    @BindView(R.id.ed_new_pwd)
    EditText edNewPwd;
    @BindView(R.id.btn_Login)
    Button btnLogin;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.student)
    RelativeLayout student;
    @BindView(R.id.teacher)
    RelativeLayout teacher;
    @BindView(R.id.ed_yqm)
    EditText edYqm;
    UserModle userModle =null;
    HttpContrller httpContrller;
    /**
     * 0 means student and 1 means tutor. Only these two values are assigned, so is_tutor is always
     * sent as "0" or "1".
     */
    int isTescher=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_register);
        // init writes to the bound views, so it must run after bind.
        ButterKnife.bind(this);
        init();
        // The network check comes after setup, so the form is built either way.
        if (IUtil.isNetworkAvailable() == false) {
            IUtil.setNetworkMethod(this);
        }
    }

    /**
     * Sets the default student state with the same settings as onStudent, so the highlighted tab
     * and isTescher agree from the start.
     */
    public void init() {
        tvMatterTitle.setText("用户注册");
        httpContrller = new HttpContrller(this);
        tvStudent.setTextColor(getResources().getColor(R.color.chengse));
        tvTeacher.setTextColor(getResources().getColor(R.color.huise6));
        viewStudent.setVisibility(View.VISIBLE);
        viewTeacher.setVisibility(View.GONE);
        isTescher=0;
    }

    /**
     * Each tab handler changes the colours, underline views and isTescher together. Updating one
     * without the others would make the visible tab disagree with the role that gets sent.
     */
    @OnClick(R.id.teacher)
    public void onTeacher() {
        tvStudent.setTextColor(getResources().getColor(R.color.huise6));
        tvTeacher.setTextColor(getResources().getColor(R.color.chengse));
        viewStudent.setVisibility(View.GONE);
        viewTeacher.setVisibility(View.VISIBLE);
        isTescher=1;

    }

    @OnClick(R.id.student)
    public void onStudent() {
        tvStudent.setTextColor(getResources().getColor(R.color.chengse));
        tvTeacher.setTextColor(getResources().getColor(R.color.huise6));
        viewStudent.setVisibility(View.VISIBLE);
        viewTeacher.setVisibility(View.GONE);
        isTescher=0;
    }

    @OnClick({R.id.bt_code})
    public void sendCode() {
        // Only a valid trimmed number leads to a request. Otherwise a toast is shown and nothing
        // is sent.
        if (IUtil.isMobileNO(edPhone.getText().toString().trim())) {
            httpGetCode(edPhone.getText().toString());
        } else {
            MyWidget.showToast(RegisterActivity.this, "手机号输入有误！", 1000);
        }
    }

    /**
     * Checks run in order and stop at the first failure. The length check only rejects lengths
     * below 6, so six characters is accepted even though the message says more than 6. The length is
     * counted on the trimmed password, as it is sent.
     */
    @OnClick({R.id.btn_Login})
    public void onRegist() {
        //手机密码,密码验证
        if (edPhone.getText().toString().equals("")) {
            MyWidget.showToast(RegisterActivity.this, "手机号不能为空！", 1000);
        } else if (edPwd.getText().toString().equals("")) {
            MyWidget.showToast(RegisterActivity.this, "密码不能为空！", 1000);
        } else if (edPwd.getText().toString().trim().length() < 6) {
            MyWidget.showToast(RegisterActivity.this, "密码必须大于6位！", 1000);
        } else if (edCode.getText().toString().equals("")) {
            MyWidget.showToast(RegisterActivity.this, "验证码不能为空！", 1000);
        } else if (edNewPwd.getText().toString().equals("")) {
            MyWidget.showToast(RegisterActivity.this, "确认密码不能为空！", 1000);
        } else if (!edNewPwd.getText().toString().equals(edPwd.getText().toString())) {
            MyWidget.showToast(RegisterActivity.this, "两次输入密码不一致！", 1000);
        } else {
            httpInsert();
        }
    }

    /**
     * The back arrow and the btn_ForgetPassword view both land here. The LoginActivity held in
     * uiLogonActivity is finished, a new LoginActivity is started, and then this screen closes.
     */
    @OnClick({R.id.btn_matter_back, R.id.btn_ForgetPassword})
    public void onLogin() {
        LoginActivity.uiLogonActivity.finish();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void httpGetCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The number is re-read and trimmed from the field when the request is built. type is
            // "1", and a JSON exception is only printed.
            jsonObject.put("mobile_num", edPhone.getText().toString().trim()).put("type", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.GetCode(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(RegisterActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    // On status "200" the code button counts down 60 steps through
                    // IUtil.startTimer. Any other status shows msg and leaves the button ready for
                    // another try.
                    IUtil.startTimer(new WeakReference<>(btCode), "获取验证码", 60, 1);
                } else {
                    MyWidget.showToast(RegisterActivity.this, msg, 1000);
                }
            }
        });
    }

    private void httpInsert() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The password is trimmed here, which is the same value httpLogin sends later.
            // leancloud_id carries the id of the current AVInstallation.
            jsonObject.put("mobile_num", edPhone.getText().toString().trim())
                    .put("password", edPwd.getText().toString().trim())
                    .put("varcode", edCode.getText().toString().trim())
                    .put("is_tutor", String.valueOf(isTescher)).put("promote_code", edYqm.getText().toString().trim())
                    .put("leancloud_id", AVInstallation.getCurrentInstallation().getInstallationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.Register(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(RegisterActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    // A successful registration immediately starts a login with the same phone and
                    // password. The toast follows the call to httpLogin, not its result.
                    httpLogin();
                    MyWidget.showToast(RegisterActivity.this, "注册成功！", 1000);

                } else {
                    // Any other status shows msg and leaves the form filled, so the user can
                    // correct it and try again.
                    MyWidget.showToast(RegisterActivity.this, msg, 1000);
                }
            }
        });
    }

    private void httpLogin() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The fields are read again at login time, so the login uses whatever they hold when
            // this runs.
            jsonObject.put("mobile_num", edPhone.getText().toString().trim())
                    .put("password", edPwd.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.Login(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(RegisterActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    // data is parsed into UserModle. Its token goes into IUtil.token, and the
                    // object is saved under "user" before the role check reads it back.
                    UserModle users = gson.fromJson(data, UserModle.class);
                    IUtil.token = users.getToken();
                    IUtil.saveObject(RegisterActivity.this,"user", users);
                    // The role comes from the stored user, not from isTescher. An is_tutor of "0"
                    // subscribes to "student"; any other value subscribes to "tutor".
                    if (((UserModle)IUtil.readObject(RegisterActivity.this, "user")).getIs_tutor().equals("0")) {
                        PushService.subscribe(RegisterActivity.this, "student", MainActivity.class);
                    } else {
                        PushService.subscribe(RegisterActivity.this, "tutor", MainActivity.class);
                    }
                    // save installation
                    PushService.setDefaultPushCallback(RegisterActivity.this, MainActivity.class);
                    // The save runs in the background, and MainActivity is started without waiting
                    // for it.
                    AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
                        public void done(AVException e) {

                        }
                    });
                    // After MainActivity starts, both the login screen and this one finish, so
                    // neither stays on the back stack behind it.
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    LoginActivity.uiLogonActivity.finish();
                    finish();
                } else {
                    MyWidget.showToast(RegisterActivity.this, msg, 1000);
                }
            }
        });
    }
}
