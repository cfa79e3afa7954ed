/*
 * Room entity for one cached chat message row in GROUP_MESSAGE_LIST, tagged with the work stream,
 * chat group and chat type that the DAO filters by.
 */
package com.misarel.mahleforum.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.misarel.mahleforum.model.response.chat.GroupChatMessage

@Entity(tableName = "GROUP_MESSAGE_LIST")
class GroupMessageListEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Int? = null,
    @ColumnInfo(name = "id")
    var id: Int? = null,
    @ColumnInfo(name = "work_stream_id")
    var workStreamId: String? = null,
    @ColumnInfo(name = "chat_group_id")
    var chatGroupId: Int? = null,
    @ColumnInfo(name = "chat_type")
    var chatType: Int? = null,
    @ColumnInfo(name = "group_chat_message")
    var groupChatMessage: GroupChatMessage? = null
)
