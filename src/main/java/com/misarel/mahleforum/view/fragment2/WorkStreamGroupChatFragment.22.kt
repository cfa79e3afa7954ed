package com.misarel.mahleforum.view.fragment2

import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersDataX
import com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersResponse
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.ChatQueueAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.viewmodels.GroupMessageListViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions

import java.io.IOException

import kotlin.io.use

import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONArray

import retrofit2.Call
import retrofit2.Response

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener,
    ChatProfileAdapter.ProfileClickListener,
    OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener,
    ChatProfileAdapter.TagUserListener {
    private var mGroupMessageListViewModel: GroupMessageListViewModel? = null
    private var translate: Translate? = null
    private var workStreamChatMsgQueue = mutableListOf<WorkStreamChatEntity>()
    private var workStreamChatAttachQueue = mutableListOf<WorkStreamChatEntity>()
    private var workStreamChatAllQueue = mutableListOf<WorkStreamChatEntity>()
    private var mGroupChatMessageListFrd = ArrayList<String>()
    private var workstreamUserList = ArrayList<DirectoryWorkstreamUsersDataX>()
    var chatType = 0

    private var bUpdateAvailability = false
    private var animShow: Animation? = null
    private var animHide: Animation? = null
    private var mWorkstream: WorkstreamDatum? = null

    private var mLanguageCode = ""

    lateinit var mGroupChatMessageAdapter: GroupChatMessageAdapter
    private var mSearchText: String? = null
    private var mentionUserList: ArrayList<MentionUserKt>? = null

    private fun getWorkstreamListUsers() {
        mApiServiceInterface.getDirectoryWorkstreamResponse(
            "dG9wZml4MTIz", mWorkstream?.workstreamId, mDomainId, mUserId,
            0, 0,
            mSearchText, 1,
            countryId
        ).enqueue(object : retrofit2.Callback<DirectoryWorkstreamUsersResponse> {
            override fun onFailure(
                call: Call<DirectoryWorkstreamUsersResponse>,
                t: Throwable
            ) {
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<DirectoryWorkstreamUsersResponse>,
                response: Response<DirectoryWorkstreamUsersResponse>
            ) {
                try {
                    if (response.isSuccessful) {
                        val data = response.body()!!.data
                        // The user list is replaced, not appended to, on every successful
                        // response. A null body throws inside the try and is only logged.
                        with(workstreamUserList) {
                            clear()
                            addAll(data.dataXList)
                        }

                        data.total

                        updateAvailabilityStatus()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    private fun updateAvailabilityStatus() {
        try {
            // Availability is pushed to the adapter at most once per fragment instance. This
            // happens only after both the user list and the message list hold data, whichever
            // arrives last.
            if (workstreamUserList.size > 0 && mGroupChatMessageListFrd.size > 0 && !bUpdateAvailability) {
                bUpdateAvailability = true
                mGroupChatMessageAdapter.updateAvailability(workstreamUserList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initQueueAdapter() {
        try {
            // The queue panel hides when both queues are empty. The hide animation plays only if
            // the panel was visible, so an already hidden panel is not animated again.
            if (workStreamChatMsgQueue.size <= 0 && workStreamChatAttachQueue.size <= 0) {
                if (view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.visibility == View.VISIBLE) {
                    view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)
                        ?.startAnimation(animHide)
                }
                view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.visibility =
                    View.GONE
                view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.visibility =
                    View.GONE
                view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)
                    ?.setImageResource(R.drawable.ic_chat_expand_svg)
            } else {
                // The combined list is rebuilt from both queues on every call. On the first call
                // the layout manager is set. Later calls start from a fresh list so items are not
                // added twice.
                if (workStreamChatAllQueue.size == 0) {
                    view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                } else {
                    workStreamChatAllQueue = ArrayList()
                }
                if (workStreamChatMsgQueue.size > 0) {
                    workStreamChatAllQueue.addAll(workStreamChatMsgQueue)
                }
                if (workStreamChatAttachQueue.size > 0) {
                    workStreamChatAllQueue.addAll(workStreamChatAttachQueue)
                }
                queueAdapter = ChatQueueAdapter(mContext, workStreamChatAllQueue as ArrayList)
                view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.adapter =
                    queueAdapter
                queueAdapter.notifyDataSetChanged()
                // The count text is singular for one item: "Sending 1 message" versus "Sending 3
                // messages".
                var queueText = "Sending " + workStreamChatAllQueue.size + " messages"
                if (workStreamChatAllQueue.size == 1) {
                    queueText = "Sending " + workStreamChatAllQueue.size + " message"
                }
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.work_stream_chat_tv_queue_count)
                    ?.text = queueText

                // With a single queued item the panel wraps its content height.
                if (workStreamChatAllQueue.size == 1) {
                    view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.layoutParams?.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // The show animation runs only when the panel is appearing from GONE.
                if (view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.visibility == View.GONE) {
                    view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)
                        ?.startAnimation(animShow)
                }
                view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.visibility =
                    View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callLanguageScreen() {
        try {
            val fragment: BottomSheetDialogFragment =
                DialogLanguageFragment.newInstance(2, "")
            fragment.show(requireFragmentManager(), fragment.tag)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "callLanguageScreen Exception $e")
        }
    }

    /**
     * Shows progress, builds the translation client from the bundled credentials and translates
     * one message. Only IOException is caught here; anything else thrown propagates to the caller.
     */
    private fun getTranslateService(groupChatMessage: GroupChatMessage?) {
        try {
            MahleApplication.showProgress(mContext)
            // The translation client makes blocking network calls on the calling thread, so every
            // thread policy check is lifted first; otherwise StrictMode can reject network access
            // on the main thread.
            val newPolicy =
                StrictMode.ThreadPolicy.Builder().permitAll()
                    .build()
            StrictMode.setThreadPolicy(newPolicy)
            // The raw stream is closed by use once the client is built and the translation has
            // run.
            resources.openRawResource(R.raw.credentials).use { `is` ->
                val myCredentials = GoogleCredentials.fromStream(`is`)
                translate = TranslateOptions.newBuilder()
                    .setCredentials(myCredentials).build().service
                translate(groupChatMessage)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("ForumApp", "getTranslateService IOException $e")
        }
    }

    private fun translate(groupChatMessage: GroupChatMessage?) {
        try {
            val mentionedUserList: MutableList<MentionUserKt> = ArrayList<MentionUserKt>()
            // content must be non-null. mentionContent and mentionUserList must also be non-null,
            // because the !! on the Boolean checks throws on null.
            var mMentionedContent: String = groupChatMessage!!.content!!
            if (groupChatMessage.mentionContent?.isNotEmpty()!!
                && groupChatMessage.mentionUserList?.isNotEmpty()!!
            ) {
                mMentionedContent = groupChatMessage.mentionContent!!
                val mentionUserListObj = JSONArray(groupChatMessage.mentionUserList)
                for (indexMu in 0 until mentionUserListObj.length()) {
                    val userId = mentionUserListObj.getJSONObject(indexMu).optString("userId")
                    val isActive = mentionUserListObj.getJSONObject(indexMu).optInt("isActive")
                    // Each mention token is swapped for a plain placeholder before translation, so
                    // the translator does not touch the token. For example, user id "42" at index
                    // 0 turns "<<USERID:42>>" into "420".
                    val mUserIdText = "<<USERID:$userId>>"
                    val mUserName = userId + indexMu
                    mentionedUserList.add(MentionUserKt(mUserIdText, mUserName, isActive))

                    if (mMentionedContent.contains(mUserIdText)) {
                        mMentionedContent = mMentionedContent.replace(mUserIdText, mUserName)
                    }
                }
            }

            val mContent = StringEscapeUtils.unescapeJava(mMentionedContent)
            val detectionLangCodeTemp = translate!!.detect(mContent).language
            var mergeTranslate = checkTranslatedText(detectionLangCodeTemp, mContent)

            if (mentionedUserList.size > 0) {
                for (indexMentionUser in mentionedUserList.indices) {
                    val mentionUser = mentionedUserList[indexMentionUser]
                    mentionedUserList.add(mentionUser)
                    // Placeholders are turned back into the original "<<USERID:...>>" tokens after
                    // translation. This only works if the translator left the placeholder text
                    // unchanged.
                    if (mergeTranslate.contains(mentionUser.userName!!)) {
                        mergeTranslate =
                            mergeTranslate.replace(mentionUser.userName!!, mentionUser.userId!!)
                    }
                }
            }

            // Set into merge mergeTranslate data
            if (groupChatMessage.mentionContent?.isNotEmpty()!!
                && groupChatMessage.mentionUserList?.isNotEmpty()!!
            ) {
                groupChatMessage.translateMessage = groupChatMessage.mentionContent
                groupChatMessage.mentionContent = mergeTranslate
            } else {
                groupChatMessage.translateMessage = groupChatMessage.content
                groupChatMessage.content = mergeTranslate
            }

            mGroupChatMessageAdapter.updateMessage(groupChatMessage)

            MahleApplication.closeProgress()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("ForumApp", "translate IOException $e")
        }
    }

    private fun checkTranslatedText(detectionLangCodeTemp: String, mContent: String): String {
        var detectionLangCode = detectionLangCodeTemp
        var mergeTranslate = mContent
        try {
            // The region subtag is dropped, so "zh-TW" is compared and passed on as "zh".
            if (detectionLangCode.contains("-")) {
                val lgCodeTemp: List<String> = detectionLangCode.split("-")
                if (lgCodeTemp.isNotEmpty()) {
                    detectionLangCode = lgCodeTemp[0]
                }
            }

            // Check language code is in english or current chat language then directly translate
            // into locale language
            if (detectionLangCode.equals("EN", ignoreCase = true)
                || detectionLangCode.equals(mLanguageCode, ignoreCase = true)
            ) {
                mergeTranslate = getTranslatedText("EN", mLanguageCode, mContent)
            } else {
                val standerdText =
                    getTranslatedText("EN", detectionLangCode, mContent)
                mergeTranslate = getTranslatedText(detectionLangCode, mLanguageCode, standerdText)
            }
        } catch (e: Exception) {
            Log.e("ForumApp", "checkTranslatedText Exception $e")
            e.printStackTrace()
        }
        return mergeTranslate
    }

    private fun getTranslatedText(
        sourceLangCode: String,
        targetLangCode: String,
        mContent: String
    ): String {
        // On any failure the input text is returned unchanged, so callers always get a string
        // back.
        var mergeTranslate = mContent
        try {
            mergeTranslate = translate!!.translate(
                mContent, Translate.TranslateOption.targetLanguage(targetLangCode),
                Translate.TranslateOption.sourceLanguage(sourceLangCode),
                Translate.TranslateOption.model("base")
            ).translatedText
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "getTranslatedText Exception $e")
        }
        return mergeTranslate
    }

    /**
     * This function is used for insert or update message into database
     *
     * @param msgListApi Message List
     */
    private fun insertDmMsgListDb(msgListApi: List<GroupChatMessage>) {
        try {
            // Only chat types 2 and 3 are written to the database. Other types are ignored.
            if (chatType == 2 || chatType == 3) {
                mGroupMessageListViewModel?.update(msgListApi)
            }
        } catch (e: Exception) {
            Log.e("ForumApp", "insertDmMsgListDb Exception $e ")
            e.printStackTrace()
        }
    }
}
