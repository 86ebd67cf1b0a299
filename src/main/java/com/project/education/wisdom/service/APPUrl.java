/*
 * Shared constants for the app: base addresses for its server, image and pad endpoints, the page
 * size for paged requests, the book cache directory, a mobile number pattern and the date pattern
 * for book timestamps.
 */
package com.project.education.wisdom.service;

import com.project.education.wisdom.utils.book.utils.FileUtils;

import java.io.File;

public class APPUrl {
    public static final String URL = "http://edu-portal.example:8888/app/";
    public static final String URL2 = "http://edu-portal.example:8888/auth/app/";
    public static final String URL_1 = "http://edu-portal.example:8888/";
    //商品图片服务器
    public static final String IMG_SHOP = "http://edu-portal.example:8585/";
    public static final String IMG = "http://media.edu-portal.example/";

    /**
     * Number of items requested per page in paged list calls.
     */
    public static final int PAGESIZE = 15;//每页获取数据
    public static final String URL_PAD = "http://edu-portal.example:9099/app/";
    /**
     * Not final, and computed once when the class loads, from the cache path FileUtils returns
     * plus a book_cache folder ending in a separator.
     */
    public static String BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;
    public static final String REGEX_MOBILEPHONE = "^(100|13[0-9]|15[012356789]|17[0-9]|18[0-9]|19[0-9]|14[0-9]|16[0-9])[0-9]{8}$"; //判断手机号正则表达式

    /**
     * The quoted T is a literal, and there is no zone or fraction.
     */
    public static final String FORMAT_BOOK_DATE ="yyyy-MM-dd'T'HH:mm:ss";
}
