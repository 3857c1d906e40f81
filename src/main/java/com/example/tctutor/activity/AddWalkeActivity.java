/*
 * Shows one amount form that works either as a withdrawal or as a top-up, depending on whether the
 * stored user's is_tutor value is "1". The title, the label and the request sent all follow that
 * check. The typed amount is posted with the user's token as JSON. On status "200", the order_id
 * from the response data is passed on to PayActivity.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class AddWalkeActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.edit_mony)
    EditText editMony;
    @BindView(R.id.text_msg)
    TextView textMsg;
    private HttpContrller httpContrller;
    private UserModle userModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_add_walke);
        ButterKnife.bind(this);
        httpContrller = new HttpContrller(this);
        init();
    }

    private void init() {
        // init calls getIs_tutor on this value directly, so a user must already be stored under
        // the "user" key before this screen opens.
        userModle = (UserModle) IUtil.readObject(this, "user");
        // The same "1" check is repeated on submit, so the request sent always matches the title
        // shown here.
        if ("1".equals(userModle.getIs_tutor())){
            tvMatterTitle.setText("提现");
            textMsg.setText("提现金额");

        }else {
            tvMatterTitle.setText("充值");
            textMsg.setText("充值金额");
        }
    }


    @OnClick({R.id.btn_matter_back, R.id.btn_add_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.btn_add_money:
                String mony = editMony.getText().toString();
                // Only emptiness is checked here; the amount is sent exactly as typed, with no
                // numeric parsing.
                if (TextUtils.isEmpty(mony)) {
                    MyWidget.showToast(this, "请填写金额", 1000);
                } else {
                    if ("1".equals(userModle.getIs_tutor())) {
                        tixMoney(mony);
                    } else {
                        addMoney(mony);
                    }

                }
                break;
        }
    }

    private void addMoney(String mony) {

        try {
            JSONObject jsonObject = new JSONObject();
            // The request body is the user's token plus the typed amount as a string.
            jsonObject
                    .put("token", userModle.getToken())
                    .put("amount", mony);
            httpContrller.toUp(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    MyWidget.showToast(AddWalkeActivity.this, s, 2000);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    if ("200".equals(status)) {
                        try {
                            // data must be a JSON object containing order_id. If it is not,
                            // JSONException is caught and printed, and PayActivity is not opened.
                            JSONObject jsonObject = new JSONObject(data);
                            Intent intent = new Intent(AddWalkeActivity.this, PayActivity.class);
                            // The top-up path passes its flag to PayActivity under the "type" key.
                            intent.putExtra("type", 1);
                            intent.putExtra("orderid", jsonObject.getString("order_id"));
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        MyWidget.showToast(AddWalkeActivity.this, msg, 2000);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void tixMoney(String mony) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject
                    .put("token", userModle.getToken())
                    .put("amount", mony);
            // Calls the withdraw request with the same body as the top-up. The response is handled
            // the same way, apart from the extra key and the toast.
            httpContrller.userWithdraw(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    MyWidget.showToast(AddWalkeActivity.this, s, 2000);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    if ("200".equals(status)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            Intent intent = new Intent(AddWalkeActivity.this, PayActivity.class);
                            // The withdrawal path passes its flag under "paytype" rather than
                            // "type".
                            intent.putExtra("paytype", 1);
                            intent.putExtra("orderid", jsonObject.getString("order_id"));
                            startActivity(intent);
                            // The toast is shown only after PayActivity has been started, and only
                            // when order_id was found in the response.
                            MyWidget.showToast(AddWalkeActivity.this, "提现成功", 2000);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } else {
                        MyWidget.showToast(AddWalkeActivity.this, msg, 2000);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
