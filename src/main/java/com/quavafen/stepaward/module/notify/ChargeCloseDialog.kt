/*
 * Shows a confirm-or-cancel layout inside a host activity, stores a boolean flag in RecordStore
 * and reports an analytics event when the user confirms. The host is handed in through
 * setActivity. onCreate then copies three intent extras into fields before initView inflates the
 * layout and binds the buttons. Confirm, cancel and close each finish the host, but only confirm
 * reports the event and writes the flag.
 */
package com.quavafen.stepaward.module.notify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.activity.BaseHuyiActivity
import com.quavafen.stepaward.base.utils.EventReporter
import com.quavafen.stepaward.base.utils.IntentFactory
import com.xmiles.step_xmiles.StringResolver
import com.xmiles.tool.utils.RecordStore

import unnamed.ViewClickBinder

class ChargeCloseDialog  : BaseHuyiActivity() {

    /**
     * Every view and intent call goes through this host, and each one is a null-safe call that
     * does nothing until setActivity has run.
     */
    var hostActivity: Activity? = null
        private set

    var pushDisabled = false
        private set
    private var cancelButton: TextView? = null    //取消按钮
    private var charging = false
    private var sureButton: TextView? = null      //确认
    private var closeButton: ImageView? = null
    /**
     * Stays at this resolved default when the launching intent carries no string extra for it;
     * reportEvent picks its event branch from this value.
     */
    private var sourceTag: String = StringResolver.resolve("")



    companion object Launcher {
        fun createIntent(context: Context?): Intent? {
            var intent = IntentFactory.create(context, ChargeCloseDialog::class.java.name)
            return intent
        }
    }

    fun initView() {

        hostActivity?.setContentView(R.layout.dialog_charge_close)

        cancelButton = hostActivity?.findViewById(R.id.charge_iv_cancel)
        sureButton = hostActivity?.findViewById(R.id.charge_tv_sure)
        closeButton = hostActivity?.findViewById(R.id.charge_iv_close)

        ViewClickBinder.bind(sureButton) {
            reportEvent()
            // Stores the opposite of the flag passed in. For example, when the settings screen
            // launches this dialog with its flag false, confirming stores true.
            RecordStore.putBoolean(StringResolver.resolve(""), !pushDisabled)
            hostActivity?.finish()
        }

        //取消
        ViewClickBinder.bind(cancelButton) {
            hostActivity?.finish()
        }

        //关闭
        ViewClickBinder.bind(closeButton) {
            hostActivity?.finish()
        }
    }

    /**
     * Returns true for every back press, so the dialog can only be left through its buttons, each
     * of which calls finish on the host.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These must be read before initView, because the confirm handler reads pushDisabled and
        // calls reportEvent, which uses charging and sourceTag; if there is no host or intent,
        // both booleans fall back to false.
        pushDisabled = hostActivity?.intent?.getBooleanExtra(StringResolver.resolve(""), false) ?: false
        charging = hostActivity?.intent?.getBooleanExtra(StringResolver.resolve(""), false) ?: false
        sourceTag = hostActivity?.intent?.getStringExtra(StringResolver.resolve("")) ?: sourceTag
        initView()
    }

    fun reportEvent() {
        if (sourceTag == StringResolver.resolve("")) {
            EventReporter.track(StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""))
        } else {
            EventReporter.track(
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve(if (charging) "" else ""),
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve("")
            )
        }
    }

    /**
     * Must run before onCreate; otherwise the extras are not read and no layout is shown.
     */
    override fun setActivity(activity: FragmentActivity?) {
        super.setActivity(activity)
        hostActivity = activity
    }
}
