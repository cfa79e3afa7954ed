package com.misarel.mahleforum.database.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.chat.GroupChatMessage

/**
 * A chat message or attachment waiting in the local queue (table chat) until it is posted.
 * draftType and messageType tell the queues apart; isUploading marks an attachment being sent.
 */
@Keep
@Entity(tableName = "chat")
data class WorkStreamChatEntity(
    @PrimaryKey(autoGenerate = true)
    var rowId: Int? = null,
    var workStreamId: String? = null,
    var message: String? = null,
    var attachment: Addfiles? = null,
    var isUploading: Boolean = false,
    var chatGroupId: Int? = null,
    var chatType: Int? = null,
    var mentionUserList: ArrayList<MentionUserKt>? = null,
    var messageType: Int? = null,
    var draftType: Int? = null,
    var initialMessageId: String? = null,
    var groupChatMessage: GroupChatMessage? = null
)
