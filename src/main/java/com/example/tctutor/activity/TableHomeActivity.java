/*
 * The home screen for both user roles, chosen by the saved user's is_tutor flag. Each onResume
 * sets role-specific labels, then runs a chain of requests: banner (GetPicList), then courses
 * (GetCourses), then the subject grid (bindImag) and the tutor list (setList, GetTutor). The list
 * header holds two pickers and a search button. The subject picker is a popup, and its choice
 * arrives through an event handler. The grade picker is a popup of tags. The search button reads
 * both choices from the PopCoursesModle and NjCouresesModle fields. The fields pno and ListType
 * link onRefresh and onLoadMore to GetTutor. init also starts a one-off location report.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.adapter.HomeListAdapter;
import com.example.tctutor.adapter.PopGridViewAdapter;
import com.example.tctutor.adapter.SubGridViewAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.CoursesModle;
import com.example.tctutor.modle.InformaintionModle;
import com.example.tctutor.modle.LocationModle;
import com.example.tctutor.modle.ToutorModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaiduMapUtilByRacer;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.ImageCycleView;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.zaaach.citypicker.CityPickerActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import org.json.JSONObject;

/**
 * The activity registers itself in init as the XListView's refresh and load-more listener and as
 * its row click listener.
 */
public class TableHomeActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private RecyclerView subGridView;
    private RecyclerView popGridView;
    private SubGridViewAdapter recyclerGridViewAdapter;
    private PopGridViewAdapter PopGridViewAdapter;
    /**
     * Screen width in pixels. It is read once in init and used only to size the banner.
     */
    private float width;

    private LinearLayout relayout;//listview头布局
    @InjectView(id = R.id.home_list)
    XListView homeList;

    private HomeListAdapter homeListAdapter;
    private ImageCycleView mAdView;
    TextView tv_km, tv_nj;
    LinearLayout linear_1, layout_nj;
    TextView tv_find_name, tv_city;
    /**
     * Tutor rows from the last parsed reply. After a load-more this holds only the newest page,
     * because GetTutor replaces the reference, while the adapter keeps the rows it was given.
     */
    ArrayList<ToutorModle> texts = new ArrayList<>();
    /**
     * Banner image URLs, built in the same order as List, so a banner position also indexes List.
     */
    ArrayList<String> mImageUrl = new ArrayList<>();

    HttpContrller httpContrller;

    /**
     * Replaced, not refilled, by each successful GetCourses reply.
     */
    List<CoursesModle> coursesModleList = new ArrayList<>();
    /**
     * Banner items. onImageClick reads the jump URL and title from this list by position.
     */
    List<InformaintionModle> List = new ArrayList<>();
    /**
     * Chosen subject. It is set only by onPopDailogOk and read by the subject popup's done button
     * and by the search button. It stays set until another event replaces it.
     */
    CoursesModle PopCoursesModle;
    /**
     * Chosen grade. It is set only by the grade popup's done button and read by the search button.
     */
    CoursesModle NjCouresesModle;
    /**
     * Decides what the subject popup's done button does. false writes the name into tv_km; true
     * opens the search screen directly. The linear_1 click sets it false, and the event with flag
     * "1" sets it true.
     */
    boolean isOK = false;
    /**
     * Page number sent with the tutor request. Resume and refresh reset it to 1, load-more adds
     * one, and an empty or failed load-more takes that one back.
     */
    private int pno = 1;
    /**
     * Rows per page, sent as page_num.
     */
    public int size = 3;
    private TextView edt_search;
    Button head_btn_search;
    /**
     * Text of the grade tag tapped last. It is kept across popups, so pressing done without a new
     * tap matches the earlier name again.
     */
    String TypeName = "";
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * false makes the next tutor reply replace the list (refresh or resume); true makes it append
     * (load-more).
     */
    boolean ListType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_table_home);
        // init runs after the layout is set, because it inflates the header, wires every click
        // handler and starts the location request.
        init();
    }

    /**
     * Lays the subject tiles out five to a row. It is called only from bindImag once ten tiles are
     * ready, and each call replaces the grid's adapter.
     */
    private void initSub(final List<CoursesModle> coursesModleList)
    {

        GridLayoutManager mgr = new GridLayoutManager(this, 5);
        subGridView.setLayoutManager(mgr);

        recyclerGridViewAdapter = new SubGridViewAdapter(this,coursesModleList);
        subGridView.setAdapter(recyclerGridViewAdapter);
    }



    /**
     * Builds and shows the subject popup from scratch on every call, with a new layout, grid and
     * adapter. The only choice that outlives the popup is the PopCoursesModle field.
     */
    public void initPop(final List<CoursesModle> coursesModleList)
    {
        final LinearLayout poplayout=(LinearLayout) View.inflate(this,R.layout.layout_pop,null);

        popGridView=(RecyclerView)poplayout.findViewById(R.id.sub_grid_recycler);
        final TextView quxiao=(TextView) poplayout.findViewById(R.id.tv_quxiao);
        final TextView tv_wancheng=(TextView) poplayout.findViewById(R.id.tv_wancheng);
        GridLayoutManager mgr = new GridLayoutManager(this, 5);
        popGridView.setLayoutManager(mgr);


        PopGridViewAdapter = new PopGridViewAdapter(this,coursesModleList,"home");
        popGridView.setAdapter(PopGridViewAdapter);



        // The same builder shows the popup and is later used by both buttons to dismiss it.
        final PopWindow.Builder pop = new PopWindow.Builder(this);
        pop.setStyle(PopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("选项"))
                .setView(poplayout)
                .show();
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no subject has come through the event yet, done only closes the popup.
                if (PopCoursesModle!=null)
                {
                    // For example, after a linear_1 tap (isOK false), done puts the subject name
                    // into tv_km. After event flag "1" (isOK true), done opens SeachActivity with
                    // that subject's id and name instead.
                    if (isOK==false)
                    {
                        tv_km.setText(PopCoursesModle.getName());
                    }else{
                        Intent intent=new Intent(TableHomeActivity.this,SeachActivity.class);
                        intent.putExtra("kmID",PopCoursesModle!=null?PopCoursesModle.getId(): null);
                        intent.putExtra("keyword",PopCoursesModle.getName());
                        startActivity(intent);
                    }
                }

                pop.dismiss();
            }
        });



    }


    /**
     * Called from the GetPicList success path. On "200" it parses the courses, builds the subject
     * grid and then loads the list through setList. Any other code or an HTTP failure only shows
     * the message, and the list is not reloaded.
     */
    public void GetCourses()
    {
        httpContrller.GetCourses(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                //http 的请求错误
                MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
            }

            @Override
            public void onSuccess(String data, String strMsg, String strRst) {
                if("200".equals(strRst)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    coursesModleList.clear();
                    coursesModleList = gson.fromJson(data, type);
                    bindImag(coursesModleList);
                    setList();
                }else{
                    MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
                }

            }
        });
    }

    /**
     * Fetches the course list again each time the subject popup is requested, instead of reusing
     * coursesModleList. The result goes through IUtil.bindDrawable into initPop, so the popup
     * appears only after a "200" reply.
     */
    public void GetPopData()
    {
        httpContrller.GetCourses(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                //http 的请求错误
                MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
            }

            @Override
            public void onSuccess(String data, String strMsg, String strRst) {
                if("200".equals(strRst)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    List<CoursesModle> PcouresesModleList = gson.fromJson(data, type);
                    initPop(IUtil.bindDrawable(PcouresesModleList, TableHomeActivity.this));
                }else{
                    MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
                }
            }
        });
    }

    /**
     * Fetches the grade list and sorts it into three tag groups by name. It fills one tag layout
     * per group and shows them in a popup. The done button maps the tapped name back to its model.
     */
    public void GetPopNj()
    {
        httpContrller.GetClass(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                //http 的请求错误
                MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
            }

            @Override
            public void onSuccess(String data, String strMsg, String strRst) {
                if("200".equals(strRst)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    final List<CoursesModle> PcouresesModleList = gson.fromJson(data, type);
                    List<CoursesModle> xiaoxueList = new ArrayList<>();
                    List<CoursesModle> chuzhongList = new ArrayList<>();
                    List<CoursesModle> gaozhongList = new ArrayList<>();
                    // The tests run in order, so a name containing "年级" lands in the first group
                    // even if it also contains "初" or "高". A name matching none of the three gets
                    // no tag.
                    for (int i = 0; i < PcouresesModleList.size(); i++)
                    {
                        if (PcouresesModleList.get(i).getName().contains("年级"))
                        {
                            xiaoxueList.add(PcouresesModleList.get(i));
                        }else if (PcouresesModleList.get(i).getName().contains("初"))
                        {
                            chuzhongList.add(PcouresesModleList.get(i));
                        }else if (PcouresesModleList.get(i).getName().contains("高"))
                        {
                            gaozhongList.add(PcouresesModleList.get(i));
                        }
                    }

                    LinearLayout poplayout=(LinearLayout) View.inflate(TableHomeActivity.this,R.layout.layout_nj,null);

                    final TextView quxiao=(TextView) poplayout.findViewById(R.id.tv_quxiao);
                    final TextView tv_wancheng=(TextView) poplayout.findViewById(R.id.tv_wancheng);
                    final TagFlowLayout xiaoxue_page_flowlayout =(TagFlowLayout) poplayout.findViewById(R.id.xiaoxue_page_flowlayout);
                    final TagFlowLayout chuzhong_page_flowlayout =(TagFlowLayout) poplayout.findViewById(R.id.chuzhong_page_flowlayout);
                    final TagFlowLayout gaozhong_page_flowlayout =(TagFlowLayout) poplayout.findViewById(R.id.gaozhong_page_flowlayout);

                    // These lists collect every tag view as the flow layouts create it, so any
                    // tag's click handler can reset all three groups.
                    final List<TextView> list1=new ArrayList<>();
                    final List<TextView> list2=new ArrayList<>();
                    final List<TextView> list3=new ArrayList<>();
                    // Names are copied in the group's own order, so tag positions match the group
                    // lists.
                    String[] array1 = new String[xiaoxueList.size()];
                    for (int j=0;j<xiaoxueList.size();j++)
                    {
                        array1[j]=xiaoxueList.get(j).getName();

                    }

                    xiaoxue_page_flowlayout.setAdapter(new TagAdapter<String>(array1)
                    {



                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = new TextView(TableHomeActivity.this);
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextSize(13);
                            tv.setPadding(10,10,10,10);
                            tv.setTextColor(TableHomeActivity.this.getResources().getColor(R.color.black));
                            tv.setBackgroundResource(R.mipmap.bt_option_default);
                            tv.setText(s);
                            tv.setTag(position);
                            // Recording the view here is what lets a click in any group clear this
                            // tag's highlight.
                            list1.add(tv);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Resetting all three groups before highlighting the clicked
                                    // tag keeps at most one tag selected across the three groups.
                                    for (int i=0;i<list1.size();i++)
                                    {
                                        list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i=0;i<list2.size();i++)
                                    {
                                        list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i=0;i<list3.size();i++)
                                    {
                                        list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }

                                    ((TextView)v).setBackgroundResource(R.mipmap.bt_option_selected);
                                    // Only the text is stored; the model is found by name when
                                    // done is pressed.
                                    TypeName=((TextView)v).getText().toString();

                                }
                            });
                            return tv;
                        }
                    });

                    String[] array2 = new String[chuzhongList.size()];
                    for (int j=0;j<chuzhongList.size();j++)
                    {
                        array2[j]=chuzhongList.get(j).getName();

                    }
                    chuzhong_page_flowlayout.setAdapter(new TagAdapter<String>(array2)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = new TextView(TableHomeActivity.this);
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextSize(13);
                            tv.setPadding(10,10,10,10);
                            tv.setTextColor(TableHomeActivity.this.getResources().getColor(R.color.black));
                            tv.setBackgroundResource(R.mipmap.bt_option_default);

                            tv.setText(s);
                            tv.setTag(position);
                            list2.add(tv);

                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i=0;i<list1.size();i++)
                                    {
                                        list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i=0;i<list2.size();i++)
                                    {
                                        list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i=0;i<list3.size();i++)
                                    {
                                        list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    ((TextView)v).setBackgroundResource(R.mipmap.bt_option_selected);
                                    TypeName=((TextView)v).getText().toString();

                                }
                            });

                            return tv;
                        }
                    });

                    String[] array3 = new String[gaozhongList.size()];
                    for (int j=0;j<gaozhongList.size();j++)
                    {
                        array3[j]=gaozhongList.get(j).getName();

                    }

                    gaozhong_page_flowlayout.setAdapter(new TagAdapter<String>(array3)
                    {

                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = new TextView(TableHomeActivity.this);
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextSize(13);
                            tv.setPadding(10,10,10,10);
                            tv.setTextColor(TableHomeActivity.this.getResources().getColor(R.color.black));
                            tv.setBackgroundResource(R.mipmap.bt_option_default);
                            tv.setText(s);
                            tv.setTag(position);
                             list3.add(tv);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i=0;i<list1.size();i++)
                                    {
                                        list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i=0;i<list2.size();i++)
                                    {
                                        list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i=0;i<list3.size();i++)
                                    {
                                        list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    ((TextView)v).setBackgroundResource(R.mipmap.bt_option_selected);
                                    TypeName=((TextView)v).getText().toString();

                                }
                            });
                            return tv;
                        }
                    });

                    final PopWindow.Builder pop = new PopWindow.Builder(TableHomeActivity.this);
                    pop.setStyle(PopWindow.PopWindowStyle.PopUp)
                            .addItemAction(new PopItemAction("选项"))
                            .setView(poplayout)
                            .show();
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                    tv_wancheng.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Matching is by exact name over the whole grade list, and the last
                            // match wins if names repeat. If nothing matches, for example when
                            // TypeName is still "", NjCouresesModle keeps its previous value.
                            for (int j = 0; j < PcouresesModleList.size(); j++) {
                                if (PcouresesModleList.get(j).getName().equals(TypeName))
                                {
                                    NjCouresesModle = PcouresesModleList.get(j);
                                }
                            }
                            // When no grade has ever been chosen, tv_nj is left unchanged.
                            if (NjCouresesModle != null) {
                                tv_nj.setText(NjCouresesModle.getName());
                            }
                            pop.dismiss();
                        }
                    });
                }else{
                    MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
                }

            }
        });

    }


    /**
     * Walks the courses in reply order and gives ids "1" to "9" their subject icon; any other id
     * is passed over. A repeated id is added again, so duplicates count towards the nine.
     */
    public void bindImag(List<CoursesModle> coursesModleList) {
        List<CoursesModle> subCourses = new ArrayList<>();
        for (int i=0;i<coursesModleList.size();i++)
        {
            // The switch compares the string id, so an id such as "01" matches no case.
            switch (coursesModleList.get(i).getId())
            {
                case "1":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects_chinese));
                    subCourses.add(coursesModleList.get(i));
                    break;
                case "2":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects__math));
                    subCourses.add(coursesModleList.get(i));
                    break;
                case "3":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects_english));
                    subCourses.add(coursesModleList.get(i));
                    break;
                case "4":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects_physical));
                    subCourses.add(coursesModleList.get(i));
                    break;
                case "5":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects_chemical));
                    subCourses.add(coursesModleList.get(i));
                    break;
                case "6":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects_political));
                    subCourses.add(coursesModleList.get(i));
                    break;
                case "7":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects_history));
                    subCourses.add(coursesModleList.get(i));
                    break;
                case "8":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects_biological));
                    subCourses.add(coursesModleList.get(i));
                    break;
                case "9":
                    coursesModleList.get(i).setImgID(getResources().getDrawable(R.mipmap.subjects_geographic));
                      subCourses.add(coursesModleList.get(i));
                    break;
            }
            // Only ids "1" to "9" get an icon and join subCourses. Once nine have matched, a "更多" tile
            // is added, giving ten tiles, which fill two rows of the five-column grid. If fewer
            // than nine ids match, initSub is never called and the subject grid stays empty.
            if (subCourses.size()==9)
            {
                CoursesModle coursesModle = new CoursesModle();
                coursesModle.setImgID(getResources().getDrawable(R.mipmap.subjects_more));
                coursesModle.setName("更多");
                subCourses.add(coursesModle);
                initSub(subCourses);
                break;
            }

        }

    }
    /**
     * Handler for "event_popdialog". Only flag "1" acts: it sets isOK so the popup's done button
     * opens the search, then fetches and shows the subject popup. It returns false in every case.
     */
    @OnEvent(name = "event_popdialog")
    public boolean onPopDailog(  String flag) {
        if (flag.equals("1")) {
            isOK = true;
            GetPopData();
        }
        return false;
    }

    /**
     * Handler for "event_popdialog_ok". It stores the subject carried by the event; nothing on
     * screen changes until the popup's done button is pressed.
     */
    @OnEvent(name = "event_popdialog_ok")
    public boolean onPopDailogOk( CoursesModle coursesModle) {
        PopCoursesModle = coursesModle;
        return false;
    }

    /**
     * Labels are chosen by role on every resume, so a changed saved user shows up without
     * recreating the activity.
     */
    @Override
    protected void onResume() {
        //判断是家长端还是老师端
        if (((UserModle) IUtil.readObject(this, "user")).getIs_tutor().equals("0"))
        {
            head_btn_search.setText("找老师");
            edt_search.setHint("搜索老师/科目/年级/特点");
        }else {
            head_btn_search.setText("找学生");
            edt_search.setHint("搜索学生名/科目/年级/特点");
        }
        if (((UserModle) IUtil.readObject(this, "user")).getIs_tutor().equals("0"))
        {
            tv_find_name.setText("找老师");
        }else {
            tv_find_name.setText("找学生");
        }
        // The reload on return starts again at page 1, as a refresh does.
        pno = 1;
        ListType = false;
        // Starts the banner, courses and list chain again on every return to this screen.
        GetPicList();
        super.onResume();
        // Event handlers are registered here and removed in onStop, so the popup events reach this
        // activity only between these two calls.
        EventInjectUtil.inject(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventInjectUtil.unInject(this);
    }

    /**
     * 设置首页列表
     */
    private void setList() {
        // Pull-to-refresh stays on for both roles; load-more is managed by GetTutor or turned off
        // below.
        homeList.setPullRefreshEnable(true);
        //判断显示家长列表还是老师列表
        if (((UserModle) IUtil.readObject(this, "user")).getIs_tutor().equals("0"))
            GetTutor();
        else {
            // For any role other than "0", no list request is made: the list is emptied, load-more
            // is turned off and an empty adapter is bound.
            texts.clear();
            homeList.setPullLoadEnable(false);

            homeListAdapter = new HomeListAdapter(TableHomeActivity.this, texts);
            homeList.setAdapter(homeListAdapter);
        }
    }

    public void init() {
        httpContrller = new HttpContrller(this);
        // An adapter is bound at once over the empty texts, before any data arrives.
        homeListAdapter = new HomeListAdapter(TableHomeActivity.this, texts);
        homeList.setAdapter(homeListAdapter);
        width = IUtil.getWidthPixels(this);
        relayout = (LinearLayout) View.inflate(this, R.layout.layout_home_head, null);
        subGridView = (RecyclerView) relayout.findViewById(R.id.sub_grid_recycler);
        tv_km = (TextView) relayout.findViewById(R.id.tv_km);
        tv_nj = (TextView) relayout.findViewById(R.id.tv_nj);
        linear_1 = (LinearLayout) relayout.findViewById(R.id.linear_1);
        layout_nj = (LinearLayout) relayout.findViewById(R.id.layout_nj);
        edt_search = (TextView ) relayout.findViewById(R.id.edt_search);
        head_btn_search = (Button) relayout.findViewById(R.id.head_btn_search);
        tv_find_name = (TextView) relayout.findViewById(R.id.tv_find_name);
        tv_city = (TextView) relayout.findViewById(R.id.tv_city);
        mAdView = (ImageCycleView) relayout.findViewById(R.id.ad_view);
        // The banner spans the screen width at a 20:9 ratio. For example, a width of 1080 gives a
        // height of 1080 * 9 / 20 = 486.
        ViewGroup.LayoutParams ps = mAdView.getLayoutParams();
        ps.width = (int) (width);//设置为屏幕宽
        ps.height = (int) (width * 9 / 20);
        mAdView.setLayoutParams(ps);
        homeList.setOnItemClickListener(this);
        homeList.setXListViewListener(this);
        // Removing before adding keeps relayout from being added twice as a header.
        homeList.removeHeaderView(relayout);
        homeList.addHeaderView(relayout);
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(TableHomeActivity.this,SeachActivity.class);
                startActivity(intent);
            }
        });
        layout_nj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grade popup data is fetched on each tap, not cached.
                GetPopNj();
            }
        });
        linear_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets up the subject popup so that done writes into tv_km rather than opening the
                // search.
                isOK=false;
                GetPopData();
            }
        });



        head_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = "";
                // The subject name takes precedence as keyword. With subject "A" and grade "B" the
                // keyword is "A"; with only grade "B" it is "B"; with neither it is "".
                if (PopCoursesModle != null && NjCouresesModle != null) {
                    keyword = PopCoursesModle.getName();
                } else if (PopCoursesModle == null && NjCouresesModle != null) {
                    keyword =  NjCouresesModle.getName();
                } else if (PopCoursesModle != null && NjCouresesModle == null) {
                    keyword = PopCoursesModle.getName();
                }


                Intent intent = new Intent(TableHomeActivity.this, SeachActivity.class);
                // Either id is sent as null when that choice has not been made.
                intent.putExtra("kmID", PopCoursesModle != null ? PopCoursesModle.getId() : null);//科目ID
                intent.putExtra("njID", NjCouresesModle != null ? NjCouresesModle.getId() : null);//年级ID
                intent.putExtra("keyword", keyword);
                startActivity(intent);


            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TableHomeActivity.this, CityPickerActivity.class),
                        REQUEST_CODE_PICK_CITY);
            }
        });
        // Started once per activity creation, not on each resume.
        getLoaction();



    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a city picker result with RESULT_OK and data. It shows the picked name with
        // "市" appended, so "X" becomes "X市".
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String city =  data.getStringExtra("picked_city");
                    tv_city.setText(city+"市");
                }
            }
        }
    }
    /**
     * Requests one page of tutors using pno and size. ListType decides whether the page replaces
     * the list or is appended to it.
     */
    private void GetTutor() {
        JSONObject jsonObject = new JSONObject();
        try {

            //家长获取老师的列表
            jsonObject.put("token", IUtil.token).put("type", "2")
                    .put("area_type", "2").put("page", pno).put("page_num",size);
        } catch (Exception e) {
            // If building the JSON fails, the request is still sent with whatever keys were put
            // before the failure.
            e.printStackTrace();
        }

        httpContrller.GetTutors(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                // A failed load-more asks for the same page next time.
                if (ListType) {
                    pno--;
                }
                MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
            }

            @Override
            public void onSuccess(String data, String strMsg, String strRst) {
                if("200".equals(strRst)){
                    // Only the exact string "[]" counts as an empty page.
                    if (!data.equals("[]"))
                    {
                        // Load-more is switched back on whenever a non-empty page arrives.
                        homeList.setPullLoadEnable(true);

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ToutorModle>>(){
                        }.getType();
                        if(!ListType) {
                            texts.clear();
                        }
                        texts = (ArrayList<ToutorModle>) gson.fromJson(data, type);
                        if (ListType )
                        {
                            // Load-more appends the new page to the adapter's existing rows.
                            homeListAdapter.addList(texts);
                            homeListAdapter.notifyDataSetChanged();

                        }else{
                            // Refresh clears the adapter and gives it the new page. A new adapter
                            // is created only if none exists.
                            if (homeListAdapter!=null) {
                                homeListAdapter.clear();
                                homeListAdapter.setList(texts);
                                homeListAdapter.notifyDataSetChanged();

                            } else {
                                homeListAdapter = new HomeListAdapter(TableHomeActivity.this,
                                        texts);
                                homeList.setAdapter(homeListAdapter);
                            }
                        }
                    }else{
                        // An empty load-more page undoes the increment. For example, pno 2 comes
                        // back "[]", so pno returns to 1 and the next load-more asks for page 2
                        // again.
                        if (ListType )
                        {
                           pno--;
                        }else{
                            // An empty first page empties the list on screen.
                            if (homeListAdapter!=null) {
                                homeListAdapter.clear();
                                homeListAdapter.notifyDataSetChanged();

                            }

                        }
                    }
                }else{
                    // A non-"200" reply to a load-more also asks for the same page next time.
                    if (ListType) {
                        pno--;
                    }
                    MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
                }

            }
        });



    }

    /**
     * 刷新及加载的完成状态
     */
    private void loadComplete() {
        // Ends both the pull-to-refresh and the load-more indicators, whichever one is showing,
        // and stamps the refresh time.
        homeList.stopRefresh();
        homeList.stopLoadMore();
        homeList.setRefreshTime(IUtil.getTimes());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(TableHomeActivity.this, DetailsActivity.class);
        // The code treats position 2 as the first adapter row, so it subtracts 2 to index the
        // adapter's list. The rows before that include the relayout header.
        intent.putExtra("id", homeListAdapter.getList().get(position - 2).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts the whole chain from the banner at page 1 in replace mode.
        pno = 1;
        ListType=false;
        GetPicList();

        // loadComplete is called right after GetPicList returns, not from any of its callbacks.
        loadComplete();
    }

    //只获取老师列表
    @Override
    public void onLoadMore() {
        // Load-more appends the next page. If that page comes back empty or fails, GetTutor steps pno back.
        pno++;
        // Switches GetTutor to append mode for this request.
        ListType = true;
        GetTutor();
        loadComplete();
    }

    //获取头部广告
    public void GetPicList() {
        //判断角色
        String type ;
        // is_tutor "0" asks for banner type "1"; any other value asks for type "2".
        if (((UserModle) IUtil.readObject(this, "user")).getIs_tutor().equals("0"))
            type = "1";
        else
            type = "2";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.GetBanner(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
            }

            @Override
            public void onSuccess(String data, String strMsg, String strRst) {
                if("200".equals(strRst)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<InformaintionModle>>() {
                    }.getType();
                    // Both lists are cleared before the new parse, so banner URLs do not pile up
                    // across reloads.
                    List.clear();
                    mImageUrl.clear();
                    List = gson.fromJson(data, type);
                    // Courses, and through them the tutor list, are requested only after a "200"
                    // banner reply.
                    initCycleView(List);

                    //获取后台课程科目 并且放到初始界面中
                    GetCourses();

                }else{
                    MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
                }

            }
        });


    }

    /**
     * Appends each banner's pic URL in order. mImageUrl is cleared by the caller beforehand, so
     * indexes stay aligned with List.
     */
    private void initCycleView(List<InformaintionModle> infoList) {
        for (int i = 0; i < infoList.size(); i++) {
            mImageUrl.add(infoList.get(i).getPic());
        }
        mAdView.setImageResources(mImageUrl, mAdCycleViewListener);
    }

    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // The tag is cleared first because Glide keeps its own request on the view's tag.
            imageView.setTag(null);
            Glide.with(TableHomeActivity.this).load(imageURL).into(imageView);
        }

        @Override
        public void onImageClick(int position, View imageView) {

            Intent intent = new Intent(TableHomeActivity.this, WebActivity.class);
            // The position indexes List directly; this relies on mImageUrl having been built from
            // List in the same order.
            intent.putExtra("url", List.get(position).getJump());
            intent.putExtra("title", List.get(position).getTitle());
            TableHomeActivity.this.startActivity(intent);
        }
    };


    /**
     * Starts a location request and reports a successful result to the server. While locating, and
     * on failure, nothing is done.
     */
    public void getLoaction()
    {
        //36000是定位间隔
        BaiduMapUtilByRacer.locateByBaiduMap(getApplicationContext(), 36000, new BaiduMapUtilByRacer.LocateListener() {
            @Override
            public void onLocating() {

            }

            @Override
            public void onLocateSucceed(LocationModle locationBean) {
                // The location text joins country, province and city with dashes. For province "P"
                // and city "C" it is "中国-P-C".
                SetLoaction(locationBean.getLatitude(),locationBean.getLongitude(),"中国"+"-"+locationBean.getProvince()+"-"+locationBean.getCity());
            }

            @Override
            public void onLocateFiled() {

            }
        });
    }

    /**
     * Sends the token, coordinates and location text in one request.
     */
    public void SetLoaction(double lat,double lon,String location) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", IUtil.token).put("latitude", lat).put("longitude", lon).put("location", location);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.SetLoaction(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
            }

            @Override
            public void onSuccess(String data, String strMsg, String strRst) {
                if("200".equals(strRst)){
                    // A "200" reply is only logged; other codes and HTTP failures show the message
                    // as a toast.
                    Log.e("SetLocation",strRst);
                }else{
                    MyWidget.showToast(TableHomeActivity.this, strMsg, 1000);
                }
            }
        });
    }
}
