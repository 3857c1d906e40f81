/*
 * Shows one order, chosen by the "id" extra, for the user saved under "user". onCreate binds the
 * views, then init reads the extra and the user and creates the HttpContrller; only after that
 * does getData send the order request, since it uses all three. On status "200" the result JSON is
 * parsed with Gson into an OrderDetailBean, whose price, hours, total, address, course, grade,
 * class times, name, student count and status are written into the bound views. Any other status,
 * or a failed request, shows the server message as a toast.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.OrderDetailBean;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.text_sub_nj)
    TextView textSubNj;
    @BindView(R.id.text_dz)
    TextView textDz;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.linear_course_sub)
    LinearLayout linearCourseSub;
    @BindView(R.id.item_head_img)
    ImageView itemHeadImg;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_sub)
    TextView itemSub;
    @BindView(R.id.item_pf)
    TextView itemPf;
    @BindView(R.id.prb)
    ProperRatingBar prb;
    @BindView(R.id.item_stu_num)
    TextView itemStuNum;
    @BindView(R.id.item_tea_time_num)
    TextView itemTeaTimeNum;
    @BindView(R.id.tv_keshi)
    TextView tvKeshi;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.text_course_dj)
    TextView textCourseDj;
    @BindView(R.id.text_course_ks)
    TextView textCourseKs;
    @BindView(R.id.text_course_zj)
    TextView textCourseZj;
    @BindView(R.id.text_type)
    TextView textType;
    private String id;
    private HttpContrller httpContrller;
    private UserModle userModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        httpContrller = new HttpContrller(this);
        // With no "id" extra this is null, and JSONObject.put with a null value removes the key,
        // so the request would then carry only the token.
        id = getIntent().getStringExtra("id");
        userModle = (UserModle) IUtil.readObject(this, "user");

    }

    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * getData can be called again to refresh the screen; each successful response overwrites every
     * field it sets.
     */
    public void getData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userModle.getToken())
                    .put("id", id);
            httpContrller.getOrderInfo(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    MyWidget.showToast(OrderDetailActivity.this, strMsg, 1000);
                }

                @Override
                public void onSuccess(String strResult, String strMsg, String strStatus) {
                    if ("200".equals(strStatus)) {
                        Gson gson = new Gson();
                        // getClass_time() and getTutor_extend() are dereferenced below without
                        // null checks, so a "200" response must include both.
                        OrderDetailBean orderDet = gson.fromJson(strResult, OrderDetailBean.class);
                        // String concatenation turns a null getter result into the text "null"; a
                        // price of "80" gives "￥80" followed by the per-hour suffix.
                        textCourseDj.setText("￥" + orderDet.getPrice() + "/课时");
                        textCourseKs.setText(orderDet.getItem_num() + "小时");
                        textCourseZj.setText("￥" + orderDet.getPay_amount());
                        textDz.setText(orderDet.getAddress());
                        textSubNj.setText(orderDet.getCourse_name() + "   " + orderDet.getGrade_name());
                        ArrayList<String> times = (ArrayList<String>) orderDet.getClass_time();
                        String date = "";
                        // i counts items from 1, so the first time replaces date and each later
                        // one is appended after a newline; ["Mon 9:00", "Wed 9:00"] becomes "Mon
                        // 9:00\nWed 9:00", and an empty list leaves date as "".
                        int i = 1;
                        // one class time per line
                        for (String time : times) {
                            if (i != 1) {
                                date += "\n" + time;
                            } else if (i == 1) {
                                date = "" + time;
                            } else {
                                date = time + '\t';

                            }
                            i++;
                        }
                        textTime.setText(date);
                        // The avatar comes from the saved user, not from the order, and the
                        // launcher icon is shown if loading fails.
                        Glide.with(OrderDetailActivity.this).load(userModle.getAvatar())
                                .error(R.mipmap.ic_launcher)
                                .into(itemHeadImg);
                        itemName.setText(orderDet.getUser_nicename());
                        itemStuNum.setText("学生：" + orderDet.getTutor_extend().getStudent_num());
                        // The same price appears in three views, each with its own prefix and
                        // suffix.
                        itemTeaTimeNum.setText("￥ " + orderDet.getPrice() + "/课时");
                        textType.setText(orderDet.getStatus());
                        tvKeshi.setText(orderDet.getPrice() + "/课时");


                    } else {
                        MyWidget.showToast(OrderDetailActivity.this, strMsg, 1000);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
