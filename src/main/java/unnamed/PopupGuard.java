/*
 * Scans every activity the utility library tracks and reports a block when one that belongs to
 * this app is a lifecycle owner in the RESUMED state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;

public final class PopupGuard {

    /** Pushes are held back while one of the app's own screens is in front. */
    public static boolean isBlocked(Context context) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            // Activities that are not LifecycleOwners never count, and an empty list gives false.
            if (activity.getApplication() == context.getApplicationContext() && activity instanceof LifecycleOwner
                    && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return true;
            }
        }
        return false;
    }
}
