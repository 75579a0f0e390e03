/*
 * Shows a charging banner pinned to the top of a host FragmentActivity, which must be handed in
 * through setActivity before onCreate, because every window and view call goes through it.
 * onCreate calls initView. initView reads the battery level from ChargeBatteryReceiver and checks
 * an intent extra to choose a charging or not-charging layout and time estimate. It then counts
 * visits in RecordStore, reports an event and wires clicks to companion handlers. ChargeReceiver
 * and the pulse animation live only between initView and onDestroy, which unregisters the receiver
 * and stops the animation.
 */
package com.quavafen.stepaward.module.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.activity.BaseHuyiActivity
import com.quavafen.stepaward.base.utils.EventReporter
import com.quavafen.stepaward.module.lauch.LaunchActivity
import com.xmiles.step_xmiles.StringResolver
import com.xmiles.tool.utils.RecordStore
import unnamed.IntentLauncher

class ChargePushActivity : BaseHuyiActivity() {

    /**
     * Read only through getExtraKey, which the receiver calls and whose result it discards.
     */
    private val extraKey = StringResolver.resolve("")
    private var statusBarView: View? = null
    private var closeImage: ImageView? = null
    private var chargeStatusText: TextView? = null
    private var chargeTipText: TextView? = null
    private var chargeTimeText: TextView? = null
    private var chargingImage: ImageView? = null
    private var batteryImage: ImageView? = null
    private var batteryText: TextView? = null
    /**
     * Starts empty and is set only when the launch extra is non-empty; every EventReporter call in
     * this class passes it along.
     */
    private var statusType = ""
    private var withdrawText: TextView? = null
    private var contentLayout: RelativeLayout? = null
    private var settingLayout: LinearLayout? = null
    private val chargeReceiver = ChargeReceiver()
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Host activity supplied by setActivity; null until then, and every view lookup, window change
     * and finish below goes through it.
     */
    private var activity: FragmentActivity? = null

    private fun registerReceiver() {
        val intentFilter = IntentFilter(StringResolver.resolve(""))
        activity?.registerReceiver(chargeReceiver, intentFilter)
    }

    /**
     * Must run before onCreate, or setupWindow throws on the null window.
     */
    override fun setActivity(activity: FragmentActivity?) {
        super.setActivity(activity)
        this.activity = activity
    }

