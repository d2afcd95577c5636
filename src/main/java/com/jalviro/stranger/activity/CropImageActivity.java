package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import com.jalviro.log.Logger;
import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.CropHighlight;
import com.jalviro.stranger.widget.CropImageView;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片：显示选中的图片和一个可拖动、缩放的裁剪框，保存时把框内的部分写到 EXTRA_OUTPUT
 */
public class CropImageActivity extends MonitoredActivity implements View.OnClickListener {

    final Handler handler = new Handler();
    CropImageView imageView;
    CropHighlight highlightView;
    private Bitmap bitmap;
    private Uri saveUri;
    private int aspectX, aspectY, maxX, maxY;
    private boolean busy;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void initViews() {
        imageView = (CropImageView) findViewById(R.id.crop_image);
        imageView.activity = this;
        imageView.setRecycler(new BitmapRecycleListener(this));
        findViewById(R.id.btn_crop_done).setOnClickListener(this);
        findViewById(R.id.btn_crop_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            aspectX = extras.getInt("aspect_x");
            aspectY = extras.getInt("aspect_y");
            maxX = extras.getInt("max_x");
            maxY = extras.getInt("max_y");
            saveUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        }
        bitmap = loadBitmap(intent.getData());
        if (bitmap == null) {
            finish();
            return;
        }
        handler.post(new ShowBitmapRunnable(this, bitmap));
        new Thread(new CropAfterLayoutTask(this)).start();
    }

    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (Exception e) {
            Logger.debug("FamiliarStranger", "CropImageActivity loadBitmap err", e);
            return null;
        }
    }

    void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmapResetBase(bitmap, true);
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_crop_cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.btn_crop_done && highlightView != null && !busy) {
            busy = true;
            saveCrop();
        }
    }

    private void saveCrop() {
        RectF crop = highlightView.cropRect;
        Rect rect = new Rect((int) crop.left, (int) crop.top, (int) crop.right, (int) crop.bottom);
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        if (maxX > 0 && maxY > 0 && (cropped.getWidth() > maxX || cropped.getHeight() > maxY)) {
            float scale = Math.min((float) maxX / cropped.getWidth(), (float) maxY / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, (int) (cropped.getWidth() * scale)),
                    Math.max(1, (int) (cropped.getHeight() * scale)), true);
        }
        try {
            OutputStream out = getContentResolver().openOutputStream(saveUri);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            setResult(Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saveUri));
        } catch (Exception e) {
            Logger.debug("FamiliarStranger", "CropImageActivity saveCrop err", e);
            setResult(Activity.RESULT_CANCELED);
        }
        handler.post(new FinishRunnable(this, cropped));
    }

    class CropTask {
        final CropImageActivity activity = CropImageActivity.this;

        void process() {
            handler.post(new InvalidateRunnable(this));
        }

        void updateHighlights() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = Math.min(width, height) * 4 / 5;
            int cropHeight = cropWidth;
            if (aspectX != 0 && aspectY != 0) {
                if (aspectX > aspectY) {
                    cropHeight = cropWidth * aspectY / aspectX;
                } else {
                    cropWidth = cropHeight * aspectX / aspectY;
                }
            }
            float left = (width - cropWidth) / 2f;
            float top = (height - cropHeight) / 2f;
            CropHighlight highlight = new CropHighlight(imageView);
            highlight.setup(imageView.getUnrotatedMatrix(), new Rect(0, 0, width, height),
                    new RectF(left, top, left + cropWidth, top + cropHeight), aspectX != 0 && aspectY != 0);
            imageView.addHighlight(highlight);
        }
    }
}
