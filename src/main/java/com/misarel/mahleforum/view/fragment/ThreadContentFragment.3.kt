package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.ThreadReplyDao
import com.misarel.mahleforum.database.entities.ThreadReplyEntity
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.content_detail.CommonValue
import com.misarel.mahleforum.model.response.content_detail.DataInfo
import com.misarel.mahleforum.model.response.content_detail.ThreadDetail
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var threadId: String = ""
    var threadImages: ArrayList<Addfiles> = ArrayList()

    private var threadDataInfo = DataInfo()
    private var mContext: Context? = null
    private var mThreadReplyDao: ThreadReplyDao? = null
    private var mThreadReplyEntity: ThreadReplyEntity? = null
    private var threadMain = CommonValue()
    internal var viewMain: View? = null
    internal var threadDetailList = ArrayList<ThreadDetail>()
    private var userId = ""
    private var bReadOnly = false


    private fun initAdapter() {
        adapter = ThreadContentAdapter(mContext, threadDetailList)
        viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)?.let {
            it.adapter = adapter
        }
        adapter.setOnClickListener(this@ThreadContentFragment)
        adapter.setThreadFragment(this@ThreadContentFragment)
    }

    /**
     * The refresh status is pushed to the adapter only when bUpdateDetail is true.
     */
    internal fun updateAdapter(bUpdateDetail: Boolean) {
        if (bUpdateDetail) adapter.updateRefreshStatus(bUpdateDetail, bReadOnly)
        adapter.notifyDataSetChanged()
    }
    /**
     * The count label shows only for values above zero, so a count of 0 hides it.
     */
    private fun updateSimilarThreadCount(similarThreadCountValue: Int, sibCountValue: Int) {
        val countText = similarThreadCountValue.toString()
        similarThreadCount = similarThreadCountValue
        similarSibCount = sibCountValue
        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)?.let { it.text = countText }
        if (similarThreadCountValue>0) viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)?.visibility = View.VISIBLE
        else viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)?.visibility = View.GONE
    }

    /**
     * The badge shows the attachment count, e.g. 3 files gives "3", and is hidden when there are
     * none.
     */
    private fun updateAttachmentCount() {
        try {
            if (threadImages.isNotEmpty()) {
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.text = threadImages.size.toString()
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.visibility = View.VISIBLE
            }
            else viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.visibility = View.GONE
            showHideReplySend()
        }
        catch (ex: Exception) {ex.printStackTrace()}
    }

    /**
     * The reply bar is hidden for "share" threads and closed threads. In read-only mode its
     * visibility is left unchanged. checkIsReadOnly runs before the send and camera buttons are
     * recomputed.
     */
    private fun updateReply() {
        try {
            if (!bReadOnly) {
                if("share".equals(threadMain.threadType, true) || threadDataInfo.closeStatusFlag == 1) viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)?.let { it.visibility = View.GONE }
                else viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)?.let { it.visibility = View.VISIBLE }
            }
            checkIsReadOnly()
            showHideReplySend()
        }
        catch (ex: Exception) {ex.printStackTrace()}
    }

    /**
     * Blank text with no attachments shows camera and audio. The close-thread button appears only
     * for the thread owner (user ids compared ignoring case) on an open, non-share thread. Any
     * text or attachment shows only send and hides the camera overlay.
     */
    private fun showHideReplySend() {
        if (viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString().isEmpty() && threadImages.isEmpty()) {
            if (userId.equals(threadMain.userId, true) && threadMain.closeStatus != 1 && !"share".equals(threadMain.threadType, true)) viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)?.visibility = View.VISIBLE
            else viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)?.visibility = View.GONE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)?.visibility = View.GONE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)?.visibility = View.VISIBLE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_audio)?.visibility = View.VISIBLE
        }
        else {
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)?.visibility = View.VISIBLE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)?.visibility = View.GONE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_audio)?.visibility = View.GONE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)?.visibility = View.GONE
            showHideCameraOverlay(false)
        }
    }

    /**
     * Persists or removes this thread's reply draft. With bDelete, or with blank text and no
     * attachments, the stored draft is deleted and the input is cleared. Otherwise the existing
     * row is updated, or a new one is inserted.
     */
    fun saveDraft(bDelete: Boolean) {
        try {
            // The text is read here, before posting, so the posted block works with the text as it
            // was at call time.
            val message = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
            DatabaseRunner.post {
                try {
                    mThreadReplyDao?.let {
                        val threadReplyEntityList = it.selectThreadReply(threadId)
                        // Only the first stored row for the thread is used. Parent post and user
                        // name are always reset, so the draft is always a top-level reply.
                        mThreadReplyEntity = if (threadReplyEntityList.isEmpty()) ThreadReplyEntity() else (threadReplyEntityList[0])
                        mThreadReplyEntity?.message = message
                        mThreadReplyEntity?.threadId = threadId
                        mThreadReplyEntity?.parentPostId = 0
                        mThreadReplyEntity?.parentUserName = ""
                        mThreadReplyEntity?.attachmentList = threadImages
                        if (bDelete || (DeviceUtil.isEmptyString(message) && threadImages.size == 0)) it.deleteReplyByThreadId(threadId)
                        else if (!threadReplyEntityList.isEmpty()) it.update(mThreadReplyEntity!!)
                        else it.insert(mThreadReplyEntity!!)
                    }
                } catch (ex: Exception) { ex.printStackTrace() }
            }
            // This is the same clear condition as in the posted block. Only the view and the
            // in-memory list are reset here.
            if (bDelete || (DeviceUtil.isEmptyString(message) && threadImages.size == 0)) {
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText("")
                threadImages = ArrayList()
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Loads the stored draft for threadId, or builds an empty one with no attachments, then
     * restores the text and attachments to the view.
     */
    fun readDraft() {
        try {
            DatabaseRunner.post({
                try {
                    // With an empty threadId, mThreadReplyEntity keeps its earlier value. If that
                    // is null, the !! below throws and is caught, and the view stays as it was.
                    if (!DeviceUtil.isEmptyString(threadId)) {
                        val threadReplyEntityList = mThreadReplyDao!!.selectThreadReply(threadId)
                        mThreadReplyEntity = if (threadReplyEntityList.isEmpty()) ThreadReplyEntity().apply { parentPostId = 0; parentUserName = ""; attachmentList = ArrayList() }
                        else threadReplyEntityList[0]
                    }
                }
                catch (ex: Exception) { ex.printStackTrace() }
            }, {
                try {
                    viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText(mThreadReplyEntity!!.message)
                    threadImages = mThreadReplyEntity!!.attachmentList as ArrayList<Addfiles>
                    updateAttachmentCount()
                }
                catch (ex: Exception) { ex.printStackTrace() }
            })
        }
        catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * These counts belong to the class, so every instance of this fragment shares and overwrites
     * them.
     */
    companion object {
        private var similarThreadCount = 0

        private var similarSibCount = 0
    }

}
