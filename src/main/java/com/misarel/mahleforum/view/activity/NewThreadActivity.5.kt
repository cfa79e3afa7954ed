package com.misarel.mahleforum.view.activity

import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.DynamicThread
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.model.response.new_thread.ThreadInfo
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import org.json.JSONArray

/**
 * Builds the thread form step by step from configInfoArray. It prefills the cells from an edited
 * thread or an opened draft, and it clears the fields named in a relational-fields JSON array.
 */
class NewThreadActivity : BaseThreeStepActivity(), DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks {
    private var dynamicThread: DynamicThread? = null
    private val configInfoArray = arrayOf<ConfigInfo>()
    /**
     * Must be non-null, together with a non-empty edit thread id, for cells to be prefilled from
     * an edited thread.
     */
    private var threadInfo: ThreadInfo? = null
    /**
     * Current step, starting at 1. It is used as stepValue - 1 to index configInfoArray.
     */
    private var stepValue = 1

    // Returns the api field key of the last item value of the cell
    private fun getItemValueApiFieldKey(nameObj: Name?): String {
        // Stays "" when nameObj or its itemValues is null, because the !! throws into the catch.
        // It also stays "" when the list is empty. If an apiFieldKey is null partway through, the
        // key of the item before it is kept.
        var apiFieldKey = ""
        try {
            if (nameObj?.itemValues!!.size > 0) {
                nameObj.itemValues?.forEach {
                    // Each pass overwrites the key, so only the last item counts. For keys "miles"
                    // and "vinNo", the result is "vinNo".
                    apiFieldKey = it.apiFieldKey!!
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return apiFieldKey
    }

    // Resets the fields of the current step, then fills them from the edited thread or the opened draft
    private fun addEmptySelectedData() {
        // stepValue is 1-based, so step 1 reads configInfoArray[0]. Only the cells of the current
        // step are reset here.
        configInfoArray[stepValue - 1].sections.forEach { section ->
            val threadDrafts = getThreadDraftList()
            section.cells.forEach { field ->
                field.selectedValue = ""
                field.selectedData = arrayListOf()
                field.recentSelectionCleared = 0

                // Order matters. Every cell is cleared first, then autoselection, then the step-1
                // workstream default, then the edit or draft values, so a later source overwrites
                // an earlier one. A cell with autoselection 1 must have non-null fieldValues, or
                // the !! throws.
                if (field.autoselection == 1 && field.fieldValues!!.size > 0) {
                    field.selectedData = field.fieldValues
                    // recentSelectionCleared ends as 1 only for autoselected cells and as 0 for
                    // every other cell in this step.
                    field.recentSelectionCleared = 1
                }
                if (getStepValue() == 1) {
                    val selectedWorkstream : ArrayList<CommonItemApi> = assignDefaultWorkstream()
                    // On step 1 this default holds only when no edit or draft value is set below.
                    // In edit mode, workstreams is replaced by threadInfo.workstreamInfo.
                    if (field.fieldName.equals("workstreams")) { field.selectedData = selectedWorkstream }
                }
                field.itemValues.forEach {
                    it.selectedValue = ""

                    // Item values are filled only for these three field names. Item values of
                    // every other cell stay "" after the reset above.
                    if (field.fieldName.equals("UsageNumber") || field.fieldName.equals("partInformation") || field.fieldName.equals("specialToolsInformation")){
                        if(!getThreadIdEdit().isNullOrEmpty() && threadInfo != null){
                            if (it.apiFieldKey.equals("miles")) it.selectedValue=threadInfo?.miles
                            if (it.apiFieldKey.equals("partsUsedParts")) it.selectedValue=threadInfo?.partsUsedParts
                            if (it.apiFieldKey.equals("partUserDesc")) it.selectedValue=threadInfo?.partsUsedParts
                            if (it.apiFieldKey.equals("specialToolsPart")) it.selectedValue=threadInfo?.partsUsedParts
                            if (it.apiFieldKey.equals("specialToolsUsed")) it.selectedValue=threadInfo?.specialToolsUsed
                        }
                        else if(!getInitialDraftId().isNullOrEmpty() && threadDrafts != null && threadDrafts.draftId.orEmpty().isNotEmpty()){
                            if (it.apiFieldKey.equals("miles")) it.selectedValue=getValueFromObject(threadDrafts.miles)
                            if (it.apiFieldKey.equals("partsUsedParts")) it.selectedValue=getValueFromObject(threadDrafts.partsUsedParts)
                            if (it.apiFieldKey.equals("partUserDesc")) it.selectedValue=getValueFromObject(threadDrafts.partUserDesc)
                            if (it.apiFieldKey.equals("specialToolsPart")) it.selectedValue=getValueFromObject(threadDrafts.specialToolsPart)
                            if (it.apiFieldKey.equals("specialToolsUsed")) it.selectedValue=getValueFromObject(threadDrafts.specialToolsUsed)
                        }

                    }
                }

                // Edit data wins over draft data: the draft branch below is an else-if, so it runs
                // only when there is no edit thread id or threadInfo is still null.
                if(!getThreadIdEdit().isNullOrEmpty() && threadInfo != null){
                    if (field.fieldName.equals("workstreams"))
                        field.selectedData = threadInfo?.workstreamInfo

                    if (field.fieldName.equals("ThreadCategory"))
                        field.selectedData = threadInfo?.threadCategoryData

                    if (field.fieldName.equals("threadType"))
                        field.selectedValue = threadInfo?.newThreadTypeSelect

                    if (field.fieldName.equals("helpType"))
                        field.selectedValue = threadInfo?.helpType

                    if (field.fieldName.equals("vinNo"))
                        field.selectedValue = threadInfo?.vinNo

                    if (field.fieldName.equals("UsageNumber"))
                        field.selectedValue = threadInfo?.odometer

                    if (field.fieldName.equals("makeItems"))
                        field.selectedData = threadInfo?.genericProductNameData

                    if (field.fieldName.equals("modelItems"))
                        field.selectedData = threadInfo?.modelDataInfo

                    if (field.fieldName.equals("year")){
                        val yearList = ArrayList<CommonItemApi>()
                        // The edited year arrives as a single value, so it is wrapped in a
                        // one-item list with the year as both of the first two arguments. The
                        // draft branch gets a list from getListFromObject instead.
                        yearList.add(CommonItemApi(threadInfo?.year, threadInfo?.year,"", isSelected = 0))
                        field.selectedData =  yearList
                    }

                    if (field.fieldName.equals("additionalInfo"))
                        field.selectedData = threadInfo?.trimValue1

                    if (field.fieldName.equals("additionalInfo1"))
                        field.selectedData = threadInfo?.trimValue2

                    if (field.fieldName.equals("additionalInfo2"))
                        field.selectedData = threadInfo?.trimValue4

                    if (field.fieldName.equals("additionalInfo3"))
                        field.selectedData = threadInfo?.trimValue5

                    if (field.fieldName.equals("additionalInfo4"))
                        field.selectedData = threadInfo?.trimValue6

                    if (field.fieldName.equals("additionalInfo5"))
                        field.selectedValue = threadInfo?.trim3

                    if (field.fieldName.equals("CategoryId"))
                        field.selectedData = threadInfo?.prodappId

                    if (field.fieldName.equals("SubcategoryId"))
                        field.selectedData = threadInfo?.prodcatId

                    if (field.fieldName.equals("productType"))
                        field.selectedData = threadInfo?.prodtypeId

                    if (field.fieldName.equals("regions"))
                        field.selectedData = threadInfo?.regions

                    if (field.fieldName.equals("threadTitle"))
                        field.selectedValue = threadInfo?.threadTitle

                    if (field.fieldName.equals("WorkOrder"))
                        field.selectedValue = threadInfo?.workOrder

                    if (field.fieldName.equals("SystemSelection"))
                        field.selectedData = threadInfo?.systemSelection

                    if (field.fieldName.equals("dtcToggle"))
                        field.selectedValue = threadInfo?.dtcEnabled

                    if (field.fieldName.equals("errorCode"))
                        field.selectedData = DeviceUtil.getCommonItemApiErrorCode(threadInfo?.currentDtc)

                    if (field.fieldName.equals("dtcErrorCode"))
                        field.selectedData = DeviceUtil.getCommonItemApiErrorCode(threadInfo?.historicDtc)

                    if (field.fieldName.equals("content"))
                        field.selectedValue = threadInfo?.content

                    if (field.fieldName.equals("fixcontent"))
                        field.selectedValue = threadInfo?.threadDescFix

                    if (field.fieldName.equals("DifficultyLevel"))
                        field.selectedData = threadInfo?.difficultyLevelData

                    if (field.fieldName.equals("hoursSection"))
                        field.selectedValue = threadInfo?.hoursforFixInfo

                    if (field.fieldName.equals("MinutesSection"))
                        field.selectedValue = threadInfo?.minforFixInfo

                    if (field.fieldName.equals("tags"))
                        field.selectedData = threadInfo?.tags

                    if (field.fieldName.equals("uploadContents")){
                        // Attachments come only from an edited thread. The draft branch sets
                        // neither list, and nothing is set while dynamicThread is null.
                        if (dynamicThread != null) dynamicThread?.attachments = threadInfo?.uploadContents
                        if (dynamicThread != null) dynamicThread?.editAttachments = threadInfo?.uploadContents
                    }

                }else if(!getInitialDraftId().isNullOrEmpty() && threadDrafts != null && threadDrafts.draftId.orEmpty().isNotEmpty()){
                    if (field.fieldName.equals("workstreams"))
                        field.selectedData = getListFromObject(threadDrafts.workstreamInfo)

                    if (field.fieldName.equals("ThreadCategory"))
                        field.selectedData = getListFromObject(threadDrafts.threadCategoryData)

                    if (field.fieldName.equals("threadType"))
                        field.selectedValue = getValueFromObject(threadDrafts.newThreadTypeSelect)

                    if (field.fieldName.equals("helpType"))
                        field.selectedValue = getValueFromObject(threadDrafts.helpType)

                    if (field.fieldName.equals("vinNo"))
                        field.selectedValue = getValueFromObject(threadDrafts.vinNo)

                    if (field.fieldName.equals("UsageNumber"))
                        field.selectedValue = getValueFromObject(threadDrafts.odometer)

                    if (field.fieldName.equals("makeItems"))
                        field.selectedData = getListFromObject(threadDrafts.genericProductNameData)

                    if (field.fieldName.equals("modelItems"))
                        field.selectedData = getListFromObject(threadDrafts.modelDataInfo)

                    if (field.fieldName.equals("year"))
                        field.selectedData = getListFromObject(threadDrafts.year)

                    if (field.fieldName.equals("additionalInfo"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue1)

                    if (field.fieldName.equals("additionalInfo1"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue2)

                    if (field.fieldName.equals("additionalInfo2"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue4)

                    if (field.fieldName.equals("additionalInfo3"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue5)

                    if (field.fieldName.equals("additionalInfo4"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue6)

                    if (field.fieldName.equals("additionalInfo5"))
                        field.selectedValue = getValueFromObject(threadDrafts.trim3)

                    if (field.fieldName.equals("CategoryId"))
                        field.selectedData = getListFromObject(threadDrafts.prodappId)

                    if (field.fieldName.equals("SubcategoryId"))
                        field.selectedData = getListFromObject(threadDrafts.prodcatId)

                    if (field.fieldName.equals("productType"))
                        field.selectedData = getListFromObject(threadDrafts.prodtypeId)

                    if (field.fieldName.equals("regions"))
                        field.selectedData = getListFromObject(threadDrafts.regions)

                    if (field.fieldName.equals("threadTitle"))
                        field.selectedValue = getValueFromObject(threadDrafts.threadTitle)

                    if (field.fieldName.equals("WorkOrder"))
                        field.selectedValue = getValueFromObject(threadDrafts.workOrder)

                    if (field.fieldName.equals("SystemSelection"))
                        field.selectedData = getListFromObject(threadDrafts.systemSelection)

                    if (field.fieldName.equals("dtcToggle"))
                        field.selectedValue = getValueFromObject(threadDrafts.dtcEnabled)

                    if (field.fieldName.equals("errorCode"))
                        field.selectedData = getListFromObject(threadDrafts.currentDtc)

                    if (field.fieldName.equals("dtcErrorCode"))
                        field.selectedData = getListFromObject(threadDrafts.historicDtc)

                    if (field.fieldName.equals("content"))
                        field.selectedValue = getValueFromObject(threadDrafts.content)

                    if (field.fieldName.equals("fixcontent"))
                        field.selectedValue = getValueFromObject(threadDrafts.threadDescFix)

                    if (field.fieldName.equals("DifficultyLevel"))
                        field.selectedData = getListFromObject(threadDrafts.difficultyLevelData)

                    if (field.fieldName.equals("hoursSection"))
                        field.selectedValue = getValueFromObject(threadDrafts.hoursforFixInfo)

                    if (field.fieldName.equals("MinutesSection"))
                        field.selectedValue = getValueFromObject(threadDrafts.minforFixInfo)

                    if (field.fieldName.equals("tags"))
                        field.selectedData = getListFromObject(threadDrafts.tags)
                }
            }
        }
    }

    // Returns the last field name of the JSON array
    private fun getQueryValuesFieldName(relationalFields: String): String {
        var fieldName = ""
        try {
            if (relationalFields.isNotEmpty()) {
                val jArray = JSONArray(relationalFields)
                if (jArray.length() > 0) {
                    var i = 0
                    while (i < jArray.length()) {
                        // Each pass overwrites fieldName, so the result is the last element. For
                        // ["make","model","year"] it is "year". A non-string element is turned
                        // into text with toString.
                        fieldName = jArray.get(i).toString()
                        i++
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // This is "" for an empty string, for "[]", or for text that is not a JSON array.
        return fieldName
    }

    /**
     * Clears every field named in the JSON array without a refresh per field, then refreshes the
     * adapter once with "". An empty array such as "[]" still triggers that refresh. A malformed
     * string throws in the JSONArray constructor, so nothing is cleared and no refresh happens.
     */
    private fun checkRelationalFields(relationalFields: String) {
        try {
            if (relationalFields.isNotEmpty()) {
                val relationalFieldsArray = JSONArray(relationalFields)
                if (relationalFieldsArray.length() > 0) {
                    var i = 0
                    while (i < relationalFieldsArray.length()) {
                        clearFieldValue(relationalFieldsArray.get(i).toString(), false)
                        i++
                    }
                }
                updateAdapter("")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Empties both the text value and the selected list of the named field. When bUpdate is false,
     * the caller must refresh the adapter itself.
     */
    private fun clearFieldValue(mFieldName: String, bUpdate: Boolean) {
        try {
            // Searches every step, not only the current one. Every cell with a matching name is
            // cleared, and when bUpdate is true, each match triggers its own adapter update.
            configInfoArray.forEach { configInfo ->
                configInfo.sections.forEach { section ->
                    section.cells.forEach { field ->
                        if (field.fieldName == mFieldName) {
                            field.selectedValue = ""
                            field.selectedData = arrayListOf()
                            if (bUpdate)
                                updateAdapter(mFieldName)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
