/*
 * Lets the user buy a teacher's course. On create it reads the teacher id and course id from the
 * launching intent and loads the stored user for its token, then requests the course list. When
 * that request succeeds, the list is parsed with Gson and entry 0 is applied by setCouserAndGrade,
 * which sets crrCouse, times, one chosen time, the session count, the price and the total. The
 * course menu reapplies another entry. The time popup rebuilds currDate and the count, then calls
 * updatePrice, which parses tvPice and tvKeci back as numbers. Buying sends the token, course id,
 * count and chosen times; on status "200" it opens PayActivity with the returned order id and
 * closes this screen.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.BuyCourseInfo;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买课程
 *
 */
public class CoursesActivity extends BaseActivity {
    /**
     * Created in init; both requests go through it, so init must run before getCourseDetila or
     * btnBuy.
     */
    HttpContrller httpContrller;
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.bt_courese)
    Button btCourese;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.layout_course)
    LinearLayout layoutCourse;
    @BindView(R.id.bt_grade)
    Button btGrade;
    @BindView(R.id.layout_grade)
    LinearLayout layoutGrade;
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.tv_shangke_time)
    TextView tvShangkeTime;
    @BindView(R.id.tv_keci)
    TextView tvKeci;
    @BindView(R.id.tv_pice)
    TextView tvPice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_zongjia)
    TextView tvZongjia;
    @BindView(R.id.btn_Buy)
    Button btnBuy;
    @BindView(R.id.text_sknr)
    TextView text_sknr;
    @BindView(R.id.bt_time)
    Button btTime;
    String id;//老师ID
    /**
     * Loaded from storage under key "user"; its token is put into both requests, so it must be
     * non-null when they are built.
     */
    private UserModle userModle;
    /**
     * Stays null until the course-list request succeeds; onCourese tests for null before building
     * its menu.
     */
    private List<BuyCourseInfo> buyCourseInfos;
    /**
     * Entry last applied by setCouserAndGrade; btnBuy sends its id and updatePrice multiplies its
     * period.
     */
    private BuyCourseInfo crrCouse;
    /**
     * Class times of crrCouse; null when the course has none, which btnTime reports with a toast.
     */
    private ArrayList<String> times;
    /**
     * Starts as an empty list so btnBuy's size check works before any course loads. It is cleared
     * by setCouserAndGrade and replaced by the time popup's confirm. Entries only come from a
     * course's times, so a non-empty list implies crrCouse is set.
     */
    private ArrayList<String> currDate=new ArrayList<>();
    private String orderid;
    /**
     * Sent as "item_id" in the course-list request.
     */
    private String course_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_courses);
        // Binding must come before init, which writes tvMatterTitle, and init must come before
        // getCourseDetila, which needs id, the token and httpContrller.
        ButterKnife.bind(this);
        init();
        getCourseDetila();
    }

    /**
     * Missing extras leave id or course_id null.
     */
    public void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        course_id = intent.getStringExtra("course_id");
        tvMatterTitle.setText("购买课程");
        httpContrller = new HttpContrller(this);
        userModle = (UserModle) IUtil.readObject(this,"user");

    }

    /**
     * Builds one menu item per course, in list order. An empty but non-null list still shows a
     * menu, with no items.
     */
    @OnClick(R.id.bt_courese)
    public void onCourese() {
        PopWindow.Builder popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopDown);
        if (buyCourseInfos==null){
            Toast.makeText(this, "该老师没有添加课程", Toast.LENGTH_LONG).show();
        }else {
            for (int i = 0; i < buyCourseInfos.size(); i++) {
                BuyCourseInfo buyCourseInfo = this.buyCourseInfos.get(i);
                // The listener needs a fixed copy of the loop index, so each item reapplies its
                // own entry.
                final int postion = i;
                popWindow.addItemAction(new PopItemAction(buyCourseInfo.getCourse_name(), new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        CoursesActivity.this.setCouserAndGrade(postion);
                    }
                }));

            }
            // Adds 10dp side margins and rotates ivArrow with open and close animations while the
            // menu is shown.
            popWindow.setPopWindowMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(0))
                    .setControlViewAnim(ivArrow, R.anim.btn_rotate_anim_1, R.anim.btn_rotate_anim_2, true)
                    .show(btCourese);
        }
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to the nearest pixel:
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @OnClick(R.id.btn_matter_back)
    public void Back() {
        finish();
    }

    /**
     * 显示时间
     */
    @OnClick(R.id.bt_time)
    public void btnTime() {
        // times is null until a course is applied, and also for a course without times. An empty
        // list still opens the popup, with no boxes.
        if (times==null){
            Toast.makeText(this, "该课程没有时间", Toast.LENGTH_LONG).show();
        }else {
            showTime();
        }
    }

    private void showTime() {
        final PopWindow.Builder popWindow = new PopWindow.Builder(this).setStyle(PopWindow.PopWindowStyle.PopDown);
        // The popup is inflated fresh on each open, so earlier ticks are not restored.
        final ScrollView poplayout = (ScrollView) View.inflate(this,R.layout.layout_pop_times,null);
        final LinearLayout time_check=(LinearLayout) poplayout.findViewById(R.id.layout_time_check);
        TextView quxiao=(TextView) poplayout.findViewById(R.id.dialog_canel);
        TextView tv_wancheng=(TextView)poplayout.findViewById(R.id.dialog_qd);
        // Each time gets its own checkbox row, appended after the children the layout already
        // holds.
        for (String time:times){
            LinearLayout item_checkbox=(LinearLayout)View.inflate(this,R.layout.item_checkbox,null);
            CheckBox checkBox=(CheckBox)item_checkbox.findViewById(R.id.item_check_box);
            checkBox.setText(time);
            time_check.addView(item_checkbox);

        }
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
       tv_wancheng.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               currDate = new ArrayList<>();
               String s="";
               // Starts at index 1, so the layout's first child is never read. Each row is read as
               // a LinearLayout whose child 0 is its CheckBox.
               for (int i=1;i<time_check.getChildCount();i++){
                   LinearLayout item_linear=(LinearLayout)time_check.getChildAt(i);
                   CheckBox checkBox=(CheckBox) item_linear.getChildAt(0);
                   if (checkBox.isChecked()){
                       currDate.add(checkBox.getText().toString());
                       // Checked times are shown one a line, with no break after the last.
                       if (s.isEmpty()){
                           s+=checkBox.getText().toString();
                       }else {
                           s+=" \n"+checkBox.getText().toString();
                       }

                   }
               }
               // The count is the number of ticked boxes and can be 0, which makes updatePrice's
               // total 0.0.
               tvKeci.setText(""+currDate.size());
               tvShangkeTime.setText(s);
               // Must follow the two setText calls, because updatePrice parses the count back from
               // tvKeci.
               updatePrice();

               popWindow.dismiss();
           }
       });
        popWindow.addContentView(poplayout);
        popWindow
                .setPopWindowMargins(IUtil.dip2px(this,10), IUtil.dip2px(this,0), IUtil.dip2px(this,10), IUtil.dip2px(this,0))
                .setControlViewAnim(ivArrow3, R.anim.btn_rotate_anim_1, R.anim.btn_rotate_anim_2, true)
                .show(btTime);
    }




    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick(R.id.btn_Buy)
    public void btnBuy() {
        try {
            // Guards the request. A non-empty currDate also means setCouserAndGrade has run, so
            // crrCouse is not null below.
            if (currDate.size()==0){
                Toast.makeText(this, "请选择上课时间", Toast.LENGTH_LONG).show();
            }else {
                // The chosen times go out as the single string IUtil.arrayToStrWithComma builds
                // from currDate.
                String class_time=IUtil.arrayToStrWithComma(currDate);
                JSONObject jsonObject=new JSONObject();
                // item_num is the displayed session count, which equals currDate.size() after any
                // popup confirm.
                jsonObject.put("token",userModle.getToken()).put("id",crrCouse.getId()).put("item_num",tvKeci.getText().toString()).put("class_time",class_time);
                httpContrller.buyCourse(jsonObject, new BaseHttpUtil.HttpCallBack() {
                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        Toast.makeText(CoursesActivity.this,s,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String data, String msg, String status) {
                        // Only status "200" opens payment, and only if data is a JSON object with
                        // "order_id"; a parse error is shown as a toast and the screen stays open.
                        if ("200".equals(status)){
                            try {
                                String orderID=new JSONObject(data).getString("order_id");
                                Intent intent=new Intent(CoursesActivity.this,PayActivity.class);
                                intent.putExtra("orderid",orderID);
                                startActivity(intent);
                                // Closing after starting PayActivity keeps this form from sitting
                                // below it in the back stack.
                                CoursesActivity.this.finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(CoursesActivity.this,e.toString(),Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(CoursesActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the teacher id, token and item_id. A "200" reply carries a JSON array of courses;
     * "201" closes the screen and shows msg; any other status only shows msg.
     */
    public void getCourseDetila() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token",userModle.getToken());
            jsonObject.put("item_id",course_id);
            httpContrller.buyCourseInfo(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    Toast.makeText(CoursesActivity.this, s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the List<BuyCourseInfo> element
                        // type, so Gson builds BuyCourseInfo objects instead of maps.
                        Type type = new TypeToken<List<BuyCourseInfo>>() {
                        }.getType();
                        buyCourseInfos = gson.fromJson(data, type);
                        // Entry 0 is applied by default, so price and times show without opening
                        // the course menu.
                        setCouserAndGrade(0);

                    } else if("201".equals(status)){
                           CoursesActivity.this.finish();
                        Toast.makeText(CoursesActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }else {
                        Toast.makeText(CoursesActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * postion must be a valid index into buyCourseInfos; an empty list throws here. A course with
     * no class times starts with none chosen.
     */
    private void setCouserAndGrade(int postion) {
        if (buyCourseInfos != null) {
                crrCouse=buyCourseInfos.get(postion);
                btCourese.setText(buyCourseInfos.get(postion).getCourse_name());
                btGrade.setText(buyCourseInfos.get(postion).getGrade_name());
                times=(ArrayList)buyCourseInfos.get(postion).getClass_time();
                tvPice.setText(buyCourseInfos.get(postion).getPrice());
                // Choosing a course resets to one session, with its first time preselected when it
                // has one.
                tvKeci.setText("1");
                currDate.clear();
                if (times != null && !times.isEmpty()) {
                    currDate.add(times.get(0));
                }
                text_sknr.setText(buyCourseInfos.get(postion).getContent());
                tvShangkeTime.setText(currDate.isEmpty() ? "" : currDate.get(0));
                // kc is parsed from the "1" written just above, so the total equals the price: a
                // price of "80" shows 80.0. A price that is not numeric throws
                // NumberFormatException.
                int kc=Integer.parseInt(tvKeci.getText().toString());
                if (kc<=0){
                    Toast.makeText(CoursesActivity.this, "课程必须大于0", Toast.LENGTH_LONG).show();
                }else {
                    float money = (Float.parseFloat(buyCourseInfos.get(postion).getPrice())) * kc;
                    tvZongjia.setText("" + money);
                    // This path shows the raw period, whereas updatePrice shows the count times
                    // the period with an hours suffix.
                    tvDate.setText(buyCourseInfos.get(postion).getPeriod());
                }

        }
    }


    /**
     * Needs setCouserAndGrade to have run, since it reads crrCouse. With period "1.5", price "80"
     * and 3 sessions, tvDate shows 4.5小时 and the total 240.0.
     */
    private void updatePrice() {
        float pice=Float.parseFloat(tvPice.getText().toString());
        int keci=  Integer.parseInt(tvKeci.getText().toString());
        tvDate.setText((keci*Float.parseFloat(crrCouse.getPeriod())) +"小时" );

        float mony=pice*keci;
        tvZongjia.setText(""+mony);

    }
}
