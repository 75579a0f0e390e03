/*
 * ServiceProvider hands out a single instance of this class; updateBattery overwrites both fields
 * on every call, so only the latest report survives.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the last battery level and charging state it was given.
 */
public final class ChargeService {

    private String batteryLevel;
    private boolean charging;

    public void updateBattery(Context context, String level, boolean isCharging) {
        batteryLevel = level;
        charging = isCharging;
    }
}
