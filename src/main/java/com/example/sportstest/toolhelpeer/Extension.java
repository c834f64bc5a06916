/*
 * Static helpers shared across screens. They format date parts, build request parameter maps, and
 * start activities with an optional serializable extra and intent flags. They also fill optional
 * action-bar views, validate mobile numbers, date ranges and frequency bounds, and build styled or
 * grayscale display values. Validation messages go through one Toast held in a static field, so
 * each new message reuses that same Toast. Each check method returns true for valid input, and its
 * error or not counterpart simply negates it.
 */
package com.example.sportstest.toolhelpeer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class Extension {
    /**
     * Intent extra key under which jump and jumpForResult put the serializable entity; the
     * receiving screen must read it with the same key.
     */
    public static final String ENTITY = "_entity";
    public static final String ENTITY_SECOND = "_entity_second";
    public static final String TITLE = "_title";

    /**
     * Alphabet of 63 characters: the ten digits, the lowercase letters, the uppercase letters, and
     * underscore.
     */
    public static final String PASSWORD_DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_";
    /**
     * Matches exactly eleven digits starting with 1: the group takes the 1 plus two digits, and
     * \d{8} takes the remaining eight.
     */
    private static final String REGEX_MOBILE = "^((1[0-9][0-9]))\\d{8}$";
    /**
     * Created lazily on the first toast call with that call's context, then reused for every later
     * message whatever context is passed.
     */
    private static Toast toast;
    /**
     * Hex colors in the #RRGGBB form that Color.parseColor accepts, usable as the color arguments
     * of changeTextColor.
     */
    public static final String COLOR_UNIAUTO_BLUE = "#0A6BFD";

    public static final String COLOR_UNIAUTO_GRAY = "#999999";


    /**
     * Not instantiable; every member is static.
     */
    private Extension() {
    }

    public static String hideMobile(String mobile) {
        return mobile;
    }

    /**
     * Zero-pads month and day to two digits, and converts the year as is. For example {12, 3, 7}
     * gives ["12", "03", "07"]. The array must hold at least three elements.
     */
    public static String[] onDateSelected(int[] ymd) {
        String[] yDate = new String[3];
        String year = ymd[0] + "";
        String month;
        String day;

        if (ymd[1] > 9) {
            month = ymd[1] + "";
        } else {
            month = "0" + ymd[1];
        }
        if (ymd[2] > 9) {
            day = ymd[2] + "";
        } else {
            day = "0" + ymd[2];
        }
        yDate[0] = year;
        yDate[1] = month;
        yDate[2] = day;
        return yDate;
    }

    /**
     * Uses the same padding as onDateSelected, joined with hyphens, so {12, 3, 17} becomes
     * "12-03-17". This is the hyphen-separated layout that checkStartTimeAndEndTime parses.
     */
    public static String onDateSelectedString(int[] ymd) {
        String[] yDate = new String[3];
        String year = ymd[0] + "";
        String month;
        String day;

        if (ymd[1] > 9) {
            month = ymd[1] + "";
        } else {
            month = "0" + ymd[1];
        }
        if (ymd[2] > 9) {
            day = ymd[2] + "";
        } else {
            day = "0" + ymd[2];
        }
        yDate[0] = year;
        yDate[1] = month;
        yDate[2] = day;
        return yDate[0] + "-" + yDate[1] + "-" + yDate[2];
    }

    /**
     * The initial text shows only when the first call passes a null message. A null message in a
     * later call leaves whatever text the shared Toast last held.
     */
    public static void toast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT);
        }
        if (message != null) {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Passes null, so the initial text appears only if no message has been set on the shared Toast
     * yet.
     */
    public static void toastOk(Context context) {
        toast(context, null);
    }

    public static void toastFail(Context context) {
        toast(context, "请求失败，请稍后重试");
    }

    /**
     * Puts the paging values in as strings; for example page 2 and size 20 give page_no "2" and
     * page_size "20". The raw HashMap is returned through an unchecked conversion.
     */
    public static Map<String, String> getDefaultParams(int pageNo, int pageSize) {
        Map params = new HashMap();

        params.put("page_no", "" + pageNo);
        params.put("page_size", "" + pageSize);
        return params;
    }

    public static Map<String, String> getDefaultParams(String roleId) {
        Map params = new HashMap();

        params.put("user_id", roleId);
        return params;
    }
    /**
     * Combines the user_id entry with the two paging entries in one map.
     */
    public static Map<String, String> getCloudDefaultParams(String roleId,int pageNo, int pageSize) {
        Map params = new HashMap();

        params.put("user_id", roleId);
        params.put("page_no", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(pageSize));
        return params;
    }


    /**
     * The other jump overloads delegate here. It attaches entity under ENTITY only when it is
     * non-null, adds each flag, starts the activity, and then finishes the caller when asked.
     * isFinishCurrentActivity is unboxed, so it must not be null.
     */
    public static void jump(Activity activity, Class nextClass, Boolean isFinishCurrentActivity, Serializable entity,
                            Integer[] flags) {
        Intent intent = new Intent(activity, nextClass);
        if (entity != null) {
            intent.putExtra(ENTITY, entity);
        }
        if (flags != null) {
            for (Integer flag : flags) {
                intent.addFlags(flag);
            }
        }
        activity.startActivity(intent);
        if (isFinishCurrentActivity) {
            activity.finish();
        }
    }

    public static void jump(Activity activity, Class nextClass, Boolean isFinishCurrentActivity,
                            Integer[] flags) {
        jump(activity, nextClass, isFinishCurrentActivity, null, flags);
    }

    public static void jump(Activity activity, Class nextClass) {
        jump(activity, nextClass, false, null, null);
    }

    public static void jump(Activity activity, Class nextClass, Boolean isFinishCurrentActivity, Serializable entity) {
        jump(activity, nextClass, isFinishCurrentActivity, entity, null);
    }

    public static void jump(Activity activity, Class nextClass, Boolean isFinishCurrentActivity) {
        jump(activity, nextClass, isFinishCurrentActivity, null, null);
    }

    /**
     * Copies every map entry as a string extra. A null or empty map starts the screen with no
     * extras, and the caller is never finished.
     */
    public static void jump(Activity activity, Class nextClass, Map<String, String> params) {
        Intent intent = new Intent(activity, nextClass);

        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                intent.putExtra(key, params.get(key));
            }
        }

        activity.startActivity(intent);
    }

    /**
     * Works like the core jump but starts the activity for a result, so the caller stays open and
     * receives requestCode back. requestCode is unboxed, so it must not be null.
     */
    public static void jumpForResult(Activity activity, Class nextClass, Integer requestCode, Serializable entity,
                                     Integer[] flags) {
        Intent intent = new Intent(activity, nextClass);
        if (entity != null) {
            intent.putExtra(ENTITY, entity);
        }
        if (flags != null) {
            for (Integer flag : flags) {
                intent.addFlags(flag);
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void jumpForResult(Activity activity, Class nextClass, Integer requestCode) {
        jumpForResult(activity, nextClass, requestCode, null, null);
    }

    public static void jumpForResult(Activity activity, Class nextClass, Integer requestCode, Serializable entity) {
        jumpForResult(activity, nextClass, requestCode, entity, null);
    }

    /**
     * Each action-bar element is filled and made visible only when both its view and its content
     * are non-null. Nothing is hidden, so other views keep their layout visibility. The shared
     * listener goes to the layout, the right text and both right icons, while the left icon and
     * left text always finish the activity.
     */
    public static void handleActionBar(final Activity activity, ImageView leftIconView, Integer leftIconWithResId, TextView leftView,
                                       String leftText, TextView titleTextView, String title, ImageView rightIconView,
                                       Integer rightIconResId, ImageView secondRightIconView, Integer secondRightResId, TextView rightView,
                                       String rightText, RelativeLayout layout, View.OnClickListener onClickListener) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                layout.setOnClickListener(onClickListener);
            }
        }
        if (rightView != null && rightText != null) {
            rightView.setText(rightText);
            rightView.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                rightView.setOnClickListener(onClickListener);
            }
        }
        if (secondRightIconView != null && secondRightResId != null) {
            secondRightIconView.setImageResource(secondRightResId);
            secondRightIconView.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                secondRightIconView.setOnClickListener(onClickListener);
            }
        }
        if (rightIconView != null && rightIconResId != null) {
            rightIconView.setImageResource(rightIconResId);
            rightIconView.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                rightIconView.setOnClickListener(onClickListener);
            }
        }
        if (titleTextView != null && title != null) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }
        if (leftIconView != null && leftIconWithResId != null) {
            leftIconView.setImageResource(leftIconWithResId);
            leftIconView.setVisibility(View.VISIBLE);
            leftIconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (leftView != null && leftText != null) {
            leftView.setText(leftText);
            leftView.setVisibility(View.VISIBLE);
            leftView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Pattern.matches requires the whole string to match REGEX_MOBILE, and a null mobile makes it
     * throw.
     */
    public static boolean isMobile(Context context, String mobile, boolean isToast) {
        boolean b = Pattern.matches(REGEX_MOBILE, mobile);
        if (!b && isToast) {
            toast(context, "手机号格式不正确");
        }
        return b;
    }

    /**
     * Never shows a toast, since it passes false for isToast.
     */
    public static boolean isNotMobile(Context context, String mobile) {
        return !isMobile(context, mobile, false);
    }

    public static String idCardReplaceWithStar(String idCard) {
        if (idCard == null || idCard.isEmpty()) {
            return "";
        }
        // Masks each digit that has four digits before it and two digits after it, so
        // "123456789012" becomes "1234******12".
        String regex = "(?<=\\d{4})\\d(?=\\d{2})";
        return replaceAction(idCard, regex);
    }

    public static String replaceAction(String nativeStr, String regex) {
        return nativeStr.replaceAll(regex, "*");
    }

    /**
     * Returns true without checking when either date is null or empty, or when both strings are
     * equal. Otherwise both are parsed as yyyy-MM-dd, and the start must be strictly earlier than
     * the end. A ParseException is printed and leaves the result true, so dates that fail to parse
     * pass the check.
     */
    public static boolean checkStartTimeAndEndTime(Context context, String startDateStr, String endDateStr) {
        boolean result = true;
        if (startDateStr == null || "".equals(startDateStr) || endDateStr == null || "".equals(endDateStr)) {
            return result;
        }
        if (startDateStr.equals(endDateStr)) {
            return result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = sdf.parse(startDateStr);
            Date endDate = sdf.parse(endDateStr);
            result = startDate.before(endDate);
            if (!result) {
                toast(context, "结束时间不能早于开始时间");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean errorStartTimeAndEndTime(Context context, String startDateStr, String endDateStr) {
        return !checkStartTimeAndEndTime(context, startDateStr, endDateStr);
    }

    /**
     * Runs its checks in this order: low, then high, each above 0 and at most 100000; then at most
     * six fraction digits for each; then low strictly below high unless the two strings are equal.
     * The first failure toasts its own message and returns false. Double.valueOf throws
     * NumberFormatException on non-numeric text. For example, high "10" with low "20" passes the
     * range checks but fails the last one.
     */
    public static boolean checkFrequency(Context context, String hightStr, String lowStr) {
        boolean result = true;
        if (hightStr == null || "".equals(hightStr) || lowStr == null || "".equals(lowStr)) {
            return result;
        }

        double high = Double.valueOf(hightStr);
        double low = Double.valueOf(lowStr);
        if (low <= 0) {
            toast(context, "频率下限必须大于0");
            return false;
        }
        if (low > 100000) {
            toast(context, "频率下限不能大于100GHz");
            return false;
        }
        if (high <= 0) {
            toast(context, "频率上限必须大于0");
            return false;
        }
        if (high > 100000) {
            toast(context, "频率上限不能大于100GHz");
            return false;
        }
        // a trailing "." leaves no fraction part to check
        if (hightStr.contains(".") && hightStr.split("\\.").length > 1 && hightStr.split("\\.")[1].length() > 6) {
            toast(context, "频率上限小数点后不可超过6位");
            return false;
        }
        if (lowStr.contains(".") && lowStr.split("\\.").length > 1 && lowStr.split("\\.")[1].length() > 6) {
            toast(context, "频率下限小数点后不可超过6位");
            return false;
        }
        // Identical strings count as valid, so "5" and "5" pass even though low < high would be
        // false.
        if (hightStr.equals(lowStr)) {
            return result;
        }
        result = low < high;
        if (!result) {
            toast(context, "频率下限不能高于频率上限");
        }

        return result;
    }

    public static boolean errorFrequency(Context context, String hightStr, String lowStr) {
        return !checkFrequency(context, hightStr, lowStr);
    }

    /**
     * Styles the text before position with color1 and size1, and the rest with color2 and size2;
     * sizes are in dip. With "12.5km" and position 4, "12.5" takes the first style and "km" the
     * second. When position reaches or passes the length, the whole string takes the first style.
     * Null or empty input gives an empty SpannableString, and Color.parseColor throws on an
     * unrecognised color string.
     */
    public static SpannableString changeTextColor(String str, int position, String color1, int size1, String color2, int size2) {

        if (str != null && !"".equals(str)) {
            SpannableString spannableString = new SpannableString(str);
            if (position >= str.length()) {
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size1, true);
                spannableString.setSpan(absoluteSizeSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color1));
                spannableString.setSpan(foregroundColorSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size1, true);
            spannableString.setSpan(absoluteSizeSpan, 0, position, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color1));
            spannableString.setSpan(foregroundColorSpan, 0, position, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan secondAbsoluteSizeSpan = new AbsoluteSizeSpan(size2, true);
            spannableString.setSpan(secondAbsoluteSizeSpan, position, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan secondForegroundColorSpan = new ForegroundColorSpan(Color.parseColor(color2));
            spannableString.setSpan(secondForegroundColorSpan, position, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
        return SpannableString.valueOf("");
    }

    /**
     * Maps the single-letter codes A, B, C and E to display text. Any other value, including null
     * and D, falls through to the unknown label.
     */
    public static String changeDeviceStatus(String status) {
        if ("A".equals(status)) {
            return "空闲";
        } else if ("B".equals(status)) {
            return "使用中";
        } else if ("C".equals(status)) {
            return "异常";
        } else if ("E".equals(status)) {
            return "未使用";
        }
        return "未知";
    }

    /**
     * A saturation of 0 removes all color, so anything drawn with this filter renders in
     * grayscale.
     */
    public static ColorMatrixColorFilter getColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        return new ColorMatrixColorFilter(colorMatrix);
    }


}
