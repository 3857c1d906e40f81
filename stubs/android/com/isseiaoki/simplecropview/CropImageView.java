// Replacement of com.isseiaoki.simplecropview (SimpleCropView), written from this app's calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪视图：显示载入的图片和一个可拖动的裁剪框（SQUARE 为最大的正方形），
 * startCrop 裁出框内部分、缩到输出尺寸内，以 JPEG 存到给定 Uri。
 */
public class CropImageView extends ImageView {
    public enum CropMode { SQUARE }

    private static final int MAX_LOAD_SIDE = 2048;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.SQUARE;
    private RectF frame;
    private int quality = 100;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0x88000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(LoadCallback callback) {
            startLoad(uri, callback);
        }
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public void startLoad(Uri uri, LoadCallback callback) {
        try {
            // 先量尺寸，大图按 2 的幂缩小后再解码
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            InputStream in = open(uri);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_LOAD_SIDE) {
                opts.inSampleSize *= 2;
            }
            in = open(uri);
            Bitmap b = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            if (b == null) {
                throw new IOException("无法读取图片: " + uri);
            }
            bitmap = b;
            setImageBitmap(b);
            resetFrame();
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCompressQuality(int quality) {
        this.quality = quality;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        Bitmap out;
        try {
            if (bitmap == null) {
                throw new IllegalStateException("没有载入图片");
            }
            out = Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
            if (outputMaxWidth > 0 && outputMaxHeight > 0) {
                float scale = Math.min((float) outputMaxWidth / out.getWidth(), (float) outputMaxHeight / out.getHeight());
                if (scale < 1) {
                    out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(out.getWidth() * scale)),
                            Math.max(1, Math.round(out.getHeight() * scale)), true);
                }
            }
        } catch (Exception e) {
            cropCallback.onError(e);
            return;
        }
        cropCallback.onSuccess(out);
        try {
            OutputStream os = "file".equals(saveUri.getScheme())
                    ? new FileOutputStream(saveUri.getPath())
                    : getContext().getContentResolver().openOutputStream(saveUri);
            out.compress(Bitmap.CompressFormat.JPEG, quality, os);
            os.close();
            saveCallback.onSuccess(saveUri);
        } catch (Exception e) {
            saveCallback.onError(e);
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContext().getContentResolver().openInputStream(uri);
    }

    private void resetFrame() {
        if (bitmap == null || cropMode != CropMode.SQUARE) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int size = Math.min(w, h);
        frame = new RectF((w - size) / 2, (h - size) / 2, (w - size) / 2 + size, (h - size) / 2 + size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            return;
        }
        RectF r = new RectF();
        getImageMatrix().mapRect(r, frame);
        r.offset(getPaddingLeft(), getPaddingTop());
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, r.top, dimPaint);
        canvas.drawRect(0, r.bottom, w, h, dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, dimPaint);
        canvas.drawRect(r, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frame == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 拖动裁剪框，屏幕位移换算成图片像素，框不出图片
            float[] v = new float[9];
            getImageMatrix().getValues(v);
            float scale = v[Matrix.MSCALE_X] == 0 ? 1 : v[Matrix.MSCALE_X];
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
