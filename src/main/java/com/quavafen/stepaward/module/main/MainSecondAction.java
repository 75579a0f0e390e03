package com.quavafen.stepaward.module.main;

import unnamed.NoArgFunction;

public final class MainSecondAction implements NoArgFunction {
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
