package com.project.education.wisdom.utils;

import android.content.Context;
import android.util.Log;

/**
 * Usage statistics sent to the server. Fire-and-forget: replies are only logged.
 */
public class StatisticsUtils {

    /**
     * Counts one view of the item; browseType says what kind of item it is (e.g. "2" book).
     */
    public static void addBrowseNumber(Context context, String id, String browseType) {
        new OkHttpUtil(context).get("http://api.example:8888/app/information/addBrowseNumber"
                + "?id=" + id + "&browseType=" + browseType, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                Log.e("添加浏览量", "============" + data);
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
