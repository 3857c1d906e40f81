/*
 * Lets the user edit order-taking limits: a price, a distance and a yes/no flag for whether the
 * limit applies, all pre-filled from the user object saved on the device, then posts them to the
 * server. onCreate binds the views, then init creates the HTTP controller, reads the user and
 * wires the two toggle buttons, and setDate then fills the form, which needs the user that init
 * loaded. isdistance_limit is the shared toggle state: setDate and both click listeners write it,
 * and btn_finish reads it. A reply with code "200" closes the screen; any other reply shows the
 * server message.
 */
package com.example.tctutor.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSettingActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.edit_jl)
    EditText editJl;
    /**
     * Selecting btnShi sets the flag to 1 and selecting btnFou sets it to 0; the two buttons only
     * show their state through their left icons.
     */
    @BindView(R.id.btn_shi)
    RadioButton btnShi;
    @BindView(R.id.btn_fou)
    RadioButton btnFou;

    private HttpContrller httpContrller;
    private UserModle userModle;
    /**
     * Holds only 1 or 0 and is sent as is_limit; the initial 1 is always overwritten by setDate
     * before the user can act.
     */
    private  int isdistance_limit = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_order_setting);
        // Binding must happen before init, because init reads and changes the bound views.
        ButterKnife.bind(this);
        init();
        // Must run after init, since it reads userModle, which init loads.
        setDate();


    }

    private void setDate() {

        editJl.setText(userModle.getDistance_limit());
        editMoney.setText(userModle.getPrice_limit());

        // Only the exact string "1" counts as on; any other value, including null, falls to the
        // else branch, which shows btnFou as chosen and sets the flag to 0.
        if("1".equals(userModle.getIs_limit())){
            Drawable topDrawable = this.getResources().getDrawable(R.mipmap.choose);
            // setCompoundDrawables draws using the drawable's own bounds, so the icon's size is
            // set here first; without bounds it would not be visible.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            btnShi.setCompoundDrawables(topDrawable, null, null, null);
            // The second icon marks the other button as unselected, so exactly one of the pair
            // shows the choose icon.
            topDrawable = this.getResources().getDrawable(R.mipmap.unselected);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            btnFou.setCompoundDrawables(topDrawable, null, null, null);
            isdistance_limit = 1;

        }else {
            Drawable topDrawable = this.getResources().getDrawable(R.mipmap.choose);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            btnFou.setCompoundDrawables(topDrawable, null, null, null);
            topDrawable = this.getResources().getDrawable(R.mipmap.unselected);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            btnShi.setCompoundDrawables(topDrawable, null, null, null);
            isdistance_limit  = 0;
        }
    }

    private void init() {
        tvMatterTitle.setText("接单设置");
        httpContrller = new HttpContrller(OrderSettingActivity.this);
        userModle = (UserModle) IUtil.readObject(OrderSettingActivity.this,"user");
        btnFinish.setVisibility(View.VISIBLE);
        // Both listeners repeat the matching branch of setDate, so clicking gives the same icons
        // and flag value that loading would.
        btnShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable topDrawable = OrderSettingActivity.this.getResources().getDrawable(R.mipmap.choose);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                ((RadioButton) v).setCompoundDrawables(topDrawable, null, null, null);
                topDrawable = OrderSettingActivity.this.getResources().getDrawable(R.mipmap.unselected);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                btnFou.setCompoundDrawables(topDrawable, null, null, null);
                isdistance_limit = 1;

            }
        });

        btnFou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable topDrawable = OrderSettingActivity.this.getResources().getDrawable(R.mipmap.choose);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                ((RadioButton) v).setCompoundDrawables(topDrawable, null, null, null);
                topDrawable = OrderSettingActivity.this.getResources().getDrawable(R.mipmap.unselected);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                btnShi.setCompoundDrawables(topDrawable, null, null, null);
                isdistance_limit = 0;
            }
        });

    }


    /**
     * The back arrow closes the screen without saving.
     */
    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
            finish();
    }

    @OnClick(R.id.btn_finish)
    public void btn_finish(){
        try {
            JSONObject  jsonObject = new JSONObject();
            // Price and distance are sent exactly as typed, as strings with no checks, while
            // is_limit is sent as the int 1 or 0.
            jsonObject
                    .put("token",userModle.getToken())
                    .put("price_limit",editMoney.getText().toString())
                    .put("distance_limit",editJl.getText().toString())
                    .put("is_limit",isdistance_limit);
            // The call returns at once and the result arrives later in one of the two callbacks.
            httpContrller.setDistanceLimit(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    MyWidget.showToast(OrderSettingActivity.this,strMsg,1);
                }

                @Override
                public void onSuccess(String data, String msg, String code) {
                    // Only code "200" closes the screen; other codes keep the form open with the
                    // user's edits, so the user can correct them and press finish again.
                    if("200".equals(code)){
                        MyWidget.showToast(OrderSettingActivity.this,"设置成功",1);
                        finish();
                    }else{
                        MyWidget.showToast(OrderSettingActivity.this,msg,1);
                    }

                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, the error is only logged and no request is sent.
            e.printStackTrace();
        }
    }

}
