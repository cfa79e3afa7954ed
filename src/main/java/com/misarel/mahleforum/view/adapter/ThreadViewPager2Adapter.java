/*
 * Binds a list of ThreadZoom attachments to the pages of a RecyclerView-based pager, one page per
 * item. Each item's flag id also serves as its view type. getItemViewType and onCreateViewHolder
 * use it to pick the layout and holder, and onBindViewHolder switches on the same flag to fill
 * that holder. Images load through Glide into a zoomable PhotoView and videos show a Glide
 * thumbnail. Audio shows a play button, and documents show their URL, size and a type icon loaded
 * with Picasso. User actions go back to the hosting fragment: taps to onImageTap(0), video and
 * audio clicks to onPlayVideo(position), and document or link clicks start an activity from that
 * fragment.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.ActivityNotFoundException;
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

import androidx.annotation.NonNull;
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
import com.misarel.mahleforum.view.activity.WebViewActivity;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Also implements PhotoView's view-tap callback, so image pages and external-link icons can
 * register this adapter directly as their tap listener.
 */
public class ThreadViewPager2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PhotoViewAttacher.OnViewTapListener {

    /**
     * Created lazily from the first parent passed to onCreateViewHolder and reused for every later
     * holder.
     */
    private LayoutInflater layoutInflater;
    private List<ThreadZoom> data;
    /**
     * View-type ids must equal the flag ids carried by ThreadZoom items. getItemViewType returns
     * the flag unchanged, and onBindViewHolder casts the holder based on it.
     */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;
    private static final int TYPE_LINK_DOC = 4;
    private static final int TYPE_LINK_TIF = 5;
    private static final int TYPE_EX_LINK = 6;
    private static final int TYPE_LINK_AUDIO = 7;

    /**
     * Holds the same fragment as mActivity. This field receives the tap and playback callbacks,
     * while mActivity starts activities and scopes the Glide loads.
     */
    private ThreadDetailsImageZoomFragment listener;
    LayoutInflater mLayoutInflater;
    Context mContext;
    ThreadDetailsImageZoomFragment mActivity;
    /**
     * Passed unchanged into the document-viewer extras together with threadId.
     */
    String mContentTypeId = "";

    String threadId = "";

    /**
     * Stores the list by reference, so later changes to the caller's list show up here once the
     * adapter is notified.
     */
    public ThreadViewPager2Adapter(Context context,
                                   ThreadDetailsImageZoomFragment activity,
                                   List<ThreadZoom> mList,
                                   String contentTypeId,
                                   String itemId) {

        mContext = context;
        mActivity = activity;
        listener = activity;
        data = mList;
        mContentTypeId = contentTypeId;
        threadId = itemId;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Used for both TYPE_AUDIO and TYPE_LINK_AUDIO pages; only the play button is bound.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView playerButton;

        public AudioViewHolder(View itemView) {
            super(itemView);
            playerButton = (ImageView) itemView.findViewById(R.id.audio_play);
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlThumbnail;
        ImageView ivThumbnail;
        ProgressBar spinningProgress2;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rlThumbnail = (RelativeLayout) itemView.findViewById(R.id.player_video_exo_rl_thumbnail);
            ivThumbnail = (ImageView) itemView.findViewById(R.id.player_video_exo_iv_thumbnail);
            spinningProgress2 = (ProgressBar) itemView.findViewById(R.id.player_video_exo_progressBar);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        PhotoView imageView;
        ProgressBar progressBar;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (PhotoView) itemView.findViewById(R.id.imageView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressimage);
        }
    }

    /**
     * Shared by document, TIFF and external-link pages and by any unrecognised view type, all of
     * which inflate the same link layout.
     */
    public static class LinkViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayoutLink;
        ImageView imageViewLink;
        TextView textViewFileName;
        TextView textViewFileSize;
        TextView textViewOpen;

