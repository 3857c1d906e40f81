/*
 * Shows the details of one wallet record. onCreate binds the views, then init reads the record id
 * from the launching Intent and the saved user, and getWalketDate sends both to the server. On a
 * "200" status the reply is parsed with Gson into a WalketMsgBean, whose fields fill the five text
 * views; any other outcome is shown as a toast.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.modle.WalketMsgBean;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WalketMsgActivity extends BaseActivity {

    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_money_type)
    TextView textMoneyType;
    @BindView(R.id.text_money_date)
    TextView textMoneyDate;
    @BindView(R.id.text_money_order)
    TextView textMoneyOrder;
    @BindView(R.id.text_money_sy)
    TextView textMoneySy;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;

    private HttpContrller httpContrller;
    /**
     * Id of the record to show, taken from the "id" extra of the Intent that opened this screen.
     */
    private String id;
    private UserModle userModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_walket_msg);
        ButterKnife.bind(this);
        // init has to run first because the request below needs httpContrller, id and the saved
        // user's token.
        init();
        getWalketDate();
    }

    private void init() {
        httpContrller = new HttpContrller(this);
        tvMatterTitle.setText("钱包明细");
        // The user object saved under the "user" key supplies the token that authenticates the
        // request.
        userModle = (UserModle) IUtil.readObject(this, "user");
        id = getIntent().getStringExtra("id");
    }

    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }

    public void getWalketDate() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Request body is {"id": id, "token": token}.
            jsonObject.put("id", id).put("token", userModle.getToken());
            httpContrller.getMoneyDetail(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String message) {
                    MyWidget.showToast(WalketMsgActivity.this, message, 1000);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    // Only status "200" counts as success; any other status toasts the server's
                    // msg for 1000, while onFailure toasts the transport error message instead.
                    if ("200".equals(status)) {
                        Gson gson=new Gson();
                        WalketMsgBean walketMsgBean=gson.fromJson(data,WalketMsgBean.class);
                        textMoney.setText(walketMsgBean.getPay_amount());
                        textMoneyDate.setText(walketMsgBean.getOrder_time());
                        textMoneyOrder.setText(walketMsgBean.getOrder_id());
                        textMoneyType.setText(walketMsgBean.getType());
                        textMoneySy.setText(walketMsgBean.getBalance_after());
                    } else {
                        MyWidget.showToast(WalketMsgActivity.this, msg, 1000);
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException only stops the request, so the screen keeps its empty fields and
            // shows no message.
            e.printStackTrace();
        }
    }
}
