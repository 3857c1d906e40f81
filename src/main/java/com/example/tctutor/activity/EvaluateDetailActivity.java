/*
 * Shows a stored evaluation. init reads the record id and the saved user, and getScoreInfo then
 * posts them to HttpContrller.getScoreInfo. A "200" reply is parsed with Gson into
 * EvaluateDetailBean and passed to setData. setData fills the teacher header and, only when the
 * reply has a student object, the student section with the comment. Other codes and failures show
 * the server message and leave the views empty.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.EvaluateDetailBean;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateDetailActivity extends BaseActivity {

    @BindView(R.id.avatar_icon)
    ImageView avatarIcon;
    @BindView(R.id.text_tec_name)
    TextView textTecName;
    @BindView(R.id.text_sub)
    TextView textSub;
    @BindView(R.id.img_touxiang)
    ImageView imgTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_kmnj)
    TextView tvKmnj;
    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_student)
    LinearLayout layoutStudent;
    private UserModle userModle;
    private HttpContrller httpContrller;
    private String id;
    /**
     * Holds the student from the last reply. Null means the reply had no student block, and the
     * student section is hidden.
     */
    private EvaluateDetailBean.StudentBean student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_evaluate_detail);
        ButterKnife.bind(this);
        init();
        // Must come after init, because the request uses the id and userModle that init sets.
        getScoreInfo();
    }

    private void init() {
        httpContrller = new HttpContrller(this);
        userModle = (UserModle) IUtil.readObject(EvaluateDetailActivity.this, "user");
        id = getIntent().getStringExtra("id");

    }

    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Public, so it can be called again to reload. Each call sends a new request and rewrites the
     * views when the reply arrives.
     */
    public void getScoreInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id)
                    .put("token", userModle.getToken());
            httpContrller.getScoreInfo(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable error, String msg) {
                    MyWidget.showToast(EvaluateDetailActivity.this, msg, 1000);
                }

                @Override
                public void onSuccess(String data, String msg, String code) {
                    if ("200".equals(code)) {
                        Gson gson = new Gson();
                        // Gson maps the data string onto EvaluateDetailBean by field name. Keys
                        // with no matching field are ignored, and missing keys leave fields at
                        // their defaults.
                        EvaluateDetailBean bean = gson.fromJson(data, EvaluateDetailBean.class);
                        setData(bean);
                    } else {
                        MyWidget.showToast(EvaluateDetailActivity.this, msg, 1000);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData(EvaluateDetailBean bean) {
        textTecName.setText(bean.getUser_nicename());
        textSub.setText(bean.getCourse_name());
        Glide.with(this).load(bean.getAvatar())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.image_avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(avatarIcon);
        student = bean.getStudent();
        // The comment text sits inside the student section, so when student is null the comment is
        // hidden too.
        if (student == null) {
            layoutStudent.setVisibility(View.GONE);
        } else {
            layoutStudent.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getStudent().getAvatar())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.image_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imgTouxiang);
            tvName.setText(bean.getStudent().getUser_nicename());
            tvContent.setText(bean.getComment());
            // Course and grade share one line, separated by two spaces. For example, "Math" and
            // "Grade 3" show as "Math  Grade 3", and a null value appears as "null".
            tvKmnj.setText(bean.getStudent().getCourse() + "  " + bean.getStudent().getGrade());
        }

    }
}
