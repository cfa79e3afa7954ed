/*
 * Holds one group-chat message, with its group, sender, mention, share and attachment details, in
 * the form Gson reads from JSON and Android carries between components in a Parcel. Gson fills
 * each property from the JSON key named in its @SerializedName. The Parcel constructor and
 * writeToParcel move every property in one fixed order, and CREATOR is what the framework calls to
 * rebuild an instance. Adding, removing or reordering a property means changing both parcel
 * methods in step; otherwise later fields are read from the wrong slots.
 */
package com.misarel.mahleforum.model.response.groupChat

import android.os.Parcel
import android.os.Parcelable
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroupMessage(
    var rowId: Int?=null,
    @SerializedName("messageType")
    @Expose
    var messageType: Int? = null,
    @SerializedName("muteStatus")
    @Expose
    var muteStatus: Int? = null,
    @SerializedName("forwardChatId")
    @Expose
    var forwardChatId: Int? = null,
    @SerializedName("imgNameWhite")
    @Expose
    var imgNameWhite: String? = null,
    @SerializedName("defaultImg")
    @Expose
    var defaultImg: Int? = null,
    @SerializedName("id")
    @Expose
    var id: String? = null,
    @SerializedName("chatGroupId")
    @Expose
    var chatGroupId: Int? = null,
    @SerializedName("groupName")
    @Expose
    var groupName: String? = null,
    @SerializedName("workstreamId")
    @Expose
    var workstreamId: Int?=null,
    @SerializedName("chatConfigurations")
    @Expose
    var chatConfigurations: ArrayList<ChatConfiguration>? = null,
    @SerializedName("type")
    @Expose
    var type: Int?=null,
    @SerializedName("groupIconWidth")
    @Expose
    var groupIconWidth: Int? = 0,
    @SerializedName("groupIconHeight")
    @Expose
    var groupIconHeight: Int? = 0,
    @SerializedName("ProfileUpdatedOn")
    @Expose
    var profileUpdatedOn: String?=null,
    @SerializedName("mentionContent")
    @Expose
    var mentionContent: String? = null,
    @SerializedName("mentionUserList")
    @Expose
    var mentionUserList: String? = null,
    @SerializedName("mentionUserListArr")
    @Expose
    var mentionUserListArr: ArrayList<MentionUserKt>? = null,
    @SerializedName("mentionColorCode")
    @Expose
    var mentionColorCode: String? = null,
    @SerializedName("mentionInActiveColorCode")
    @Expose
    var mentionInActiveColorCode: String? = null,
    @SerializedName("mentionUnReadColorCode")
    @Expose
    var mentionUnReadColorCode: String? = null,
    @SerializedName("shareType")
    @Expose
    var shareType: Int? = null,
    @SerializedName("shareData")
    @Expose
    var shareData: String? = null,
    @SerializedName("bgStartColor")
    @Expose
    var bgStartColor: String? = null,
    @SerializedName("bgEndColor")
    @Expose
    var bgEndColor: String? = null,
    @SerializedName("content")
    @Expose
    var content: String? = null,
    @SerializedName("deleteFlag")
    @Expose
    var deleteFlag: Int? = null,
    @SerializedName("deleteIcon")
    @Expose
    var deleteIcon: String? = null,
    @SerializedName("chatCount")
    @Expose
    var chatCount: Int? = null,
    @SerializedName("isNewChat")
    @Expose
    var isNewChat: Boolean? = null,
    @SerializedName("fileName")
    @Expose
    var fileName: String? = null,
    @SerializedName("systemMessage")
    @Expose
    var systemMessage: Int? = null,
    @SerializedName("filePath")
    @Expose
    var filePath: String? = null,
    @SerializedName("thumbFilePath")
    @Expose
    var thumbFilePath: String? = null,
    @SerializedName("fileType")
    @Expose
    var fileType: String? = null,
    @SerializedName("fileSize")
    @Expose
    var fileSize: String? = null,
    @SerializedName("fileOriginalName")
    @Expose
    var fileOriginalName: String? = null,
    @SerializedName("fileCaption")
    @Expose
    var fileCaption: String? = null,
    @SerializedName("fileExt")
    @Expose
    var fileExt: String? = null,
    @SerializedName("posterImage")
    @Expose
    var posterImage: String? = null,
    @SerializedName("orientation")
    @Expose
    var orientation: String? = null,
    @SerializedName("createdOn")
    @Expose
    var createdOn: String? = null,
    @SerializedName("createdOnMobile")
    @Expose
    var createdOnMobile: String? = null,
    @SerializedName("createdOnnew")
    @Expose
    var createdOnnew: String? = null,
    @SerializedName("userId")
    @Expose
    var userId: String? = null,
    @SerializedName("availability")
    @Expose
    var availability: Int? = null,
    @SerializedName("profileImg")
    @Expose
    var profileImg: String? = null,
    @SerializedName("userName")
    @Expose
    var userName: String? = null):Parcelable{
    // Starts from the all-default instance, then overwrites every property in exactly the order
    // writeToParcel wrote them. readValue returns the boxed value or null, and `as? Int` turns a
    // null or mismatched slot into null instead of throwing.
    constructor(parcel: Parcel) : this() {
        rowId = parcel.readValue(Int::class.java.classLoader) as? Int
        messageType = parcel.readValue(Int::class.java.classLoader) as? Int
        muteStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        forwardChatId = parcel.readValue(Int::class.java.classLoader) as? Int
        imgNameWhite = parcel.readString()
        defaultImg = parcel.readValue(Int::class.java.classLoader) as? Int
        id = parcel.readString()
        chatGroupId = parcel.readValue(Int::class.java.classLoader) as? Int
        groupName = parcel.readString()
        workstreamId = parcel.readValue(Int::class.java.classLoader) as? Int
        // Returns null when writeTypedList was given a null list. Otherwise it reads the element
        // count and rebuilds each element through ChatConfiguration.CREATOR, so that type must
        // write and read its own fields symmetrically too.
        chatConfigurations = parcel.createTypedArrayList(ChatConfiguration.CREATOR)
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        // This replaces the default 0 with whatever was written, so a width or height sent as null
        // comes back as null, not 0.
        groupIconWidth = parcel.readValue(Int::class.java.classLoader) as? Int
        groupIconHeight = parcel.readValue(Int::class.java.classLoader) as? Int
        profileUpdatedOn = parcel.readString()
        mentionContent = parcel.readString()
        mentionUserList = parcel.readString()
        // mentionUserList (a string) and mentionUserListArr (a typed list) occupy separate slots.
        // Keeping one does not restore the other.
        mentionUserListArr = parcel.createTypedArrayList(MentionUserKt.CREATOR)
        mentionColorCode = parcel.readString()
        mentionInActiveColorCode = parcel.readString()
        mentionUnReadColorCode = parcel.readString()
        shareType = parcel.readValue(Int::class.java.classLoader) as? Int
        shareData = parcel.readString()
        bgStartColor = parcel.readString()
        bgEndColor = parcel.readString()
        content = parcel.readString()
        deleteFlag = parcel.readValue(Int::class.java.classLoader) as? Int
        deleteIcon = parcel.readString()
        chatCount = parcel.readValue(Int::class.java.classLoader) as? Int
        // Read through readValue rather than as a primitive boolean, so isNewChat keeps all three
        // states: null, true and false.
        isNewChat = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fileName = parcel.readString()
        systemMessage = parcel.readValue(Int::class.java.classLoader) as? Int
        filePath = parcel.readString()
        thumbFilePath = parcel.readString()
        fileType = parcel.readString()
        fileSize = parcel.readString()
        fileOriginalName = parcel.readString()
        fileCaption = parcel.readString()
        fileExt = parcel.readString()
        posterImage = parcel.readString()
        orientation = parcel.readString()
        createdOn = parcel.readString()
        createdOnMobile = parcel.readString()
        createdOnnew = parcel.readString()
        userId = parcel.readString()
        availability = parcel.readValue(Int::class.java.classLoader) as? Int
        profileImg = parcel.readString()
        userName = parcel.readString()
    }

    // Nullable numbers and the Boolean go through writeValue, which writes a type tag before the
    // value, so null survives the round trip. Strings go through writeString, which also accepts
    // null. The sequence here is the contract the Parcel constructor reads back, one slot per
    // property, 47 in all.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(rowId)
        parcel.writeValue(messageType)
        parcel.writeValue(muteStatus)
        parcel.writeValue(forwardChatId)
        parcel.writeString(imgNameWhite)
        parcel.writeValue(defaultImg)
        parcel.writeString(id)
        parcel.writeValue(chatGroupId)
        parcel.writeString(groupName)
        parcel.writeValue(workstreamId)
        // writeTypedList writes a null marker for a null list. Otherwise it writes the count
        // followed by each element's own writeToParcel output, and createTypedArrayList on the
        // read side expects this layout.
        parcel.writeTypedList(chatConfigurations)
        parcel.writeValue(type)
        parcel.writeValue(groupIconWidth)
        parcel.writeValue(groupIconHeight)
        parcel.writeString(profileUpdatedOn)
        parcel.writeString(mentionContent)
        parcel.writeString(mentionUserList)
        // The mention list goes between mentionUserList and mentionColorCode here, matching the
        // read side exactly.
        parcel.writeTypedList(mentionUserListArr)
        parcel.writeString(mentionColorCode)
        parcel.writeString(mentionInActiveColorCode)
        parcel.writeString(mentionUnReadColorCode)
        parcel.writeValue(shareType)
        parcel.writeString(shareData)
        parcel.writeString(bgStartColor)
        parcel.writeString(bgEndColor)
        parcel.writeString(content)
        parcel.writeValue(deleteFlag)
        parcel.writeString(deleteIcon)
        parcel.writeValue(chatCount)
        parcel.writeValue(isNewChat)
        parcel.writeString(fileName)
        parcel.writeValue(systemMessage)
        parcel.writeString(filePath)
        parcel.writeString(thumbFilePath)
        parcel.writeString(fileType)
        parcel.writeString(fileSize)
        parcel.writeString(fileOriginalName)
        parcel.writeString(fileCaption)
        parcel.writeString(fileExt)
        parcel.writeString(posterImage)
        parcel.writeString(orientation)
        parcel.writeString(createdOn)
        parcel.writeString(createdOnMobile)
        parcel.writeString(createdOnnew)
        parcel.writeString(userId)
        parcel.writeValue(availability)
        parcel.writeString(profileImg)
        parcel.writeString(userName)
    }

    // Returns 0 because none of the written fields are file descriptors, so the parcel needs no
    // special handling.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit a static field called CREATOR on
    // GroupMessage. That is the name the Parcelable machinery looks up when unmarshalling this
    // type, including inside lists and bundles.
    companion object CREATOR : Parcelable.Creator<GroupMessage> {
        /**
         * Delegates to the Parcel constructor. The parcel's read position must sit at the start of
         * data written by writeToParcel, since nothing in the stream marks where this object
         * begins.
         */
        override fun createFromParcel(parcel: Parcel): GroupMessage {
            return GroupMessage(parcel)
        }

        /**
         * Used when unmarshalling arrays of GroupMessage. The slots start as null and are filled
         * by the caller, so a size of 0 simply yields an empty array.
         */
        override fun newArray(size: Int): Array<GroupMessage?> {
            return arrayOfNulls(size)
        }
    }
}
