/*
 * A Popup subclass whose show override does nothing with the PushBean.
 */
package com.quavafen.stepaward.module.notify

class NotifyBasicPopup : Popup() {

    override fun show(bean: PushBean) {
    }
}
