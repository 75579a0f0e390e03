/*
 * This Popup opens a top-of-screen push page for a PushBean. check calls the base Popup check only
 * when ToolState is enabled and a RecordStore boolean is false. Otherwise it returns without
 * calling it. show writes to RecordStore and reports an event that includes whether the screen is
 * locked. It then builds an intent for NotifyTopPushActivity with the bean's id, jump config,
 * image and countdown, and passes it to IntentLauncher.
 */
package com.quavafen.stepaward.module.notify

import android.content.Intent

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.quavafen.stepaward.base.utils.EventReporter
import com.xmiles.step_xmiles.StringResolver
import com.xmiles.tool.utils.RecordStore
import com.xmiles.tool.utils.ToolState

import unnamed.IntentLauncher

class NotifyTopPushPopup : Popup() {

    override fun check(bean: PushBean) {
        if (!ToolState.isEnabled()) {
            // 条件不满足，不展示
            StringResolver.decode("")
            StringResolver.decode("")
        } else if (RecordStore.getBoolean(StringResolver.decode(""), false)) {
            // 条件不满足，不展示
            StringResolver.decode("")
            StringResolver.decode("")
        } else {
            super.check(bean)
        }
    }

    override fun show(bean: PushBean) {
        // 记录发送次数
        val nowString = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringResolver.decode("")))
        // The key combines the current time (formatted with a resolved pattern), the bean type and
        // the end time. Shows with the same formatted time, type and end time therefore share one
        // counter.
        val numKey = StringResolver.decode("") + nowString + bean.type + bean.endTime
        // This is a read-then-write that adds one to the count stored under this key.
        RecordStore.saveInt(numKey, RecordStore.getInt(numKey) + 1)
        // Stores the current epoch milliseconds under a second key built from the same time
        // string, type and end time.
        RecordStore.saveLong(StringResolver.decode("") + nowString + bean.type + bean.endTime, TimeUtils.getNowMills())

        StringResolver.decode("")
        StringResolver.decode("")
        EventReporter.report(StringResolver.decode(""), StringResolver.decode(""), bean.id.toString(), StringResolver.decode(""), if (ScreenUtils.isScreenLock()) StringResolver.decode("") else StringResolver.decode(""))

        // 启动顶部推送页
        val intent = NotifyTopPushActivity.createIntent(Utils.getApp())?.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)  // 在非Activity的环境下，打开Activity需要添加
            putExtra(StringResolver.decode(""), bean.id.toString())
            putExtra(StringResolver.decode(""), bean.jumpConfig)
            putExtra(StringResolver.decode(""), bean.imageUrl)
            putExtra(StringResolver.decode(""), if (bean.autoClose) bean.autoCloseTime else 0L)  // 倒计时
        }
        // intent is nullable here because createIntent is called through the safe call.
        IntentLauncher.start(intent)
    }
}
