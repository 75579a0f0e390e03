/*
 * Builds the explicit intent that opens ProxyActivity with a screen's class name as an extra; the
 * name is resolved only when the host is created.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.Intent;

import com.quavafen.stepaward.base.activity.ProxyActivity;

public final class IntentFactory {

    /** An intent for the host activity that runs the proxy screen of that class. */
    public static Intent create(Context context, String className) {
        return new Intent(context, ProxyActivity.class).putExtra(ProxyActivity.EXTRA_PROXY_CLASS, className);
    }
}
