/*
 * Collects a name, phone number and address for a shipment request and sends them, with a record
 * id, to the server. onCreate inflates the layout and binds the fields. init then reads the id
 * from the launching intent and fills the phone field from the saved user. The confirm button
 * builds a JSON body and passes it to HttpContrller.redeemPresent. Its callback closes the screen
 * on code "200" and otherwise shows the server's message.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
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

public class DHActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.edit_shdz)
    EditText editShdz;
    private UserModle userModle;
    private HttpContrller httpContrller;
    /**
     * Id passed in by the caller under the "id" extra. If the extra is absent this is null, and
     * JSONObject.put then leaves the "id" key out of the request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dh);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        id=getIntent().getStringExtra("id");
        httpContrller=new HttpContrller(this);
        // Must run after ButterKnife.bind because the next line writes into editTel. A missing
        // saved user makes getMobile throw here.
        userModle= (UserModle) IUtil.readObject(DHActivity.this,"user");
        editTel.setText(userModle.getMobile());
        tvMatterTitle.setText("申请发货");
    }

    @OnClick({R.id.btn_qd, R.id.btn_matter_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_qd:
             redeemPresent();
                break;
            case R.id.btn_matter_back:
                finish();
                break;
        }
    }

    private void redeemPresent() {
        try {
            JSONObject jsonObject=new JSONObject();
            // The token comes from the static IUtil.token, not from the saved user object. Every
            // field is sent exactly as typed, with no check for empty input.
            jsonObject.put("token",IUtil.token)
                    .put("id",id)
                    .put("name",editName.getText().toString())
                    .put("mobile",editTel.getText().toString())
                    .put("address",editShdz.getText().toString());
            httpContrller.redeemPresent(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable error, String msg) {
                    MyWidget.showToast(DHActivity.this,msg,1000);
                }

                @Override
                public void onSuccess(String data, String msg, String code) {
                    if ("200".equals(code)){
                        MyWidget.showToast(DHActivity.this,"兑换成功",1000);
                        finish();
                    }else {
                        MyWidget.showToast(DHActivity.this,msg,1000);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
