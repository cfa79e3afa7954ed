/*
 * Ticks are posted to a main-thread handler, and each tick works out the time left from an
 * absolute stop time on the elapsed-realtime clock, calls onTick, then reposts itself. Pausing
 * stores the time left and drops the pending tick; resuming turns that stored time back into a new
 * stop time. create must run before resume does anything, because until then mPaused is false;
 * after cancel, resume stays inert until create is called again.
 */
package com.misarel.mahleforum.utility;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that can be paused and resumed. It ticks every countDownInterval ms until
 * millisInFuture ms of running time have passed, then calls onFinish. create() starts it, running
 * at once when runAtStart is true and paused otherwise.
 */
public abstract class CountDownTimerWithPause {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final boolean mRunAtStart;
    /**
     * Main looper, so onTick and onFinish run on the main thread whichever thread built the timer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Meaningful only while running; while paused the remaining time lives in mPauseTimeRemaining.
     */
    private long mStopTimeInFuture;
    private long mPauseTimeRemaining;
    private boolean mPaused;
    private boolean mCancelled;

    public CountDownTimerWithPause(long millisInFuture, long countDownInterval, boolean runAtStart) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
        mRunAtStart = runAtStart;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Guards against a tick that still runs after pause or cancel.
            if (mCancelled || mPaused) {
                return;
            }
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            // Waiting min(interval, left) lands the final run on the stop time: with a 1000 ms
            // interval and 300 ms left, the next run comes after 300 ms, finds left <= 0 and calls
            // onFinish.
            mHandler.postDelayed(this, Math.min(mCountdownInterval, left));
        }
    };

    public final CountDownTimerWithPause create() {
        mCancelled = false;
        // Restarts from the full duration in the paused state, so resume computes a fresh stop
        // time.
        mPauseTimeRemaining = mMillisInFuture;
        mPaused = true;
        if (mRunAtStart) {
            resume();
        }
        return this;
    }

    public void pause() {
        if (!mPaused) {
            // Read while mPaused is still false, so it comes from the stop time: a stop time 3500
            // ms ahead stores 3500.
            mPauseTimeRemaining = timeLeft();
            mPaused = true;
            mHandler.removeCallbacks(mTick);
        }
    }

    public void resume() {
        if (mPaused && !mCancelled) {
            mPaused = false;
            long now = SystemClock.elapsedRealtime();
            // keeps a huge duration such as Long.MAX_VALUE from overflowing
            mStopTimeInFuture = mPauseTimeRemaining > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + mPauseTimeRemaining;
            // Posted rather than run directly, so the first onTick arrives on the main thread
            // after resume returns.
            mHandler.post(mTick);
        }
    }

    public final void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    private long timeLeft() {
        return mPaused ? mPauseTimeRemaining : Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
    }
}
