/*
 * Room entity for a thread reply stored on the device: the reply text, its thread and parent post,
 * the attached files and the tagged users.
 */
package com.misarel.mahleforum.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList

@Keep
@Entity(tableName = "THREAD_REPLY")
data class ThreadReplyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Int? = null,

    @ColumnInfo(name = "thread_id")
    var threadId: String? = null,

    @ColumnInfo(name = "content")
    var message: String? = null,

    @ColumnInfo(name = "parent_post_id")
    var parentPostId: Int? = null,

    @ColumnInfo(name = "parentUserName")
    var parentUserName: String? = null,

    @ColumnInfo(name = "list_of_file")
    var attachmentList: List<Addfiles>? = null,

    @ColumnInfo(name = "tag_user_list")
    var taggedUserList: ArrayList<UsersList>? = null
)
