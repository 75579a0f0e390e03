/*
 * Declares a proxy screen that keeps BaseHuyiActivity's default behavior; its Launcher companion
 * builds the ProxyActivity intent that names this class, which Java calls as
 * NotifyTopPushActivity.Launcher.createIntent.
 */
package com.quavafen.stepaward.module.notify

import android.content.Context
import android.content.Intent

import com.quavafen.stepaward.base.activity.BaseHuyiActivity
import com.quavafen.stepaward.base.utils.IntentFactory

/**
 * The top push screen, run by the host activity.
 */
class NotifyTopPushActivity : BaseHuyiActivity() {

    companion object Launcher {
        fun createIntent(context: Context?): Intent? {
            return IntentFactory.create(context, NotifyTopPushActivity::class.java.name)
        }
    }
}
