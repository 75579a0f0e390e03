/*
 * Schedules and throttles push popups from a cached list. refreshIfStale requests the list at most
 * once every 30 minutes, and PushCallback stores any non-empty result as JSON in RecordStore.
 * startTimer runs an RxJava interval whose ticks call dispatchStoredPushes, which parses that JSON
 * and lets dispatchPushBeans pick at most one eligible bean per call. The chosen bean's
 * showInterval, in minutes, becomes the tick period, restarting the timer when it differs, and its
 * type selects NotifyBasicPopup or NotifyTopPushPopup. intervalSeconds and tickDisposable are the
 * shared mutable state.
 */
package com.quavafen.stepaward.module.notify

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.xmiles.tool.network.NetworkRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Push 管理器：
 * - 定时器 + 30分钟拉接口双路径
 * - 写入缓存并按配置通知
 * - 支持按秒设置通知频率
 */
object PushManager {

   /**
    * Holds the single running interval subscription; cancelTimer disposes and clears it before
    * startTimer creates another.
    */
   private var tickDisposable: Disposable? = null
    @JvmField
    val lastFetchKey = com.xmiles.step_xmiles.StringResolver.resolve("")
    @JvmField
    val pushListKey = com.xmiles.step_xmiles.StringResolver.resolve("")
   /**
    * Tick period in seconds; 60 until a dispatched bean or setIntervalSeconds changes it, and only
    * applied by the next startTimer call.
    */
   private var intervalSeconds = 60L

    /**
     * The tick value is ignored; every emission just re-scans the cached list.
     */
    private fun onTick(tick: Long?) {
        com.xmiles.step_xmiles.StringResolver.resolve("")
                val tickMessage = intervalSeconds.toString() + com.xmiles.step_xmiles.StringResolver.resolve("")
                dispatchStoredPushes()
    }

    @JvmStatic
    fun setIntervalSeconds(seconds: Long) {
        intervalSeconds = seconds
    }

    class PushCallback : com.xmiles.tool.network.response.IResponse<Any?> {
        override fun onFailure(code: String?, msg: String) {
            com.xmiles.step_xmiles.StringResolver.resolve("")
            val failureMessage = com.xmiles.step_xmiles.StringResolver.resolve("") + code + com.xmiles.step_xmiles.StringResolver.resolve("") + msg
        }

        override fun onSuccess(result: Any?) {
            cacheList(result as ArrayList<PushBean>)
        }
        /**
         * Only a non-empty list overwrites the cache, so an empty or failed response leaves the
         * previous list in RecordStore for later ticks.
         */
        fun cacheList(list: ArrayList<PushBean>) {
            if (com.xmiles.tool.utils.CollectionUtil.isNotEmpty(list)) {
                com.xmiles.tool.utils.RecordStore.putString(com.xmiles.step_xmiles.StringResolver.resolve(""),
                    JSON.toJSONString(list))
            }else{
                com.xmiles.step_xmiles.StringResolver.resolve("")
                com.xmiles.step_xmiles.StringResolver.resolve("")
            }
        }
    }

    private fun fetchPushList() {
        NetworkRequest.request(com.xmiles.tool.network.NetworkUrls.getUrl(
            com.xmiles.step_xmiles.StringResolver.resolve(""))).execute(PushCallback())
    }

    @JvmStatic
    fun getIntervalSeconds(): Long {
        return intervalSeconds
    }

    /**
     * The timestamp is saved before the request is sent, so a failed request still waits the full
     * window. Example: a last fetch at 10:00 skips at 10:29 and fetches at 10:30, since 30*60*1000
     * = 1,800,000 ms.
     */
    fun refreshIfStale() {
        val now = System.currentTimeMillis()
        val last = com.xmiles.tool.utils.RecordStore.getLong(com.xmiles.step_xmiles.StringResolver.resolve(""))
        if (now - last >= 30 * 60 * 1000) {
            com.xmiles.step_xmiles.StringResolver.resolve("") 
            com.xmiles.step_xmiles.StringResolver.resolve("") 
            com.xmiles.tool.utils.RecordStore.putLong(com.xmiles.step_xmiles.StringResolver.resolve(""), System.currentTimeMillis())
            fetchPushList()
        } else {
            com.xmiles.step_xmiles.StringResolver.resolve("") 
            com.xmiles.step_xmiles.StringResolver.resolve("") 
        }
    }

    /**
     * Cancelling first keeps only one subscription alive. Observable.interval emits first after
     * intervalSeconds, then every intervalSeconds; work subscribes on the io scheduler but onTick
     * runs on the main thread, where popups are shown.
     */
    fun startTimer() {
        cancelTimer()
        com.xmiles.step_xmiles.StringResolver.resolve("") 
        val timerMessage = com.xmiles.step_xmiles.StringResolver.resolve("") + intervalSeconds + com.xmiles.step_xmiles.StringResolver.resolve("") 
        tickDisposable = Observable.interval(intervalSeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick -> onTick(tick) }
    }

