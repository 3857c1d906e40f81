/*
 * Settings screen whose single click handler dispatches on view id. Back closes the screen, and
 * three entries open the change-password, feedback and about screens. Logout unsubscribes the push
 * channel for the stored user's role, clears the saved user and the in-memory token, then opens
 * LoginActivity and closes this screen.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.PushService;
import com.example.tctutor.R;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;

import net.duohuo.dhroid.activity.BaseActivity;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvMatterTitle.setText("设置");
    }

    /**
     * Only the ids listed here reach onViewClicked. A new entry needs both its id in this list and
     * a matching case below.
     */
    @OnClick({R.id.btn_matter_back, R.id.setting_reset_password, R.id.setting_feedback, R.id.settng_about, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.setting_reset_password:
                Intent intent = new Intent(this, FindPwdActivity.class);
                intent.putExtra("pwdType", "修改密码");
                startActivity(intent);
                break;
            case R.id.setting_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.settng_about:
                startActivity(new Intent(this, AboutMyActivity.class));
                break;
            case R.id.btn_exit:
                // The user has to be read before it is cleared below, because its role decides
                // which channel to unsubscribe.
                UserModle userModle = (UserModle) IUtil.readObject(this, "user");
                //退订推送频道
                if (userModle.getIs_tutor().equals("0")) {
                    // Users whose is_tutor is "0" are unsubscribed from "student", and all others
                    // from "tutor".
                    PushService.unsubscribe(this, "student");
                } else {
                    PushService.unsubscribe(this, "tutor");
                }
                //先清空保存的用户信息，再清空登录token
                IUtil.saveObject(this, "user", null);
                IUtil.token = null;
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing here keeps Back on the login screen from returning to this screen
                // after logout.
                finish();
                break;
        }
    }
}
