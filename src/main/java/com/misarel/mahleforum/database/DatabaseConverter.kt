/*
 * Converts list and single-object fields to JSON text for Room columns and back, using one shared
 * Gson. Each stored type has a pair of converters: a writer that emits JSON and a reader that
 * parses it. Null lists are written as "[]" and null single objects as "". Readers differ on
 * absent input: some return a new empty ArrayList, the single-object readers fall back to
 * DeviceUtil placeholders, and the rest hand the text straight to Gson. Because Room picks
 * converters by parameter and return types, each reader's return type must match the entity field
 * it serves.
 */
package com.misarel.mahleforum.database

import android.text.TextUtils
import androidx.room.TypeConverter
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.request.Trouble_code
import com.misarel.mahleforum.model.response.New_Thread_Category.TagCategory
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician
import com.misarel.mahleforum.model.response.PostWorkstream.ContentType
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.model.response.groupChat.ChatConfiguration
import com.misarel.mahleforum.model.response.home.HomeWidgetsData
import com.misarel.mahleforum.model.response.home.LandingPage
import com.misarel.mahleforum.utility.DeviceUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DatabaseConverter {


    /**
     * Gson instances are thread-safe, so this one instance serves every converter, whichever
     * thread Room calls from.
     */
    private val mGson: Gson = Gson()

    /**
     * Null lists are written as this so the column always holds a valid JSON array. For example,
     * toJson(null) gives "[]", and toList("[]") gives back an empty list rather than null.
     */
    private val emptyJsonArray = "[]"


    @TypeConverter
    fun toList(json: String): List<ContentType> {
        // The anonymous TypeToken subclass keeps List<ContentType> at runtime. A plain class
        // literal would lose the element type to erasure, and Gson would then build generic maps
        // instead of ContentType objects.
        val list = object : TypeToken<List<ContentType?>?>() {}.type
        return mGson.fromJson<List<ContentType>>(json, list)
    }

    @TypeConverter
    fun toJson(contentType: List<ContentType?>?): String {
        return if (contentType != null) {
            mGson.toJson(contentType)
        } else emptyJsonArray
    }


    /**
     * Reader for Addfiles lists typed as List; the ArrayList-typed pair further down serves fields
     * declared as ArrayList.
     */
    @TypeConverter
    fun toListAddFiles(json: String): List<Addfiles> {
        val list = object : TypeToken<List<Addfiles?>?>() {}.type
        return mGson.fromJson<List<Addfiles>>(json, list)
    }

    @TypeConverter
    fun toJsonAddFiles(addFileList: List<Addfiles?>?): String {
        return if (addFileList != null) {
            mGson.toJson(addFileList)
        } else emptyJsonArray
    }

    @TypeConverter
    fun toListUsersList(json: String?): ArrayList<UsersList> {
        // TextUtils.isEmpty covers both null and "", so either one returns a new empty list
        // without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        val list = object : TypeToken<ArrayList<UsersList?>?>() {}.type
        return mGson.fromJson<ArrayList<UsersList>>(json, list)
    }

    @TypeConverter
    fun toJsonUsersList(usersList: ArrayList<UsersList?>?): String {
        return if (usersList != null) {
            mGson.toJson(usersList)
        } else emptyJsonArray
    }

    @TypeConverter
    fun toListAddFilesArray(json: String): ArrayList<Addfiles> {
        // When the target is the List interface, Gson builds an ArrayList, and the ArrayList
        // return type relies on that.
        val list = object : TypeToken<List<Addfiles?>?>() {}.type
        return mGson.fromJson<ArrayList<Addfiles>>(json, list)
    }

    @TypeConverter
    fun toJsonAddFilesArray(addFileList: ArrayList<Addfiles?>?): String {
        return if (addFileList != null) {
            mGson.toJson(addFileList)
        } else emptyJsonArray
    }

    /**
     * Same token-and-parse pattern as toList, for WorkstreamDatum elements.
     */
    @TypeConverter
    fun toListWorkstreamDatum(json: String): List<WorkstreamDatum> {
        val list = object : TypeToken<List<WorkstreamDatum?>?>() {}.type
        return mGson.fromJson<List<WorkstreamDatum>>(json, list)
    }

    @TypeConverter
    fun toJsonWorkstreamDatum(workstreamDatumList: List<WorkstreamDatum?>?): String {
        return if (workstreamDatumList != null) {
            mGson.toJson(workstreamDatumList)
        } else emptyJsonArray
    }

    @TypeConverter
    fun toListTroubleCode(json: String): List<Trouble_code> {
        val list = object : TypeToken<List<Trouble_code?>?>() {}.type
        return mGson.fromJson<List<Trouble_code>>(json, list)
    }

    @TypeConverter
    fun toJsonTroubleCode(troubleCodes: List<Trouble_code?>?): String {
        return if (troubleCodes != null) {
            mGson.toJson(troubleCodes)
        } else emptyJsonArray
    }


    @TypeConverter
    fun toListTagCategory(json: String): List<TagCategory> {
        val list = object : TypeToken<List<TagCategory?>?>() {}.type
        return mGson.fromJson<List<TagCategory>>(json, list)
    }


    @TypeConverter
    fun toJsonTagCategory(tagCategories: List<TagCategory?>?): String {
        return if (tagCategories != null) {
            mGson.toJson(tagCategories)
        } else emptyJsonArray
    }

    /**
     * Only null counts as empty here; any non-null text, blank or not, is passed to Gson.
     */
    @TypeConverter
    fun toListMentionUser(json: String?): ArrayList<MentionUserKt> {
        return if (json != null) {
            val list = object : TypeToken<ArrayList<MentionUserKt?>?>() {}.type
            mGson.fromJson<ArrayList<MentionUserKt>>(json, list)
        } else ArrayList()
    }

    @TypeConverter
    fun toJsonMentionUser(mentionUserList: ArrayList<MentionUserKt>?): String {
        return if (mentionUserList != null) {
            mGson.toJson(mentionUserList)
        } else emptyJsonArray
    }

    @TypeConverter
    fun toListTags(json: String?): List<Tags?> {
        // The nullable element type Tags? means a null entry inside the stored array comes back as
        // a null element.
        return if (json != null) {
            val list = object : TypeToken<List<Tags?>?>() {}.type
            mGson.fromJson<List<Tags?>>(json, list)
        } else ArrayList()
    }

    @TypeConverter
    fun toJsonTags(tagsList: List<Tags?>?): String {
        return if (tagsList != null) {
            mGson.toJson(tagsList)
        } else emptyJsonArray
    }

    /**
     * Reader for Technician lists; null text gives a new empty ArrayList.
     */
    @TypeConverter
    fun toTechnician(json: String?): List<Technician?> {
        return if (json != null) {
            val list = object : TypeToken<List<Technician?>?>() {}.type
            mGson.fromJson<List<Technician?>>(json, list)
        } else ArrayList()
    }

    @TypeConverter
    fun toJsonTechnician(technicianList: List<Technician?>?): String {
        return if (technicianList != null) {
            mGson.toJson(technicianList)
        } else emptyJsonArray
    }

    /**
     * For single objects, DeviceUtil.isEmptyString decides the empty case and DeviceUtil supplies
     * the result. This gives callers a non-null Addfiles even when the column holds the "" that
     * addfilesToString writes for null.
     */
    @TypeConverter
    fun stringToAddfiles(json: String?): Addfiles {
        return if (json != null && !DeviceUtil.isEmptyString(json)) {
            mGson.fromJson(json, Addfiles::class.java)
        } else DeviceUtil.getEmptyAddFiles()
    }

    @TypeConverter
    fun addfilesToString(addfiles: Addfiles?): String {
        // Single objects write null as "" rather than "[]", and the matching reader treats that
        // text as its empty case.
        return if (addfiles != null) {
            mGson.toJson(addfiles)
        } else ""
    }

    @TypeConverter
    fun stringToGroupChatMessage(json: String?): GroupChatMessage {
        // Same guard as stringToAddfiles; empty text yields DeviceUtil's group chat placeholder.
        return if (json != null && !DeviceUtil.isEmptyString(json)) {
            mGson.fromJson(json, GroupChatMessage::class.java)
        } else DeviceUtil.getEmptyGroupChat()
    }

    @TypeConverter
    fun groupChatMessageToString(groupChatMessage: GroupChatMessage?): String {
        return if (groupChatMessage != null) {
            mGson.toJson(groupChatMessage)
        } else ""
    }

    @TypeConverter
    fun toListChatConfiguration(json: String?): ArrayList<ChatConfiguration> {
        // Only null is mapped to an empty list here; any other text is parsed as a JSON array of
        // ChatConfiguration.
        return if (json != null) {
            val list = object : TypeToken<ArrayList<ChatConfiguration?>?>() {}.type
            mGson.fromJson<ArrayList<ChatConfiguration>>(json, list)
        } else {
            ArrayList()
        }
    }

    @TypeConverter
    fun toJsonChatConfiguration(chatConfigurationList: ArrayList<ChatConfiguration?>?): String {
        return if (chatConfigurationList != null) {
            mGson.toJson(chatConfigurationList)
        } else emptyJsonArray
    }

    @TypeConverter
    fun stringToLandingPage(json: String?): LandingPage {
        // Empty or null text yields DeviceUtil's LandingPage placeholder instead of a parsed
        // object.
        return if (json != null && !DeviceUtil.isEmptyString(json)) {
            mGson.fromJson(json, LandingPage::class.java)
        } else DeviceUtil.getEmptyLandingPage()
    }

    @TypeConverter
    fun landingPageToString(landingPage: LandingPage?): String {
        return if (landingPage != null) {
            mGson.toJson(landingPage)
        } else ""
    }

    @TypeConverter
    fun toListHomeWidgetsData(json: String?): List<HomeWidgetsData> {
        // Null returns a new ArrayList, which satisfies the List return type.
        return if (json != null) {
            val list = object : TypeToken<List<HomeWidgetsData?>?>() {}.type
            mGson.fromJson<List<HomeWidgetsData>>(json, list)
        } else ArrayList()
    }

    @TypeConverter
    fun toJsonHomeWidgetsData(list: List<HomeWidgetsData?>?): String {
        return if (list != null) {
            mGson.toJson(list)
        } else emptyJsonArray
    }


}
