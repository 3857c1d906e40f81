/*
 * Shows the wallet of the user saved under "user": the balance, a details link in the header, and
 * a main button whose label and an Alipay-account row depend on whether the user is a tutor.
 * onCreate reads the user and creates the HttpContrller before init, which reads userModle. The
 * main button and header link open other screens. The account row opens a popup whose dialog
 * buttons either submit the typed account and name to setAlipay or just close it. The pop field is
 * shared so the popup's buttons and the HTTP callback can dismiss the same popup.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hmy.popwindow.PopWindow;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.my_money)
    TextView myMoney;
    @BindView(R.id.btn_add_money)
    Button btnAddMoney;
    @BindView(R.id.layout_zfb)
    LinearLayout layoutZfb;
    private PopWindow.Builder pop;
    private boolean ListType;
    private int type;
    private UserModle userModle;
    private HttpContrller httpContrller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        // init and every request read userModle without a null check, so a user object must
        // already be saved under "user" before this screen opens.
        userModle = (UserModle) IUtil.readObject(this, "user");
        httpContrller = new HttpContrller(this);
        init();

    }

    private void init() {
        // A null balance is shown as "0"; any other value is shown as the string the model holds.
        myMoney.setText(userModle.getBalance() == null ? "0" : userModle.getBalance());
        tvMatterTitle.setText("我的钱包");
        btnFinish.setVisibility(View.VISIBLE);
        btnFinish.setText("钱包明细");
        btnFinish.setTextColor(Color.BLACK);
        // Tutor status is the string "1"; calling equals on the literal means a null value simply
        // falls into the non-tutor branch, which hides the account row and shows the other button
        // label.
        if ("1".equals(userModle.getIs_tutor())) {
            layoutZfb.setVisibility(View.VISIBLE);
            btnAddMoney.setText("提现");
        } else {
            layoutZfb.setVisibility(View.GONE);
            btnAddMoney.setText("充值");
        }
    }

    /**
     * One handler serves three ids and dispatches on the clicked view's id; the Intent is created
     * up front but gets a target class only in the branches that start an activity.
     */
    @OnClick({R.id.btn_add_money, R.id.btn_finish, R.id.layout_zfb})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_add_money:
                // Both branches open the same activity with no extras, so tutor status here only
                // affects the label set in init.
                if ("1".equals(userModle.getIs_tutor())) {
                    intent.setClass(this, AddWalkeActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, AddWalkeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_finish:
                intent.setClass(this, WalketDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_zfb:
                showEdtZfb();
                break;

        }
    }

    private void showEdtZfb() {
        // A new Builder replaces pop on every open, so the listeners below and the HTTP callback
        // always dismiss the most recently built popup.
        pop = new PopWindow.Builder(this);
        LinearLayout poplayout = (LinearLayout) View.inflate(this, R.layout.dialog_input_alipay, null);
        TextView title = (TextView) poplayout.findViewById(R.id.title);
        Button positiveButton = (Button) poplayout.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) poplayout.findViewById(R.id.negativeButton);
        final EditText aplipay_zh = (EditText) poplayout.findViewById(R.id.alipay_user_name);
        final EditText aplipay_name = (EditText) poplayout.findViewById(R.id.alipay_name);
        // This button closes the popup, then reads both fields and submits them; the EditText
        // references are final locals so the listener can still read them after the dismiss.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                String userName = aplipay_zh.getText().toString();
                String name = aplipay_name.getText().toString();
                setAlipay(userName, name);
            }
        });
        // This button only closes the popup and sends nothing.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        title.setText("请填写支付宝账号");
        pop.setStyle(PopWindow.PopWindowStyle.PopUp)
                .setView(poplayout)
                .show();
    }

    /**
     * Both values must be non-empty; otherwise a toast is shown and no request is made. For
     * example, an account with a blank name stops here.
     */
    private void setAlipay(String acount, String name) {
        try {
            if (!TextUtils.isEmpty(acount) && !TextUtils.isEmpty(name)) {
                JSONObject jsonObject = new JSONObject();
                // The request body carries the saved token plus the account and name exactly as
                // typed.
                jsonObject.put("token", userModle.getToken())
                        .put("account", acount)
                        .put("name", name);
                httpContrller.setAlipayAccount(jsonObject, new BaseHttpUtil.HttpCallBack() {
                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        MyWidget.showToast(MyWalletActivity.this, strMsg, 2000);
                    }

                    @Override
                    public void onSuccess(String strResult, String strMsg, String strStatus) {
                        // Only the status string "200" counts as success; any other status, or a
                        // transport failure, shows the server's message instead.
                        if ("200".equals(strStatus)) {
                            MyWidget.showToast(MyWalletActivity.this, "设置成功", 2000);
                            pop.dismiss();
                        } else {
                            MyWidget.showToast(MyWalletActivity.this, strMsg, 2000);
                        }
                    }
                });

            } else {
                MyWidget.showToast(this, "信息不完整", 2000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }
}
