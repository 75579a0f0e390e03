package unnamed;

import android.view.View;

public final class ViewClickBinder {

    public static void bind(View view, NoArgFunction<?> action) {
        view.setOnClickListener(v -> action.invoke());
    }
}
