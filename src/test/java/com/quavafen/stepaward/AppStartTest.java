/*
 * Starts the app in Robolectric from its launcher intent and checks that the launch screen hands
 * over to the main screen, whose button texts are printed and compared in order.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xmiles.tool.network.StubApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher opens the main screen, whose texts it prints. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Created once for the whole class, before any test runs; the test keeps no reference to
        // it.
        new StubApiServer();
    }

    @Test
    public void launcherOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application named in the manifest, so
        // StepAwardApplication.onCreate has already run.
        assertTrue(app instanceof StepAwardApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create to resume, so LaunchActivity has already
        // started MainActivity and finished by the time it returns.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // Building MainActivity from the recorded intent follows the real hand-over from the
        // launch screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup screen = (ViewGroup) main.findViewById(android.R.id.content);
        // The first child of the content frame is the button column that MainActivity set as its
        // content.
        ViewGroup buttons = (ViewGroup) screen.getChildAt(0);
        StringBuilder shown = new StringBuilder("Main screen:");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            shown.append(" [").append(((TextView) buttons.getChildAt(i)).getText()).append(']');
        }
        System.out.println(shown);
        // This is an exact match, so a renamed, missing or reordered button fails here.
        assertEquals("Main screen: [Charge settings] [Log out] [Permission award]", shown.toString());
    }
}
