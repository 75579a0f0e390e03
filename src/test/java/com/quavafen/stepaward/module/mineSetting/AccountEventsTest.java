/*
 * Drives the logout screen against the stub server, first without a token and then with one, and
 * checks EventBus background delivery of AccountEvent; received and deliveredOn carry results from
 * delivery threads back to the test thread.
 */
package com.quavafen.stepaward.module.mineSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quavafen.stepaward.TestSupport;
import com.quavafen.stepaward.business.event.AccountEvent;
import com.xmiles.tool.network.StubApiServer;
import com.xmiles.tool.network.TokenHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.UserDataManager;

@RunWith(RobolectricTestRunner.class)
public class AccountEventsTest {

    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    /**
     * Marked volatile so the test thread sees the thread that the delivering side wrote.
     */
    private volatile Thread deliveredOn;

    @BeforeClass
    public static void startServer() throws Exception {
        new StubApiServer();
    }

    /**
     * In BACKGROUND mode, an event posted on the main thread reaches this method on the bus's
     * background thread, so the method only records and enqueues.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AccountEvent event) {
        deliveredOn = Thread.currentThread();
        received.add(event);
    }

    @Test
    public void logoutFailsWithoutATokenAndClearsTheUserWithOne() throws Exception {
        MineSettingActivity screen = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        View logout = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        logout.performClick();
        // The reply arrives asynchronously, so await idles the main looper until the failure toast
        // appears.
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        TokenHolder.setToken("token");
        SharedPreferences userData = screen.getSharedPreferences(UserDataManager.STORE, 0);
        // commit writes at once, so the data is present before logout runs.
        userData.edit().putString("nickname", "walker").commit();
        // Registered only for the second logout, so received holds only that logout's events.
        EventBus.getDefault().register(this);
        logout.performClick();
        TestSupport.await(screen::isFinishing);
        assertEquals("", TokenHolder.getToken());
        assertTrue(userData.getAll().isEmpty());
        // poll returns null after 5 s without an event, and reading type from the null result then
        // fails the test.
        assertEquals(4, ((AccountEvent) received.poll(5, TimeUnit.SECONDS)).type);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void eventBusDeliversOnAnotherThreadThroughThePendingPostPool() throws Exception {
        // Uses a fresh bus so that registrations on the default bus play no part.
        EventBus bus = EventBus.builder().build();
        bus.register(this);
        for (int i = 0; i < 3; i++) {
            // Posting from the test thread, which is the main looper's thread, sends delivery to
            // the bus's background thread, as the final check confirms.
            bus.post(new AccountEvent(i));
            assertEquals(i, ((AccountEvent) received.poll(5, TimeUnit.SECONDS)).type);
        }
        assertNotSame(Looper.getMainLooper().getThread(), deliveredOn);
    }
}
