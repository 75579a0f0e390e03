/*
 * Helpers for Robolectric tests: await polls a condition while letting main-thread work run, and
 * nextStartedActivity takes activity starts recorded for the application.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

public final class TestSupport {

    /** Waits up to 5 s for work on other threads, running what they post to the main thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, and each round idles the main looper so results posted
        // from background threads are delivered; a condition that is already true returns without
        // idling.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns null when no recorded start is left, which tests use to prove that a click started
     * nothing.
     */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
