/*
 * Binds enhanced-search attachment results to a RecyclerView. Each row shows a rounded thumbnail,
 * or a poster image with a video marker, plus a make line built as HTML with an inline icon, the
 * caption or thread title, and the thread id. When totalItemCount is larger than the loaded list,
 * the last position is drawn with a loading layout, and callers update that total through
 * updateTotalList. Row clicks go to a listener that the host sets with setOnClickListener.
 */
package com.misarel.mahleforum.view.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;

import com.misarel.mahleforum.model.response.enhanced_search.Attachment;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class EnhancedAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference; getItemCount reads its size directly and returns 0 when it is
     * null.
     */
    private List<Attachment> attachmentsList;
    Context context;
    /**
     * This total is compared with the list size to decide whether the last position is drawn as a
     * loading row.
     */
    private int totalItemCount;
    OnClickListener onClickListener;

    public interface OnClickListener {
        void onItemClickAttachment(Attachment attachment);
    }

    public EnhancedAttachmentAdapter(Context context, List<Attachment> attachmentsList, int totalItemCount) {
        this.context = context;
        this.attachmentsList = attachmentsList;
        this.totalItemCount = totalItemCount;
    }

    /**
     * These are the view type codes that getItemViewType returns and onCreateViewHolder switches
     * on.
     */
    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_LOADING = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEW_TYPE_ITEM) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_enhanced_attach, parent, false);
            viewHolder = new MyViewHolder(view);
            return viewHolder;
        } else {

            if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_enhanced_attach_loading, parent, false);
                viewHolder = new LoadingViewHolder(view);
                return viewHolder;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not its position, picks the branch, so binding follows the layout
        // chosen at creation.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Attachment oAttachment = attachmentsList.get(position);
            if (oAttachment != null) {
                String sImg = oAttachment.getThumbFilePath();
                try {
                    // Flag id 2 switches the image to the poster and shows the video marker. Any
                    // other flag keeps the thumbnail path and hides the marker, which also resets
                    // a recycled row.
                    if (oAttachment.getFlagId() == 2) {
                        sImg = oAttachment.getPosterImage();
                        myViewHolder.ivVideo.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.ivVideo.setVisibility(View.GONE);
                    }
                    // The placeholder shows until the load finishes. Center crop and then 30-pixel
                    // rounded corners are applied in that order.
                    Glide.with(context)
                            .load(sImg)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_thread_placeholder_svg)
                                    .centerCrop()
                                    .dontAnimate()
                                    .transforms(new CenterCrop(), new RoundedCorners(30)))
                            .into(myViewHolder.ivThumbnail);
                    updateHtmlTextContentImage(myViewHolder.tvMake, oAttachment);
                    myViewHolder.tvThreadId.setText("ID# " + oAttachment.getThreadId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The title is set outside the try, so a failure above still leaves it updated. A
                // non-empty caption is used; otherwise the thread title is shown.
                if (!DeviceUtil.isEmptyString(oAttachment.getFileCaption()))
                    myViewHolder.tvTitle.setText(oAttachment.getFileCaption());
                else
                    myViewHolder.tvTitle.setText(oAttachment.getThreadTitle());
            }

            // The click reads the list at the bound position when the tap happens. onClickListener
            // must be set before any tap, because it is dereferenced without a check.
            myViewHolder.rlMain.setOnClickListener(v -> {
                onClickListener.onItemClickAttachment(attachmentsList.get(position));
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.textViewLoading.setText("loading...");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A loading row appears only at the last position, never at position 0, and only when more
        // than 9 items are loaded and fewer than totalItemCount. For example, 10 loaded out of 25
        // makes position 9 a loading row, while 25 out of 25 shows every position as an item. The
        // loading row takes that list slot rather than being added after it.
        if (position != 0 && position == getItemCount() - 1 && attachmentsList.size() > 9 && attachmentsList.size() < totalItemCount)
            return VIEW_TYPE_LOADING;
        return VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return attachmentsList != null ? attachmentsList.size() : 0;
    }

    /**
     * Only the stored total changes here; view types use the new value the next time RecyclerView
     * asks for them.
     */
    public void updateTotalList(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlMain;
        MyTextView_Roboto_Regular tvMake, tvTitle, tvThreadId;
        ImageView ivThumbnail, ivVideo;

        public MyViewHolder(View view) {
            super(view);

            rlMain = view.findViewById(R.id.item_enhanced_attach_rl_main);
            tvMake = view.findViewById(R.id.item_enhanced_attach_tv_make);
            tvTitle = view.findViewById(R.id.item_enhanced_attach_tv_title);
            tvThreadId = view.findViewById(R.id.item_enhanced_attach_tv_threadId);
            ivThumbnail = view.findViewById(R.id.item_enhanced_attach_iv_thumbnail);
            ivVideo = view.findViewById(R.id.item_enhanced_attach_iv_video);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewLoading;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            textViewLoading = itemView.findViewById(R.id.item_enhanced_attach_loading_tv);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Builds HTML from the model, an inline drawable and the year, so model "Golf" and year "2015"
     * give "Golf <img ...> 2015". With no model, the string starts at the space before the image.
     * An empty result clears the text so a recycled row loses its old value.
     */
    private void updateHtmlTextContentImage(MyTextView_Roboto_Regular tv, Attachment attachment) {
        String plainTextDescription = "";
        if (!DeviceUtil.isEmptyString(attachment.getModel())) {
            plainTextDescription = attachment.getModel();
        }

        if (!DeviceUtil.isEmptyString(attachment.getYear())) {
            plainTextDescription += " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " + attachment.getYear();
        }

        try {
            if (!DeviceUtil.isEmptyString(plainTextDescription)) {

                // API 24 and up use the overload with FROM_HTML_MODE_COMPACT; older versions use
                // the overload without a mode flag, with the same image getter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv.setText(Html.fromHtml(plainTextDescription, Html.FROM_HTML_MODE_COMPACT, new Html.ImageGetter() {
                        @SuppressLint("NewApi")
                        @Override
                        public Drawable getDrawable(String source) {
                            // The img src is a drawable name looked up in this package. Bounds are
                            // set to the intrinsic size because a drawable with empty bounds draws
                            // nothing. If no drawable has that name, getIdentifier gives 0 and
                            // getDrawable throws. Since fromHtml calls this getter synchronously,
                            // the catch below absorbs the exception.
                            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                            Drawable d = context.getApplicationContext().getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null));
                } else {
                    tv.setText(Html.fromHtml(plainTextDescription, new Html.ImageGetter() {
                        @SuppressLint("NewApi")
                        @Override
                        public Drawable getDrawable(String source) {
                            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                            Drawable d = context.getApplicationContext().getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null));
                }
            } else {
                tv.setText("");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
