/*
 * Binds a phone number, SMS code, optional promote code and a student/tutor choice to the account
 * identified by the "token" extra of the launching Intent. The student and teacher tabs only
 * switch colours, underline visibility and the isTescher flag, which httpInsert later sends as
 * is_tutor. sendCode checks the number and asks HttpContrller for a code, handing the code button
 * to IUtil.startTimer when the status is "200". onRegist checks for empty fields before
 * httpInsert. A successful bind stores the returned UserModle, subscribes to a push channel by
 * role, opens MainActivity and closes this screen.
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
 * 完善信息页面
 */

public class PerfectActivity extends BaseActivity {

    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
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
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.bt_code)
    Button btCode;
    @BindView(R.id.btn_Login)
    Button btnLogin;
    @BindView(R.id.student)
    RelativeLayout student;
    @BindView(R.id.teacher)
    RelativeLayout teacher;
    @BindView(R.id.ed_yqm)
    EditText edYqm;
    /**
     * 0 means student and 1 means tutor. It is sent as its decimal string, and only these two
     * values are ever assigned, so is_tutor is always "0" or "1".
     */
    int isTescher = 0;
    HttpContrller httpContrller;
    /**
     * Read once in init from the "token" extra of the launching Intent and used only by
     * httpInsert.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_perfect);
        ButterKnife.bind(this);
        // init writes to the bound views, so it must run after ButterKnife.bind or those fields
        // would still be null.
        init();
        // The check runs after setup, so the form is already built when IUtil.setNetworkMethod is
        // called for a missing network.
        if (IUtil.isNetworkAvailable() == false)
            IUtil.setNetworkMethod(this);
    }

    /**
     * Puts the screen in the default student state, with the same three settings onStudent
     * applies, so the highlighted tab and isTescher agree from the start.
     */
    public void init() {
        httpContrller = new HttpContrller(this);
        token=getIntent().getStringExtra("token");
        tvMatterTitle.setText("完善信息");
        tvStudent.setTextColor(getResources().getColor(R.color.chengse));
        tvTeacher.setTextColor(getResources().getColor(R.color.huise6));
        viewStudent.setVisibility(View.VISIBLE);
        viewTeacher.setVisibility(View.GONE);
        isTescher = 0;
    }

    /**
     * Colours, underline views and isTescher change together, so the visible tab always matches
     * the role httpInsert sends.
     */
    @OnClick({R.id.teacher})
    public void onTeacher() {
        tvStudent.setTextColor(getResources().getColor(R.color.huise6));
        tvTeacher.setTextColor(getResources().getColor(R.color.chengse));
        viewStudent.setVisibility(View.GONE);
        viewTeacher.setVisibility(View.VISIBLE);
        isTescher = 1;
    }

    @OnClick({R.id.student})
    public void onStudent() {
        tvStudent.setTextColor(getResources().getColor(R.color.chengse));
        tvTeacher.setTextColor(getResources().getColor(R.color.huise6));
        viewStudent.setVisibility(View.VISIBLE);
        viewTeacher.setVisibility(View.GONE);
        isTescher = 0;
    }

    @OnClick({R.id.bt_code})
    public void sendCode() {
        // The number is validated after trimming. An invalid number only shows a toast, and no
        // request is made.
        if (IUtil.isMobileNO(edPhone.getText().toString().trim())) {
            httpGetCode(edPhone.getText().toString());
        } else {
            MyWidget.showToast(PerfectActivity.this, "手机号输入有误！", 1000);
        }
    }

    @OnClick({R.id.btn_matter_back})
    public void onLogin() {
        // The back arrow only finishes this activity; no other screen is started or closed.
        finish();
    }

    private void httpGetCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // type is fixed at "1". A JSON exception is only printed, and the request still goes
            // out with whatever fields were already put.
            jsonObject.put("mobile_num", edPhone.getText().toString().trim()).put("type", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.GetCode(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(PerfectActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    // On status "200" the button starts a 60-step countdown through
                    // IUtil.startTimer. The WeakReference keeps the timer from holding the button
                    // strongly.
                    IUtil.startTimer(new WeakReference<>(btCode), "获取验证码", 60, 1);
                } else {
                    // Any other status shows the server message and leaves the button available
                    // for another try.
                    MyWidget.showToast(PerfectActivity.this, msg, 1000);
                }
            }
        });
    }

    /**
     * Only emptiness is checked, and on untrimmed text. A code of three spaces passes this check
     * and is then sent as "" after trimming. The promote code may be left empty.
     */
    @OnClick({R.id.btn_Login})
    public void onRegist() {
        if (edPhone.getText().toString().equals("")) {
            MyWidget.showToast(PerfectActivity.this, "手机号不能为空！", 1000);
        } else if (edCode.getText().toString().equals("")) {
            MyWidget.showToast(PerfectActivity.this, "验证码不能为空！", 1000);
        } else {
            httpInsert();
        }
    }

    private void httpInsert() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Builds the bind request from the token, the trimmed phone and code, is_tutor as "0"
            // or "1", and the trimmed promote code.
            jsonObject.put("token", token).put("mobile_num", edPhone.getText().toString().trim())
                    .put("varcode", edCode.getText().toString().trim()).put("is_tutor", String.valueOf(isTescher))
                    .put("promote_code", edYqm.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.BindLogin(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(PerfectActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    // data is parsed into UserModle. Its token is copied into IUtil.token before
                    // the object is saved under "user", which the role check below reads back.
                    UserModle userModle = new Gson().fromJson(data, UserModle.class);
                    IUtil.token = userModle.getToken();
                    IUtil.saveObject(PerfectActivity.this, "user", userModle);
                    // MainActivity is started before the push setup, and this activity finishes
                    // only after it, all inside the same callback.
                    startActivity(new Intent(PerfectActivity.this, MainActivity.class));
                    // The role comes from the stored "user" object, not from isTescher. An
                    // is_tutor of "0" subscribes to the "student" channel; any other value
                    // subscribes to "tutor".
                    if (((UserModle)IUtil.readObject(PerfectActivity.this,"user")).getIs_tutor().equals("0")) {
                        PushService.subscribe(PerfectActivity.this, "student", MainActivity.class);
                    } else {
                        PushService.subscribe(PerfectActivity.this, "tutor", MainActivity.class);
                    }
                    // save installation
                    PushService.setDefaultPushCallback(PerfectActivity.this, MainActivity.class);
                    // The installation is saved in the background, so finish and the success toast
                    // below run without waiting for the save to complete.
                    AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
                        public void done(AVException e) {

                        }
                    });
                    finish();
                    MyWidget.showToast(PerfectActivity.this, "完善成功！", 1000);

                } else {
                    MyWidget.showToast(PerfectActivity.this, msg, 1000);
                }
            }
        });
    }


}
