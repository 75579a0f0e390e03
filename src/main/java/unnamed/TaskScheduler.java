/*
 * Each call makes a new main-looper Handler and keeps no reference to it, so a posted task cannot
 * be removed later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TaskScheduler {

    /** Runs the task on the main thread after the delay. */
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
