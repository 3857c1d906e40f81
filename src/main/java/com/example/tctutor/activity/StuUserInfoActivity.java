/*
 * Edits the logged-in student's profile: init fills the form from the user object read from local
 * storage, and upDateUserInfo copies the form back into that same object and sends it through
 * HttpContrller. The grade and subject pickers load their options from the server. The chosen
 * values stay in the tags of textNJ and textSub until saving. The avatar goes from pick or capture
 * to CropActivity and then to upload, and onActivityResult starts each step by request code. The
 * trait text, the performance text and the chosen subject arrive as dhroid events, which are
 * handled only between onResume and onStop.
 */
package com.example.tctutor.activity;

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
 * Implements View.OnClickListener only for the two choices in the avatar dialog; the other clicks
 * go through onViewClicked.
 */
public class StuUserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @BindView(R.id.edit_user_nick)
    EditText editUserNick;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.text_nj)
    TextView textNJ;
    @BindView(R.id.edti_user_postion)
    EditText edtiUserPostion;
    @BindView(R.id.edit_user_tel)
    EditText editUserTel;
    @BindView(R.id.text_sub)
    TextView textSub;
    @BindView(R.id.text_my_trait)
    TextView textMyTrait;
    @BindView(R.id.text_my_performance)
    TextView textMyPerformance;

    @BindView(R.id.text_left)
    TextView textLeft;

    /**
     * Avatar source dialog; each showSettingFaceDialog call creates a new one, and choosing a
     * source dismisses it.
     */
    private AlertDialog dialog;
    private HttpContrller httpContrller;
    /**
     * Last subject delivered by the event_user_ok event; initPop's click callback reads it, so it
     * stays null until such an event arrives.
     */
    private CoursesModle coursesModle;
    private CoursesModle NjCouresesModle;
    /**
     * Profile loaded in init and changed in place by uploadPic and upDateUserInfo; null means no
     * saved login.
     */
    private UserModle userModle;
    private String typeName;
    private String avatarUrl;

    /**
     * face.jpg is the camera output file, written by startCamere and read back in
     * onActivityResult.
     */
    private static final String IMAGE_FILE_NAME = "face.jpg";
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * RESULT_REQUEST_CODE is also handed to CropActivity, so the cropped result comes back through
     * the same onActivityResult switch.
     */
    public static final int RESULT_REQUEST_CODE = 2;
    private static final int SELECT_PIC_KITKAT = 3;
    private final int CAMERA_OK = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_stu_userinfo);
        // Binding must come before init, which writes to the bound views.
        ButterKnife.bind(this);
        httpContrller = new HttpContrller(this);
        init();
    }


    private void init() {
        tvMatterTitle.setText("编辑资料");
        btnFinish.setVisibility(View.VISIBLE);
        // With no saved "user" object the fields stay empty, and saving shows 登陆失效.
        userModle = (UserModle) IUtil.readObject(this,
                "user");
        if (userModle == null) {
            return;
        }
        // Shows the stored avatar as a circle; if loading fails, the near_hp placeholder appears.
        Glide.with(this).load(userModle.getAvatar()).error(R.mipmap.near_hp).transform(new
                GlideCircleTransform(this)).into(imageUserAvatar);
        editUserNick.setText(userModle.getUser_nicename());
        textSex.setText(jugeSex(userModle.getSex()));
        // Each grade is followed by a space, so grades ["A","B"] show as "A B ". The tag keeps
        // getGrades(), which upDateUserInfo sends back unless a new grade is picked.
        String gard = "";
        if (userModle.getGrade() != null) {
            for (String grade : userModle.getGrade()) {
                gard += (grade + " ");
            }
        }
        textNJ.setText(gard);
        textNJ.setTag(userModle.getGrades());
        edtiUserPostion.setText(userModle.getAddress());
        editUserTel.setText(userModle.getMobile());
        String sub = "";
        if (userModle.getCourse() != null) {
            for (String course : userModle.getCourse()) {
                sub += (course + " ");
            }
        }
        textSub.setText(sub);
        // As with grades, the joined names are only for display; the tag holds the value that is
        // saved.
        textSub.setTag(userModle.getCourses());
        textMyTrait.setText(userModle.getFeature());
        textMyPerformance.setText(userModle.getSummary());
    }

    /**
     * Maps the stored sex code to a label: "1" gives 男, "2" gives 女, and anything else, null
     * included, gives an empty string. upDateUserInfo maps the label back to a code.
     */
    public String jugeSex(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        } else {
            return "";
        }
    }


    @OnClick({2131296636, 2131296587, 2131296590, 2131296583, 2131296591, 2131296589, 2131296592, 2131296582,
            2131296588, 2131296320, 2131296322})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_finish:
                upDateUserInfo();
                break;
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.mydata_user_avatar:
                showSettingFaceDialog();
                break;
            case R.id.linear_user_sex:
                //弹出性别
                DialogUtils.sexDialog(this, new DialogUtils.SexDialogLinsner() {
                    @Override
                    public void canel() {
                    }

                    @Override
                    public void click(int sex, String sexName) {
                        // Only the label is kept; upDateUserInfo derives the sex code from this
                        // text when saving.
                        textSex.setText(sexName);
                    }
                });
                break;
            case R.id.linear_user_grade:
                //弹出年级
                GetPopNj();
                break;
            case R.id.linear_user_sub:
                //弹出科目
                GetPopData();
                break;
            // This screen reads no activity result for the editor; the performance and trait texts
            // are replaced only by inputOk1 and inputOk2.
            case R.id.linear_user_performance:
                intent = new Intent(StuUserInfoActivity.this, UserInputActivity.class);
                intent.putExtra("type", "我的成绩");
                intent.putExtra("data", textMyPerformance.getText().toString());
                startActivity(intent);
                break;
            case R.id.linear_user_character:
                intent = new Intent(StuUserInfoActivity.this, UserInputActivity.class);
                intent.putExtra("type", "我的特点");
                intent.putExtra("data", textMyTrait.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the picture-source dialog anchored to the bottom of the screen, and after show()
     * widens it to the full display width; its two choices are handled by onClick in this class.
     */
    private void showSettingFaceDialog() {
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialog)).create();
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.pic_dialog, null);
        TextView choosePic = (TextView) inflate.findViewById(R.id.choose_pic);
        TextView chooseCamera = (TextView) inflate.findViewById(R.id.choose_camera);
        choosePic.setOnClickListener(this);
        chooseCamera.setOnClickListener(this);
        dialog.setView(inflate);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (display.getWidth()); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_pic:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // 如果朋友们要限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // The request code depends on the API level, but onActivityResult treats both
                // codes the same way and passes the returned Uri to startPhotoZoom.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    startActivityForResult(intent, SELECT_PIC_KITKAT);
                } else {
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                }
                dialog.dismiss();
                break;
            case R.id.choose_camera:
                startCamere();
                break;
        }
    }


    /**
     * The output path is set only when external storage is mounted. onActivityResult reads the
     * photo back from this same path, so the two paths must match.
     */
    private void startCamere() {
        //启动拍照,并保存到临时文件
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            intentFromCapture.putExtra(
                    MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(IUtil.imageroot, IMAGE_FILE_NAME)));
        }
        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        dialog.dismiss();
    }

    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result skips every step, so cancelling the picker, the camera or the crop
        // leaves the avatar unchanged.
        if (resultCode != this.RESULT_CANCELED) {
            switch (requestCode) {
                // The camera result is not read for a Uri; the photo is taken from the file named
                // in startCamere, after storage is checked again.
                case CAMERA_REQUEST_CODE:
                    //判断sd卡是否可用
                    if (hasSdcard()) {
                        File tempFile = new File(IUtil.imageroot, IMAGE_FILE_NAME);
                        startPhotoZoom(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(StuUserInfoActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;
                // Result from CropActivity; this is the only case that leads to an upload.
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case SELECT_PIC_KITKAT://4.4以后
                    startPhotoZoom(data.getData());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // A null Uri is only logged, which ends the avatar flow without any message to the user.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        } else {
            CropActivity.newInstanceForResult(StuUserInfoActivity.this, uri, RESULT_REQUEST_CODE, "头像");
        }
    }

    /**
     * 保存裁剪之后的图片数据
     */
    protected void setImageToView(Intent data) {
        // The cropped image is found through the "uri" extra; a missing extra or Uri ends the flow
        // without an upload.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Uri uri = extras.getParcelable("uri");
            if (uri != null) {
                File file = new File(uri.getPath());
                uploadPic(file);
            }
        }
    }

    private void uploadPic(File file) {
        // The cropped file is first copied to head.jpg under IUtil.certificateroot, and that copy
        // is what gets uploaded.
        FileUtils.CopySdcardFile(file.getPath(),
                IUtil.certificateroot + File.separator + "head.jpg");

        httpContrller.upLoadAvatar(IUtil.certificateroot + File.separator
                + "head.jpg", new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                MyWidget.showToast(StuUserInfoActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                // Only status "200" updates the avatar. Other statuses and failures leave the
                // current one; a failed request shows why.
                if ("200".equals(status)) {
                    try {
                        // "file" is stored in userModle and goes to the server on the next save,
                        // while "url" is only used to show the new avatar now. A JSON error on
                        // either key leaves the avatar unchanged, because setAvatar runs after
                        // both reads.
                        String file = new JSONObject(data).getString("file");
                        String url = new JSONObject(data).getString("url");
                        Glide.with(StuUserInfoActivity.this).load(url).error(R.mipmap.near_hp).transform(new
                                GlideCircleTransform(StuUserInfoActivity.this)).into(imageUserAvatar);
                        userModle.setAvatar(file);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the grade list on every call and parses the data string as a JSON array of
     * CoursesModle for PopNj; any status other than 200 shows the server message instead.
     */
    public void GetPopNj() {
        httpContrller.GetClass(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                MyWidget.showToast(StuUserInfoActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    List<CoursesModle> PcouresesModleList = gson.fromJson(data, type);
                    DialogUtils utils = new DialogUtils();
                    utils.PopNj(StuUserInfoActivity.this, PcouresesModleList, new DialogUtils.NjDialogLinsner() {
                        @Override
                        public void click(CoursesModle modle) {
                            // A pick replaces the joined grade text with one name and the tag with
                            // that item's id, which upDateUserInfo saves.
                            textNJ.setText(modle.getName());
                            textNJ.setTag(modle.getId());
                        }
                    });
                } else {
                    MyWidget.showToast(StuUserInfoActivity.this, msg, 1000);
                }
            }
        });
    }

    /**
     * Fetches the subject list the same way, passes it through IUtil.bindDrawable, then opens the
     * picker through initPop.
     */
    public void GetPopData() {
        httpContrller.GetCourses(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                MyWidget.showToast(StuUserInfoActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    List<CoursesModle> PcouresesModleList = gson.fromJson(data, type);
                    initPop(IUtil.bindDrawable(PcouresesModleList, StuUserInfoActivity.this));
                } else {
                    MyWidget.showToast(StuUserInfoActivity.this, msg, 1000);
                }
            }
        });
    }

    public void initPop(List<CoursesModle> coursesModleList) {
        // The click callback carries no value; it reads coursesModle, which onPopOk sets from
        // event_user_ok. The choice therefore shows only if that event arrived first; otherwise
        // the field keeps its old text.
        DialogUtils.popCourses(this, coursesModleList, "user", new DialogUtils.CourseDialogLinsner() {
            @Override
            public void click() {
                if (coursesModle != null) {
                    textSub.setText(coursesModle.getName());
                    textSub.setTag(coursesModle.getId());
                }
            }
        });
    }

    // 操作 年级科目
    @OnEvent(name = "event_user_ok")
    public boolean onPopOk(CoursesModle coursesModle) {
        // Only stores the subject; the display changes when initPop's click callback runs.
        this.coursesModle = coursesModle;
        return false;
    }

    @OnEvent(name = "event_user_input_performance")
    public boolean inputOk1(String inputTxt) {
        // The event text replaces the shown performance text, which upDateUserInfo later saves.
        textMyPerformance.setText(inputTxt);
        return false;
    }

    @OnEvent(name = "event_user_input_trait")
    public boolean inputOk2(String inputTxt) {
        // The event text replaces the shown trait text, which upDateUserInfo later saves.
        textMyTrait.setText(inputTxt);
        return false;
    }

    /**
     * Copies every form field into userModle and sends the whole object, including any avatar file
     * set earlier by uploadPic.
     */
    public void upDateUserInfo() {
        if (userModle == null) {
            MyWidget.showToast(StuUserInfoActivity.this, "登陆失效", 1000);
        } else {
            userModle.setAddress(edtiUserPostion.getText().toString());
            // Any label other than 女 saves as "1", the empty label included; a stored "0" shows
            // blank and is sent back as "1".
            userModle.setSex("女".equals(textSex.getText().toString()) ? "2" : "1");
            // A missing tag saves as an empty string.
            userModle.setGrades(textNJ.getTag() != null ? (String) textNJ.getTag() : "");
            userModle.setMobile(editUserTel.getText().toString());
            userModle.setFeature(textMyTrait.getText().toString());
            userModle.setSummary(textMyPerformance.getText().toString());
            userModle.setCourses(textSub.getTag() != null ? (String) textSub.getTag() : "");
            userModle.setUser_nicename(editUserNick.getText().toString());
            httpContrller.changeUserInfo(userModle, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    MyWidget.showToast(StuUserInfoActivity.this, s, 1000);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    // Both outcomes show the server message; only status 200 closes the screen,
                    // and otherwise the form stays open with its edits.
                    if ("200".equals(status)) {
                        MyWidget.showToast(StuUserInfoActivity.this, msg, 1000);
                        finish();
                    } else {
                        MyWidget.showToast(StuUserInfoActivity.this, msg, 1000);
                    }
                }
            });
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // 在退出页面的时候
        EventInjectUtil.unInject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventInjectUtil.inject(this);
    }
}
