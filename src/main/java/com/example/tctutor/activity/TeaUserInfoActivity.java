/*
 * Loads the stored user profile into an edit form and lets the user change its fields through
 * dialogs, a separate text-input screen and an avatar picker, then sends the whole profile back to
 * the server. Grade and course ids are kept as view tags while the views show names, so the text
 * is for display and the tag is what gets saved. Long text fields are edited in UserInputActivity,
 * which reports back through named events that the handlers here receive while registered on the
 * event bus. The avatar goes from gallery or camera to a crop screen, then to an upload whose
 * returned file name is written into the same profile object that saving later sends.
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.CoursesModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.DialogUtils;
import com.example.tctutor.util.FileUtils;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.GlideCircleTransform;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the two buttons of the avatar source dialog; all other
 * clicks go through the ButterKnife handler.
 */
public class TeaUserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.edti_user_postion)
    EditText edtiUserPostion;
    @BindView(R.id.edit_user_tel)
    EditText editUserTel;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @BindView(R.id.text_left)
    TextView textLeft;

    @BindView(R.id.text_jxxd)
    TextView textJxxd;
    @BindView(R.id.text_jxtd)
    TextView textJxtd;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.text_nj)
    TextView textNJ;
    @BindView(R.id.edit_user_nick)
    EditText editUserNick;
    @BindView(R.id.edit_user_jl)
    EditText editUserJl;
    @BindView(R.id.text_sub)
    TextView textSub;
    @BindView(R.id.text_xyj)
    TextView textXyj;
    @BindView(R.id.text_cgal)
    TextView textCgal;

    /**
     * Request codes tell the branches of onActivityResult apart; the gallery uses
     * IMAGE_REQUEST_CODE or SELECT_PIC_KITKAT depending on the platform version, and both are
     * handled the same way.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Passed to CropActivity, so the cropped image comes back under this code and reaches
     * setImageToView.
     */
    public static final int RESULT_REQUEST_CODE = 2;
    private static final String IMAGE_FILE_NAME = "face.jpg";
    private static final int SELECT_PIC_KITKAT = 3;
    private HttpContrller httpContrller;
    private String avatarUrl;
    private AlertDialog dialog;
    /**
     * The course last picked in the course popup, set by onPopOk from the "event_user_ok" event
     * and read when the popup's click callback runs.
     */
    private CoursesModle coursesModle;
    private CoursesModle NjCouresesModle;
    private String typeName;
    /**
     * The one profile object shown, changed by the avatar upload and by upDateUserInfo, and sent
     * whole to the server on save.
     */
    private UserModle userModle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_tea_userinfo);
        ButterKnife.bind(this);
        httpContrller=new HttpContrller(this);
