/*
 * Renders a list of GtsHistory records as cards in a RecyclerView, one card per record.
 * onCreateViewHolder inflates item_gts_type for every position, and onBindViewHolder hands the
 * record at that position to GtsHistoryHolder.bind. That method fills the text, status and
 * attachment views, and it wires the click listeners. Tapping the card sets
 * MahleApplication.isStartGts and opens GtsDetailFragment through MainActivity, passing the
 * record's ids in a Bundle. Tapping an attachment thumbnail or the more icon starts
 * ThreadDetailsImageZoomFragment with the record's whole attachment list.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.gts.Attachment
import com.misarel.mahleforum.model.response.gts.GtsHistory
import com.misarel.mahleforum.model.response.gts.ProcedureList
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.DeviceUtil.convertToCurrentTimeZoneDate
import com.misarel.mahleforum.utility.DeviceUtil.isEmptyString
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment2.GtsDetailFragment
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import java.io.Serializable

/**
 * context is cast to MainActivity when a card is clicked, so the adapter must be built with a
 * MainActivity; mWorkstreamId is only forwarded to the detail screen. gtsHistoryList is read by
 * index on each bind, and bProcedure chooses for every row whether the name and model lines show.
 */
class GtsTypeAdapter(
    private val context: Context,
    private val mWorkstreamId: String,
    private val gtsHistoryList: ArrayList<GtsHistory>,
    private val bProcedure: Boolean
) :
    RecyclerView.Adapter<GtsTypeAdapter.BaseViewHolder>() {

    /**
     * viewType is ignored, so every row gets item_gts_type wrapped in a GtsHistoryHolder.
     * attachToRoot is false because RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gts_type, parent, false)
        return GtsHistoryHolder(view)

    }

    /**
     * A single view type is reported, which matches onCreateViewHolder building the same holder
     * for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_HISTORY
    }

    override fun getItemCount(): Int {
        return gtsHistoryList.size
    }

    /**
     * The record is passed as Any, and the holder's bind checks its type before using it.
     */
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val data = gtsHistoryList[position]
        baseViewHolder.bind(data)
    }

    /**
     * Common supertype that lets the adapter bind any holder through one signature; each subclass
     * casts the Any itself.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any)
    }

    // Make a GTS Detail View Holder
    inner class GtsDetailHolder(val view: View) : BaseViewHolder(view) {
        fun startGtsDialog(procedureList: ProcedureList) {
        }

        private fun enableStartButton(tvStartGts: TextView, bEnable: Boolean) {
        }

        private fun updateHtmlContentImage(tvContent: MyTextView_Roboto_Bold, mContent: String) {
        }

        override fun bind(procedureList: Any) {
        }

    }

    // Make a Gts History View Holder
    inner class GtsHistoryHolder(val view: View) : BaseViewHolder(view) {

        /**
         * Holders are recycled between positions, so each visibility here is set in both branches;
         * leaving one branch unset would show the previous row's state. An item that is not a
         * GtsHistory leaves the views untouched, and any exception stops binding silently.
         */
        override fun bind(gtsHistory: Any) {
            try {
                if (gtsHistory is GtsHistory) {
                    if (bProcedure) {
                        view.findViewById<MyTextView_Roboto_Regular>(R.id.gts_item_type_tv_procedure_name).text = gtsHistory.name
                        // The description is HTML whose img tag names a drawable, which
                        // updateHtmlContentImage resolves. For example, model "X5" and year 2019
                        // give "X5 <img …> 2019", shown as X5, a chevron icon and then 2019. When
                        // the year is "0" or empty, only the model is shown.
                        var mDescription = ""
                        if (!isEmptyString(gtsHistory.model)) mDescription = gtsHistory.model
                        if (gtsHistory.year != "0" && !isEmptyString(gtsHistory.year.toString())) mDescription =
                            "$mDescription <img src='ic_chevron_right_black_24dp' style=\"vertical-align: middle;\"> ${gtsHistory.year}"
                        val tvContent = view.findViewById<MyTextView_Roboto_Bold>(R.id.gts_item_type_tv_model)
                        // The text is cleared first because updateHtmlContentImage sets nothing
                        // for an empty description, and a recycled row would otherwise keep the
                        // old model text.
                        tvContent.text = ""
                        updateHtmlContentImage(tvContent, mDescription)
                        view.findViewById<MyTextView_Roboto_Regular>(R.id.gts_item_type_tv_procedure_name).visibility = View.VISIBLE
                        view.findViewById<MyTextView_Roboto_Bold>(R.id.gts_item_type_tv_model).visibility = View.VISIBLE
                    } else {
                        view.findViewById<MyTextView_Roboto_Regular>(R.id.gts_item_type_tv_procedure_name).visibility = View.GONE
                        view.findViewById<MyTextView_Roboto_Bold>(R.id.gts_item_type_tv_model).visibility = View.GONE
                    }
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.gts_item_type_tv_gts_id).text = gtsHistory.gtsNo
                    // createdOn is passed through convertToCurrentTimeZoneDate before it is shown.
                    val createdDate = convertToCurrentTimeZoneDate(gtsHistory.createdOn)
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.gts_item_type_tv_date).text = createdDate
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.gts_item_type_tv_frame_no).text = gtsHistory.frameNo
                    // Only exitStatus 1 shows the bottom line, the like/views row and the status
                    // icon; any other value hides all three.
                    if (gtsHistory.exitStatus == 1) {
                        view.findViewById<View>(R.id.gts_item_type_view_line_bottom).visibility = View.VISIBLE
                        view.findViewById<LinearLayout>(R.id.gts_item_type_ll_like_views).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.gts_item_type_iv_gts_status).visibility = View.VISIBLE
                    } else {
                        view.findViewById<View>(R.id.gts_item_type_view_line_bottom).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.gts_item_type_ll_like_views).visibility = View.GONE
                        view.findViewById<ImageView>(R.id.gts_item_type_iv_gts_status).visibility = View.GONE
                    }
                    // Slot rule: null or empty hides both media slots and the more icon, 1
                    // attachment fills slot 1, and 2 fill both slots. Three or more also fill both
                    // slots and show the more icon. For example, with 5 attachments the slots show
                    // indexes 0 and 1, and the rest are only reachable through displayAttachments.
                    val mAttachments = gtsHistory.attachments
                    if (mAttachments != null) {
                        //Check for attachments if exist then show
                        if (mAttachments.size == 0) {
                            view.findViewById<LinearLayout>(R.id.gts_item_type_ll_media1).visibility = View.GONE
                            view.findViewById<LinearLayout>(R.id.gts_item_type_ll_media2).visibility = View.GONE
                            view.findViewById<ImageView>(R.id.gts_item_type_iv_more).visibility = View.GONE
                        } else if (mAttachments.size == 1) {
                            view.findViewById<LinearLayout>(R.id.gts_item_type_ll_media1).visibility = View.VISIBLE
                            view.findViewById<LinearLayout>(R.id.gts_item_type_ll_media2).visibility = View.GONE
                            view.findViewById<ImageView>(R.id.gts_item_type_iv_more).visibility = View.GONE
                            val toLoopCount = 0
                            updateThumbnailData(view.findViewById(R.id.image1), view.findViewById(R.id.image_vedio_play1), view.findViewById(
                                R.id.text1
                            ), mAttachments[toLoopCount])
                        } else if (mAttachments.size >= 2) {
                            view.findViewById<LinearLayout>(R.id.gts_item_type_ll_media1).visibility = View.VISIBLE
                            view.findViewById<LinearLayout>(R.id.gts_item_type_ll_media2).visibility = View.VISIBLE
                            if (mAttachments.size == 2) {
                                view.findViewById<ImageView>(R.id.gts_item_type_iv_more).visibility = View.GONE
                            } else {
                                view.findViewById<ImageView>(R.id.gts_item_type_iv_more).visibility = View.VISIBLE
                            }
                            // The loop visits every index, but only indexes 0 and 1 have a slot to
                            // fill.
                            val toLoopCount = mAttachments.size - 1
                            if (toLoopCount >= 0) {
                                for (i in 0..toLoopCount) {
                                    if (i == 0) {
                                        updateThumbnailData(view.findViewById(R.id.image1), view.findViewById(R.id.image_vedio_play1), view.findViewById(
                                            R.id.text1
                                        ), mAttachments[i])
                                    }
                                    if (i == 1) {
                                        updateThumbnailData(view.findViewById(R.id.image2), view.findViewById(R.id.image_vedio_play2), view.findViewById(
                                            R.id.text2
                                        ), mAttachments[i])
                                    }
                                }
                            }
                        }
                    } else {
                        view.findViewById<LinearLayout>(R.id.gts_item_type_ll_media1).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.gts_item_type_ll_media2).visibility = View.GONE
                        view.findViewById<ImageView>(R.id.gts_item_type_iv_more).visibility = View.GONE
                    }
                    // The ids are stored as strings via toString, under the keys GtsDetailFragment
                    // reads. The cast to MainActivity runs inside the click lambda, outside bind's
                    // try block, so a context of another type fails at click time.
                    view.findViewById<RelativeLayout>(R.id.gts_item_type_rl).setOnClickListener {
                        MahleApplication.isStartGts = true
                        val gtsFragment = GtsDetailFragment()
                        val bundle = Bundle()
                        bundle.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
                        bundle.putString("KEY_GTS_ID", gtsHistory.gtsId.toString())
                        bundle.putString("KEY_GTS_NO", gtsHistory.gtsNo.toString())
                        bundle.putString("PROCEDURE_ID", gtsHistory.procedureId.toString())
                        bundle.putString("PROCESS_ID", gtsHistory.processId.toString())
                        gtsFragment.arguments = bundle
                        (context as MainActivity).switchFragment(gtsFragment, true, true)
                    }
                    // Each attachment target opens the same full list with fileId 0, so which
                    // thumbnail was tapped is not passed on.
                    view.findViewById<ImageView>(R.id.image1).setOnClickListener {
                        displayAttachments(gtsHistory.attachments)
                    }

                    view.findViewById<ImageView>(R.id.image2).setOnClickListener {
                        displayAttachments(gtsHistory.attachments)

                    }

                    view.findViewById<ImageView>(R.id.image_vedio_play1).setOnClickListener {
                        displayAttachments(gtsHistory.attachments)

                    }

                    view.findViewById<ImageView>(R.id.image_vedio_play2).setOnClickListener {
                        displayAttachments(gtsHistory.attachments)

                    }
                    view.findViewById<ImageView>(R.id.gts_item_type_iv_more).setOnClickListener {
                        displayAttachments(gtsHistory.attachments)

                    }
                }
            } catch (e: Exception) {
            }
        }


        /**
         * Parses mContent as HTML and resolves each img src as the name of a drawable resource in
         * the app package. setBounds to the intrinsic size is needed because Html draws the image
         * inside the drawable's bounds. An empty mContent leaves the text as the caller set it.
         * Exceptions are logged and the text is left unchanged.
         */
        private fun updateHtmlContentImage(tvContent: MyTextView_Roboto_Bold, mContent: String) {
            try {
                if (!isEmptyString(mContent)) {
                    // API 24 and later use the overload with FROM_HTML_MODE_COMPACT, while older
                    // versions use the two-argument form. Both branches share the same image
                    // lookup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        tvContent.text = Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT, Html.ImageGetter { source ->
                            val resId = context?.resources?.getIdentifier(source, "drawable", context?.packageName)
                            var drawable: Drawable? = null
                            if (resId != null) {
                                drawable = context?.applicationContext?.resources?.getDrawable(resId)
                            }
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            }
                            drawable
                        }, null)
                    } else {
                        tvContent.text = Html.fromHtml(mContent, Html.ImageGetter { source ->
                            val resId = context?.resources?.getIdentifier(source, "drawable", context?.packageName)
                            var drawable: Drawable? = null
                            if (resId != null) {
                                drawable = context?.applicationContext?.resources?.getDrawable(resId)
                            }
                            if (drawable != null) {
                                drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                            }
                            drawable
                        }, null)
                    }
                }
            } catch (e: Exception) {
                Log.e("Mahle", "updateHtmlTextContentImage Exception $e")
            }
        }

        /**
         * The target class is launched with startActivity, so it has to be a registered activity.
         * The attachment list is cast to Serializable to go into the Intent; a list that is not
         * Serializable throws here, and the exception is printed rather than rethrown. The other
         * extras are fixed values: GTS true, both chat flags false, fileId 0 and
         * KEY_DOC_CONTENT_ID "6".
         */
        private fun displayAttachments(attachments: List<Attachment>) {
            try {
                val fragment = Intent(context, ThreadDetailsImageZoomFragment::class.java)
                fragment.putExtra("GTS", true)
                fragment.putExtra("KEY_CHAT", false)
                fragment.putExtra("KEY_CHAT_IMAGE", false)
                fragment.putExtra("KEY_ATTACHMENTS", attachments as Serializable?)
                fragment.putExtra("fileId", 0)

                val docContentId = "6"

                fragment.putExtra("KEY_DOC_CONTENT_ID", docContentId)
                context.startActivity(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Update Thumbnail data
        private fun updateThumbnailData(
            ivThumbnail: ImageView?,
            ivVideo: ImageView?,
            tvCaption: MyTextView_Roboto_Regular?,
            attachment: Attachment?
        ) {
            // flagId picks the look of a slot. Flag 1 shows thumbFilePath with the play icon
            // hidden, and flag 2 shows posterImage with the play icon visible. Flag 3 hides the
            // thumbnail and shows the audio image in the play-icon view, and flag 6 does the same
            // with the link image. Any other flag shows the thumbnail with a document icon.
            // Exceptions leave the slot partly filled.
            try {

                val mFlagId = attachment?.flagId
                val mThumbnailFilePath = attachment?.thumbFilePath
                val mPosterImage = attachment?.posterImage
                val mFilePath = attachment?.filePath
                val mFileCaption = attachment?.fileCaption
                // An empty caption falls back to a label only for flags 6 and 3. Other flags get
                // an empty caption.
                if (DeviceUtil.isEmptyString(mFileCaption)) {
                    if (mFlagId == 6) { //If Flag 6 i.e link
                        tvCaption?.text = "Link"
                    } else if (mFlagId == 3) { //If Flag 3 i.e Audio
                        tvCaption?.text = "Audio"
                    } else {
                        tvCaption?.text = ""
                    }
                } else {
                    tvCaption?.text = mFileCaption
                }
                if (mFlagId == 1 || mFlagId == 2) {
                    ivThumbnail?.visibility = View.VISIBLE
                    // For example, a flag 2 attachment loads its posterImage into ivThumbnail with
                    // Glide and overlays the visible play icon. Nothing is loaded when the chosen
                    // URL is empty.
                    var mUrl = ""
                    mUrl = if (mFlagId == 1) {
                        ivVideo?.visibility = android.view.View.GONE
                        mThumbnailFilePath.toString()
                    } else {
                        ivVideo?.visibility = android.view.View.VISIBLE
                        mPosterImage.toString()
                    }
                    if (!DeviceUtil.isEmptyString(mUrl)) Glide.with(context).load(mUrl).into(
                        ivThumbnail!!
                    )
                } else if (mFlagId == 3) {
                    ivThumbnail?.visibility = View.GONE
                    ivVideo?.visibility = View.VISIBLE
                    ivVideo?.setImageResource(R.drawable.audio_thumb)
                } else if (mFlagId == 6) {
                    ivThumbnail?.visibility = View.GONE
                    ivVideo?.visibility = View.VISIBLE
                    ivVideo?.setImageResource(R.drawable.ic_link_108)
                } else {
                    // Both views get a visibility in every branch because slots are reused across
                    // recycled rows.
                    ivVideo?.visibility = View.GONE
                    ivThumbnail?.visibility = View.VISIBLE

                    updateDocumentIcon(ivThumbnail, mFilePath)
                }


            } catch (e: java.lang.Exception) {
            }
        }


        // Show the document icon
        private fun updateDocumentIcon(imageViewDoc: ImageView?, mFilePathUrl: String?) {
            // Every attachment that reaches this method, meaning each flag other than 1, 2, 3 and
            // 6, gets the same drawable, whatever its path.
            if (imageViewDoc != null) {
                try {
                    imageViewDoc.setImageResource(R.drawable.link)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }


    }


    /**
     * TYPE_HISTORY is the only view type the adapter reports.
     */
    companion object {
        //ViewType Declaration
        private const val TYPE_HISTORY = 2
    }

    fun updateFrameNo() {
    }

    fun hideCursor(bVisible: Boolean) {
    }

}
