/*
 * Room access to WORK_STREAM_CHAT, where chat entries are stored per work stream and chat group
 * and told apart by draft_type, message_type and initial_message_id. Paged reads take the newest
 * 25 rows by row_id. The uploading lists read oldest first, so rows come back in insertion order.
 * Deletes run from a single message up to a whole work stream group or the whole table, and each
 * narrower delete adds one more column to the filter.
 */
package com.misarel.mahleforum.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity

@Dao
interface WorkStreamChatDao : BaseDao<WorkStreamChatEntity> {
    /**
     * Up to 25 rows, newest first, for one combination of draft and message type. Room returns an
     * empty list when nothing matches, even though the return type is nullable.
     */
    @Query("SELECT * FROM WORK_STREAM_CHAT WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND draft_type = :draftType AND message_type = :messageType ORDER BY row_id DESC LIMIT 25")
    fun getWorkStreamChat(
        workStreamId: String, chatGroupId: Int?, draftType: Int?, messageType: Int?
    ): List<WorkStreamChatEntity>?

    @Query("SELECT * FROM WORK_STREAM_CHAT WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId ORDER BY row_id DESC LIMIT 25")
    fun getWorkStreamChatLive(workStreamId: String, chatGroupId: Int?): LiveData<List<WorkStreamChatEntity>>

    /**
     * Finds entries by initial_message_id within one group, draft type and message type. More than
     * one row can match, because initial_message_id is not the primary key.
     */
    @Query("SELECT * FROM WORK_STREAM_CHAT WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND draft_type = :draftType AND message_type = :messageType AND initial_message_id = :initialMessageId")
    fun getWorkStreamChatById(
        workStreamId: String, chatGroupId: Int?, draftType: Int?, messageType: Int?, initialMessageId: String?
    ): List<WorkStreamChatEntity>?

    @Query("SELECT * FROM WORK_STREAM_CHAT WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND draft_type = :draftType AND message_type = :messageType ORDER BY row_id ASC")
    fun getUploadingWorkStreamChatList(workStreamId: String?, chatGroupId: Int?, draftType: Int?, messageType: Int?): MutableList<WorkStreamChatEntity>

    /**
     * Every row of every group in insertion order, ascending by row_id.
     */
    @Query("SELECT * FROM WORK_STREAM_CHAT ORDER BY row_id ASC")
    fun getAllUploadingWorkStreamChatList(): MutableList<WorkStreamChatEntity>

    /**
     * Removes rows matching all five columns, so other message types with the same
     * initial_message_id are kept.
     */
    @Query("DELETE FROM WORK_STREAM_CHAT WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND draft_type = :draftType AND message_type = :messageType AND initial_message_id = :initialMessageId")
    fun deleteChatByInitMessageId(
        workStreamId: String, chatGroupId: Int?, draftType: Int?, messageType: Int?, initialMessageId: String?
    )

    /**
     * Unlike deleteChatByInitMessageId, this ignores message_type and deletes the
     * initial_message_id under every message type of that draft type.
     */
    @Query("DELETE FROM WORK_STREAM_CHAT WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND draft_type = :draftType AND initial_message_id = :initialMessageId")
    fun deletePostedChat(workStreamId: String, chatGroupId: Int?, draftType: Int?, initialMessageId: String?)

    /**
     * Removes all entries of one draft and message type in the group.
     */
    @Query("DELETE FROM WORK_STREAM_CHAT WHERE  work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND draft_type = :draftType AND message_type = :messageType")
    fun deleteChatByDraftMessageType(workStreamId: String, chatGroupId: Int?, draftType: Int?, messageType: Int?)

    /**
     * Broadest group-level delete: every message type of that draft type in the group.
     */
    @Query("DELETE FROM WORK_STREAM_CHAT WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND draft_type = :draftType")
    fun deleteChatByWorkstream(workStreamId: String, chatGroupId: Int?, draftType: Int?)

    /**
     * Clears entries for all work streams and groups.
     */
    @Query("DELETE FROM WORK_STREAM_CHAT")
    fun deleteAll()
}
