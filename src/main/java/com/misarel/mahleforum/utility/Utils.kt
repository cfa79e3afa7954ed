package com.misarel.mahleforum.utility

import com.misarel.mahleforum.model.response.common.CommonUrlInfo
import com.misarel.mahleforum.model.response.display_Notification.ThreadPost
import com.misarel.mahleforum.model.response.home.HomeWidgetsData

/**
 * Each index search returns the first match. It returns -1 when nothing matches or the list is
 * empty.
 */
object UtilsKt {

    fun getUrlInfoIndex(urlInfoList: List<CommonUrlInfo>, threadListObj: com.misarel.mahleforum.model.response.ThreadList.Thread): Int {
        if (urlInfoList.isNotEmpty()) { // Check if there are elements
            for (index in urlInfoList.indices) {
                val li = urlInfoList[index]
                if (li.id == threadListObj.threadId) { // Check for ID match
                    return index // Return the index if found
                }
            }
        }
        return -1 // Return -1 if not found
    }

    fun getUrlInfoIndexNotification(urlInfoList: List<CommonUrlInfo>, threadPost: ThreadPost): Int {
        if (urlInfoList.isNotEmpty()) { // Check if there are elements
            for (index in urlInfoList.indices) {
                val li = urlInfoList[index]
                // The ids are compared as strings, so a numeric id 42 matches threadId "42".
                if (li.id.toString() == threadPost.threadId) { // Check for ID match
                    return index // Return the index if found
                }
            }
        }
        return -1 // Return -1 if not found
    }

    fun getHomeWidgetsDataIndex(widgetDataList: List<HomeWidgetsData>, resourceId: String): Int {
        if (widgetDataList.isNotEmpty()) { // Check if there are elements
            for (index in widgetDataList.indices) {
                val hwd = widgetDataList[index]
                // The resourceID is compared by its string form, so it must match resourceId
                // exactly.
                if (hwd.announcements.resourceID.toString() == resourceId) { // Check for ID match
                    return index // Return the index if found
                }
            }
        }
        return -1 // Return -1 if not found
    }

    fun checkItemInList(listArr: List<String>, item: String): Boolean {
        var indexVal = -1
        if (listArr.isNotEmpty()) { // Check if there are elements
            for (index in listArr.indices) {
                val li = listArr[index]
                if (li == item) {
                    indexVal = index
                    break
                }
            }
        }
        // This is true only when some element equals item, so an empty list gives false.
        return indexVal > -1
    }

    /**
     * Gives the same result as checkItemInList for the same arguments.
     */
    fun checkItemInList2(listArr: List<String>, item: String): Boolean {
        var indexVal = -1
        if (listArr.isNotEmpty()) { // Check if there are elements
            for (index in listArr.indices) {
                val li = listArr[index]
                if (li == item) {
                    indexVal = index
                    break
                }
            }
        }
        return indexVal > -1
    }

    /**
     * Returns a new ArrayList of listArr's elements without the first one equal to item; listArr
     * itself is left as it is, so a read-only list is taken as well.
     */
    fun removeItemInList(listArr: List<String>, item: String): List<String> {
        var arrList = ArrayList<String>(listArr)
        try {
            var indexVal = -1
            if (listArr.isNotEmpty()) { // Check if there are elements
                for (index in listArr.indices) {
                    val li = listArr[index]
                    if (li == item) {
                        indexVal = index
                        break
                    }
                }
            }
            // Remove the string at the specified index
            if (indexVal != -1 && indexVal < arrList.size) {
                arrList.removeAt(indexVal)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return arrList
    }
}
