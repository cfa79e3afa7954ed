package com.misarel.mahleforum.view.activity

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.new_thread.AccountConfigV3Response
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.DynamicThread
import com.misarel.mahleforum.model.response.new_thread.ItemValue
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.model.response.new_thread.Section
import com.misarel.mahleforum.model.response.new_thread.ThreadInfo
import com.misarel.mahleforum.presenter.NewThreadPresenter
import com.misarel.mahleforum.presenter.listener.AccountConfigListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class NewThreadActivity : BaseThreeStepActivity(), DynamicSectionAdapter.DynamicSectionListener, DialogApiFragmentNew.DialogActivityListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks {
    private var OFFSET = 0
    private var configInfoObj: ConfigInfo? = null
    lateinit var domainId: String
    private var mContext: Context? = null
    lateinit var sectionAdapter: DynamicSectionAdapter
    private var threadInfo: ThreadInfo? = null
    lateinit var userId: String
    private var stepValue = 0
    private var LIMIT = 0
    private var dynamicThread: DynamicThread? = null

    // one configuration per step of the three-step flow
    private val configInfoArray: Array<ConfigInfo> = Array(3) { ConfigInfo() }
    private var sectionList: List<Section> = emptyList()
    private var threadIdEdit = ""

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            // Watches the first child of the content frame. If the layout has no child, the
            // exception is logged and no listener is added.
            val parentView = (this.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private var alreadyOpen = false

                // reports only changes of the keyboard state
                override fun onGlobalLayout() {
                    // Missing insets count as keyboard hidden.
                    val isShown = ViewCompat.getRootWindowInsets(parentView)
                            ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                    // alreadyOpen starts false, so an initial layout with the keyboard hidden
                    // reports nothing. Only transitions reach the listener.
                    if (isShown == alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            })
        } catch (ex: Exception) {
            Log.e("Collabtic", "setKeyboardVisibilityListener Exception $ex")
        }

    }

    private fun getAccountConfigUpdatedV3() {
        val mNewThreadPresenter = NewThreadPresenter(mApiServiceInterface, object : AccountConfigListener {
            override fun success(accountConfigV3Response: AccountConfigV3Response?) {
                Log.d("Collabtic", "getAccountConfigUpdatedV3 success ")
                MahleApplication.closeProgress()

                if (null != accountConfigV3Response) {
                    val mStatus = accountConfigV3Response.status
                    // The status is compared ignoring case. Any other status leaves the screen
                    // unchanged once the progress indicator is closed.
                    if (mStatus.equals("Success", ignoreCase = true)) {
                        Log.d("Collabtic", "getAccountConfigUpdatedV3 mStatus $mStatus")
                        // An empty threadInfo list keeps the previously stored threadInfo.
                        if (accountConfigV3Response.threadInfo.size > 0) {
                            threadInfo = accountConfigV3Response.threadInfo[0]
                        }
                        updateViews(accountConfigV3Response.configInfo)
                        updateBottomViews()
                    }
                }
            }

            override fun failure(throwable: Throwable) {
                Log.e("Collabtic", "getAccountConfigUpdatedV3 failure ")
                MahleApplication.closeProgress()
            }
        })

        MahleApplication.showProgress(mContext)
        if (MahleApplication.isNetworkConnected(mContext)) {
            var sCategoryId = "2"
            var sType = "thread"

            var sMakeId = ""
            var sModelId = ""
            // Steps 2 and 3 send the category and type picked in step 1. Step 3 also sends the
            // make and model from step 2. Step 1, or an empty answer, falls back to "2" and
            // "thread".
            if (stepValue > 1) {
                val sectionListTemp1 = configInfoArray[0].sections
                val mCategoryValue = getDataType1(sectionListTemp1, "ThreadCategory")
                if (mCategoryValue.isNotEmpty()) {
                    sCategoryId = mCategoryValue
                }
                val sectionListTemp2 = configInfoArray[0].sections
                val mTypeValue = getDataType1(sectionListTemp2, "threadType")
                if (mTypeValue.isNotEmpty()) {
                    sType = mTypeValue
                }
                if (stepValue == 3) {
                    val sectionListTemp3 = configInfoArray[1].sections
                    sMakeId = getDataType2(sectionListTemp3, "makeItems")
                    val sectionListTemp4 = configInfoArray[1].sections
                    sModelId = getDataType2(sectionListTemp4, "modelItems")
                }
            }

            mNewThreadPresenter.getAccountConfigUpdatedV3(userId,
                    domainId,
                    OFFSET,
                    LIMIT,
                    stepValue,
                    sCategoryId,
                    sType,
                    sMakeId,
                    sModelId,
                    threadIdEdit,
                    1,
                    1)
        }
    }

    private fun updateViews(configInfoNew: ConfigInfo) {
        configInfoObj = configInfoNew
        var configInfoOld: ConfigInfo? = null
        // reuse the values entered when this step was loaded before
        var bUpdateOldData = false
        // stepValue must be 1 to 3 here, because it indexes the three slots directly. A slot with
        // sections means this step was loaded before.
        if (configInfoArray[stepValue - 1].sections != null && configInfoArray[stepValue - 1].sections.size > 0) {
            configInfoOld = configInfoArray[stepValue - 1]
            bUpdateOldData = true
        }
        Log.d("Collabtic", "updateViews stepValue $stepValue bUpdateOldData $bUpdateOldData")
        // The old config is captured above before its slot is overwritten. Reversing the order
        // would make copyOldData copy the new config onto itself.
        if (stepValue == 1) {
            configInfoArray[0] = configInfoNew
        } else if (stepValue == 2) {
            configInfoArray[1] = configInfoNew
        } else if (stepValue == 3) {
            configInfoArray[2] = configInfoNew
        }

        if (bUpdateOldData) {
            // Answers are matched by fieldName, so fields that the new config no longer has are
            // dropped. New fields come up empty.
            copyOldData(configInfoOld)
        } else {
            this.addEmptySelectedData()
        }
        initCommonViews(mContext, stepValue, configInfoNew.topbar!!)
        val mLayoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.new_thread_rv).layoutManager = mLayoutManager
        sectionList = configInfoArray[stepValue - 1].sections
        // The adapter receives all three step configs, not just the current sections.
        sectionAdapter = DynamicSectionAdapter(mContext!!, sectionList, dynamicThread, configInfoArray)
        findViewById<RecyclerView>(R.id.new_thread_rv).adapter = sectionAdapter
        sectionAdapter.setDynamicSectionListener(this)
        sectionAdapter.notifyDataSetChanged()
    }

    private fun updateAdapter(mFieldName: String) {
        try {
            // Before updateViews runs, sectionAdapter is uninitialised and reading it throws. That
            // exception, and one from a null dynamicThread, is caught below, so the list is simply
            // not refreshed.
            if (null != sectionAdapter) {
                sectionAdapter.updateDynamicThread(dynamicThread!!, true, mFieldName)
                sectionAdapter.notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun displayToast(mAlertMessage: String) {
        try {
            // An empty message falls back to a generic connectivity text.
            val msg = if (mAlertMessage.isNotEmpty()) mAlertMessage else "Server not responding, please check your Internet connection."
            val toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun ifPropertyPresent(properties: Set<String>, propertyName: String): Boolean {
        return properties.contains(propertyName)
    }

    private fun getAllFields(type: Class<*>): Set<String> {
        val properties = HashSet<String>()
        return properties
    }

    private fun updateDataValue(position: Int, mValue: String, mFieldName: String, bUpdate: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mCell.selectedValue = mValue
                    // Marks the cell as touched. copyOldData carries this flag over when the step
                    // is rebuilt.
                    mCell.recentSelectionCleared = 1
                    if (bUpdate) {
                        updateAdapter(mFieldName)
                    }
                }
            }
        }
        // The edited list is written back into this step's slot, so reloading the step or building
        // later requests sees the change.
        configInfoArray[stepValue - 1].sections = sectionList
    }

    private fun updateDataTypeList1(itemList: ArrayList<CommonItemApi>, mFieldName: String, bUpdate: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mCell.selectedData = itemList
                    mCell.recentSelectionCleared = 1
                    if (bUpdate) {
                        updateAdapter(mFieldName)
                    }
                }
            }
        }
        configInfoArray[stepValue - 1].sections = sectionList
    }

    private fun updateDataTypeList2(commonThreadDataList: List<CommonItemApi>, mFieldName: String, bUpdate: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mCell.selectedData = commonThreadDataList
                    mCell.recentSelectionCleared = 1
                    if (bUpdate) {
                        updateAdapter(mFieldName)
                    }
                }
            }
        }
        configInfoArray[stepValue - 1].sections = sectionList
    }

    private fun updateDataTypeList3(itemList: List<CommonItemApi>, mFieldName: String, bUpdate: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mCell.selectedData = itemList
                    mCell.recentSelectionCleared = 1
                    if (bUpdate) {
                        updateAdapter(mFieldName)
                    }
                }
            }
        }
        configInfoArray[stepValue - 1].sections = sectionList
    }

    private fun updateItemSelectedValue(position: Int, mValue: String, mFieldName: String, apiFieldKey: String?, bUpdate: Boolean, checkedValue: Boolean, checkBooleanValue: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    for (mItemValue in mCell.itemValues) {
                        if (mItemValue.apiFieldKey == apiFieldKey) {
                            // With checkBooleanValue set, mValue is ignored. The value comes from
                            // enumValue instead: index 0 when checked, index 1 when unchecked, and
                            // "" when that index is missing. For example, with two entries an
                            // unchecked box stores the second one, and with one entry it stores
                            // "".
                            if (checkBooleanValue) {
                                // first enum value when checked, second one when unchecked
                                val mValueTemp: String = if (mItemValue.enumValue.size > 0) {
                                    if (checkedValue) {
                                        mItemValue.enumValue[0]
                                    } else {
                                        if (mItemValue.enumValue.size > 1) {
                                            mItemValue.enumValue[1]
                                        } else {
                                            ""
                                        }
                                    }
                                } else {
                                    ""
                                }
                                mItemValue.selectedValue = mValueTemp
                            } else {
                                mItemValue.selectedValue = mValue
                            }
                            // The adapter is refreshed once per matching item, so duplicates
                            // trigger repeated refreshes.
                            if (bUpdate) {
                                updateAdapter(mFieldName)
                            }
                        }
                    }
                }
            }
        }
        configInfoArray[stepValue - 1].sections = sectionList
    }

    private fun getDataType1(sectionListTemp: List<Section>, mFieldName: String): String {
        var mValue = ""
        for (mSection in sectionListTemp) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    // When several cells share the field name, the last one wins. No match returns
                    // "".
                    mValue = mCell.selectedValue
                }
            }
        }
        return mValue
    }

    private fun getDataType2(sectionListTemp: List<Section>, mFieldName: String): String {
        var mValue = ""
        for (mSection in sectionListTemp) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    // A matching cell with nothing selected leaves the previous match's value in
                    // place, so the result can come from an earlier cell.
                    if (mCell.selectedData.size > 0) {
                        val apiValueType = mCell.apiValueType
                        // An apiValueType of 1 sends the item's name. Null or any other value
                        // sends its id. Only the first selected item is used.
                        if (apiValueType == null || apiValueType != 1) {
                            mValue = mCell.selectedData[0].id
                        } else {
                            mValue = mCell.selectedData[0].name
                        }
                    }
                }
            }
        }
        return mValue
    }

    private fun getDataType2List(sectionListTemp: List<Section>, mFieldName: String): List<CommonItemApi> {
        var mValue: List<CommonItemApi> = ArrayList()
        for (mSection in sectionListTemp) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    // The last non-empty selection wins. If nothing is selected, a fresh empty
                    // list is returned.
                    if (mCell.selectedData.size > 0) {
                        mValue = mCell.selectedData
                    }
                }
            }
        }
        return mValue
    }

    private fun copyOldData(configInfoOld: ConfigInfo?) {
        var sectionIndex = 0
        Log.d("Collabtic", "copyOldData ")
        for (mSection in configInfoArray[stepValue - 1].sections) {
            sectionIndex++
            var mCellIndex = 0
            for (mCell in mSection.cells) {
                mCellIndex++

                val mNameObject = getOldNameObject(configInfoOld!!, mCell.fieldName)
                mCell.selectedValue = mNameObject.selectedValue
                mCell.selectedData = mNameObject.selectedData
                mCell.recentSelectionCleared = mNameObject.recentSelectionCleared

                for (mItemValue in mCell.itemValues) {
                    // Item values with a null or empty apiFieldKey keep whatever the new config
                    // supplied.
                    if (mItemValue.apiFieldKey != null) {
                        if (mItemValue.apiFieldKey.isNotEmpty()) {
                            val itemObject = getOldItemValueObject(configInfoOld,
                                    mCell.fieldName,
                                    mItemValue.apiFieldKey)
                            mItemValue.selectedValue = itemObject.selectedValue
                        }
                    }
                }
            }
        }
    }

    private fun getOldNameObject(configInfoOld: ConfigInfo, fieldName: String?): Name {
        val mNameObject = DeviceUtil.getEmptyName()
        var bFound = false
        var sectionIndex = 0

        for (mSection in configInfoOld.sections) {
            sectionIndex++
            var mCellIndex = 0
            for (mCell in mSection.cells) {
                mCellIndex++
                if (mCell.fieldName == fieldName) {
                    mNameObject.selectedValue = mCell.selectedValue
                    mNameObject.selectedData = mCell.selectedData
                    mNameObject.recentSelectionCleared = mCell.recentSelectionCleared
                    bFound = true
                }
            }
        }
        // An unmatched field comes back blank with recentSelectionCleared 0. When several cells
        // match, the last match wins.
        if (!bFound) {
            mNameObject.selectedValue = ""
            mNameObject.selectedData = ArrayList()
            mNameObject.recentSelectionCleared = 0
        }
        return mNameObject
    }

    private fun getOldItemValueObject(configInfoOld: ConfigInfo, fieldName: String?, apiFieldKey: String): ItemValue {
        val mNameObject = DeviceUtil.getEmptyItemValue()
        var bFound = false

        for (mSection in configInfoOld.sections) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == fieldName) {
                    for (mItemValue in mCell.itemValues) {
                        if (mItemValue.apiFieldKey == apiFieldKey) {
                            bFound = true
                            mNameObject.selectedValue = mItemValue.selectedValue
                        }
                    }
                }
            }
            // Once a match is found in any section, this reset no longer applies. A key that is
            // never found yields "".
            if (!bFound) {
                mNameObject.selectedValue = ""
            }
        }
        return mNameObject
    }


}
