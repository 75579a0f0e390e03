/*
 * Replaces the view's click listener with one that invokes the action and ignores its result.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewClickBinder {

    public static void bind(View view, Function0<?> action) {
        view.setOnClickListener(v -> action.invoke());
    }
}