    /**
     * Always returns false to the base class.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    private fun initView() {
        StringResolver.resolve("")
        setupWindow()
        activity?.setContentView(R.layout.activity_charge_push)
        registerReceiver()
        statusBarView = activity?.findViewById<View>(R.id.bar_status_bar)
        settingLayout = activity?.findViewById<LinearLayout>(R.id.ll_setting)
        closeImage = activity?.findViewById<ImageView>(R.id.iv_close)
        chargeStatusText = activity?.findViewById<TextView>(R.id.tv_charge_status)
        chargeTimeText = activity?.findViewById<TextView>(R.id.tv_charge_time)
        chargeTipText = activity?.findViewById<TextView>(R.id.tv_charge_tip)
        batteryText = activity?.findViewById<TextView>(R.id.tv_battery)
        withdrawText = activity?.findViewById<TextView>(R.id.tv_withdraw)
        batteryImage = activity?.findViewById<ImageView>(R.id.iv_battery)
        chargingImage = activity?.findViewById<ImageView>(R.id.iv_charging)
        contentLayout = activity?.findViewById<RelativeLayout>(R.id.rl_content)
        // This extra is used three ways: its text picks the charging branch, it is the RecordStore
        // counter key, and it is passed to the settings click handler.
        val intent = activity?.intent
        val stringExtra = intent?.getStringExtra(StringResolver.resolve(""))
        val batteryLevel = ChargeBatteryReceiver.batteryLevel
        // For example, a level of 42 shows "42%".
        val batteryString = "$batteryLevel%"
        batteryText?.setText(batteryString)

        // Assumes the layout has tv_withdraw; the pulse is deferred through post, so
        // scaleAnimation is still null when initView returns.
        postPulseAnimation(withdrawText!!)
        // With a null or empty extra, both branches are skipped, leaving the status, tip, time
        // texts and charging icon as the layout defines them and statusType empty.
        if (!TextUtils.isEmpty(stringExtra)) {
            if (!isCharging(stringExtra!!)) {
                statusType = StringResolver.resolve("")
                chargingImage?.visibility = View.GONE
                chargeStatusText?.setText(StringResolver.resolve(""))
                chargeTipText?.setText(StringResolver.resolve(""))
                // Not-charging case shows elapsed time at 324 s per percent, so 50% becomes 16200
                // s, which is 4 hours 30 minutes.
                val disTime = formatChargedTime(batteryLevel)
                chargeTimeText?.setText(disTime)
            } else {
                statusType = StringResolver.resolve("")
                chargingImage?.visibility = View.VISIBLE
                chargeStatusText?.setText(StringResolver.resolve(""))
                chargeTipText?.setText(StringResolver.resolve(""))
                // Charging case shows the time left at 72 s per missing percent, so 50% becomes
                // 3600 s, which is 1 hour 0 minutes.
                val disTime = formatRemainingTime(batteryLevel)
                chargeTimeText?.setText(disTime)
            }
        }

        // The visit count is kept per extra value: it reads the stored count (0 if none) and
        // writes it back plus one on every initView.
        var enterTimes = RecordStore.getInt(stringExtra, 0)
        StringResolver.resolve("") + enterTimes
        RecordStore.putInt(stringExtra, ++enterTimes)
        EventReporter.report(StringResolver.resolve(""), StringResolver.resolve(""), statusType,
                StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""),
                StringResolver.resolve(""))

        setBatteryIcon(batteryLevel, batteryImage!!)

        // Each listener passes this instance to a static companion handler, which reaches the host
        // through its activity field.
        settingLayout?.setOnClickListener(View.OnClickListener { view ->
            onSettingClick(stringExtra, this@ChargePushActivity, view)
        })
        closeImage?.setOnClickListener(View.OnClickListener { view ->
            onCloseClick(this@ChargePushActivity, view)
        })
        contentLayout?.setOnClickListener(View.OnClickListener { view ->
            onLaunchClick(this@ChargePushActivity, view)
        })
    }

    private fun postPulseAnimation(withdrawText: TextView) {
        // Starting from post lets the animation begin after the view has been queued for layout
        // rather than during setContentView.
        withdrawText.post(Runnable { startPulseAnimation(this@ChargePushActivity, withdrawText) })
    }

    private fun setupWindow() {
        val window = activity?.getWindow()
        // Edits the window's current attributes in place and writes them back. The result is a
        // full-width, content-height window anchored to the top.
        val layoutParams = window!!.getAttributes()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        activity?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.TOP
        activity?.getWindow()?.setAttributes(layoutParams)
        // FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach whatever window lies behind
        // it.
        activity?.getWindow()?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }

    private fun formatRemainingTime(currentBatteryLevel: Int): String {
        // At 100% this is 0 s, which formats as just the zero-minute text.
        val remainingBatteryLevel = 100 - currentBatteryLevel
        val seconds = remainingBatteryLevel.toLong() * 72
        val result = formatDuration(seconds)
        return result
    }

    private fun formatChargedTime(currentBatteryLevel: Int): String {
        val seconds = currentBatteryLevel.toLong() * 324
        val result = formatDuration(seconds)
        return result
    }

    private fun formatDuration(duration: Long): String {
        val stringBuilder = StringBuilder()
        // Splits whole hours first, then whole minutes from the remainder; leftover seconds are
        // dropped, so 3661 s gives 1 hour 1 minute.
        val hour = (duration / 3600).toInt()
        val minute = ((duration - hour * 3600) / 60).toInt()
        // Hours are shown only when at least one; minutes are shown whenever non-negative, so 120
        // s gives only "2" plus the minute unit.
        if (hour > 0) {
            stringBuilder.append(hour)
                    .append(StringResolver.resolve(""))
        }
        if (minute >= 0) {
            stringBuilder.append(minute)
                    .append(StringResolver.resolve(""))
        }
        return stringBuilder.toString()
    }

    /**
     * 设置电池图标
     */
    private fun setBatteryIcon(currentBatteryLevel: Int, batteryImage: ImageView) {
        // Picks the first bucket whose upper bound covers the level. There is no 60 bucket, so
        // 51–70 uses the 70 icon, for example 65 gives icon_battery_70. Levels of 96 and up use
        // the full icon, and any level of 10 or below, negatives included, uses the 10 icon.
        when {
            currentBatteryLevel <= 10 -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_10)
            currentBatteryLevel <= 20 -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_20)
            currentBatteryLevel <= 30 -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_30)
            currentBatteryLevel <= 40 -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_40)
            currentBatteryLevel <= 50 -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_50)
            currentBatteryLevel <= 70 -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_70)
            currentBatteryLevel <= 80 -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_80)
            currentBatteryLevel <= 95 -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_95)
            else -> batteryImage.background = ContextCompat.getDrawable(activity!!, R.drawable.icon_battery_full)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already on the window when the base class
        // builds it.
        activity?.getWindow()?.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        super.onCreate(savedInstanceState)
        initView()
    }

    // True when the marker text is absent from the given value.
    private fun isCharging(info: String): Boolean {
        // The match is case-sensitive.
        return !info.contains(StringResolver.resolve(""), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver in initView.
        activity?.unregisterReceiver(chargeReceiver)
        // Null until the posted animation has started; the animation is cleared from the view and
        // also cancelled.
        if (scaleAnimation != null) {
            withdrawText?.clearAnimation()
            scaleAnimation!!.cancel()
        }
    }

    /**
     * Reacts only to broadcasts whose action equals the filter's resolved action, then inspects
     * one string extra.
     */
    private inner class ChargeReceiver : BroadcastReceiver() {
        private val extraKeyName = StringResolver.resolve("")
        private val closeAction: String = StringResolver.resolve("")
        private val finishAction: String = StringResolver.resolve("")

        override fun onReceive(context: Context, intent: Intent) {
            // Lets the analytics SDK record the broadcast before any handling.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (StringResolver.resolve("") == intent.getAction()) {
                val message = intent.getStringExtra(extraKeyName)
                if (message != null) {
                    // Of all the message cases, only closeAction closes anything; finishAction,
                    // other text and a missing extra just call getExtraKey and discard its result.
                    if (TextUtils.equals(message, finishAction)) {
                        getExtraKey(this@ChargePushActivity)
                        StringResolver.resolve("")
                    } else if (TextUtils.equals(message, closeAction)) {
                        // This finishes the ChargePushActivity object itself, whereas the close
                        // button finishes the host activity.
                        finish()
                        getExtraKey(this@ChargePushActivity)
                        StringResolver.resolve("")
                    } else {
                        getExtraKey(this@ChargePushActivity)
                        StringResolver.resolve("")
                    }
                } else {
                    getExtraKey(this@ChargePushActivity)
                    StringResolver.resolve("")
                }
            }
        }
    }

    companion object {
        @SensorsDataInstrumented
        private fun onSettingClick(stringExtra: String?, activity: ChargePushActivity, view: View) {
            EventReporter.report(StringResolver.resolve(""), StringResolver.resolve(""), activity.statusType,
                    StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""),
                    StringResolver.resolve(""))
            // If createIntent returns null, apply is skipped and no extra is added.
            IntentLauncher.start(ChargeSettingActivity.Launcher.createIntent(Utils.getApp())?.apply { putExtra(StringResolver.resolve(""), stringExtra != null && activity.isCharging(stringExtra)) })
            // Each click handler reports to EventReporter first and notifies the Sensors SDK of
            // the click last.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        @SensorsDataInstrumented
        private fun onCloseClick(
            activity: ChargePushActivity,
            view: View
        ) {
            EventReporter.report(
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                activity.statusType,
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve("")
            )
            // Finishes the host, which is what removes the banner on a close tap.
            activity.activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(
                view
            )
        }
        private fun startPulseAnimation(
            chargePushActivity: ChargePushActivity,
            withdrawText: TextView
        ) {
            // Scales between 97% and 101% around the view's centre. One cycle takes 300 ms, and
            // REVERSE with INFINITE repeats makes it grow and shrink every 600 ms until onDestroy.
            chargePushActivity.scaleAnimation = ScaleAnimation(
                0.97f,
                1.01f,
                0.97f,
                1.01f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            // Stored on the activity so onDestroy can find and cancel it.
            chargePushActivity.scaleAnimation!!.duration = 300
            chargePushActivity.scaleAnimation!!.repeatCount = Animation.INFINITE
            chargePushActivity.scaleAnimation!!.repeatMode = Animation.REVERSE
            withdrawText.startAnimation(chargePushActivity.scaleAnimation)
        }
        @SensorsDataInstrumented
        private fun onLaunchClick(
            activity: ChargePushActivity,
            view: View
        ) {
            EventReporter.report(
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                activity.statusType,
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve("")
            )
            // Opens LaunchActivity from the host without finishing the banner.
            activity.activity?.startActivity(
                Intent(
                    activity.activity,
                    LaunchActivity::class.java
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(
                view
            )
        }
        private fun getExtraKey(
            chargePushActivity: ChargePushActivity
        ): String {
            return chargePushActivity.extraKey
        }
    }
}
