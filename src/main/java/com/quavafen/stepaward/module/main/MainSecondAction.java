/*
 * Wraps a MainActivity as a no-argument Kotlin Function0, so each invoke calls handleSecondAction
 * on it and returns null.
 */
package com.quavafen.stepaward.module.main;

import kotlin.jvm.functions.Function0;

public final class MainSecondAction implements Function0 {
    public final MainActivity activity;

    public MainSecondAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleSecondAction();
        return null;
    }
}
