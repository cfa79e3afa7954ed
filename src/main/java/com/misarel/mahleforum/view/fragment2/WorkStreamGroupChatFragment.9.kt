package com.misarel.mahleforum.view.fragment2

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.OpenableColumns
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import org.json.JSONArray
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener,
    OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    internal var chatGroupId = 0
    internal var chatGroupName: String? = null
    private var workStreamChatAllQueue: List<WorkStreamChatEntity> = ArrayList()
    private var removedProfileList = ArrayList<DataInfo>()
    private var threadImages = ArrayList<Addfiles>()

    internal var chatType: Int = 0
    private val readRequestCodeAttachment: Int
    private var mAttachmentFile: File? = null
    private var mAttachmentMimeType: String? = null
    private val mHandler = Handler()



    companion object {
        private var ATTACHMENT_2_CODE = 4
        private var ATTACHMENT_CAMERA = 6
        // Being in the companion object, this value is shared by every instance of the fragment.
        var mUserId: String? = null

    }

    private fun handleRemoveClick(it: View) {
        if (removedProfileList.size > 0) {
            viewProfileListDialog(false)

            // Type 2 moves on to the rename dialog, and type 3 removes the selected user ids at
            // once, passing them as a JSON array. Any other type only closes the profile dialog.
            if (chatType == 2) {
                viewRenameDialog(true)
                updateGroupDialog(false)
            } else if (chatType == 3) {
                val removeMembers = JSONArray()
                for (i1 in removedProfileList.indices) {
                    removeMembers.put(removedProfileList[i1].userId)
                }
                addMembersToChat(chatType, removeMembers.toString(), "", chatGroupName, chatGroupId, "", 5)
            }
        } else {
            Toast.makeText(mContext, "Please Select Users", Toast.LENGTH_SHORT).show()
        }
    }


    private fun focusSearchCursor(it: View) {
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.isCursorVisible = true
    }

    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.isCursorVisible = true
        // Returning false leaves the event unconsumed, so the normal editor and touch handling
        // still runs.
        return false
    }

    private fun onSearchTouch(v: View, event: MotionEvent): Boolean {
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.isCursorVisible = true
        return false
    }

    private fun hideLeaveGroup(it: View) {
        view?.findViewById<View>(R.id.frag_work_stream_chat_leave_group)?.visibility = View.GONE
    }

    private fun leaveGroupClick(it: View) {

        view?.findViewById<View>(R.id.frag_work_stream_chat_leave_group)?.visibility = View.GONE

        // The panel is hidden even when no user id is known, and in that case no request is sent.
        // The own id goes in the argument slot that handleRemoveClick leaves empty, with code 4
        // instead of 5.
        if (!DeviceUtil.isEmptyString(mUserId)) {
            val removeMembers = JSONArray()
            removeMembers.put(mUserId)
            addMembersToChat(chatType, "",
                    removeMembers.toString(), chatGroupName, chatGroupId,
                    "", 4)
        }
    }

    private fun toggleQueueList(it: View) {

        val rvQueueVisibility = view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.visibility
        // A null visibility, when the fragment has no view, takes the expand branch.
        if (rvQueueVisibility != null && rvQueueVisibility == View.VISIBLE) {
            val paramsHide = view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.layoutParams
            paramsHide?.height = RelativeLayout.LayoutParams.WRAP_CONTENT

            view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)?.setImageResource(R.drawable.ic_chat_expand_svg)
            view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.startAnimation(animHide)
        } else {
            view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)?.setImageResource(R.drawable.ic_chat_collapse_svg)
            view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.startAnimation(animShow)

            // One item wraps its content. Two or more get a fixed 800 px, or 700 px when
            // screenHeight is below 1800. With no items, the height is left as it is.
            if (workStreamChatAllQueue.size == 1) {
                val paramsShow = view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.layoutParams
                paramsShow?.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            } else if (workStreamChatAllQueue.size > 1) {
                var defaultHeight = 800
                if (screenHeight < 1800) {
                    defaultHeight = 700
                }
                val paramsShow = view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.layoutParams
                paramsShow?.height = defaultHeight
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        val dataUri = resultData?.data
        when {
            requestCode == readRequestCodeAttachment && resultCode == Activity.RESULT_OK -> {

                val extras = resultData?.extras
                val threadImagesPass = extras?.getSerializable("ThreadImages") as? ArrayList<Addfiles>
                // A missing or wrongly typed extra gives an empty list, which clears the current
                // attachments.
                threadImages = threadImagesPass ?: arrayListOf()
                showHideChatSend(false)
                saveWorkStreamChatMessageDraft(true)

            }
            requestCode == ATTACHMENT_2_CODE && resultCode == Activity.RESULT_OK -> {
                try {
                    val extras = resultData?.extras
                    val mAttachmentList = extras?.getSerializable("KEY_ATTACHMENT") as? ArrayList<Addfiles>

                    // This replaces any earlier attachments rather than adding to them. The draft
                    // is saved with the new list before the message is sent.
                    threadImages = mAttachmentList ?: arrayListOf()
                    saveWorkStreamChatMessageDraft(true)
                    addMessageToGroupChat("", "", "", "", 1)
                }  catch (e: Exception) {
                    Log.e("Mahle", "onActivityResult ATTACHMENT_2_CODE Exception $e")
                    e.printStackTrace()
                }
            }
            requestCode == ATTACHMENT_CAMERA && resultCode == Activity.RESULT_OK -> {
                try {
                    val extras = resultData?.extras
                    val mAttachmentList = extras?.getSerializable("KEY_ATTACHMENT_LIST") as? ArrayList<Addfiles>

                    val mList = mAttachmentList ?: arrayListOf()

                    val mAttachmentType = extras?.getInt("KEY_ATTACHMENT_TYPE")
                    val mAttachmentCompress = extras?.getInt("KEY_ATTACHMENT_COMPRESS")
                    var mUri = extras?.getString("KEY_ATTACHMENT_URI")
                    val mRecord = extras?.getBoolean("KEY_ATTACHMENT_RECORD")

                    // A compressed result with an empty URI falls back to a file URI built from
                    // the first attachment's path. A missing URI or record flag throws at the !!
                    // below, and the catch logs it, so the result is dropped.
                    if (mList.size > 0 && mAttachmentCompress != null && mAttachmentCompress == 1) {
                        if (mUri?.isEmpty()!!) {
                            mUri = Uri.fromFile(File(mList[0].filePathUrl)).toString()
                        }
                    }

                    callAttachmentScreen2(mList, mUri!!, mRecord!!)
                } catch (e: Exception) {
                    Log.e("Collabtic", "onActivityResult ATTACHMENT_CAMERA Exception $e")
                    e.printStackTrace()
                }
            }
        }
    }

    private fun getLocale(): Locale {
        val configuration = resources.configuration
        // From API 24, the first entry of the locale list is used, and before that the deprecated
        // single locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) getSystemLocale(configuration)  else getSystemLocaleLegacy(configuration)
    }

    @Suppress("DEPRECATION")
    fun getSystemLocaleLegacy(config: Configuration): Locale = config.locale

    @RequiresApi(Build.VERSION_CODES.N)
    fun getSystemLocale(config: Configuration): Locale = config.locales[0]

    private fun Uri.getSize(resolver: ContentResolver): Int {
        var result = -1
        val mCursor = resolver.query(this, null, null, null, null)
        if (mCursor != null && mCursor.moveToFirst()) {
            val index = mCursor.getColumnIndex(OpenableColumns.SIZE)
            // Returns -1 when there is no row and 0 when the size is not numeric. A size above
            // Int.MAX_VALUE, about 2 GB, also fails toIntOrNull and is reported as 0.
            if (!mCursor.isNull(index)) result = mCursor.getString(index).toIntOrNull() ?: 0
            mCursor.close()
        }
        return result
    }

    private fun compressVideo(videoFilePath: String) {
        val separator = File.separator
        val randomName = SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(Date())
    }

    private fun isUploadAllowed(): Boolean {
        // A null MIME type becomes the text "null" and so is rejected. Case is ignored, so
        // "application/pdf" and the long Office "...document" types pass, while "application/zip"
        // and "text/plain" do not.
        val mimeType = mAttachmentMimeType.toString()
        return  mimeType.startsWith("image", true) ||
                mimeType.startsWith("video", true) ||
                mimeType.startsWith("audio", true) ||
                (mimeType.startsWith("application", true) && (mimeType.endsWith("document", true) ||
                mimeType.endsWith("word", true) ||
                mimeType.endsWith("presentation", true) ||
                mimeType.endsWith("powerpoint", true) ||
                mimeType.endsWith("slideshow", true) ||
                mimeType.endsWith("excel", true) ||
                mimeType.endsWith("sheet", true) ||
                mimeType.endsWith("pdf", true)))
    }

    private fun saveForUpload(
            resolver: ContentResolver?,
            uri: Uri,
            onComplete: () -> Unit,
            onError: (String) -> Unit
    ) {
        // process media in a separate thread
        Thread {
            // Any exception while opening or copying is reported as "Unable to open file." If
            // openInputStream returns null, nothing is reported at all.
            try {
                resolver?.openInputStream(uri)?.use { stream: InputStream ->
                    mAttachmentFile?.delete()
                    // When context is null, as after detaching, no file is written and neither
                    // callback is ever posted. Any existing attachment file is deleted first, so a
                    // failed copy leaves no stale copy behind.
                    val fileOutput = context?.openFileOutput(mAttachmentFile?.name, Context.MODE_PRIVATE)
                    // copy file to internal storage
                    if (fileOutput != null) {
                        stream.copyTo(fileOutput, 8 * 1024)
                        fileOutput.flush()
                        fileOutput.close()
                        // report changes to ui thread
                        if (mAttachmentFile?.exists() == true) {
                            // mHandler is bound to the looper of the thread that built the
                            // fragment, so onComplete and onError run there and not on this worker
                            // thread.
                            mHandler.post(onComplete)
                        } else {
                            mHandler.post { onError("Unable to load attachment.") }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // report changes to ui thread
                mHandler.post { onError("Unable to open file.") }
            }
        }.start()
    }
}
