/*
 * Shows one lesson's details. init reads type, id and date from the Intent and picks the lower
 * section: type 1 shows a tutor card, and any other type shows a four-column grid of students
 * whose taps open DetailsActivity. getData sends the token and id to getLessonInfo; on status
 * "200" the Gson-parsed WorkDetailBean is stored and setData fills in the texts, the session time
 * that matches date, and either the tutor card or the student grid. Tapping the tutor card opens
 * that tutor's details once the bean has loaded.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.tctutor.adapter.WorkStuAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.modle.WorkDetailBean;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import io.techery.properratingbar.ProperRatingBar;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkDetailActivity extends BaseActivity {

    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.text_course_money)
    TextView textCourseMoney;
    @BindView(R.id.text_course_period)
    TextView textCoursePeriod;
    @BindView(R.id.text_dz)
    TextView textDz;
    @BindView(R.id.text_nj)
    TextView textNj;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_sub)
    TextView textSub;
    @BindView(R.id.linear_course_dz)
    LinearLayout linearCourseDz;
    @BindView(R.id.linear_course_nj)
    LinearLayout linearCourseNj;
    @BindView(R.id.linear_course_time)
    LinearLayout linearCourseTime;
    @BindView(R.id.linear_course_sub)
    LinearLayout linearCourseSub;
    @BindView(R.id.text_fenshu)
    TextView textFenshu;
    @BindView(R.id.linear_course_content)
    LinearLayout linearCourseContent;
    @BindView(R.id.list_recycler_stud)
    RecyclerView listRecyclerStud;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_type)
    TextView text_type;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.item_head_img)
    ImageView itemHeadImg;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.prb)
    ProperRatingBar prb;
    @BindView(R.id.item_stu_num)
    TextView itemStuNum;
    @BindView(R.id.item_tea_time_num)
    TextView itemTeaTimeNum;
    @BindView(R.id.layout_my_tec)
    LinearLayout layoutMyTec;

    // 1 时显示老师信息，其余显示学生列表
    private int type;
    private String id;
    private UserModle userModle;
    private HttpContrller httpContrller;
    private WorkStuAdapter recyclerGridViewAdapter;
    private WorkDetailBean workDetailBean;
    /**
     * Session timestamp from the "date" extra, 0 when absent; it is compared as text with the
     * class_time entries, which setData treats as seconds.
     */
    private long date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_wrok_detail);
        ButterKnife.bind(this);
        init();
        // init must run before getData, because the request needs httpContrller, id and the user
        // token, and setData relies on type and the adapter that init sets up.
        getData();
    }


    private void init() {
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        date = getIntent().getLongExtra("date", 0);
        userModle = (UserModle) IUtil.readObject(this, "user");
        httpContrller = new HttpContrller(this);
        if (type == 1) {
            listRecyclerStud.setVisibility(View.GONE);
            layoutMyTec.setVisibility(View.VISIBLE);
            text_type.setText("老师");
        } else {
            layoutMyTec.setVisibility(View.GONE);
            listRecyclerStud.setVisibility(View.VISIBLE);
            // Four students per row.
            GridLayoutManager mgr = new GridLayoutManager(this, 4);
            listRecyclerStud.setLayoutManager(mgr);
            recyclerGridViewAdapter = new WorkStuAdapter(this);
            listRecyclerStud.setAdapter(recyclerGridViewAdapter);
            recyclerGridViewAdapter.setOnItemClickListener(new WorkStuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, WorkDetailBean.InfoBean data) {
                    if (type != 1) {
                        Intent intent = new Intent(WorkDetailActivity.this, DetailsActivity.class);
                        // Tapping a student opens DetailsActivity with that student's uid as "id".
                        intent.putExtra("id", data.getUid());
                        startActivity(intent);
                    }
                }
            });
            text_type.setText("学生");
        }
    }


    public void getData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Request body is {"token": token, "id": id}.
            jsonObject.put("token", userModle.getToken()).put("id", id);
            httpContrller.getLessonInfo(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String message) {
                    MyWidget.showToast(WorkDetailActivity.this, message, 1000);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        // Kept in a field so onViewClicked can read the tutor id later; until this
                        // line runs it stays null.
                        workDetailBean = gson.fromJson(data, WorkDetailBean.class);
                        setData(workDetailBean);

                    } else {
                        MyWidget.showToast(WorkDetailActivity.this, msg, 1000);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData(WorkDetailBean workDetailBean) {
        textContent.setText(workDetailBean.getContent());
        // Price and period are wrapped in unit text, for example price 80 and period 2 give
        // "￥80/课时" and "2/课".
        textCourseMoney.setText("￥" + workDetailBean.getPrice() + "/课时");
        textCoursePeriod.setText(workDetailBean.getPeriod() + "/课");
        textDz.setText(workDetailBean.getAddress());
        textNj.setText(workDetailBean.getGrade_name());
        textSub.setText(workDetailBean.getName());
        // class_time is a comma-separated list of timestamps, and the entry equal to date is
        // picked. With class_time "1500000000,1500086400" and date 1500086400, the second entry
        // matches; if none matches, dataTime stays 0.
        String[] strs=workDetailBean.getClass_time().split(",");
        long dataTime=0;
        for (int i=0;i<strs.length;i++){
            if (strs[i].equals(date+"")){
                dataTime=Long.parseLong(strs[i]);
                break;
            }
        }
        // Seconds are converted to milliseconds, so 1500086400 becomes 1500086400000; with no
        // match this formats 0.
        textTime.setText(IUtil.getDateToString(dataTime*1000));
        if (type == 1) {
            // Memory and disk caching are both off, so the avatar is fetched again on each visit,
            // with the default avatar shown while it loads.
            Glide.with(this).load(workDetailBean.getTutor_info().getAvatar()).skipMemoryCache(true)
                    .placeholder(R.mipmap.image_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(itemHeadImg);
            itemName.setText(workDetailBean.getTutor_info().getUser_nicename());
            prb.setRating(workDetailBean.getTutor_info().getExtend().getScore());
            itemStuNum.setText("学生：" + workDetailBean.getTutor_info().getExtend().getStudent_num());
            itemTeaTimeNum.setText("授课：" + workDetailBean.getTutor_info().getExtend().getPeriodX() + "小时");
            textFenshu.setText(workDetailBean.getTutor_info().getExtend().getScore() + "");
        } else {
            // Clearing first makes the list from this reply replace, rather than extend, what the
            // grid shows.
            recyclerGridViewAdapter.clearData();
            recyclerGridViewAdapter.addData(workDetailBean.getInfo());
        }
    }

    @OnClick(R.id.layout_my_tec)
    public void onViewClicked() {
        // 详情未取到时没有老师可打开
        if (workDetailBean == null) {
            return;
        }
        Intent intent = new Intent(this, DetailsActivity.class);
        // Opens the tutor's DetailsActivity with the tutor's id and a "list" extra of 1.
        intent.putExtra("id", workDetailBean.getTutor_info().getIdX());
        intent.putExtra("list", 1);
        startActivity(intent);
    }
}
