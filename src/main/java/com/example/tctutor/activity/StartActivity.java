/*
 * Splash screen that first asks the server for launch-screen data, and only then calls init(),
 * whatever the result. A success whose info is non-empty also loads that info as an image URL into
 * img_bg. init() sets the layout. On API 23 and above it goes through showContacts() and, if
 * needed, onRequestPermissionsResult(). Below 23 it fades in directly. Every path ends the same
 * way after a 3-second fade of layout: a stored "user" object copies its token into IUtil.token
 * and opens MainActivity, otherwise LoginActivity opens, and this activity finishes.
 */
package com.example.tctutor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.FadeInAnimation;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.LaunchScreenModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 启动页
 */

public class StartActivity extends BaseActivity{
    /**
     * Request code passed to requestPermissions in showContacts and matched in
     * onRequestPermissionsResult; any other code falls to the default branch and is ignored.
     */
    private static final int REQUEST_CONTACTS = 1000;
    /**
     * Root of activity_start that every FadeInAnimation targets; the routing to the next screen
     * waits for that animation's end.
     */
    @InjectView(id = R.id.layout)
    RelativeLayout layout;
    @InjectView(id = R.id.img_bg)
    ImageView img_bg;
    @InjectView(id = R.id.img_tb)
    ImageView img_tb;
    HttpContrller httpContrller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        // Created before the request because the launch-screen call below depends on it.
        httpContrller=new HttpContrller(this);
        httpContrller.GetLaunchScreen(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                // A network failure still reaches init(), so the splash never stalls on the
                // server. After the user has confirmed exit nothing goes on.
                if (isFinishing()) return;
                MyWidget.showToast(StartActivity.this,s,1000);
                init();
            }

            @Override
            public void onSuccess(String s, String msg,String status) {
                if (isFinishing()) return;
                // Status is compared as the string "200", so a null status goes to the else branch
                // rather than throwing.
                if("200".equals(status)){
                    Gson gson=new Gson();
                    LaunchScreenModle modle=gson.fromJson(s,LaunchScreenModle.class);
                    // Both null and "" count as no image, so the default splash stays.
                    if(modle.getInfo()!=null&&!modle.getInfo().equals("")){
                        // init() runs before the image views are touched because it sets the
                        // activity_start layout that holds img_bg and img_tb.
                        init();
                        img_bg.setVisibility(View.VISIBLE);
                        Glide.with(StartActivity.this).load(modle.getInfo()).into(img_bg);
                        // img_tb is hidden only when a launch image is shown.
                        img_tb.setVisibility(View.GONE);
                    }else{
                        init();
                    }
                }else{
                    MyWidget.showToast(StartActivity.this,msg,1000);
                    init();
                }
            }
        });
    }
    /**
     * Called exactly once from each branch of the launch-screen callback; it decides between the
     * runtime-permission path and the direct fade.
     */
    public void init(){
        setContentView(R.layout.activity_start);
        // Runtime permissions exist from API 23, so only there is showContacts() needed before
        // moving on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        } else {
            // Before API 23 permissions are granted at install, so the fade starts at once.
            new FadeInAnimation(layout).setDuration(3000).setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    //动画啊结束后做的事
                    if(IUtil.readObject(StartActivity.this,"user")!=null){
                        // A getIs_tutor of exactly "0" subscribes to the "student" channel; any
                        // other value subscribes to "tutor".
                        if(((UserModle)IUtil.readObject(StartActivity.this,"user")).getIs_tutor().equals("0")){
                            PushService.subscribe(StartActivity.this,"student",MainActivity.class);
                        }else{
                            PushService.subscribe(StartActivity.this,"tutor",MainActivity.class);
                        }
                        // Pushes that arrive without a channel-specific target also open
                        // MainActivity.
                        PushService.setDefaultPushCallback(StartActivity.this, MainActivity.class);
                        // The current installation is saved in the background; the callback
                        // ignores any error, so a failed save does not block the move to the next
                        // screen.
                        AVInstallation installation = AVInstallation.getCurrentInstallation();
                        installation.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                            }
                        });
                        // The stored user is read again here and its token is copied into the
                        // shared IUtil.token before MainActivity starts.
                        IUtil.token = ((UserModle) IUtil.readObject(StartActivity.this, "user")).getToken();
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }else{
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    }
                    // Finishing removes the splash, so Back from the next screen does not return
                    // here.
                    finish();
                }
            }).animate();
        }
    }

    // 当有新权限授予时回调该方法
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACTS:
                // Only the first result is checked, which is the coarse-location permission listed
                // first in the request.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 动画
                    new FadeInAnimation(layout).setDuration(3000).setListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // 动画啊结束后做的事
                            if(IUtil.readObject(StartActivity.this,"user")!=null){
                                IUtil.token = ((UserModle) IUtil.readObject(StartActivity.this, "user")).getToken();
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                            }else{
                                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                            }
                            finish();
                        }
                    }).animate();
                } else {
                    // On denial the user is told to enable the permission manually, and
                    // showContacts() asks again while the system still shows the request, so the
                    // app does not proceed until that permission is granted.
                    MyWidget.showToast(StartActivity.this,"获取位置权限失败，请手动开启",2000);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) showContacts();
                }
                break;
            default:
                break;
        }
    }

    // 校验权限
    private void showContacts() {
        // All five permissions must already be granted to skip the request; if any one is missing,
        // the whole set is requested again.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)&&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)&&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)&&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)&&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            new FadeInAnimation(layout).setDuration(3000).setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画啊结束后做的事
                    if(IUtil.readObject(StartActivity.this,"user")!=null){
                        IUtil.token = ((UserModle) IUtil.readObject(StartActivity.this, "user")).getToken();
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }else{
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    }
                    finish();
                }
            }).animate();
        } else {
            // The result comes back asynchronously in onRequestPermissionsResult with
            // REQUEST_CONTACTS.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, REQUEST_CONTACTS);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted and replaced by a confirmation dialog; "确认" finishes the activity
        // and "取消", having no listener, just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            new AlertDialog.Builder(this).setTitle("退出提示")
                    .setMessage("是否确定退出应用？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();
            // Returning true consumes the key, so the default Back handling does not also close
            // the screen.
            return true;
        }
        // All other keys keep their normal behaviour.
        return super.onKeyDown(keyCode, event);
    }

}
