/*
 * Reads session facts on demand: the token from TokenHolder, and a stored restricted flag that
 * reads false until it is written.
 */
package unnamed;

import com.xmiles.tool.network.TokenHolder;
import com.xmiles.tool.utils.RecordStore;

public final class SessionState {

    public static final String RESTRICTED_KEY = "session_restricted";

    public static String getToken() {
        return TokenHolder.getToken();
    }

    public static boolean isRestricted() {
        return RecordStore.getBoolean(RESTRICTED_KEY, false);
    }
}
