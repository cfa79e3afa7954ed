/*
 * Runs work off the main thread on one shared background HandlerThread and can then hand a
 * callback back to the main thread. The thread starts in init, the first time the object is used.
 * Every post queues onto that single looper, so jobs run one at a time in the order they are
 * posted. Each callback is queued on the main looper only after its job returns.
 */
package com.misarel.mahleforum.database

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process

object DatabaseRunner {

    /**
     * One background-priority thread for all jobs, so posted work never runs concurrently.
     */
    private val mBgHandlerThread = HandlerThread("DatabaseRunner", Process.THREAD_PRIORITY_BACKGROUND)
    private val mUiHandler = Handler(Looper.getMainLooper())
    private val mBgHandler: Handler

    init {
        mBgHandlerThread.start()
        mBgHandler = Handler(mBgHandlerThread.looper)
    }

    // Runs the work on the background thread, then the callback on the main thread.
    fun post(runnable: () -> Unit, callback: () -> Unit = {}) {
        mBgHandler.post {
            runnable()
            // The callback is queued only after runnable() returns, so it sees the finished work.
            mUiHandler.post {
                callback()
            }
        }
    }

    fun post(runnable: () -> Unit) {
        mBgHandler.post {
            runnable()
        }
    }

    fun post(runnable: Runnable, callback: Runnable) {
        mBgHandler.post {
            runnable.run()
            mUiHandler.post {
                callback.run()
            }
        }
    }

    fun post(runnable: Runnable) {
        // The try covers only the act of posting. Exceptions thrown by runnable.run() happen later
        // on the background thread, outside this catch.
        try {
            mBgHandler.post {
                runnable.run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
