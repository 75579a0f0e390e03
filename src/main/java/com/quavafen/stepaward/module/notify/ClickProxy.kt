/*
 * Throttles click handling: each click on the wrapped view is passed to the origin listener only
 * when at least a set interval has passed since the last forwarded click.
 */
package com.quavafen.stepaward.module.notify

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Forwards clicks to [origin], ignoring those that come within [intervalMillis] of the last forwarded one.
 */
class ClickProxy( private val origin: View.OnClickListener) : View.OnClickListener {

    /**
     * The throttle window in milliseconds.
     */
    private val intervalMillis = 1000L
    /**
     * Starting at zero makes the very first click always pass the check.
     */
    private var lastClickTime: Long = 0

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: if the last click was forwarded at 5000 ms, a click at 5600 ms gives 600, which
        // is below 1000, so it is dropped; a click at 6000 ms is forwarded.
        if (currentTimeMillis - lastClickTime >= intervalMillis) {
            origin.onClick(v)
            // The time is read again after origin returns, so the window is measured from the end
            // of the handler.
            lastClickTime = System.currentTimeMillis()
        }
        // Tracks every click, including the ones that were dropped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
