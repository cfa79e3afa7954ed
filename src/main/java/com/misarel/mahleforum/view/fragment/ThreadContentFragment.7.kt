package com.misarel.mahleforum.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.StrictMode
import android.text.Editable
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.content_detail.CommonValue
import com.misarel.mahleforum.model.response.content_detail.DataInfo
import com.misarel.mahleforum.model.response.content_detail.RowDatum
import com.misarel.mahleforum.model.response.content_detail.ThreadDetail
import com.misarel.mahleforum.model.response.replyThread.Post
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.ReplyPostActivity
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.auth.Credentials
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.Detection
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import org.apache.commons.lang3.StringEscapeUtils
import java.io.IOException

class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    private var mContext: Context? = null
    private var replyPostIdReceived = 0
    private var translate: Translate? = null
    private var viewMain: View? = null
    private var userId = ""
    private var mRoleId = ""

    private var threadMain: CommonValue? = CommonValue()
    private var threadDataInfo: DataInfo? = DataInfo()
    private var threadId = ""
    private var threadDetailList: ArrayList<ThreadDetail> = ArrayList()
    private var uploadErrorList: ArrayList<String> = ArrayList()
    private var errorMediaIdList: ArrayList<String> = ArrayList()

    @SuppressLint("NonConstantResourceId")
    private fun showEditPopupMenu(anchorView: View, position: Int, itemId: Int, threadType: Int) {
        val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.MyPopupBlackStyle)
        val popup = PopupMenu(contextThemeWrapper, anchorView)
        popup.inflate(R.menu.menu_thread_item)
        // These anchor fields are cleared on every open and set again only when the
        // language-preference item is picked.
        anchorMenuView = null
        anchorMenuPos = 0
        anchorMenuItemId = 0
        anchorMenuThreadType = 0
        popup.menu.findItem(R.id.menu_thread_item_edit).isVisible = false
        if (mLanguageName.length > 0) {
            popup.menu.findItem(R.id.menu_thread_item_translate)
                .setTitle("${getMContext()?.resources?.getString(R.string.translate_to)} $mLanguageName")
        }
        // threadType 1 is the thread header (title row); 0 is a reply post at index position.
        var rowData: RowDatum = DeviceUtil.getEmptyRowData()
        when (threadType) {
            1 -> {
                rowData = getRowDataByFieldName("threadTitle")
                // A non-empty translation means the item is already translated, so the action
                // becomes "show original".
                if ((rowData.translateStringValue?.length ?: 0) > 0) {
                    popup.menu.findItem(R.id.menu_thread_item_translate)
                        .setTitle(getMContext()?.resources?.getString(R.string.translate_to_original))
                }
            }
            0 -> {
                if (position < threadDetailList.size) {
                    val contentThreadMain = threadDetailList[position].post
                    if ((contentThreadMain?.translateContent?.length ?: 0) > 0) {
                        popup.menu.findItem(R.id.menu_thread_item_translate)
                            .setTitle(getMContext()?.resources?.getString(R.string.translate_to_original))
                    }
                    val mUserId = getUserId()
                    // Edit shows only on the user's own post, and only while the thread's
                    // closeStatus is 0.
                    if (mUserId == contentThreadMain.userId.toString()) {
                        popup.menu.findItem(R.id.menu_thread_item_edit).isVisible =
                            threadMain?.closeStatus == 0
                    }
                }
            }
        }
        // Make the popup show the icons of its items
        try {
            // Reaches into PopupMenu's private "mPopup" helper to force icons on. If the field or
            // method is not there, the exception is printed and the menu still shows, just without
            // icons.
            val mPop = popup.javaClass.declaredFields.firstOrNull { it.name == "mPopup" }
            if (mPop != null) {
                mPop.isAccessible = true
                val menuPopupHelper = mPop[popup]
                val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                val setForceIcons =
                    classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                setForceIcons.invoke(menuPopupHelper, true)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_thread_item_edit -> {
                    isEditIconIcClicked = true
                    replyPostIdReceived = itemId
                    val intent = Intent(getMContext(), ReplyPostActivity::class.java)
                    intent.putExtra("reply_thread_id", threadId)
                    intent.putExtra("reply_post_id", itemId.toString())
                    intent.putExtra("thread_owner_id", threadMain?.owner)
                    startActivity(intent)
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_thread_item_lang_pref -> {
                    anchorMenuView = anchorView
                    anchorMenuPos = position
                    anchorMenuItemId = itemId
                    anchorMenuThreadType = threadType
                    callLanguageScreen()
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_thread_item_translate -> {
                    // With no target language chosen yet, the translate action opens the language
                    // picker instead.
                    if (mLanguageCode.isNotEmpty()) {
                        when (threadType) {
                            1 -> {
                                // rowData was captured when the menu opened. Clearing all three
                                // header fields to "" brings back the original text, because an
                                // empty translateStringValue reads as "not translated".
                                if ((rowData.translateStringValue?.length ?: 0) > 0) {
                                    updateRowDataByFieldName("threadTitle", "")
                                    updateRowDataByFieldName("content", "")
                                    updateRowDataByFieldName("fixcontent", "")
                                    updateAdapter(true)
                                } else {
                                    getTranslateService(
                                        position,
                                        itemId,
                                        rowData.stringValue!!,
                                        threadType
                                    )
                                }
                                return@setOnMenuItemClickListener true
                            }
                            else -> {
                                if (position < threadDetailList.size) {
                                    val contentThreadMain: Post? =
                                        threadDetailList[position].post
                                    if ((contentThreadMain?.translateContent?.length ?: 0) > 0) {
                                        contentThreadMain?.translateContent = ""
                                        updateAdapter(true)
                                    } else {
                                        getTranslateService(
                                            position,
                                            itemId,
                                            contentThreadMain?.content!!,
                                            threadType
                                        )
                                    }
                                }
                                return@setOnMenuItemClickListener true
                            }
                        }
                    } else {
                        callLanguageScreen()
                        return@setOnMenuItemClickListener true
                    }
                }
            }
            false
        }
        popup.show()
    }

    private fun callLanguageScreen() {
        try {
            val fragment = DialogLanguageFragment.newInstance(
                2, ""
            ) as BottomSheetDialogFragment
            // A failure to show the picker is logged only; nothing is shown to the user.
            fragment.show(requireFragmentManager(), fragment.tag)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("ForumApp", "callLanguageScreen Exception $ex")
        }
    }

    /**
     * If several rows share the field name, the last one wins. If there is no match or the walk
     * throws, the empty row from DeviceUtil is returned.
     */
    private fun getRowDataByFieldName(mFieldName: String): RowDatum {
        var rowData: RowDatum = DeviceUtil.getEmptyRowData()
        try {
            if (threadDataInfo?.sections != null) {
                for (section in threadDataInfo?.sections!!) {
                    for (rowDatum in section?.rowData!!) {
                        if (rowDatum.fieldName == mFieldName) {
                            rowData = rowDatum
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return rowData
    }

    /**
     * Returns the first description's content of the last matching row, or "" when nothing matches
     * or the list is empty.
     */
    private fun getDescriptionByFieldName(mFieldName: String): String {
        var finalText = ""
        try {
            if (threadDataInfo?.sections != null) {
                for (section in threadDataInfo?.sections!!) {
                    for (rowDatum in section?.rowData!!) {
                        if (rowDatum.fieldName == mFieldName) {
                            for ((position, description) in rowDatum.descriptions.withIndex()) {
                                if (position == 0)
                                    finalText = description.content
                            }
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return finalText
    }

    /**
     * Sets the translation on every row with this field name. Passing "" clears it.
     */
    private fun updateRowDataByFieldName(mFieldName: String, mTranslateContent: String) {
        try {
            if (threadDataInfo?.sections != null) {
                for (section in threadDataInfo?.sections!!) {
                    for (rowDatum in section?.rowData!!) {
                        if (rowDatum.fieldName == mFieldName) {
                            rowDatum.translateStringValue = mTranslateContent
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun getTranslateService(
        position: Int, itemId: Int, mContent: String, threadType: Int
    ) {
        try {
            MahleApplication.showProgress(mContext)
            // The detect and translate calls below run on this same thread, so the thread policy
            // is relaxed to allow the network and disk access they need.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
            // Credentials are read from the raw resource and a new Translate service is built on
            // every call. Only IOException is caught here.
            resources.openRawResource(R.raw.credentials).use { `is` ->
                val credentials: GoogleCredentials = GoogleCredentials.fromStream(`is`)
                val myCredentials: Credentials? = credentials
                translate = TranslateOptions.newBuilder().setCredentials(myCredentials).build()
                    .service
                // Escaped sequences in the stored text, such as a backslash followed by "n", are
                // turned back into real characters before detection and translation.
                translate(position, itemId, StringEscapeUtils.unescapeJava(mContent), threadType)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            Log.e("ForumApp", "getTranslateService IOException $ex")
        }
    }

    private var mLanguageCode = ""
    private var mLanguageName = ""

    private fun translate(position: Int, itemId: Int, mContent: String, threadType: Int) {
        try {
            var mContentX = mContent
            when (threadType) {
                1 -> {
                    val mContentList = ArrayList<String>()
                    mContentList.add(mContentX)
                    var mContentCategoryDescription: String = getDescriptionByFieldName("content")
                    mContentList.add(mContentCategoryDescription)
                    var mContentCategoryFixcontent = ""
                    if (threadMain?.threadType.equals("share", ignoreCase = true)) {
                        mContentCategoryFixcontent = getDescriptionByFieldName("fixcontent")
                        mContentList.add(mContentCategoryFixcontent)
                    }
                    // Title, description and, only for "share" threads, fixcontent go out in one
                    // batch. Each detection index matches that list order, so index 2 exists only
                    // for share threads, and fixcontent otherwise stays "".
                    val detections: MutableList<Detection> = translate!!.detect(mContentList)
                    var detectionLangCode = ""
                    if (detections.isNotEmpty()) {
                        detectionLangCode = detections[0].language
                        mContentX = checkTranslatedText(detectionLangCode, mContentX)
                    }
                    if (detections.size > 1) {
                        detectionLangCode = detections[1].language
                        mContentCategoryDescription =
                            checkTranslatedText(detectionLangCode, mContentCategoryDescription)
                    }
                    if (detections.size > 2) {
                        detectionLangCode = detections[2].language
                        mContentCategoryFixcontent =
                            checkTranslatedText(detectionLangCode, mContentCategoryFixcontent)
                    }
                    // The translated header values are written only when the list holds at least
                    // one row. Row 0 is then replaced by a fresh header item (type 1) so the
                    // adapter rebinds it.
                    if (threadDetailList.size > 0) {
                        updateRowDataByFieldName("threadTitle", mContentX)
                        updateRowDataByFieldName("content", mContentCategoryDescription)
                        updateRowDataByFieldName("fixcontent", mContentCategoryFixcontent)
                        threadDetailList[0] = ThreadDetail(1, threadDataInfo, Post())
                    }
                }
                else -> {
                    val detection: Detection = translate!!.detect(mContentX)
                    val detectionLangCode = detection.language
                    mContentX = checkTranslatedText(detectionLangCode, mContentX)
                    // position is read here without a bounds check, so callers pass one already
                    // checked against threadDetailList.
                    val mContentThreadMain: Post = threadDetailList[position].post
                    mContentThreadMain.translateContent = mContentX
                    threadDetailList[position] = ThreadDetail(0, DataInfo(), mContentThreadMain)
                }
            }
            updateAdapter(true)
            MahleApplication.closeProgress()
        } catch (ex: IOException) {
            ex.printStackTrace()
            Log.e("ForumApp", "translate IOException $ex")
        }
    }

    /**
     * Strips any region part of the detected code before comparing, so "pt-BR" is handled as "pt".
     * If anything here throws, the untouched input comes back, never a partial result.
     */
    private fun checkTranslatedText(detectionLangCodeTemp: String, mContent: String): String {
        var detectionLangCodeMutable = detectionLangCodeTemp
        var mContentMutable = mContent
        try {
            if (detectionLangCodeMutable.contains("-")) {
                val mLanguageSplitList = detectionLangCodeMutable.split("-")
                if (mLanguageSplitList.isNotEmpty()) {
                    detectionLangCodeMutable = mLanguageSplitList[0]
                }
            }
            // An "EN" detection or a match with the chosen language takes a single pass with
            // source "EN" and target mLanguageCode. Any other code takes two passes: first with
            // source "EN" and target the detected code, then from the detected code to
            // mLanguageCode.
            mContentMutable =
                if (detectionLangCodeMutable.equals(
                        "EN", ignoreCase = true
                    ) || detectionLangCodeMutable
                        .equals(mLanguageCode, ignoreCase = true)
                ) {
                    getTranslatedText("EN", mLanguageCode, mContentMutable)
                } else {
                    var englishText: String =
                        getTranslatedText("EN", detectionLangCodeMutable, mContentMutable)
                    englishText = getTranslatedText(detectionLangCodeMutable, mLanguageCode, englishText)
                    englishText
                }
        } catch (ex: Exception) {
            Log.e("PartsForum", "checkTranslatedText Exception $ex")
            ex.printStackTrace()
        }
        return mContentMutable
    }

    private fun getTranslatedText(
        sourceLang: String, targetLang: String, mContent: String
    ): String {
        var text = mContent
        try {
            // Uses the "base" model with an explicit source language. On any failure the input
            // text comes back unchanged.
            val translation =
                translate!!.translate(
                    text,
                    Translate.TranslateOption.targetLanguage(targetLang),
                    Translate.TranslateOption.sourceLanguage(sourceLang),
                    Translate.TranslateOption.model("base")
                )
            text = translation.translatedText
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            Log.e("PartsForum", "getTranslatedText Exception $ex")
        }
        return text
    }

    private fun replyPostMethod() {
        // The error lists start fresh on each reply attempt.
        uploadErrorList = ArrayList()
        errorMediaIdList = ArrayList()
        val mMessage: Editable? =
            viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text
        if (mMessage.toString().isEmpty()) {
            Toast.makeText(mContext, "Please enter a Reply to Post", Toast.LENGTH_SHORT).show()
        } else if (userId == threadMain?.userId) {
            threadOwnerPopup(arrayListOf(), bDirectReply = false, bAdmin = false)
        } else if (mRoleId == "3") {
            threadOwnerPopup(arrayListOf(), bDirectReply = false, bAdmin = true)
        } else {
            threadConsumerPopup(arrayListOf(), bDirectReply = false)
        }
    }
}
