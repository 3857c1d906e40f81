/*
 * Runs the buy-VIP screen. On create it loads the stored user, shows their avatar, name and VIP
 * status, and then fetches the VIP plan list into the ListView. The plan to buy is kept in
 * vipModle: the first plan once the list loads, then whatever arrives on the "event_vip_ok" bus
 * event. Buy posts that plan's id with the user token and opens PayActivity with the returned
 * order id. An "event_vip_close" with "1" refreshes the stored user and closes the screen; event
 * handlers are registered only between onResume and onStop.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.tctutor.R;
import com.example.tctutor.adapter.VIPListAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.modle.VIPModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPActivity extends BaseActivity {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.btn_Buy)
    Button btnBuy;
    /**
     * Replaced as a whole by each successful plan-list response, not appended to.
     */
    List<VIPModle> vipModles = new ArrayList<>();
    HttpContrller httpContrller;
    @BindView(R.id.avatar_icon)
    ImageView avatarIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_vip_msg)
    TextView userVipMsg;
    @BindView(R.id.text_vip)
    TextView textVip;
    /**
     * Read from local storage under the key "user" in init; onBuy, init and getUserInfo all depend
     * on it being set there first.
     */
    private UserModle userModle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_vip);
        // Binding must come before init, because init writes straight into the bound views.
        ButterKnife.bind(this);
        init();

    }

    @OnClick(R.id.btn_matter_back)
    public void Back() {
        finish();
    }

    /**
     * Plan that onBuy sends; initLayout sets it to the first listed plan and onGetVip overwrites
     * it with the chosen one.
     */
    VIPModle vipModle;
    /**
     * 跳转到支付界面
     */
    @OnClick(R.id.btn_Buy)
    public void onBuy(){
    try {
    JSONObject jsonObject = new JSONObject();
    // The order is identified by the selected plan's id plus the stored user's token.
    jsonObject.put("id",vipModle.getId());
    jsonObject.put("token",userModle.getToken());
    httpContrller.buyVip(jsonObject, new BaseHttpUtil.HttpCallBack() {
        @Override
        public void onSuccess(String data, String msg, String status) {

            // Only status "200" proceeds; data is then a JSON object whose "order_id" string is
            // handed to PayActivity as the "orderid" extra.
            if("200".equals(status)){
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    Intent intent = new Intent(VIPActivity.this,PayActivity.class);
                    intent.putExtra("orderid",jsonObject1.getString("order_id"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }

        @Override
        public void onFailure(Throwable throwable, String message) {
        }
    });
} catch (JSONException e) {
    e.printStackTrace();
}
    }
    public void init() {
        tvMatterTitle.setText("购买VIP");
        userModle = (UserModle) IUtil.readObject(VIPActivity.this,"user");
        httpContrller = new HttpContrller(this);

        // Memory and disk caching are both turned off, so the avatar is fetched again every time
        // this screen opens.
        Glide.with(this)
                .load(userModle.getAvatar())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.image_avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(avatarIcon);

        userName.setText(userModle.getUser_nicename());
        // Only is_vip equal to 1 counts as VIP and shows the expiry date; any other value shows
        // the not-VIP text in red.
        if(userModle.getIs_vip()==1){
            userVipMsg.setTextColor(Color.BLACK);
            textVip.setText("已开通VIP，继续购买续费");
            userVipMsg.setText("您的VIP服务于"+userModle.getVip_deadline()+"到期");
        }else{
            userVipMsg.setTextColor(Color.RED);
            userVipMsg.setText("您当前还不是VIP");
            textVip.setText("开通VIP，即可查看老师的联系方式");
        }
        GetVipList();
    }

    /**
     * 请求接口，获取vip列表
     */
    private void GetVipList(){
        JSONObject jsonObject = new JSONObject();
        try {
            // The token here comes from IUtil.token, whereas onBuy takes it from the stored user.
            jsonObject.put("token", IUtil.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.GetVIPList(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<VIPModle> type, so
                    // Gson builds VIPModle elements instead of maps.
                    Type type = new TypeToken<List<VIPModle>>() {
                    }.getType();
                    vipModles = gson.fromJson(data, type);
                    initLayout(vipModles);
                }else{
                    // On a non-200 status the server's msg is shown as a toast for 1000.
                    MyWidget.showToast(VIPActivity.this, msg, 1000);
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                MyWidget.showToast(VIPActivity.this, message, 1000);
            }
        });

    }

    /**
     * 接收事件总线传来的消息,VIP消息
     * @param vipModle
     * @return
     */
    @OnEvent(name = "event_vip_ok")
    public boolean onGetVip(VIPModle vipModle){
        // Records the plan picked elsewhere as the one the next Buy click will order.
        this.vipModle = vipModle;
        return false;
    }
    /**
     * 接收服务传来的消息，关闭界面,VIP已开通
     * @param state
     * @return
     */
    @OnEvent(name = "event_vip_close")
    public  boolean onClose(String state){
        if(state.equals("1")){
            // getUserInfo only starts a request and finish runs at once, so the stored user is
            // updated after the screen has already closed.
            getUserInfo();
            finish();
        }
        return false;
    }

    /**
     * 设置listview
     * @param vipModles
     */
    public void initLayout(List<VIPModle> vipModles){
        // Preselecting the first plan lets Buy work before any plan has been picked.
        vipModle = vipModles.get(0);
        // The cast holds because Gson fills a List type with an ArrayList by default.
        VIPListAdapter vipListAdapter = new VIPListAdapter(this,(ArrayList<VIPModle>)vipModles);
        list.setAdapter(vipListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onStop means bus events reach this screen only while it
        // is on screen.
        EventInjectUtil.inject(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventInjectUtil.unInject(this);
    }

    private void getUserInfo() {
        httpContrller.getUserInfo(userModle, new BaseHttpUtil.HttpCallBack() {

            @Override
            public void onSuccess(String data, String msg, String status) {
                Gson g = new Gson();
                // The response carries no usable token, so the current token is copied across
                // before the new user object is saved under "user".
                IUtil.token = VIPActivity.this.userModle.getToken();
                UserModle userModle = g.fromJson(data, UserModle.class);
                userModle.setToken(IUtil.token);
                IUtil.saveObject(VIPActivity.this, "user", userModle);
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
            }
        });
    }
}
