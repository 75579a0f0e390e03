/*
 * Gates the popup: check calls show only when the session is not restricted, a token is present
 * and PopupGuard does not block the app.
 */
package com.quavafen.stepaward.module.notify

import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.quavafen.stepaward.base.utils.NetUtil
import com.xmiles.step_xmiles.StringResolver
import unnamed.PopupGuard
import unnamed.SessionState

abstract class Popup : BasePopup() {

    open fun check(bean: PushBean) {
        if (!SessionState.isRestricted() && !TextUtils.isEmpty(SessionState.getToken())) {
            if (PopupGuard.isBlocked(Utils.getApp())) {
                StringResolver.resolve("")
                StringResolver.resolve("")
            } else {
                // show runs only in NetUtil's first callback; the blocked, restricted and
                // second-callback branches resolve strings and show nothing.
                NetUtil.checkNetwork({
                    show(bean)
                }, {
                    StringResolver.resolve("")
                    StringResolver.resolve("")
                })
            }
        } else {
            StringResolver.resolve("")
            StringResolver.resolve("")
        }
    }

}
