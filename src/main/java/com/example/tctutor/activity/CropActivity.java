/*
 * Crops an image to a square. A caller starts it through newInstanceForResult with an image URI,
 * and init loads that image into the CropImageView in SQUARE mode and registers the launching
 * intent as the result. Done crops the image, saves it into the app cache, adds the saved URI to
 * that intent under "uri" and finishes. onClick starts camera or gallery requests, and
 * onActivityResult reloads the crop view with the image they return.
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.LoadingDialog;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

import net.duohuo.dhroid.activity.BaseActivity;

public class CropActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_done)
    Button btn_done;
    AlertDialog dialog;
    @BindView(R.id.cropview)
    CropImageView cropview;
    /**
     * Shared by every load of the crop view; both handlers are empty, so load outcomes show
     * nothing.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };
    @OnClick(R.id.btn_matter_back)
    public void back(){
        finish();
    }


    /**
     * The loading dialog stays up until the save succeeds or either step fails. The cropped bitmap
     * from CropCallback is ignored, and the result comes from SaveCallback's URI.
     */
    @OnClick(R.id.btn_done)
    public void btnDone(View v) {
        final LoadingDialog dialog=new LoadingDialog(this);
        dialog.show();
        cropview.setCompressQuality(80);
        // Output is limited to 400×400 pixels and compressed at quality 80.
        cropview.setOutputMaxSize(400, 400);
        cropview .startCrop(createSaveUri(),new CropCallback() {
            @Override public void onSuccess(Bitmap cropped) {
            }
            @Override public void onError(Throwable e) { dialog.dismiss();}
        },new SaveCallback() {
            @Override public void onSuccess(Uri outputUri) {
                dialog.dismiss();
                Log.v("info","SaveCallback,onSuccess,"+outputUri);
                Bundle bundle =new Bundle();
                bundle.putParcelable("uri",outputUri);
                // This is the same intent object registered with setResult in init, so the "uri"
                // extra is added to it before finish.
                intent.putExtras(bundle);
                finish();
            }
            @Override public void onError(Throwable e) { dialog.dismiss();}
        });

    }
    /**
     * The request codes let onActivityResult tell a gallery pick on older systems, a camera shot
     * and a gallery pick on KitKat or later apart. IMAGE_FILE_NAME is both the camera's output
     * file and the file reloaded afterwards.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE =2;
    private static final int SELECT_PIC_KITKAT =3;
    private static final String IMAGE_FILE_NAME = "face.jpg";
    /**
     * context must be an Activity, since the cast fails otherwise.
     */
    public static void newInstanceForResult(Context context, Uri uri,int requestCode,String name){
        Intent intent =new Intent(context,CropActivity.class);
        intent.setData(uri);
        intent.putExtra("title",name);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_crop0);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
         intent = getIntent();
        Uri uri =intent.getData();
        intent.getStringExtra("title");

        cropview.load(uri).execute(mLoadCallback);
        cropview.setCropMode(CropImageView.CropMode.SQUARE);
              // The launching intent, holding the source URI as its data, is the result, and
              // RESULT_REQUEST_CODE (2) is the result code.
              setResult(RESULT_REQUEST_CODE, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_camera:
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可用，存储照片文件
                if (hasSdcard()) {
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(IUtil.imageroot, IMAGE_FILE_NAME)));
                }
                startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                dialog.dismiss();
                break;
            case R.id.choose_pic:
                Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
                intentFromGallery.setType("image/*"); // 设置文件类型
                // Both request codes are handled the same way in onActivityResult, by loading
                // data.getData().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    startActivityForResult(intentFromGallery, SELECT_PIC_KITKAT);
                } else {
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                }
                dialog.dismiss();
                break;
        }
    }

    private boolean hasSdcard() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that were not cancelled are loaded.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    cropview.startLoad(data.getData(),mLoadCallback);
                    break;
                case CAMERA_REQUEST_CODE:
                    if (hasSdcard()) {
                        // Reloads the file the camera was told to write, rather than anything in
                        // data.
                        File tempFile = new File(IUtil.imageroot,
                                IMAGE_FILE_NAME);
                      cropview.startLoad(Uri.fromFile(tempFile),mLoadCallback);
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SELECT_PIC_KITKAT:
                    cropview.startLoad(data.getData(),mLoadCallback);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 创建一条图片地址uri,用于保存裁剪后的图片
     *
     * @return 图片的uri
     */
    public Uri createSaveUri() {
        // The file name is fixed, so each crop overwrites the previous one in the cache directory.
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }

}
