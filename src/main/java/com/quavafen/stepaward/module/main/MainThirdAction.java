/*
 * Wraps a MainActivity as a no-argument Kotlin Function0, so each invoke calls handleThirdAction
 * on it and returns null.
 */
package com.quavafen.stepaward.module.main;

import kotlin.jvm.functions.Function0;

public final class MainThirdAction implements Function0 {
    public final MainActivity activity;

    public MainThirdAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleThirdAction();
        return null;
    }
}
