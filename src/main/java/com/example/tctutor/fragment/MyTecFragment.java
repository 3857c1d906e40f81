/*
 * Shows a paged list of tutor records in a pull-to-refresh XListView and opens a detail screen for
 * a tapped row. getFragment stores a type in the arguments, and onCreateView reads it, wires the
 * list to a HomeListAdapter and sends the first request. Refresh and load-more set page and
 * ListType before calling GetTutor. GetTutor's callback then appends to the adapter's rows or
 * replaces them, according to the ListType it captured. The page counter is shared by all requests
 * and is stepped back when a load-more fails or gets a status other than "200".
 */
package com.example.tctutor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.tctutor.R;
import com.example.tctutor.activity.DetailsActivity;
import com.example.tctutor.adapter.HomeListAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.ToutorModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyTecFragment extends Fragment implements XListView.IXListViewListener,AdapterView.OnItemClickListener {


    XListView listViewTec;
    private HttpContrller httpContrller;
    private int type;
    ArrayList<ToutorModle> toutorModles=new ArrayList<>();
    private HomeListAdapter adapter;

    /**
     * 1-based page index sent as "page". Refresh resets it to 1 and each load-more raises it by
     * one before the request, e.g. two load-mores after opening ask for page 3.
     */
    private int page = 1;
    /**
     * Page size sent as "page_num".
     */
    private int pageNum = 10;
    /**
     * Set before each request, which keeps its own copy: when true its response is appended to the
     * adapter, when false it replaces the adapter's contents.
     */
    private boolean ListType;

    public static MyTecFragment getFragment(int type){
        MyTecFragment fragment=new MyTecFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);




        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is null unless arguments were set, as getFragment does; type is sent
        // unchanged as the request's "type".
        type = getArguments().getInt("type");
        httpContrller=new HttpContrller(getActivity());
        View view=inflater.inflate(R.layout.fragment_my_tec, container, false);
        listViewTec = (XListView) view.findViewById(R.id.list_tec);
        listViewTec.setOnItemClickListener(this);
        listViewTec.setXListViewListener(this);
        listViewTec.setPullRefreshEnable(true);
        listViewTec.setPullLoadEnable(true);

        adapter = new HomeListAdapter(getActivity(), toutorModles);
        adapter.setShowTop(false);
        adapter.setShowPhone(false);
        listViewTec.setAdapter(adapter);
        GetTutor();
        return view;

    }
    private void GetTutor()  {
        final boolean append = ListType;
        JSONObject jsonObject=new JSONObject();
        try {
            // IUtil.token is read at request time. A failure while building the JSON is only
            // printed, and the request is still sent with whatever fields were added.
            jsonObject.put("token", IUtil.token)
                    .put("type", type)
                    .put("page", page)
                    .put("page_num", pageNum);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        httpContrller.GetTutors(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg, String status) {
                // Load-more is re-enabled on every reply that reaches onSuccess, whatever its
                // status.
                listViewTec.setPullLoadEnable(true);
                if ("200".equals(status)){
                    Gson gson=new Gson();
                    Type type=new TypeToken<List<ToutorModle>>(){}.getType();
                    // The field toutorModles is reassigned to the parsed list, which is then
                    // handed to the adapter below.
                    toutorModles=gson.fromJson(data,type);
                    if (append){
                        adapter.addList(toutorModles);
                    }else {
                        adapter.clear();
                        adapter.setList(toutorModles);
                    }

                }else {
                    // A status other than "200" shows the server's message for 1000 ms; a load-more
                    // steps the page back so the next one asks for it again.
                    if (append){
                        page--;
                    }
                    MyWidget.showToast(getActivity(),msg,1000);
                }


            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                if (append){
                    page--;
                }
                MyWidget.showToast(getActivity(),msg,1000);
            }
        });
    }

    @Override
    public void onRefresh() {
        page=1;
        ListType=false;
        GetTutor();
        // loadComplete runs right after the request is sent, not from the callback, so the refresh
        // header is stopped before the response arrives.
        loadComplete();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the callbacks lower it again if this load-more
        // fails or returns a status other than "200".
        page++;
        ListType=true;
        GetTutor();
        loadComplete();
    }
    private void loadComplete() {
        listViewTec.stopRefresh();
        listViewTec.stopLoadMore();
        listViewTec.setRefreshTime(IUtil.getTimes());
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent=new Intent(getActivity(), DetailsActivity.class);
        // Clicked positions are one above the adapter's list index, so position 1 opens the first
        // record, and its id is passed as the "id" extra.
        intent.putExtra("id",adapter.getList().get(position-1).getId());
        startActivity(intent);
    }
}
