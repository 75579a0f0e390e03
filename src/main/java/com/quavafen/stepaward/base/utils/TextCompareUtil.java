/*
 * Checks whether the current local minute falls inside a daily window that is given as two "HH:mm"
 * strings.
 */
package com.quavafen.stepaward.base.utils;

import java.util.Calendar;

public final class TextCompareUtil {

    /** Whether now lies between two times of day ("HH:mm"), both included; a range may pass midnight. */
    public static boolean isNowInRange(String start, String end) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int from = minuteOfDay(start);
        int to = minuteOfDay(end);
        // When from is after to, the window wraps past midnight: "22:00" to "06:00" gives 1320 and
        // 360, so 23:30 (1410) is in and 12:00 (720) is out; equal ends match one minute.
        return from <= to ? from <= minute && minute <= to : minute >= from || minute <= to;
    }

    private static int minuteOfDay(String time) {
        String[] parts = time.split(":");
        // Seconds are ignored, so the whole end minute counts; text without a colon, or with
        // non-digits, throws.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
