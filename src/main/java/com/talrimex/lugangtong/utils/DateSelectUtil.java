/*
 * Converts between millisecond timestamp strings and formatted date text, and shows a PickerView
 * picker bound to a TextView. Parsing goes through toDate, which reads digit-only strings as
 * numbers (8 digits as yyyyMMdd, 10 digits as seconds, any other length as milliseconds). Other
 * text has its separators normalized and is then tried against PATTERNS in order. The format
 * helpers return empty text for empty or "null" input and echo back anything they cannot parse,
 * while the parse helpers either throw or return an empty string. Formatting and parsing use
 * Locale.CHINA and the default time zone.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择与日期/时间戳互转。
 * 时间戳均为毫秒数的字符串；日期文本为 yyyy-MM-dd、yyyy-MM-dd HH:mm 等格式。
 */
public class DateSelectUtil {

    /**
     * Tried in this order, longest first, because parse accepts a pattern only when it consumes
     * the whole text. Date-only text fails the two time patterns and then matches yyyy-MM-dd.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    /**
     * 时间戳 → yyyy-MM-dd
     */
    public static String formatDateFromMillis(String millis) {
        // Also accepts date text, not only timestamps, because format runs the value through
        // toDate.
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 时间戳 → yyyy-MM-dd HH:mm
     */
    public static String formatDateMinuteFromMillis(String millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间戳 → yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(String millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间戳 → yyyy-MM
     */
    public static String formatMonthFromMillis(String millis) {
        return format(millis, "yyyy-MM");
    }

    /**
     * 时间戳 → MM-dd HH:mm
     */
    public static String formatMonthDayTimeFromMillis(String millis) {
        // Drops the year, so values from different years with the same month, day and time print
        // identically.
        return format(millis, "MM-dd HH:mm");
    }

    /**
     * 日期文本 → 毫秒数；无法解析时抛出 IllegalArgumentException
     */
    public static long parseDateToMillis(String text) {
        // Unlike parseDateTimeToMillis, null, empty or unparsable text is an error here.
        Date date = toDate(text);
        if (date == null) {
            throw new IllegalArgumentException("无法解析的日期: " + text);
        }
        return date.getTime();
    }

    /**
     * 年月文本（yyyy-MM）→ 该月第一天 0 点的毫秒数；无法解析时抛出 IllegalArgumentException
     */
    public static long parseMonthToMillis(String text) {
        // Accepts any text that toDate understands, not only yyyy-MM. A full date is cut back to
        // the first of its month by monthStart.
        Calendar calendar = Calendar.getInstance();
        // parseDateToMillis throws before the calendar is used if the text cannot be parsed.
        calendar.setTimeInMillis(parseDateToMillis(text));
        return monthStart(calendar);
    }

    /**
     * 当月第一天 0 点的毫秒数
     */
    public static long getCurrentMonthMillis() {
        // Takes a fresh calendar set to now in the default time zone and rounds it down to the
        // start of the month.
        return monthStart(Calendar.getInstance());
    }

    /**
     * 日期/时间文本 → 毫秒数字符串；空文本或无法解析（如“开始时间”）时返回 ""
     */
    public static String parseDateTimeToMillis(String text) {
        Date date = toDate(text);
        // Returns "" instead of throwing, so a label left in a TextView gives empty text.
        return date == null ? "" : String.valueOf(date.getTime());
    }

    /**
     * 选择日期（yyyy-MM-dd），以 TextView 中已有的日期为初始值，选中后写回 TextView
     */
    public static void showDatePicker(Context context, TextView textView) {
        // The flags show only the year, month and day wheels.
        showTimePicker(context, textView, new boolean[]{true, true, true, false, false, false}, "yyyy-MM-dd");
    }

    /**
     * 选择年月（yyyy-MM），以 TextView 中已有的年月为初始值，选中后写回 TextView
     */
    public static void showMonthPicker(Context context, TextView textView) {
        showTimePicker(context, textView, new boolean[]{true, true, false, false, false, false}, "yyyy-MM");
    }

    private static void showTimePicker(Context context, final TextView textView, boolean[] type, final String pattern) {
        // The listener formats the picked Date with the caller's pattern, so the TextView holds
        // text that toDate can read again the next time the picker opens.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(new SimpleDateFormat(pattern, Locale.CHINA).format(date));
            }
        }).setType(type).isDialog(true).build();
        // Text that toDate cannot read, such as a placeholder, leaves the picker at its default
        // date.
        Date current = toDate(textView.getText().toString());
        if (current != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(current);
            pvTime.setDate(calendar);
        }
        // show receives the TextView, and the library passes it back as v in onTimeSelect.
        pvTime.show(textView);
    }

    /**
     * 时间戳（或可解析的日期文本）按 pattern 输出；空值返回 ""，无法解析时原样返回
     */
    private static String format(String value, String pattern) {
        // The literal string "null" is treated like an empty value.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return "";
        }
        Date date = toDate(value);
        if (date == null) {
            // Unparsable input comes back unchanged, so a display label passes through instead of
            // being blanked.
            return value;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析毫秒数（10 位按秒、8 位按 yyyyMMdd）或常见格式的日期文本，失败返回 null
     */
    private static Date toDate(String value) {
        // Null, empty and whitespace-only input all give null.
        if (value == null) {
            return null;
        }
        String text = value.trim();
        if (text.isEmpty()) {
            return null;
        }
        // Digit-only text is read as a number, except that exactly 8 digits are taken as yyyyMMdd.
        // There, a non-lenient parse rejects impossible values and returns null instead of falling
        // back to milliseconds.
        if (text.matches("\\d+")) {
            try {
                if (text.length() == 8) {
                    return parse(text, "yyyyMMdd");
                }
                // Digit strings too long for a long throw NumberFormatException, which is caught
                // below and gives null.
                long number = Long.parseLong(text);
                // A 10-digit value is seconds and is multiplied by 1000, e.g. 1500000000 becomes
                // 1500000000000. Any other length, such as 13, is used as milliseconds unchanged.
                return new Date(text.length() == 10 ? number * 1000 : number);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Normalizes the separators for the dash patterns. Slashes, dots, 年 and 月 become dashes, 日
        // is dropped and an ISO T becomes a space, so Y年M月D日 turns into Y-M-D.
        text = text.replace('/', '-').replace('.', '-').replace('年', '-').replace('月', '-')
                .replace("日", "").replace('T', ' ').trim();
        // The first pattern that parses the whole text wins.
        for (String pattern : PATTERNS) {
            Date date = parse(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static Date parse(String text, String pattern) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe and
        // these methods are static.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling over into
        // the next year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // Rejects partial matches. The parse stops at the first character it cannot match, and the
        // result counts only if it reached the end of the text; on failure the index stays at 0.
        return position.getIndex() == text.length() ? date : null;
    }

    private static long monthStart(Calendar calendar) {
        // Mutates the calendar passed in, clearing the fields from day down to millisecond while
        // keeping the year and month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
