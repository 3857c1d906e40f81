/*
 * Shows a paged list of student records in a pull-to-refresh XListView and opens a detail screen
 * for a tapped row. The list type from the arguments is shifted by 3 before being sent. Refresh or
 * load-more set pno and ListType before GetStudents runs. The SearchListAdapter is created lazily
 * by the first reply that carries rows, so the list has no adapter until then; later replies
 * append to it, replace its rows or clear it. An empty array reply steps pno back for a load-more
 * and empties the list for a refresh.
 */
package com.example.tctutor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.tctutor.R;
import com.example.tctutor.activity.DetailsActivity;
import com.example.tctutor.adapter.SearchListAdapter;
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

public class StudentsFragment extends Fragment implements XListView.IXListViewListener,AdapterView.OnItemClickListener{

    XListView homeList;
    HttpContrller httpContrller;
    SearchListAdapter searchListAdapter;
    int type;
    /**
     * 1-based page sent as "page". onLoadMore raises it before the request, and the callback
     * lowers it when that page is empty, fails or gets a status other than "200".
     */
    private int pno = 1;
    /**
     * Page size sent as "page_num".
     */
    public int size = 10;
    /**
     * When true, the response is treated as load-more and appended. When false, it replaces the
     * list. Set before each request, which keeps its own copy.
     */
    boolean ListType=false;
    /**
     * Holds the most recently parsed page; it is reassigned on each non-empty reply.
     */
    ArrayList<ToutorModle> texts=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_common, container, false);
        // getArguments() is null unless arguments were set, as getFragment does.
        type = getArguments().getInt("type");
        init(view);



        return view;
    }
    public void init(View view){
        httpContrller=new HttpContrller(getActivity());
        homeList=(XListView) view.findViewById(R.id.home_list);

        homeList.setOnItemClickListener(this);
        homeList.setXListViewListener(this);
        homeList.setPullRefreshEnable(true);
        homeList.setPullLoadEnable(true);
        GetStudents();
    }

    private void GetStudents() {
        final boolean append = ListType;
         JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token", IUtil.token)
                    .put("type", String.valueOf(type+3))
                    .put("page",pno)
                    .put("page_num",size);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        httpContrller.GetStudents(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)){
                    // Emptiness is checked against the literal text "[]", so an empty array
                    // written differently, such as with spaces, goes on to be parsed.
                    if (!data.equals("[]")){
                        Gson gson=new Gson();
                        Type type=new TypeToken<List<ToutorModle>>(){}.getType();

                        if (!append){
                            // On a refresh the previous list object is emptied before texts is
                            // pointed at the newly parsed page.
                            texts.clear();
                        }
                        texts=gson.fromJson(data,type);
                        // A load-more appends only when an adapter already exists; otherwise it
                        // falls to the branch below like a refresh.
                        if (append && searchListAdapter!=null){
                            searchListAdapter.addList(texts);
                            searchListAdapter.notifyDataSetChanged();

                        }else {
                            // The adapter is still null until the first non-empty page (a load-more
                            // included), so it is created and attached here.
                            if (searchListAdapter!=null){
                                searchListAdapter.clear();
                                searchListAdapter.setList(texts);
                                searchListAdapter.notifyDataSetChanged();

                            }else {
                                searchListAdapter=new SearchListAdapter(getActivity(),texts);

                                homeList.setAdapter(searchListAdapter);
                            }
                        }

                    }else {
                        if (append){
                            pno--;

                        }else {
                            // An empty refresh clears any existing rows; with no adapter yet there
                            // is nothing to clear.
                            if (searchListAdapter!=null){
                                searchListAdapter.clear();
                                searchListAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                }else {
                    if (append){
                        pno--;
                    }
                    MyWidget.showToast(getActivity(),msg,1000);
                }


            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                if (append){
                    pno--;
                }
                MyWidget.showToast(getActivity(),msg,1000);
            }
        });

    }
    private void loadComplete() {
        homeList.stopRefresh();
        homeList.stopLoadMore();
        homeList.setRefreshTime(IUtil.getTimes());
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(), DetailsActivity.class);
        // Rows exist only once the adapter is set, and the adapter's list is indexed one below the
        // clicked position, so position 1 opens the first record.
        intent.putExtra("id",searchListAdapter.getList().get(position-1).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        pno=1;
        ListType=false;
        GetStudents();
        // loadComplete runs straight after the request is sent rather than from its callback.
        loadComplete();

    }

    @Override
    public void onLoadMore() {
        pno++;
        ListType=true;
        GetStudents();
        loadComplete();


    }
    public static Fragment getFragment(int type){
        StudentsFragment commonFragment=new StudentsFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        commonFragment.setArguments(bundle);


        return commonFragment;
    }

}
