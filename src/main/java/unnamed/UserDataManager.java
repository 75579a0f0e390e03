/*
 * Removes every key in the user_data preferences; apply clears the in-memory values at once and
 * writes to disk in the background.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The signed-in user's data, kept in its own store.
 */
public final class UserDataManager {

    public static final String STORE = "user_data";

    public static void clearUserData() {
        Utils.getApp().getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
