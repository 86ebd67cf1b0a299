/*
 * show() stores the context, callback and target path, then offers two choices; picking one starts
 * the camera or the gallery for a result. onActivityResult copies the chosen image into outFile
 * and calls refreshUI only when that copy succeeded. The fields carry state between these two
 * calls, so show must come first and only one pick runs at a time.
 */
package com.project.education.wisdom.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the gallery and saves it at a given path. The activity
 * must pass its onActivityResult on.
 */
public class SelectPhoto {
    /**
     * Request codes that let onActivityResult pick out its own results.
     */
    private static final int REQUEST_CAMERA = 0x51;
    private static final int REQUEST_ALBUM = 0x52;

    private Context context;
    private CallBack callBack;
    private String outFile;
    /**
     * The gallery entry the camera writes into. It is set in show and removed again in
     * onActivityResult.
     */
    private Uri cameraUri;

    public interface CallBack {
        void refreshUI(String path);
    }

    /**
     * Offers camera or gallery; the chosen photo ends up at outFile and callBack gets that path.
     * context must be an Activity.
     */
    public void show(Context context, CallBack callBack, String outFile) {
        this.context = context;
        this.callBack = callBack;
        this.outFile = outFile;
        new AlertDialog.Builder(context).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Activity activity = (Activity) SelectPhoto.this.context;
                if (which == 0) {
                    // The camera writes the full picture to a new gallery entry, copied in the result.
                    cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (cameraUri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    }
                    activity.startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                }
            }
        }).show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads as (neither code) || (no callback), since && binds tighter than ||. After relase()
        // every result is dropped here, before the nulled context is used.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM || callBack == null) {
            return;
        }
        // Camera results come from the entry prepared in show; gallery results come from the
        // returned URI.
        Uri source = requestCode == REQUEST_CAMERA ? cameraUri : data == null ? null : data.getData();
        boolean saved = false;
        if (resultCode == Activity.RESULT_OK) {
            if (source != null) {
                try (InputStream in = context.getContentResolver().openInputStream(source)) {
                    saved = FileUtil.copy(in, new File(outFile));
                } catch (IOException e) {
                    AppLog.warn(SelectPhoto.class, e, "cannot read %s", source);
                }
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // Camera without an output entry: only its small preview comes back.
                saved = saveBitmap((Bitmap) data.getExtras().get("data"));
            }
        }
        // The temporary gallery entry is deleted whether the shot succeeded, failed or was
        // cancelled, so the gallery keeps no empty or duplicate picture.
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            context.getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
        // A cancelled or failed pick leaves the callback uncalled.
        if (saved) {
            callBack.refreshUI(outFile);
        }
    }

    private boolean saveBitmap(Bitmap bitmap) {
        File file = new File(outFile);
        // The parent folder is created first, because FileOutputStream fails when it is missing.
        // The image is written as JPEG at quality 90.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            AppLog.warn(SelectPhoto.class, e, "cannot write %s", outFile);
            return false;
        }
    }

    public void relase() {
        // Dropping both references lets a destroyed activity be collected and makes
        // onActivityResult return early.
        context = null;
        callBack = null;
    }
}
