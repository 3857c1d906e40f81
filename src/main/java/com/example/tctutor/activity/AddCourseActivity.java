/*
 * Lets the user create a course offering or edit an existing one, chosen by the integer "type"
 * extra: UPDATE fills every field from a serialized CourseManageBean, and any other value starts
 * empty. Subject and grade are picked from server lists shown in pop-up dialogs. Address and
 * content come back from UserInputActivity through named events. Lesson times come from
 * TimeSelector and are kept in the times list, which TimeAdapter mirrors row by row. The bottom
 * button sends an edit or an add request built from these values, and the activity closes once the
 * server answers with status "200".
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.CourseManageBean;
import com.example.tctutor.modle.CoursesModle;
import com.example.tctutor.modle.TimeBean;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.DialogUtils;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.SlideView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCourseActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.text_dz)
    TextView textDz;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_time_xz)
    TextView text_time_xz;
    @BindView(R.id.edit_course_money)
    EditText editCourseMoney;
    @BindView(R.id.btn_add)
    Button btnAdd;
    private HttpContrller httpContrller;
    /**
     * Read from local storage under the "user" key; both submit paths show a toast instead of
     * sending when it is null.
     */
    private UserModle userModle;
    @BindView(R.id.text_nj)
    TextView textNj;
    @BindView(R.id.text_sub)
    TextView textSub;
    /**
     * Chosen subject, whose id is sent as "course". It is set by onPopOk from the "event_user_ok"
     * event, or by setData in edit mode, and both submit paths refuse to send while it is null.
     */
    private CoursesModle coursesModle;
    public static final int UPDATE = 1;
    public static final int ADD = 2;
    /**
     * Only UPDATE is ever compared, so ADD and a missing extra (default 0) both take the add path.
     */
    private int type;
    /**
     * Set only in UPDATE mode; editLesson reads its id, and editLesson runs only in that mode.
     */
    private CourseManageBean courseBean;
    /**
     * Lesson times in the order they were picked. TimeAdapter rows must match this list index for
     * index, because a row's delete button removes the same position from both.
     */
    private ArrayList<String> times = new ArrayList<>();
    private TimeAdapter adapter;
    @BindView(R.id.time_list)
    ListView mListView;
    @BindView(R.id.edit_course_period)
    EditText editCoursePeriod;
    private SlideView mLastSlideViewWithStatusOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_add_course);
        // Views must be bound before init, because init and setData write to them straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        httpContrller = new HttpContrller(this);
        userModle = (UserModle) IUtil.readObject(this, "user");
        type = getIntent().getIntExtra("type", 0);
        // The adapter is created before setData runs, because setData calls setTime, which calls
        // adapter.setData.
        adapter = new TimeAdapter();
        mListView.setAdapter(adapter);
        if (type == UPDATE) {
            tvMatterTitle.setText("修改课程");
            btnAdd.setText("修改");
            courseBean = (CourseManageBean) getIntent().getSerializableExtra("bean");
            setData(courseBean);
        } else {
            btnAdd.setText("添加");
            tvMatterTitle.setText("新增课程");
        }

        // In add mode the list is still empty, so it is sized to height 0. In edit mode setTime
        // has already sized it, and this only repeats that.
        setListViewHeightBasedOnChildren(mListView);
    }

    private void setData(CourseManageBean courseBean) {

        textDz.setText(courseBean.getAddress());
        // times now refers to the list returned by the bean, and setTime rebuilds the adapter rows
        // from it.
        times = (ArrayList<String>) courseBean.getClass_time();
        setTime();
        textContent.setText(courseBean.getContent());
        textSub.setText(courseBean.getName());
        textNj.setText(courseBean.getGrade_name());
        // The tag holds the grade id, which the submit paths send as "grade"; the text only shows
        // the name.
        textNj.setTag(courseBean.getGrade());
        editCourseMoney.setText(courseBean.getPrice());
        editCoursePeriod.setText(courseBean.getPeriod());

           // Builds a subject from the bean's item id and name so that editLesson passes its null
           // check. The current subject is kept unless the user picks another.
           coursesModle=new CoursesModle();
            coursesModle.setId(courseBean.getItem_id());
            coursesModle.setName(courseBean.getName());

    }

    @OnClick({R.id.btn_matter_back, R.id.linear_course_dz, R.id.linear_course_content, R.id.linear_course_time, R.id.linear_course_nj, R.id.linear_course_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.linear_course_content:
                // The current text is passed as the starting value. The edited result returns
                // through the "event_course_input_content" event, not through an activity result.
                Intent intent1 = new Intent(this, UserInputActivity.class);
                intent1.putExtra("type", "授课内容");
                intent1.putExtra("data", textContent.getText().toString());
                startActivity(intent1);
                break;
            case R.id.linear_course_dz:
                // The result returns through the "event_course_input_dz" event, which fills both
                // the text and the tag of textDz.
                Intent intent = new Intent(this, UserInputActivity.class);
                intent.putExtra("type", "授课地址");
                intent.putExtra("data", textDz.getText().toString());
                startActivity(intent);
                break;

            case R.id.linear_course_nj:

                GetPopNj();
                break;

            case R.id.linear_course_sub:
                GetPopData();
                break;
            case R.id.linear_course_time:
                showTimeSelect();
                break;
        }
    }

    public void showTimeSelect() {
        // Each picked time is appended to times and the rows are rebuilt. The selectable range
        // runs from the current time, formatted as "yyyy-MM-dd HH:mm", to the fixed end string.
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                times.add(time);
                setTime();

            }
        }, IUtil.getTimes("yyyy-MM-dd HH:mm"), "2060-1-1 00:00");
        timeSelector.show();
    }

    private void setTime() {
        // Builds a fresh TimeBean list from times on every call, so row i always shows times[i];
        // for example, three picked times give rows 0, 1 and 2 in pick order.
        ArrayList<TimeBean> timeBeans = new ArrayList<>();
        for (String time : times) {
            TimeBean timeBean = new TimeBean();
            timeBean.setTime(time);
            timeBeans.add(timeBean);
        }
        adapter.setData(timeBeans);
    }

    public void GetPopNj() {
        // Fetches the grade list. On a non-"200" status, or on failure, the server message is
        // shown in a toast and nothing changes.
        httpContrller.GetClass(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(AddCourseActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    // A TypeToken is needed because Gson cannot recover the element type of a
                    // generic List at run time.
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    List<CoursesModle> PcouresesModleList = gson.fromJson(data, type);
                    DialogUtils utils = new DialogUtils();
                    utils.PopNj(AddCourseActivity.this, PcouresesModleList, new DialogUtils.NjDialogLinsner() {
                        @Override
                        public void click(CoursesModle modle) {
                            textNj.setText(modle.getName());
                            // The grade id is kept in the tag, because the submit paths send the
                            // tag rather than the shown name.
                            textNj.setTag(modle.getId());
                        }
                    });
                } else {
                    MyWidget.showToast(AddCourseActivity.this, msg, 1000);
                }
            }
        });
    }

    public void GetPopData() {
        // Fetches the subject list, parses it the same way as the grade list, and opens the
        // subject dialog through initPop.
        httpContrller.GetCourses(new BaseHttpUtil.HttpCallBack() {

            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(AddCourseActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    List<CoursesModle> PcouresesModleList = gson.fromJson(data, type);
                    initPop(IUtil.bindDrawable(PcouresesModleList, AddCourseActivity.this));
                } else {
                    MyWidget.showToast(AddCourseActivity.this, msg, 1000);
                }
            }
        });
    }


    public void initPop(List<CoursesModle> coursesModleList) {
        // The click callback reads the coursesModle field, which onPopOk fills from the
        // "event_user_ok" event. If that field is still null, the label is left unchanged.
        DialogUtils.popCourses(AddCourseActivity.this, coursesModleList, "user", new DialogUtils.CourseDialogLinsner() {
            @Override
            public void click() {
                if (coursesModle != null) {
                    textSub.setText(coursesModle.getName());
                    textSub.setTag(coursesModle.getId());

                }

            }
        });
    }

    @OnEvent(name = "event_user_ok")
    public boolean onPopOk(CoursesModle coursesModle) {
        this.coursesModle = coursesModle;
        return false;
    }


    @OnEvent(name = "event_course_input_dz")
    public boolean event_course_input_dz(String dz) {
        textDz.setText(dz);
        textDz.setTag(dz);
        return false;
    }

    @OnEvent(name = "event_course_input_content")
    public boolean event_course_input_content(String content) {
        // addCourse sends this tag as "content", while editLesson reads the displayed text
        // instead.
        textContent.setText(content);
        textContent.setTag(content);

        return false;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Event handlers are registered in onResume and removed here, so the named events reach
        // this activity only between those two calls.
        EventInjectUtil.unInject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventInjectUtil.inject(this);
    }


    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        // Routes by the mode read in init: UPDATE edits the existing record and every other mode
        // adds a new one.
        if (type == UPDATE) {

            editLesson();
        } else {

            addCourse();
        }

    }

    private void editLesson() {

        // In edit mode this check normally passes, because setData has already created
        // coursesModle.
        if (coursesModle == null) {
            MyWidget.showToast(this, "请选择添加的课程", 1);
        } else {
            if (userModle == null) {
                MyWidget.showToast(this, "登陆失效", 1);
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    // The body carries the record id from courseBean plus the current form values.
                    // Grade comes from the tag, address and content from the shown text, and times
                    // are joined with commas by IUtil.
                    jsonObject.put("token", userModle.getToken())
                            .put("id", courseBean.getId())
                            .put("course", coursesModle.getId())
                            .put("grade", textNj.getTag())
                            .put("address", textDz.getText().toString())
                            .put("class_time", IUtil.arrayToStrWithComma(times))
                            .put("period", editCoursePeriod.getText().toString())
                            .put("content", textContent.getText().toString())
                            .put("price", editCourseMoney.getText().toString());
                    httpContrller.editLesson(jsonObject, new BaseHttpUtil.HttpCallBack() {
                        @Override
                        public void onFailure(Throwable throwable, String s) {

                            MyWidget.showToast(AddCourseActivity.this, s, 1000);
                        }

                        @Override
                        public void onSuccess(String data, String msg, String status) {

                            if ("200".equals(status)) {
                                // The activity is closed only on status "200"; any other status
                                // keeps the form open and shows the server message.
                                finish();
                                MyWidget.showToast(AddCourseActivity.this, "修改成功", 1000);
                            } else {
                                MyWidget.showToast(AddCourseActivity.this, msg, 1000);

                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void addCourse() {

        if (coursesModle == null) {
            MyWidget.showToast(this, "请选择添加的课程", 1);
        } else {
            if (userModle == null) {
                MyWidget.showToast(this, "登陆失效", 1);
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    // Unlike editLesson, address and content are read from the view tags, which
                    // only the input events set. On Android, JSONObject.put with a null value
                    // drops that key.
                    jsonObject.put("token", userModle.getToken())
                            .put("course", coursesModle.getId())
                            .put("grade", textNj.getTag())
                            .put("address", (String) textDz.getTag())
                            .put("class_time", IUtil.arrayToStrWithComma(times))
                            .put("period", editCoursePeriod.getText().toString())
                            .put("content", textContent.getTag())
                            .put("price", editCourseMoney.getText().toString());
                    // Same response handling as editLesson: close on "200", otherwise toast the
                    // message and keep the form open.
                    httpContrller.addLesson(jsonObject, new BaseHttpUtil.HttpCallBack() {
                        @Override
                        public void onFailure(Throwable throwable, String s) {

                            MyWidget.showToast(AddCourseActivity.this, s, 1000);
                        }

                        @Override
                        public void onSuccess(String data, String msg, String status) {

                            if ("200".equals(status)) {
                                finish();
                                MyWidget.showToast(AddCourseActivity.this, "添加成功", 1000);
                            } else {
                                MyWidget.showToast(AddCourseActivity.this, msg, 1000);

                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void verifyParmes() {
        int money = Integer.parseInt(editCourseMoney.getText().toString());
        if (money < 0) {
            MyWidget.showToast(this, "请输入价格", 0);
        } else {
            String time = IUtil.arrayToStrWithComma(times);
            if (TextUtils.isEmpty(time)) {
                MyWidget.showToast(this, "请选择时间", 0);
            }
        }

    }


    /**
     * Shows one row per picked time with a delete button. mData is replaced on every setTime call
     * so that it stays aligned with the outer times list.
     */
    public class TimeAdapter extends BaseAdapter {
        private ArrayList<TimeBean> mData = new ArrayList<TimeBean>();
        private LayoutInflater mInflater = getLayoutInflater();

        @Override
        public int getCount() {
            // The null check keeps getCount at 0 if setData is ever handed null.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so the height helper
            // can call getView with a null view and still measure a real row.
            View itemView = mInflater.inflate(R.layout.item_time, null);
            TextView text_item_time = (TextView) itemView.findViewById(R.id.text_item_time);
            text_item_time.setText(mData.get(position).getTime());
            TextView delete = (TextView) itemView.findViewById(R.id.delete);

            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The same index is removed from both lists. For example, deleting row 1 of
                    // three removes the second time from each list, leaving two rows still aligned
                    // with times.
                    mData.remove(position);
                    times.remove(position);
                    notifyDataSetChanged();
                    // The list is resized after every deletion because its height is fixed from
                    // the row count.
                    setListViewHeightBasedOnChildren(mListView);
                }
            });

            return itemView;
        }

        public void setData(ArrayList<TimeBean> data) {
            // Replaces the list reference rather than copying it, then resizes the ListView to fit
            // the new row count.
            mData = data;
            notifyDataSetChanged();
            setListViewHeightBasedOnChildren(mListView);
        }
    }

    /**
     * Gives the ListView a fixed height that fits every row, so all rows show without the list
     * scrolling on its own. It returns early when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // For example, three rows measuring 100 px each with a 2 px divider give 300 + 2 × 2 = 304
        // px.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 means MeasureSpec.UNSPECIFIED with size 0, so each row reports its
            // natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With zero rows there is no divider, so the height is 0 and not -1 (MATCH_PARENT).
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
