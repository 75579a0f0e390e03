/*
 * Picks exactly one of two callbacks from the current connection state and runs it at once on the
 * calling thread.
 */
package com.quavafen.stepaward.base.utils;

import com.blankj.utilcode.util.NetworkUtils;

public final class NetUtil {

    /** Runs onConnected when the network is up, else onDisconnected. */
    public static void checkNetwork(Runnable onConnected, Runnable onDisconnected) {
        (NetworkUtils.isConnected() ? onConnected : onDisconnected).run();
    }
}
