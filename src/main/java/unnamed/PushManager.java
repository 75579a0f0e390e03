/*
 * Exposes one eagerly created instance whose settings object writes the top-push switch to
 * RecordStore; it is a separate class from the notify module's PushManager that the application
 * starts.
 */
package unnamed;

import com.xmiles.tool.utils.RecordStore;
import com.xmiles.tool.utils.ToolState;

/**
 * The push settings: the top-push switch is the stored value that ToolState.isEnabled reads.
 */
public final class PushManager {

    private static final PushManager instance = new PushManager();

    public final Settings settings = new Settings();

    public static PushManager getInstance() {
        return instance;
    }

    public static final class Settings {
        public void setTopPushEnabled(boolean enabled) {
            RecordStore.putBoolean(ToolState.TOP_PUSH_KEY, enabled);
        }
    }
}
