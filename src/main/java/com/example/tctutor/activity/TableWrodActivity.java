package com.example.tctutor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dsw.calendar.component.MonthView;
import com.dsw.calendar.entity.CalendarInfo;
import com.dsw.calendar.views.GridCalendarView;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.modle.WorkBean;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONObject;

public class TableWrodActivity extends BaseActivity {



    @BindView(R.id.gridMonthView)
    GridCalendarView gridMonthView;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    private UserModle userModle;
    private HttpContrller httpContrller;
    private List<WorkBean> calendarCourseBeans;
    private HashMap<String, ArrayList<WorkBean>> map;
    private Activity context;
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_wrod);
        context=this;
        ButterKnife.bind(this);
        btnMatterBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    public void init() {
        gridMonthView = (GridCalendarView) findViewById(R.id.gridMonthView);
        userModle = (UserModle) IUtil.readObject(this, "user");
        httpContrller = new HttpContrller(this);
        if ("0".equals(userModle.getIs_tutor())) {
            getUserLessons();
            tvMatterTitle.setText("课程");
            type=1;
        } else {
            type=0;
            getUserWorktop();
            tvMatterTitle.setText("工作台");
        }
        gridMonthView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {

            }

            @Override
            public void onClickOnDateInfo(CalendarInfo calendarInfo) {
                final ArrayList<WorkBean> list = map.get(calendarInfo.year + ":" + calendarInfo.month + ":" + calendarInfo.day);
                PopWindow.Builder builder = new PopWindow.Builder(context);
                builder.setStyle(PopWindow.PopWindowStyle.PopUp).addItemAction(new PopItemAction("选项时间"));
                final  int i[]={0};
               for (final WorkBean bean:list){
                   // 同一课程在这天排几次就列几次：取它在这天的第几个上课时间
                   int nth = Collections.frequency(list.subList(0, i[0]), bean);
                   String classTime = bean.getClass_time().get(0);
                   for (String time : bean.getClass_time()) {
                       if (TextUtils.isEmpty(time)) continue;
                       Calendar calendar = Calendar.getInstance();
                       calendar.setTime(IUtil.getZhDate(time));
                       if (calendar.get(Calendar.YEAR) == calendarInfo.year && calendar.get(Calendar.MONTH) + 1 == calendarInfo.month
                               && calendar.get(Calendar.DATE) == calendarInfo.day && nth-- == 0) {
                           classTime = time;
                       }
                   }
                   final String time = classTime;
                   builder.addItemAction(new PopItemAction(time, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent=new Intent(TableWrodActivity.this,WorkDetailActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("id",bean.getId());
                        intent.putExtra("date",IUtil.getZhDate(time).getTime()/1000);
                        startActivity(intent);
                    }
                }));
                   i[0]++;
               }
                builder.show();
            }
        });

    }

    public void getUserLessons() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", IUtil.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.getUserLessons(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onSuccess(String content, String message, String status) {
                if ("200".equals(status)) {
                        //开启循环创建  键值对添加
                    Gson gson = new Gson();
                    List<WorkBean> list = new ArrayList<>();
                    Type type = new TypeToken<List<WorkBean>>() {}.getType();
                    calendarCourseBeans = gson.fromJson(content, type);
                    List<CalendarInfo> calendarInfos = new ArrayList<>();
                    map = new HashMap<String, ArrayList<WorkBean>>();
                    // 按日期(年:月:日)为键，把对应课程归入同一个列表
                    for (WorkBean bean : calendarCourseBeans) {
                        int currYear = 0;
                        int currMonth = 0;
                        int day = 0;
                        String des="";
                        for (String time : bean.getClass_time()) {
                            if(!TextUtils.isEmpty(time)){
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(IUtil.getZhDate(time));
                                currYear = calendar.get(Calendar.YEAR);
                                currMonth = calendar.get(Calendar.MONTH) + 1;
                                day = calendar.get(Calendar.DATE);
                                des = calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
                            }
                            if (map.get(currYear + ":" + currMonth + ":" + day) != null) {
                                ArrayList<WorkBean> infos = map.get(currYear + ":" + currMonth + ":" + day);
                                infos.add(bean);
                                map.put(currYear + ":" + currMonth + ":" + day, infos);
                            } else {
                                ArrayList<WorkBean> infos = new ArrayList<>();
                                infos.add(bean);
                                map.put(currYear + ":" + currMonth + ":" + day, infos);
                            }
                            calendarInfos.add(new CalendarInfo(currYear, currMonth, day,des,bean.getId()));
                        }
                    }
                    gridMonthView.setCalendarInfos(calendarInfos);

                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }

    public void getUserWorktop() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", IUtil.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.getUserWorktop(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onSuccess(String content, String message, String status) {
                if ("200".equals(status)) {
                    //开启循环创建  键值对添加
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<WorkBean>>() {}.getType();
                    calendarCourseBeans = gson.fromJson(content, type);
                    List<CalendarInfo> calendarInfos = new ArrayList<>();
                    map = new HashMap<String, ArrayList<WorkBean>>();
                    // 按日期(年:月:日)为键，把对应工作归入同一个列表，每项工作只生成一条日历信息
                    for (WorkBean bean : calendarCourseBeans) {
                        int currYear = 0;
                        int currMonth = 0;
                        int day = 0;
                        String des="";
                        for (String time : bean.getClass_time()) {
                            if(!TextUtils.isEmpty(time)){
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(IUtil.getZhDate(time));
                                currYear = calendar.get(Calendar.YEAR);
                                currMonth = calendar.get(Calendar.MONTH) + 1;
                                day = calendar.get(Calendar.DATE);
                                des = des  + calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)+"\t";
                            }
                            if (map.get(currYear + ":" + currMonth + ":" + day) != null) {
                                ArrayList<WorkBean> infos = map.get(currYear + ":" + currMonth + ":" + day);
                                infos.add(bean);
                                map.put(currYear + ":" + currMonth + ":" + day, infos);
                            } else {
                                ArrayList<WorkBean> infos = new ArrayList<>();
                                infos.add(bean);
                                map.put(currYear + ":" + currMonth + ":" + day, infos);
                            }
                        }
                        calendarInfos.add(new CalendarInfo(currYear, currMonth, day,des,bean.getId()));
                    }
                    gridMonthView.setCalendarInfos(calendarInfos);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
            }
        });
    }


}
