package com.misarel.mahleforum.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.content_detail.CommonValue
import com.misarel.mahleforum.model.response.content_detail.DataInfo
import com.misarel.mahleforum.model.response.content_detail.ThreadShare
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.WebViewActivity
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.fragment2.ShareChatFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.Serializable
import org.json.JSONObject

class ThreadContentFragment : Fragment(),
    ThreadContentAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks,
    OnKeyboardVisibilityListener {
    private var mContext: Context? = null
    private var userId: String = ""
    private var mRoleId: String = ""
    private var bReadOnly: Boolean = false
    private var threadMain: CommonValue? = CommonValue()
    private var threadDataInfo: DataInfo? = DataInfo()
    private var threadId: String = ""
    private var dialogUpload: Dialog? = null
    private var roundedHorizontalProgressBar: CircleProgressBar? = null
    private var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    private var uploadIndex: Int = 0
    private var threadImages: ArrayList<Addfiles> = arrayListOf()
    private var threadMediaAll: ArrayList<Addfiles> = arrayListOf()
    private var mFileProperties: String = ""
    private var dialogShare: BottomSheetDialog? = null

    companion object {
        private var ATTACHMENT_CODE = 3
        private var ATTACHMENT_2_CODE = 4
        private var ATTACHMENT_CAMERA = 6
    }

    /**
     * Read-only mode suppresses every attachment action. Otherwise flagId chooses the viewer: 4
     * and 5 open in WebViewActivity, 6 goes to an external app, and anything else opens the
     * zoomable gallery.
     */
    override fun onClickAttachment(position: Int, uploadContents: List<UploadContent>) {
        try {
            if (bReadOnly) {
                return
            }

            var filePath: String? = null
            when (uploadContents[position].flagId) {
                4,5 -> {
                    filePath = uploadContents[position].filePath
                    // The extension is everything after the last dot, so "docs/plan.TIF" gives
                    // "TIF", which matches case-insensitively. With no dot, lastIndexOf returns -1
                    // and the whole path becomes the extension.
                    val ext = filePath!!.substring(filePath.lastIndexOf(".") + 1)
                    if (ext.equals("tif", ignoreCase = true)) {
                        if (filePath != "") {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(filePath))
                                mContext?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        val webIntent = Intent(activity, WebViewActivity::class.java)
                        val webBundle = Bundle()
                        webBundle.putString("webUrl", filePath)
                        webBundle.putString("fileSize", uploadContents[position].fileSize)
                        webBundle.putString("title", threadId)
                        webIntent.putExtras(webBundle)
                        requireActivity().startActivity(webIntent)
                    }
                }
                // An empty path returns early, so no ACTION_VIEW intent is built for it.
                6 -> try {
                    filePath = uploadContents[position].filePath
                    if (filePath!! == "") {
                        return
                    }

                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(filePath))
                        requireContext().startActivity(browserIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    Log.e("ThreadHub", "Exception $e")
                }
                else -> {
                    filePath = uploadContents[position].filePath
                    val ext = filePath!!.substring(filePath.lastIndexOf(".") + 1)
                    if (ext.equals("tif", ignoreCase = true)) {
                        if (filePath != "") {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(filePath))
                                mContext?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // The whole list is passed with the tapped position as fileId, so the
                        // gallery can open on that item and still page through the rest.
                        val intent = Intent(activity, ThreadDetailsImageZoomFragment::class.java)
                        intent.putExtra("KEY_COMMON_ATTACHMENTS", true)
                        intent.putExtra("KEY_PARTS", false)
                        intent.putExtra("KEY_CHAT", false)
                        intent.putExtra("fileId", position)
                        intent.putExtra("KEY_ATTACHMENTS", uploadContents as Serializable)
                        activity?.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ThreadHub", "onItemClickAttachment Exception " + e)
        }
    }

    override fun onEditMenu(view: View?, position: Int, itemId: Int, threadType: Int) {
        try {
            if (!bReadOnly) {
                // Only thread types 0 and 1 get the edit menu; other types do nothing.
                when (threadType) {
                    0 -> {
                        showEditPopupMenu(view, position, itemId, threadType)
                    }
                    1 -> {
                        showEditPopupMenu(view, position, itemId, threadType)
                    }
                    else -> {
                        // No action for other types
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgressUpdate(percentage: Int) {
        try {
            // A report of 99 counts as finished. The bar and label are forced to 100, and the
            // dialog closes only once uploadIndex has reached the size of threadMediaAll, so it
            // stays open between files.
            if (percentage == 99) {
                if(uploadIndex == threadMediaAll?.size){
                    dialogUpload!!.dismiss();
                }
                Log.d("progressUploading", "showsomething")
                (roundedHorizontalProgressBar!!.setProgress(100))
                textViewUploadPercentage!!.setText("100%")
            } else {
                // Reports below 1 are ignored, so the bar never drops back to zero between files.
                if (percentage < 1) return
                roundedHorizontalProgressBar!!.setProgress(percentage)
                textViewUploadPercentage!!.setText("$percentage%")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        resultData?.data

        if (requestCode == ATTACHMENT_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val bundle = resultData?.extras
                val alttachment = (bundle?.getSerializable("ThreadImages") as? ArrayList<Addfiles>) ?: arrayListOf()
                // The !! throws if "fileProperties" is missing. The catch then leaves threadImages
                // and the attachment count unchanged, because they are assigned after this line.
                mFileProperties = resultData?.getStringExtra("fileProperties")!!
                threadImages = alttachment
                updateAttachmentCount()
            } catch (e: Exception) {
                Log.e("ThreadHub", "onActivityResult Exception $e")
                e.printStackTrace()
            }
        }else if (requestCode == ATTACHMENT_2_CODE && resultCode == Activity.RESULT_OK) {
            try {
                Log.d("PartsHub", "onActivityResult ATTACHMENT_2_CODE")
                val bundle = resultData?.extras
                val alttachment =
                    (bundle?.getSerializable("KEY_ATTACHMENT") as? ArrayList<Addfiles>) ?: arrayListOf()
                // The owner check runs first, so an owner whose role is "3" still gets (true,
                // false). Only non-owners with role "3" get the last flag set.
                if (userId == threadMain?.userId) {
                    threadOwnerPopup(alttachment, true,false)
                } else if (mRoleId == "3"){
                    threadOwnerPopup(alttachment, true,true)
                } else {
                    threadConsumerPopup(alttachment, true)
                }
            } catch (e: Exception) {
                Log.e("PartsHub", "onActivityResult ATTACHMENT_2_CODE Exception $e")
                e.printStackTrace()
            }
        }
        else if (requestCode == ATTACHMENT_CAMERA && resultCode == Activity.RESULT_OK) {
            try {
                val bundle = resultData?.extras
                val attachments =
                    (bundle?.getSerializable("KEY_ATTACHMENT_LIST") as? ArrayList<Addfiles>)
                        ?: ArrayList()
                val attachmentType = bundle?.getInt("KEY_ATTACHMENT_TYPE")
                val compressed = bundle?.getInt("KEY_ATTACHMENT_COMPRESS")
                var videoURI = bundle?.getString("KEY_ATTACHMENT_URI")
                val isRecorded = bundle?.getBoolean("KEY_ATTACHMENT_RECORD")
                // When the capture was compressed and no URI came back, the URI is rebuilt from
                // the first attachment's file path.
                if (attachments.size > 0 && compressed == 1) {
                    if (videoURI!!.isEmpty()) videoURI = Uri.fromFile(File(attachments[0].filePathUrl)).toString()
                }
                // A missing URI or record flag makes the !! throw, and then the attachment screen
                // is not opened.
                callAttachmentScreen2(attachments, videoURI!!, isRecorded!!)

            } catch (e: Exception) {
                Log.e("ThreadHub", "onActivityResult ATTACHMENT_CAMERA Exception $e")
                e.printStackTrace()
            }
        }
    }

    fun shareThreadPopup(){
        try {
            dialogShare = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val bottomSheetView: View =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_share_thread, null)
            dialogShare!!.setContentView(bottomSheetView)
            dialogShare!!.show()
            val idTv =      bottomSheetView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_id)
            val chatTv =    bottomSheetView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_chat)
            val otherTv =   bottomSheetView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_other)
            val copyTv =    bottomSheetView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_copy)
            idTv.text = "Thread ID#"+" ${threadId}"
            chatTv.setOnClickListener{
                var sShareData = ""
                // The sheet is dismissed before the payload is built, so it closes even if
                // building fails.
                dialogShare!!.dismiss()
                try
                {
                    val mShare:ThreadShare? = threadDataInfo?.threadShare
                    var mErrorCode:String? = ""
                    var mErrorDescription:String? = ""
                    var mBannerImage: String? = ""
                    // Only the first DTC and the first banner image are shared. If currentDtc or
                    // bannerImage is null, the !! throws, sShareData stays empty, and
                    // ShareChatFragment still opens with an empty "shareData".
                    if (mShare?.currentDtc?.size!! > 0)
                    {
                        mErrorCode = mShare?.currentDtc!![0].code
                        mErrorDescription = mShare?.currentDtc!![0].desc
                    }
                    if (mShare?.bannerImage?.size!! > 0)
                        mBannerImage = mShare?.bannerImage!![0].bannerImgMobile

                    // With org.json, putting a null value removes the key, so missing title, make,
                    // model or year are left out of the JSON rather than sent as null.
                    val jShare = JSONObject()
                    // shareType 2 marks this payload as a thread share for ShareChatFragment.
                    jShare.put("shareType",2)
                    jShare.put("threadId",threadId)
                    jShare.put("threadTitle",mShare?.threadTitle)
                    jShare.put("make",mShare?.genericProductName)
                    jShare.put("model",mShare?.modelName)
                    jShare.put("year", mShare?.modelYear)
                    jShare.put("errorCode",mErrorCode)
                    jShare.put("errorDescription",mErrorDescription)
                    jShare.put("bannerImage",mBannerImage)
                    sShareData = jShare.toString()
                }
                catch (e:Exception)
                {
                    e.printStackTrace()
                }

                val bottomSheetDialogFragment: BottomSheetDialogFragment = ShareChatFragment()
                val argumentsBundle = Bundle()
                argumentsBundle.putString("shareData",sShareData)
                // EXTRA_IS_FORWARD is false, so the empty group chat is sent only to fill the
                // forward slot.
                argumentsBundle.putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.emptyGroupChat)
                argumentsBundle.putBoolean("EXTRA_IS_FORWARD", false)
                bottomSheetDialogFragment.arguments = argumentsBundle
                bottomSheetDialogFragment.show(
                    this.requireFragmentManager(),
                    bottomSheetDialogFragment.tag
                )
            }
            otherTv.setOnClickListener { }
            copyTv.setOnClickListener { }
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }

    }

}
