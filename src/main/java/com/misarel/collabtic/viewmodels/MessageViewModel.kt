package com.misarel.collabtic.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

class MessageViewModel internal constructor(chatDbName: String, mSortByValues: String) : ViewModel() {

    private val LOG_TAG = "Mahle"

    private var chatDbName = chatDbName
    private var mSortByValues = mSortByValues

    private val databaseReference: DatabaseReference = FirebaseDatabase.getInstance().getReference("contentTypes")
    /**
     * Children of contentTypes/<chatDbName> whose sortByValues equals mSortByValues, keeping the
     * last 20. Ties on the equal value are ordered by key.
     */
    var query: Query = databaseReference.child(this.chatDbName).orderByChild("sortByValues").equalTo(this.mSortByValues).limitToLast(20)

    private var liveData = MessageLiveData(query)
    private val groupMessageLiveData = MediatorLiveData<List<GroupChatMessage>>()


    fun getMessageLiveData(): LiveData<List<GroupChatMessage>> {
        // Call once per source. MediatorLiveData rejects adding the same source again with a
        // different observer, so removeOldObserver must run before calling again.
        groupMessageLiveData.addSource(liveData) { dataSnapshot ->
            // ON RECEIVING A UPDATE FROM FIREBASE UPDATE THE VIEW
            if (dataSnapshot != null) {
                // Parsing runs off the main thread, so the result goes through postValue. Only the
                // snapshot still current on the source is posted, so a parse that ends after a
                // newer snapshot's, or after the chat is switched, is dropped.
                Thread{
                    val chatMessageListTemp: MutableList<GroupChatMessage> = ArrayList()
                    for (teamDataSnapshot in dataSnapshot.children) {
                        val chatMessage = teamDataSnapshot.getValue(GroupChatMessage::class.java)!!
                        chatMessageListTemp.add(chatMessage)
                    }
                    synchronized(groupMessageLiveData) {
                        if (liveData.value === dataSnapshot) groupMessageLiveData.postValue(chatMessageListTemp)
                    }
                }.start()
            }else{
                // A null snapshot publishes an empty list. This observer runs on the main thread,
                // so the value is set directly.
                val chatMessageListTemp: MutableList<GroupChatMessage> = ArrayList()
                groupMessageLiveData.value = chatMessageListTemp
            }
        }
        return groupMessageLiveData
    }

    /**
     * Removing the source makes the old MessageLiveData inactive, so its listener is dropped 2 s
     * later. The new liveData gets no observer until getMessageLiveData is called again.
     */
    fun removeOldObserver(chatDbNameTemp: String, mSortByValuesTemp: String) {
        try {
            // remove the old source and recreate the query and live data
            groupMessageLiveData.removeSource(liveData)
            mSortByValues = mSortByValuesTemp
            chatDbName = chatDbNameTemp
            query = databaseReference.child(chatDbName).orderByChild("sortByValues").equalTo(mSortByValues).limitToLast(20)
            liveData = MessageLiveData(query)
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so the fields may be only partly updated.
            e.printStackTrace()
            Log.e(LOG_TAG, "MessageViewModel removeOldObserver Exception $e")
        }
    }

}
