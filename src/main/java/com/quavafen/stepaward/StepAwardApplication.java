/*
 * Sets up process-wide services when the app starts: the utility and routing libraries first, then
 * both charge receivers, then the push timer and a push refresh.
 */
package com.quavafen.stepaward;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.module.notify.ChargeBatteryReceiver;
import com.quavafen.stepaward.module.notify.PushManager;
import com.quavafen.wallpaper.receiver.ChargeReceiver;

public class StepAwardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, since IntentLauncher and UserDataManager reach the app through
        // Utils.getApp.
        Utils.init(this);
        ARouter.init(this);
        ChargeBatteryReceiver.register(this);
        ChargeReceiver.register(this);
        PushManager.INSTANCE.startTimer();
        PushManager.INSTANCE.refreshIfStale();
    }

    @Override
    public void onTerminate() {
        ChargeBatteryReceiver.unregister(this);
        ChargeReceiver.unregister(this);
        super.onTerminate();
    }
}
