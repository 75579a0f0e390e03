/*
 * Gives proxy screens a default lifecycle where every callback does nothing and back presses go to
 * the host, so a screen overrides only what it needs.
 */
package com.quavafen.stepaward.base.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

/**
 * A screen that draws into the host activity handed to it (see ProxyActivity).
 */
public class BaseHuyiActivity implements IActivityLifecycle {

    /**
     * ProxyActivity sets this before onCreate, and finish depends on it, so finish must not run
     * before setActivity.
     */
    private FragmentActivity host;

    @Override
    public void setActivity(FragmentActivity activity) {
        host = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void finish() {
        host.finish();
    }
}
