package com.project.education.wisdom.utils.book.utils;

import android.content.Context;

import com.project.education.wisdom.utils.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class FileUtil {

    /**
     * Downloads url into the app's cache directory and returns the file's path. Blocking: call it
     * off the main thread. An older copy of the same file name is replaced.
     */
    public static String download(Context context, String url) throws IOException {
        File dir = new File(context.getCacheDir(), "download");
        dir.mkdirs();
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        File tmp = new File(dir, file.getName() + ".tmp");
        try (Response response = OkHttpUtil.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        }
        file.delete();
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot save " + file);
        }
        return file.getAbsolutePath();
    }
}
