/*
 * Collects a teacher's qualification details: four text fields plus five certificate photos, then
 * submits them to the server. Each photo starts with an upload tap, which records the slot and a
 * file name in shared fields and opens a gallery-or-camera dialog. onActivityResult sends the
 * chosen or captured image to CropActivity; the crop result is copied under IUtil.certificateroot
 * and uploaded. A successful upload stores the server's file value for that slot and shows the
 * returned url in the slot's ImageView. The submit button sends the text fields and the five
 * stored file values in one request.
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
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.FileUtils;
import com.example.tctutor.util.IUtil;

import java.io.File;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AttesTationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. Their values differ so onActivityResult can tell
     * the gallery, camera and crop results apart; RESULT_REQUEST_CODE is the one handed to
     * CropActivity.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    public static final int RESULT_REQUEST_CODE = 2;
    private static final int SELECT_PIC_KITKAT = 3;
    /**
     * The single picker dialog. showUploadDialog replaces it on each upload tap, and onClick
     * dismisses it after launching the gallery or camera.
     */
    private AlertDialog dialog;

    /**
     * Which photo slot the current pick/crop/upload flow fills, from 1 to 5. It is set on each
     * upload tap; an upload keeps the slot it started with, so a second tap before its response
     * does not redirect the result.
     */
    int upLoadType;
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView title;
    @BindView(R.id.edit_college)
    EditText editCollege;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.edit_education)
    EditText editEducation;
    @BindView(R.id.edit_identity)
    EditText editIdentity;
    @BindView(R.id.iamge_sfz_f)
    ImageView imageSfzF;
    @BindView(R.id.image_sfz_z)
    ImageView imageSfzZ;
    @BindView(R.id.image_byz)
    ImageView imageByz;
    @BindView(R.id.iamge_xwz)
    ImageView imamgeXwz;
    @BindView(R.id.image_jszgz)
    ImageView imageYszgz;

    private HttpContrller httpContrller;
    private UserModle userModle;
    /**
     * File name under IUtil.certificateroot for the current slot, set on each upload tap. The
     * camera writes to this name without an extension, and uploadPic writes the cropped copy to
     * the same name plus ".jpg".
     */
    private String pathName = "";
    /**
     * Server "file" values, one per photo slot, filled by setImageData. Each stays an empty string
     * until its slot's upload succeeds and is sent unchanged on submit.
     */
    private String sfzzPath = "";
    private String sfzfPath = "";
    private String byzPath = "";
    private String xwzPath = "";
    private String jszgzPath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_attestation);
        ButterKnife.bind(this);
        title.setText("认证信息");
        init();
    }

    /**
     * 初始化
     */

    private void init() {
        httpContrller = new HttpContrller(this);
        // The stored user read here supplies the token that verifyQualification sends.
        userModle = (UserModle) IUtil.readObject(this, "user");
        if (userModle == null) {

        }
    }


    @OnClick({R.id.upload_identity_z, R.id.upload_identity_f, R.id.upload_byz, R.id.upload_xwz, R.id.upload_jszgz, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Each upload case sets the slot number and the file name before opening the dialog,
        // because the dialog's click handler and later onActivityResult read both fields. Slot
        // numbers match setImageData's cases, for example 3 → byzPath and imageByz.
        switch (view.getId()) {
            case R.id.upload_identity_z:
                upLoadType = 1;
                pathName = IUtil.certifica_sfz_zname;
                showUploadDialog();
                break;
            case R.id.upload_identity_f:
                upLoadType = 2;
                pathName = IUtil.certifica_sfz_fname;
                showUploadDialog();
                break;
            case R.id.upload_byz:
                upLoadType = 3;
                pathName = IUtil.certifica_byname;
                showUploadDialog();
                break;
            case R.id.upload_xwz:
                upLoadType = 4;
                pathName = IUtil.certifica_xwzname;
                showUploadDialog();
                break;
            case R.id.upload_jszgz:
                upLoadType = 5;
                pathName = IUtil.certifica_jszgzname;
                showUploadDialog();
                break;
            // Submits whatever is in the fields at this moment; nothing here checks that text or
            // photos are filled in.
            case R.id.btn_submit:
                verifyQualification();
                break;
        }
    }

    /**
     * 图片上传成功后的回调
     *
     * @param data
     */

    private void setImageData(String data, int upLoadType) {
        // Parses the response twice to read "file" and "url". If either key is missing, getString
        // throws before the switch, so neither the stored path nor the image changes. A slot
        // outside 1–5 matches no case and is ignored.
        ImageView imageView;
        try {
            String file = new JSONObject(data).getString("file");
            String url = new JSONObject(data).getString("url");

            switch (upLoadType) {
                case 1:

                    imageView = imageSfzZ;
                    sfzzPath = file;
                    Glide.with(this).load(url).into(imageView);
                    break;
                case 2:

                    imageView = imageSfzF;
                    sfzfPath = file;
                    Glide.with(this).load(url).into(imageView);
                    break;
                case 3:
                    byzPath = file;

                    imageView = imageByz;
                    Glide.with(this).load(url).into(imageView);
                    break;
                case 4:

                    xwzPath = file;
                    imageView = imamgeXwz;
                    Glide.with(this).load(url).into(imageView);
                    break;
                case 5:
                    jszgzPath = file;

                    imageView = imageYszgz;
                    Glide.with(this).load(url).into(imageView);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示选择图片Dialog
     */

    private void showUploadDialog() {

        // Dismisses any earlier dialog so repeated taps do not stack dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialog)).create();
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.pic_dialog, null);

        TextView choosePic = inflate.findViewById(R.id.choose_pic);
        TextView chooseCamera = inflate.findViewById(R.id.choose_camera);

        choosePic.setOnClickListener(this);
        chooseCamera.setOnClickListener(this);

        dialog.setView(inflate);
        // Anchors the dialog to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        // Runs after show() and sets the window width to the full display width, so the dialog
        // spans the screen edge to edge.
        WindowManager wm1 = getWindowManager();
        Display d = wm1.getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_pic:
                // Gallery pick: ACTION_GET_CONTENT limited to openable image content. Both request
                // codes end in the same branch of onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
// 4.4及以上系统使用单独的请求码
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    startActivityForResult(intent, SELECT_PIC_KITKAT);
                } else {
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                }
                dialog.dismiss();
                break;
            case R.id.choose_camera:

                // Camera capture. When storage is mounted, EXTRA_OUTPUT makes the camera write the
                // full picture to certificateroot/pathName, and onActivityResult rebuilds that
                // same File to crop it. Without storage, no output extra is set.
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

// 判断存储卡是否可以用，可用进行存储

                if (hasSdcard()) {

                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                            .fromFile(new File(IUtil.certificateroot, pathName)));

                }

                startActivityForResult(intentFromCapture,
                        CAMERA_REQUEST_CODE);
                dialog.dismiss();
                break;
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */

    private boolean hasSdcard() {
        // Returns true only for MEDIA_MOUNTED; any other storage state gives false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
// 有存储的SDCard
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_CANCELED is handled. The super call runs in every
        // case.
        if (resultCode != RESULT_CANCELED) {

            switch (requestCode) {
                // Both gallery paths take the picked content Uri straight from the result intent.
                case SELECT_PIC_KITKAT:
                case IMAGE_REQUEST_CODE:
                    // If the result carries no Uri, startPhotoZoom only logs and the flow stops.
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:

                    // Rebuilds the path given to the camera, so pathName must not have changed
                    // since the tap. If storage is missing now, a toast is shown instead of
                    // cropping.
                    if (hasSdcard()) {
                        File tempFile = new File(IUtil.certificateroot, pathName);
                        startPhotoZoom(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(AttesTationActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }

                    break;
                // The crop result: uploadPic reads the cropped image's Uri from this intent.
                case RESULT_REQUEST_CODE:

                    if (data != null) {
                        uploadPic(data);
                    }
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片
     *
     * @param data
     */

    private void uploadPic(Intent data) {
        // Takes the cropped file's Uri from the "uri" extra. Without extras or that key, nothing
        // is uploaded.
        Bundle extras = data.getExtras();
        Uri uri = null;
        if (extras != null) {
            uri = extras.getParcelable("uri");
        }
        if (uri != null) {
            final int type = upLoadType;//这次上传所填的位置
            // Copies the cropped file to certificateroot/pathName.jpg and uploads that copy.
            // pathName is read here, when the crop result arrives, not when the slot was chosen.
            FileUtils.CopySdcardFile(uri.getPath(), IUtil.certificateroot + File.separator + pathName + ".jpg");
            httpContrller.upLoadImg(IUtil.certificateroot + File.separator + pathName + ".jpg", new BaseHttpUtil.HttpCallBack() {

                @Override
                public void onFailure(Throwable throwable, String s) {
                    IUtil.showToast(s, 1, AttesTationActivity.this);
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    // Only status "200" stores the result. Any other status toasts the server
                    // message, and a transport failure toasts the failure text.
                    if ("200".equals(status)) {
                        setImageData(data, type);
                    } else {
                        IUtil.showToast(msg, 1, AttesTationActivity.this);
                    }
                }
            });

        }

    }

    public void startPhotoZoom(Uri uri) {

        // A null Uri ends the flow with a log line: no crop and no upload.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        } else {
            // Uses RESULT_REQUEST_CODE so the crop result comes back to the branch that uploads
            // it.
            CropActivity.newInstanceForResult(AttesTationActivity.this, uri, RESULT_REQUEST_CODE, "剪切");
        }
    }

    /**
     * 校验资格信息
     */

    public void verifyQualification() {

        try {
            // Text is read at submit time. The photo keys carry the values stored by setImageData,
            // so slots never uploaded go as empty strings.
            String collegae = editCollege.getText().toString();
            String realName = editUsername.getText().toString();
            String education = editEducation.getText().toString();
            String id_no = editIdentity.getText().toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userModle.getToken())
                    .put("truename", realName)
                    .put("id_no", id_no)
                    .put("font_pic", sfzzPath)
                    .put("back_pic", sfzfPath)
                    .put("education", education)
                    .put("collage", collegae)
                    .put("degree_pic", byzPath)
                    .put("graduation_pic", xwzPath)
                    .put("qualification_pic", jszgzPath);
            httpContrller.verifyQualification(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    Toast.makeText(AttesTationActivity.this, s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String data, String msg, String status) {
                    // On status "200" the activity closes; otherwise the server message is toasted
                    // and the form stays as filled.
                    if ("200".equals(status)) {
                        AttesTationActivity.this.finish();
                    } else {
                        Toast.makeText(AttesTationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
