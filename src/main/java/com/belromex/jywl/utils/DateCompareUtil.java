package com.belromex.jywl.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times and compares date texts. A compare answers 1 when the first is later than the
 * second, -1 when earlier and 0 when equal or when a text cannot be parsed.
 */
public class DateCompareUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Each text is read as "yyyy-MM-dd HH:mm" when it holds a time, else as "yyyy-MM-dd". When
     * either is date-only, both are compared by their date alone, so today's date against now
     * gives 0.
     */
    public static Integer compareDates(String a, String b) {
        if (a == null || b == null) {
            return 0;
        }
        boolean aHasTime = a.trim().contains(":");
        boolean bHasTime = b.trim().contains(":");
        Date dateA = parse(a, aHasTime ? DATE_TIME : DATE);
        Date dateB = parse(b, bHasTime ? DATE_TIME : DATE);
        if (dateA == null || dateB == null) {
            return 0;
        }
        if (!aHasTime || !bHasTime) {
            dateA = startOfDay(dateA);
            dateB = startOfDay(dateB);
        }
        return Integer.signum(dateA.compareTo(dateB));
    }

    /**
     * a read with patternA against b read with patternB.
     */
    public static Integer compareDateRanges(String a, String patternA, String b, String patternB) {
        if (a == null || b == null) {
            return 0;
        }
        Date dateA = parse(a, patternA);
        Date dateB = parse(b, patternB);
        if (dateA == null || dateB == null) {
            return 0;
        }
        return Integer.signum(dateA.compareTo(dateB));
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
