/*
 * Exposes the latest snapshot of a Firebase query as LiveData, attaching one value listener while
 * observed and detaching it two seconds after the last observer leaves, so an observer that
 * returns within that window keeps the same listener.
 */
package com.misarel.collabtic.viewmodels

import android.os.Handler
import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class MessageLiveData(private val query: Query) : LiveData<DataSnapshot?>() {
    companion object {
        private const val LOG_TAG = "Mahle"
    }

    private val listener = MyValueEventListener()
    private val handler = Handler()
    private var listenerRemovePending = false
    /**
     * Runs on the handler's looper after the delay; clearing the flag makes the next onActive
     * attach the listener again.
     */
    private val removeListener = Runnable {
        query.removeEventListener(listener)
        listenerRemovePending = false
    }

    constructor(ref: DatabaseReference) : this(ref as Query) {}

    override fun onActive() {
        // A pending delayed removal is cancelled instead of re-adding the listener
        if (listenerRemovePending) {
            handler.removeCallbacks(removeListener)
        } else {
            query.addValueEventListener(listener)
        }
        listenerRemovePending = false
    }

    override fun onInactive() {
        handler.postDelayed(removeListener, 2000)
        listenerRemovePending = true
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Firebase delivers value events on the main thread, which setting value directly
            // requires.
            value = dataSnapshot
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }
}
