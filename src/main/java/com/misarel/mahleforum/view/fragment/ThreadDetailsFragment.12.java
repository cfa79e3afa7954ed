package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.pojo.ItemList;
import com.misarel.mahleforum.model.response.ImageZoom;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.utility.RoundedCornersTransformation;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.WebViewActivity;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment;
import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.leocardz.link.preview.library.TextCrawler;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private View view;
    Context context;
    String threadId;
    private TextCrawler textCrawler;
    boolean isThreadDetailImageZoom = false;
    boolean isAttachmentClicked = false;

    // Section listing a thread's attachments: images, videos, audio, documents and link previews.
    class MovieSection extends StatelessSection {
        boolean isBottomLayoutClicked = false;
        String treadId;
        String mUserId;
        String domainId;
        String mpostId;
        String mTag;
        com.misarel.mahleforum.model.response.thread.Thread thread;
        List<ItemList> list;

        /**
         * The thread's ids and tag are copied once here. Every item's click handler in this
         * section reads these copies.
         */
        MovieSection(String title, com.misarel.mahleforum.model.response.thread.Thread thread1, List<ItemList> list1) {
            super(new SectionParameters.Builder(R.layout.item_thread_details)
                    .headerResourceId(R.layout.item_thread_details_header)
                    .footerResourceId(R.layout.item_thread_details_footer)
                    .build());

            thread = thread1;
            list = list1;
            treadId = thread.getThreadId();
            mUserId = thread.getUserId();
            domainId = thread.getDomainId();
            mpostId = thread.getPostId();
            mTag = thread.getTag();
        }

        @Override
        public int getContentItemsTotal() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The flag decides which of three layouts is visible. Flags 1 and 2 use the
            // thread-details layout, 3 to 5 the file view, and 6 the link content. Each branch
            // sets all three layouts because the holder may have been bound to another flag
            // before.
            int mFlageId = list.get(position).getFlagId();

            String mLinkUrl = list.get(position).getLinkUrl();
            String linkCaption = list.get(position).getLinkCaption();
            String posterImage = list.get(position).getPosterImage();
            String thumbImageUrl = list.get(position).getThumbFilePath();
            String imageFullUrl = list.get(position).getFilePath();
            String imageFileId = list.get(position).getFileId();
            String imageFileSize = list.get(position).getFileSize();
            String imageFileName = list.get(position).getOriginal_Name();

            itemHolder.rootView.setTag(mFlageId);
            if (mFlageId == 6) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.GONE);
                itemHolder.relativeLayoutFileView.setVisibility(View.GONE);
                itemHolder.rlLinkContent.setVisibility(View.VISIBLE);

                setCaptionVal(linkCaption, itemHolder.tvLinkCaptionName);
                String mMessage = list.get(position).getLinkUrl();

                String mContent = DeviceUtil.extractUrls(mMessage);

                // The preview is fetched only while the container holds its single starting child.
                // postMethod adds the preview at index 0, so later binds of the same holder skip
                // the network fetch.
                if (itemHolder.llLinkContent.getChildCount() == 1)
                    updateLinkContent(itemHolder.llLinkContent, itemHolder.progBarLink, mContent);
            }

            if (mFlageId == 1) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.VISIBLE);
                itemHolder.relativeLayoutFileView.setVisibility(View.GONE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);
                if (!DeviceUtil.isEmptyString(imageFullUrl)) {
                    itemHolder.image_vedio_play1.setVisibility(View.GONE);
                    itemHolder.image1.setVisibility(View.VISIBLE);

                    // An empty caption falls back to "Image" for flag 1, where the other flags use
                    // setCaptionVal's "Link".
                    if (!linkCaption.equalsIgnoreCase("")) {
                        itemHolder.textItem.setText(linkCaption);
                    } else {
                        itemHolder.textItem.setText("Image");

                    }

                    loadImageUrl(context, thumbImageUrl, itemHolder.image1, mFlageId);
                }
            }
            if (mFlageId == 2) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.VISIBLE);
                itemHolder.relativeLayoutFileView.setVisibility(View.GONE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);

                // Flag 2 shows the play overlay over the thumbnail. Flag 1 hides it.
                itemHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                itemHolder.image1.setVisibility(View.VISIBLE);

                setCaptionVal(linkCaption, itemHolder.textItem);

                String url_new = "";

                // indexOf finds the first dot, but the cut is made at the last dot, so
                // "a.b/clip.mp4" keeps "a.b/clip".
                if (imageFullUrl.indexOf(".") > 0) {
                    String str = imageFullUrl;
                    // Builds the video thumbnail address from the file URL, e.g. "/v/clip.mp4"
                    // becomes "/v/clip-thumb-00001.png". A URL with no dot, or whose first dot is
                    // at index 0, leaves url_new empty.
                    url_new = str.substring(0, str.lastIndexOf(".")) + "-thumb-00001.png";
                }
                try {
                    loadImageUrl(context, url_new, itemHolder.image1, mFlageId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mFlageId == 3) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.GONE);
                itemHolder.relativeLayoutFileView.setVisibility(View.VISIBLE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);
                itemHolder.textViewThreadName.setText(imageFileName);
                itemHolder.textViewThreadSize.setText(MahleApplication.getFileSize(Long.parseLong(imageFileSize)));
                setCaptionVal(linkCaption, itemHolder.textViewCaptionName);
                if (!DeviceUtil.isEmptyString(posterImage)) {
                    try {
                        Picasso.get().load(posterImage).fit().noFade().error(R.drawable.ic_audio_108).into(itemHolder.imageViewDoc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    itemHolder.image_vedio_play1.setVisibility(View.GONE);
                    itemHolder.image1.setVisibility(View.VISIBLE);
                    setCaptionVal(linkCaption, itemHolder.textViewCaptionName);
                    try {
                        Picasso.get().load(R.drawable.ic_audio_108).fit().centerCrop().noFade().into(itemHolder.imageViewDoc);
                        // The 120-pixel audio thumbnail size applies only when the section lists
                        // more than one item.
                        if (list.size() > 1) {
                            resizeImage(itemHolder.image1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mFlageId == 4) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.GONE);
                itemHolder.relativeLayoutFileView.setVisibility(View.VISIBLE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);
                itemHolder.image_vedio_play1.setVisibility(View.GONE);
                setCaptionVal(linkCaption, itemHolder.textViewCaptionName);
                itemHolder.textViewThreadName.setText(imageFileName);
                itemHolder.textViewThreadSize.setText(MahleApplication.getFileSize(Long.parseLong(imageFileSize)));
                if (!DeviceUtil.isEmptyString(posterImage)) {
                    itemHolder.image1.setVisibility(View.VISIBLE);
                    try {
                        updateDocumentIcon(itemHolder.imageViewDoc, imageFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        updateDocumentIcon(itemHolder.imageViewDoc, imageFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mFlageId == 5) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.GONE);
                itemHolder.relativeLayoutFileView.setVisibility(View.VISIBLE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);
                setCaptionVal(linkCaption, itemHolder.textViewCaptionName);
                itemHolder.image_vedio_play1.setVisibility(View.GONE);
                itemHolder.textViewThreadName.setText(imageFileName);
                itemHolder.textViewThreadSize.setText(MahleApplication.getFileSize(Long.parseLong(imageFileSize)));
                if (!DeviceUtil.isEmptyString(posterImage)) {
                    itemHolder.image1.setVisibility(View.VISIBLE);
                    try {
                        updateDocumentIcon(itemHolder.imageViewDoc, imageFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        updateDocumentIcon(itemHolder.imageViewDoc, imageFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            itemHolder.rootView.setOnClickListener(view -> {
                try {
                    if (context != null) {
                        isAttachmentClicked = true;
                        ImageZoom myClass = new ImageZoom();
                        myClass.setmThreadId(treadId);
                        myClass.setmuserid(mUserId);
                        myClass.setmPostId(mpostId);
                        myClass.setmdomainid(domainId);
                        myClass.setmFlageId(mFlageId);
                        myClass.setmTAG(mTag);

                        // Routes the tap. Flags 4 and 5 open a tif file externally or otherwise go
                        // to WebViewActivity. Every other flag checks tif first, then the link
                        // handling for flag 6, and otherwise the zoom screen.
                        if (mFlageId != 4 && mFlageId != 5) {
                            String extension = "";
                            if (imageFullUrl != null) {
                                // The extension is the text after the last dot and is compared
                                // ignoring case, so "scan.TIF" gives "TIF". With no dot the whole
                                // URL is compared.
                                extension = imageFullUrl.substring(imageFullUrl.lastIndexOf(".") + 1);
                            }
                            if (extension.equalsIgnoreCase("tif")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Uri uri = Uri.parse(imageFullUrl);
                                    intent.setData(uri);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (mFlageId == 6) {

                                // Links without "resource_id" open in an outside viewer. Links
                                // with it open TechDataDetailsFragment inside MainActivity.
                                if (!mLinkUrl.contains("resource_id")) {

                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        Uri uri = Uri.parse(mLinkUrl);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // The resource id is the text after the last '=', e.g.
                                    // "...?resource_id=512" gives "512". With no '=', lastIndexOf
                                    // returns -1 and the whole URL is used.
                                    String resource_clicked_id = mLinkUrl.substring(mLinkUrl.lastIndexOf("=") + 1);
                                    Tech_Data_Detail_Page_Call tech_data_detail_page_call = new Tech_Data_Detail_Page_Call();
                                    tech_data_detail_page_call.setResourceId(resource_clicked_id);
                                    tech_data_detail_page_call.setCurrentTechDataType("");
                                    // The event is posted sticky before the fragment switch.
                                    // TechDataDetailsFragment is created after the post and can
                                    // still receive it when it registers with EventBus.
                                    MahleApplication.activityResumed();
                                    EventBus.getDefault().postSticky(tech_data_detail_page_call);
                                    ((MainActivity) context).switchFragment(TechDataDetailsFragment.newInstance(), true, true);
                                }

                            } else {
                                isThreadDetailImageZoom = true;
                                Intent intent = new Intent(context, ThreadDetailsImageZoomFragment.class);
                                intent.putExtra("GTS", false);
                                intent.putExtra("KEY_CHAT", false);
                                intent.putExtra("KEY_CHAT_IMAGE", false);
                                intent.putExtra("MyClass", myClass);
                                // "fileId" carries the item's position in this section, not the
                                // file id.
                                intent.putExtra("fileId", position);
                                intent.putExtra("KEY_DOC_CONTENT_ID", "2");
                                context.startActivity(intent);
                            }

                        } else if (imageFullUrl.substring(imageFullUrl.lastIndexOf(".") + 1).equalsIgnoreCase("tif")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(imageFullUrl);
                                intent.setData(uri);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Intent myIntent = new Intent(context, WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("webUrl", imageFullUrl);
                            bundle.putString("KEY_DOC_FILE_SIZE", imageFileSize);
                            bundle.putString("KEY_DOC_CONTENT_ID", "2");
                            // KEY_DOC_ITEM_ID takes the fragment's threadId field. The zoom
                            // screen's ImageZoom takes the section's treadId from the thread
                            // instead.
                            bundle.putString("KEY_DOC_ITEM_ID", threadId);
                            bundle.putString("KEY_DOC_ATTACHMENT_ID", imageFileId);
                            bundle.putString("KEY_DOC_FILE_CAPTION", linkCaption);
                            bundle.putString("KEY_DOC_FILE_NAME", imageFileName);

                            myIntent.putExtras(bundle);
                            context.startActivity(myIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        private void updateLinkContent(LinearLayout llLinkContent, ProgressBar progBarLink, String mContent) {

            textCrawler = new TextCrawler();
            textCrawler.makePreview(new LinkPreviewCallback() {
                @Override
                public void onPre() {
                    progBarLink.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPos(SourceContent sourceContent, boolean b) {

                    final String imageUrl;
                    // Uses an empty image URL when the callback's flag is set, when there is no
                    // final URL, or when the page yields no images. postMethod then hides the
                    // image and widens the text block.
                    if (b || sourceContent.getFinalUrl().equals("") || sourceContent.getImages().size() <= 0) {
                        imageUrl = "";
                    } else {
                        imageUrl = sourceContent.getImages().get(0);
                    }
                    postMethod(llLinkContent, progBarLink, mContent, sourceContent, imageUrl);


                }
            }, mContent);

        }


        private void postMethod(LinearLayout llLinkContent, ProgressBar progBarLink, final String postTxtContent, SourceContent src_content, String imageUrl) {
            // The preview result arrives after the network fetch. If the fragment is no longer
            // added, the result is dropped, because getLayoutInflater and startActivity need an
            // attached fragment.
            if (isAdded() && getActivity() != null) {

                // With a null parent, the layout params on the XML root are ignored. addView then
                // applies the container's default params.
                View view = getLayoutInflater().inflate(R.layout.item_link_content, null);
                LinearLayout info_wrap = (LinearLayout) view.findViewById(R.id.info_wrap);
                TextView post_content = (TextView) view.findViewById(R.id.post_content);
                final ImageView image_post = (ImageView) view.findViewById(R.id.image_post);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView url = (TextView) view.findViewById(R.id.url);
                TextView description = (TextView) view.findViewById(R.id.description);


                post_content.setText(TextCrawler.extendedTrim(postTxtContent));
                if (imageUrl == null || imageUrl.equalsIgnoreCase("") || imageUrl.length() <= 0) {
                    showHideImage(image_post, info_wrap, false);
                } else {

                    Glide.with(context).load(imageUrl).into(image_post);
                }

                if (!src_content.getTitle().equals("")) {
                    title.setText(src_content.getTitle());
                } else {
                    title.setVisibility(View.GONE);
                }

                if (!src_content.getDescription().equals("")) {
                    description.setText(src_content.getDescription());
                } else {
                    description.setVisibility(View.GONE);
                }

                url.setText(src_content.getCannonicalUrl());
                final String currentUrlLocal = src_content.getFinalUrl();

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(currentUrlLocal);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Index 0 puts the preview ahead of the container's existing child. This added
                // child is what makes the count check in onBindItemViewHolder stop further
                // fetches.
                llLinkContent.addView(view, 0);

                progBarLink.setVisibility(View.GONE);
            }
        }

        /**
         * Width 0 lets the weight alone set the info block's width. Hiding the image raises its
         * weight from 2 to 3 so the text fills the freed space.
         */
        private void showHideImage(View view, View info_wrap, boolean isVisible) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
                info_wrap.setPadding(5, 5, 5, 5);
                info_wrap.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f));
            } else {
                view.setVisibility(View.GONE);
                info_wrap.setPadding(5, 5, 5, 5);
                info_wrap.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f));
            }
        }

        /**
         * Flag 2 gets the video placeholder and every other flag the image placeholder. The same
         * drawable serves as placeholder and error image.
         */
        private void loadImageUrl(Context context, String imageUrl, ImageView imageViewProfile, int type) {
            int defaultDrawable;
            defaultDrawable = R.drawable.image_thumb;
            if (type == 2) {
                defaultDrawable = R.drawable.video_thumb;
            }
            try {
                // CenterCrop runs before the rounding, so the 20-pixel corners are cut on the
                // cropped image. Any exception while starting the load is ignored.
                RequestOptions options = new RequestOptions()
                        .placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
                Glide.with(context)
                        .load(imageUrl)
                        .apply(options)
                        .into(imageViewProfile);
            } catch (Exception e) {

            }
        }

        /**
         * Renders HTML into the view and adds a long-press copy menu that consumes the long press.
         * Empty content leaves the view's text and listeners as they were.
         */
        private void updateHtmlTextContent(TextView tvContent, String content) {
            if (!DeviceUtil.isEmptyString(content)) {
                Spanned spanned;
                // The flags overload exists only from API 24. Older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY
                            | Html.FROM_HTML_MODE_COMPACT |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    );
                } else {
                    spanned = Html.fromHtml(content);
                }

                tvContent.setText(spanned);
                tvContent.setOnLongClickListener(v -> {
                    showCopyMenu(tvContent, spanned);
                    return true;
                });

            }
        }

        /**
         * Picks an icon from the text after the last dot of the file name. A name with no dot
         * passes the whole name. Types 1 to 5 have their own icons, and empty names or any other
         * type get the generic icon.
         */
        private void updateDocumentIcon(ImageView imageView, String fileName) {
            try {
                if (DeviceUtil.isEmptyString(fileName)) {
                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
                } else {
                    String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                    int res_Type = DeviceUtil.getFileExtensionType(ext);
                    if (res_Type == 1) {
                        Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(imageView);
                    } else if (res_Type == 2) {
                        Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(imageView);
                    } else if (res_Type == 3) {
                        Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(imageView);
                    } else if (res_Type == 4) {
                        Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(imageView);
                    } else if (res_Type == 5) {
                        Picasso.get().load(R.drawable.ic_tiff_preview).fit().centerInside().noFade().into(imageView);
                    } else {
                        Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Captions are trimmed. A missing or empty caption shows "Link" for every flag that calls
         * this.
         */
        private void setCaptionVal(String string, TextView textView) {
            if (!DeviceUtil.isEmptyString(string)) {
                textView.setText(string.trim());
            } else {
                textView.setText("Link");
            }
        }

        /**
         * Layout params are in pixels, so the 120 by 120 size is not scaled for screen density.
         */
        private void resizeImage(ImageView image) {
            image.requestLayout();
            image.getLayoutParams().height = 120;
            image.getLayoutParams().width = 120;
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

    }

}
