/*
 * Turns alternating key and value strings into a JSON properties object and sends it with the
 * event name; report is a second name for track.
 */
package com.quavafen.stepaward.base.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    /** Hands one event to the Sensors SDK: its name, then key/value pairs. */
    public static void track(String event, String... keysAndValues) {
        JSONObject properties = new JSONObject();
        try {
            // The arguments are read two at a time, so an odd last key is dropped; for example
            // ("a","1","b") gives {a:1}.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                properties.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the event is still sent with the pairs added
            // before it.
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void report(String event, String... keysAndValues) {
        track(event, keysAndValues);
    }
}
