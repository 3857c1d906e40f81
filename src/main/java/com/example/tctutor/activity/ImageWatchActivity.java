/*
 * Full-screen viewer for one image URL given as the "photourl" extra. A loading dialog shows while
 * Glide loads the image into a zoomable PhotoView, and it is dismissed on success or error. A null
 * or empty URL shows the avatar placeholder straight away. Tapping the photo or the surrounding
 * frame closes the viewer. onDestroy releases the PhotoViewAttacher and the dialog.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.tctutor.R;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.LoadingDialog;
import com.example.tctutor.view.MyWidget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageWatchActivity extends AppCompatActivity {

    private PhotoView mImageView;

    /**
     * Adds pinch-zoom and tap handling to mImageView; created at the end of init and cleaned up in
     * onDestroy.
     */
    private PhotoViewAttacher mAttacher;

    private Toast mCurrentToast;

    private Matrix mCurrentDisplayMatrix = null;

    private LoadingDialog loadingDialog;
    private String photosUrl=null;
    private FrameLayout flayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_imagewatch);
        init();
    }

    public void init(){
        Intent intent=getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        photosUrl=intent.getExtras().getString("photourl");
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .showImageForEmptyUri(R.mipmap.image_avatar)
                .showStubImage(R.mipmap.image_avatar).build();
        mImageView = (PhotoView) findViewById(R.id.iv_photo);
        flayout=(FrameLayout)findViewById(R.id.image_layout);
        flayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The dialog is created once and shown only if it is not already showing, so calling init
        // again does not stack dialogs.
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(this);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        loadingDialog.setContent("加载中...");

        if(photosUrl!=null&&!photosUrl.equals("")) {
            Glide.with(this).load(photosUrl).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    loadingDialog.dismiss();
                    MyWidget.showToast(ImageWatchActivity.this, "图片加载错误", 3000);
                    // Returning false leaves the request unhandled, so Glide still applies its
                    // default error handling to the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    loadingDialog.dismiss();
                    // Returning false lets Glide put the loaded image into mImageView as usual.
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(mImageView);
        }else {
            mImageView.setImageDrawable(getResources().getDrawable(R.mipmap.image_avatar));
            loadingDialog.dismiss();
        }
        // Attached after the image is set in either branch, so zoom works on whichever drawable
        // ends up shown.
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());

    }


    /**
     * A tap on the photo closes the viewer; a tap outside the photo does nothing, and the frame's
     * own click listener covers that area.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            finish();
        }

        public void onOutsidePhotoTap() {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the attacher's hold on mImageView; init must have run, because mAttacher is
        // only assigned there.
        mAttacher.cleanup();
        // A viewer closed while the image loads takes its loading dialog with it.
        loadingDialog.dismiss();
    }
}
