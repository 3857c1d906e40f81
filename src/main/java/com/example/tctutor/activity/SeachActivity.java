/*
 * Shows a paged, pull-to-refresh search list. Users whose stored is_tutor is "0" search tutors
 * through GetSearchList, and all others search students through GetStudents; both fill the same
 * SearchListAdapter of ToutorModle rows. The page number pno and the append flag ListType are set
 * by the search, refresh and load-more triggers and read again in the asynchronous callbacks. The
 * course and grade filters from the intent are sent only until the first reply with code "200".
 * Tapping a row opens DetailsActivity with that row's id.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.adapter.SearchListAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.ToutorModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONObject;

public class SeachActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.xlistview)
    XListView xlistview;
    @BindView(R.id.bt_seach)
    Button btSeach;
    /**
     * Page numbers start at 1. size is sent as page_num, so each request asks for 20 rows.
     */
    private int pno = 1;
    public int size = 20;
    /**
     * false means the reply to the next request replaces the list, and true means it is appended
     * as a further page.
     */
    boolean ListType = false;
    /**
     * Holds the most recently parsed page, which is replaced on each successful reply.
     */
    ArrayList<ToutorModle> texts = new ArrayList<>();
    SearchListAdapter searchListAdapter;
    HttpContrller httpContrller;
    /**
     * kmID and njID come from the intent and are set to null after the first "200" reply, so later
     * requests drop those filters.
     */
    String kmID, njID, keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, because it touches bound views. The first request uses the
     * intent's keyword, which is placed in the search box first.
     */
    public void init() {
        Intent intent = getIntent();
        kmID = intent.getStringExtra("kmID");
        njID = intent.getStringExtra("njID");
        keyword = intent.getStringExtra("keyword");
        edt_search.setText(keyword);
        tvMatterTitle.setText("搜索列表");
        httpContrller = new HttpContrller(this);
        xlistview.setOnItemClickListener(this);
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        //读取保存的用户信息
        UserModle userModle = (UserModle) IUtil.readObject(this, "user");
        //is_tutor 0是家长 1是导师
        if (userModle.getIs_tutor().equals("0")) {
            //如果是家长用户用这个接口搜索老师
            GetTutor();
            edt_search.setHint("搜索老师/科目/年级/特点");
        } else {
            edt_search.setHint("搜索学生名/科目/年级/特点");
            //如果是导师用户用这个接口搜索学生
            GetStudents();
        }

    }

    @OnClick(R.id.btn_matter_back)
    public void GoBack() {
        finish();
    }

    @OnClick(R.id.img_close)
    public void clear() {
        edt_search.setText("");
    }

    @OnClick(R.id.bt_seach)
    public void onSearch() {
        // The search button starts over at page 1 in replace mode and sends whatever text is
        // currently in the search box.
        pno = 1;
        ListType = false;
        //同上
        UserModle userModle = (UserModle) IUtil.readObject(this, "user");
        if (userModle.getIs_tutor().equals("0")) {
            GetTutor();
        } else {
            GetStudents();
        }
    }

    private void GetTutor() {
        // If a put throws, the trace is printed and the request still goes out with the keys that
        // were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            // With Android's JSONObject, putting a null value removes the key. Once kmID and njID
            // are null, "course" and "grade" are left out of the request entirely.
            jsonObject.put("token", IUtil.token)
                    .put("type", "1")
                    .put("area_type", "1")
                    .put("page", pno)
                    .put("page_num", size)
                    .put("keyword", edt_search.getText().toString())
                    .put("course", kmID)
                    .put("grade", njID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback may run after the user has refreshed or loaded more, so it keeps the
        // ListType of this request and reads pno at arrival time.
        final boolean append = ListType;
        httpContrller.GetSearchList(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                // A failed load-more asks for the same page next time.
                if (append) {
                    pno--;
                }
                MyWidget.showToast(SeachActivity.this, strMsg, 1000);
            }

            @Override
            public void onSuccess(String t, String strMsg, String strNo) {
                if ("200".equals(strNo)) {
                    // "[]" is an empty page. Example: load-more raises pno to 3, page 3 comes back
                    // empty and pno drops back to 2, so the next load-more asks for page 3 again.
                    // In replace mode the existing rows are cleared instead.
                    if (t.equals("[]")) {
                        if (append) {
                            pno--;
                        } else if (searchListAdapter != null) {
                            searchListAdapter.clear();
                            searchListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ToutorModle>>() {
                        }.getType();
                        if (!append) {
                            texts.clear();
                        }
                        texts = gson.fromJson(t, type);
                        // Append mode adds to an existing adapter. Replace mode resets the
                        // adapter's list. The first non-empty page creates the adapter and
                        // attaches it to the list.
                        if (append && searchListAdapter != null) {
                            // Without an adapter (page 1 failed or came back empty) the rows
                            // start the list below.
                            searchListAdapter.addList(texts);
                            searchListAdapter.notifyDataSetChanged();
                        } else if (searchListAdapter != null) {
                            searchListAdapter.clear();
                            searchListAdapter.setList(texts);
                            searchListAdapter.notifyDataSetChanged();
                        } else {
                            searchListAdapter = new SearchListAdapter(SeachActivity.this, texts);
                            xlistview.setAdapter(searchListAdapter);
                        }
                    }
                    // The filters are dropped after any "200" reply, including an empty one.
                    kmID = null;
                    njID = null;
                } else {
                    // A non-"200" code is treated like a failure: a load-more gives its page
                    // number back and the server message is shown.
                    if (append) {
                        pno--;
                    }
                    MyWidget.showToast(SeachActivity.this, strMsg, 1000);
                }
            }
        });
    }
