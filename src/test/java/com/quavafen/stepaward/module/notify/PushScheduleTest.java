/*
 * Drives the app's top-push schedule under Robolectric against a local HTTP server that serves a
 * two-push list, then checks which push is shown and when. One StubApiServer is shared by the
 * whole class. The first test relies on the app's start having fetched and cached the list. The
 * second test writes the same JSON into RecordStore itself. Both call
 * PushManager.INSTANCE.dispatchStoredPushes() and read any launch through shownCountdown, which
 * also checks that the launch goes to NotifyTopPushActivity through ProxyActivity. The third test
 * calls TopPushLauncher directly and checks the screen, the callback and the stored top-push
 * switch.
 */
package com.quavafen.stepaward.module.notify;

import static com.quavafen.stepaward.TestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavafen.stepaward.TestSupport;
import com.quavafen.stepaward.base.activity.ProxyActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xmiles.tool.network.StubApiServer;
import com.xmiles.tool.network.TokenHolder;
import com.xmiles.tool.utils.RecordStore;
import com.xmiles.tool.utils.ToolState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalTime;

import kotlin.Unit;
import unnamed.SessionState;

@RunWith(RobolectricTestRunner.class)
public class PushScheduleTest {

    /** A top push due later today (countdown 9), then one due all day (countdown 7), shown each 5 minutes. */
    private static final String PUSHES = "[" + push(LocalTime.now().plusHours(2), LocalTime.now().plusHours(3), 9)
            + "," + push(LocalTime.MIN, LocalTime.of(23, 59), 7) + "]";
    /**
     * Created once in startServer, whose constructor also sets NetworkUrls' base URL to the
     * server's port, so the app's requests in every test reach it.
     */
    private static StubApiServer server;

    /**
     * Sets both id and autoCloseTime to countdown, with three showings at a five-minute interval;
     * %tR prints a time as 24-hour HH:mm, so push(LocalTime.MIN, LocalTime.of(23, 59), 7) gives id
     * 7, startTime "00:00", endTime "23:59" and autoCloseTime 7.
     */
    private static String push(LocalTime start, LocalTime end, int countdown) {
        return String.format("{\"id\":%d,\"type\":\"top\",\"startTime\":\"%tR\",\"endTime\":\"%tR\",\"showTimes\":3,"
                + "\"showInterval\":5,\"autoClose\":true,\"autoCloseTime\":%d}", countdown, start, end, countdown);
    }

    /**
     * Runs once before any test, so the server is up with its list set before each test's app
     * starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubApiServer();
        server.setPushList(PUSHES); // the app's start fetches it
    }

    /**
     * Leaves an empty list behind, so fetches later in the same run get an empty array rather than
     * these pushes.
     */
    @AfterClass
    public static void emptyTheList() {
        server.setPushList("[]");
    }

    /**
     * Callers must expect a launch: with none, shown is null and the next line throws; a missing
     * countdown extra comes back as -1 and fails the caller's assertion.
     */
    private static long shownCountdown() {
        Intent shown = nextStartedActivity();
        assertEquals(NotifyTopPushActivity.class.getName(), shown.getStringExtra(ProxyActivity.EXTRA_PROXY_CLASS));
        return shown.getLongExtra("", -1); // the hidden extras meet: the countdown is put last
    }

    @Test
    public void fetchedPushListIsCachedAndTheFirstDuePushShownOncePerInterval() throws Exception {
        // Only the push entries contain autoCloseTime, so an empty cached "[]" does not end the
        // wait; dispatching earlier could find no list at all.
        TestSupport.await(() -> RecordStore.getString("").contains("autoCloseTime"));
        TokenHolder.setToken("token");

        PushManager.INSTANCE.dispatchStoredPushes(); // what each tick does
        // The all-day push (00:00 to 23:59) is shown rather than the one starting two hours from
        // now, and its countdown 7 echoes its autoCloseTime.
        assertEquals(7, shownCountdown());
        // The interval is the push's showInterval of 5 minutes in seconds: 5 * 60 = 300.
        assertEquals(5 * 60, PushManager.getIntervalSeconds());

        PushManager.INSTANCE.dispatchStoredPushes(); // within its 5 minutes
        // Nothing is launched: the all-day push was just shown and the other is not yet in its
        // window.
        assertNull(nextStartedActivity());
    }

    @Test
    public void popupGatesHoldTheTopPushBack() {
        // Seeds the cache directly instead of waiting for the fetch, so every gate below meets a
        // list that is already there.
        RecordStore.putString("", PUSHES);
        PushManager.INSTANCE.dispatchStoredPushes(); // no token
        TokenHolder.setToken("token");
        // A restricted session is the next gate; the flag is cleared right after, so each dispatch
        // meets only one gate.
        RecordStore.putBoolean(SessionState.RESTRICTED_KEY, true);
        PushManager.INSTANCE.dispatchStoredPushes();
        RecordStore.putBoolean(SessionState.RESTRICTED_KEY, false);

        // A resumed MainActivity puts an app screen in front; pausing it after the dispatch lifts
        // that gate before the network gate is tried.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PushManager.INSTANCE.dispatchStoredPushes(); // one of the app's screens is in front
        main.pause();

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be put back after the offline check.
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        PushManager.INSTANCE.dispatchStoredPushes();
        // With no active network, the dispatch launches nothing.
        assertNull(nextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(connected);
        PushManager.INSTANCE.dispatchStoredPushes();
        // With the token set, the flag cleared, the main screen paused and the network back, the
        // all-day push (countdown 7) is finally shown.
        assertEquals(7, shownCountdown());
    }

    @Test
    public void topPushLaunchOpensItsScreenRunsTheCallbackAndTurnsTopPushOff() {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // record that it ran.
        boolean[] called = {false};
        // The callback returns Unit.INSTANCE because it implements a Kotlin function returning
        // Unit.
        TopPushLauncher.launch(TopPushLauncher.INSTANCE, true, "5", () -> {
            called[0] = true;
            return Unit.INSTANCE;
        });
        Intent intent = nextStartedActivity();
        assertEquals(NotifyTopPushActivity.class.getName(), intent.getStringExtra(ProxyActivity.EXTRA_PROXY_CLASS));
        // Building ProxyActivity from that same intent and running it through setup checks that it
        // hosts the push screen without finishing at once.
        assertFalse(Robolectric.buildActivity(ProxyActivity.class, intent).setup().get().isFinishing());
        assertTrue(called[0]);
        // ToolState reads the top-push switch with true as its default, so false here means the
        // launch stored it off.
        assertFalse(ToolState.isEnabled());
    }
}
