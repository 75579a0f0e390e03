package com.quavafen.stepaward.module.main.dialog;

import unnamed.NoArgFunction;

public final class PermissionDialogAction implements NoArgFunction {


    public final PermissionAwardDialogActivity activity;

    public PermissionDialogAction(PermissionAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onPermissionGranted();
        return null;
    }
}
