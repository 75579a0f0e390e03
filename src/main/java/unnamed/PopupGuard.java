package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

public final class PopupGuard {

    /** Pushes are held back while one of the app's own screens is in front. */
    public static boolean isBlocked(Context context) {
        return AppUtils.isAppForeground();
    }
}
