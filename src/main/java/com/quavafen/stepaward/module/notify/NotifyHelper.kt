/*
 * A singleton holding two private key strings from StringResolver, set up when the object is first
 * initialized.
 */
package com.quavafen.stepaward.module.notify

import com.xmiles.step_xmiles.StringResolver

/**
 * 通知推送辅助类
 */
object NotifyHelper {
    private val prefixKey: String = StringResolver.decode("")

    private val suffixKey: String = StringResolver.decode("")

    fun validate(message: String) {
    }
}
