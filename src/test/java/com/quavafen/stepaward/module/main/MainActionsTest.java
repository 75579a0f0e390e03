/*
 * Clicks each main-screen button and checks which screen it starts, then opens the
 * permission-award screen from the recorded intent and checks that its button finishes it.
 */
package com.quavafen.stepaward.module.main;

import static com.quavafen.stepaward.TestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quavafen.stepaward.base.activity.ProxyActivity;
import com.quavafen.stepaward.module.main.dialog.PermissionAwardDialogActivity;
import com.quavafen.stepaward.module.mineSetting.MineSettingActivity;
import com.quavafen.stepaward.module.notify.ChargeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActionsTest {

    private static View content(Activity activity, int index) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // When a screen's content is a single view, such as the permission screen's button, that
        // view is returned whatever the index.
        return root instanceof ViewGroup ? ((ViewGroup) root).getChildAt(index) : root;
    }

    @Test
    public void mainButtonsOpenTheirScreensAndThePermissionDialogClosesOnItsAction() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        content(main, 0).performClick();
        // Charge settings opens through the host, so the screen's class appears only in the proxy
        // extra.
        assertEquals(ChargeSettingActivity.class.getName(), nextStartedActivity().getStringExtra(ProxyActivity.EXTRA_PROXY_CLASS));
        content(main, 1).performClick();
        // The logout screen is a normal activity, so its class is the intent's component.
        assertEquals(MineSettingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        content(main, 2).performClick();
        Intent permission = nextStartedActivity();
        assertEquals(PermissionAwardDialogActivity.class.getName(), permission.getComponent().getClassName());

        PermissionAwardDialogActivity dialog =
                Robolectric.buildActivity(PermissionAwardDialogActivity.class, permission).setup().get();
        content(dialog, 0).performClick();
        assertTrue(dialog.isFinishing());
    }
}
