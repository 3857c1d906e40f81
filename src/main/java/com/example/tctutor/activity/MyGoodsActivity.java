/*
 * Shows the signed-in user's items as a swipeable gallery of "present" entries above a two-column
 * grid of "list" entries, plus a coin figure, all from one server response. Each onResume rebuilds
 * adapters and listeners through init and then calls getData, which posts the stored user's token
 * through HttpContrller and hands the Gson-parsed GoodsBean to both adapters. curpage is shared
 * between the pager's page-change listener and the left and right arrow handlers, so swipes and
 * taps step from the same position. Tapping a grid item opens DHActivity with its id, and tapping
 * a gallery item opens GoodsDetailActivity with the whole bean.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.adapter.GalleryAdapter;
import com.example.tctutor.adapter.GoodsAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.GoodsBean;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.id_viewpage_horizontal)
    ViewPager mViewPager;
    @BindView(R.id.id_recyclerview)
    RecyclerView idRecyclerview;
    @BindView(R.id.text_zl)
    TextView textZl;
    @BindView(R.id.layout_not_good)
    LinearLayout notGood;
    @BindView(R.id.mViewPagerContainer)
    RelativeLayout mViewPagerContainer;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.rigth)
    ImageView rigth;
    private HttpContrller httpContrller;
    private UserModle userModle;
    private GoodsBean goodsBean;
    private GalleryAdapter galleryAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Number of columns in the grid of list entries.
     */
    private int SPAN_COUNT = 2;
    /**
     * Gallery entries from the last successful response; null until the first one arrives, and the
     * right arrow reads its size as its upper bound.
     */
    private List<GoodsBean.PresentBean> present;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because init runs on every resume, the adapters and listeners are recreated each time
        // the screen returns, and getData then refills them from a fresh request.
        init();
        getData();
    }

    private void init() {
        tvMatterTitle.setText("我的物品");
        httpContrller = new HttpContrller(this);
        // getData calls getToken on this without a null check, so a user must have been stored
        // under "user" before this screen resumes.
        userModle = (UserModle) IUtil.readObject(this, "user");
        // Keeping three pages on each side built, together with turning off child clipping on the
        // pager and its container, lets neighbouring gallery pages draw beside the current one.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(10);

        mViewPager.setClipChildren(false);
        mViewPagerContainer.setClipChildren(false);
        // The neighbouring pages sit outside the pager's own bounds, so touches on the container
        // are forwarded to let a swipe that starts on them still move the pager.
        mViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        galleryAdapter = new GalleryAdapter(this);
        mViewPager.setAdapter(galleryAdapter);
        // A new adapter shows page 0 again.
        curpage = 0;
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        // Auto-measure makes the grid size itself to its rows.
        manager.setAutoMeasureEnabled(true);
        idRecyclerview.setLayoutManager(manager);
        goodsAdapter = new GoodsAdapter(this);
        idRecyclerview.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickLitener(new GoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, GoodsBean.ListBean bean) {
                Intent intent = new Intent(MyGoodsActivity.this, DHActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("mViewPager", position + "");
                // Keeps curpage in step with swipes so the arrow buttons move from the page
                // actually shown.
                curpage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        galleryAdapter.setOnItemClickLinser(new GalleryAdapter.OnItemClickLinser() {
            @Override
            public void itemClick(View v, GoodsBean.PresentBean presentBean) {
                Intent intent = new Intent(MyGoodsActivity.this, GoodsDetailActivity.class);
                intent.putExtra("bean", presentBean);
                startActivity(intent);
            }
        });

    }

    public int curpage = 0;

    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.left)
    public void onViewleftClicked() {
        // Stops at the first page: at curpage 0 a tap does nothing, at curpage 2 it moves to page
        // 1. The pre-decrement updates curpage before the move, and onPageSelected then writes the
        // same value again.
        if (curpage != 0){
            mViewPager.setCurrentItem(--curpage);
        }

    }

    @OnClick(R.id.rigth)
    public void onViewrigthClicked() {
        // With three gallery entries the step is allowed while curpage is 0 or 1 and blocked at 2;
        // before any response present is null and there is nothing to step to.
        if (present != null && curpage < present.size() - 1) {
            mViewPager.setCurrentItem(++curpage);
        }

    }

    public void getData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userModle.getToken());
            httpContrller.getUserPresent(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    MyWidget.showToast(MyGoodsActivity.this, strMsg, 1000);
                }

                @Override
                public void onSuccess(String t, String strMsg, String jsonStatus) {
                    // Only the status string "200" is treated as success; any other status shows
                    // the server's message as a toast.
                    if ("200".equals(jsonStatus)) {
                        Gson gson = new Gson();
                        goodsBean = gson.fromJson(t, GoodsBean.class);
                        // The empty-state layout appears when the gallery list is null or empty
                        // and is hidden otherwise.
                        if (goodsBean.getPresent() != null && goodsBean.getPresent().size() > 0) {
                            notGood.setVisibility(View.GONE);
                        } else {
                            notGood.setVisibility(View.VISIBLE);
                        }
                        // Stored so the right arrow can bound curpage by the gallery size.
                        present = goodsBean.getPresent();
                        galleryAdapter.setData(goodsBean.getPresent());
                        goodsAdapter.setData(goodsBean.getList());
                        textZl.setText(goodsBean.getCoin());
                    } else {
                        MyWidget.showToast(MyGoodsActivity.this, strMsg, 1000);
                    }
                }
            });
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }
}
