/*
 * Opens the system picker once in onCreate, limited by EXTRA_MAX_COUNT and EXTRA_SHOW_GIF, and
 * handles the answer in onActivityResult. There each returned URI goes through toPath, which keeps
 * file URIs as they are and copies content URIs into uniquely named cache files; failed copies are
 * left out. The activity always finishes after the answer. It returns RESULT_OK with the path
 * list, or sets no result when the pick was cancelled.
 */
package com.project.education.wisdom.utils.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Window-less step between PhotoPickerIntent and the system picker (ACTION_GET_CONTENT). Each
 * picked content URI is copied into the cache directory, because the callers upload and show
 * the photos as plain file paths. The paths are returned under KEY_SELECTED_PHOTOS.
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the system picker is already open.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // With the default count of 9, several photos may be picked; a count of 1 asks for a
        // single photo.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9) > 1);
        // Without SHOW_GIF only these still-image types are offered, so GIFs are excluded.
        if (!getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            // Multiple picks arrive as ClipData; a single pick may come only through getData.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Picks past the requested count are dropped.
            int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
            ArrayList<String> paths = new ArrayList<>();
            // With a maximum of 3 and five picks, only the first three are copied.
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                String path = toPath(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths));
        }
        // On cancel no result is set, so the caller sees RESULT_CANCELED.
        finish();
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        // nanoTime keeps the names distinct across picks; an unknown type falls back to the jpg
        // extension.
        File file = new File(getCacheDir(), "pick_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("PhotoPickerActivity", "copy failed: " + uri, e);
            // Returning null lets the caller skip this photo and keep the others.
            return null;
        }
    }
}
