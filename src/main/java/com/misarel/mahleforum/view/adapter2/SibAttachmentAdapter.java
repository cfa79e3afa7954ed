/*
 * Lists attachments in one of two layouts. Flags 1 and 2 use a media block with a large rounded
 * thumbnail and an optional caption. Every other flag uses a compact block with an icon, a title
 * and a size line. Media thumbnails load through Glide. Flags 3 and 6 get fixed drawables, and the
 * remaining flags get a document icon picked from the file extension through Picasso. Taps on the
 * row, the media block or the compact block all pass the position and the whole list to the
 * OnClickListener. That listener must be set with setOnClickListener before any tap, because the
 * handlers call it directly.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.sib.Attachment;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class SibAttachmentAdapter extends RecyclerView.Adapter<SibAttachmentAdapter.MyViewHolder> {

    Context context;
    List<Attachment> attachments;
    OnClickListener onClickListener;

    public interface OnClickListener {
        public void onItemClickAttachmentNew(int position, List<Attachment> attachmentList);
    }

    /**
     * The list is held by reference. onBindViewHolder reads it with no null check.
     */
    public SibAttachmentAdapter(Context context, List<Attachment> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sib_attachments, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final int mFlagId = attachments.get(position).getFlagId();
        String mThumbnail = attachments.get(position).getThumbFilePath();
        String mPoster = attachments.get(position).getPosterImage();
        String mFileName = attachments.get(position).getFilePath();
        String mFileCaption = attachments.get(position).getFileCaption();

        int mFileSize = 0;
        // The size is turned into text only for the emptiness test. When the test fails, mFileSize
        // stays 0 and the row shows "0 KB".
        if (!DeviceUtil.isEmptyString("" + attachments.get(position).getFileSize())) {
            mFileSize = attachments.get(position).getFileSize().intValue();
        }
        attachments.get(position).getOrientation();
        String fileSize = getFileSizeKiloBytes(mFileSize);

        // Only one of the two blocks is visible at a time. Both are set on every bind, so a
        // recycled holder never shows the other block left over from its previous row.
        if (mFlagId == 1 || mFlagId == 2) {
            holder.rlAttachmentMedia.setVisibility(View.VISIBLE);
            holder.llAttachmentOthers.setVisibility(View.GONE);

            ImageView mImageView = holder.ivThumbnailLand;

            if (!DeviceUtil.isEmptyString(mFileCaption)) {
                holder.tvFileCaptionMedia.setText(mFileCaption);
                holder.tvFileCaptionMedia.setVisibility(View.VISIBLE);
            } else {
                holder.tvFileCaptionMedia.setVisibility(View.GONE);
            }

            updateThumbnail(mImageView, holder.ivVideoMedia, mFlagId, mThumbnail, mPoster, mFileName);

        } else {
            holder.rlAttachmentMedia.setVisibility(View.GONE);
            holder.llAttachmentOthers.setVisibility(View.VISIBLE);

            // For flag 6 the title shows the file path and the size line shows the caption. Other
            // compact rows show the caption and the size in KB.
            if (mFlagId == 6) {
                holder.tvFileCaption.setText(mFileName);
                holder.tvFileSize.setText(mFileCaption);
            } else {
                holder.tvFileCaption.setText(mFileCaption);
                holder.tvFileSize.setText(fileSize);
            }

            ImageView mImageView = holder.ivThumbnail;

            updateThumbnail(mImageView, holder.ivVideo, mFlagId, mThumbnail, mPoster, mFileName);
        }

        // Each of the three views gets the same handler, so a tap on any part of the row reports
        // the same position.
        holder.rlMain.setOnClickListener( v -> {
            onClickListener.onItemClickAttachmentNew(position, attachments);
        });
        holder.llAttachmentOthers.setOnClickListener( v -> {
            onClickListener.onItemClickAttachmentNew(position, attachments);
        });
        holder.rlAttachmentMedia.setOnClickListener( v -> {
            onClickListener.onItemClickAttachmentNew(position, attachments);
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return attachments != null ? attachments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Divides as ints before widening to double, so fractions are dropped: 1536 bytes gives 1 and
     * "1 KB", and 1023 gives "0 KB". The "0" pattern prints no decimals. If anything throws, the
     * result is "".
     */
    private String getFileSizeKiloBytes(int inputSize) {
        String formatString = "";
        DecimalFormat format = new DecimalFormat("0");
        try {
            double sizeAsKB = inputSize / 1024;
            formatString = format.format(sizeAsKB) + " " + "KB";
        } catch (Exception ex) {
            Log.e("Collabtic", "getFileSizeKiloBytes Exception " + ex);
        }
        return formatString;
    }

    // MyViewHolder Class
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlMain;
        TextView tvFileCaption, tvFileSize, tvFileCaptionMedia;
        ImageView ivThumbnail, ivVideo, ivThumbnailLand, ivVideoMedia;
        LinearLayout llAttachmentOthers;
        RelativeLayout rlAttachmentMedia;

        public MyViewHolder(View itemView) {
            super(itemView);
            rlMain = itemView.findViewById(R.id.item_sib_attach_rl_main);
            tvFileCaption = itemView.findViewById(R.id.item_sib_attach_tv_file_caption);
            tvFileSize = itemView.findViewById(R.id.item_sib_attach_tv_file_size);
            ivThumbnail = itemView.findViewById(R.id.item_sib_attach_iv_thumbnail);
            ivVideo = itemView.findViewById(R.id.item_sib_attach_iv_video);
            llAttachmentOthers = itemView.findViewById(R.id.item_sib_attach_ll_other_attachments);
            rlAttachmentMedia = itemView.findViewById(R.id.item_sib_attach_rl_media);
            ivThumbnailLand = itemView.findViewById(R.id.item_sib_attach_iv_land);
            ivVideoMedia = itemView.findViewById(R.id.item_sib_attach_iv_video_media);
            tvFileCaptionMedia = itemView.findViewById(R.id.item_sib_attach_tv_file_caption_media);
        }
    }

    /**
     * Picks the image for both layouts. Flags 1 and 2 load a picture into ivThumbNail. Flags 3 and
     * 6 show a fixed drawable in ivVideo and hide ivThumbNail. Every other flag shows a document
     * icon in ivThumbNail.
     */
    private void updateThumbnail(ImageView ivThumbNail, ImageView ivVideo, int mFlagId, String mThumbnail,
                                 String mPoster, String mFileName) {
        if (mFlagId == 1 || mFlagId == 2) {
            ivThumbNail.setVisibility(View.VISIBLE);
            if (mFlagId == 1) {
                ivVideo.setVisibility(View.GONE);
            } else {
                ivVideo.setVisibility(View.VISIBLE);
                // For flag 2 the poster image is loaded instead of the thumbnail path, and ivVideo
                // stays visible over it.
                mThumbnail = mPoster;
            }
            // When the path is empty, any earlier image is cleared from the view.
            if (!DeviceUtil.isEmptyString(mThumbnail)) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_thread_placeholder_svg)
                        .centerCrop()
                        .dontAnimate();
                // Loads center-cropped with corners rounded by a 30-pixel radius. The placeholder
                // shows until the image arrives.
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(30));
                Glide.with(context)
                        .load(mThumbnail)
                        .apply(requestOptions).into(ivThumbNail);
            } else {
                Glide.with(context).clear(ivThumbNail);
            }
        } else if (mFlagId == 3) {
            ivThumbNail.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo.setImageResource(R.drawable.audio_thumb);
        } else if (mFlagId == 6) {
            ivThumbNail.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo.setImageResource(R.drawable.ic_link_108);
        } else {
            ivVideo.setVisibility(View.GONE);
            ivThumbNail.setVisibility(View.VISIBLE);
            updateDocumentIcon(ivThumbNail, mFileName);
        }
    }

    /**
     * The extension is the text after the last dot, compared without case. For example,
     * "report.PDF" gives "PDF" and the pdf icon. A path with no dot makes lastIndexOf return -1,
     * so the whole path becomes the extension and the row falls through to the generic icon.
     */
    private void updateDocumentIcon(ImageView ivDocument, String path) {
        try {
            String ext = "";
            if(DeviceUtil.isEmptyString(path)) {
                Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(ivDocument);
            } else {
                ext = path.substring(path.lastIndexOf(".") + 1);
                // The 10dp padding is applied only when there is a path. An empty path loads the
                // generic icon and leaves whatever padding the view already had.
                int pvalue = DeviceUtil.getValueInDP(context, 10);
                ivDocument.setPadding(pvalue, pvalue, pvalue, DeviceUtil.getValueInDP(context, 10));

                if (ext.equalsIgnoreCase("docx") || ext.equalsIgnoreCase("doc")) {
                    Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(ivDocument);
                } else if (ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xls")) {
                    Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(ivDocument);
                } else if (ext.equalsIgnoreCase("pptx") || ext.equalsIgnoreCase("ppt")) {
                    Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(ivDocument);
                } else if (ext.equalsIgnoreCase("pdf")) {
                    Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(ivDocument);
                } else if (ext.equalsIgnoreCase("tif")) {
                    Picasso.get().load(R.drawable.ic_tiff_preview).fit().centerInside().noFade().into(ivDocument);
                } else {
                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(ivDocument);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
