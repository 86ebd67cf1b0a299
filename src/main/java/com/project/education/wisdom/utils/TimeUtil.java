package com.project.education.wisdom.utils;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Measures how long a screen was used and reports it to the server.
 */
public class TimeUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss"; clazz names the caller in the log.
     */
    public static String getStrDate(Class<?> clazz) {
        String date = new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
        AppLog.debug(clazz, "时间 : %s", date);
        return date;
    }

    /**
     * Whole seconds from startTime to endTime (both from getStrDate); 0 when either cannot be
     * parsed.
     */
    public static int getTimeExpend(Class<?> clazz, String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            return (int) ((format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 1000);
        } catch (ParseException e) {
            AppLog.warn(clazz, e, "时间格式错误: %s - %s", startTime, endTime);
            return 0;
        }
    }

    /**
     * Reports timeLength seconds spent by userId on item infoId of the given column. type tells the
     * kind of screen (1 video, 2 paint, 3 famous authors, 4 textbook, 5 tutoring, 6 periodical,
     * 7 audio, 8 library, 9 reading, 10 home). The reply is only logged.
     */
    public static void sendTimeToServer(Context context, String type, String remark, String columnId,
                                        String infoId, int timeLength, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("remark", remark);
        map.put("columnId", columnId);
        map.put("infoId", infoId);
        map.put("timeLength", timeLength);
        map.put("userId", userId);
        new OkHttpUtil(context).post("http://api.example:8888/app/readingTime/addReadingTime", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                Log.e("记录时长", "=====" + data);
            }

            @Override
            public void onError(String error) {
                Log.e("记录时长", "=====" + error);
            }
        });
    }
}