// init fills the bound views, so it must run after ButterKnife.bind.
init();
    }

    private void init() {
        tvMatterTitle.setText("编辑资料");
        btnFinish.setVisibility(View.VISIBLE);

        // Reads the profile saved under the key "user"; every field below comes from this object.
        // With none saved the fields stay empty, and saving shows 登陆失效.
        userModle = (UserModle) IUtil.readObject(this, "user");
        if (userModle == null) {
            return;
        }
        Glide.with(this)
                .load(userModle.getAvatar())
                .error(R.mipmap.near_hp)
                .transform(new GlideCircleTransform(this))
                .into(imageUserAvatar);
        editUserNick.setText(userModle.getUser_nicename());
        textSex.setText(jugeSex(userModle.getSex()));
        // Grade names are joined with a trailing space, so ["A","B"] shows as "A B "; a null list
        // shows an empty string.
        String gard="";
        if(userModle.getGrade()!=null) {
            for (String grade : userModle.getGrade()) {
                gard = gard + grade + " ";
            }
        }
        textNJ.setText(gard);
        // The tag keeps the grade ids from getGrades, which upDateUserInfo sends back instead of
        // the displayed names.
        textNJ.setTag(userModle.getGrades());
        edtiUserPostion.setText(userModle.getAddress());
        editUserTel.setText(userModle.getMobile());
        String sub="";
        if(userModle.getCourse() !=null){
        for(String course:userModle.getCourse()){
            sub=sub+course+" ";
        }}
        textSub.setText(sub);
        // As with grades, the course ids ride in the tag while the text shows the joined course
        // names.
        textSub.setTag(userModle.getCourses());
        textXyj.setText(userModle.getPeriod());

        textCgal.setText((userModle.getCaseX()));
        textJxxd.setText(userModle.getSummary());
        textJxtd.setText(userModle.getFeature());
        editUserJl.setText(userModle.getAge());

    }
    /**
     * Turns the stored code into a label: "1" gives 男, "2" gives 女, and any other value, null
     * included, gives an empty string.
     */
    public String jugeSex(String sex){
        String str="";
        if("1".equals(sex)){
            str="男";
        }else if("2".equals(sex)){
            str="女";
        }
        return str;

    }
    /**
     * Dispatches on the clicked view's id. Each long text field opens UserInputActivity with a
     * type label and the current text; the label must equal one that UserInputActivity checks,
     * since it chooses the event whose handler below writes into the same TextView.
     */
    @OnClick({2131296636, 2131296587, 2131296590, 2131296583, 2131296591, 2131296589, 2131296592, 2131296320,
            2131296322, 2131296585, 2131296581, 2131296584, 2131296586})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.btn_finish:
                upDateUserInfo();
                break;
            // The course list is fetched from the server on every tap before the popup opens.
            case R.id.linear_user_sub:
                GetPopData();
                break;
            case R.id.linear_user_grade:
                GetPopNj();
                break;

            case R.id.mydata_user_avatar:
                showSettingFaceDialog();
                break;
            case R.id.linear_user_jxjl:
                Intent intent3=new Intent(this,UserInputActivity.class);
                intent3.putExtra("type","教学经历");
                intent3.putExtra("data",textXyj.getText().toString());
                startActivity(intent3);

                break;
            case R.id.linear_user_cgal:
                Intent intent1=new Intent(this,UserInputActivity.class);
                intent1.putExtra("type","成功案例");
                intent1.putExtra("data",textCgal.getText().toString());
                startActivity(intent1);

                break;
            case R.id.linear_user_jxtd:
                Intent intent=new Intent(this,UserInputActivity.class);
                intent.putExtra("type","教学特点");
                intent.putExtra("data",textJxtd.getText().toString());
                startActivity(intent);

                break;
            case R.id.linear_user_jxxd:
                Intent intent4=new Intent(this,UserInputActivity.class);
                intent4.putExtra("type","教学心得");
                intent4.putExtra("data",textJxxd.getText().toString());
                startActivity(intent4);
                break;
            // The dialog only changes the shown label; the sex code is derived from that label
            // when saving.
            case R.id.linear_user_sex:
                DialogUtils.sexDialog(this, new DialogUtils.SexDialogLinsner() {
                    @Override
                    public void canel() {

                    }

                    @Override
                    public void click(int sex, String sexName) {
                        textSex.setText(sexName);
                    }
                });
                break;
        }
    }

    /**
     * 显示选择对话框
     */
    private void showSettingFaceDialog() {
        // Kept in a field so onClick can dismiss it once a source is chosen.
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialog)).create();
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.pic_dialog, null);
        TextView choosePic = (TextView) inflate.findViewById(R.id.choose_pic);
        TextView chooseCamera = (TextView) inflate.findViewById(R.id.choose_camera);
        choosePic.setOnClickListener(this);
        chooseCamera.setOnClickListener(this);
        dialog.setView(inflate);
        // Width is changed after show(), setting the dialog to the display width so it spans the
        // bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_pic://相册
                // Both branches send the same picker intent; only the request code differs, and
                // onActivityResult treats both results alike.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    startActivityForResult(intent, SELECT_PIC_KITKAT);
                } else {
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                }
                dialog.dismiss();
                break;
            case R.id.choose_camera://相机
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is told to write face.jpg under IUtil.imageroot only when external
                // storage is mounted; the CAMERA_REQUEST_CODE branch reads the same path back.
                if (hasSdcard()) {
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(IUtil.imageroot, IMAGE_FILE_NAME)));
                }
                startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                dialog.dismiss();
                break;
        }
    }

    //检查sdcard是否存在
    private boolean hasSdcard() {
        //判断sd卡是否存在
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result except a cancel is handled.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    if (hasSdcard()) {
                        File tempFile = new File(IUtil.imageroot, IMAGE_FILE_NAME);
                        startPhotoZoom(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // A null crop result is skipped.
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case SELECT_PIC_KITKAT:
                    startPhotoZoom(data.getData());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param uri 拍照裁剪，选择裁剪
     */
    public void startPhotoZoom(Uri uri) {
        // A null uri is only logged and no crop is started.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        } else {
            CropActivity.newInstanceForResult(this, uri, RESULT_REQUEST_CODE, "头像");
        }
    }

    //保存裁剪结果
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The crop screen returns the cropped file as a Uri extra named "uri", whose path is
            // treated as a local file.
            Uri uri = extras.getParcelable("uri");
            if (uri != null) {
                File file = new File(uri.getPath());
                uploadPic(file);
            }
        }
    }
    private void uploadPic(File file) {
        // The cropped image is copied to a fixed head.jpg under IUtil.certificateroot and that
        // copy is uploaded, so each upload replaces the one before.
        FileUtils.CopySdcardFile(file.getPath(), IUtil.certificateroot + File.separator + "head.jpg" );
        httpContrller.upLoadAvatar(IUtil.certificateroot + File.separator + "head.jpg", new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg, String status) {
       // On code "200" the JSON reply holds "file" and "url": the url is shown in the avatar view
       // and the file name goes into the profile, to be sent on the next save. A failed request
       // leaves the avatar unchanged and shows why.
       if("200".equals(status)){
           try {
               String file=new JSONObject(data).getString("file");
               String url=new JSONObject(data).getString("url");
               Glide.with(TeaUserInfoActivity.this)
                       .load(url)
                       .error(R.mipmap.near_hp)
                       .transform(new GlideCircleTransform(TeaUserInfoActivity.this))
                       .into(imageUserAvatar);
               userModle.setAvatar(file);
           } catch (JSONException e) {
               e.printStackTrace();
           }
       }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                MyWidget.showToast(TeaUserInfoActivity.this, strMsg, 1000);
            }
        });

    }
    //获取年级
    public void GetPopNj() {
        // Grade choices are fetched from the server each time; the reply is parsed as a JSON array
        // of CoursesModle.
        httpContrller.GetClass(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    List<CoursesModle> PcouresesModleList = gson.fromJson(data, type);

                    DialogUtils utils = new DialogUtils();
                    utils.PopNj(TeaUserInfoActivity.this, PcouresesModleList, new DialogUtils.NjDialogLinsner() {
                        @Override
                        public void click(CoursesModle modle) {
                            // A pick replaces both the text and the tag with a single grade's name
                            // and id, so a list of several grades loaded in init becomes one.
                            textNJ.setText(modle.getName());
                            textNJ.setTag(modle.getId());
                        }
                    });


                } else {
                    // A non-"200" code shows the server's message instead of the popup.
                    MyWidget.showToast(TeaUserInfoActivity.this, msg, 1000);
                }


            }


            @Override
            public void onFailure(Throwable t, String strMsg) {
                MyWidget.showToast(TeaUserInfoActivity.this, strMsg, 1000);
            }
        });

    }


    /*
   获取pop窗口内容
    */
    public void GetPopData() {

        httpContrller.GetCourses(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg, String status) {

                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    List<CoursesModle> PcouresesModleList = gson.fromJson(data, type);
                    // The parsed list passes through IUtil.bindDrawable before the popup shows it.
                    initPop(IUtil.bindDrawable(PcouresesModleList, TeaUserInfoActivity.this));

                } else {
                    MyWidget.showToast(TeaUserInfoActivity.this, msg, 1000);
                }

            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                MyWidget.showToast(TeaUserInfoActivity.this, strMsg, 1000);
            }
        });


    }

    public void initPop(final List<CoursesModle> coursesModleList) {
        // //给TextView赋值
        DialogUtils.popCourses(this, coursesModleList,"user", new DialogUtils.CourseDialogLinsner() {
            @Override
            public void click() {
                if(coursesModle!=null) {
                    textSub.setText(coursesModle.getName());
                    textSub.setTag(coursesModle.getId());
                }

            }
        });

    }

    @OnEvent(name ="event_user_ok")
    public boolean onPopOk(CoursesModle coursesModle) {
        this.coursesModle = coursesModle;
        return false;
    }

    /**
     * Each of these handlers matches one event name fired by UserInputActivity and writes the
     * returned text into the field that started the edit.
     */
    @OnEvent(name ="event_course_input_jxtd")
    public boolean inputOk1(String inputTxt) {
      textJxtd.setText(inputTxt);
        return false;
    }
    @OnEvent(name ="event_course_input_cgal")
    public boolean inputOk2(String inputTxt) {
        textCgal.setText(inputTxt);
        return false;
    }
    @OnEvent(name ="event_course_input_jxjl")
    public boolean inputOk3(String inputTxt) {
       textXyj.setText(inputTxt);
        return false;
    }
    @OnEvent(name ="event_course_input_jxxd")
    public boolean inputOk4(String inputTxt) {
        textJxxd.setText(inputTxt);
        return false;
    }

    /**
     * Copies every form value back into userModle and sends it; the activity closes only on code
     * "200".
     */
    public void upDateUserInfo(){
        if(userModle==null){
            MyWidget.showToast(this,"登陆失效",1000);
        }else {
            userModle.setAddress(edtiUserPostion.getText().toString());
            // The reverse of jugeSex, but only 女 maps to "2"; any other label, an empty one
            // included, is saved as "1".
            userModle.setSex("女".equals(textSex.getText().toString())?
                    "2":"1");
            // Tags are read as Strings; a field with no tag is saved as an empty string.
            userModle.setGrades(textNJ.getTag()!=null?(String)textNJ.getTag():"");
            userModle.setMobile(editUserTel.getText().toString());
            userModle.setCourses(textSub.getTag()!=null?(String)textSub.getTag():"");
            userModle.setUser_nicename(editUserNick.getText().toString());
            userModle.setPeriod(textXyj.getText().toString());
            userModle.setCaseX(textCgal.getText().toString());
            userModle.setSummary(textJxxd.getText().toString());
            userModle.setFeature(textJxtd.getText().toString());
            userModle.setAge(editUserJl.getText().toString());
            httpContrller.changeUserInfo(userModle, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg, String status) {
                    // Both outcomes show the server's message, but only success closes the screen.
                    if("200".equals(status)){
                        MyWidget.showToast(TeaUserInfoActivity.this,msg,1000);
                        finish();
                    }else{
                        MyWidget.showToast(TeaUserInfoActivity.this,msg,1000);
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    MyWidget.showToast(TeaUserInfoActivity.this,strMsg,1000);

                }
            });

        }
    }
    @Override
    public void onStop() {
        super.onStop();

        // Removes the event handlers on every stop, pairing with the registration in onResume.
        EventInjectUtil.unInject(this);

    }
    @Override
    protected void onResume() {
        super.onResume();

        // Registers the @OnEvent methods on each resume.
        EventInjectUtil.inject(this);

    }

}
