package com.misarel.mahleforum.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.database.entities.GroupMessageListEntity
import com.misarel.mahleforum.model.response.chat.GroupChatMessage

@Dao
interface GroupMessageListDao : BaseDao<GroupMessageListEntity> {
    @Query("SELECT * FROM GROUP_MESSAGE_LIST")
    fun getAllGroupMessageList(): List<GroupMessageListEntity>

    /**
     * Keyset paging. Pass the smallest id already shown to get up to 25 strictly older rows,
     * newest first. For example, if the page holds ids 100 down to 76, passing 76 returns ids 75
     * down to 51 if they exist. A null id matches nothing.
     */
    @Query("SELECT * FROM GROUP_MESSAGE_LIST WHERE id < :id AND work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type = :chatType ORDER BY id DESC LIMIT 25")
    fun getGroupMessageList(id: Int?, workStreamId: String, chatGroupId: Int?, chatType: Int?): List<GroupMessageListEntity>

    /**
     * First page: the 25 highest ids of the group, with no lower bound.
     */
    @Query("SELECT * FROM GROUP_MESSAGE_LIST WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type = :chatType ORDER BY id DESC LIMIT 25")
    fun getGroupMessageListByGroup(workStreamId: String?, chatGroupId: Int?, chatType: Int?): List<GroupMessageListEntity>

    /**
     * Same rows as getGroupMessageListByGroup, but only the group_chat_message column, read back
     * as GroupChatMessage values.
     */
    @Query("SELECT group_chat_message FROM GROUP_MESSAGE_LIST WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type = :chatType ORDER BY id DESC LIMIT 25")
    fun getGroupMessageListItem(workStreamId: String?, chatGroupId: Int?, chatType: Int?): List<GroupChatMessage>

    /**
     * Live form of the first page, emitted again whenever GROUP_MESSAGE_LIST changes.
     */
    @Query("SELECT * FROM GROUP_MESSAGE_LIST WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type = :chatType ORDER BY id DESC LIMIT 25")
    fun getGroupMessageListLive(workStreamId: String?, chatGroupId: Int?, chatType: Int?): LiveData<List<GroupMessageListEntity>>

    // Keeps only the newest :id messages of the group and deletes the rest of that group
    @Query("DELETE FROM GROUP_MESSAGE_LIST WHERE id NOT IN (SELECT id FROM GROUP_MESSAGE_LIST WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type = :chatType ORDER BY id DESC LIMIT :id) AND work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type = :chatType")
    fun deleteGroupMessageListLimit(id: Int?, workStreamId: String?, chatGroupId: Int?, chatType: Int?)

    /**
     * Drops every cached row of one work stream, group and chat type.
     */
    @Query("DELETE FROM GROUP_MESSAGE_LIST WHERE work_stream_id = :workStreamId AND chat_group_id = :chatGroupId AND chat_type = :chatType")
    fun deleteGroupMessageList(workStreamId: String?, chatGroupId: Int?, chatType: Int?)

    /**
     * Clears the cache for all groups.
     */
    @Query("DELETE FROM GROUP_MESSAGE_LIST")
    fun deleteAll()
}
