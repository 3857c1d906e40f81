/*
 * Shows the teacher's courses in an XListView loaded from the server, with pull-to-refresh on and
 * load-more off. The list reloads on every onResume, on pull-to-refresh and after a cancel
 * request. The top-right button opens AddCourseActivity to add a course. Adapter callbacks either
 * confirm and cancel a course through operateLesson with type 2, or open AddCourseActivity in
 * UPDATE mode with the chosen bean.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.adapter.CouserManageAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.CourseManageBean;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseManageActivity extends BaseActivity implements XListView.IXListViewListener {


    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.list_course)
    XListView listCourse;

    private HttpContrller httpContrller;
    private UserModle userModle;
    private CouserManageAdapter adapter;
    /**
     * The last list parsed by getData, replaced on each successful response.
     */
    private List<CourseManageBean> courseManageBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_course_manage);
        ButterKnife.bind(this);
        init();
    }


    /**
     * Reloads with clearing on every resume, so changes made in AddCourseActivity show on return.
     * This also covers the first display, so init does not load data itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(true);
    }

    private void init() {

        tvMatterTitle.setText("课程管理");
        listCourse.setXListViewListener(this);
        listCourse.setPullRefreshEnable(true);
        // Load-more is off, which matches the empty onLoadMore.
        listCourse.setPullLoadEnable(false);

        // The stored user supplies the token for every request in this screen.
        userModle = (UserModle) IUtil.readObject(CourseManageActivity.this, "user");
        httpContrller = new HttpContrller(this);
        btnSearch.setVisibility(View.VISIBLE);
        // The search button is reused as an add button with the add icon; onViewClicked opens
        // AddCourseActivity with no extras.
        btnSearch.setBackgroundResource(R.mipmap.add);
        adapter = new CouserManageAdapter(CourseManageActivity.this);
        adapter.setOnQxLisner(new CouserManageAdapter.QXOnclickLisener() {
            @Override
            public void onClick(final CourseManageBean bean) {

                // Only the confirm button cancels the course, as operateLesson type 2; the
                // negative button has no listener and just closes the dialog.
                new AlertDialog.Builder(CourseManageActivity.this).setTitle("取消课程").setMessage("是否确定取消课程？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        operateLesson(2, bean);
                    }
                }).setNegativeButton("取消", null).show();
            }
        });

        adapter.setOnXGLisner(new CouserManageAdapter.XGOnclickLisener() {
            @Override
            public void onClick(CourseManageBean bean) {
                Intent intent = new Intent(CourseManageActivity.this, AddCourseActivity.class);
                // Passing the bean as an extra requires CourseManageBean to be Serializable or
                // Parcelable.
                intent.putExtra("bean", bean);
                intent.putExtra("type", AddCourseActivity.UPDATE);
                startActivity(intent);
            }
        });
        listCourse.setAdapter(adapter);
    }

    /**
     * 操作课程
     * @param type
     * @param bean
     */

    private void operateLesson(int type, CourseManageBean bean) {
        // Sends the token, the course id and the operation type. onSuccess toasts the message and
        // reloads the list without checking the status.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userModle.getToken())
                    .put("id", bean.getId())
                    .put("type", type);
            httpContrller.operateLesson(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    MyWidget.showToast(CourseManageActivity.this, s, 1);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    MyWidget.showToast(CourseManageActivity.this, msg, 0);
                    getData(true);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.btn_matter_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.btn_search:
                Intent intent = new Intent(CourseManageActivity.this, AddCourseActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 管理教师的课程列表
     */

    public void getData(final boolean isclean) {
        // Posts the token. On status "200", the data is parsed as a JSON array of
        // CourseManageBean. isclean true clears the adapter first, so a reload replaces the rows;
        // false appends them.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject
                    .put("token", userModle.getToken())
            ;

            httpContrller.manageLessons(jsonObject, new BaseHttpUtil.HttpCallBack() {

                @Override
                public void onFailure(Throwable throwable, String s) {
                    MyWidget.showToast(CourseManageActivity.this, s, 0);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the List<CourseManageBean>
                        // generic type so Gson can build typed elements.
                        Type type = new TypeToken<List<CourseManageBean>>() {
                        }.getType();

                        courseManageBeans = gson.fromJson(data, type);
                        if (isclean) {
                            adapter.clearData();
                            adapter.addData(courseManageBeans);
                        } else {
                            adapter.addData(courseManageBeans);

                        }

                    } else {
                        MyWidget.showToast(CourseManageActivity.this, msg, 0);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        getData(true);
        // loadComplete runs as soon as getData returns, not from its callback, so the refresh
        // header stops independently of the response.
        loadComplete();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Stops both the refresh and load-more indicators and stamps the header with the time from
     * IUtil.getTimes.
     */
    private void loadComplete() {
        listCourse.stopRefresh();
        listCourse.stopLoadMore();
        listCourse.setRefreshTime(IUtil.getTimes());
    }
}
