/*
 * Listens for three broadcast actions and handles each one half a second later. Depending on the
 * action, it records analytics or recomputes the charging state and battery percentage, and it can
 * open a wallpaper page built from a stored record. register creates one static receiver and
 * attaches it to the application context, and unregister detaches it; the static registered flag
 * prevents double registration. The charging flag and battery percentage are kept in static
 * fields. WallpaperFlags.canOpen must be set for any page to launch, and openWallpaperRecord
 * clears it once a page opens.
 */
package com.quavafen.wallpaper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.stepaward.base.utils.EventReporter;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.utils.WallpaperListCache;
import com.xmiles.step_xmiles.StringResolver;
import com.xmiles.tool.core.bus.MessageBus;
import com.xmiles.tool.utils.RecordStore;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceProvider;
import unnamed.TaskScheduler;
import unnamed.WallpaperFlags;

public class ChargeReceiver extends BroadcastReceiver {
    private static ChargeReceiver instance = null;//单例，防止多次注册

    private static boolean registered = false;

    /**
     * Last computed charging state; each new battery broadcast is compared against it so the bus
     * message fires only on a change.
     */
    public static boolean isCharging;

    /**
     * Last computed battery percentage; it is set to 0 when the reported total is zero.
     */
    public static int batteryLevel;

    /**
     * Reused list: openWallpaperRecord clears it and adds at most one record before handing it to
     * WallpaperListCache.
     */
    List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();

