/*
 * Shows a settings page with a no-push switch, reading its checked state from RecordStore on
 * creation and again on every resume. Tapping the switch row either launches ChargeCloseDialog
 * with the current state, the charging flag and the source tag, or, when the flag is already on,
 * clears it directly and resyncs. The host activity must be set through setActivity before
 * onCreate, because the window flag, the layout and the intent extras all go through it.
 */
package com.quavafen.stepaward.module.notify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.activity.BaseHuyiActivity
import com.quavafen.stepaward.base.utils.EventReporter
import com.quavafen.stepaward.base.utils.IntentFactory
import com.xmiles.step_xmiles.StringResolver
import com.xmiles.tool.ui.CommonTitleBar
import com.xmiles.tool.utils.RecordStore

import unnamed.IntentLauncher

class ChargeSettingActivity  : BaseHuyiActivity() {

    private var hostActivity: FragmentActivity? = null

    private var statusBar: View? = null   //状态栏
    private var noPushSwitch: Switch? = null   //不再推荐的开关
    private var titleBar: CommonTitleBar? = null    //标题
    private var closeText: TextView? = null   //关闭说明
    private var noPushLayout: LinearLayout? = null   //不再推荐点击布局
    private var pushDisabled = false   //不再推荐开关状态
    private var charging = false
    private var sourceTag: String = StringResolver.resolve("")

    /**
     * 同步开关状态
     */
    private fun syncSwitch() {
        // RecordStore is the only source of the switch state here; the field is overwritten on
        // each sync, and a missing value counts as false.
        pushDisabled = RecordStore.getBoolean(StringResolver.resolve(""), false)
        noPushSwitch?.isChecked = pushDisabled
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set on the host window before super.onCreate, so it is already in place when the base
        // class creates the activity.
        hostActivity?.getWindow()?.setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Re-reading the store when the page comes back to the front makes the switch show any
        // value written while another screen, such as ChargeCloseDialog, was on top.
        syncSwitch()
    }

    /**
     * 上报数据
     */
    fun reportEvent() {
        // Builds the same two event shapes as ChargeCloseDialog.reportEvent: a five-argument event
        // for the matching source tag and a seven-argument one otherwise.
        if (sourceTag == StringResolver.resolve("")) {
            EventReporter.track(StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""))
        } else {
            EventReporter.track(StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(if (charging) "" else ""),
                StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""))
        }
    }

    fun initView() {
        hostActivity?.setContentView(R.layout.activity_charge_setting)

        // getBooleanExtra never yields null, so the exception is thrown only when there is no host
        // or the host has no intent; initView therefore requires setActivity to have been called
        // with a non-null activity.
        charging = hostActivity?.intent?.getBooleanExtra(StringResolver.resolve(""), false) ?: throw NullPointerException(StringResolver.resolve(""))
        // Keeps the resolved default when no string extra is present.
        sourceTag = hostActivity?.intent?.getStringExtra(StringResolver.resolve("")) ?: sourceTag
        statusBar = hostActivity?.findViewById(R.id.bar_status_bar)
        titleBar = hostActivity?.findViewById(R.id.title_bar)
        noPushSwitch = hostActivity?.findViewById(R.id.switch_no_push)
        noPushLayout = hostActivity?.findViewById(R.id.ll_no_push)
        closeText = hostActivity?.findViewById(R.id.charge_tv_close)

        noPushSwitch?.setShowText(false)
        // The title and closing text are replaced only for this one source tag; every other tag
        // keeps the texts from the layout.
        if (sourceTag == StringResolver.resolve("")) {
            titleBar?.setBarTitle(StringResolver.resolve(""))
            closeText?.text = StringResolver.resolve("")
        }

        // Sets the initial checked state before any click can arrive; onResume syncs the switch
        // again right after this.
        syncSwitch()

        //点击打开弹窗
        noPushLayout?.setOnClickListener(ClickProxy { view -> handleClick(this, view) })
    }

    @SensorsDataInstrumented
    private fun handleClick(activity: ChargeSettingActivity, view: View) {
        // Turning the flag on needs confirmation in the dialog, while turning it off takes effect
        // at once by writing false and syncing the switch.
        if (!activity.pushDisabled) {
            // The intent is built on the application context; if createIntent returns null, the
            // putExtra calls are skipped through the null-safe calls.
            val intent = ChargeCloseDialog.createIntent(Utils.getApp())
            intent?.putExtra(StringResolver.resolve(""), activity.pushDisabled)
            intent?.putExtra(StringResolver.resolve(""), activity.charging)
            intent?.putExtra(StringResolver.resolve(""), activity.sourceTag)
            // The event is reported before the dialog is launched, so it is sent even if the
            // launch does nothing.
            activity.reportEvent()
            IntentLauncher.launch(intent)
        } else {
            RecordStore.putBoolean(StringResolver.resolve(""), false)
            activity.syncSwitch()
        }
        // Every tap on the row is tracked, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun setActivity(activity: FragmentActivity?) {
        super.setActivity(activity)
        hostActivity = activity
    }


    companion object Launcher {
        fun createIntent(context: Context?): Intent? {
            var intent = IntentFactory.create(context, ChargeSettingActivity::class.java.name)
            return intent
        }
    }
}
