/*
 * Static helpers that turn epoch milliseconds, Date objects and text in a set of fixed patterns
 * into one another, and derive relative labels such as "hours ago", day gaps, weekday names and
 * runs of calendar dates. Each method builds its own SimpleDateFormat or Calendar per call, so no
 * formatter state is shared between calls; the only shared state is the pattern constants and the
 * millisecond spans used by formatFriendly. On bad input some parsers return null, some return 0
 * or an empty string after printing the error, and stringParserLong, stringToLongD and
 * stringToLong throw ParseException. Every method except getDate works in the device's default
 * time zone.
 */
package com.project.education.wisdom.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 日期时间工具类
 */
public class DateUtil {


    /**
     * Elapsed time is measured from date, but for anything older than one day the label is cut
     * from the text in, taking characters 5 to 9 (the MM-dd part of a yyyy-MM-dd... string), so in
     * must be at least 10 characters long. A null date returns null before in is touched. Example:
     * diff = 9,000,000 ms is more than hour (3,600,000), and 9,000,000 / 3,600,000 = 2 gives
     * "2小时前". A future date gives a negative diff and so "刚刚".
     */
    public static String formatFriendly(Date date,String in) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        // The year, month and day branches return the same substring, so only the day threshold
        // changes the result.
        if (diff > year) {
            return in.substring(5,10);
        }
        if (diff > month) {
            return in.substring(5,10);
        }
        if (diff > day) {
            return in.substring(5,10);
        }
        // The comparisons are strict, so exactly one hour (3,600,000 ms) falls to the minute
        // branch and reads "60分钟前".
        if (diff > hour) {
            r = (diff / hour);
            return r + "小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }
    /**
     * Patterns shared by the formatters; DF_YYYYY_M and DF_YYYYY_M_D use single M and d, so month
     * 3 prints as "3", not "03".
     */
    public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";//格式 年-月-日
    public static final String DF_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";//格式 年-月-日 时-分
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";//格式 年-月-日 时:分:秒
    public static final String DF_HH_MM = "HH:mm";//时:分
    public static final String DF_HH_MM_SS = "HH:mm:ss";//时:分:秒
    public static final String DF_YYYYY_M = "yyyy.M";//年M月
    public static final String DF_YYYYY_M_D = "yyyy.M.d";//年M月d日
    public static final String DF_DD_HH_MM = "dd日HH:mm";//天号 时:分
    public static final String YYYY_MM_DD = "yyyy年MM月dd日";//年月日

    /**
     * Millisecond spans used only to pick a branch in formatFriendly: minute = 60,000, hour =
     * 3,600,000, day = 86,400,000, and month is fixed at 31 days, making year 372 days.
     */
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年


    /**
     * 格式化日期
     *
     * @return
     */
    public static String formatDate() {
        SimpleDateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD);
        String date = format.format(new Date(System.currentTimeMillis()));
        return date;
    }
    public static String formatDate2YM() {
        SimpleDateFormat format = new SimpleDateFormat(DF_YYYYY_M);
        String date = format.format(new Date());

        return date;
    }
    public static String formatDate2YMD() {
        SimpleDateFormat format = new SimpleDateFormat(DF_YYYYY_M_D);
        String date = format.format(new Date());

        return date;
    }

    /**
     * 格式化日期和时间
     *
     * @return
     */
    public static String formatDateTime(long time) {
        // Converts epoch milliseconds to local time down to the second; the millisecond part is
        // dropped.
        SimpleDateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        String date = format.format(new Date(time));
        return date;
    }

    /**
     * 格式化日期和时间
     *
     * @return
     */
    public static String formatDateTimeString(String time) {
        SimpleDateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        // time must be decimal epoch milliseconds, or Long.parseLong throws NumberFormatException.
        String date = format.format(new Date(Long.parseLong(time)));
        return date;
    }

    public static String formatDateTime2(long time) {
        // Shows only the day of the month and the time; year and month are dropped.
        SimpleDateFormat format = new SimpleDateFormat(DF_DD_HH_MM);
        String date = format.format(new Date(time));
        return date;
    }

