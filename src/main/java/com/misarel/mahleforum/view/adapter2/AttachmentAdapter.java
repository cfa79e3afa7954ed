/*
 * Shows a list of Addfiles attachments as RecyclerView rows and picks the icon, thumbnail and text
 * for each item by its integer flag. It also supports drag reordering through the
 * AttachItemTouchHelperAdapter contract. The context must implement OnHideShowNoDataCallback: it
 * is told when an item is removed, and it is asked to show a dialog for a position when a row or
 * its corner button is tapped outside edit mode. In edit mode the corner button removes the item
 * instead. The list is the caller's own instance, so removals and moves change it directly.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyViewHolder> implements AttachItemTouchHelperAdapter {
    private static final String TAG = "Mahle";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlMain;
        RelativeLayout rl_media;
        private TextView textViewCaption;
        private TextView tvFileSize;
        ImageView ivThumbnail, ivFlagType;
        ImageView ivClose;
        ImageView ivHandle;

        public MyViewHolder(View view) {
            super(view);
            this.rlMain = view.findViewById(R.id.attachment_rl_main);
            rl_media = view.findViewById(R.id.attachment_rl_media);
            this.textViewCaption = view.findViewById(R.id.attachment_tv_caption);
            this.tvFileSize = view.findViewById(R.id.attachment_tv_file_size);
            this.ivThumbnail = view.findViewById(R.id.attachment_iv_thumbnail);
            this.ivFlagType = view.findViewById(R.id.attachment_iv_flag);
            this.ivClose = view.findViewById(R.id.attachment_iv_close);
            this.ivHandle = view.findViewById(R.id.attachment_iv_handle);
        }
    }

    MediaPlayer mediaPlayer;
    MediaController mc;
    Context context;
    int old_duration;
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    OnItemClickListener mItemClickListener;
    List<Addfiles> files;



    OnHideShowNoDataCallback listener;
    boolean bEditView;

    public interface OnHideShowNoDataCallback {
        void OnHideShowNoData();
        void onShowDialog(int position);
        void onCloseScreen();
    }

   
    public AttachmentAdapter(Context context, List<Addfiles> files,boolean bEditView) {
        // The cast throws a ClassCastException at construction if the context does not implement
        // OnHideShowNoDataCallback.
        this.listener =(OnHideShowNoDataCallback) context;
        this.context = context;
        this.files = files;
        this.bEditView=bEditView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attachment, parent, false);

        return new MyViewHolder(itemView);
    }

   
    /**
     * Clears the list passed in, which is the adapter's own list only if the caller passes that
     * same instance, then refreshes every row.
     */
    public void clear(List<Addfiles> files) {
        files.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Addfiles item = files.get(position);
        // The MediaPlayer is created only on the first bind and then kept for the adapter's
        // lifetime.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        holder.ivHandle.setVisibility(View.GONE);
        // Edit mode shows a minus icon that removes the row. Otherwise the same button shows an
        // edit icon that opens the dialog through the listener.
        if(bEditView) {
            holder.ivClose.setVisibility(View.VISIBLE);
            holder.ivClose.setImageResource(R.drawable.minus);
        }else {
            holder.ivClose.setVisibility(View.VISIBLE);
            holder.ivClose.setImageResource(R.drawable.edit_attach);
        }
        // Photo
        if (item.getFlag() == 1) {
            holder.ivThumbnail.setVisibility(View.VISIBLE);
            holder.ivFlagType.setVisibility(View.GONE);
            // Items flagged as added load through Picasso, fitted and centre-cropped, and the
            // thumbnail is then resized to 300 by 320 pixels; requestLayout applies the new size.
            // All other photos load through Glide at the current layout size.
            if (item.isFlagAdded()) {

                try {
                    Picasso.get().load(item.getFilePathUrl()).fit().centerCrop().noFade().into(holder.ivThumbnail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.ivThumbnail.getLayoutParams().width = 300;
                holder.ivThumbnail.getLayoutParams().height = 320;

                holder.ivThumbnail.requestLayout();
            } else {
                Glide.with(context).load(item.getFilePathUrl()).into(holder.ivThumbnail);
            }
        }

        // Video
        if (item.getFlag() == 2) {
            holder.ivThumbnail.setVisibility(View.VISIBLE);
            holder.ivFlagType.setVisibility(View.VISIBLE);
            holder.ivFlagType.setImageResource(R.drawable.video_thumb);
            // A non-empty poster image URL is used as the thumbnail. Otherwise Glide loads the
            // file path itself as the image source.
            if(!item.getStrPosterImage().equalsIgnoreCase("")) {
                Glide.with(context).load(item.getStrPosterImage()).into(holder.ivThumbnail);
            }
            else {
                Uri.parse(item.getFilePathUrl());
                ThumbnailUtils.createVideoThumbnail(item.getFilePathUrl(),
                        MediaStore.Images.Thumbnails.MICRO_KIND);
                Glide.with(context).load(item.getFilePathUrl()).into(holder.ivThumbnail);
            }

        }
        // Audio and voice message
        if (item.getFlag() == 3 || item.getFlag() == 7) {
            holder.ivThumbnail.setVisibility(View.GONE);
            holder.ivFlagType.setVisibility(View.VISIBLE);
            holder.ivFlagType.setImageResource(R.drawable.ic_audio_108);
        }

        // Everything except external links
        if(item.getFlag() != 6){
            // The caption falls back from caption name, to file name, to empty. Setting empty text
            // on the last branch clears text left over from a recycled row.
            if (!DeviceUtil.isEmptyString(item.getCaptionName()))
                holder.textViewCaption.setText(item.getCaptionName());
            else if (!DeviceUtil.isEmptyString(item.getStrFileName()))
                holder.textViewCaption.setText(item.getStrFileName());
            else
                holder.textViewCaption.setText("");
            // The size line is shown only when a size string exists; otherwise it is cleared and
            // hidden so no stale size shows.
            if(!DeviceUtil.isEmptyString(item.getStrFileSize())){
                holder.tvFileSize.setText(item.getStrFileSize());
                holder.tvFileSize.setVisibility(View.VISIBLE);
            }else{
                holder.tvFileSize.setText("");
                holder.tvFileSize.setVisibility(View.GONE);
            }

        }


        // External link
        if (item.getFlag() == 6) {
            holder.ivThumbnail.setVisibility(View.GONE);
            holder.ivFlagType.setVisibility(View.VISIBLE);
            holder.ivFlagType.setImageResource(R.drawable.link);
            // For links the two text fields swap roles: the caption name goes into the size field
            // and the URL goes into the caption field.
            if(!item.getCaptionName().equalsIgnoreCase("")) {
                holder.tvFileSize.setText(item.getCaptionName());
                holder.tvFileSize.setVisibility(View.VISIBLE);
            }else {
                holder.tvFileSize.setText("");
                holder.tvFileSize.setVisibility(View.GONE);
            }
            String strValue = "";
            if (!item.getFilePathUrl().equalsIgnoreCase("")) {
                strValue = item.getFilePathUrl();
            }
            holder.textViewCaption.setText(strValue);
        }

        // Documents and other files
        if (item.getFlag() == 4 || item.getFlag() == 5) {
            holder.ivThumbnail.setVisibility(View.GONE);
            holder.ivFlagType.setVisibility(View.VISIBLE);
            holder.ivFlagType.setImageResource(R.drawable.chat_file);

            // When a file name is present, this replaces the generic file icon set on the line
            // above.
            updateDocumentIcon(holder.ivFlagType, item.getStrFileName());
        }

        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read at tap time, so reordering is respected;
                // a row with none yet keeps its bind-time position.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION)
                    currentPosition = position;
                // In edit mode the item is removed and every row is refreshed, and removeItem
                // ignores positions past the end. Otherwise the host decides what to do with the
                // position.
                if(bEditView) {
                    removeItem(currentPosition);
                    notifyDataSetChanged();
                }else
                    listener.onShowDialog(currentPosition);
            }
        });

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                // Row taps open the dialog only outside edit mode, and only for a row that has a
                // valid adapter position.
                if(!bEditView && currentPosition != RecyclerView.NO_POSITION)
                listener.onShowDialog(currentPosition);
            }
        });

    }


    /**
     * Positions at or beyond the list size are ignored. A valid removal notifies the listener so
     * the host can update its no-data state.
     */
    private void removeItem(int position) {
        if (position < files.size()) {
            files.remove(position);
            listener.OnHideShowNoData();
        }
    }

   
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return files != null ? files.size() : 0;
    }

   
    /**
     * The extension is the text after the last dot; a name with no dot gives the whole name,
     * because lastIndexOf returns -1 and substring starts at 0. For example, "report.pdf" gives
     * "pdf". The code from DeviceUtil.getFileExtensionType picks the preview: 1 doc, 2 xls, 3 ppt,
     * 4 pdf, 5 tiff, and any other code the generic icon. An exception is printed, and the icon
     * set before the call stays.
     */
    private void updateDocumentIcon(ImageView ivFlagType, String strSourcePath) {
        try {

            if (DeviceUtil.isEmptyString(strSourcePath)) {
                ivFlagType.setImageResource(R.drawable.res_others_preview);
            } else {
                int fileType = 0;
                String strExtension = strSourcePath.substring(strSourcePath.lastIndexOf(".") + 1);

                fileType = DeviceUtil.getFileExtensionType(strExtension);

                if (fileType == 1) {
                    ivFlagType.setImageResource(R.drawable.res_doc_preview);
                } else if (fileType == 2) {
                    ivFlagType.setImageResource(R.drawable.res_xls_preview);
                } else if (fileType == 3) {
                    ivFlagType.setImageResource(R.drawable.res_ppt_preview);
                } else if (fileType == 4) {
                    ivFlagType.setImageResource(R.drawable.res_pdf_preview);
                }else if(fileType==5){
                    ivFlagType.setImageResource(R.drawable.ic_tiff_preview);
                } else {
                    ivFlagType.setImageResource(R.drawable.res_others_preview);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Left empty, so a dismiss request changes neither the list nor the rows.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Moves the item by successive adjacent swaps so the items in between shift by one. For
     * example, moving 0 to 3 swaps (0,1), (1,2), (2,3), so the item ends at 3 and old items 1 to 3
     * end at 0 to 2. If either index is out of range nothing moves, but true is still returned.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        if (fromPosition < files.size() && toPosition < files.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(files, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(files, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;

    }

    public void hideShowCursor(boolean bShow){
    }

}
