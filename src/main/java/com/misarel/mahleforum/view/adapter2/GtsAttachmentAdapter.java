/*
 * Shows a GTS user input's attachments, each with a caption, a thumbnail loaded by Glide and a
 * delete icon. The owning input and process step are fixed at construction. They are passed back
 * with every tap, together with the whole attachment list and the tapped index, so the listener
 * can find the attachment without the adapter keeping any selection. bEdit false means the row was
 * opened, and true means its delete icon was tapped. The listener may be set after construction,
 * and taps before that do nothing.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.gts.Attachment;
import com.misarel.mahleforum.model.response.gts.ProcessStep;
import com.misarel.mahleforum.model.response.gts.UserInput;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

/**
 * The attachments of one GTS user input, in a row. A tap opens the attachment; the delete icon,
 * hidden while a resolution is only reviewed, asks to remove it. Both go to the listener with the
 * input and step they belong to.
 */
public class GtsAttachmentAdapter extends RecyclerView.Adapter<GtsAttachmentAdapter.MyViewHolder> {

    private final Context context;
    private final List<Attachment> attachments;
    private final UserInput userInput;
    private final ProcessStep processStep;
    /**
     * True while a resolution is only being reviewed; the delete icon is then hidden on every row.
     */
    private final boolean bReviewResolutionGTS;
    private OnAttachClickListener onAttachClickListener;

    public GtsAttachmentAdapter(Context context, List<Attachment> attachments, UserInput userInput,
                                ProcessStep processStep, boolean bReviewResolutionGTS) {
        this.context = context;
        this.attachments = attachments;
        this.userInput = userInput;
        this.processStep = processStep;
        this.bReviewResolutionGTS = bReviewResolutionGTS;
    }

    public interface OnAttachClickListener {
        void onAttachItemClick(int clickIndex, boolean bEdit, UserInput userInput,
                               ProcessStep processStep, List<Attachment> attachments);
    }

    public void setOnAttachClickListener(OnAttachClickListener onAttachClickListener) {
        this.onAttachClickListener = onAttachClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gts_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Attachment attachment = attachments.get(position);
        // The caption falls back to the original file name when it is empty.
        holder.tvCaption.setText(DeviceUtil.isEmptyString(attachment.getFileCaption())
                ? attachment.getOriginalName() : attachment.getFileCaption());
        // Images (flag 1) show themselves, videos their poster; other files a file icon.
        String thumbnail = attachment.getFlagId() != null && attachment.getFlagId() == 1
                ? attachment.getThumbFilePath() : attachment.getPosterImage();
        // Flag 1 uses thumbFilePath, and any other flag, including null, uses posterImage. An
        // empty value shows the generic preview instead.
        if (!DeviceUtil.isEmptyString(thumbnail)) {
            Glide.with(context).load(thumbnail)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_thread_placeholder_svg).centerCrop())
                    .into(holder.ivThumbnail);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // row's image cannot land on top of the generic icon set next.
            Glide.with(context).clear(holder.ivThumbnail);
            holder.ivThumbnail.setImageResource(R.drawable.res_others_preview);
        }
        holder.ivDelete.setVisibility(bReviewResolutionGTS ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onAttachClickListener != null) {
                // getAdapterPosition is read at tap time, so the index follows inserts and
                // removals made since binding; it is -1 (NO_POSITION) while the row is being
                // removed.
                onAttachClickListener.onAttachItemClick(holder.getAdapterPosition(), false, userInput, processStep, attachments);
            }
        });
        holder.ivDelete.setOnClickListener(v -> {
            if (onAttachClickListener != null) {
                onAttachClickListener.onAttachItemClick(holder.getAdapterPosition(), true, userInput, processStep, attachments);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so onBindViewHolder never runs against it.
        return attachments == null ? 0 : attachments.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumbnail;
        final ImageView ivDelete;
        final MyTextView_Roboto_Regular tvCaption;

        MyViewHolder(View view) {
            super(view);
            ivThumbnail = view.findViewById(R.id.item_gts_attach_iv_thumbnail);
            ivDelete = view.findViewById(R.id.item_gts_attach_iv_delete);
            tvCaption = view.findViewById(R.id.item_gts_attach_tv_caption);
        }
    }
}
