/*
 * Declares the single show contract that popup subclasses implement.
 */
package com.quavafen.stepaward.module.notify

abstract class BasePopup {

    abstract fun show(bean: PushBean)

}
