/*
 * Defines the calls a host activity forwards to the screen it runs: setActivity first, then
 * onCreate, onResume, onDestroy and back presses.
 */
package androidx.lifecycle.component;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * What a proxy screen offers the host activity that runs it.
 */
public interface IActivityLifecycle {

    void setActivity(FragmentActivity activity);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onDestroy();

    /** True keeps the screen. */
    boolean onBackPressed();
}
