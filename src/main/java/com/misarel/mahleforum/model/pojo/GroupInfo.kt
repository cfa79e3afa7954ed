/*
 * Holds one chat group's details as parsed by Gson from JSON keys of the same names, including its
 * member count, unread chat count, notification setting and a list of chat configurations. Every
 * field is a nullable var, so missing keys leave the defaults in place.
 */
package com.misarel.mahleforum.model.pojo

import com.misarel.mahleforum.model.response.groupChat.ChatConfiguration
import com.google.gson.annotations.SerializedName

/**
 * Icon width and height default to 0 and every other field defaults to null, so a JSON object
 * lacking icon sizes still yields numeric dimensions.
 */
data class GroupInfo(

    @SerializedName("groupIconWidth")
    var groupIconWidth: Int? = 0,

    @SerializedName("groupIconHeight")
    var groupIconHeight: Int? = 0,

    @SerializedName("chatConfigurations")
    var chatConfigurations: ArrayList<ChatConfiguration>? = null,

    @SerializedName("memberCount")
    var memberCount: Int? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("availability")
    var availability: Int? = null,

    @SerializedName("imgNameWhite")
    var imgNameWhite: String? = null,

    @SerializedName("defaultImg")
    var defaultImg: Int? = null,

    @SerializedName("lastSeen")
    var lastSeen: String? = null,

    @SerializedName("newChatCount")
    var newChatCount: Int? = null,

    @SerializedName("chatNotification")
    var chatNotification: Int? = null


)
