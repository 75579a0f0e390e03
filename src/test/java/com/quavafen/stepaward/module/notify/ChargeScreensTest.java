/*
 * Runs the charge popup, the charge settings and the close dialog inside ProxyActivity, and checks
 * what they show, what their clicks start, how the no-push switch changes, and how the host
 * resolves its screen and forwards to it.
 */
package com.quavafen.stepaward.module.notify;

import static com.quavafen.stepaward.TestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.activity.ProxyActivity;
import com.quavafen.stepaward.base.utils.IntentFactory;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.xmiles.tool.utils.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.rallaro.linear.F;

@RunWith(RobolectricTestRunner.class)
public class ChargeScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String proxyOf(Intent intent) {
        return intent.getStringExtra(ProxyActivity.EXTRA_PROXY_CLASS);
    }

    /**
     * True while a receiver whose class is nested in ChargePushActivity is registered, which shows
     * that the popup registers on create and releases on destroy.
     */
    private boolean popupReceives() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver.getClass().getEnclosingClass() == ChargePushActivity.class);
    }

    @Test
    public void chargePopupShowsTheBatteryAndHandlesItsClicks() {
        // Set before setup so the popup reads 45 when it builds its views.
        ChargeBatteryReceiver.batteryLevel = 45;
        Intent intent = IntentFactory.create(app, ChargePushActivity.class.getName()).putExtra("", "charging");
        ActivityController<ProxyActivity> controller = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
        ProxyActivity host = controller.get();

        assertEquals("45%", ((TextView) host.findViewById(R.id.tv_battery)).getText().toString());
        ImageView battery = host.findViewById(R.id.iv_battery);
        // A level of 45 maps to the 50 icon; the assertion compares the resource the background
        // drawable was made from.
        assertEquals(R.drawable.icon_battery_50, shadowOf(battery.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, host.findViewById(R.id.iv_charging).getVisibility());
        assertEquals("43", ((TextView) host.findViewById(R.id.tv_charge_time)).getText().toString()); // 4 h 3 min
        assertNotNull(host.findViewById(R.id.tv_withdraw).getAnimation());
        assertEquals(1, RecordStore.getInt("charging"));

        // Each click's start is taken off the queue right away, so each assertion sees only its
        // own click's start.
        host.findViewById(R.id.ll_setting).performClick();
        assertEquals(ChargeSettingActivity.class.getName(), proxyOf(nextStartedActivity()));
        host.findViewById(R.id.rl_content).performClick();
        assertEquals(LaunchActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.iv_close).performClick();
        // The close button finishes the host activity itself, not only the popup's views.
        assertTrue(host.isFinishing());

        assertTrue(popupReceives());
        // destroy runs ProxyActivity.onDestroy, which hands onDestroy to the popup before the host
        // goes.
        controller.destroy();
        assertFalse(popupReceives());
    }

    @Test
    public void noMorePopupsSwitchGoesOnThroughTheDialogAndOffAtOnce() throws Exception {
        // Launcher.createIntent gives the same host intent that IntentFactory builds for the
        // settings screen.
        ActivityController<ProxyActivity> settings =
                Robolectric.buildActivity(ProxyActivity.class, ChargeSettingActivity.Launcher.createIntent(app)).setup();
        Switch noPush = settings.get().findViewById(R.id.switch_no_push);
        View row = settings.get().findViewById(R.id.ll_no_push);
        assertFalse(noPush.isChecked());

        row.performClick();
        row.performClick(); // within a second of the first: dropped
        Intent dialogIntent = nextStartedActivity();
        assertEquals(ChargeCloseDialog.class.getName(), proxyOf(dialogIntent));
        // Null proves that the second, fast click started nothing.
        assertNull(nextStartedActivity());

        // Cancel and close each finish a fresh dialog without turning the switch on, so the stored
        // value stays false.
        for (int button : new int[] {R.id.charge_iv_cancel, R.id.charge_iv_close}) {
            ProxyActivity dialog = Robolectric.buildActivity(ProxyActivity.class, dialogIntent).setup().get();
            dialog.findViewById(button).performClick();
            assertTrue(dialog.isFinishing());
        }
        assertFalse(RecordStore.getBoolean("", false));

        ProxyActivity dialog = Robolectric.buildActivity(ProxyActivity.class, dialogIntent).setup().get();
        // The dialog keeps the back press, so the host does not finish.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.charge_tv_sure).performClick();
        assertTrue(dialog.isFinishing());
        // The switch shows the change only after the settings screen passes through pause and
        // resume.
        settings.pause().resume();
        assertTrue(noPush.isChecked());

        // Waits a full real second so the next click falls outside the one-second window that the
        // fast click hit.
        Thread.sleep(1000);
        row.performClick();
        // Turning the switch off needs no dialog: it clears at once and nothing starts.
        assertFalse(noPush.isChecked());
        assertNull(nextStartedActivity());
    }

    @Test
    public void hostRunsTheProxyItsIntentNames() {
        ProxyActivity host = Robolectric.buildActivity(ProxyActivity.class,
                IntentFactory.create(app, ChargePushActivity.class.getName())).setup().get();
        assertNotNull(host.findViewById(R.id.tv_battery));
        host.findViewById(R.id.ll_setting).performClick(); // opened without the state extra
        assertEquals(ChargeSettingActivity.class.getName(), proxyOf(nextStartedActivity()));
        host.onBackPressed(); // the charge popup keeps no back press
        assertTrue(host.isFinishing());

        // getProxy must yield an instance of the named class, which ProxyActivity then runs, and
        // null for a name that has no class.
        assertTrue(F.getProxy(ChargeCloseDialog.class.getName()) instanceof ChargeCloseDialog);
        assertNull(F.getProxy("com.quavafen.NoSuchScreen"));
        assertEquals("", F.getClassName(""));
        assertFalse(F.isOA(host));
    }
}
