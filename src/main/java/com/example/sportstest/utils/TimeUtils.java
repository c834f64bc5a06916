/*
 * Formats second and millisecond counts as clock text, gives the current date or time in several
 * layouts, and labels epoch-second timestamps relative to today, all in the device's default time
 * zone. Every method is static and stateless, and each call builds its own SimpleDateFormat or
 * Calendar. getTimePoint and getChatTime multiply a seconds value by 1000 and compare it with
 * today's local midnight from getTimeMorning, using whole-day offsets, to choose a label.
 * transForMilliSecond(String) parses through formatDate and then converts through the Date
 * overload.
 */
package com.example.sportstest.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final int MINUTE = 60;

    /**
     * Takes a count of seconds and zero-pads each part to two digits, adding an hour field only
     * from 3600 up: 3725 gives 62 minutes, hour 1, minute 2 and second 5, so "01:02:05"; 45 gives
     * "00:45".
     */
    public static String count2Time(int count) {
        int totalMinutes = count / MINUTE;
        if (totalMinutes > 0) {
            int second = count % MINUTE;
            int hour = totalMinutes / 60;
            if (hour > 0) {
                int minute = totalMinutes - (hour * 60);
                return (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":" + (second < 10 ? "0" + second : String.valueOf(second));
            } else {
                return (totalMinutes < 10 ? "0" + totalMinutes : String.valueOf(totalMinutes)) + ":" + (second < 10 ? "0" + second : String.valueOf(second));
            }
        } else {
            return "00:" + (count < 10 ? "0" + count : String.valueOf(count));
        }
    }

    public static String long2String(long mistimes) {
        // The input is milliseconds, and minutes are not folded into hours: 125000 gives "02:05",
        // while 3700000 gives minute 61 and so "61:40".
        int minute = (int) mistimes / 1000 / MINUTE;
        int second = (int) mistimes / 1000 % MINUTE;

        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":" + "0" + second;
            } else {
                return "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                return minute + ":" + "0" + second;
            } else {
                return minute + ":" + second;
            }
        }
    }

    /**
     * 获取当前time
     *
     * @return 秒值
     */
    public static String getTimestamp() {
        // Epoch seconds as decimal text, truncated by integer division.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    //获取退出时间
    public static String getLogoutTime() {
        // Local wall-clock time with a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(System.currentTimeMillis());
        return format;
    }

    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = sdf.format(System.currentTimeMillis());
        return format;
    }

    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String format = sdf.format(System.currentTimeMillis());
        return format;
    }

    public static String getCurrentDateConnect() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(System.currentTimeMillis());
        return format;
    }

    public static String getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String format = sdf.format(System.currentTimeMillis());
        return format;
    }

    public static String getCurrentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        String format = sdf.format(System.currentTimeMillis());
        return format;
    }

    public static String getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String format = sdf.format(System.currentTimeMillis());
        return format;
    }

    /**
     * Returns whole epoch seconds narrowed to int, or null when the date is null.
     */
    private static Integer transForMilliSecond(Date date) {
        if (date == null) {
            return null;
        }
        return (int) (date.getTime() / 1000);
    }

    /**
     * The text is read as yyyy-MM-dd at local midnight, and the result is in epoch seconds, or
     * null when the text does not parse.
     */
    public static Integer transForMilliSecond(String date) {
        Date time = formatDate(date);
        if (time == null) {
            return null;
        }
        return transForMilliSecond(time);
    }

    /**
     * Returns null when the text does not parse. The exception is only printed, so callers must
     * check for null.
     */
    private static Date formatDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date data = null;
        try {
            data = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * @param duration 毫秒
     * @return 播放时间
     * @description 将播放时间从数字转换成“**:**”或“**:**:**”
     */
    public static String generateTime(long duration) {
        // Milliseconds are cut down to whole seconds, and hours appear only when positive: 3725000
        // gives totalSeconds 3725, seconds 5, minutes 2 and hours 1, so "01:02:05". Zero or
        // negative input gives "00:00". Locale.US keeps the digits ASCII.
        if (duration > 0) {
            int totalSeconds = (int) (duration / 1000);
            int seconds = totalSeconds % MINUTE;
            int minutes = (totalSeconds / MINUTE) % 60;
            int hours = totalSeconds / 3600;

            String playTime;

            if (hours > 0) {
                playTime = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                playTime = String.format(Locale.US, "%02d:%02d", minutes, seconds);
            }
            return playTime;
        }
        return "00:00";
    }


    /**
     * Today's local midnight in epoch milliseconds. The relative-label methods measure every day
     * boundary from this value.
     */
    private static Long getTimeMorning() {
        Calendar mNowTime = Calendar.getInstance();
        mNowTime.set(Calendar.HOUR_OF_DAY, 0);
        mNowTime.set(Calendar.SECOND, 0);
        mNowTime.set(Calendar.MINUTE, 0);
        mNowTime.set(Calendar.MILLISECOND, 0);
        return mNowTime.getTimeInMillis();
    }

    //重载方法 返回自定义的日期0点的时间戳
    public static Long getTimeMorning(String year, String month, String day) {
        Calendar mNowTime = Calendar.getInstance();
        // Integer.parseInt throws NumberFormatException on non-numeric text. The month is one-based
        // text, as getCurrentMonth gives, and Calendar counts months from 0.
        mNowTime.set(Calendar.YEAR, Integer.parseInt(year));
        mNowTime.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        mNowTime.set(Calendar.DATE, Integer.parseInt(day));
        // The year, month and day are set first, so only the time of day is cleared here. Unset
        // fields still come from the current instant.
        mNowTime.set(Calendar.HOUR_OF_DAY, 0);
        mNowTime.set(Calendar.SECOND, 0);
        mNowTime.set(Calendar.MINUTE, 0);
        mNowTime.set(Calendar.MILLISECOND, 0);
        return mNowTime.getTimeInMillis();
    }

    // 获取日期的函数星期转中文
    private static String getWeekOfDate(Date dt) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三",
                "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array, which starts on Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    public static String timestampToDate(long time) {
        // Used for timestamps older than the relative labels cover. The input is milliseconds, not
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String getTimePoint(String time) {

        // The text must hold epoch seconds. Long.valueOf throws NumberFormatException otherwise.
        Long timestamp = Long.valueOf(time);
        timestamp = timestamp * 1000;
        Date date = new Date(timestamp);
        //比今天更早的
        if (timestamp < getTimeMorning()) {
            //今天的凌晨减去一天的时间即昨天
            if (timestamp >= getTimeMorning() - 24 * 60 * 60 * 1000) {
                return "昨天";
            }
            //今天的凌晨减去2天的时间即前天,
            if (timestamp < getTimeMorning() - 24 * 60 * 60 * 1000 && timestamp >= getTimeMorning() - 24 * 60 * 60 * 1000 * 2) {
                return "前天";
            }
            //六天以内显示星期
            if (timestamp >= getTimeMorning() - 24 * 60 * 60 * 1000 * 6) {
                // The two earlier checks already took the last two days, so this branch covers
                // from six days before today's midnight up to two days before. For example,
                // midnight minus 100 hours gives the weekday name, and anything older falls
                // through to "yyyy-MM-dd HH:mm".
                return getWeekOfDate(date);
            } else {
                //返回几年几月几号
                return timestampToDate(timestamp);
            }
        } else {
            // Times at or after today's midnight, including future ones, show only hours and
            // minutes.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        }
    }


    //聊天时间显示
    public static String getChatTime(String time) {
        // Unlike getTimePoint, this has only three tiers: today as HH:mm, yesterday as the label
        // plus HH:mm, and anything older as "yyyy-MM-dd HH:mm". Non-numeric text throws
        // NumberFormatException.
        Long timestamp = Long.parseLong(time);
        timestamp = timestamp * 1000;
        Date date = new Date(timestamp);
        //比今天更早的
        if (timestamp < getTimeMorning()) {
            //今天的凌晨减去一天的时间即昨天
            if (timestamp >= getTimeMorning() - 24 * 60 * 60 * 1000) {
                return "昨天" + " " + translateTimeByHour(date);
            }

            //超过今天的凌晨减去一天的时间 显示年月日
            if (timestamp < getTimeMorning() - 24 * 60 * 60 * 1000) {
                //返回几年几月几号
                return timestampToDate(timestamp);
            }
        } else {

            return translateTimeByHour(date);
        }
        return null;
    }

    //聊天时间显示
    public static String getChatTime(long time) {
        // Same tiers as the String overload, taking epoch seconds directly.
        Long timestamp = time;
        timestamp = timestamp * 1000;
        Date date = new Date(timestamp);
        //比今天更早的
        if (timestamp < getTimeMorning()) {
            //今天的凌晨减去一天的时间即昨天
            if (timestamp >= getTimeMorning() - 24 * 60 * 60 * 1000) {
                return "昨天" + " " + translateTimeByHour(date);
            }

            //超过今天的凌晨减去一天的时间 显示年月日
            if (timestamp < getTimeMorning() - 24 * 60 * 60 * 1000) {
                //返回几年几月几号
                return timestampToDate(timestamp);
            }
        } else {

            return translateTimeByHour(date);
        }
        return null;
    }

    private static String translateTimeByHour(Date date) {
        // 24-hour hours and minutes in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);

    }


}
