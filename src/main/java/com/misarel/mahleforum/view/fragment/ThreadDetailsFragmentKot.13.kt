package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.thread_detail.Post
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetail
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import java.io.IOException
import java.util.ArrayList
import org.apache.commons.lang3.StringEscapeUtils

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    private var mContext: Context? = null
    private var viewMain: View? = null

    private var userId: String = ""
    private var mRoleId: String = ""
    private var mLanguageCode: String = ""
    private var threadMain: Thread? = Thread()
    internal var threadDetailList: ArrayList<ThreadDetail> = ArrayList<ThreadDetail>()

    private var translate: Translate? = null

    private var anchorMenuView: View? = null
    private var anchorMenuPos: Int = 0
    private var anchorMenuItemId: Int = 0
    private var anchorMenuThreadType: Int = 0

    private var dialogOwner: BottomSheetDialog? = null

    private var uploadErrorList: ArrayList<String>? = ArrayList()
    private var errorMediaIdList: ArrayList<String>? = ArrayList()

    /**
     * Acts as a toggle: an item that already shows a translation is reverted to its original text,
     * otherwise it is translated. With no language chosen yet, the language picker opens instead.
     */
    private fun translateData(position: Int, itemId: Int, threadType: Int) {
        if (mLanguageCode.isNotEmpty()) {
            // Types 0, 4 and 5 are handled as entries of threadDetailList at the given position.
            // Types 1, 2 and 3 are handled through threadMain.
            when (threadType) {
                0,
                4,
                5,
                -> {
                    if (position < this.threadDetailList.size) {
                        val contentTemp: String? = this.threadDetailList.get(position).post?.translateContent
                        if (!contentTemp.isNullOrEmpty() && contentTemp.isNotEmpty()) {
                            this.threadDetailList.get(position).post?.translateContent = ""
                            updateAdapter(true, "")
                        } else {
                            val mContent = this.threadDetailList.get(position).post?.content
                            getTranslateService(position, itemId, mContent!!, threadType)
                        }
                    }
                }

                1,
                2,
                3,
                -> {
                    // Only translateContent decides whether the header counts as translated. All
                    // four translated fields are cleared together, so the header never shows a
                    // partial translation.
                    if (this.threadMain?.translateContent != null && this.threadMain?.translateContent!!.isNotEmpty()) {
                        this.threadMain?.translateTitle = ""
                        this.threadMain?.translateContent = ""
                        this.threadMain?.translateCustomerVoice = ""
                        this.threadMain?.translateActionTaken = ""
                        updateAdapter(true, "")
                    } else {
                        val mContent = this.threadMain?.content
                        getTranslateService(position, itemId, mContent!!, threadType)
                    }
                }
            }
        } else {
            callLanguageScreen()
        }
    }

    /**
     * Drops any translation currently shown for the item before the picker opens.
     */
    private fun translateLanguageScreen(anchorView: View, position: Int, itemId: Int, threadType: Int) {
        when (threadType) {
            0,
            4,
            5,
            -> {
                if (position < this.threadDetailList.size) {
                    val contentTemp: String? = this.threadDetailList.get(position).post?.translateContent
                    if (!contentTemp.isNullOrEmpty() && contentTemp.isNotEmpty()) {
                        this.threadDetailList.get(position).post?.translateContent = ""
                    }
                }
            }

            1,
            2,
            3,
            -> {
                this.threadMain?.translateTitle = ""
                this.threadMain?.translateContent = ""
                this.threadMain?.translateCustomerVoice = ""
                this.threadMain?.translateActionTaken = ""
            }
        }

        // The picker call carries none of these values, so the anchor and item are kept in fields.
        this.anchorMenuView = anchorView
        this.anchorMenuPos = position
        this.anchorMenuItemId = itemId
        this.anchorMenuThreadType = threadType
        callLanguageScreen()
    }

    private fun callLanguageScreen() {
        try {
            // requireFragmentManager throws when the fragment is detached. The catch below absorbs
            // that, and no dialog is shown.
            val dialog: BottomSheetDialogFragment = DialogLanguageFragment.Companion.newInstance(2, "")
            dialog.show(requireFragmentManager(), dialog.tag)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "callLanguageScreen Exception " + e)
        }
    }

    private fun getTranslateService(position: Int, itemId: Int, mContent: String, threadType: Int) {
        try {
            MahleApplication.showProgress(mContext)

            // The translation calls below block on the network from the calling thread
            val policy: StrictMode.ThreadPolicy? = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            // The credentials and the Translate client are rebuilt on every request. use closes
            // the raw resource stream even if building fails.
            resources.openRawResource(R.raw.credentials).use { myInput ->
                val credentials: GoogleCredentials? = GoogleCredentials.fromStream(myInput)
                this.translate = TranslateOptions.newBuilder().setCredentials(
                    credentials,
                ).build().service

                val contentTemp = StringEscapeUtils.unescapeJava(mContent)
                translate(position, itemId, contentTemp, threadType)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("Mahle", "getTranslateService IOException " + e)
        }
    }

    private fun translate(position: Int, itemId: Int, mContent: String, threadType: Int) {
        var mContent = mContent
        try {
            when (threadType) {
                0,
                4,
                5,
                -> {
                    // Detection and translation are separate network calls, so one post costs at
                    // least two round trips.
                    val detection = translate!!.detect(mContent)
                    var detectionLangCodeTemp = detection.language

                    val translatedTextTemp = checkTranslatedText(detectionLangCodeTemp, mContent)

                    val threadDetailTemp = this.threadDetailList.get(position).post
                    threadDetailTemp.translateContent = translatedTextTemp
                    // The entry is rebuilt with type 0 and an empty Thread. Only the post and its
                    // new translation carry over.
                    this.threadDetailList.set(position, ThreadDetail(0, Thread(), threadDetailTemp))
                }

                1,
                2,
                3,
                -> {
                    // The order here fixes how detections are read back: index 0 is the title, 1
                    // the content, 2 the customer voice and 3 the action taken.
                    val iTextList = ArrayList<String?>()

                    var mTitle = StringEscapeUtils.unescapeJava(this.threadMain?.threadTitle!!)

                    var mComment = StringEscapeUtils.unescapeJava(this.threadMain?.customerVoice!!)
                    var mResolution = StringEscapeUtils.unescapeJava(this.threadMain?.actionTaken!!)

                    iTextList.add(mTitle)
                    iTextList.add(mContent)
                    iTextList.add(mComment)
                    iTextList.add(mResolution)

                    val translationList = translate!!.detect(iTextList)
                    var detectionLangCode: String

                    // Each size check keeps a shorter detection result from throwing. A field
                    // without a detection keeps its untranslated text.
                    if (translationList.size > 0) {
                        detectionLangCode = translationList.get(0).language
                        mTitle = checkTranslatedText(detectionLangCode, mTitle)
                    }

                    if (translationList.size > 1) {
                        detectionLangCode = translationList.get(1).language
                        mContent = checkTranslatedText(detectionLangCode, mContent)
                    }

                    if (translationList.size > 2) {
                        detectionLangCode = translationList.get(2).language
                        mComment = checkTranslatedText(detectionLangCode, mComment)
                    }

                    if (translationList.size > 3) {
                        detectionLangCode = translationList.get(3).language
                        mResolution = checkTranslatedText(detectionLangCode, mResolution)
                    }

                    // The header is written into index 0 as type 1, so an empty list is left
                    // untouched.
                    if (this.threadDetailList.size > 0) {
                        Log.d("Mahle",
                            "translate translatedTitleText " + mTitle + " translatedContentText " + mContent + " ",)

                        this.threadMain?.translateTitle = mTitle
                        this.threadMain?.translateContent = mContent
                        this.threadMain?.translateCustomerVoice = mComment
                        this.threadMain?.translateActionTaken = mResolution
                        this.threadDetailList.set(0, ThreadDetail(1, threadMain, Post()))
                    }
                }
            }

            // The flag passed to updateAdapter is true only for the header types 1, 2 and 3.
            updateAdapter(threadType == 1 || threadType == 2 || threadType == 3, "")
            MahleApplication.closeProgress()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "translate Exception " + e)
        }
    }

    /**
     * Returns the text unchanged if anything fails, so the caller falls back to the original.
     */
    private fun checkTranslatedText(mDetectionLangCode: String, mContent: String): String {
        var mDetectionLangCode = mDetectionLangCode
        var mContent = mContent
        try {
            // Regional codes such as "zh-CN" are reduced to their language part
            if (mDetectionLangCode.contains("-")) {
                val langCodeTemp = mDetectionLangCode.split("-")
                if (langCodeTemp.isNotEmpty()) {
                    mDetectionLangCode = langCodeTemp[0]
                }
            }

            // A language that is neither EN nor the user's goes through two translate calls.
            // Otherwise a single call is made with the source fixed to EN.
            if (!mDetectionLangCode.equals("EN",
                    ignoreCase = true) && !mDetectionLangCode.equals(mLanguageCode, ignoreCase = true,)
            ) {
                var translatedTextTemp = getTranslatedText("EN", mDetectionLangCode, mContent)
                mContent = getTranslatedText(mDetectionLangCode, mLanguageCode, translatedTextTemp,)
            } else {
                mContent = getTranslatedText("EN", mLanguageCode, mContent)
            }
        } catch (e: Exception) {
            Log.e("Mahle", "checkTranslatedText Exception " + e)
            e.printStackTrace()
        }
        return mContent
    }

    /**
     * Any failure, including a null client, returns mContent unchanged instead of propagating.
     */
    private fun getTranslatedText(mSourceLangCode: String, mTargetLangCode: String, mContent: String): String {
        var mContent = mContent
        try {
            mContent = translate!!.translate(
                mContent,
                Translate.TranslateOption.targetLanguage(mTargetLangCode),
                Translate.TranslateOption.sourceLanguage(mSourceLangCode),
                Translate.TranslateOption.model("base"),
            ).translatedText
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "getTranslatedText Exception " + e)
        }
        return mContent
    }

    private fun replyPostMethod() {
        // Fresh lists for every reply attempt, so errors from an earlier post do not carry over.
        uploadErrorList = ArrayList<String>()
        errorMediaIdList = ArrayList<String>()

        var mContent = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text
        if (mContent.toString().isEmpty()) {
            Toast.makeText(mContext, "Please enter a Reply to Post", Toast.LENGTH_SHORT).show()
        } else if (userId == threadMain?.userId || mRoleId == "3" || threadMain?.ownerAccess == 1) {
            // Only role "3" sees the propose-fix option in the owner dialog.
            val bAdminMode = mRoleId == "3"
            threadOwnerPopup(ArrayList<Addfiles>(), false, bAdminMode)
        } else {
            threadConsumerPopup(ArrayList<Addfiles>(), false)
        }
    }

    fun threadOwnerPopup(list: ArrayList<Addfiles>, bDirectReply: Boolean, bAdmin: Boolean) {
        try {
            // A null mContext throws here and lands in the catch, so no dialog appears.
            this.dialogOwner = BottomSheetDialog(this.mContext!!, R.style.BottomSheetDialogTheme,)

            val viewLocation = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_owner_fix, null)

            this.dialogOwner!!.setContentView(viewLocation)
            // The dialog is shown before its views are looked up. A failed lookup leaves it open
            // without listeners.
            this.dialogOwner!!.show()

            val tvReply: MyTextView_Roboto_Medium = viewLocation.findViewById(R.id.dialog_owner_fix_tv_reply)
            val tvProposeFix: MyTextView_Roboto_Medium = viewLocation.findViewById(R.id.dialog_owner_fix_tv_proposed_fix)
            val tvConfirmFix: MyTextView_Roboto_Medium = viewLocation.findViewById(R.id.dialog_owner_fix_tv_confirm_fix)
            val tvPossibleFix: MyTextView_Roboto_Medium = viewLocation.findViewById(R.id.dialog_owner_fix_tv_possible_fix)
            val lineView: View = viewLocation.findViewById(R.id.dialog_owner_fix_view_line2)
            // The divider is hidden along with the option so the layout leaves no gap.
            if (!bAdmin) {
                tvProposeFix.visibility = View.GONE
                lineView.visibility = View.GONE
            }

            // Every option passes the same list and bDirectReply. They differ only in the post
            // type and the status constant.
            tvReply.setOnClickListener { v ->
                val message = "Reply"
                createPost(v, message, Constants.THREAD_REPLY, 0, list, bDirectReply)
            }
            tvProposeFix.setOnClickListener { v ->
                val message = "Proposed Fix"
                createPost(v,
                    message,
                    Constants.THREAD_PROPOSE_FIX,
                    Constants.THREAD_STATUS_PROPOSED_FIX,
                    list,
                    bDirectReply)
            }
            tvPossibleFix.setOnClickListener { v ->
                val message = "Possible Fix"
                createPost(v,
                    message,
                    Constants.THREAD_POSSIBLE_FIX,
                    Constants.THREAD_STATUS_POSSIBLE_FIX,
                    list,
                    bDirectReply)
            }
            tvConfirmFix.setOnClickListener { v ->
                val message = "Proposed Fix"
                createPost(v,
                    message,
                    Constants.THREAD_CONFIRM_FIX,
                    Constants.THREAD_STATUS_CONFIRMED_FIX,
                    list,
                    bDirectReply)
            }
        } catch (e: Exception) {
            Log.e("Mahle", "threadOwnerPopup Exception " + e + " ")
            e.printStackTrace()
        }
    }
}