    private final String startTimeStamp = StringResolver.decode("") + TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringResolver.decode("")));
    private final String sessionStamp = StringResolver.decode("") + TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringResolver.decode("")));

    /**
     * 解绑广播
     */
    public static void unregister(Context context) {
        try {
            // Does nothing unless the receiver is registered and the context is non-null. The flag
            // is cleared before unregistering, and any exception is printed and swallowed.
            if (registered && context != null) {
                registered = false;
                context.unregisterReceiver(instance);
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAction(String action, Intent intent, Context context) {
        // All handling is deferred by 500 ms. The runnable captures action, intent and context, so
        // the intent is read after onReceive has returned.
        TaskScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (action.equals(StringResolver.decode(""))) {
                    EventReporter.track(StringResolver.decode(""), StringResolver.decode(""), StringResolver.decode(""));
                    // Analytics are tracked even when opening is blocked; only the page launch
                    // depends on canOpen.
                    if (!WallpaperFlags.canOpen) {
                        return;
                    }
                    openRecord(ChargeReceiver.this, StringResolver.decode(""));
                } else if (action.equals(StringResolver.decode(""))) {
                    //充电状态改变
                    int status = intent.getIntExtra(StringResolver.decode(""), -1);
                    // The state counts as charging if the first extra is non-zero (a missing extra
                    // defaults to -1, which also counts) or if the status is charging or full.
                    boolean isChargingNew = intent.getIntExtra(StringResolver.decode(""), -1) != 0
                            || status == BatteryManager.BATTERY_STATUS_CHARGING
                            || status == BatteryManager.BATTERY_STATUS_FULL;

                    // Posts 1 or 0 on the bus only when the state flips, so repeated broadcasts
                    // with the same state stay silent.
                    if (isCharging != isChargingNew) {
                        MessageBus.post(StringResolver.decode(""), isChargingNew ? 1 : 0);
                    }

                    isCharging = isChargingNew;
                    //电池容量
                    int current = intent.getIntExtra(StringResolver.decode(""), -1);
                    int total = intent.getIntExtra(StringResolver.decode(""), -1);

                    // A zero total skips the division. Otherwise the percentage is current over
                    // total times 100, truncated; for example, current 45 and total 50 give 90.
                    if (total != 0) {
                        int percent = (int) (current / (float) total * 100);
                        StringResolver.decode("");
                        String levelMessage = StringResolver.decode("") + percent;
                        // Full charge is tested before the low branch, so at most one record key
                        // is tried. For example, 100 opens the first key and 15 opens the second,
                        // but only while canOpen is set.
                        if (percent == 100 && WallpaperFlags.canOpen) {
                            openRecord(ChargeReceiver.this, StringResolver.decode(""));
                        } else if (percent <= 20 && WallpaperFlags.canOpen) {
                            openRecord(ChargeReceiver.this, StringResolver.decode(""));
                        }
                        StringResolver.decode("");
                        String stateMessage = StringResolver.decode("") + isChargingNew + StringResolver.decode("") + percent;
                        batteryLevel = percent;
                        // The charge service receives the percentage as a string and the new
                        // charging state on every broadcast of this action, whether or not a page
                        // opened.
                        ServiceProvider.getInstance().getChargeService().updateBattery(context, String.valueOf(percent), isChargingNew);
                    } else {
                        StringResolver.decode("");
                        String stateMessage = StringResolver.decode("") + isChargingNew + StringResolver.decode("") + 0;
                        batteryLevel = 0;
                        ServiceProvider.getInstance().getChargeService().updateBattery(context, StringResolver.decode(""), isChargingNew);
                    }
                } else if (action.equals(StringResolver.decode(""))) {
                    EventReporter.track(StringResolver.decode(""), StringResolver.decode(""), StringResolver.decode(""));
                    if (!WallpaperFlags.canOpen) {
                        return;
                    }
                    openRecord(ChargeReceiver.this, StringResolver.decode(""));
                }
            }
        }, 500L);
    }

    /**
     * Static bridge that lets the anonymous runnable call the private instance method through an
     * explicit receiver.
     */
    static void openRecord(ChargeReceiver receiver, String key) {
        receiver.openWallpaperRecord(key);
    }

    private void openWallpaperRecord(String key) {
        // Clearing first keeps the cached list to the single record loaded by this call.
        records.clear();
        String wallpapers = RecordStore.getString(key, "");
        // An empty or missing stored string ends the call with no page opened and canOpen
        // unchanged.
        if (TextUtils.isEmpty(wallpapers)) {
            StringResolver.decode("");
            String message = StringResolver.decode("") + key;
            return;
        }
        WallPaperSourceBean.RecordsBean data =
                JSON.parseObject(wallpapers, WallPaperSourceBean.RecordsBean.class);

        // A parse that yields null also returns early, leaving canOpen unchanged.
        if (data == null) {
            StringResolver.decode("");
            StringResolver.decode("");
            return;
        }

        records.add(data);
        WallpaperListCache.setRecords(records);
        StringResolver.decode("");
        StringResolver.decode("");
        // canOpen is cleared before navigation, so later broadcasts open no page until other code
        // sets it again.
        WallpaperFlags.canOpen = false;
        // Navigation passes the fixed ints 2, 1 and 1, the record's type, and false as extras.
        ARouter.getInstance().build(StringResolver.decode(""))
                .withInt(StringResolver.decode(""), 2)
                .withInt(StringResolver.decode(""), data.getType())
                .withInt(StringResolver.decode(""), 1)
                .withInt(StringResolver.decode(""), 1)
                .withBoolean(StringResolver.decode(""), false)
                .navigation();
    }


    /**
     * 注册广播
     */
    public static void register(Context context) {
        try {
            // The flag is set before registering, so a second call is skipped even if registration
            // then throws.
            if (!registered) {
                registered = true;
                if (instance != null) {
                    unregister(context);
                }

                instance = new ChargeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringResolver.decode(""));
                filter.addAction(StringResolver.decode(""));
                filter.addAction(StringResolver.decode(""));
                // Registers on the application context from Utils.getApp, not on the context
                // passed in.
                Utils.getApp().registerReceiver(instance, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook runs before the null checks, so it sees every delivered intent.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (null == intent || null == intent.getAction()) {
            return;
        }
        handleAction(intent.getAction(), intent, context);
    }


}
