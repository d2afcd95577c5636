/*
 * Builds a cancelable modal list dialog for picking a photo and drives the activity round-trips
 * behind it. Taps go through SelectDialogClickListener, which starts either the camera (request 2)
 * or a gallery pick (request 1). The host must pass its onActivityResult to this same instance.
 * That method turns the result into a file path, optionally sends it through CropImageActivity
 * first (request 3), and hands the path to the PhotoDialogListener. cameraPath and cropPath hold
 * the target files between starting an activity and receiving its result, so they must survive
 * until the result arrives.
 */
package com.jalviro.stranger.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.jalviro.log.Logger;
import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.ActivityDelegate;
import com.jalviro.stranger.activity.CropImageActivity;

import java.io.File;
import java.util.ArrayList;

public class SelectPhotoDialog {
    PhotoDialogListener listener;
    private Dialog dialog;
    private String deleteLabel;
    /**
     * Backs the adapter directly. Index 0 is the camera label, 1 the gallery label and 2 the
     * optional delete label. Any change needs adapter.notifyDataSetChanged() to show.
     */
    ArrayList items = new ArrayList();
    private ArrayAdapter adapter;
    /**
     * When set, activities start from the fragment instead of the activity, so the result arrives
     * in the fragment's onActivityResult.
     */
    private Fragment fragment;
    /**
     * When true, a picked or captured image is cropped first, and the listener receives the crop
     * output path instead.
     */
    private boolean cropMode = false;
    private boolean showDelete = false;
    /**
     * Written by openCamera and read when request 2 returns, because the camera writes to this
     * file rather than returning the image in the result data.
     */
    private String cameraPath;
    /**
     * Written by cropImage and read when request 3 returns.
     */
    private String cropPath;
    private ActivityDelegate activity;

    public SelectPhotoDialog(ActivityDelegate activity) {
        this.activity = activity;
        createDialog(null);
    }

    /**
     * A non-null customClickListener replaces the default index-based SelectDialogClickListener.
     * The constructor always passes null.
     */
    private void createDialog(final DialogInterface.OnClickListener customClickListener) {
        items.add(activity.getString(R.string.camera));
        items.add(activity.getString(R.string.picture));
        deleteLabel = activity.getString(R.string.delete);
        final ModalDialogBuilder mDialogBuilder = new ModalDialogBuilder(activity.getActivity());
        mDialogBuilder.setCancelable(true);
        mDialogBuilder.dismiss();
        // The adapter shows the items list itself, so the delete label added later appears in the
        // same dialog without rebuilding it.
        adapter = new ArrayAdapter(activity.getActivity(), R.layout.item_select_dialog, items);
        if (customClickListener != null) {
            mDialogBuilder.setSingleChoiceItems(adapter, 0, customClickListener);
        } else {
            mDialogBuilder.setSingleChoiceItems(adapter, 0, new SelectDialogClickListener(this));
        }
        dialog = mDialogBuilder.getDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Each capture gets a fresh name from the current millisecond count, e.g. appDir +
            // "/cache_123.png", so earlier captures are not overwritten.
            cameraPath = AppConfig.Paths.appDir + "/cache_" + System.currentTimeMillis() + ".png";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
            if (fragment == null) {
                activity.startActivityForResult(intent, 2);
            } else {
                fragment.startActivityForResult(intent, 2);
            }
        } catch (Exception e) {
            activity.showErrorTip(R.string.open_camera_failed);
            Logger.debug("FamiliarStranger", "SelectPhotoDialog camera() err",e);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Starts CropImageActivity on the given image with a 1:1 aspect ratio and a 100 by 100
     * maximum. The output goes to the external cache directory, or to appDir when
     * getExternalCacheDir() returns null.
     */
    private void cropImage(Uri uri) {
        Context context = activity.getActivity();
        Intent cropIntent = new Intent(context, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("aspect_x", 1);
        bundle.putInt("aspect_y", 1);
        bundle.putInt("max_x", 100);
        bundle.putInt("max_y", 100);
        cropIntent.putExtras(bundle);
        cropPath = (context.getExternalCacheDir()==null? AppConfig.Paths.appDir : context.getExternalCacheDir())+"/cache_cut_"+System.currentTimeMillis()+".png";
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
        cropIntent.setData(uri);
        if (fragment == null) {
            activity.startActivityForResult(cropIntent, 3);
        } else {
            fragment.startActivityForResult(cropIntent, 3);
        }

    }

    /**
     * Ignores any result other than RESULT_OK, such as a cancel, so nothing is reported and the
     * list is left unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData();
                    if(cropMode) {
                        cropImage(uri);
                    }else{
                        Cursor cursor = null;
                        try {
                            String url = uri.toString();
                            // Asks the content resolver for the DATA column to turn a content URI
                            // into a filesystem path.
                            cursor = activity.getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            String imgPath = null;
                            if (cursor != null) {
                                cursor.moveToFirst();
                                imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            } else if (url.indexOf("file://") == 0) {
                                imgPath = url.substring(7, url.length());
                            }

                            // Nothing could be resolved, so the method returns without notifying
                            // anyone. The finally block still closes the cursor.
                            if (imgPath == null) {
                                return;
                            }
                            handleSelectedPath(imgPath);
                            // Adds the delete label only while the list has just its two base
                            // rows, so repeated picks never add a second one.
                            if (showDelete && items.size() < 3) {
                                items.add(2, deleteLabel);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Logger.debug("FamiliarStranger","SelectPhotoDialog onActivityResult TAKE_PHOTO", e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    break;
                case 2:
                    if(cropMode){
                        // In crop mode the captured file is fed to the cropper, and the listener
                        // hears about it only when request 3 returns.
                        cropImage(Uri.fromFile(new File(cameraPath)));
                    }else{
                        handleSelectedPath(cameraPath);
                        if (showDelete && items.size() < 3) {
                            items.add(2, deleteLabel);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    handleSelectedPath(cropPath);
                    if (showDelete && items.size() < 3) {
                        items.add(2, deleteLabel);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Does nothing without a listener or with a null path. An empty path shows a failure tip
     * instead of being reported.
     */
    private void handleSelectedPath(String imgPath) {
        if (listener != null && imgPath != null) {
            if(TextUtils.isEmpty(imgPath)){
                activity.showErrorTip(R.string.select_pic_failed);
            }else{
                listener.onPhotoSelected(imgPath);
            }
        }
    }

    public void setListener(PhotoDialogListener listener) {
        this.listener = listener;
    }

    public void setCropMode(boolean cropMode) {
        this.cropMode = cropMode;
    }

    public void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            if (fragment == null) {
                activity.startActivityForResult(intent, 1);
            } else {
                fragment.startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            activity.showErrorTip(R.string.open_picture_failed);
            Logger.debug("FamiliarStranger", "SelectPhotoDialog camera() err",e);
        }
    }

    /**
     * Receives the absolute file path of the chosen, captured or cropped image, and a notice when
     * the delete row is tapped.
     */
    public interface PhotoDialogListener{
        void onPhotoSelected(String url);
        void onPhotoRemoved();
    }

}
