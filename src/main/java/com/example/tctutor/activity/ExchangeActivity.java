/*
 * Converts a points balance into wallet money. init shows the current balance and a description,
 * and reads the rate from the intent. A text watcher shows what the typed number would convert to,
 * computed as number times rate. The exchange button checks that the field is not empty and asks
 * for confirmation in a dialog that shows the same product. On confirm, coinToBalance posts the
 * points to HttpContrller.coinToBalance. A "200" reply replaces the shown balance with the "coin"
 * value from the reply.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.text_has_zl)
    TextView textHasZl;
    @BindView(R.id.text_dhsm)
    TextView textDhsm;
    @BindView(R.id.edit_dhje)
    EditText editDhje;
    @BindView(R.id.text_dhye)
    TextView textDhye;
    /**
     * Balance text from the "money" extra, shown as received. After that it changes only from the
     * server reply to an exchange.
     */
    private String money;
    /**
     * Multiplier from the "rate" extra. It is 0 when the extra is missing, so every preview and
     * confirmation then shows 0.0.
     */
    private float rate;
    private HttpContrller httpContrller;
    private UserModle userModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvMatterTitle.setText("我的奖励");
        userModle = (UserModle) IUtil.readObject(ExchangeActivity.this, "user");
        httpContrller = new HttpContrller(this);
        money = getIntent().getStringExtra("money");
        rate = getIntent().getFloatExtra("rate", 0.00f);
        textHasZl.setText(money);
        textDhsm.setText("·100智力点可兑换10.0现金\n·兑换的现金将存入您的钱包");

        // Recalculates on every keystroke, so the preview always matches the current field.
        editDhje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               if (!TextUtil.isEmpty(s.toString())){
                   // With a rate of 0.1, typing "100" gives 100 * 0.1 and shows "10.0".
                   int money=Integer.parseInt(s.toString());
                   textDhye.setText(""+(money*rate));
               }else {
                   // An emptied field resets the preview to "0", in integer form, unlike the float
                   // text shown otherwise.
                   textDhye.setText("0");
               }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.btn_matter_back, R.id.btn_do_exchage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.btn_do_exchage:
                // Empty input is stopped here with a prompt, before any parsing or request.
                if (TextUtil.isEmpty(editDhje.getText().toString())){
                    MyWidget.showToast(ExchangeActivity.this,"请填写兑换金额",1000);
                }else {
                    // Declared final so the dialog listener can capture it. The exchange runs only
                    // if the user presses the positive button.
                    final int money=Integer.parseInt(editDhje.getText().toString());
                    new AlertDialog.Builder(ExchangeActivity.this)
                            .setTitle("是否兑换余额")
                            .setMessage("是否兑换"+(money*rate)+"余额？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   coinToBalance(money);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }

                break;
        }
    }

    /**
     * The int amount arrives widened to float, so JSONObject stores it as a double. "coin" is
     * therefore sent as 100.0 rather than 100.
     */
    private void coinToBalance(float money) {
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("token",userModle.getToken())
                    .put("type",1)
                    .put("coin",money);
            httpContrller.coinToBalance(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable error, String msg) {
                    MyWidget.showToast(ExchangeActivity.this,msg,1000);
                }

                @Override
                public void onSuccess(String data, String msg, String code) {
                    if ("200".equals(code)){
                        try {
                            JSONObject jsonObject1=new JSONObject(data);
                            // The reply's "coin" field becomes the new balance. If it is missing,
                            // getString throws and the catch below swallows it, so no success
                            // message appears.
                            String coin=jsonObject1.getString("coin");
                            textHasZl.setText(coin);
                            MyWidget.showToast(ExchangeActivity.this,"兑换成功",1000);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        MyWidget.showToast(ExchangeActivity.this,msg,1000);
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