//导师用户搜索学生。

    private void GetStudents() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", IUtil.token)
                    .put("type", "1")
                    .put("page", pno)
                    .put("page_num", size)
                    .put("keyword", edt_search.getText().toString())
                    .put("course", kmID)
                    .put("grade", njID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean append = ListType;
        httpContrller.GetStudents(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                // A failed load-more asks for the same page next time.
                if (append) {
                    pno--;
                }
                MyWidget.showToast(SeachActivity.this, strMsg, 1000);
            }

            @Override
            public void onSuccess(String t, String strMsg, String strNo) {
                if ("200".equals(strNo)) {
                    if (t.equals("[]")) {
                        if (append) {
                            pno--;
                        } else if (searchListAdapter != null) {
                            searchListAdapter.clear();
                            searchListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ToutorModle>>() {
                        }.getType();
                        if (!append) {
                            texts.clear();
                        }
                        texts = gson.fromJson(t, type);
                        if (append && searchListAdapter != null) {
                            searchListAdapter.addList(texts);
                            searchListAdapter.notifyDataSetChanged();
                        } else if (searchListAdapter != null) {
                            searchListAdapter.clear();
                            searchListAdapter.setList(texts);
                            searchListAdapter.notifyDataSetChanged();
                        } else {
                            searchListAdapter = new SearchListAdapter(SeachActivity.this, texts);
                            xlistview.setAdapter(searchListAdapter);
                        }
                    }
                    kmID = null;
                    njID = null;
                } else {
                    if (append) {
                        pno--;
                    }
                    MyWidget.showToast(SeachActivity.this, strMsg, 1000);
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DetailsActivity.class);
        // Subtracts one from the list position to index the adapter's list, so position 1 maps to
        // the first row.
        intent.putExtra("id", searchListAdapter.getList().get(position - 1).getId());
        startActivity(intent);
    }

    /**
     * Called right after a request is started, so the refresh and load-more indicators stop
     * without waiting for the reply. The refresh time label is also updated.
     */
    private void loadComplete() {
        xlistview.stopRefresh();
        xlistview.stopLoadMore();
        xlistview.setRefreshTime(IUtil.getTimes());
    }

    @Override
    public void onRefresh() {
        // A pull-refresh resets to page 1 in replace mode, with the same role check as onSearch.
        pno = 1;
        ListType = false;
        UserModle userModle = (UserModle) IUtil.readObject(this, "user");
        if (userModle.getIs_tutor().equals("0")) {
            GetTutor();
        } else {
            GetStudents();
        }

        loadComplete();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and an empty or failed reply undoes the
        // increase.
        pno++;
        // Makes the callback add the reply to the existing rows instead of replacing them.
        ListType = true;
        UserModle userModle = (UserModle) IUtil.readObject(this, "user");
        if (userModle.getIs_tutor().equals("0")) {
            GetTutor();
        } else {
            GetStudents();

        }
        loadComplete();
    }

}
