/*
 * Tells whether less than interval has passed since last; for example (1000, 1999, 1000) gives
 * true and (1000, 2000, 1000) gives false.
 */
package com.quavafen.stepaward.base.utils;

public final class IntervalUtil {

    public static boolean isWithinInterval(long last, long now, long interval) {
        return now - last < interval;
    }
}
