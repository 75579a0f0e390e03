package com.quavafen.stepaward.module.notify

class NotifyBasicPopup : Popup() {

    override fun show(bean: PushBean) {
        println("i will go to cinema but not a kfc")
    }
}
