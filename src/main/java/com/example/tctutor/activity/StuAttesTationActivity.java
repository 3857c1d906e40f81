/*
 * Student verification screen. When a "user" object is stored, it pre-fills the real-name field
 * from it. On submit it sends the name and ID number as JSON through
 * HttpContrller.verifyQualification. A status of "200" closes the screen; any other status or a
 * failure shows the server's message as a toast and keeps the form open.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生认证
 */

public class StuAttesTationActivity extends BaseActivity {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.edit_realName)
    EditText editRealName;
    @BindView(R.id.edit_sfz)
    EditText editSfz;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    private UserModle.TruenameBean truename;
    private HttpContrller httpContrller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_stu_attestation);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set, and it must come before init() touches editRealName.
        ButterKnife.bind(this);
        httpContrller=new HttpContrller(this);
        init();
    }
    private void init(){
        // A missing stored user leaves the name field empty instead of throwing.
        UserModle user=(UserModle)IUtil.readObject(this,"user");
        if(user!=null){
            editRealName.setText(user.getTrue_name());
        }
    }

    //认证
    @OnClick({R.id.btn_matter_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Routed here by the generated binding for both the back and the submit buttons.
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            // 认证提交
            case R.id.btn_submit:
                verifyQualification();
                break;
        }
    }

    // 学生认证
    private void verifyQualification() {
        try {
            String truename = editRealName.getText().toString();
            String id_no = editSfz.getText().toString();
            JSONObject jsonObject = new JSONObject();
            // The field text is sent as typed, with no local check, so empty strings reach the
            // server.
            jsonObject.put("id_no",id_no).put("truename",truename);
            httpContrller.verifyQualification(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    Toast.makeText(StuAttesTationActivity.this,s,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String s, String msg,String status) {
                    // Only the string status "200" counts as success and closes the screen.
                    if("200".equals(status)){
                        finish();
                    }else{
                        Toast.makeText(StuAttesTationActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch (JSONException e){
            // A JSON error is only printed, so the tap has no visible effect.
            e.printStackTrace();
        }
    }
}
