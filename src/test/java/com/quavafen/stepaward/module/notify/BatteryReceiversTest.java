/*
 * Sends broadcasts to the receivers the application registers, then checks the battery level they
 * keep and that a charge broadcast opens a stored wallpaper record only once.
 */
package com.quavafen.stepaward.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.exception.HandlerException;
import com.quavafen.stepaward.TestSupport;
import com.xmiles.tool.utils.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.WallpaperFlags;

/** The receivers registered at the app's start; their actions and extras are hidden, so "" reaches them. */
@RunWith(RobolectricTestRunner.class)
public class BatteryReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void sendBatteryBroadcast(int extra) {
        app.sendBroadcast(new Intent("").putExtra("", extra));
        // Idling the main looper runs onReceive of every matching registered receiver before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryBroadcastKeepsTheLevel() throws Exception {
        // Starts from 7 so that reaching 100 can only come from the broadcast; await allows the
        // level to be set off the main thread.
        ChargeBatteryReceiver.batteryLevel = 7;
        sendBatteryBroadcast(37); // level and scale are one extra: 37 of 37
        TestSupport.await(() -> ChargeBatteryReceiver.batteryLevel == 100);
        sendBatteryBroadcast(0); // a scale of 0
        TestSupport.await(() -> ChargeBatteryReceiver.batteryLevel == 0);
    }

    @Test
    public void chargeBroadcastOpensTheStoredWallpaperRecordOnce() {
        // Reset first, because the flag is static and an earlier test may have cleared it.
        WallpaperFlags.canOpen = true;
        sendBatteryBroadcast(1);
        // idleFor moves the looper clock forward 500 ms, running work posted with up to that
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // no record stored: nothing opens
        assertTrue(WallpaperFlags.canOpen);

        RecordStore.putString("", "{\"type\":1}");
        sendBatteryBroadcast(1);
        // The routing library throws while the posted open runs on the looper, so the throw comes
        // out of idleFor.
        HandlerException refused = assertThrows(HandlerException.class,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)));
        assertEquals("ARouter::Parameter is invalid!", refused.getMessage()); // its path is hidden
        assertFalse(WallpaperFlags.canOpen);

        sendBatteryBroadcast(1);
        // Getting through this call without an exception is the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // canOpen cleared: stops before the record
    }
}
