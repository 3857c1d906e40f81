/*
 * Lets the user choose how to pay for the order whose id arrives in the intent: Alipay ("ZFB"),
 * Wechat ("WX") or balance ("LQ"). The type field records the choice and onBuy routes to one of
 * three payment methods. Each method posts order_id and token through HttpContrller. For Alipay,
 * the server data goes to the SDK on a worker thread, and the result comes back through mHandler
 * on the main thread. The balance path first asks for confirmation. On success, both the Alipay
 * and balance paths fire "event_vip_close" on IUtil.bus and close the screen.
 */
package com.example.tctutor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.PayResult;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.util.Wechat;
import com.example.tctutor.view.MyWidget;

import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.img_zhifubao_status)
    ImageView imgZhifubaoStatus;
    @BindView(R.id.layout_zhifubao)
    RelativeLayout layoutZhifubao;
    @BindView(R.id.img_weixin_status)
    ImageView imgWeixinStatus;
    @BindView(R.id.layout_weixin)
    RelativeLayout layoutWeixin;
    @BindView(R.id.img_lingqian_status)
    ImageView imgLingqianStatus;
    @BindView(R.id.layout_lingqian)
    RelativeLayout layoutLingqian;
    @BindView(R.id.btn_Buy)
    Button btnBuy;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;


    /**
     * init resets this to "ZFB", the three row handlers change it, and only onBuy reads it.
     */
    String type = "ZFB"; //ZFB:支付宝支付 WX：微信支付 LQ：零钱
    HttpContrller httpContrller;
    private String orderID;


    /**
     * Marks the message that carries the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private UserModle userModle;

    /**
     * Read from the intent extra "type", default 0; a value of 1 hides the balance row.
     */
    private int paytype = 0;



    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and can show toasts and finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, so this cast matches what the payment
                    // thread sends.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          /*
           * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
           */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        IUtil.bus.fireEvent("event_vip_close","1");
                        // Only status 9000 closes the screen; after 8000 or a failure the screen
                        // stays open, so the user can try again or pick another method.
                        PayActivity.this.finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };

    private String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_pay);
        // Binding comes before init, because init sets the title, icons and visibility on bound
        // views.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        userModle = (UserModle) IUtil.readObject(this,"user");
        Intent intent = getIntent();
        orderID = intent.getStringExtra("orderid");
        // A missing or empty order id starts closing the screen; finish() does not return early,
        // so the rest of init still runs.
        if(TextUtils.isEmpty(orderID)){
            finish();
            Toast.makeText(this,"订单为空",Toast.LENGTH_LONG).show();
        }
        //支付状态
        paytype = intent.getIntExtra("type",0);
        tvMatterTitle.setText("支付方式");
        httpContrller = new HttpContrller(PayActivity.this);
        // Alipay is the default choice, and its icon is set to match.
        type = "ZFB";
        imgZhifubaoStatus.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
        imgWeixinStatus.setImageDrawable(getResources().getDrawable(R.mipmap.unselected));
        imgLingqianStatus.setImageDrawable(getResources().getDrawable(R.mipmap.unselected));
        // When the balance row is hidden, the user can no longer select "LQ", because type starts
        // at "ZFB".
        if (1 == paytype) {
            layoutLingqian.setVisibility(View.GONE);
        } else {
            layoutLingqian.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Each of the three row handlers sets type and updates all three icons, so exactly one shows
     * the choose icon.
     */
    @OnClick(R.id.layout_zhifubao)
    public void onZhiFuBao() {
        type = "ZFB";
        imgZhifubaoStatus.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
        imgWeixinStatus.setImageDrawable(getResources().getDrawable(R.mipmap.unselected));
        imgLingqianStatus.setImageDrawable(getResources().getDrawable(R.mipmap.unselected));

    }

    @OnClick(R.id.layout_weixin)
    public void onWeiXin() {
        type = "WX";
        imgZhifubaoStatus.setImageDrawable(getResources().getDrawable(R.mipmap.unselected));
        imgWeixinStatus.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
        imgLingqianStatus.setImageDrawable(getResources().getDrawable(R.mipmap.unselected));
    }

    @OnClick(R.id.layout_lingqian)
    public void onLingQian() {
        type = "LQ";
        imgZhifubaoStatus.setImageDrawable(getResources().getDrawable(R.mipmap.unselected));
        imgWeixinStatus.setImageDrawable(getResources().getDrawable(R.mipmap.unselected));
        imgLingqianStatus.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
    }


    @OnClick(R.id.btn_matter_back)
    public void Back() {
        finish();
    }

    @OnClick(R.id.btn_Buy)
    public void onBuy() {
        // A type matching none of the three values does nothing.
        if ("ZFB".equals(type)) {
            payAli();
        } else if ("WX".equals(type)) {
            wxpay();
        } else if ("LQ".equals(type)) {
            // Balance payment needs a confirmation; the cancel button has no listener, so it only
            // closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("零钱支付")
                    .setMessage("是否确定用零钱支付？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            liqianPay();
                        }
                    }).setNegativeButton("取消", null).show();

        }



    }



    private void liqianPay() {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id",orderID);
            jsonObject.put("token",userModle.getToken());
            // Balance is paid by the server, so only the reply code decides the result, with no
            // SDK step.
            httpContrller.startBalancePay(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    MyWidget.showToast(PayActivity.this,strMsg,1000);
                }

                @Override
                public void onSuccess(String data, String msg, String code) {
                    // Code "200" has the same effect as an Alipay 9000: the event is fired and the
                    // screen closes.
                    if("200".equals(code)){
                        MyWidget.showToast(PayActivity.this,"支付成功",1000);
                        IUtil.bus.fireEvent("event_vip_close","1");
                        PayActivity.this.finish();
                    }else{
                        MyWidget.showToast(PayActivity.this,msg,1000);
                    }

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void payAli(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id",orderID);
            jsonObject.put("token",userModle.getToken());
            httpContrller.startAliPay(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    MyWidget.showToast(PayActivity.this,strMsg,1000);
                }

                @Override
                public void onSuccess(String data, String msg, String code) {

                    // For Alipay, a "200" reply carries in data the order string that is passed to
                    // the SDK unchanged.
                    if("200".equals(code)){

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(PayActivity.this);
                                Log.e("alipay",data);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(data, true);
                                Log.i("msp", result.toString());

                                // The result goes through mHandler because the toasts and finish
                                // must run on the main thread, not this worker thread.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }else {
                        MyWidget.showToast(PayActivity.this,msg,1000);
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void wxpay(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id",orderID);
            jsonObject.put("token",userModle.getToken());
            // The reply data goes to the Wechat helper, which runs the payment from there; this
            // screen stays open and fires no event.
            httpContrller.startwxPay(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    MyWidget.showToast(PayActivity.this,strMsg,1000);
                }

                @Override
                public void onSuccess(String data, String msg, String code) {
                    Wechat wechat = new Wechat(PayActivity.this);
                    wechat.pay(data);
                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, the error is only logged and no payment starts, as in
            // the other two paths.
            e.printStackTrace();
        }
    }



}
