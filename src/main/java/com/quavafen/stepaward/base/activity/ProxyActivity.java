/*
 * Hosts a proxy screen: it reads a class name from its intent, gets that screen, hands itself
 * over, and then forwards create, resume, destroy and back presses to it.
 */
package com.quavafen.stepaward.base.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import org.rallaro.linear.F;

/**
 * The host activity: runs the proxy screen whose class its intent names (IntentFactory.create).
 */
public class ProxyActivity extends FragmentActivity {

    /**
     * Key of the string extra that holds the screen's fully qualified class name, as IntentFactory
     * writes it.
     */
    public static final String EXTRA_PROXY_CLASS = "proxy_class";

    private IActivityLifecycle proxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = F.getProxy(getIntent().getStringExtra(EXTRA_PROXY_CLASS));
        // Must come before proxy.onCreate so the screen can use its host while it is being
        // created.
        proxy.setActivity(this);
        proxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        proxy.onResume();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the screen can release what it registered while the host
        // is still alive.
        proxy.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The screen answers first, and the default handling, which finishes the host, runs only
        // when the screen returns false.
        if (!proxy.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