        public LinkViewHolder(View itemView) {
            super(itemView);

            linearLayoutLink = (LinearLayout) itemView.findViewById(R.id.linear_layout_fullview);
            imageViewLink = (ImageView) itemView.findViewById(R.id.imageViewLink);
            textViewFileName = (TextView) itemView.findViewById(R.id.textViewThreadLinkName);
            textViewFileSize = (TextView) itemView.findViewById(R.id.textViewThreadLinkSize);
            textViewOpen = (TextView) itemView.findViewById(R.id.textViewOpen);
        }
    }


    /**
     * Each branch inflates without attaching to parent, because RecyclerView adds the view itself.
     * An unrecognised flag falls to the default link layout, but onBindViewHolder has no case for
     * it, so such a page stays unbound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        switch (viewType) {
            case TYPE_IMAGE:
                View imageView = layoutInflater.inflate(R.layout.gallery_image_items, parent, false);
                return new ImageViewHolder(imageView);


            case TYPE_VIDEO:
                View playerView = layoutInflater.inflate(R.layout.player_video_exo2, parent, false);
                return new VideoViewHolder(playerView);

            case TYPE_AUDIO:
                View audioView = layoutInflater.inflate(R.layout.assestaudio_fragment_page, parent, false);
                return new AudioViewHolder(audioView);

            case TYPE_EX_LINK:
                View linkView = layoutInflater.inflate(R.layout.thread_detail_fragment_link, parent, false);
                return new LinkViewHolder(linkView);

            case TYPE_LINK_DOC:
                View linkDocView = layoutInflater.inflate(R.layout.thread_detail_fragment_link, parent, false);
                return new LinkViewHolder(linkDocView);

            case TYPE_LINK_TIF:
                View linkTifView = layoutInflater.inflate(R.layout.thread_detail_fragment_link, parent, false);
                return new LinkViewHolder(linkTifView);

            case TYPE_LINK_AUDIO:
                View linksAudioPlayerView = layoutInflater.inflate(R.layout.assestaudio_fragment_page, parent, false);
                return new AudioViewHolder(linksAudioPlayerView);

            default:
                View layout = layoutInflater.inflate(R.layout.thread_detail_fragment_link, parent, false);
                return new LinkViewHolder(layout);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The switch below uses the same flag as getItemViewType, which is what makes each cast to
        // a concrete holder match the holder created for this position.
        final ThreadZoom item = data.get(position);

        switch (item.getmFlagId()) {
            case TYPE_IMAGE:
                final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Taps reach onImageTap(0) through two paths: PhotoView's view-tap callback
                // (onViewTap) and a plain click listener.
                imageViewHolder.imageView.setOnViewTapListener(this);
                loadImageUrl(item.getmUrl(), imageViewHolder.progressBar, imageViewHolder.imageView);
                imageViewHolder.imageView.setOnClickListener(view -> {
                    // Handle the tap event here
                    listener.onImageTap(0);
                });
                break;

            case TYPE_VIDEO:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // The thumbnail is reset to visible on every bind, since a recycled holder may
                // have been used for another page.
                videoViewHolder.rlThumbnail.setVisibility(View.VISIBLE);
                loadVideo(item.getmPostImageUrl(), videoViewHolder.ivThumbnail, videoViewHolder.spinningProgress2);
                videoViewHolder.rlThumbnail.setOnClickListener(view -> {
                    ((VideoViewHolder) holder).rlThumbnail.setVisibility(View.VISIBLE);
                    // position is the value captured at bind time, so the fragment is told which
                    // list item to play.
                    listener.onPlayVideo(position);
                });
                break;

            case TYPE_AUDIO:
            // Both audio flags share one holder and, like video, forward clicks to onPlayVideo
            // with the bound position.
            case TYPE_LINK_AUDIO:
                AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
                audioViewHolder.playerButton.setImageResource(R.drawable.ic_audio_108);
                audioViewHolder.playerButton.setVisibility(View.VISIBLE);
                audioViewHolder.playerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onPlayVideo(position);
                    }
                });
                break;

            case TYPE_LINK_DOC:
                LinkViewHolder linkDocViewHolder = (LinkViewHolder) holder;
                linkDocViewHolder.textViewFileName.setText(item.getmUrl());
                // The size text must hold only a decimal integer, since Long.parseLong is applied
                // to it directly.
                String linkSize = item.getFileSize();
                // A null or empty size clears the size text. Otherwise the value is
                // parsed as a long and formatted by MahleApplication.getFileSize.
                if (linkSize != null && !linkSize.equalsIgnoreCase("")) {
                    linkDocViewHolder.textViewFileSize.setText(MahleApplication.getFileSize(Long.parseLong(linkSize)));
                } else {
                    linkDocViewHolder.textViewFileSize.setText("");
                }

                linkDocViewHolder.textViewOpen.setVisibility(View.VISIBLE);

                linkDocViewHolder.linearLayoutLink.setOnClickListener(view -> {

                    // The extension is whatever follows the last dot; with no dot, lastIndexOf
                    // gives -1 and the whole URL is compared. For example, "files/scan.TIF" yields
                    // "TIF", which matches case-insensitively and opens in an external viewer
                    // through ACTION_VIEW, while "files/report.pdf" yields "pdf" and goes to
                    // WebViewActivity.
                    String str = item.getmUrl();
                    String ext = str.substring(str.lastIndexOf(".") + 1);

                    if (ext.equalsIgnoreCase("tif")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getmUrl()));
                        mActivity.startActivity(intent);
                    } else {
                        // Every other extension opens in WebViewActivity, with the URL and the
                        // document metadata passed as string extras.
                        Intent intent = new Intent(mActivity, WebViewActivity.class);

                        Bundle b = new Bundle();
                        b.putString("webUrl", item.getmUrl());
                        // String concatenation turns a null file size into the text "null" in this
                        // extra.
                        b.putString("KEY_DOC_FILE_SIZE", "" + item.getFileSize());
                        b.putString("KEY_DOC_CONTENT_ID", mContentTypeId);
                        b.putString("KEY_DOC_ITEM_ID", threadId);
                        b.putString("KEY_DOC_ATTACHMENT_ID", item.getmFileId());
                        b.putString("KEY_DOC_FILE_CAPTION", item.getFileCaption());
                        b.putString("KEY_DOC_FILE_NAME", item.getFileName());

                        intent.putExtras(b);
                        mActivity.startActivity(intent);
                    }
                });

                // The icon is chosen from the file name, not from the URL shown in the row.
                updateDocumentIcon(linkDocViewHolder.imageViewLink, item.getFileName());

                break;

            case TYPE_LINK_TIF:
                // Binds exactly like TYPE_LINK_DOC. The click handler again chooses between an
                // external viewer and WebViewActivity by the URL's extension, not by this flag.
                LinkViewHolder linkTifViewHolder = (LinkViewHolder) holder;
                linkTifViewHolder.textViewFileName.setText(item.getmUrl());
                String linkSz = item.getFileSize();
                if (linkSz != null && !linkSz.equalsIgnoreCase("")) {
                    linkTifViewHolder.textViewFileSize.setText(MahleApplication.getFileSize(Long.parseLong(linkSz)));
                } else {
                    linkTifViewHolder.textViewFileSize.setText("");
                }

                linkTifViewHolder.textViewOpen.setVisibility(View.VISIBLE);

                linkTifViewHolder.linearLayoutLink.setOnClickListener(view -> {

                    String str = item.getmUrl();
                    String ext = str.substring(str.lastIndexOf(".") + 1);

                    if (ext.equalsIgnoreCase("tif")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getmUrl()));
                        mActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);

                        Bundle b = new Bundle();
                        b.putString("webUrl", item.getmUrl());
                        b.putString("KEY_DOC_FILE_SIZE", "" + item.getFileSize());
                        b.putString("KEY_DOC_CONTENT_ID", mContentTypeId);
                        b.putString("KEY_DOC_ITEM_ID", threadId);
                        b.putString("KEY_DOC_ATTACHMENT_ID", item.getmFileId());
                        b.putString("KEY_DOC_FILE_CAPTION", item.getFileCaption());
                        b.putString("KEY_DOC_FILE_NAME", item.getFileName());

                        intent.putExtras(b);
                        mActivity.startActivity(intent);
                    }
                });

                updateDocumentIcon(linkTifViewHolder.imageViewLink, item.getFileName());

                break;

            case TYPE_EX_LINK:
                LinkViewHolder exLinkViewHolder = (LinkViewHolder) holder;
                exLinkViewHolder.textViewFileName.setText(item.getmUrl());
                // External links have no size, so that row is removed from the layout.
                exLinkViewHolder.textViewFileSize.setVisibility(View.GONE);
                exLinkViewHolder.imageViewLink.setBackgroundResource(R.drawable.ic_link_108);
                // Attaching PhotoView's tap handling to the icon sends icon taps to onViewTap, and
                // so to onImageTap(0), separately from the row's click listener.
                new PhotoViewAttacher(exLinkViewHolder.imageViewLink).setOnViewTapListener(this);

                exLinkViewHolder.linearLayoutLink.setOnClickListener(view -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getmUrl()));
                    // When no installed app handles the URL, the exception is logged and the click
                    // has no further effect.
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                });
                break;

        }
    }

    /**
     * Glide.with(mActivity) ties the request to the fragment's lifecycle. The spinner hides on
     * either outcome, and on failure the PhotoView is hidden too, leaving the page empty. Both
     * callbacks return false so Glide still delivers the result or error to the target.
     */
    private void loadImageUrl(String imageUrl, final ProgressBar progressBar, final PhotoView imageView) {

        try {
            Glide.with(mActivity)
                    .load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a video's preview image, showing image_thumb until it arrives; the spinner hides
     * whether the load succeeds or fails.
     */
    private void loadVideo(String imageUrl, ImageView imageView, final ProgressBar spinningProgress) {

        try {
            Glide.with(mActivity)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.image_thumb).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<Drawable>() {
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
                    }).into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Picks a preview icon from the text after the last dot of fileName, using the numeric type
     * returned by DeviceUtil.getFileExtensionType. A name that DeviceUtil.isEmptyString accepts,
     * or any type outside 1 to 5, gets the generic icon.
     */
    private void updateDocumentIcon(ImageView imageViewLink, String fileName) {

        try {
            if (DeviceUtil.isEmptyString(fileName)) {
                Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageViewLink);
                return;
            }

            String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
            int type = DeviceUtil.getFileExtensionType(ext);

            // 1 = Doc
            if (type == 1) {
                Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(imageViewLink);
            }
            // 2 = Excel
            else if (type == 2) {
                Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(imageViewLink);
            }
            // 3 = PPT
            else if (type == 3) {
                Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(imageViewLink);
            }
            // 4 = PDF
            else if (type == 4) {
                Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(imageViewLink);
            }
            // 5 = Tiff
            else if (type == 5) {
                Picasso.get().load(R.drawable.ic_tiff_preview).fit().centerInside().noFade().into(imageViewLink);
            } else {
                Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageViewLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Return the appropriate view type based on the data item
        return data.get(position).getmFlagId();
    }

    /**
     * The coordinates x and y are ignored, so every tap on an image or an external-link icon
     * reports flag 0.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        listener.onImageTap(0);
    }

    /**
     * Declares image-tap, full-screen and playback callbacks; the adapter itself calls onImageTap
     * and onPlayVideo on the fragment held in listener.
     */
    public interface IViewPagerOnImageTapListener {
        void onImageTap(int flag);

        void onFullScreen(boolean hide);

        void onPlayVideo(int position);
    }

    public interface ListenerPreviewpage {
        void callbackPlayVideo(String filePath, String fileName);

        void callbackOnlineAudioPlayer(String url, String fileName, String id);

        void callbackShowDocument();
    }

    public void pauseVideo() {
    }
}
