package com.misarel.mahleforum.view.fragment2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.entities.GroupMessageListEntity
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.WorkStreamGroupChatPreferences
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.viewmodels.GroupMessageListViewModel
import com.misarel.mahleforum.viewmodels.WorkStreamChatViewModel

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback,
        ChatProfileAdapter.CheckListener,
        ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener,
        ProgressRequestBody.UploadCallbacks,
        ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    private var mWorkStreamChatViewModel: WorkStreamChatViewModel? = null
    private var mGroupMessageListViewModel: GroupMessageListViewModel? = null
    private var dbGroupMsgList : List<GroupMessageListEntity>? = null

    private var threadImages: ArrayList<Addfiles> = ArrayList()
    private var workStreamChatMsgQueue: MutableList<WorkStreamChatEntity> = ArrayList()
    private var workStreamChatAttachQueue: MutableList<WorkStreamChatEntity> = ArrayList()
    private var workStreamChatAllDraft: MutableList<WorkStreamChatEntity> = ArrayList()
    private var mWorkStreamChatMessage: String? = null
    private var mentionUserList: ArrayList<MentionUserKt> = ArrayList()
    private var messageType : Int = 0

    private lateinit var mWorkStreamChatEditorWatcher: TextWatcher
    private var mWorkstream: WorkstreamDatum? = null
    private lateinit var mGroupChatMessageAdapter: GroupChatMessageAdapter
    private var mWorkStreamGroupChatPreferences: WorkStreamGroupChatPreferences? = null
    private var mSendToIntent: Intent? = null
    private var bCallAttachment = false
    internal var chatGroupId: Int = 0
    internal var chatType: Int = 0
    private val mWorkStreamList: MutableList<WorkstreamDatum> = ArrayList()

    companion object {
        private var uploadErrorList: MutableList<String> = ArrayList()
    }

    /**
     * Observe workstream chat message and display in chat window.
     *
     * @param workStreamChatEntityList is WorkStreamChat entity list mapped from table.
     */
    private fun onWorkStreamChatUpdate(workStreamChatEntityList: List<WorkStreamChatEntity>?) {

        //Attachments that are still uploading
        var _uploadingFiles: ArrayList<Addfiles> = ArrayList()
        //Save workstream Thread images
        var _threadImages: ArrayList<Addfiles> = ArrayList()
        var _editorChatMessage: WorkStreamChatEntity? = null
        var _attachmentChatMessage: WorkStreamChatEntity? = null
        // The queues are replaced, not cleared, so each update rebuilds them from the given list
        // and any list handed out earlier keeps its old contents.
        workStreamChatMsgQueue = ArrayList()
        workStreamChatAttachQueue = ArrayList()
        workStreamChatAllDraft = ArrayList()

        if (!workStreamChatEntityList.isNullOrEmpty()) {
            // Every entity goes into the draft list, including non-draft entries that also land in
            // the message queue.
            workStreamChatAllDraft.addAll(workStreamChatEntityList)
            workStreamChatEntityList.forEach {
                if (it.draftType == 1) {

                    //Draft entries
                    if (it.messageType == 2) {

                        //List of attachments
                        _threadImages.add(it.attachment!!)

                        if (it.isUploading) {
                            _uploadingFiles.add(it.attachment!!)
                            workStreamChatAttachQueue.add(it)
                        }

                        // The last messageType 2 draft in list order wins; its upload state alone
                        // decides whether the progress bar is shown below.
                        _attachmentChatMessage = it

                    } else if (it.messageType == 3) {
                        //Drafted Message
                        _editorChatMessage = it
                    }

                } else {
                    //Messages that are in queue to be processed
                    workStreamChatMsgQueue.add(it)
                }
            }


            //Fewer draft attachments than before: refresh the last reply
            if (this@WorkStreamGroupChatFragment.threadImages.size > _threadImages.size) {
                getLastReplyMessage()
            }
            // The shared files added below go into this new list, so they are counted with the
            // draft attachments.
            this@WorkStreamGroupChatFragment.threadImages = _threadImages

            //Restore draft message if available
            if (_editorChatMessage != null) {
                // If several messageType 3 drafts exist, the last one in list order is restored.
                mWorkStreamChatMessage = _editorChatMessage!!.message
                // A null mention list becomes empty, so later code can rely on a non-null list.
                this@WorkStreamGroupChatFragment.mentionUserList = _editorChatMessage!!.mentionUserList ?: ArrayList<MentionUserKt>()
            }

            //Append text shared into the app to the draft message
            var sendToIntentText: String? = this.mSendToIntent?.getStringExtra("EXTRA_SEND_TO_INTENT_TEXT")
            if (!TextUtils.isEmpty(sendToIntentText)) {
                // Shared text is joined to the draft with one space. For example, draft "hello"
                // and shared "world" give "hello world".
                mWorkStreamChatMessage = if (!TextUtils.isEmpty(mWorkStreamChatMessage)) {
                    "$mWorkStreamChatMessage $sendToIntentText"

                } else {
                    sendToIntentText
                }
            }

            //Restore media file attachments into List
            var sentToImageList: ArrayList<Addfiles> = ((this@WorkStreamGroupChatFragment.mSendToIntent?.getSerializableExtra("EXTRA_SEND_TO_INTENT_ADD_FILES") as? ArrayList<Addfiles>)
                    ?: ArrayList<Addfiles>())

            //Merge  media images with file attachments
            if (sentToImageList.isNotEmpty()) {
                threadImages.addAll(sentToImageList)
            }

            // Clearing the intent makes shared text and files merge only once. Later database
            // updates would otherwise append them again.
            this.mSendToIntent = null

            // This count includes the shared files just merged. For example, 2 drafts and 1 shared
            // file show 3.
            val threadImagesSize = this.threadImages.size

            //Display file attachment count
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).text = threadImagesSize.toString()
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).text = threadImagesSize.toString()


            //Check if the last attachment is being uploaded to display progressbar instead of image
            if (_attachmentChatMessage != null && _attachmentChatMessage!!.isUploading) {
                // Send stays enabled while the last attachment is still uploading.
                requireView().findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message).isEnabled = true
                requireView().findViewById<ProgressBar>(R.id.attach_work_stream_group_chat_message_upload_progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.attach_work_stream_group_chat_message).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).visibility = View.GONE

            } else {

                //Upload complete. Starting showing file attachment stats
                requireView().findViewById<ProgressBar>(R.id.attach_work_stream_group_chat_message_upload_progress).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.attach_work_stream_group_chat_message).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).visibility = View.VISIBLE

                //Check if upload error exist
                if (uploadErrorList.size > 0) {
                    // uploadErrorList lives in the companion object, so errors are kept across
                    // fragment instances. The dialog is only offered once no upload is in
                    // progress.
                    uploadErrorDialog()
                }
            }

        } else {
            // With a null or empty list, any pending shared intent is left untouched and is merged
            // on the next non-empty update.
            this@WorkStreamGroupChatFragment.threadImages = _threadImages

            //No drafts: show the attachment button without progress
            requireView().findViewById<ProgressBar>(R.id.attach_work_stream_group_chat_message_upload_progress).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.attach_work_stream_group_chat_message).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).visibility = View.VISIBLE
        }

        //Hide file attachment count indicator if count is zero
        if (this.threadImages.size == 0) {
            // This hides the count views even if the branches above made them visible.
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.GONE
        }


        //Detach the editor watcher while the draft text is restored
        requireView().findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message).removeTextChangedListener(mWorkStreamChatEditorWatcher)

        //Process mention name
        applySpanStyle(mWorkStreamChatMessage.orEmpty())

        // The watcher is reattached only after the text is set, so it reacts to user edits and not
        // to the restored draft.
        requireView().findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message).addTextChangedListener(mWorkStreamChatEditorWatcher)


        //Call selected image in Gallary to add chat screen
        if (this.threadImages.size > 0 && bCallAttachment) {
            // The attachment screen opens only when bCallAttachment is set and at least one file
            // is held.
            callAttachmentScreen(true)
        }

        //Initialize Queue pending for processing message adapter
        initQueueAdapter()
    }


    /**
     * Workstream file attachment upload complete callback listener.
     */
    override fun OnUploadFinished() {
        // requireView throws IllegalStateException once the view is gone. Any exception is
        // swallowed, so a callback arriving after the view is destroyed is ignored.
        try {
            requireView().findViewById<ProgressBar>(R.id.attach_work_stream_group_chat_message_upload_progress).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.GONE
        }catch (e:Exception){}
    }


    /**
     * Initialize fragment view components
     *
     * @param view is layout view to initailize component
     * @param savedInstanceState is keep state information
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Fetch dependency componets registered and injected into the view
        (activity?.application as MahleApplication).component.inject(this)

        mWorkStreamChatViewModel = ViewModelProviders.of(this).get(WorkStreamChatViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, which
        // onWorkStreamChatUpdate needs because it calls requireView throughout.
        mWorkStreamChatViewModel?.workStreamChatEntity?.observe(viewLifecycleOwner, Observer
        { t -> this@WorkStreamGroupChatFragment.onWorkStreamChatUpdate(t) })
        // The observer is attached before the query is registered, so the first emission is not
        // missed.
        mWorkStreamChatViewModel?.registerLiveObserver(mWorkstream?.workstreamId, chatGroupId)

        //Observe group chat message database change with message status
        if(chatType == 2 || chatType == 3) {

            // Group message list observation only applies to chatType 2 and 3.
            mGroupMessageListViewModel = ViewModelProviders.of(this).get(GroupMessageListViewModel::class.java)

            mGroupMessageListViewModel?.groupMessageListEntity?.observe(viewLifecycleOwner, Observer { t ->
                this@WorkStreamGroupChatFragment.dbGroupMsgList = t
                this@WorkStreamGroupChatFragment.displayDbMessages(t)
            })

            mGroupMessageListViewModel?.registerLiveObserver(mWorkstream?.workstreamId, chatGroupId, chatType)
        }

        //WorkStream name is not passed. Get workstream list from server.
        if (TextUtils.isEmpty(mWorkstream?.workstreamName)) {

            //Call workstream list service
            getWorkStreamListFromServer {

                //Get current workstream name from list
                val workstreamDataList: MutableList<WorkstreamDatum> = ArrayList()
                mWorkStreamList.forEach {
                    // Matching is by workstreamId only. If nothing matches, the name stays empty
                    // but setTitle still runs.
                    if (it.workstreamId == mWorkstream?.workstreamId) {
                        workstreamDataList.add(it)
                    }
                }

                //Set workstream name to toolbar
                workstreamDataList.forEach {
                    // If several entries match, the last one's name is kept.
                    mWorkstream?.workstreamName = it.workstreamName
                }
                setTitle()
            }
        }

        //Initialize account preferences
        mWorkStreamGroupChatPreferences = this.context?.let { WorkStreamGroupChatPreferences(it) }

        //Initialize variable component
        init(view)

        //Initialize control listeners
        listeners()

        requireView().findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view).setOnTouchListener { v, event ->
            hideAttachmentMenuOption()
            // Returning false leaves the touch unconsumed, so scrolling and clicks still work
            // after the menu is hidden.
            false
        }

        requireView().findViewById<LinearLayout>(R.id.be_the_first_to_post_here).setOnTouchListener { v, event ->
            hideAttachmentMenuOption()
            false
        }

        requireView().findViewById<RelativeLayout>(R.id.chat_window_container).setOnTouchListener { v, event ->
            hideAttachmentMenuOption()
            false
        }

        //No messages displayed yet: load them and report the online status
        if (mGroupChatMessageAdapter.itemCount == 0) {

            // The initial load only happens while the adapter is empty.
            MahleApplication.showProgress(context)

            //Get all messages from server
            getWorkStreamChatMessageList()

            // One-to-one workstream chats (chatType 1) report the workstream id. Other chat types
            // report chatGroupId.
            val id: Int = if (chatType == 1) {
                // This throws if mWorkstream or its workstreamId is null.
                mWorkstream?.workstreamId?.toInt()!!
            } else this.chatGroupId

            //Send the online status update for this chat
            MahleApplication.onlineStatusUpdate(
                    mApiServiceInterface, mUserId, mDomainId, 1,
                            1,
                            id, chatType, 0, 0,
                            countryId, "", "", ""
                    )
        }

        //Listener to detect keyboard key show/hide
        setKeyboardVisibilityListener(this)
    }

}
