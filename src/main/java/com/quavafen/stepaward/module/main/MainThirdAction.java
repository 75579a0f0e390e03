package com.quavafen.stepaward.module.main;

import unnamed.NoArgFunction;

public final class MainThirdAction implements NoArgFunction {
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