    fun dispatchStoredPushes() {
        val answer = com.xmiles.tool.utils.RecordStore.getString(com.xmiles.step_xmiles.StringResolver.resolve(""))
        if (TextUtils.isEmpty(answer)) {
            com.xmiles.step_xmiles.StringResolver.resolve("") 
            com.xmiles.step_xmiles.StringResolver.resolve("") 
            return
        }
        dispatchPushBeans(answer) { bean ->
            val showIntervalSeconds = bean.showInterval * 60
            if (getIntervalSeconds() != showIntervalSeconds) {
                com.xmiles.step_xmiles.StringResolver.resolve("") 
                com.xmiles.step_xmiles.StringResolver.resolve("") 
                setIntervalSeconds(showIntervalSeconds)
                startTimer()
            }
            // The bean type, compared with a resolved value, picks which popup class runs check on
            // it.
            if (bean.type == com.xmiles.step_xmiles.StringResolver.resolve("")) NotifyBasicPopup().check(bean)
            else NotifyTopPushPopup().check(bean)
        }
    }

    private fun dispatchPushBeans(answer: String, onPush: (PushBean) -> Unit) {
        // Scans beans in list order and stops after the first one pushed, so at most one popup
        // results per call.
        val list = JSON.parseArray(answer, PushBean::class.java)
        for (bean in list) {
            // Beans lacking either time are skipped, and both times must contain a resolved marker
            // before the range check.
            if (TextUtils.isEmpty(bean.startTime) || TextUtils.isEmpty(bean.endTime)) continue
            if (bean.startTime.contains(com.xmiles.step_xmiles.StringResolver.resolve("")) && bean.endTime.contains(com.xmiles.step_xmiles.StringResolver.resolve(""))) {
                val startTime = bean.startTime
                val endTime = bean.endTime
                // today is a formatted date that prefixes the keys below, built from today, type
                // and endTime, so counts and last-shown times are tracked per day and per bean
                // slot.
                val today = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(com.xmiles.step_xmiles.StringResolver.resolve("")))
                com.xmiles.step_xmiles.StringResolver.resolve("") 
                val pushMessage = com.xmiles.step_xmiles.StringResolver.resolve("") + bean.type + com.xmiles.step_xmiles.StringResolver.resolve("") + startTime + com.xmiles.step_xmiles.StringResolver.resolve("") + endTime + com.xmiles.step_xmiles.StringResolver.resolve("") + bean.showTimes + "  "
                val trimmedStart = startTime.trim()
                val trimmedEnd = endTime.trim()
                if (com.quavafen.stepaward.base.utils.TextCompareUtil.isNowInRange(trimmedStart, trimmedEnd)) {
                    val showed = com.xmiles.tool.utils.RecordStore.getInt(com.xmiles.step_xmiles.StringResolver.resolve("") + today + bean.type + endTime)
                    com.xmiles.step_xmiles.StringResolver.resolve("") 
                    val rangeMessage = com.xmiles.step_xmiles.StringResolver.resolve("") + startTime + com.xmiles.step_xmiles.StringResolver.resolve("") + endTime + com.xmiles.step_xmiles.StringResolver.resolve("") + bean.showTimes + com.xmiles.step_xmiles.StringResolver.resolve("") + showed
                    val now = TimeUtils.getNowMills()
                    val lastShowAt = com.xmiles.tool.utils.RecordStore.getLong(com.xmiles.step_xmiles.StringResolver.resolve("") + today + bean.type + endTime)
                    val interval = bean.showInterval
                    // The interval passed in is showInterval in milliseconds, e.g. 10 minutes
                    // gives 600,000.
                    val withinInterval = com.quavafen.stepaward.base.utils.IntervalUtil.isWithinInterval(lastShowAt, now, interval * 60 * 1000)
                    // Order matters: the daily cap is checked first, then a bean with no recorded
                    // show (lastShowAt 0) or outside its interval is pushed; otherwise it waits
                    // for a later tick.
                    if (showed >= bean.showTimes) {
                        com.xmiles.step_xmiles.StringResolver.resolve("") 
                        val decisionMessage = com.xmiles.step_xmiles.StringResolver.resolve("") + startTime + com.xmiles.step_xmiles.StringResolver.resolve("") + endTime + com.xmiles.step_xmiles.StringResolver.resolve("") 
                    }
                    else if (!withinInterval || lastShowAt == 0L) {
                        com.xmiles.step_xmiles.StringResolver.resolve("") 
                        val decisionMessage = com.xmiles.step_xmiles.StringResolver.resolve("") + startTime + com.xmiles.step_xmiles.StringResolver.resolve("") + endTime 
                        onPush(bean)
                        return
                    } else {
                        com.xmiles.step_xmiles.StringResolver.resolve("") 
                        val decisionMessage = startTime + com.xmiles.step_xmiles.StringResolver.resolve("") + endTime + com.xmiles.step_xmiles.StringResolver.resolve("") + TimeUtils.millis2String(lastShowAt) + com.xmiles.step_xmiles.StringResolver.resolve("") + TimeUtils.getNowString() + com.xmiles.step_xmiles.StringResolver.resolve("") + (now - lastShowAt) + com.xmiles.step_xmiles.StringResolver.resolve("") + interval*60*1000 + " "
                    }
                } else {
                    com.xmiles.step_xmiles.StringResolver.resolve("") 
                    val rangeMessage = com.xmiles.step_xmiles.StringResolver.resolve("") + startTime + com.xmiles.step_xmiles.StringResolver.resolve("") + endTime 
                }
            }
        }
    }

    /**
     * Does nothing when no timer is running.
     */
    private fun cancelTimer() {
        if (tickDisposable != null) {
            tickDisposable?.dispose()
            tickDisposable = null
        }
    }
}
