/*
 * Binds each part attachment according to its flag. Flags 1 and 2 show the media block and hide
 * the other block, and every other flag does the reverse. Each bind sets both visibilities, so a
 * recycled row never keeps the previous layout. The listener is read when a row is tapped, so it
 * may be set after binding.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.parts.UploadContent
import com.misarel.mahleforum.utility.DeviceUtil

/**
 * Lists a part's attachments. Images and videos (flag 1, 2) show their thumbnail with the caption
 * (or the file name), other files their caption and size; a link (flag 6) shows its address and
 * caption. A tap hands the whole list and the position to the listener.
 */
class PartsAttachmentAdapterNew(
    private val mContext: Context,
    private val uploadContents: List<UploadContent>?
) : RecyclerView.Adapter<PartsAttachmentAdapterNew.AttachmentHolder>() {

    private var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onItemClickAttachmentNew(position: Int, uploadContents: List<UploadContent>?)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_parts_attachments, parent, false)
        return AttachmentHolder(v)
    }

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        // The !! holds because getItemCount returns 0 for a null list, so no bind happens then.
        val uploadContent = uploadContents!![position]
        // A null flag counts as 0, which falls to the plain file branch.
        val flagId = uploadContent.flagId ?: 0
        val caption = if (DeviceUtil.isEmptyString(uploadContent.fileCaption)) uploadContent.originalName else uploadContent.fileCaption
        val isMedia = flagId == 1 || flagId == 2
        // For example, flag 6 or a null flag shows the other-attachments block.
        holder.rlMedia.visibility = if (isMedia) View.VISIBLE else View.GONE
        holder.llOther.visibility = if (isMedia) View.GONE else View.VISIBLE
        if (isMedia) {
            holder.tvCaptionMedia.text = caption
            holder.ivVideoMedia.visibility = if (flagId == 2) View.VISIBLE else View.GONE
            // Videos (flag 2) use the poster image; images use thumbFilePath, or filePath when
            // there is no thumbnail.
            val thumb = if (flagId == 2) uploadContent.posterImage else uploadContent.thumbFilePath ?: uploadContent.filePath
            Glide.with(mContext).load(thumb).into(holder.ivLand)
        } else if (flagId == 6) {
            // For a link, the caption field shows the address held in filePath and the size field
            // shows the caption.
            holder.tvCaption.text = uploadContent.filePath
            holder.tvSize.text = uploadContent.fileCaption
        } else {
            holder.tvCaption.text = caption
            holder.tvSize.text = uploadContent.fileSize
        }
        // The row and both blocks report the same bind-time position, so a tap on any of them
        // opens the same entry.
        holder.itemView.setOnClickListener { onClickListener?.onItemClickAttachmentNew(position, uploadContents) }
        holder.rlMedia.setOnClickListener { onClickListener?.onItemClickAttachmentNew(position, uploadContents) }
        holder.llOther.setOnClickListener { onClickListener?.onItemClickAttachmentNew(position, uploadContents) }
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = uploadContents?.size ?: 0

    class AttachmentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlMedia: View = itemView.findViewById(R.id.item_parts_attach_rl_media)
        val llOther: View = itemView.findViewById(R.id.item_parts_attach_ll_other_attachments)
        val ivLand: ImageView = itemView.findViewById(R.id.item_parts_attach_iv_land)
        val tvCaptionMedia: TextView = itemView.findViewById(R.id.item_parts_attach_tv_file_caption_media)
        val ivVideoMedia: ImageView = itemView.findViewById(R.id.item_parts_attach_iv_video_media)
        val tvCaption: TextView = itemView.findViewById(R.id.item_parts_attach_tv_file_caption)
        val tvSize: TextView = itemView.findViewById(R.id.item_parts_attach_tv_file_size)
    }
}
