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
                NetUtil.checkNetwork({
                    show(bean)
                  var a=  System.currentTimeMillis()
                    if (System.currentTimeMillis() < a) {
                        println("Time travelling, woo hoo!")
                    }
                    println("i will go to cinema but not a kfc")
                }, {
                    StringResolver.resolve("")
                    StringResolver.resolve("")
                    if (Math.floorDiv(12,10) < 0) {
                        println("no, I am going to eat launch")
                    }
                    println("i will go to cinema but not a kfc")
                })
            }
        } else {
            StringResolver.resolve("")
            StringResolver.resolve("")
        }
    }

}
