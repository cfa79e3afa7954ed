/*
 * Backs a swipeable page view of a thread's attachments. Each ThreadZoom item's flag id is
 * returned as its view type, so onCreateViewHolder picks a layout and holder for that flag and
 * onBindViewHolder fills the holder and wires its clicks. Images load through Glide into a
 * zoomable PhotoView, video thumbnails load through Glide with a placeholder, and document icons
 * load through Picasso. Image taps and play requests go back to the TechDataDetailsZoomPage passed
 * to the constructor, and documents and links start new activities from it. The list is read here
 * but never changed, so the caller owns it and must notify the adapter after editing it.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.ThreadZoom;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.TechDataDetailsZoomPage;
import com.misarel.mahleforum.view.activity.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TechDataViewPager2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PhotoViewAttacher.OnViewTapListener {

    /**
     * Attachments in page order: adapter position i is data.get(i), and that item's flag id
     * decides how the page is shown.
     */
    List<ThreadZoom> data;
    Context mContext;
    /**
     * Host activity, used as the Glide lifecycle owner and to launch the document and link
     * viewers.
     */
    TechDataDetailsZoomPage mActivity;
    LayoutInflater inflater;
    View view;
    int old_duration;
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private LayoutInflater layoutInflater;
    /**
     * Copied into each document viewer's extras as KEY_DOC_CONTENT_ID, and resourceId as
     * KEY_DOC_ITEM_ID.
     */
    String mContentTypeId = "";
    String resourceId = "";
    /**
     * Same object as mActivity, kept as the receiver for the onPlayVideo and onImageTap callbacks.
     */
    TechDataDetailsZoomPage listener;


    /**
     * Keeps a reference to imgData rather than a copy, so later edits to that list appear here
     * once the adapter is notified.
     */
    public TechDataViewPager2Adapter(Context context, TechDataDetailsZoomPage activity, List<ThreadZoom> imgData, String contentId, String itemId) {
        mContext = context;
        data = imgData;
        mActivity = activity;
        mContentTypeId = contentId;
        resourceId = itemId;
        this.listener = activity;
    }

    /**
     * Callbacks a page host can take: the position of a tapped image, a full-screen switch, and a
     * request to play the item at a position.
     */
    public interface IViewPagerOnImageTapListener {
        public void onImageTap(int position);

        public void onFullScreen(boolean fullScreen);

        public void onPlayVideo(int pos);

    }

    /**
     * Callbacks for starting video or online audio playback from a url and name (audio also takes
     * an id), and for showing a document.
     */
    public interface ListenerPreviewpage {
        public void callbackPlayVideo(String url, String name);

        public void callbackOnlineAudioPlayer(String url, String name, String id);

        public void callbackShowDocument();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder viewHolder;
        View view;
        // viewType is the item's flag id from getItemViewType. Flag 1 gets the image holder, 2 the
        // video holder and 3 the audio holder, while 4, 5, 6 and any other value all get the link
        // layout, so every flag gets a holder.
        switch (viewType) {
            case 1:
                view = layoutInflater.inflate(R.layout.gallery_image_items, parent, false);
                viewHolder = new ImageViewHolder(view);
                return viewHolder;
            case 2:
                view = layoutInflater.inflate(R.layout.player_video_exo2, parent, false);
                viewHolder = new VideoViewHolder(view);
                return viewHolder;
            case 3:
                view = layoutInflater.inflate(R.layout.assestaudio_fragment_page, parent, false);
                viewHolder = new AudioViewHolder(view);
                return viewHolder;
            case 4:
                view = layoutInflater.inflate(R.layout.thread_detail_fragment_link, parent, false);
                viewHolder = new LinkViewHolder(view);
                return viewHolder;
            case 5:
                view = layoutInflater.inflate(R.layout.thread_detail_fragment_link, parent, false);
                viewHolder = new LinkViewHolder(view);
                return viewHolder;
            case 6:
                view = layoutInflater.inflate(R.layout.thread_detail_fragment_link, parent, false);
                viewHolder = new LinkViewHolder(view);
                return viewHolder;

        }

        view = layoutInflater.inflate(R.layout.thread_detail_fragment_link, parent, false);
        viewHolder = new LinkViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The flag read here must be the one getItemViewType gave for this position, because each
        // case casts holder to the type onCreateViewHolder built for that flag.
        ThreadZoom currentData = data.get(position);

        // A flag outside 1 to 6 leaves the link holder unbound, so it shows the layout defaults or
        // whatever an earlier bind set.
        switch (currentData.getmFlagId()) {
            case 1:
                final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // The PhotoView's own attacher is reused on every bind. Its taps come back through onViewTap.
                imageViewHolder.imageView.setOnViewTapListener(this);
                loadImageUrl(currentData.getmUrl(), imageViewHolder.progressBar, imageViewHolder.imageView);
                break;

            case 2:
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // The overlay is made visible on each flag 2 bind, so a recycled holder does not
                // carry over a hidden overlay.
                videoViewHolder.rlThumbnail.setVisibility(View.VISIBLE);
                loadVideo(currentData.getmPostImageUrl(), videoViewHolder.ivThumbnail, videoViewHolder.spinningProgress2);
                // A tap leaves the thumbnail visible and asks the activity to play the item at the
                // position captured by this bind.
                videoViewHolder.rlThumbnail.setOnClickListener((v) -> {
                    VideoViewHolder viewHolder = (VideoViewHolder) holder;
                    viewHolder.rlThumbnail.setVisibility(View.VISIBLE);
                    listener.onPlayVideo(position);
                });
                break;

            case 3:
                AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
                // The icon is reset on each bind, and a tap sends the same onPlayVideo request as
                // a video page does, with this bind's position.
                audioViewHolder.playerButton.setImageResource(R.drawable.ic_audio_108);
                audioViewHolder.playerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        listener.onPlayVideo(position);
                    }
                });

                break;


            case 4:  //document
                LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
                // The name row shows the URL itself, and getFileName is used only for the icon and
                // the viewer extras.
                linkViewHolder.textViewFileName.setText(currentData.getmUrl());
                String fileSize = currentData.getFileSize();
                // The size text is set only when a size string is present, and that string must
                // then parse as a long. With no size, the TextView is left unchanged.
                if (fileSize != null && !fileSize.equalsIgnoreCase("")) {
                    String mFileSize = MahleApplication.getFileSize(Long.parseLong(fileSize));
                    linkViewHolder.textViewFileSize.setText(mFileSize);
                }
                linkViewHolder.textViewOpen.setVisibility(View.VISIBLE);

                linkViewHolder.linearLayoutLink.setOnClickListener((v) -> {
                    String url = currentData.getmUrl();
                    // The extension is the text after the last dot. For "files/scan.TIF" that is
                    // "TIF", which matches tif when case is ignored. A URL with no dot gives
                    // lastIndexOf -1, so the whole URL is compared.
                    String ext = url.substring(url.lastIndexOf(".") + 1);
                    if (ext.equalsIgnoreCase("tif")) {
                        // TIF files go to any app that handles ACTION_VIEW for the URI. If no
                        // activity matches, startActivity throws ActivityNotFoundException.
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(currentData.getmUrl()));
                        mActivity.startActivity(viewIntent);
                    } else {
                        // Other files open in WebViewActivity. The size is passed as text, so a
                        // null size becomes the string "null" through the concatenation.
                        Intent intentWeb = new Intent(mActivity, WebViewActivity.class);
                        Bundle bundleWeb = new Bundle();
                        bundleWeb.putString("webUrl", currentData.getmUrl());
                        bundleWeb.putString("KEY_DOC_FILE_SIZE", "" + currentData.getFileSize());
                        bundleWeb.putString("KEY_DOC_CONTENT_ID", mContentTypeId);
                        bundleWeb.putString("KEY_DOC_ITEM_ID", resourceId);
                        bundleWeb.putString("KEY_DOC_ATTACHMENT_ID", currentData.getmFileId());
                        bundleWeb.putString("KEY_DOC_FILE_CAPTION", currentData.getFileCaption());
                        bundleWeb.putString("KEY_DOC_FILE_NAME", currentData.getFileName());
                        bundleWeb.putInt("KEY_MS_OFFICE_VIEWER", currentData.getMsOfficeViewer());
                        intentWeb.putExtras(bundleWeb);
                        mActivity.startActivity(intentWeb);
                    }
                });
                // The icon is chosen from the file name's extension, not from the URL tested
                // above.
                updateDocumentIcon(linkViewHolder.imageViewLink, currentData.getFileName());
                break;

            case 5:
                // Flag 5 binds and opens exactly like flag 4.
                LinkViewHolder linkViewHolder2 = (LinkViewHolder) holder;
                linkViewHolder2.textViewFileName.setText(currentData.getmUrl());
                String fileSize0 = currentData.getFileSize();
                if (fileSize0 != null && !fileSize0.equalsIgnoreCase("")) {
                    String mFileSize = MahleApplication.getFileSize(Long.parseLong(fileSize0));
                    linkViewHolder2.textViewFileSize.setText(mFileSize);
                }
                linkViewHolder2.textViewOpen.setVisibility(View.VISIBLE);

                linkViewHolder2.linearLayoutLink.setOnClickListener((v) -> {
                    String url = currentData.getmUrl();
                    String ext = url.substring(url.lastIndexOf(".") + 1);
                    if (ext.equalsIgnoreCase("tif")) {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(currentData.getmUrl()));
                        mActivity.startActivity(viewIntent);
                    } else {
                        Intent intentWeb = new Intent(mActivity, WebViewActivity.class);
                        Bundle bundleWeb = new Bundle();
                        bundleWeb.putString("webUrl", currentData.getmUrl());
                        bundleWeb.putString("KEY_DOC_FILE_SIZE", "" + currentData.getFileSize());
                        bundleWeb.putString("KEY_DOC_CONTENT_ID", mContentTypeId);
                        bundleWeb.putString("KEY_DOC_ITEM_ID", resourceId);
                        bundleWeb.putString("KEY_DOC_ATTACHMENT_ID", currentData.getmFileId());
                        bundleWeb.putString("KEY_DOC_FILE_CAPTION", currentData.getFileCaption());
                        bundleWeb.putString("KEY_DOC_FILE_NAME", currentData.getFileName());
                        bundleWeb.putInt("KEY_MS_OFFICE_VIEWER", currentData.getMsOfficeViewer());
                        intentWeb.putExtras(bundleWeb);
                        mActivity.startActivity(intentWeb);
                    }
                });
                updateDocumentIcon(linkViewHolder2.imageViewLink, currentData.getFileName());
                break;

            case 6:
                LinkViewHolder linkViewHolder1 = (LinkViewHolder) holder;
                // Web links use a fixed link icon set as the background and hide the size row.
                linkViewHolder1.imageViewLink.setBackgroundResource(R.drawable.ic_link_108);
                linkViewHolder1.textViewFileSize.setVisibility(View.GONE);
                linkViewHolder1.textViewFileName.setText(currentData.getmUrl());

                // Every link opens through ACTION_VIEW, whatever its extension.
                linkViewHolder1.linearLayoutLink.setOnClickListener((v) -> {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(currentData.getmUrl()));
                    mActivity.startActivity(viewIntent);
                });
                break;
        }
    }

    /**
     * Glide caches both the source and the transformed data on disk. The spinner is hidden on both
     * outcomes. On failure the image view is hidden too, and a later success makes it visible
     * again, which matters for a recycled holder whose earlier load failed. Returning false lets
     * Glide still apply the result to the target itself. Exceptions thrown while building the
     * request are dropped.
     */
    private void loadImageUrl(String mFileUrl, ProgressBar spinningProgressBar, PhotoView mMyImageViewer) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(mActivity)
                    .load(mFileUrl)
                    .apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            spinningProgressBar.setVisibility(View.GONE);
                            mMyImageViewer.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            spinningProgressBar.setVisibility(View.GONE);
                            mMyImageViewer.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(mMyImageViewer);
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows the post image as the video's thumbnail and displays image_thumb until Glide finishes.
     * The spinner is hidden on both success and failure, and returning false leaves the target to
     * Glide. Exceptions thrown during setup are dropped.
     */
    private void loadVideo(String mPostUrl, ImageView imageViewThumbnail, ProgressBar spinningProgress) {
        try {

            Glide.with(mActivity).load(mPostUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.image_thumb)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            spinningProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            spinningProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageViewThumbnail);
        } catch (Exception ignored) {

        }

    }

    //image item
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        PhotoView imageView;
        ProgressBar progressBar;

        /**
         * Looks up the zoomable image and its spinner by id in gallery_image_items.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            progressBar = itemView.findViewById(R.id.progressimage);
        }
    }

    //video item
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlThumbnail;
        ImageView ivThumbnail;
        ProgressBar spinningProgress2;

        /**
         * Looks up the thumbnail overlay, its image and its spinner in player_video_exo2.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            rlThumbnail = itemView.findViewById(R.id.player_video_exo_rl_thumbnail);
            ivThumbnail = itemView.findViewById(R.id.player_video_exo_iv_thumbnail);
            spinningProgress2 = itemView.findViewById(R.id.player_video_exo_progressBar);
        }
    }

    //audio item
    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView playerButton;

        /**
         * The play button from assestaudio_fragment_page. Its icon is set on each bind.
         */
        public AudioViewHolder(View itemView) {
            super(itemView);
            playerButton = itemView.findViewById(R.id.audio_play);
        }
    }

    public void pauseVideo() {
    }

    //link item
    public static class LinkViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutLink;
        ImageView imageViewLink;
        TextView textViewFileName, textViewFileSize, textViewOpen;

        /**
         * Views of the shared link layout, used by flags 4, 5, 6 and any unknown flag.
         */
        public LinkViewHolder(View itemView) {
            super(itemView);
            linearLayoutLink = itemView.findViewById(R.id.linear_layout_fullview);
            imageViewLink = itemView.findViewById(R.id.imageViewLink);
            textViewFileName = itemView.findViewById(R.id.textViewThreadLinkName);
            textViewFileSize = itemView.findViewById(R.id.textViewThreadLinkSize);
            textViewOpen = itemView.findViewById(R.id.textViewOpen);

        }
    }

    /**
     * Picks a preview drawable from the name's extension. An empty name, or a type code outside 1
     * to 5, gets the generic preview, and codes 1 to 5 get the doc, xls, ppt, pdf and tiff
     * previews. For "report.final.pdf", only "pdf" after the last dot is passed to DeviceUtil, and
     * a name without a dot is passed whole. Picasso fits the drawable inside the view with no
     * fade. Exceptions are printed, not rethrown.
     */
    private void updateDocumentIcon(ImageView imageView, String fileName) {
        try {
            if (DeviceUtil.isEmptyString(fileName)) {
                Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
            } else {
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                int type = DeviceUtil.getFileExtensionType(ext);

                if (type == 1) {
                    Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(imageView);
                } else if (type == 2) {
                    Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(imageView);
                } else if (type == 3) {
                    Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(imageView);
                } else if (type == 4) {
                    Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(imageView);
                } else if (type == 5) {
                    Picasso.get().load(R.drawable.ic_tiff_preview).fit().centerInside().noFade().into(imageView);
                } else {
                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw flag id, so flag values double as view types and holders are only reused
        // between items with the same flag.
        return data.get(position).getmFlagId();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Any tap on any image page reports position 0 to the activity, and the tapped page's position
     * is not passed.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        listener.onImageTap(0);
    }

    public static class TextScrollViewHolder extends RecyclerView.ViewHolder {
        public TextScrollViewHolder(View itemView) {
            super(itemView);
        }
    }
}
