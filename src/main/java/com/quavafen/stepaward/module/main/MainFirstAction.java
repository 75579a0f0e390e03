package com.quavafen.stepaward.module.main;

import unnamed.NoArgFunction;

public final class MainFirstAction implements NoArgFunction {
    public final MainActivity activity;

    public MainFirstAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleFirstAction();
        return null;
    }
}
