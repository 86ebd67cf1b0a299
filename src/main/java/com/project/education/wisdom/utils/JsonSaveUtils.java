package com.project.education.wisdom.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Caches server JSON replies as files named name + ".json" in the app's external files
 * directory (internal files directory when no external storage is mounted).
 */
public class JsonSaveUtils {
    private static final String TAG = "JsonSaveUtils";

    private static File file(Context context, String name) {
        File dir = context.getExternalFilesDir("json");
        return new File(dir != null ? dir : context.getFilesDir(), name + ".json");
    }

    public static void saveToSDCard(Context context, String name, String json) {
        try (OutputStream out = new FileOutputStream(file(context, name))) {
            out.write(json.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "save " + name + " failed", e);
        }
    }

    /**
     * The saved text, or "" when it cannot be read.
     */
    public static String readTextFile(Context context, String name) {
        try (InputStream in = new FileInputStream(file(context, name))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "read " + name + " failed", e);
            return "";
        }
    }

    public static boolean fileIsExists(Context context, String name) {
        return file(context, name).exists();
    }
}
