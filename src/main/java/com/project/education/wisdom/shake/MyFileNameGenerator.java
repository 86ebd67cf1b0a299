/*
 * Names cache files for the video proxy cache. If the URL's last dot is past index 18 and the 18
 * characters before it hold no slash or backslash, those characters plus everything after the dot
 * become the name. Otherwise the name is the URL's MD5, plus a short extension when getExtension
 * finds one.
 */
package com.project.education.wisdom.shake;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;


    @Override
    public String generate(String url) {
        String extension = this.getExtension(url);
        int lastIndexOf = url.lastIndexOf('.');

        // 长链接只保留扩展名前 18 个字符及扩展名作为文件名
        if (url.length() > 18 && lastIndexOf > 18) {
            String shortName = url.substring(lastIndexOf - 18);
            if (shortName.indexOf('/') == -1 && shortName.indexOf('\\') == -1) {
                return shortName;
            }
        }
        String fileName = ProxyCacheUtils.computeMD5(url);
        if (!TextUtils.isEmpty(extension)) {
            fileName += ("." + extension);
        }
        return fileName;
    }

    private String getExtension(String url) {
        String extension = "";
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        boolean hasDot = dotIndex != -1;
        boolean dotAfterSlash = dotIndex > slashIndex;
        // Allows at most 4 characters after the dot: with a dot at 15, a length of 20 gives 21 >
        // 20 for 4 characters, while a length of 21, with 5 characters, fails.
        boolean shortExtension = dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length();
        if (hasDot && dotAfterSlash && shortExtension) {
            extension = url.substring(dotIndex + 1, url.length());
        }

        return extension;
    }

}
