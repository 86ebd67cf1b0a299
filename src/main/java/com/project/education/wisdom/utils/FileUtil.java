package com.project.education.wisdom.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Copies source to target, creating target's folders. Returns false (and logs) on failure.
     */
    public static boolean copy(File source, File target) {
        try (InputStream in = new FileInputStream(source)) {
            return copy(in, target);
        } catch (IOException e) {
            Log.e("FileUtil", "copy " + source + " failed", e);
            return false;
        }
    }

    /**
     * Writes the stream to target, creating target's folders; the stream is not closed.
     */
    public static boolean copy(InputStream in, File target) {
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e("FileUtil", "write " + target + " failed", e);
            return false;
        }
    }
}
