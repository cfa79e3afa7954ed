/*
 * Room access to the GROUP_MESSAGE table, where every filtered query picks rows by the pair of
 * work_stream_id and chat_group_id, sometimes narrowed by chat_type. Reads come in two forms. The
 * plain form returns a one-time snapshot. The LiveData form is re-run by Room and emitted again
 * whenever the table changes.
 */
package com.misarel.mahleforum.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.model.response.groupChat.GroupMessage

@Dao
interface GroupMessageDao : BaseDao<GroupMessage> {
    @Query("SELECT * FROM GROUP_MESSAGE")
    fun selectAll(): List<GroupMessage>

    @Query("SELECT * FROM GROUP_MESSAGE")
    fun selectAllLive(): LiveData<List<GroupMessage>>

    /**
     * A null workStreamId or chatGroupId binds SQL NULL, and a comparison with NULL is never true,
     * so the result is then an empty list.
     */
    @Query("SELECT * FROM GROUP_MESSAGE WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId")
    fun selectGroupMessage(workStreamId: Int?, chatGroupId: Int?): List<GroupMessage>

    /**
     * Same filter as selectGroupMessage. Observers get a fresh list after any insert, update or
     * delete on GROUP_MESSAGE, even one outside this group.
     */
    @Query("SELECT * FROM GROUP_MESSAGE WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId")
    fun filterGroupMessageById(workStreamId: Int?, chatGroupId: Int?):  LiveData<List<GroupMessage>>

    /**
     * Removes the group's rows for every chat_type. A null argument matches no row, so nothing is
     * deleted.
     */
    @Query("DELETE FROM GROUP_MESSAGE WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId")
    fun deleteGroupChatById(workStreamId: Int?, chatGroupId: Int?)

    /**
     * If several rows match, Room returns only the first one; if none does, null.
     */
    @Query("SELECT * FROM GROUP_MESSAGE WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type =:type")
    fun selectGroupMessageData(workStreamId: Int?, chatGroupId: Int?,type:Int?):  GroupMessage?

    @Query("DELETE FROM GROUP_MESSAGE WHERE  work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type =:type")
    fun deleteGroupChatByAll(workStreamId: Int?, chatGroupId: Int?, type: Int?)

    /**
     * Empties the whole table, across all work streams and groups.
     */
    @Query("DELETE FROM GROUP_MESSAGE")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM GROUP_MESSAGE")
    fun getCount(): Int

    /**
     * Emits a new count each time GROUP_MESSAGE changes.
     */
    @Query("SELECT COUNT(*) FROM GROUP_MESSAGE")
    fun getCountLive(): LiveData<Int>
}
