/*
 * Hosts five tab activities in a TabActivity and switches between them from a RadioGroup. onCreate
 * injects the views and the EventBus, then builds the tabs only when the network is available;
 * otherwise it calls IUtil.setNetworkMethod and retries in onActivityResult when the result is
 * RESULT_CANCELED. init reads the user stored under "user" for its token and tutor flag. Event
 * handlers are injected in onResume and removed in onStop.
 */
package com.example.tctutor.activity;

import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.example.tctutor.R;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.LoadingDialog;
import com.tencent.bugly.Bugly;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 主界面视图
 */
public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Filled by InjectUtil.inject in onCreate and then published through IUtil.bus.
     */
    @Inject
    EventBus bus;

    @InjectView(id = R.id.main_radio)
    RadioGroup radioderGroup;
    /**
     * Its icon and label are rewritten in init according to the user's role.
     */
    @InjectView(id = R.id.mainTabs_radio_electric)
    RadioButton mainTabs_radio_electric;       // 工作台

    private LoadingDialog loadingDialog;

    /**
     * Stays null until init runs, which is why the RadioGroup listener that uses it is only
     * attached in init.
     */
    private TabHost tabHost;

    UserModle user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_main);
        // Runs after setContentView so the injected view ids can be found, and before bus is
        // copied so IUtil.bus does not receive null.
        InjectUtil.inject(this);
        IUtil.bus = bus;

        if (!IUtil.isNetworkAvailable()) {
            getResult();
        } else {
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            init();
        }
    }

    public void init() {
        // The cast and getToken need a "user" object already saved, as LoginActivity does before
        // it starts this activity; without one this line throws.
        IUtil.token = ((UserModle) IUtil.readObject(this, "user")).getToken();
        tabHost = this.getTabHost();
        // The tags "1" to "5" are the keys onCheckedChanged uses to select a tab.
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator("1")
                .setContent(new Intent(MainActivity.this, TableHomeActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator("2")
                .setContent(new Intent(MainActivity.this, TableMapActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("3").setIndicator("3")
                .setContent(new Intent(MainActivity.this, TableListActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("4").setIndicator("4")
                .setContent(new Intent(MainActivity.this, TableWrodActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("5").setIndicator("5")
                .setContent(new Intent(MainActivity.this, TableMyActivity.class)));

        // is_tutor "0" labels the button "课程" with the student icon; any other value labels it
        // "工作台" with the workbench icon.
        if( ((UserModle)IUtil.readObject(this,"user")).getIs_tutor().equals("0")){
            Drawable topDrawable = getResources().getDrawable(R.drawable.chat_studen_btn);
            mainTabs_radio_electric.setCompoundDrawablesRelativeWithIntrinsicBounds(null, topDrawable, null, null);
            mainTabs_radio_electric.setText("课程");
        }else{
            Drawable topDrawable = getResources().getDrawable(R.drawable.chat_electric_btn);
            mainTabs_radio_electric.setCompoundDrawablesRelativeWithIntrinsicBounds(null, topDrawable, null, null);
            mainTabs_radio_electric.setText("工作台");
        }

        radioderGroup.setOnCheckedChangeListener(this);
        // Checking after the listener is attached makes onCheckedChanged fire and select tab "1"
        // at start-up.
        radioderGroup.check(R.id.mainTabs_radio_study);
    }


    // 网络不可用提示窗
    public void getResult() {
        IUtil.setNetworkMethod(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode, not requestCode: only RESULT_CANCELED re-checks the network
        // and builds the tabs, and any other result is ignored.
        switch (resultCode) {
            case RESULT_CANCELED:
                if (!IUtil.isNetworkAvailable()) {
                    getResult();
                } else {
                    Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                    init();

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Injected in onResume and removed in onStop, so event handlers stay registered only while
        // the activity is visible.
        EventInjectUtil.inject(this);
        ;
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventInjectUtil.unInject(this);
        ;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.e("onCheckedChanged", checkedId + "");
        // Maps buttons to tags: study to "1", find to "2", my to "3" (TableListActivity), the
        // relabeled electric button to "4" (TableWrodActivity), and help to "5" (TableMyActivity).
        switch (checkedId) {
            case R.id.mainTabs_radio_study:
                tabHost.setCurrentTabByTag("1");

                break;
            case R.id.mainTabs_radio_find:
                tabHost.setCurrentTabByTag("2");

                break;
            case R.id.mainTabs_radio_my:
                tabHost.setCurrentTabByTag("3");
                break;
            case R.id.mainTabs_radio_electric:
                tabHost.setCurrentTabByTag("4");

                break;
            case R.id.mainTabs_radio_help:
                tabHost.setCurrentTabByTag("5");

                break;
        }
    }

    // 退出
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Same exit confirmation as the login screen: the first Back press is consumed and opens a
        // dialog whose confirm button exits through ActivityTack.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            new android.app.AlertDialog.Builder(MainActivity.this).setTitle("退出提示").setMessage("是否确定退出应用？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityTack.getInstanse().exit(MainActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
