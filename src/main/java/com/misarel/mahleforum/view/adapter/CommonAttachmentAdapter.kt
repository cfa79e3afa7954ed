/*
 * Shows a list of UploadContent attachments in a RecyclerView, using one of two row layouts for
 * the whole adapter. onBindViewHolder reads each item, sets caption and size text, then calls
 * updateThumbnail, which branches on flagId: 1 and 2 load a remote image with Glide, 3 and 6 show
 * a fixed icon, and any other flag goes to updateDocumentIcon, which picks an icon from the file
 * extension. A displayType of 2 switches the rows to a different set of backgrounds, text colours
 * and white vector icons. Clicks on a row report its bound position and the full list to the
 * listener given through setOnClickListener.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.RoundedCornersTransformation
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.squareup.picasso.Picasso

import java.text.DecimalFormat

/**
 * displayItemType picks the row layout for every position, and displayType 2 selects the alternate
 * styling; both stay fixed for the adapter's lifetime.
 */
class CommonAttachmentAdapter(
    private val mContext: Context,
    private val uploadContents: List<UploadContent>,
    private val displayItemType: Int,
    private val displayType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants are view type ids and are also compared against displayItemType.
     */
    private val VIEW_DEFAULT_ITEM = 1
    private val VIEW_HORIZONTAL_ITEM = 2

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type. Any displayItemType other than 1 gives the
        // horizontal layout, so 0 or 3 both produce VIEW_HORIZONTAL_ITEM.
        return if (displayItemType == VIEW_DEFAULT_ITEM) VIEW_DEFAULT_ITEM else VIEW_HORIZONTAL_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_DEFAULT_ITEM) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_parts_attachments, parent, false)
            viewHolder = MyViewHolder(v)
        } else if (viewType == VIEW_HORIZONTAL_ITEM) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.dynamic_attachment_item, parent, false)
            viewHolder = HorizontalHolder(v)
        }
        // getItemViewType only returns 1 or 2, so one branch always assigns the holder and the
        // non-null assertion holds.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_DEFAULT_ITEM -> {
                val uploadContent = uploadContents[position]
                val mFlagId = uploadContent.flagId
                val mThumbFilePath = uploadContent.thumbFilePath
                val mPosterImage = uploadContent.posterImage
                val mFilePath = uploadContent.filePath
                val mFileCaption = uploadContent.fileCaption
                // If the string form of fileSize is empty according to DeviceUtil.isEmptyString,
                // the size becomes 0; otherwise it is converted with toInt.
                val mFileSize =
                    if (DeviceUtil.isEmptyString(uploadContent.fileSize.toString())) 0 else uploadContent.fileSize.toInt()
                val mOriginalName = uploadContent.originalName
                // For example, 1536 bytes becomes "1 KB" and 1000 bytes becomes "0 KB".
                val fileSize = getFileSizeKiloBytes(mFileSize)
                // Flags 1 and 2 use the media block with its larger image. Every other flag uses
                // the compact attachment row, and the two blocks are toggled so that only one is
                // visible.
                if (mFlagId == 1 || mFlagId == 2) {
                    (holder.itemView.findViewById(R.id.item_parts_attach_rl_media) as RelativeLayout).visibility = View.VISIBLE
                    (holder.itemView.findViewById(R.id.item_parts_attach_ll_other_attachments) as LinearLayout).visibility = View.GONE
                    val ivLand = holder.itemView.findViewById(R.id.item_parts_attach_iv_land) as AppCompatImageView
                    // An empty caption falls back to the original file name.
                    if (!DeviceUtil.isEmptyString(mFileCaption)) (holder.itemView.findViewById(R.id.item_parts_attach_tv_file_caption_media) as MyTextView_Roboto_Regular).text =
                        mFileCaption else (holder.itemView.findViewById(R.id.item_parts_attach_tv_file_caption_media) as MyTextView_Roboto_Regular).text =
                        mOriginalName
                    val ivVideo = holder.itemView.findViewById(R.id.item_parts_attach_iv_video_media) as ImageView
                    // For flags 1 and 2, updateThumbnail never reads its last argument, so passing
                    // the original name here only matters for other flags.
                    updateThumbnail(ivLand, ivVideo, mFlagId, mThumbFilePath, mPosterImage, mOriginalName)
                } else {
                    // No else branch resets these backgrounds or colours. displayType is the same
                    // for every row, so every recycled holder receives the same styling.
                    if (2 == displayType) {
                        (holder.itemView.findViewById(R.id.item_parts_attach_rl_main) as RelativeLayout).setBackgroundResource(
                            R.drawable.round_rect_lgrey3_white1_20
                        )
                        (holder.itemView.findViewById(R.id.item_parts_attach_rl_other_thumbnail) as RelativeLayout).setBackgroundResource(
                            R.drawable.round_rect_lgrey2_20
                        )
                        val myColor = ResourcesCompat.getColor(mContext.resources, R.color.black_color, mContext.theme)
                        (holder.itemView.findViewById(R.id.item_parts_attach_tv_file_caption) as TextView).setTextColor(
                            myColor
                        )
                        (holder.itemView.findViewById(R.id.item_parts_attach_tv_file_size) as TextView).setTextColor(
                            myColor
                        )
                    }
                    (holder.itemView.findViewById(R.id.item_parts_attach_rl_media) as RelativeLayout).visibility = View.GONE
                    (holder.itemView.findViewById(R.id.item_parts_attach_ll_other_attachments) as LinearLayout).visibility =
                        View.VISIBLE
                    // For flag 6, the caption line shows filePath and the size line shows the
                    // caption text in place of a size.
                    if (mFlagId == 6) {
                        (holder.itemView.findViewById(R.id.item_parts_attach_tv_file_caption) as TextView).text =
                            mFilePath
                        (holder.itemView.findViewById(R.id.item_parts_attach_tv_file_size) as TextView).text =
                            mFileCaption
                    } else {
                        (holder.itemView.findViewById(R.id.item_parts_attach_tv_file_caption) as TextView).text =
                            mFileCaption
                        (holder.itemView.findViewById(R.id.item_parts_attach_tv_file_size) as TextView).text = fileSize
                    }
                    val iv = holder.itemView.findViewById(R.id.item_parts_attach_iv_thumbnail) as ImageView
                    val ivPlay = holder.itemView.findViewById(R.id.item_parts_attach_iv_video) as ImageView
                    // In this layout the document icon's extension comes from the original name,
                    // not from filePath.
                    updateThumbnail(iv, ivPlay, mFlagId, mThumbFilePath, mPosterImage, mOriginalName)
                }
                (holder.itemView.findViewById(R.id.item_parts_attach_rl_main) as RelativeLayout).setOnClickListener {
                    // The listener is read at click time, so a listener set after binding still
                    // receives clicks, and clicks are ignored while it is null.
                    if (onClickListener != null)
                        onClickListener!!.onItemClickAttachment(position, uploadContents)
                }
                (holder.itemView.findViewById(R.id.item_parts_attach_ll_other_attachments) as LinearLayout).setOnClickListener {
                    if (onClickListener != null)
                        onClickListener!!.onItemClickAttachment(position, uploadContents)
                }
                (holder.itemView.findViewById(R.id.item_parts_attach_rl_media) as RelativeLayout).setOnClickListener {
                    if (onClickListener != null)
                        onClickListener!!.onItemClickAttachment(position, uploadContents)
                }
            }
            VIEW_HORIZONTAL_ITEM -> {
                val uploadContentHorizontal = uploadContents[position]
                val mFlagIdHorizontal = uploadContentHorizontal.flagId
                val mThumbFilePathHorizontal = uploadContentHorizontal.thumbFilePath
                // A null poster image becomes "" so it can be passed to updateThumbnail's non-null
                // String parameter, where an empty URL shows the placeholder.
                val mPosterImageHorizontal =
                    if (uploadContentHorizontal.posterImage != null) uploadContentHorizontal.posterImage else ""
                val mFilePathHorizontal = uploadContentHorizontal.filePath
                val mFileCaptionHorizontal = uploadContentHorizontal.fileCaption
                val mOriginalNameHorizontal = uploadContentHorizontal.originalName
                // Flag 6 shows filePath as the caption, matching the default layout's handling of
                // this flag.
                if (mFlagIdHorizontal == 6){
                    (holder.itemView.findViewById(R.id.dynamic_attachment_item_tv_caption) as MyTextView_Roboto_Regular).text =
                        mFilePathHorizontal
                }else{
                    if (!DeviceUtil.isEmptyString(mFileCaptionHorizontal))
                        (holder.itemView.findViewById(R.id.dynamic_attachment_item_tv_caption) as MyTextView_Roboto_Regular).text =
                            mFileCaptionHorizontal
                    // display file caption is empty then display file name
                    else
                        (holder.itemView.findViewById(R.id.dynamic_attachment_item_tv_caption) as MyTextView_Roboto_Regular).text =
                            mOriginalNameHorizontal
                }
                val ivHorizontal = holder.itemView.findViewById(R.id.dynamic_attachment_item_iv) as ImageView
                val playHorizontal = holder.itemView.findViewById(R.id.dynamic_attachment_item_iv_video) as ImageView
                // Unlike the default layout, this passes filePath, so the document icon depends on
                // the path's extension.
                updateThumbnail(
                    ivHorizontal,
                    playHorizontal,
                    mFlagIdHorizontal,
                    mThumbFilePathHorizontal,
                    mPosterImageHorizontal,
                    mFilePathHorizontal
                )
            }
        }
    }

    private fun getFileSizeKiloBytes(file: Int): String {
        val mDecimalFormat = DecimalFormat("0")
        var fileSizeKb = ""
        try {
            // The integer division truncates before formatting, so the result is always a whole
            // number of kilobytes. If formatting throws, the error is logged and an empty string
            // is returned.
            fileSizeKb = mDecimalFormat.format((file / 1024).toDouble()) + " " + "KB"
        } catch (e: Exception) {
            Log.e("ForumApp", "getFileSizeKiloBytes Exception $e")
        }
        return fileSizeKb
    }

    override fun getItemCount(): Int {
        return uploadContents.size
    }

    /**
     * Both holders are plain wrappers, and onBindViewHolder looks up child views with findViewById
     * on every bind.
     */
    class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class HorizontalHolder(view: View) :
        RecyclerView.ViewHolder(view)

    /**
     * Every branch sets the visibility of both image views, because holders are recycled and a
     * view may still carry the state of an earlier item.
     */
    private fun updateThumbnail(
        ivThumbnail: ImageView, ivVideo: ImageView, mFlagId: Int,
        mThumbFilePath: String, mPosterImage: String, mFilePath: String
    ) {
        if (mFlagId == 1 || mFlagId == 2) {
            ivThumbnail.visibility = View.VISIBLE
            // updateDocumentIcon adds padding to this same view for document items. Resetting it
            // to zero keeps a recycled horizontal row from showing a padded image.
            ivThumbnail.setPadding(0, 0, 0, 0)
            if (mFlagId == 1) {
                ivVideo.visibility = View.GONE
            } else {
                ivVideo.visibility = View.VISIBLE
            }
            // Flag 1 loads thumbFilePath, and flag 2 loads posterImage with the play overlay
            // visible.
            val imageUrl: String? = if (mFlagId == 1) {
                mThumbFilePath
            } else {
                mPosterImage
            }
            // The placeholder is shown when the chosen URL is empty.
            if (!DeviceUtil.isEmptyString(imageUrl)) {
                val options = RequestOptions()
                options.placeholder(R.drawable.image_thumb)
                options.error(R.drawable.image_thumb)
                // The image is centre-cropped first, then passed through the project's
                // RoundedCornersTransformation with the arguments shown.
                options.transforms(
                    CenterCrop(),
                    RoundedCornersTransformation(50, 0, RoundedCornersTransformation.CornerType.ALL)
                )
                // Glide uses image_thumb both while the load is in progress and when it fails.
                Glide.with(mContext)
                    .load(imageUrl)
                    .apply(options)
                    .into(ivThumbnail)
            } else {
                // Clearing cancels any Glide request still bound to this recycled view, so a late
                // result cannot replace the placeholder set next.
                Glide.with(mContext).clear(ivThumbnail)
                ivThumbnail.setImageResource(R.drawable.image_thumb)
            }
        } else if (mFlagId == 3) {
            ivThumbnail.visibility = View.GONE
            ivVideo.visibility = View.VISIBLE
            ivVideo.setImageResource(R.drawable.audio_thumb)
            // With displayType 2 the white audio icon is used; otherwise the theme-coloured audio
            // icon is used.
            if (2 == displayType) {
                ivVideo.setImageResource(R.drawable.ic_audio_white_3_svg)
            } else {
                ivVideo.setImageResource(R.drawable.ic_audio_icon_theme_svg)
            }
        }else if (mFlagId == 6) {
            // Link items hide the thumbnail and reuse the overlay view to show the link icon.
            ivThumbnail.visibility = View.GONE
            ivVideo.visibility = View.VISIBLE
            ivVideo.setImageResource(R.drawable.ic_link_white_svg)
        } else {
            // Any flag not handled above is treated as a document, and its icon is chosen from the
            // extension.
            ivVideo.visibility = View.GONE
            ivThumbnail.visibility = View.VISIBLE
            updateDocumentIcon(ivThumbnail, mFilePath)
        }
    }

    /**
     * Update Document Icon Based on file type
     */
    private fun updateDocumentIcon(imageViewDoc: ImageView, mFilePathUrl: String?) {
        try {
            // A null or empty path gets the generic "others" icon, and the padding step below is
            // skipped.
            if (DeviceUtil.isEmptyString(mFilePathUrl)) {
                if (2 == displayType) {
                    imageViewDoc.setImageResource(R.drawable.ic_doc_others_white_svg)
                } else {
                    Picasso.get()
                        .load(R.drawable.res_others_preview)
                        .fit()
                        .centerInside()
                        .noFade()
                        .into(imageViewDoc)
                }
            } else {
                // Get the file extension
                val positionOfLastDot = mFilePathUrl!!.lastIndexOf(".")
                // Everything after the last dot is taken, so "report.final.pdf" gives "pdf". A
                // name with no dot makes lastIndexOf return -1, so substring(0) yields the whole
                // name, for example "README".
                val extension = mFilePathUrl.substring(positionOfLastDot + 1)
                // Padding values are taken from DeviceUtil.getValueInDP for 23 and 10. The 23
                // value is used only with displayType 2.
                val padding_size_large: Int = DeviceUtil.getValueInDP(mContext, 23)
                val padding_size: Int = DeviceUtil.getValueInDP(mContext, 10)
                val padding_size_bottom: Int = DeviceUtil.getValueInDP(mContext, 10)
                if (2 == displayType) {
                    // displayType 2 uses equal, larger padding on all four sides.
                    imageViewDoc.setPadding(
                        padding_size_large,
                        padding_size_large,
                        padding_size_large,
                        padding_size_large
                    )
                } else {
                    imageViewDoc.setPadding(padding_size, padding_size, padding_size, padding_size_bottom)
                }

                // Add Document icons based on extension type
                when (DeviceUtil.getFileExtensionType(extension)) {
                    1 -> {
                        if (2 == displayType) {
                            imageViewDoc.setImageResource(R.drawable.ic_doc_white_svg)
                        } else {
                            // fit() makes Picasso wait until the view has been measured and then
                            // scale the drawable into it with centerInside, and noFade shows it
                            // without a fade-in.
                            Picasso.get()
                                .load(R.drawable.res_doc_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageViewDoc)
                        }
                    }
                    4 -> {
                        if (2 == displayType) {
                            imageViewDoc.setImageResource(R.drawable.ic_pdf_white_svg)
                        } else {
                            Picasso.get()
                                .load(R.drawable.res_pdf_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageViewDoc)
                        }
                    }
                    3 -> {
                        if (2 == displayType) {
                            imageViewDoc.setImageResource(R.drawable.ic_ppt_white_svg)
                        } else {
                            Picasso.get()
                                .load(R.drawable.res_ppt_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageViewDoc)
                        }
                    }
                    2 -> {
                        if (2 == displayType) {
                            imageViewDoc.setImageResource(R.drawable.ic_xls_white_svg)
                        } else {
                            Picasso.get()
                                .load(R.drawable.res_xls_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageViewDoc)
                        }
                    }
                    // With displayType 2, code 5 gets the same generic white icon as unknown
                    // types; only the default styling has a separate preview for it.
                    5 -> {
                        if (2 == displayType) {
                            imageViewDoc.setImageResource(R.drawable.ic_doc_others_white_svg)
                        } else {
                            Picasso.get()
                                .load(R.drawable.ic_tiff_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageViewDoc)
                        }
                    }
                    else -> if (2 == displayType) {
                        imageViewDoc.setImageResource(R.drawable.ic_doc_others_white_svg)
                    } else {
                        Picasso.get()
                            .load(R.drawable.res_others_preview)
                            .fit()
                            .centerInside()
                            .noFade()
                            .into(imageViewDoc)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while choosing an icon is printed and swallowed, leaving whatever
            // image and padding the view already had.
            e.printStackTrace()
        }
    }

    /**
     * Listener for clicks on attachment items
     */
    interface OnClickListener {
        /**
         * Receives the position that was bound when the row was set up, along with the adapter's
         * whole list, so the receiver can look up the item or its neighbours.
         */
        fun onItemClickAttachment(position: Int, uploadContents: List<UploadContent>)
    }

    /**
     * Stays null until setOnClickListener is called, and clicks do nothing until then.
     */
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        // Replaces any earlier listener, and the change applies to rows that are already bound.
        this.onClickListener = onClickListener
    }
}
