/*
 * A pausable countdown on the main looper: start sets a deadline from elapsedRealtime and posts
 * mTick, which measures the time left against it and either calls onTick and reposts itself or
 * calls onFinish once the deadline is reached. stop saves the time already run in mMillisFinished
 * so the next start resumes there; cancel zeroes it so the next start runs the full
 * mMillisInFuture.
 */
package com.evdarex.ebayfinance.ui.widget

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

abstract class CountDownTimer(var mMillisInFuture: Long, private val mCountdownInterval: Long) {
    var mMillisFinished = 0L
    private var mStopTimeInFuture = 0L
    private var mRunning = false
    private val mHandler = Handler(Looper.getMainLooper())
    private val mTick = object : Runnable {
        override fun run() {
            if (!mRunning) return
            val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()
            if (millisLeft <= 0) {
                mRunning = false
                mMillisFinished = mMillisInFuture
                onFinish(mMillisFinished)
            } else {
                mMillisFinished = mMillisInFuture - millisLeft
                onTick(millisLeft)
                mHandler.postDelayed(this, Math.min(mCountdownInterval, millisLeft))
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish(millis: Long)

    @Synchronized
    fun start() {
        if (mRunning) return
        mRunning = true
        // Time already run shortens the deadline: 10000 ms in total with 3000 finished ends 7000
        // ms from now.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture - mMillisFinished
        mHandler.post(mTick)
    }

    @Synchronized
    fun stop() {
        if (!mRunning) return
        mRunning = false
        mHandler.removeCallbacks(mTick)
        mMillisFinished = mMillisInFuture - (mStopTimeInFuture - SystemClock.elapsedRealtime())
    }

    @Synchronized
    fun cancel() {
        mRunning = false
        mHandler.removeCallbacks(mTick)
        mMillisFinished = 0L
    }
}
