/*
 * Shows the user's wallet entries as a paged XListView. onCreate wires the adapter,
 * pull-to-refresh, load-more and an idle-scroll trigger, then requests page 1. getMoneyList sends
 * the token, page and page_num and either replaces or appends the parsed entries in the adapter.
 * Refresh resets page to 1 and clears the list; load-more and reaching the bottom both advance
 * page and append. Tapping an entry whose type is not "0" opens WalketMsgActivity with that
 * entry's id.
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.adapter.WalketDetailAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.modle.WalketDetialBean;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalketDetailActivity extends Activity implements XListView.IXListViewListener{

    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.list_walket_detail)
    XListView listWalketDetail;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;

    private HttpContrller httpContrller;
    //上拉加载的当前页数和显示的数量
    private int page = 1;
    /**
     * Page size sent as page_num and also used to guess whether another page exists.
     */
    private int pageNum = 10;



    private List<WalketDetialBean> walketDetialBeans;
    private WalketDetailAdapter adapter;
    private UserModle userModle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_walket_detail);
        ButterKnife.bind(this);
        tvMatterTitle.setText("钱包明细");
        httpContrller = new HttpContrller(this);
        userModle = (UserModle) IUtil.readObject(this,"user");
        adapter = new WalketDetailAdapter(WalketDetailActivity.this);
        listWalketDetail.setXListViewListener(this);
        listWalketDetail.setPullRefreshEnable(true);
        listWalketDetail.setPullLoadEnable(true);
        listWalketDetail.setAdapter(adapter);

        listWalketDetail.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll state 0 is AbsListView's idle state, so loading is checked only once
                // scrolling stops.
                switch (scrollState){
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Loads more only when the last row is visible and the row count is a
                        // multiple of pageNum. With 20 rows and pageNum 10 it requests the next
                        // page; with 17 rows the last page was short, so nothing is requested.
                        if(listWalketDetail.getLastVisiblePosition()==
                                (listWalketDetail.getCount() - 1) && listWalketDetail.getCount()%pageNum==0){
                            //到达最后一个item是触发自动加载下一页的代码：
                            page = page+1;
                            getMoneyList(false);
                        }
                        break;
                }
            }

            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        listWalketDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's entry from all loaded pages; entries of type "0" do nothing when
                // tapped.
                WalketDetialBean bean = (WalketDetialBean) parent.getItemAtPosition(position);
                if("0".equals(bean.getType())){
                }else{
                    Intent intent = new Intent(WalketDetailActivity.this,WalketMsgActivity.class);
                    intent.putExtra("id",bean.getId());
                    startActivity(intent);
                }

            }
        });
        // The first load passes true so the adapter starts from an empty list.
        getMoneyList(true);



    }

    public void getMoneyList(boolean isclear){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token",userModle.getToken());
            jsonObject.put("page",page);
            jsonObject.put("page_num",pageNum);
            httpContrller.getMoneyList(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg, String status) {
                    if("200".equals(status)){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<WalketDetialBean>>(){}.getType();
                        // Holds only the entries from the latest successful response, not
                        // everything the adapter shows.
                        walketDetialBeans = gson.fromJson(data,type);

                        // true for the first load and refresh (replace the list), false for paging
                        // (append a page).
                        if(isclear){
                            adapter.clearData();
                            adapter.addData(walketDetialBeans);
                        }else{
                            adapter.addData(walketDetialBeans);
                        }
                    }


                }

                @Override
                public void onFailure(Throwable throwable, String message) {
                    // A failed page is asked for again by the next load-more.
                    if(!isclear){
                        page = page-1;
                    }
                    MyWidget.showToast(WalketDetailActivity.this,message,1000);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }

    /***********************************xlistview下拉刷新***********************************************/

    @Override
    public void onRefresh() {
        page = 1;
        getMoneyList(true);
    // loadComplete is called as soon as getMoneyList returns, not from the response callback, so
    // the indicators stop before the data arrives.
    loadComplete();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the request asks for the next page.
        page = page+1;
        getMoneyList(false);
        loadComplete();
    }

    private void loadComplete() {
        listWalketDetail.stopRefresh();
        listWalketDetail.stopLoadMore();
        // Stops both the refresh and load-more indicators and stamps the header with the time from
        // IUtil.getTimes.
        listWalketDetail.setRefreshTime(IUtil.getTimes());
    }
}
