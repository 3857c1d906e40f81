/*
 * Lets the user rate an order and comment on it. The caller passes the order id, avatar URL,
 * nickname and subject text as intent extras, and init shows them in the header. The submit button
 * sends the order id, rating and comment through HttpContrller.operateOrders with type 3. A "200"
 * reply shows a confirmation and closes the screen. Any other reply, or a failure, shows the
 * server message and keeps what the user typed.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;

import io.techery.properratingbar.ProperRatingBar;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.avatar_icon)
    ImageView avatarIcon;
    @BindView(R.id.text_tec_name)
    TextView textTecName;
    @BindView(R.id.text_sub)
    TextView textSub;
    @BindView(R.id.prb)
    ProperRatingBar prb;
    @BindView(R.id.ed_eva_content)
    EditText edEvaContent;
    /**
     * Filled from the "orderid" extra in init and sent as "id" on submit.
     */
    private String orderID;
    private UserModle userModle;
    private HttpContrller httpContrller;
    private String avatar;
    private String user_nicename;
    private String sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        init();
        // Runs after bind and init, once prb refers to the inflated rating bar, so taps on it can
        // set the score.
        prb.setClickable(true);
    }

    private void init() {
        httpContrller = new HttpContrller(this);
        orderID = getIntent().getStringExtra("orderid");
        avatar = getIntent().getStringExtra("avatar");
        user_nicename = getIntent().getStringExtra("user_nicename");
        sub = getIntent().getStringExtra("sub");
        userModle = (UserModle) IUtil.readObject(EvaluateActivity.this, "user");
        // Both the memory cache and the disk cache are skipped, so the avatar is downloaded again
        // each time the screen opens. The placeholder shows while it loads.
        Glide.with(this).load(avatar)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.image_avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(avatarIcon);
        textTecName.setText(user_nicename);
        textSub.setText(sub);

    }

    @OnClick({R.id.btn_matter_back, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.btn_update:
                doEvalute();
                break;
        }
    }

    private void doEvalute() {
        try {
            JSONObject jsonObject = new JSONObject();
            // This token comes from the saved user, so a missing saved user throws here before any
            // request is made.
            jsonObject.put("token", userModle.getToken())
                    .put("type", 3)
                    .put("id", orderID)
                    .put("score", prb.getRating())
                    .put("comment", edEvaContent.getText().toString());
            httpContrller.operateOrders(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable error, String msg) {
                    MyWidget.showToast(EvaluateActivity.this, msg, 1000);
                }

                @Override
                public void onSuccess(String data, String msg, String code) {
                    if ("200".equals(code)) {
                        MyWidget.showToast(EvaluateActivity.this, "评价成功", 1000);
                        finish();
                    } else {
                        MyWidget.showToast(EvaluateActivity.this, msg, 1000);
                    }
                }
            });
        } catch (JSONException e) {
            // On a JSONException nothing is sent and only a stack trace is logged.
            e.printStackTrace();
        }
    }
}
