package com.example.tctutor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.MessgeModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.google.gson.Gson;

import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.xutils.ex.DbException;

public class TableMyActivity extends BaseActivity {

    Intent intent;
    private UserModle userModle;
    private HttpContrller httpContrller;
    @BindView(R.id.btn_matter_back)
    ImageView back;
    @BindView(R.id.tv_matter_title)
    TextView title;
    @BindView(R.id.avatar_icon)
    ImageView avatarIcon;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.image_user_type)
    ImageView image_user_type;
    @BindView(R.id.image_is_vip)
    ImageView image_is_vip;
    @BindView(R.id.user_attestation)
    TextView userAttestation;
    @BindView(R.id.my_grade)
    TextView myGrade;
    @BindView(R.id.layout_tec_mystudent)
    LinearLayout layoutTecMystudent;
    @BindView(R.id.layout_tec_course)
    LinearLayout layoutTecCourse;
    @BindView(R.id.layout_stu_evaluate)
    LinearLayout layoutStuEvaluate;
    @BindView(R.id.layout_stu_myteacher)
    LinearLayout layoutStuMyteacher;
    @BindView(R.id.layout_my_gif)
    LinearLayout layoutMyGif;
    @BindView(R.id.layout_attestation)
    LinearLayout layoutAttestation;
    @BindView(R.id.layout_tec_order_seting)
    LinearLayout layoutTecOrderSeting;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    private int verifystate  = -1;//默认未认证


    @OnClick({2131296325, 2131296633, 2131296905, 2131296904, 2131296635, 2131296514, 2131296513, 2131296554,
            2131296550, 2131296553, 2131296549, 2131296545, 2131296534, 2131296555, 2131296544, 2131296535})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                //消息
                Intent intent = new Intent(this, MessgeListActivity.class);
                startActivity(intent);
                break;
            case R.id.user_head:
                //个人资料
                if ("0".equals(userModle.getIs_tutor())){
                    Intent intent1=new Intent(this,StuUserInfoActivity.class);
                    startActivity(intent1);
                }else {
                    Intent intent1=new Intent(this,TeaUserInfoActivity.class);
                    startActivity(intent1);
                }

                break;
            case R.id.my_order:
                //我的订单
                Intent orderIt = new Intent(this, MyOrderActivity.class);
                startActivity(orderIt);
                break;
            case R.id.layou_my_wallet:
                //我的钱包
                Intent walletIt = new Intent(this, MyWalletActivity.class);
                startActivity(walletIt);
                break;
            case R.id.layou_my_vip:
                //我的VIP
                Intent vipIt = new Intent(this, VIPActivity.class);
                startActivity(vipIt);
                break;
            case R.id.layout_my_goods:
                //我的商品
                Intent goodsIt = new Intent(this, MyGoodsActivity.class);
                startActivity(goodsIt);
                break;
            case R.id.layout_share:
                //分享APP
                Intent shareIt = new Intent(this, WebActivity.class);
                shareIt.putExtra("url","https://www.share-host.example/appweb/share?token="+IUtil.token);
                shareIt.putExtra("title","分享");
                startActivity(shareIt);
                break;
            case R.id.layout_setting:
                //设置
                Intent settingIt = new Intent(this, SettingActivity.class);
                startActivity(settingIt);
                break;
            case R.id.layout_tec_mystudent:
                //我的学生
                Intent mySIt = new Intent(this, MyStudentsActivity.class);
                startActivity(mySIt);
                break;
            case R.id.layout_tec_course:
                //课程管理
                Intent myCIt = new Intent(this, CourseManageActivity.class);
                startActivity(myCIt);
                break;
            case R.id.layout_my_gif:
                //我的礼物
                Intent gifIt = new Intent(this, MyGifActivity.class);
                startActivity(gifIt);
                break;
            case R.id.layout_stu_evaluate:
                //我的评价
                Intent evIt = new Intent(this, MyEvaluateActivity.class);
                startActivity(evIt);
                break;
            case R.id.layout_stu_myteacher:
                //我的老师
                Intent teaIt = new Intent(this, MyTeacherActivity.class);
                startActivity(teaIt);
                break;
            case R.id.layout_tec_order_seting:
                //报名设置
                Intent orIt = new Intent(this, OrderSettingActivity.class);
                startActivity(orIt);
                break;
            case R.id.user_attestation:
                //跳转到认证页面
                if (verifystate==0){
                    Intent intent1=new Intent(this,VerifyStateActivity.class);
                    intent1.putExtra("verifystate",verifystate);
                    startActivity(intent1);
                }else if (verifystate==1){
                    Intent intent1=new Intent(this,VerifyStateActivity.class);
                    intent1.putExtra("verifystate",verifystate);
                    startActivity(intent1);
                }else if (verifystate==2){
                    Intent intent1=new Intent(this,VerifyStateActivity.class);
                    intent1.putExtra("verifystate",verifystate);
                    startActivity(intent1);
                }else {
                    if ("0".equals(userModle.getIs_tutor())){
                        Intent intent1=new Intent(this,StuAttesTationActivity.class);
                        startActivity(intent1);
                    }else {
                        Intent intent1=new Intent(this,AttesTationActivity.class);
                        startActivity(intent1);
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_my);
        ButterKnife.bind(this);
        title.setText("我的");

    }

    @OnEvent(name = "event_push")
    public boolean onPush(String s) {
        int messgeCout = 0;
        try {
            List<MessgeModle> messgeModles = IUtil.getDb().selector(MessgeModle.class).where("userId", "=", ((UserModle) IUtil.readObject(this, "user")).getId()).orderBy("time", true).findAll();
            if (messgeModles != null && messgeModles.size() > 0) {
                for (int i = 0; i < messgeModles.size(); i++) {
                    if (messgeModles.get(i).getIsRead().equals("0"))
                        messgeCout++;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (messgeCout > 0) {
            btnSearch.setImageDrawable(getResources().getDrawable(R.mipmap.message_dot));
        } else {
            btnSearch.setImageDrawable(getResources().getDrawable(R.mipmap.message_normal));
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventInjectUtil.unInject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventInjectUtil.inject(this);
        init();

    }

    public void init() {
        btnSearch.setVisibility(View.VISIBLE);
        int messgeCout = 0;
        try {
            List<MessgeModle> messgeModles = IUtil.getDb().selector(MessgeModle.class).where("userId", "=", ((UserModle) IUtil.readObject(this, "user")).getId()).orderBy("time", true).findAll();
            if (messgeModles != null && messgeModles.size() > 0) {
                for (int i = 0; i < messgeModles.size(); i++) {
                    if (messgeModles.get(i).getIsRead().equals("0"))
                        messgeCout++;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (messgeCout > 0) {
            btnSearch.setImageDrawable(getResources().getDrawable(R.mipmap.message_dot));
        } else {
            btnSearch.setImageDrawable(getResources().getDrawable(R.mipmap.message_normal));
        }

        //放在onResume中刷出身份
        userModle = (UserModle) IUtil.readObject(this, "user");
        if ("0".equals(userModle.getIs_tutor())) {
            //0为学生 显示我的年级
            myGrade.setVisibility(View.VISIBLE);
            layoutTecMystudent.setVisibility(View.GONE);
            layoutTecCourse.setVisibility(View.GONE);
            layoutStuEvaluate.setVisibility(View.VISIBLE);
            layoutStuMyteacher.setVisibility(View.VISIBLE);
            layoutTecOrderSeting.setVisibility(View.GONE);
            layoutMyGif.setVisibility(View.VISIBLE);
        } else {
            //隐藏我的年级 显示报名设置
            myGrade.setVisibility(View.GONE);
            layoutTecMystudent.setVisibility(View.VISIBLE);
            layoutTecCourse.setVisibility(View.VISIBLE);
            layoutStuEvaluate.setVisibility(View.GONE);
            layoutStuMyteacher.setVisibility(View.GONE);
            layoutTecOrderSeting.setVisibility(View.VISIBLE);
            layoutMyGif.setVisibility(View.VISIBLE);
        }
        back.setVisibility(View.GONE);
        userModle = (UserModle) IUtil.readObject(this, "user");
        httpContrller = new HttpContrller(this);
        httpContrller.getUserInfo(userModle, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String content, String message, String status) {
                Gson gson = new Gson();
                IUtil.token = userModle.getToken();
                UserModle userModle = gson.fromJson(content, UserModle.class);
                userModle.setToken(IUtil.token);
                IUtil.saveObject(TableMyActivity.this, "user", userModle);
                setUserInfo(userModle);
            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });

    }

    private void setUserInfo(UserModle userModle) {
        Glide.with(this).load(userModle.getAvatar()).error(R.mipmap.ic_launcher).into(avatarIcon);
        userName.setText(userModle.getUser_nicename());
        if ("0".equals(userModle.getSex())) {
            userSex.setImageResource(R.mipmap.girl);
        } else if ("1".equals(userModle.getSex())) {
            userSex.setImageResource(R.mipmap.boy);
        }
        if ("0".equals(userModle.getIs_tutor())) {
            image_user_type.setImageResource(R.mipmap.list_student);
        } else {
            image_user_type.setImageResource(R.mipmap.list_teacher);
        }
        if (userModle.getIs_vip() == 1){
            image_is_vip.setVisibility(View.VISIBLE);
        }else{
            image_is_vip.setVisibility(View.GONE);
        }
        UserModle.TruenameBean truename = userModle.getTruename();
        UserModle.QualificationBean qualification = userModle.getQualification();
        //等于0是学生则不显示认证状态，老师则显示
        if ("0".equals(userModle.getIs_tutor())){
            layoutAttestation.setVisibility(View.GONE);
        }else {
            if (truename==null||qualification==null){
                userAttestation.setText("未认证");
                userAttestation.setTextColor(Color.RED);
                //未认证
                verifystate=-1;
                return;
            }else {
                if ("0".equals(truename.getStatus()) && "0".equals(qualification.getStatus())&&qualification!=null&&truename!=null) {
                    userAttestation.setText("未认证");
                    userAttestation.setTextColor(Color.RED);
                    verifystate=0;
                } else if ("2".equals(truename.getStatus()) && "2".equals(qualification.getStatus())) {
                    userAttestation.setText("未通过");
                    userAttestation.setTextColor(Color.RED);
                    verifystate=2;
                } else if ("1".equals(truename.getStatus()) && "1".equals(qualification.getStatus())) {
                    userAttestation.setText("已认证");
                    userAttestation.setTextColor(Color.BLACK);
                    verifystate=1;
                }else {
                    userAttestation.setText("未认证");
                    userAttestation.setTextColor(Color.RED);
                    verifystate=-1;
                }
            }
        }


        // 没填年级时资料里的年级列表为空
        List<String> grade = userModle.getGrade();
        myGrade.setText(grade != null && !grade.isEmpty() ? grade.get(0) : "");
    }


}
