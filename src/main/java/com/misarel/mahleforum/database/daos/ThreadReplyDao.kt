/*
 * Room access to locally held thread replies, which are read and deleted per thread_id or cleared
 * all at once.
 */
package com.misarel.mahleforum.database.daos

import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.database.entities.ThreadReplyEntity

@Dao
interface ThreadReplyDao : BaseDao<ThreadReplyEntity> {
    /**
     * All stored replies for one thread, in no guaranteed order. A null threadId returns none.
     */
    @Query("SELECT * FROM THREAD_REPLY WHERE thread_id =:threadId")
    fun selectThreadReply(threadId: String?): List<ThreadReplyEntity>

    /**
     * Removes every reply of the thread. A null threadId removes nothing.
     */
    @Query("DELETE FROM THREAD_REPLY where thread_id = :threadId")
    fun deleteReplyByThreadId(threadId: String?)

    @Query("DELETE FROM THREAD_REPLY")
    fun deleteAll()
}
