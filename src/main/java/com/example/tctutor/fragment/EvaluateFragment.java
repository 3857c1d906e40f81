/*
 * Shows a paged list of score entries fetched from the server, with pull-to-refresh and load-more,
 * for the type passed to getFragment. A refresh sets pno to 1 and replaces the rows; a load-more
 * increments pno and appends. The response handler undoes that increment when the page is empty or
 * the request fails. The pull callbacks and GetUserScores share the pno and ListType fields, which
 * GetUserScores reads when it builds each request. Tapping a row opens DetailsActivity with that
 * entry's id.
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
import com.example.tctutor.adapter.UserScoresListAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.ScoresModle;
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

public class EvaluateFragment  extends Fragment implements XListView.IXListViewListener,
		 AdapterView.OnItemClickListener {
	/**
	 * Tab index read from the arguments; GetUserScores sends it plus 2 as the request type.
	 */
	int type;
	UserScoresListAdapter userScoresListAdapter;
	HttpContrller httpContrller;
	XListView homeList;

	/**
	 * One-based page number sent as "page"; size is sent as "page_num".
	 */
	private int pno = 1;
	public int size = 10;
	/**
	 * True for a load-more, so results are appended. False on first load or refresh, so results
	 * replace the list. Set before each request, which keeps its own copy.
	 */
	boolean ListType = false;
	/**
	 * Holds only the most recently parsed page, because every successful non-empty reply reassigns
	 * it.
	 */
	ArrayList<ScoresModle> texts = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_evalute, container,
				false);
		// getArguments() returns null unless the fragment was built through getFragment or given a
		// Bundle, so the fragment must be created that way.
		type = getArguments().getInt("type");
		init(view);
		return view;
	}

	public void init(View view) {
		httpContrller = new HttpContrller(getActivity());
		homeList = (XListView) view.findViewById(R.id.home_list);
		homeList.setOnItemClickListener(this);
		homeList.setXListViewListener(this);
		homeList.setPullRefreshEnable(true);
		// 设置可以加载更多
		homeList.setPullLoadEnable(true);
		GetUserScores();

	}



	private void GetUserScores() {
		// For example, getFragment(0) gives type 0, so the request carries "2", and the adapter
		// also receives 2.
		int userType=type+2;
		final boolean append = ListType;
		JSONObject jsonObject = new JSONObject();
		// If a put throws, the trace is printed and the request still goes out with the fields
		// added so far.
		try {
			jsonObject.put("token", IUtil.token)
					 .put("type", String.valueOf(userType))
					.put("page", pno)
					.put("page_num", size);
		} catch (Exception e) {
			e.printStackTrace();
		}

		httpContrller.GetUserScores(jsonObject, new BaseHttpUtil.HttpCallBack() {
			@Override
			public void onFailure(Throwable t, String strMsg) {
				if (append) {
					pno--;
				}
				MyWidget.showToast(getActivity(), strMsg, 1 * 1000);

			}

			@Override
			public void onSuccess(String body, String msg, String status) {
				// The status is compared as a string; any other value shows the server message and
				// keeps the rows.
				if("200".equals(status)){
					// A body of exactly "[]" means the page held no entries.
					if(!body.equals("[]")){
						Gson gson = new Gson();
						Type listType = new TypeToken<List<ScoresModle>>() {}.getType();
						if (!append) {
							texts.clear();
						}
						texts = (ArrayList<ScoresModle>) gson.fromJson(body,
								listType);

						if(append && null != userScoresListAdapter){
							// On load-more after a first load with rows, the new page is appended;
							// with no adapter yet it is created below.
							userScoresListAdapter.addList(texts);
							userScoresListAdapter.notifyDataSetChanged();
						}else if (null != userScoresListAdapter) {
							userScoresListAdapter.clear();
							userScoresListAdapter.setList(texts);
							userScoresListAdapter.notifyDataSetChanged();
						} else {
							// The adapter is created only once, on the first non-empty reply;
							// later replies reuse it.
							userScoresListAdapter = new UserScoresListAdapter(getActivity(), texts,userType);
							homeList.setAdapter(userScoresListAdapter);
						}
					}else {
						// An empty load-more page moves pno back; an empty refresh clears the
						// list.
						if (append) {
							pno--;
						} else if (null != userScoresListAdapter) {
							userScoresListAdapter.clear();
							userScoresListAdapter.notifyDataSetChanged();
						}
					}

				}else{
					if (append) {
						pno--;
					}
					MyWidget.showToast(getActivity(),msg,1*1000);
				}
			}
		});
	}


	/**
	 * 加载完成
	 */
	private void loadComplete() {
		homeList.stopRefresh();
		homeList.stopLoadMore();
		homeList.setRefreshTime(IUtil.getTimes());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {

		Intent intent = new Intent(getActivity(), DetailsActivity.class);
		// The row's position is shifted by one, so list position 1 maps to adapter entry 0.
		intent.putExtra("id", userScoresListAdapter.getList().get(pos-1).getId());

		startActivity(intent);
	}

	@Override
	public void onRefresh() {

		pno = 1;
		ListType = false;
		GetUserScores();
		// loadComplete runs straight after GetUserScores returns, not from the response callbacks.
		loadComplete();
	}

	@Override
	public void onLoadMore() {
		// Advances to the next page. The response handler undoes this if that page comes back
		// empty or fails.
		pno++;
		ListType = true;
		GetUserScores();
		loadComplete();
	}

	/**
	 * The only factory that sets the "type" argument that onCreateView reads.
	 */
	public static Fragment getFragment(int i) {
		EvaluateFragment commonFragment = new EvaluateFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", i);
		commonFragment.setArguments(bundle);
		return commonFragment;
	}



}
