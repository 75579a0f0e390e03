/*
 * This object opens NotifyTopPushActivity with a settings flag and an id, then runs the caller's
 * callback. After that it turns top push off in both the PushManager settings and a RecordStore
 * boolean. The public launch method only forwards to the private method on the instance it is
 * given.
 */
package com.quavafen.stepaward.module.notify

import android.content.Intent

import com.blankj.utilcode.util.Utils
import com.xmiles.step_xmiles.StringResolver
import com.xmiles.tool.utils.RecordStore

import unnamed.IntentLauncher
import unnamed.PushManager

/**
 * 跳转顶部推送
 */
object TopPushLauncher {

    private val keyOne = StringResolver.decode("")
    private var sequenceId: Long = 1
    private val keyTwo = StringResolver.decode("")
    private val keyThree = StringResolver.decode("")

    /**
     * 加载顶部推送跳转
     */
    private fun launchTopPush(isSettings: Boolean, id: String, callBack: () -> Unit) {
        StringResolver.decode("")
        StringResolver.decode("")
        // 启动Activity
        val intent = NotifyTopPushActivity.createIntent(Utils.getApp())!!
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(StringResolver.decode(""), isSettings)
        intent.putExtra(StringResolver.decode(""), id)
        IntentLauncher.startWithIntent(intent)
        callBack.invoke()

        // 关闭顶部推送
        PushManager.getInstance().settings.setTopPushEnabled(false)
        // This runs after the activity start and the callback, so both happen before top push is
        // switched off.
        RecordStore.saveBoolean(StringResolver.decode(""), false)
    }

    @JvmStatic
    fun launch(launcher: TopPushLauncher, isSettings: Boolean, id: String, callBack: () -> Unit) {
        launcher.launchTopPush(isSettings, id, callBack)
    }
}