    public static String formatDateTime3(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DF_HH_MM);
        String date = format.format(new Date(time));
        return date;
    }

    public static String formatDateTime4(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM);
        String date = format.format(new Date(time));
        return date;
    }

    public static String formatDateTime5(long time) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_DD);
        String date = format.format(new Date(time));
        return date;
    }

    /**
     * 格式化时间，指定格式
     *
     * @return
     */
    public static String formatDateTime(long time, String format) {
        // The caller supplies the pattern; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        return (new SimpleDateFormat(format)).format(new Date(time));
    }

    /**
     * 格式化时间，指定格式
     *
     * @return
     */
    public static String formatDateTime(Date date, String format) {
        return (new SimpleDateFormat(format)).format(date);
    }

    /**
     * Log tag, taken from the simple class name.
     */
    private static final String TAG = DateUtil.class.getSimpleName();

    public static Date parseDate(String dateStr) {
        DateFormat df = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        Date date = null;
        try {
            // DateFormat.parse reads from the start and ignores trailing text; on ParseException
            // the null from above is returned after a verbose log line.
            date = df.parse(dateStr);
        } catch (ParseException e) {
            Log.v(TAG, "parseDate failed !");
        }

        return date;
    }

    /**
     * 获取当前时间日期
     *
     * @return
     */
    public static Date gainCurrentDate() {
        return new Date();
    }

    /**
     * 比较时间
     *
     * @param dtStart
     * @param dtEnd
     * @return true:前一时间不晚于后一时间
     */
    public static boolean compareDate(Date dtStart, Date dtEnd) {
        boolean result = false;
        try {
            // Both dates are printed in a fixed-width, zero-padded pattern, so string order
            // matches time order for four-digit years. Milliseconds are ignored: two dates in the
            // same second count as "not later" and return true.
            String str1 = DateUtil.formatDateTime(dtStart, DF_YYYY_MM_DD_HH_MM_SS);
            String str2 = DateUtil.formatDateTime(dtEnd, DF_YYYY_MM_DD_HH_MM_SS);

            if (str1.compareTo(str2) <= 0) {
                result = true;
            }
        } catch (Exception exp) {
            // Any exception raised while formatting is caught here, and the method returns false.
            System.out.println("比较失败，原因：" + exp.getMessage());
        }

        return result;
    }

    /**
     * 时间基础上添加小时
     *
     * @param dt  时间基础
     * @param num 添加小时数
     * @return
     */
    public static Date addDateTime(Date dt, double num) {
        // A null dt is returned as is, and a negative num leaves dt unchanged instead of
        // subtracting.
        if (dt == null)
            return dt;

        if (num < 0)
            return dt;

        // Fractional hours are allowed: num = 1.5 adds 1.5 × 3,600,000 = 5,400,000 ms, and the
        // cast truncates any fraction of a millisecond.
        return new Date(dt.getTime() + (long) (num * 60 * 60 * 1000));
    }

    /**
     * 时间基础上减少小时
     *
     * @param dt  时间基础
     * @param num 减少小时数
     * @return
     */
    public static Date subDateTime(Date dt, double num) {
        if (dt == null)
            return dt;

        if (num < 0)
            return dt;

        // Mirrors addDateTime: negative num is ignored, so this method only moves a date
        // backwards.
        return new Date(dt.getTime() - (long) (num * 60 * 60 * 1000));
    }

    /**
     * Gets the formate date.
     *
     * @return the formate date
     */
    public static String getFormateDate() {
        Calendar ca = Calendar.getInstance();
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        int second = ca.get(Calendar.SECOND);
        // Each ternary mixes a String and an int, so its value is an Object that string
        // concatenation turns into text; hour 7 becomes "07", hour 15 stays "15". The date and
        // time are separated by two spaces.
        return (month < 10 ? "0" + month : month) + "/"
                + (day < 10 ? "0" + day : day) + "  "
                + (hour < 10 ? "0" + hour : hour) + ":"
                + (minute < 10 ? "0" + minute : minute) + ":"
                + (second < 10 ? "0" + second : second);
    }

    public static String getHourAndMinute() {
        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        return (hour < 10 ? "0" + hour : hour) + ":"
                + (minute < 10 ? "0" + minute : minute);
    }

    public static String getHour() {
        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        // The trailing "" forces a String result when hour is 10 or more and the int branch is
        // taken.
        return (hour < 10 ? "0" + hour : hour) + "";
    }

    /**
     * <时间格式>
     *
     * @return
     */
    public static String strFormatStr(String str) {
        // A null str throws NullPointerException here. Otherwise only the leading yyyy-MM-dd part
        // is kept, so a full date-time string loses its time.
        if (str.equals("")) {
            return "";
        }
        return dateToStr(strToDate(str));
    }

    /**
     * <字符转时间>
     * 格式：yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static Date strToDateHHMMSS(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The ParsePosition overload returns null on failure instead of throwing, and text after
        // the match is ignored.
        Date date = sdf.parse(str, new ParsePosition(0));
        return date;
    }

    /**
     * <字符转时间>
     * 格式：yyyy-MM-dd
     *
     * @return
     */
    public static Date strToDate(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(str, new ParsePosition(0));
        return date;
    }

    /**
     * <字符转时间>
     * 格式：yyyy.MM.dd
     *
     * @return
     */
    public static Date strToDateDorp(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = sdf.parse(str, new ParsePosition(0));
        return date;
    }

    /**
     * <时间转字符>
     *
     * @return
     */
    public static String dateToStr(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(date);
        return str;
    }

    /**
     * <字符串转long>
     * <yyyy-MM-dd HH:mm:ss>
     *
     * @param dateStr
     * @return
     * @throws ParseException
     */
    public static Long stringParserLong(String dateStr) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Unlike parseDate, a bad string propagates ParseException to the caller.
        return format.parse(dateStr).getTime();
    }

    /**
     * <时间转long>
     * <yyyy-MM-dd HH:mm:ss>
     *
     * @param
     * @return
     * @throws ParseException
     */
    public static Long currentDateParserLong() throws ParseException {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = Calendar.getInstance().getTime();

        String currentDate = format.format(nowDate);

        // Formatting and parsing back through a seconds-level pattern drops the milliseconds of
        // the current time, so the result is always a whole second.
        return format.parse(currentDate).getTime();
    }

    /**
     * <yyyy-MM-dd HH:mm>
     *
     * @return
     */
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowDate = Calendar.getInstance().getTime();
        String currentDate = format.format(nowDate);
        return currentDate;
    }

    public static String getCurrentDateHHMM() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date nowDate = Calendar.getInstance().getTime();
        String currentDate = format.format(nowDate);
        return currentDate;
    }

    public static String getCurrentDateHHMMSS() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date nowDate = Calendar.getInstance().getTime();
        String currentDate = format.format(nowDate);
        return currentDate;
    }

    public static String getCurrentDateString() {
        // Fourteen digits with no separators, so values sort in time order as plain strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date nowDate = Calendar.getInstance().getTime();
        String currentDate = format.format(nowDate);
        return currentDate;
    }

    /**
     * get current time like "2011-10-10"
     *
     * @return
     */
    public static String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = Calendar.getInstance().getTime();
        String currentDate = format.format(nowDate);

        return currentDate;
    }

    /**
     * <获取当前日期:yyyy-MM-dd HH:mm:ss>
     *
     * @return
     */
    public static String getSWAHDate() {
        // Gives the same text as DateToStr(new Date()).
        return formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * <字符转long>
     * <yyyy-MM-dd>
     *
     * @param dateStr
     * @return
     * @throws ParseException
     */
    public static Long stringToLongD(String dateStr) throws ParseException {
        // Cuts off the last four characters before parsing; because parse reads only a leading
        // yyyy-MM-dd, the cut matters only if it reaches into those first ten characters. Input
        // shorter than four characters throws StringIndexOutOfBoundsException.
        String strDate = dateStr.substring(0, dateStr.length() - 4);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(strDate).getTime();
    }

    /**
     * <字符转long>
     * <yyyyMMddHHmm>
     *
     * @param dateStr
     * @return
     * @throws ParseException
     */
    public static Long stringToLong(String dateStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        return sdf.parse(dateStr).getTime();
    }


    /***
     * <相差天数>
     * 只按日期计算，忽略时分秒
     * @param StartDate
     * @param endDate
     * @return (EndDate.getTime()-StartDate.getTime())/(1000*60*60*24)
     */
    public static int getGapCount(Date StartDate, Date endDate){
        // Both calendars are moved to local midnight so that only the calendar day counts. For
        // example, 23:50 on one day and 00:10 on the next give 1, even though they are 20 minutes
        // apart; the result is negative when endDate is earlier.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(StartDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Integer division by 86,400,000 truncates toward zero before the cast to int.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     *
     * <时间转字符>
     * 格式：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String DateToStr(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = sdf.format(date);
        return str;
    }
    /**
     *
     * <字符转时间>
     * <yyyy-MM-dd>
     * @param dateStr
     * @return
     */
    public static Date StrToDate(String dateStr){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date time = null;
        try {
            // On failure the stack trace is printed and null is returned, the same result as the
            // lowercase strToDate but reached by catching the exception.
            time = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     *
     * <字符转时间>
     * <yyyy.MM.dd>
     * @param dateStr
     * @return
     */
    public static Date StrToDateDrop(String dateStr){
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date time = null;
        try {
            time = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static long getLongTime(String dateStr) {
        long millSecond = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            // A time-only pattern puts the parsed value on the epoch's first day in the default
            // zone, so the result is the time of day shifted by the zone offset. In a UTC zone,
            // "01:00:00" gives 3,600,000. A failure returns 0, which cannot be told apart from
            // "00:00:00" in UTC.
            millSecond = format.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millSecond;
    }

    /**
     *
     * <2013-07-12 10:22:00 2013-07-12 18:30:00>
     * 比较两个时间是否是同一天
     * @param timeStart
     * @param timeEnd
     * @return
     */
    public static boolean isSameDay(String timeStart, String timeEnd) {
        // Only the yyyy-MM-dd prefix of each string is parsed, so any times are ignored before the
        // reformatted dates are compared as strings.
        Date start = strToDate(timeStart);
        Date end = strToDate(timeEnd);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String _start = sdf.format(start);
        String _end = sdf.format(end);
        if (_start.equals(_end)) {
            //相等
            return true;
        }
        return false;
    }

    /**
     *
     * <得到两个时间的时差>
     * sinceTimeString与现在相隔的秒数,如果返回0，则代表时间转换异常
     *
     * @param sinceTimeString
     * @return
     */
    public static int getTimeInterval(String sinceTimeString) {
        int timeInterval = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date serviceTime = formatter.parse(sinceTimeString);
            Date now = new Date();
            // The value is positive when sinceTimeString is in the future. It is truncated to
            // whole seconds, so a time less than a second away also returns 0.
            timeInterval = (int) ((serviceTime.getTime() - now.getTime()) / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInterval;
    }
    /**
     *
     * <得到两个时间的时差>
     * sinceTimeString与end相隔的毫秒数（格式yyyy.MM.dd）,如果返回0，则代表时间转换异常
     *
     * @param sinceTimeString
     * @return
     */
    public static long getInterval(String sinceTimeString,String end) {
        long timeInterval = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            // end is parsed first; the result is sinceTimeString minus end, so two consecutive
            // days with since as the later one give 86,400,000.
            Date endTime = formatter.parse(end);
            Date serviceTime = formatter.parse(sinceTimeString);
            timeInterval = serviceTime.getTime() - endTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInterval;
    }

    public static long getTime(String time){
        long t = 0;
        SimpleDateFormat sdf =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = new Date();
            Date d2 = sdf.parse(time);
            // Positive when time is in the future. Any exception is swallowed, leaving 0.
            t = d2.getTime() - d1.getTime();
        } catch (Exception e) {
        }
        return t;
    }
    /**
     *
     * <输入时间大小比较>
     * date1:传入为前时间
     * date2:传入为后时间
     * 当有效时间为天是调用
     * @param date1
     * @param date2
     * @return
     */
    public static int compare_date(String date1, String date2) {

        // Returns 1, -1 or 0 by comparing only the date part; a parse failure also returns 0, the
        // same as equal dates.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    public static String formatDate(String date) {
        String tag = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date d = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps Sunday to 0
            // and the switch to 日 through 六. A parse failure leaves the empty tag.
            int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            switch (index) {
                case 0: tag = "日";
                    break;
                case 1: tag = "一";
                    break;
                case 2: tag = "二";
                    break;
                case 3: tag = "三";
                    break;
                case 4: tag = "四";
                    break;
                case 5: tag = "五";
                    break;
                case 6: tag = "六";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }
    public static String formatDate2(String date) {
        String tag = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date d = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // Same 0-based mapping as formatDate, with the 星期 prefix.
            int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            switch (index) {
                case 0: tag = "星期日";
                    break;
                case 1: tag = "星期一";
                    break;
                case 2: tag = "星期二";
                    break;
                case 3: tag = "星期三";
                    break;
                case 4: tag = "星期四";
                    break;
                case 5: tag = "星期五";
                    break;
                case 6: tag = "星期六";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }


    /**
     * Returns number dates starting at year/month/startDate (month is 1-based), stepping back a
     * day at a time when front is true and forward otherwise. replaceTag "1" gives yyyy-MM-dd; any
     * other value, including null, gives yyyy年MM月dd日. A number of zero or less gives an empty
     * list.
     */
    public static List<String> getDate(int year,int month,int startDate,int number,boolean front,String replaceTag){

        Calendar cd = Calendar.getInstance();
        cd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        List<String> result = new ArrayList<String>();

        int mTempMonth;
        int mTempDate;
        int mTempYear;

        // clear() wipes all fields so that only year, month and day are set; the default lenient
        // calendar rolls overflow forward, so startDate 32 in a 31-day month becomes the 1st of
        // the next month.
        cd.clear();
        cd.set(Calendar.MONTH, month - 1);
        cd.set(Calendar.DATE, startDate);
        cd.set(Calendar.YEAR, year);

        // Reading the fields back stores the normalized start date, which each iteration rebuilds.
        mTempDate=cd.get(Calendar.DATE);
        mTempMonth=cd.get(Calendar.MONTH);
        mTempYear=cd.get(Calendar.YEAR);
        for (int i = 0; i < number; i++) {
            // The calendar is reset to the base date on every pass, so add(±i) offsets from the
            // start instead of piling up across iterations.
            cd.clear();
            cd.set(Calendar.MONTH, mTempMonth);
            cd.set(Calendar.DATE, mTempDate);
            cd.set(Calendar.YEAR, mTempYear);
            if(front){
                cd.add(Calendar.DATE, -i);
            }else{
                cd.add(Calendar.DATE, i);
            }
            String _month = String.valueOf(cd.get(Calendar.MONTH)+1);
            String _date = String.valueOf(cd.get(Calendar.DATE));
            String _year = String.valueOf(cd.get(Calendar.YEAR));
            // Zero-pads month and day to two digits so both output formats have a fixed width.
            if(Integer.parseInt(_month)<10){
                _month="0"+_month;
            }
            if(Integer.parseInt(_date)<10){
                _date="0"+_date;
            }
            if ("1".equals(replaceTag)) {
                result.add(_year+"-"+_month+"-"+_date);
            }else {
                result.add(_year+"年"+_month+"月"+_date+"日");
            }
        }
        return result;
    }

    /**
     * 判断申请是否超过20分钟
     */
    public static boolean isApplyFinish(String applyDate) {
        boolean finish = false;
        if (applyDate != null && !"".equals(applyDate)) {
            // Expects a local date-time with a literal 'T' separator; null, empty or unparseable
            // input leaves finish false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                Date date = sdf.parse(applyDate);
                Date twentyDate = dayAddNum(date, 20);
                Date current = new Date();
                System.out.println(current.compareTo(twentyDate));
                // True only when the current time is strictly later than applyDate plus 20
                // minutes.
                if (current.compareTo(twentyDate) > 0) {
                    finish = true;
                } else {
                    finish = false;
                }
                System.out.println(finish);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return finish;
    }

    /**
     * Date 增加分钟
     */
    public static Date dayAddNum(Date date, Integer num) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adds num minutes, not days; a negative num moves the date back, and a null num throws
        // NullPointerException when it is unboxed.
        cal.add(Calendar.MINUTE, num);
        return cal.getTime();
    }

    //当前月的最大日
    public static int lastDayOfCurrentMonth() {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        Calendar calendar=Calendar.getInstance();
        // getActualMaximum gives the real length of the current month (28 to 31), and "dd" formats
        // that day so the int parsed back is the same number.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return Integer.valueOf(format.format(calendar.getTime()));
    }

    //当前日
    public static int currentDay() {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        Calendar calendar=Calendar.getInstance();
        return Integer.valueOf(format.format(calendar.getTime()));
    }

    //当前月第一天是星期几
    public static int firstDayWeek() {
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        // Returns the raw Calendar constant, 1 for Sunday to 7 for Saturday, not the 0-based index
        // used by formatDate.
        return	calendar.get(Calendar.DAY_OF_WEEK);
    }

    //当前月
    public static String currentMONTH() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Calendar calendar=Calendar.getInstance();
        // Moving to the 1st changes only the day, so the formatted year and month are still the
        // current ones.
        calendar.set(Calendar.DATE, 1);
        return	format.format(calendar.getTime());
    }

}
