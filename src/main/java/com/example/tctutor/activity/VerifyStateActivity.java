/*
 * Shows the user's verification result. The intent extra "verifystate" picks the title, image and
 * message: 0 means under review, 1 means passed, and 2 means rejected. For 2 a resubmit button
 * appears, and the stated reason comes from the stored user's real-name and qualification
 * statuses. The button opens the student or tutor attestation screen according to the stored
 * user's is_tutor value.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;

import net.duohuo.dhroid.activity.BaseActivity;

public class VerifyStateActivity extends BaseActivity{

    @BindView(R.id.tv_matter_title)
    TextView tv_matter_title;
    @BindView(R.id.text_verfy)
    TextView text_verfy;
    @BindView(R.id.text_verfy_msg)
    TextView text_verfy_msg;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private int verifystate;
    private UserModle userModle;
    @BindView(R.id.verfy_image)
    ImageView verfy_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_verfy_state);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        userModle = (UserModle) IUtil.readObject(this,"user");
        tv_matter_title.setText("认证信息");
        // A missing extra defaults to 0, the under-review state; values other than 0, 1 and 2
        // match no case and leave the layout's default texts.
        verifystate = getIntent().getIntExtra("verifystate",0);
        switch (verifystate){
            case 0:
                text_verfy.setText("审核中");
                // The resubmit button stays hidden in the pending and passed states and is shown
                // only for a rejection.
                btn_submit.setVisibility(View.GONE);
                verfy_image.setImageResource(R.mipmap.review_ing);
                text_verfy_msg.setText("预计2天后审核完毕 " +"\n"+
                        "如需帮助请拨打服务热线0000-0000000 （09：00-18：00）");
                break;
            case 1:
                text_verfy.setText("审核通过");
                btn_submit.setVisibility(View.GONE);
                verfy_image.setImageResource(R.mipmap.review_ok);
                text_verfy_msg.setText("恭喜您审核通过 " +"\n"+
                        "如需帮助请拨打服务热线0000-0000000 （09：00-18：00）");
                break;
            case 2:
                UserModle.TruenameBean truenameBean = userModle.getTruename();
                UserModle.QualificationBean qualificationBean = userModle.getQualification();
                text_verfy.setText("审核未通过");
                btn_submit.setVisibility(View.VISIBLE);
                verfy_image.setImageResource(R.mipmap.review_no);
                // A status of "2" marks a failed check, and the case where both fail is tested
                // first so it wins. For example, real-name "2" with qualification "1" reaches the
                // third branch. If neither is "2", the message is left unset.
                if("2".equals(truenameBean.getStatus())&&"2".equals(qualificationBean.getStatus())){
                    text_verfy_msg.setText("未通过说明：实名认证和资格认证不符合 "+"\n"+
                            "如需帮助请拨打服务热线400-0000000 ");
                }else if("2".equals(qualificationBean.getStatus())){
                    text_verfy_msg.setText("未通过说明：资格认证不符 "+"\n"+
                            "如需帮助请拨打服务热线400-0000000 ");
                }else if("2".equals(truenameBean.getStatus())){
                    text_verfy_msg.setText("未通过说明：实名认证不符 "+"\n"+
                            "如需帮助请拨打服务热线400-0000000 ");
                }


                break;
        }
    }

    @OnClick({R.id.btn_matter_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only "0" is treated as a student; any other is_tutor value, including null,
                // takes the tutor path.
                if("0".equals(userModle.getIs_tutor())){
                    //学生
                    Intent intent = new Intent(this,StuAttesTationActivity.class);
                    startActivity(intent);
                }else{
                    //老师
                    Intent intent = new Intent(this,AttesTationActivity.class);
                    startActivity(intent);
                    // Only the tutor path closes this screen; after the student path it stays on
                    // the back stack.
                    finish();
                }

                break;
        }
    }
}
