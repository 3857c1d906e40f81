/*
 * Shows a paged list of tutors for one area, with pull-to-refresh and load-more. The first three
 * tutors of each first page are also shown in a header view above the list. GetTutor builds the
 * request from pno and size. On a first page or refresh, it refills and re-attaches the header and
 * replaces the adapter rows. On a load-more it only appends rows. The pull callbacks and GetTutor
 * share the pno, ListType and texts fields, and the response handler moves pno back when a
 * load-more page is empty or fails. Taps on header slots and on list rows both open
 * DetailsActivity with the tutor's id and a "list" extra of "1".
 */
package com.example.tctutor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.activity.DetailsActivity;
import com.example.tctutor.adapter.ListAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.ToutorModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.ImageViewPlus;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ListFragment extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
	/**
	 * Tab index from the arguments; the request sends it plus 1 as "area_type".
	 */
	int type;
	ListAdapter homeListAdapter;
	HttpContrller httpContrller;
	/**
	 * A single header view, inflated once in init and reused on every refresh.
	 */
	LinearLayout item;
	XListView homeList;

	private int pno = 1;
	public int size = 10;
	boolean ListType = false;
	/**
	 * Holds only the latest parsed page, since each successful non-empty reply reassigns it.
	 */
	ArrayList<ToutorModle> texts = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common, container,
				false);
		// getArguments() returns null unless the fragment came from getFragment or was given a
		// Bundle.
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
		// The view is inflated with no parent so that GetTutor can later attach it to the list
		// with addHeaderView.
		item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.list_item, null);


		GetTutor();

	}

	private void GetTutor() {

		JSONObject jsonObject = new JSONObject();
		// For example, getFragment(2) gives type 2, so the request carries type "4", area_type
		// "3", page pno and page_num 10. If a put throws, the request still goes out with the
		// fields added so far.
		try {
			jsonObject.put("token", IUtil.token)
					 .put("type", "4")
					.put("area_type", String.valueOf(type+1))
					.put("page", pno)
					.put("page_num", size);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The reply is appended or not as this request was sent, whatever a later pull has set.
		final boolean append = ListType;
		httpContrller.GetTutors(jsonObject, new BaseHttpUtil.HttpCallBack() {
			@Override
			public void onFailure(Throwable t, String strMsg) {
				// A failed load-more asks for the same page next time.
				if (append) {
					pno--;
				}
				MyWidget.showToast(getActivity(), strMsg, 1 * 1000);

			}

			@Override
			public void onSuccess(String body, String msg, String status) {
			// The status is compared as a string; anything other than "200" goes to the else
			// branch at the end.
			if("200".equals(status)){
						// A body of exactly "[]" means the page held no tutors.
						if(!body.equals("[]")){
							Gson gson = new Gson();
							Type listType = new TypeToken<List<ToutorModle>>() {}.getType();
							if (!append) {
								texts.clear();
							}
							// Gson parses the body as a list of ToutorModle, and texts now points
							// at that new list.
							texts = (ArrayList<ToutorModle>) gson.fromJson(body,
									listType);

							if(append && homeListAdapter != null){
								// Load-more appends to the adapter and leaves the header
								// untouched. Without an adapter (page 1 failed or came back
								// empty) the rows start the list and the header below.
								homeListAdapter.addList(texts);
								homeListAdapter.notifyDataSetChanged();
							}else {
								// The header is removed before being refilled and re-added below,
								// so it is never attached twice.
								homeList.removeHeaderView(item);
								LinearLayout layout_one = (LinearLayout) item.findViewById(R.id.layout_one);
								LinearLayout layout_two = (LinearLayout) item.findViewById(R.id.layout_two);
								LinearLayout layout_three = (LinearLayout) item.findViewById(R.id.layout_three);
								// The header fills one slot per tutor, up to three. Three or more
								// tutors fill all three slots and ignore the rest; a count of zero
								// cannot reach this point.
								if (texts.size() >= 3) {
									layout_one.setVisibility(View.VISIBLE);
									layout_two.setVisibility(View.VISIBLE);
									layout_three.setVisibility(View.VISIBLE);
									ImageViewPlus img_one = (ImageViewPlus) item.findViewById(R.id.img_one);
									ImageViewPlus img_two = (ImageViewPlus) item.findViewById(R.id.img_two);
									ImageViewPlus img_three = (ImageViewPlus) item.findViewById(R.id.img_three);
									TextView tv_name1 = (TextView) item.findViewById(R.id.tv_name1);
									tv_name1.setText(texts.get(0).getUser_nicename());
									TextView tv_student_coun1 = (TextView) item.findViewById(R.id.tv_student_coun1);
									tv_student_coun1.setText("学生:" + texts.get(0).getStudent_num() + "人");
									TextView tv_haoping1 = (TextView) item.findViewById(R.id.tv_haoping1);
									tv_haoping1.setText("好评:" + texts.get(0).getRanking());
									TextView tv_student_coun2 = (TextView) item.findViewById(R.id.tv_student_coun2);
									TextView tv_name2 = (TextView) item.findViewById(R.id.tv_name2);
									tv_name2.setText(texts.get(1).getUser_nicename());
									tv_student_coun2.setText("学生:" + texts.get(1).getStudent_num() + "人");
									TextView tv_haoping2 = (TextView) item.findViewById(R.id.tv_haoping2);
									tv_haoping2.setText("好评:" + texts.get(1).getRanking());
									TextView tv_student_coun3 = (TextView) item.findViewById(R.id.tv_student_coun3);
									TextView tv_name3 = (TextView) item.findViewById(R.id.tv_name3);
									tv_name3.setText(texts.get(2).getUser_nicename());
									tv_student_coun3.setText("学生:" + texts.get(2).getStudent_num() + "人");
									TextView tv_haoping3 = (TextView) item.findViewById(R.id.tv_haoping3);
									tv_haoping3.setText("好评:" + texts.get(2).getRanking());
									// Each avatar loads center-cropped and shows the default
									// avatar while loading and on failure. The same options are
									// built again for every image.
									ImageOptions imageOptions = new ImageOptions.Builder().setIgnoreGif(false)
											.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
											.setFailureDrawableId(R.mipmap.image_avatar)
											.setLoadingDrawableId(R.mipmap.image_avatar)
											.build();
									org.xutils.x.image().bind(img_one, texts.get(0).getAvatar(), imageOptions);
									imageOptions = new ImageOptions.Builder().setIgnoreGif(false)
											.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
											.setFailureDrawableId(R.mipmap.image_avatar)
											.setLoadingDrawableId(R.mipmap.image_avatar)
											.build();
									org.xutils.x.image().bind(img_two, texts.get(1).getAvatar(), imageOptions);
									imageOptions = new ImageOptions.Builder().setIgnoreGif(false)
											.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
											.setFailureDrawableId(R.mipmap.image_avatar)
											.setLoadingDrawableId(R.mipmap.image_avatar)
											.build();
									org.xutils.x.image().bind(img_three, texts.get(2).getAvatar(), imageOptions);
								} else if (texts.size() == 2) {
									layout_one.setVisibility(View.VISIBLE);
									layout_two.setVisibility(View.VISIBLE);
									layout_three.setVisibility(View.INVISIBLE);
									ImageViewPlus img_one = (ImageViewPlus) item.findViewById(R.id.img_one);
									ImageViewPlus img_two = (ImageViewPlus) item.findViewById(R.id.img_two);

									TextView tv_name1 = (TextView) item.findViewById(R.id.tv_name1);
									tv_name1.setText(texts.get(0).getUser_nicename());
									TextView tv_student_coun1 = (TextView) item.findViewById(R.id.tv_student_coun1);
									tv_student_coun1.setText("学生:" + texts.get(0).getStudent_num() + "人");
									TextView tv_haoping1 = (TextView) item.findViewById(R.id.tv_haoping1);
									tv_haoping1.setText("好评:" + texts.get(0).getRanking());
									TextView tv_student_coun2 = (TextView) item.findViewById(R.id.tv_student_coun2);
									TextView tv_name2 = (TextView) item.findViewById(R.id.tv_name2);
									tv_name2.setText(texts.get(1).getUser_nicename());
									tv_student_coun2.setText("学生:" + texts.get(1).getStudent_num() + "人");
									TextView tv_haoping2 = (TextView) item.findViewById(R.id.tv_haoping2);
									tv_haoping2.setText("好评:" + texts.get(1).getRanking());

									ImageOptions imageOptions = new ImageOptions.Builder().setIgnoreGif(false)
											.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
											.setFailureDrawableId(R.mipmap.image_avatar)
											.setLoadingDrawableId(R.mipmap.image_avatar)
											.build();
									x.image().bind(img_one, texts.get(0).getAvatar(), imageOptions);
									imageOptions = new ImageOptions.Builder().setIgnoreGif(false)
											.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
											.setFailureDrawableId(R.mipmap.image_avatar)
											.setLoadingDrawableId(R.mipmap.image_avatar)
											.build();
									x.image().bind(img_two, texts.get(1).getAvatar(), imageOptions);
								} else if (texts.size() == 1) {
									layout_one.setVisibility(View.VISIBLE);
									layout_two.setVisibility(View.INVISIBLE);
									layout_three.setVisibility(View.INVISIBLE);
									TextView tv_name1 = (TextView) item.findViewById(R.id.tv_name1);
									tv_name1.setText(texts.get(0).getUser_nicename());
									TextView tv_student_coun1 = (TextView) item.findViewById(R.id.tv_student_coun1);
									tv_student_coun1.setText("学生:" + texts.get(0).getStudent_num() + "人");
									TextView tv_haoping1 = (TextView) item.findViewById(R.id.tv_haoping1);
									tv_haoping1.setText("好评:" + texts.get(0).getRanking());
									ImageViewPlus img_one = (ImageViewPlus) item.findViewById(R.id.img_one);
									ImageOptions imageOptions = new ImageOptions.Builder().setIgnoreGif(false)
											.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
											.setFailureDrawableId(R.mipmap.image_avatar)
											.setLoadingDrawableId(R.mipmap.image_avatar)
											.build();
									x.image().bind(img_one, texts.get(0).getAvatar(), imageOptions);
								}

								// The header is attached only after its slots are filled, so it
								// appears with the new page.
								homeList.addHeaderView(item);
								// the header shows the first page; later pages replace texts
								final ArrayList<ToutorModle> topList = texts;
								// Each slot passes the same extras as onItemClick: the tutor's id
								// and "list" set to "1".
								layout_one.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Intent intent = new Intent(getActivity(), DetailsActivity.class);
										intent.putExtra("id", topList.get(0).getId());
										intent.putExtra("list", "1");

										startActivity(intent);
									}
								});
								layout_two.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Intent intent = new Intent(getActivity(), DetailsActivity.class);
										intent.putExtra("id", topList.get(1).getId());
										intent.putExtra("list", "1");

										startActivity(intent);
									}
								});
								layout_three.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Intent intent = new Intent(getActivity(), DetailsActivity.class);
										intent.putExtra("id", topList.get(2).getId());
										intent.putExtra("list", "1");

										startActivity(intent);
									}
								});
								// The adapter gets the same page as the header, so the header's
								// tutors also appear as the first list rows.
								if (null != homeListAdapter) {
									homeListAdapter.clear();
									homeListAdapter.setList(texts);
									homeListAdapter.notifyDataSetChanged();
								} else {
									// The adapter is created on the first non-empty first page and
									// reused after that.
									homeListAdapter = new ListAdapter(getActivity());
									homeListAdapter.setList(texts);
									homeListAdapter.notifyDataSetChanged();

									homeList.setAdapter(homeListAdapter);
								}
						}
					}else {
							// An empty load-more page moves pno back so the same page is requested
							// next time.
							if (append) {
								pno--;
							} else {
								// An empty refresh removes the header and empties the list, so
								// nothing from the earlier page remains.
								homeList.removeHeaderView(item);

								if (null != homeListAdapter) {
									homeListAdapter.clear();
									homeListAdapter.notifyDataSetChanged();
								}
							}
						}


				}else{
					// A status other than "200" shows the server message and keeps the current
					// content; a load-more asks for the same page next time.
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
		// Stops both pull indicators and stamps the refresh time. onRefresh and onLoadMore call it
		// right after GetTutor returns, not from the response callbacks.
		homeList.stopRefresh();
		homeList.stopLoadMore();
		homeList.setRefreshTime(IUtil.getTimes());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {

		Intent intent = new Intent(getActivity(), DetailsActivity.class);
		// pos is shifted by two: one for the list's own leading row, as in EvaluateFragment, and
		// one for the header that GetTutor adds. List position 2 maps to adapter entry 0.
		intent.putExtra("id", homeListAdapter.getList().get(pos-2).getId());
		intent.putExtra("list", "1");

		startActivity(intent);
	}

	@Override
	public void onRefresh() {

		pno = 1;
		ListType = false;
		GetTutor();
		loadComplete();
	}

	@Override
	public void onLoadMore() {
		// Advances to the next page. The response handler rolls it back if the page is empty or
		// the request fails.
		pno++;
		ListType = true;
		GetTutor();
		loadComplete();
	}

	/**
	 * The only factory that sets the "type" argument that onCreateView reads. For example,
	 * getFragment(0) requests area_type "1".
	 */
	public static Fragment getFragment(int i) {
		ListFragment commonFragment = new ListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", i);
		commonFragment.setArguments(bundle);
		return commonFragment;
	}

	
}
