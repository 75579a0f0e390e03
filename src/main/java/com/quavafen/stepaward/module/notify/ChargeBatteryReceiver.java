/*
 * Listens for three broadcast actions after register installs one shared instance on the
 * application context. Each received intent is handed to TaskRunner.run. For the first action, the
 * extras give a charging flag and a percentage, and the percentage is kept in the static
 * batteryLevel. Each of the other two actions passes a prefix plus the current formatted time to
 * NotifyHelper.INSTANCE.validate. The static registered flag stops register from adding a second
 * receiver until unregister clears it.
 */
package com.quavafen.stepaward.module.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xmiles.step_xmiles.StringResolver;

import unnamed.TaskRunner;

public class ChargeBatteryReceiver extends BroadcastReceiver {
    /**
     * 是否已注册
     */
    private static boolean registered;

    /**
     * 当前的电量
     */
    public static int batteryLevel;
    private static ChargeBatteryReceiver receiverInstance;

    public ChargeBatteryReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Intents with no action are ignored, because every branch below compares the action
        // string.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        final String action = intent.getAction();
        handleBatteryAction(action, intent, context);

    }

    private void handleBatteryAction(String action, Intent intent, Context context) {
        // The lambda captures the action and the intent, and batteryLevel is the only receiver
        // state it writes.
        TaskRunner.run(() -> {

            if (action.equals(StringResolver.resolve(""))) {

                int status = intent.getIntExtra(StringResolver.resolve(""), -1);
                // True when the first extra is nonzero or the status equals the charging or full
                // constant; the -1 default for an absent extra also counts as nonzero.
                boolean isCharging = intent.getIntExtra(StringResolver.resolve(""), -1) != 0
                        || status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;

                int currentLevel = intent.getIntExtra(StringResolver.resolve(""), -1);

                final int scale = intent.getIntExtra(StringResolver.resolve(""), -1);


                // The division is skipped when scale is 0, and batteryLevel is set to 0 instead.
                if (scale != 0) {
                    // Example: level 2 over scale 3 gives 0.666 times 100, or 66.66, which the int
                    // cast cuts to 66.
                    int percent = (int) (((float) currentLevel / scale) * 100);
                    StringResolver.resolve("");
                    String logDesc = StringResolver.resolve("") + isCharging
                            + StringResolver.resolve("") + percent;

                    batteryLevel = percent;

                } else {
                    StringResolver.resolve("");
                    String logDesc = StringResolver.resolve("") + isCharging
                            + StringResolver.resolve("") + 0;

                    batteryLevel = 0;

                }

            } else if (action.equals(StringResolver.resolve(""))) {

                NotifyHelper.INSTANCE.validate(StringResolver.resolve("") +
                        TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringResolver.resolve(""))));
            } else if (action.equals(StringResolver.resolve(""))) {

                NotifyHelper.INSTANCE.validate(StringResolver.resolve("") +
                        TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringResolver.resolve(""))));
            }


        });


    }

    public static void register(Context context) {
        try {
            if (!registered) {
                // The flag is set before the work, so a repeat call returns without registering
                // again.
                registered = true;

                // Any leftover instance is removed through unregister, which sees the flag that
                // was just set to true.
                if (receiverInstance != null) {
                    unregister(context);
                }
                receiverInstance = new ChargeBatteryReceiver();

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(StringResolver.resolve(""));
                intentFilter.addAction(StringResolver.resolve(""));
                intentFilter.addAction(StringResolver.resolve(""));
                // Registers on the application context from Utils.getApp(), not on the context
                // argument; the three filter actions match the three branches in
                // handleBatteryAction.
                Utils.getApp().registerReceiver(receiverInstance, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Context context) {
        try {
            // Acts only when the flag is set and a context is given. Android throws
            // IllegalArgumentException for a receiver that is not registered with that context,
            // and that exception is caught and printed here.
            if (registered && context != null) {
                registered = false;
                context.unregisterReceiver(receiverInstance);
                receiverInstance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
