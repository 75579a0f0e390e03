/*
 * Wraps a PermissionAwardDialogActivity as a Kotlin Function0, so code that expects a no-argument
 * callback can trigger onPermissionGranted; invoke returns null.
 */
package com.quavafen.stepaward.module.main.dialog;

import kotlin.jvm.functions.Function0;

public final class PermissionDialogAction implements Function0 {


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
