/*
 * Shows one message handed over by the launching intent as a serializable MessgeModle under the
 * "project" extra, filling the title, time and alert text. The back button finishes the activity.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.MessgeModle;
import com.example.tctutor.util.IUtil;

import net.duohuo.dhroid.activity.BaseActivity;

/**
 * 消息详情
 */
public class MessgeDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    HttpContrller httpContrller;

    MessgeModle messgeModle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_messge_details);
        // Binding must follow setContentView so the ButterKnife views resolve against the inflated
        // layout.
        ButterKnife.bind(this);

        init();
    }

    public void init(){
        // With no extras, getExtras returns null and the call below throws; the catch also covers
        // a wrong type, leaving messgeModle null.
        Bundle extras = getIntent().getExtras();
        try {
            messgeModle = (MessgeModle) extras.getSerializable("project");
        }catch (Exception e){
            e.printStackTrace();
        }
        httpContrller = new HttpContrller(this);

        tvMatterTitle.setText("消息详情");

        // When messgeModle is null, only the fixed "消息详情" heading is set and the three text fields
        // stay empty.
        if(messgeModle != null){
            // The body text comes from the message's alert field.
            tvContent.setText(messgeModle.getAlert());
            tvTime.setText(messgeModle.getTime());
            tvTitle.setText(messgeModle.getTitle());
        }
    }

    @OnClick(R.id.btn_matter_back)
    public void onBack(){
        finish();
    }
}
