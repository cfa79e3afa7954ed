/*
 * Holds one group chat message as mapped from JSON by Gson through the @SerializedName keys, and
 * lets it travel between Android components as a Parcelable. Writing goes through writeToParcel
 * and reading goes through the Parcel constructor; both must handle the same fields in the same
 * order and with the same types, and CREATOR links the two for Parcel. The constructor properties
 * make up the data class components and the parceled payload, while the properties declared in the
 * body are mapped from JSON only. A quoted or forwarded message is nested as another
 * GroupChatMessage in originalMessage and is parceled recursively.
 */
package com.misarel.mahleforum.model.response.chat

import android.os.Parcel
import android.os.Parcelable
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.utility.DeviceUtil
import com.google.gson.annotations.SerializedName

data class GroupChatMessage(@SerializedName("messageType")
                            var messageType: Int? = 0 ,
                            @SerializedName("forwardChatId")
                            var forwardChatId: Int? = 0 ,
                            @SerializedName("id")
                            var id: String? = "",
                            @SerializedName("type")
                            var type: Int? = 0  ,
                            @SerializedName("groupName")
                            var groupName: String? = "",
                            @SerializedName("imgNameWhite")
                            var imgNameWhite: String? ="",
                            @SerializedName("chatGroupId")
                            var chatGroupId: Int? = 0,
                            @SerializedName("workstreamId")
                            var workstreamId: Int? = 0,
                            @SerializedName("chatType")
                            var chatType: Int? = 0,
                            @SerializedName("systemMessage")
                            var systemMessage: Int? = 0 ,
                            @SerializedName("mentionContent")
                            var mentionContent: String? = "",
                            @SerializedName("mentionUserList")
                            var mentionUserList: String? = "" ,
                            @SerializedName("mentionUserListArr")
                            var mentionUserListArr : List<MentionUserKt>? = arrayListOf(),
                            @SerializedName("mentionColorCode")
                            var mentionColorCode: String? = "",
                            @SerializedName("mentionInActiveColorCode")
                            var mentionInActiveColorCode: String? = "",
                            @SerializedName("mentionUnReadColorCode")
                            var mentionUnReadColorCode: String? = "",
                            @SerializedName("shareType")
                            var shareType: Int? = 0 ,
                            @SerializedName("shareData")
                            var shareData: String? = "",
                            @SerializedName("bgStartColor")
                            var bgStartColor: String? = "",
                            @SerializedName("bgEndColor")
                            var bgEndColor: String? = "",
                            @SerializedName("content")
                            var content: String? = "",
                            @SerializedName("deleteFlag")
                            var deleteFlag: Int? = 0,
                            @SerializedName("deleteIcon")
                            var deleteIcon: String? = "",
                            @SerializedName("videoId")
                            var videoId: String? = null,
                            @SerializedName("isDefaultLInk")
                            var isDefaultLInk: Int? = 0,
                            @SerializedName("linkUrl")
                            var linkUrl: String? ="",
                            @SerializedName("isLink")
                            var isLink: Int? = 0,
                            @SerializedName("fileName")
                            var fileName: String? = "",
                            @SerializedName("filePath")
                            var filePath: String? = null,
                            @SerializedName("thumbFilePath")
                            var thumbFilePath: String? = "",
                            @SerializedName("fileType")
                            var fileType: String? = "",
                            @SerializedName("fileSize")
                            var fileSize: String? = "",
                            @SerializedName("fileCaption")
                            var fileCaption: String? = "",
                            @SerializedName("fileExt")
                            var fileExt: String? ="",
                            @SerializedName("posterImage")
                            var posterImage: String? = "",
                            @SerializedName("orientation")
                            var orientation: String? = "",
                            @SerializedName("fileOriginalName")
                            var fileOriginalName: String? = "",
                            @SerializedName("createdOn")
                            var createdOn: String? = "",
                            @SerializedName("createdOnMobile")
                            var createdOnMobile: String? = "",
                            @SerializedName("userId")
                            var userId: String? = "",
                            @SerializedName("originalMessageId")
                            var originalMessageId: String? = "",
                            @SerializedName("originalMessage")
                            var originalMessage: GroupChatMessage? = DeviceUtil.getEmptyGroupChat(),
                            @SerializedName("originalMessageUpdated")
                            var originalMessageUpdated: String? = "",
                            @SerializedName("translateMessage")
                            var translateMessage: String? = "",
                            @SerializedName("initialMessageId")
                            var initialMessageId: String? = "",
                            @SerializedName("availability")
                            var availability: Int? = 0 ,
                            @SerializedName("profileImg")
                            var profileImg: String? ="",
                            @SerializedName("userName")
                            var userName: String? = "",
                            var isDivider: Boolean = false): Parcelable {

    // Read by the chat adapter by name only; kept out of the constructor so the component order,
    // copy() and the Parcel format stay as they are.
    @SerializedName("message")
    var message: String? = null
    // Like message above, this and the remaining body properties are neither written by
    // writeToParcel nor read by the Parcel constructor, so a message rebuilt from a Parcel has all
    // nine back at null.
    @SerializedName("mediaId")
    var mediaId: String? = null
    @SerializedName("senderImage")
    var senderImage: String? = null
    @SerializedName("shareUrl")
    var shareUrl: String? = null
    @SerializedName("isDeleted")
    var isDeleted: Int? = null
    @SerializedName("oldMessageId")
    var oldMessageId: String? = null
    @SerializedName("capType")
    var capType: String? = null
    @SerializedName("location")
    var location: String? = null
    @SerializedName("jobId")
    var jobId: String? = null

    // Rebuilds a message by reading each value by position, mirroring writeToParcel step for step;
    // a read with the wrong type or a skipped field shifts every later value. Int fields were
    // written with ?: 0, so they come back as 0 and never as null: a message with messageType =
    // null is written as 0 and read back with messageType = 0. Strings keep the difference between
    // null and "", the nested message is loaded with this class's class loader, and the final byte
    // becomes isDivider by comparing it against 0.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(MentionUserKt.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(GroupChatMessage::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()) {
    }

    // Writes the constructor properties in component order, which is the layout the Parcel
    // constructor expects, so a new field must go at the same position in both places.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An Int field that is null, for example when a JSON null was assigned, is written as 0.
        // Parcel.writeInt has no null encoding, so every Int field is given a non-null value
        // before parceling.
        parcel.writeInt(messageType ?: 0)
        parcel.writeInt(forwardChatId ?: 0)
        parcel.writeString(id)
        parcel.writeInt(type ?: 0)
        parcel.writeString(groupName)
        parcel.writeString(imgNameWhite)
        parcel.writeInt(chatGroupId ?: 0)
        parcel.writeInt(workstreamId ?: 0)
        parcel.writeInt(chatType ?: 0)
        parcel.writeInt(systemMessage ?: 0)
        parcel.writeString(mentionContent)
        // The mentions travel twice, as the mentionUserList string and as the typed list below;
        // each is parceled on its own and nothing here keeps the two in step.
        parcel.writeString(mentionUserList)
        // A null list is written as length -1, and createTypedArrayList returns null for it; each
        // element is written through MentionUserKt's own parceling.
        parcel.writeTypedList(mentionUserListArr)
        parcel.writeString(mentionColorCode)
        parcel.writeString(mentionInActiveColorCode)
        parcel.writeString(mentionUnReadColorCode)
        parcel.writeInt(shareType ?: 0)
        parcel.writeString(shareData)
        parcel.writeString(bgStartColor)
        parcel.writeString(bgEndColor)
        parcel.writeString(content)
        parcel.writeInt(deleteFlag ?: 0)
        parcel.writeString(deleteIcon)
        // writeString and readString keep null apart from "", so videoId and filePath can still be
        // told apart from an empty value after a round trip.
        parcel.writeString(videoId)
        parcel.writeInt(isDefaultLInk ?: 0)
        parcel.writeString(linkUrl)
        parcel.writeInt(isLink ?: 0)
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeString(thumbFilePath)
        parcel.writeString(fileType)
        parcel.writeString(fileSize)
        parcel.writeString(fileCaption)
        parcel.writeString(fileExt)
        parcel.writeString(posterImage)
        parcel.writeString(orientation)
        parcel.writeString(fileOriginalName)
        parcel.writeString(createdOn)
        parcel.writeString(createdOnMobile)
        parcel.writeString(userId)
        parcel.writeString(originalMessageId)
        // writeParcelable records the class name and then calls this same writeToParcel on the
        // nested message, so a chain of quoted messages is parceled to its full depth; a null
        // originalMessage is written as a null marker and read back as null.
        parcel.writeParcelable(originalMessage, flags)
        parcel.writeString(originalMessageUpdated)
        parcel.writeString(translateMessage)
        parcel.writeString(initialMessageId)
        parcel.writeInt(availability ?: 0)
        parcel.writeString(profileImg)
        parcel.writeString(userName)
        // Parcel has no boolean write here, so true is written as the byte 1 and false as 0.
        parcel.writeByte(if (isDivider) 1 else 0)
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel finds the creator through the static CREATOR field that this named companion
    // provides, for example when readParcelable rebuilds a nested originalMessage.
    companion object CREATOR : Parcelable.Creator<GroupChatMessage> {
        override fun createFromParcel(parcel: Parcel): GroupChatMessage {
            // Delegates to the Parcel constructor, so the read order is defined there alone.
            return GroupChatMessage(parcel)
        }

        override fun newArray(size: Int): Array<GroupChatMessage?> {
            // Used when a Parcel reads an array of messages; the slots start as null until they
            // are filled, and a size of 0 gives an empty array.
            return arrayOfNulls(size)
        }
    }
}
