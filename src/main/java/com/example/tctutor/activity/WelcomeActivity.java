/*
 * Entry screen that shows a guide pager on the first launch and goes straight to StartActivity on
 * later launches, using a flag kept through IUtil. The guide's last page has a button that opens
 * StartActivity and closes this screen, and Back asks for confirmation before finishing.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.tctutor.R;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.GuideContoler;

import net.duohuo.dhroid.activity.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸状态栏
        IUtil.setTranslucentStatus(this);

        setContentView(R.layout.activity_welcome);
        // The guide runs only while the stored flag is empty, and this first pass stores "1". Any
        // later launch stores "2" and skips to StartActivity, finishing here so this screen is not
        // left in the back stack.
        if (IUtil.getWelcom(this).equals("")) {
            IUtil.setWelcom(this, "1");
            initViewPager();
        } else {
            IUtil.setWelcom(this, "2");
            startActivity(new Intent(this,StartActivity.class));
            finish();
        }

    }


    private void initViewPager() {
        GuideContoler contoler = new GuideContoler(this);
        // 1.准备好需要的数据源
        int[] imgIds = new int[]{R.mipmap.introductory_one, R.mipmap.introductory_two};
        View view = null;

        view = LayoutInflater.from(this).inflate(R.layout.pager_four,
                null);

        // 2.绑定数据
        contoler.init(imgIds, view);

        // 3.最后一个页面的按钮进入启动页
        view.findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this,StartActivity.class));
                // Finishing means Back from StartActivity cannot return to the guide.
                finish();
            }
        });

    }


    /**
     * 按下返回键时
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle("退出提示").setMessage("是否确定退出应用？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();

            // Returning true consumes Back, so the screen closes only through the dialog's confirm
            // button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
