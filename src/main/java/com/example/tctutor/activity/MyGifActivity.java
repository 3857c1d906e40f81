/*
 * Shows the user's reward summary: invite count, reward earned, coin balance and a list of reward
 * entries. onCreate runs init before getData, because getData needs the stored user's token and
 * the controller that init sets up. On status "200", getData parses the reply into a GifBean that
 * fills the texts and the list. Other statuses and request failures show a toast. The exchange
 * button opens ExchangeActivity with the shown balance and the bean's rate.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.adapter.GifAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.GifBean;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGifActivity extends BaseActivity {
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.text_share_num)
    TextView textShareNum;
    @BindView(R.id.text_yjl)
    TextView textYjl;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_dh)
    TextView textDh;
    private UserModle userModle;
    private HttpContrller httpContrller;
    private GifAdapter gifAdapter;
    private GifBean gifBean;
    @BindView(R.id.list)
    ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_my_gif);
        ButterKnife.bind(this);
        init();
        getData();
    }
    private void init(){
        tvMatterTitle.setText("我的奖励");
        // The user object saved under "user" supplies both the token for the request and the tutor
        // flag below.
        userModle = (UserModle) IUtil.readObject(this,"user");
        httpContrller = new HttpContrller(this);
        gifAdapter = new GifAdapter(this);
        list.setAdapter(gifAdapter);
        // The exchange button is hidden only when is_tutor is exactly "0"; any other value, null
        // included, shows it.
        if ("0".equals(userModle.getIs_tutor())){
            textDh.setVisibility(View.GONE);
        }else {
            textDh.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.text_dh)
    public void onViewClicked1() {
        // gifBean is set only after a successful reply; until then there is no rate to exchange at.
        if (gifBean == null){
            return;
        }
        Intent intent = new Intent(this,ExchangeActivity.class);
        // The balance is sent as the text on screen, which is the coin string from the last
        // successful reply.
        intent.putExtra("money",textMoney.getText().toString());
        intent.putExtra("rate",gifBean.getRate());
        startActivity(intent);
    }
    public void getData(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token",userModle.getToken());
            httpContrller.getUserReward(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    // The failure message is shown as given; gifBean stays null, so the exchange
                    // button does nothing.
                    MyWidget.showToast(MyGifActivity.this,s,1000);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    if ("200".equals(status)){
                        // gifBean is replaced on every status "200" reply, and its entries are
                        // passed to the adapter through addData.
                        gifBean = new Gson().fromJson(data,GifBean.class);
                        textShareNum.setText("已邀请总数 "+gifBean.getNum()+"人");
                        textYjl.setText("已获奖励 "+gifBean.getReward()+"（智力）");
                        textMoney.setText(gifBean.getCoin());
                        gifAdapter.addData(gifBean.getList());
                    }else {
                        MyWidget.showToast(MyGifActivity.this,msg,1000);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
