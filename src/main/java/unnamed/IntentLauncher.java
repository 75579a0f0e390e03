/*
 * All three methods go through start, which adds FLAG_ACTIVITY_NEW_TASK to the caller's own
 * intent, because an application context can start activities only in a new task.
 */
package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/**
 * Starts an activity from the app context.
 */
public final class IntentLauncher {

    public static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public static void launch(Intent intent) {
        start(intent);
    }

    public static void startWithIntent(Intent intent) {
        start(intent);
    }
}
