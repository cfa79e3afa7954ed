/*
 * Shows a set of attachments in a swipeable pager with a thumbnail strip below it, and plays audio
 * or video items in an ExoPlayer overlay. onCreate reads intent flags to pick one source: a list
 * passed in the intent, a single chat image URL, or a thread or post fetched over the network.
 * Each source is mapped into ThreadZoom entries in replaylist, and updateAdapter then builds the
 * pager adapter and the strip adapter over that same list. CurrentPosition picks the starting
 * page, and playPosition tracks the item whose overlay playback was last started. The single
 * player in simpleExoPlayerVideo is torn down by releasePlayer on page changes, on pause, on the
 * close button and when the bottom sheet is dragged hidden, which also finishes the screen.
 */
package com.misarel.mahleforum.view.gallaryview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.request.ThreadZoom;
import com.misarel.mahleforum.model.response.ImageZoom;
import com.misarel.mahleforum.model.response.chat.GroupChatMessage;
import com.misarel.mahleforum.model.response.gts.Attachment;
import com.misarel.mahleforum.model.response.parts.UploadContent;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.adapter.ThreadViewPager2Adapter;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadDetailsImageZoomFragment extends AppCompatActivity implements ThreadViewPager2Adapter.ListenerPreviewpage, ThreadViewPager2Adapter.IViewPagerOnImageTapListener {
    public static int asset_typedetail;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    HorizontalListAdapter horizontalListAdapter;
    ThreadViewPager2Adapter adapter;
    /**
     * The source flags below are checked in a fixed order in onCreate (common, parts, GTS, chat,
     * chat image), and the first true one wins; if none is set, the ImageZoom network path runs.
     */
    public boolean isGts = false;
    public boolean isChat = false;
    public boolean isChatImage = false;
    public boolean isParts = false;
    public boolean isCommonAttachments = false;
    boolean   bFirstTime=false;
    /**
     * Index into replaylist of the item whose overlay player was last started through onPlayVideo;
     * -1 means none, and it is reset to -1 whenever a scrolled page is not playable.
     */
    public int playPosition = -1;
    /**
     * Set by Gonegallery: true after the toolbar and strip are shown again, false after they are
     * hidden.
     */
    public boolean isImageTapped = false;
    /**
     * Starting page, read from the int extra "fileId" and used directly as a list index; it must
     * be below replaylist.size(), or updateAdapter throws on get and the error is caught by
     * whichever try surrounds the call.
     */
    public int CurrentPosition;
    /**
     * Becomes true on the first onPageSelected; after that, onImageTap no longer moves the strip
     * highlight.
     */
    boolean isPageScrolled = false;
    /**
     * Raw lists from the intent; exactly one of them is filled, depending on the chosen source
     * flag, and then mapped into replaylist.
     */
    List<UploadContent> uploadContents = new ArrayList<>();
    List<com.misarel.mahleforum.model.response.common.UploadContent> uploadContentsCommon = new ArrayList<>();
    List<Attachment> attachments = new ArrayList<>();
    String mFilePath="",mFileCaption="";
    List<GroupChatMessage> groupChatMessageList = new ArrayList<>();

    @BindView(R.id.activity_zoom_viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.activity_zoom_rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.relative_view)
    RelativeLayout rlMain;
    @BindView(R.id.txtview_thread_captioname)
    TextView textViewCaptionName;
    @BindView(R.id.toolbar_Thread_Image_Zoom)
    Toolbar toolbar;
    @BindView(R.id.activity_zoom_recyclerView)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.activity_zoom_iv_video_close)
    ImageView ivVideoClose;
    @BindView(R.id.activity_zoom_ExoPlayerView)
    PlayerView videoExoPlayerView;
    @BindView(R.id.linearLayoutBack)
    LinearLayout linearLayoutBack;
    Context mContext;
    /**
     * Unified list shown by both the pager adapter and the strip adapter; the same instance is
     * handed to both, so it must not be replaced without calling updateAdapter again.
     */
    List<ThreadZoom> replaylist;
    /**
     * Passed to the pager adapter; stays empty unless KEY_DOC_CONTENT_ID is present.
     */
    String mContentTypeId = "";
    /**
     * Filled only on the ImageZoom path; the other sources pass an empty string to the pager
     * adapter.
     */
    String threadId = "";
    /**
     * Read from preferences at the start of onCreate and sent with both thread and post requests.
     */
    String countryId = "";
    /**
     * The only overlay player; null when nothing plays, and it is recreated on each onPlayVideo.
     */
    SimpleExoPlayer simpleExoPlayerVideo = null;
    /**
     * Tracks the overlay's fullscreen state so the fullscreen icon can toggle it; only
     * fullScreenMode writes it.
     */
    boolean fullscreen = false;
    ImageView ivFullscreen;
    /**
     * Reset to false by updateAdapter; the first page selection or image tap sets it and attaches
     * the strip adapter again.
     */
    boolean isCustomListAdapter;
    /**
     * Added to each new player in initVideoPlayer and removed in releasePlayer; none of its
     * callbacks do anything.
     */
    private ComponentListener componentListener;
    private Uri uri;

    /**
     * Inflates and binds the views, injects dependencies, wires the buttons, then loads the items
     * from the source the intent selects, and finally sets up the dismissable bottom sheet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        // Binding must follow setContentView so the @BindView fields resolve; init() below
        // dereferences them.
        ButterKnife.bind(this);
        ((MahleApplication) getApplication()).getComponent().inject(this);
        mContext = this;
        init();
        // Created before any player exists, because players are only built later in
        // initVideoPlayer, which adds this listener.
        componentListener =  new ComponentListener();


        // Everything from reading the intent through starting a request sits in one try; a null
        // MyClass, a bad cast or an out-of-range CurrentPosition is only logged, and
        // initBottomSheet still runs afterwards.
        try {
            Intent intent = getIntent();
            // Read only when present, so an absent extra keeps the field at its default of false.
            if(intent.hasExtra("KEY_COMMON_ATTACHMENTS")) {
                isCommonAttachments = intent.getBooleanExtra("KEY_COMMON_ATTACHMENTS", false);
            }
            isParts = intent.getBooleanExtra("KEY_PARTS", false);
            isGts = intent.getBooleanExtra("GTS", false);
            isChat = intent.getBooleanExtra("KEY_CHAT", false);
            isChatImage = intent.getBooleanExtra("KEY_CHAT_IMAGE", false);
            CurrentPosition = intent.getIntExtra("fileId", 0);
            if (intent.hasExtra("KEY_DOC_CONTENT_ID")) {
                mContentTypeId = intent.getStringExtra("KEY_DOC_CONTENT_ID");
            }
            // Example: an intent carrying both KEY_PARTS and GTS as true takes the parts branch,
            // because only the first matching flag in this chain is used.
            if (isCommonAttachments) {
                    uploadContentsCommon = (List<com.misarel.mahleforum.model.response.common.UploadContent>) getIntent().getSerializableExtra("KEY_ATTACHMENTS");
                    displayCommonAttachments();

            } else if (isParts) {
                uploadContents = (List<UploadContent>) getIntent().getSerializableExtra("KEY_ATTACHMENTS");
                displayPartsAttachments();
            } else if (isGts) {
                    attachments = (List<Attachment>) getIntent().getSerializableExtra("KEY_ATTACHMENTS");
                    displayAttachments();
            } else if (isChat) {
                    // Chat attachments arrive as a parcelable array list under the same key that
                    // the other branches read as a serializable list.
                    groupChatMessageList = getIntent().getExtras().getParcelableArrayList("KEY_ATTACHMENTS");
                    displayChatAttachments();
            } else if (isChatImage) {
                mFilePath = intent.getStringExtra("KEY_FILE_URL");
                mFileCaption= intent.getStringExtra("KEY_FILE_CAPTION");
                CurrentPosition = intent.getIntExtra("fileId", 0);
                displayChatImageAttachment();
            } else {
                // Fallback source: an ImageZoom under "MyClass" names the thread, user, domain and
                // post to fetch; a missing object throws here and lands in the outer catch.
                ImageZoom myClass = (ImageZoom) intent.getSerializableExtra("MyClass");
                threadId = myClass.getmThreadId();
                String mUserId = myClass.getMuserId();
                String mDomainId = myClass.getMdomainId();
                String mpostId = myClass.getmPostId();

                // A tag equal to "thread", in any letter case, fetches the whole thread; any other
                // tag fetches a single post, which also needs the post id.
                if (myClass.getmTAG().equalsIgnoreCase("thread")) {
                    // The progress dialog is closed at the start of onResponse and in onFailure,
                    // so it is dismissed whatever the outcome.
                    MahleApplication.showProgress(mContext);
                    Call<ResponseBody> callBack = iapiServiceInterface.getUniqueThreadDetails("dG9wZml4MTIz", threadId, mUserId, mDomainId, countryId);
                    // When the application's appVersion is 2, the call is replaced by the
                    // alternate endpoint before enqueueing; the first call object is then never
                    // enqueued.
                    if(MahleApplication.appVersion ==2){callBack = iapiServiceInterface.getUniqueThreadDetailsApi("dG9wZml4MTIz", threadId, mUserId, mDomainId, countryId);}
                        // Retrofit on Android runs these callbacks on the main thread, so the
                        // adapters can be set directly from them.
                        callBack.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        MahleApplication.closeProgress();
                                        if (response.isSuccessful()) {
                                            // The body can be read only once; JSON errors, a null
                                            // body or missing keys all fall to the catch below,
                                            // leaving the pager empty.
                                            JSONObject object = new JSONObject(response.body().string());
                                            if (object.has("status")) {

                                                String status = object.getString("status");
                                                // Only a status equal to "Success", in any letter
                                                // case, shows items; any other status leaves the
                                                // screen empty without a message.
                                                if (status.equalsIgnoreCase("Success")) {
                                                    JSONObject jsonObject = object.getJSONObject("data");
                                                    JSONArray jsonArray = jsonObject.getJSONArray("thread");

                                                    // Each element of "thread" rebuilds replaylist from
                                                    // scratch and calls updateAdapter, so with two
                                                    // elements the pager ends up showing the second
                                                    // element's items.
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        replaylist = new ArrayList<>();
                                                        JSONArray imageArray = jsonArray.getJSONObject(i).getJSONArray("image");
                                                        ThreadZoom threadZoom1;
                                                        JSONArray linkArray = jsonArray.getJSONObject(i).getJSONArray("links");
                                                        // Links are added before images, so with 2 links and
                                                        // 3 images the links take indices 0 and 1 and the
                                                        // images 2 to 4; CurrentPosition counts across both.
                                                        for (int j = 0; j < linkArray.length(); j++) {
                                                            threadZoom1 = new ThreadZoom();

                                                            int FlagId = linkArray.getJSONObject(j).getInt("flag_id");
                                                            String Url = linkArray.getJSONObject(j).getString(Constants.link_url);
                                                            String FileCaption = linkArray.getJSONObject(j).getString(Constants.link_caption);
                                                            threadZoom1.setFileCaption(FileCaption);
                                                            threadZoom1.setmFlagId(FlagId);
                                                            threadZoom1.setmUrl(Url);
                                                            replaylist.add(threadZoom1);
                                                        }
                                                        for (int k = 0; k < imageArray.length(); k++) {

                                                            ThreadZoom threadZoom = new ThreadZoom();
                                                            int flagId = imageArray.getJSONObject(k).getInt("flag_id");
                                                            String PostImageUrl = "";
                                                            // The preview URL is file_path itself when flag_id
                                                            // is 1, and poster_image for any other flag.
                                                            if (flagId == 1) {
                                                                PostImageUrl = imageArray.getJSONObject(k).getString("file_path");
                                                            } else {
                                                                PostImageUrl = imageArray.getJSONObject(k).getString("poster_image");
                                                            }
                                                            String filePath = imageArray.getJSONObject(k).getString("file_path");
                                                            String file_id = imageArray.getJSONObject(k).getString("file_id");
                                                            String fileCaption = imageArray.getJSONObject(k).getString("file_caption");
                                                            String fileSize = imageArray.getJSONObject(k).getString("file_size");
                                                            String fileName = imageArray.getJSONObject(k).getString("file_name");
                                                            threadZoom.setFileSize(fileSize);
                                                            threadZoom.setmFileId(file_id);
                                                            threadZoom.setmFlagId(flagId);
                                                            threadZoom.setmPostImageUrl(PostImageUrl);
                                                            threadZoom.setmUrl(filePath);
                                                            threadZoom.setFileCaption(fileCaption);
                                                            threadZoom.setFileName(fileName);
                                                            replaylist.add(threadZoom);

                                                        }
                                                        // Rebuilds both adapters over the freshly filled
                                                        // list; CurrentPosition must fit within this list.
                                                        updateAdapter();
                                                    }

                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    // Failure only hides the progress dialog; the pager stays
                                    // without items.
                                    MahleApplication.closeProgress();

                                }
                            });
                    } else {
                        MahleApplication.showProgress(mContext);
                        // This key string is only printed to standard output; the request below
                        // does not use it.
                        String key = "treadId" + threadId + "mUserId" + mUserId + "mDomainId" + mDomainId + "mpostId" + mpostId;
                        System.out.println("key-->" + key);
                        // The post request has no appVersion switch, unlike the thread request
                        // above.
                        Call<ResponseBody> callBack= iapiServiceInterface.getUniquePostThreadDetails("dG9wZml4MTIz", threadId, mUserId, mDomainId,mpostId, countryId);

                            callBack.enqueue(new Callback<ResponseBody>() {

                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        MahleApplication.closeProgress();
                                        if (response.isSuccessful()) {

                                            JSONObject object = new JSONObject(response.body().string());
                                            if (object.has("status")) {
                                                String status = object.getString("status");
                                                if (status.equalsIgnoreCase("Success")) {
                                                    JSONObject jsonObject = object.getJSONObject("data");
                                                    // Same parsing as the thread branch, but it reads
                                                    // the "post" array.
                                                    JSONArray jsonArray = jsonObject.getJSONArray("post");

                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        replaylist = new ArrayList<>();
                                                        JSONArray imageArray = jsonArray.getJSONObject(i).getJSONArray("image");
                                                        ThreadZoom threadZoom1;
                                                        JSONArray linkArray = jsonArray.getJSONObject(i).getJSONArray("links");
                                                        for (int j = 0; j < linkArray.length(); j++) {
                                                            threadZoom1 = new ThreadZoom();
                                                            int FlagId = linkArray.getJSONObject(j).getInt("flag_id");
                                                            String Url = linkArray.getJSONObject(j).getString(Constants.link_url);
                                                            String FileCaption = linkArray.getJSONObject(j).getString(Constants.link_caption);
                                                            threadZoom1.setFileCaption(FileCaption);
                                                            threadZoom1.setmFlagId(FlagId);
                                                            threadZoom1.setmUrl(Url);
                                                            replaylist.add(threadZoom1);
                                                        }
                                                        for (int k = 0; k < imageArray.length(); k++) {

                                                            ThreadZoom threadZoom = new ThreadZoom();
                                                            int flagId = imageArray.getJSONObject(k).getInt("flag_id");
                                                            String PostImageUrl = "";
                                                            if (flagId == 1) {
                                                                PostImageUrl = imageArray.getJSONObject(k).getString("file_path");
                                                            } else {
                                                                PostImageUrl = imageArray.getJSONObject(k).getString("poster_image");
                                                            }
                                                            String filePath = imageArray.getJSONObject(k).getString("file_path");
                                                            String file_id = imageArray.getJSONObject(k).getString("file_id");
                                                            String fileCaption = imageArray.getJSONObject(k).getString("file_caption");
                                                            String fileSize = imageArray.getJSONObject(k).getString("file_size");
                                                            threadZoom.setmFileId(file_id);
                                                            threadZoom.setmFlagId(flagId);
                                                            threadZoom.setmPostImageUrl(PostImageUrl);
                                                            threadZoom.setmUrl(filePath);
                                                            threadZoom.setFileCaption(fileCaption);
                                                            // No file name is set on this path, so updateCaption
                                                            // has only the caption to show.
                                                            threadZoom.setFileSize(fileSize);
                                                            replaylist.add(threadZoom);

                                                        }
                                                        updateAdapter();
                                                    }
                                                }
                                            }
                                        }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            MahleApplication.closeProgress();
            t.printStackTrace();
        }
    });
                    }
                }

        // Runs only when nothing above threw, since it sits inside the same try.
        MahleApplication.activityPaused();
    }catch (Exception e){Log.e("Mahle","onCreate Exception "+e);}
        // Sits outside the try, so the sheet and its dismiss callback are set up even when loading
        // failed.
        initBottomSheet();
    }

    /**
     * Maps GTS attachments into replaylist: flag 2 uses the poster image as preview, any other
     * flag the thumbnail path, and numeric size and id become strings through concatenation. A
     * null or empty list leaves replaylist empty and no adapter is set.
     */
    private void displayAttachments() {

        replaylist = new ArrayList<>();
        if (attachments != null && attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {

                ThreadZoom threadZoom = new ThreadZoom();
                threadZoom.setFileSize("" +  attachments.get(i).getFileSize());
                threadZoom.setmFileId("" + attachments.get(i).getFileId());
                threadZoom.setmFlagId( attachments.get(i).getFlagId());
                if( attachments.get(i).getFlagId() ==2) {
                    threadZoom.setmPostImageUrl(  attachments.get(i).getPosterImage());
                }
                else {
                    threadZoom.setmPostImageUrl( attachments.get(i).getThumbFilePath());
                }
                threadZoom.setmUrl( attachments.get(i).getFilePath());
                threadZoom.setFileCaption( attachments.get(i).getFileCaption());
                threadZoom.setFileName( attachments.get(i).getOriginalName());
                replaylist.add(threadZoom);
            }
            updateAdapter();
        }
    }

    /**
     * Maps chat messages into replaylist, choosing the flag from the MIME type of the file path's
     * extension and falling back to the message's own file type. Example: "clip.mp4" gives
     * "video/mp4" and so flag 2; image, audio and anything else give 1, 3 and 4.
     */
    private void displayChatAttachments() {

        replaylist = new ArrayList<>();
        if (groupChatMessageList != null && groupChatMessageList.size() > 0) {
            for (int i = 0; i < groupChatMessageList.size(); i++) {

                ThreadZoom threadZoom = new ThreadZoom();
                threadZoom.setFileSize("" +  groupChatMessageList.get(i).getFileSize());
                threadZoom.setmFileId("" + groupChatMessageList.get(i).getId());
                int flag = 1;
                try {
                    // When both the extension lookup and the message type give nothing, startsWith
                    // throws inside this try and the flag stays at its default of 1.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(groupChatMessageList.get(i).getFilePath());
                    String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (DeviceUtil.isEmptyString(mimetype)) {
                        mimetype = groupChatMessageList.get(i).getFileType();
                    }

                    if (mimetype.startsWith("image")) {
                        flag = 1;

                    } else if (mimetype.startsWith("video")) {
                        flag = 2;

                    } else if (mimetype.startsWith("audio")) {
                        flag = 3;

                    } else {
                        flag = 4;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                threadZoom.setmFlagId(flag);
                if( flag == 2) {
                    threadZoom.setmPostImageUrl(  groupChatMessageList.get(i).getPosterImage());
                }
                else {
                    threadZoom.setmPostImageUrl( groupChatMessageList.get(i).getThumbFilePath());
                }

                String filepath =groupChatMessageList.get(i).getFilePath();
                if(flag == 2) {
                    try {
                        if (!DeviceUtil.isEmptyString(filepath) && filepath.contains("file://")) {
                            Uri mUri = Uri.parse(filepath);
                            File file = new File(mUri.getPath());
                            filepath = file.getAbsolutePath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                threadZoom.setmUrl(filepath);
                threadZoom.setFileCaption( groupChatMessageList.get(i).getFileCaption());
                threadZoom.setFileName( groupChatMessageList.get(i).getFileName());
                replaylist.add(threadZoom);
            }
            updateAdapter();
        }
    }

    /**
     * Builds a one-item list for a single chat image: flag 1, empty size, id and preview, and the
     * given URL and caption. An empty path leaves the list empty and sets no adapter.
     */
    private void displayChatImageAttachment() {

        replaylist = new ArrayList<>();
            if (!DeviceUtil.isEmptyString(mFilePath)) {

                ThreadZoom threadZoom = new ThreadZoom();
                threadZoom.setFileSize("");
                threadZoom.setmFileId("");
                threadZoom.setmFlagId(1);
                threadZoom.setmPostImageUrl("");
                threadZoom.setmUrl( mFilePath);
                threadZoom.setFileCaption( mFileCaption);
                replaylist.add(threadZoom);

            updateAdapter();
        }
    }

    /**
     * Same mapping as displayAttachments, applied to the common upload content type; the flag
     * chooses between poster image and thumbnail as preview.
     */
    private void displayCommonAttachments() {

        replaylist = new ArrayList<>();
        if (uploadContentsCommon != null && uploadContentsCommon.size() > 0) {
            for (int i = 0; i < uploadContentsCommon.size(); i++) {

                ThreadZoom threadZoom = new ThreadZoom();
                threadZoom.setFileSize("" +  uploadContentsCommon.get(i).getFileSize());
                threadZoom.setmFileId("" + uploadContentsCommon.get(i).getFileId());
                threadZoom.setmFlagId( uploadContentsCommon.get(i).getFlagId());
                if( uploadContentsCommon.get(i).getFlagId()  ==2) {
                    threadZoom.setmPostImageUrl(uploadContentsCommon.get(i).getPosterImage());
                }
                else {
                    threadZoom.setmPostImageUrl( uploadContentsCommon.get(i).getThumbFilePath());
                }
                threadZoom.setmUrl( uploadContentsCommon.get(i).getFilePath());
                threadZoom.setFileCaption(uploadContentsCommon.get(i).getFileCaption());
                threadZoom.setFileName(uploadContentsCommon.get(i).getOriginalName());
                replaylist.add(threadZoom);
            }
            updateAdapter();
        }
    }

    /**
     * Same mapping again for parts upload contents; a null or empty list shows nothing.
     */
    private void displayPartsAttachments() {

        replaylist = new ArrayList<>();
        if (uploadContents != null && uploadContents.size() > 0) {
            for (int i = 0; i < uploadContents.size(); i++) {

                ThreadZoom threadZoom = new ThreadZoom();
                threadZoom.setFileSize("" +  uploadContents.get(i).getFileSize());
                threadZoom.setmFileId("" + uploadContents.get(i).getFileId());
                threadZoom.setmFlagId( uploadContents.get(i).getFlagId());
                if( uploadContents.get(i).getFlagId()  ==2) {
                    threadZoom.setmPostImageUrl(uploadContents.get(i).getPosterImage());
                }
                else {
                    threadZoom.setmPostImageUrl( uploadContents.get(i).getThumbFilePath());
                }
                threadZoom.setmUrl( uploadContents.get(i).getFilePath());
                threadZoom.setFileCaption(uploadContents.get(i).getFileCaption());
                threadZoom.setFileName(uploadContents.get(i).getOriginalName());
                replaylist.add(threadZoom);
            }
            updateAdapter();
        }
    }

    /**
     * Creates a new pager adapter over replaylist, shows the caption of the starting item, jumps
     * to CurrentPosition, registers the page callback and rebuilds the strip. It needs a non-empty
     * list and a valid CurrentPosition, because the caption lookup calls get first.
     */
    private void updateAdapter() {
        adapter = new ThreadViewPager2Adapter(getApplicationContext(), this, replaylist,mContentTypeId,threadId);
        viewPager2.setAdapter(adapter);
        updateCaption(textViewCaptionName,replaylist.get(CurrentPosition).getFileCaption(),replaylist.get(CurrentPosition).getFileName());

        int mCount = replaylist.size();
        // Reset so that the next page selection or image tap attaches the strip adapter again.
        isCustomListAdapter = false;
        viewPager2.setCurrentItem(CurrentPosition);
        viewPager2.registerOnPageChangeCallback(OnPageChangeCallback);
        updateHorizontalAdapter();
        bFirstTime = true;
    }

    /**
     * Builds the thumbnail strip over the same replaylist, scrolled to and highlighting
     * CurrentPosition. It is hidden when there are one or no items, but Gonegallery(false),
     * onFullScreen and fullScreenMode(false) make it visible again whatever the count.
     */
    private void updateHorizontalAdapter() {
        horizontalListAdapter = new HorizontalListAdapter(mContext, replaylist, CurrentPosition);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        horizontalRecyclerView.setItemAnimator(new DefaultItemAnimator());
        horizontalRecyclerView.setAdapter(horizontalListAdapter);
        horizontalRecyclerView.scrollToPosition(CurrentPosition);
        horizontalListAdapter.setCurrentPosition(CurrentPosition);
        if(replaylist.size() <=1)
            horizontalRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Keeps the caption, the strip highlight and the overlay player in step with the pager.
     */
    ViewPager2.OnPageChangeCallback OnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Called on every scroll step, so the pager adapter's own video pauses as soon as a
            // swipe starts.
            pausePlayer();
            try {

                // Leaving a page that is not audio or video clears playPosition, so the checks
                // below and in Gonegallery treat nothing as playing.
                if(!checkIsPlayer(replaylist.get(position).getmFlagId())) {
                    playPosition=-1;
                }

                // Release the player once the playing item at either end has been scrolled away from
                if ((position == replaylist.size() - 2 && playPosition == replaylist.size() - 1) || (position == 1 && playPosition == 0)) {
                    // Example with 5 items: reaching position 3 while item 4 was playing, or
                    // position 1 while item 0 was playing, releases the player.
                    releasePlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            try {
                // Re-setting the item that was just selected; the caption and strip updates that
                // follow are what matter here.
                viewPager2.setCurrentItem(position);
                updateCaption(textViewCaptionName,replaylist.get(position).getFileCaption(),replaylist.get(position).getFileName());
                isPageScrolled = true;
                // The first selection attaches the strip adapter again before it is scrolled and
                // highlighted.
                if (isCustomListAdapter == false) {
                    isCustomListAdapter = true;
                    horizontalRecyclerView.setAdapter(horizontalListAdapter);
                }
                horizontalRecyclerView.scrollToPosition(position);
                horizontalListAdapter.setCurrentPosition(position);
                // Rebinds every pager page, so a page that held a playing view is redrawn.
                adapter.notifyDataSetChanged();
                // Any page change hides the overlay and drops the player, so playback never
                // carries over to another page.
                releasePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // State 1 is dragging. Releasing here only covers an interior playing item (index
            // above 0 and below the last), because the end items are handled in onPageScrolled;
            // playPosition -1 is excluded too.
            if (state == 1) {
                try {
                    if (playPosition > 0 && playPosition < replaylist.size() - 1) {
                        releasePlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
        releasePlayer();
    }
    /**
     * Pauses only the pager adapter's own video, not the overlay player; any error is logged and
     * ignored.
     */
    private void pausePlayer(){
        try {
            if (adapter != null) {
                adapter.pauseVideo();
            }
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Looks up the fullscreen icon inside the player view's controller layout and wires the back,
     * close and fullscreen buttons. It relies on ButterKnife having bound the views already.
     */
    private void init() {

        ivFullscreen = videoExoPlayerView.findViewById(R.id.exo_fullscreen_icon);
        ivFullscreen.setVisibility(View.VISIBLE);
        if (toolbar != null) {
            toolbar.setTitle("");
            // The back area behaves like the system back button.
            linearLayoutBack.setOnClickListener(v -> onBackPressed());

            setSupportActionBar(toolbar);
        }

        // In portrait the overlay first returns to its normal size, then the player is released,
        // which also hides the overlay.
        ivVideoClose.setOnClickListener(v -> {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                fullScreenMode(false);
            }
            releasePlayer();
        });

        // Toggles on the fullscreen flag, which fullScreenMode keeps up to date.
        ivFullscreen.setOnClickListener(v -> {
            try {
                if (fullscreen) {
                    fullScreenMode(false);
                } else {
                    fullScreenMode(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shows the caption unless it is empty or "Undefined" in any letter case, and otherwise the
     * file name. Example: caption "undefined" with file name "a.pdf" shows "a.pdf". When both are
     * empty the text view keeps its previous text.
     */
    private void updateCaption(TextView textViewCaptionName,String caption,String fileName){
        try {
            if (!DeviceUtil.isEmptyString(caption) && !caption.equalsIgnoreCase("Undefined")) {
                textViewCaptionName.setText(caption);

            } else {
                if(!DeviceUtil.isEmptyString(fileName))
                textViewCaptionName.setText(fileName);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Thumbnail strip adapter; as an inner class it reaches the activity's pager, strip and
     * releasePlayer, and it holds the same list instance as the pager adapter.
     */
    public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.MyViewHolder> {

        private List<ThreadZoom> list;
        /**
         * The index drawn with the underline background.
         */
        int currentPosition = 0;

        Context context;
        public HorizontalListAdapter(Context context, List<ThreadZoom> postsList, int currentPosition) {
            this.context = context;
            this.list = postsList;
            this.currentPosition = currentPosition;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.assetlist_list_item, parent, false);
            MyViewHolder mh = new MyViewHolder(itemView);
            return mh;
        }

        /**
         * Picks the thumbnail by flag: 3 and 7 get the audio drawable, 6 the link drawable, 4 and
         * 5 a document icon chosen from the URL's extension, and any other flag loads the preview
         * URL with Glide.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            if (list.get(position).getmFlagId() == 3 || list.get(position).getmFlagId() ==7) {

                Glide.with(context)
                        .load(R.drawable.ic_audio_108)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.imageViewBottom);

            }
            else if (list.get(position).getmFlagId() ==6) {

                Glide.with(context)
                        .load(R.drawable.ic_link_108)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.imageViewBottom);
            }
            else if (list.get(position).getmFlagId() ==5) {

                try {
                    updateDocumentIcon(holder.imageViewBottom,list.get(position).getmUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (list.get(position).getmFlagId() ==4) {

                try {
                    updateDocumentIcon(holder.imageViewBottom,list.get(position).getmUrl());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                String url = list.get(position).getmPostImageUrl();
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.imageViewBottom);

            }
            // Recycled views may still carry the underline, so every other item clears its
            // background explicitly.
            if (currentPosition == position)
                holder.imageViewBottom.setBackgroundResource(R.drawable.bottom_line);
            else
                holder.imageViewBottom.setBackground(null);
            // A thumbnail tap jumps the pager to that item and drops any playing overlay.
            holder.imageViewBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager2.setCurrentItem(position);
                    horizontalRecyclerView.scrollToPosition(position);
                    releasePlayer();
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();

        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewBottom;

            MyViewHolder(View view) {
                super(view);
                imageViewBottom = (ImageView) view.findViewById(R.id.txtNewsSource);
            }

        }


        /**
         * Moves the highlight; all items are rebound so the old highlighted view clears its
         * background.
         */
        public void setCurrentPosition(int pos) {
            currentPosition = pos;
            notifyDataSetChanged();
        }

        /**
         * Takes the text after the last dot as the extension and matches it in any letter case,
         * e.g. "manual.PDF" gives "PDF" and the pdf icon. Without a dot the whole string is
         * compared, and "a.pdf?x=1" gives "pdf?x=1", which falls to the generic icon; "tif" uses a
         * drawable taken from a theme attribute.
         */
        private void updateDocumentIcon(ImageView mimageView, String postImageUrl) {
            try {

                if (DeviceUtil.isEmptyString(postImageUrl))
                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(mimageView);
                else {
                    String extension = postImageUrl.substring(postImageUrl.lastIndexOf(".") + 1);




                    if (extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("doc")) {
                        Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(mimageView);

                    } else if (extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls")) {
                        Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(mimageView);

                    } else if (extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppt")) {
                        Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(mimageView);

                    } else if (extension.equalsIgnoreCase("pdf")) {
                        Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(mimageView);

                    } else if (extension.equalsIgnoreCase("tif")) {
                        mimageView.setImageResource(ThemeChange.getResourceFromAttr(context,R.attr.ic_tiff_preview));
                    } else {
                        Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(mimageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void callbackPlayVideo(String mStreamURL, String Type) {
        Intent mIntent = new Intent(ThreadDetailsImageZoomFragment.this, MediaPlayerFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("StreamUrl", mStreamURL);
        bundle.putString("filetype", Type);
        bundle.putBoolean("showToolbar", false);

        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    @Override
    public void callbackShowDocument() {
    }

    @Override
    public void callbackOnlineAudioPlayer(String mStreamURL, String title, String Type) {
        Intent mIntent = new Intent(ThreadDetailsImageZoomFragment.this, MediaPlayerFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("StreamUrl", mStreamURL);
        bundle.putString("filetype", "audio");
        bundle.putBoolean("showToolbar", false);

        mIntent.putExtras(bundle);
        startActivity(mIntent);

    }

    @Override
    public void onImageTap(int position) {
        Gonegallery(false);
        if (isCustomListAdapter == false) {
            isCustomListAdapter = true;
            horizontalRecyclerView.setAdapter(horizontalListAdapter);
        }
        if (isPageScrolled == false) {
            horizontalRecyclerView.scrollToPosition(position);
            horizontalListAdapter.setCurrentPosition(position);
        }

    }

    @Override
    public void onFullScreen(boolean isFullScreen) {

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){

            if(isFullScreen){
                horizontalRecyclerView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            else{
                horizontalRecyclerView.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void onPlayVideo(int position) {
        playPosition = position;
        initVideoPlayer(playPosition);

    }

    /**
     * true hides the toolbar and strip and makes the window fullscreen, and false restores them;
     * the overlay is resized only when playPosition is above 0, so -1 and 0 leave it unchanged.
     */
    public void Gonegallery(boolean show) {
        if (show) {
            isImageTapped = false;
            horizontalRecyclerView.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(playPosition > 0) {
                RelativeLayout.LayoutParams lp;
                lp = (RelativeLayout.LayoutParams) videoExoPlayerView.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                videoExoPlayerView.setLayoutParams(lp);
            }
        } else {
            if(playPosition > 0) {
                RelativeLayout.LayoutParams lp;
                lp = (RelativeLayout.LayoutParams) videoExoPlayerView.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                // Returning to normal size uses the player view's minimum height, the same value
                // fullScreenMode uses.
                lp.height = videoExoPlayerView.getMinimumHeight();
                videoExoPlayerView.setLayoutParams(lp);
            }
            isImageTapped = true;
            horizontalRecyclerView.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Android must be in landscape mode
            rlMain.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            Gonegallery(true);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Android must be in portrait mode
           rlMain.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
            Gonegallery(false);
        }
    }

    /**
     * Starts the sheet expanded and hideable, with the collapsed state skipped so a downward drag
     * goes straight to hidden; once hidden, playback stops and the screen closes without a
     * transition.
     */
    private void initBottomSheet() {
        final LinearLayout llBottomSheet =  findViewById(R.id.activity_zoom_ll_bottomSheet);
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    pausePlayer();
                    releasePlayer();
                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

    }

    private void initVideoPlayer(int position) {
        // For a playable flag, shows the overlay, creates a new player for the item's URL and
        // starts it at once; the fullscreen icon appears only for flag 2. Any other flag just
        // hides the overlay.
        try {
            if(checkIsPlayer(replaylist.get(position).getmFlagId())){
                rlVideo.setVisibility(View.VISIBLE);
                if(replaylist.get(position).getmFlagId() == 2){
                    ivFullscreen.setVisibility(View.VISIBLE);
                }
                else{
                    ivFullscreen.setVisibility(View.GONE);
                }
                // The app name is passed to Util.getUserAgent, which builds the user agent string
                // from it for HTTP requests.
                String userAgent = mContext.getResources().getString(R.string.app_name);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                simpleExoPlayerVideo = ExoPlayerFactory.newSimpleInstance(mContext,trackSelector);
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext,Util.getUserAgent(mContext, userAgent));
                // For chat videos this can be a plain absolute path from displayChatAttachments; a
                // URI with no scheme is read as a local file by the default data source.
                Uri dataUri = Uri.parse(replaylist.get(position).getmUrl());
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(dataUri);
                simpleExoPlayerVideo.prepare(mediaSource);
                simpleExoPlayerVideo.setPlayWhenReady(true);

                videoExoPlayerView.setPlayer(simpleExoPlayerVideo);
                videoExoPlayerView.showController();

                // In portrait a new player always starts at normal size, even if the overlay was
                // fullscreen before.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    fullScreenMode(false);
                }
                simpleExoPlayerVideo.addListener(componentListener);
            }
            else{
                rlVideo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always hides the overlay, even with no player; when a player exists it detaches the
     * listener, frees it and clears the field, so the next initVideoPlayer builds a fresh one.
     */
    private void releasePlayer() {
        try {
            rlVideo.setVisibility(View.GONE);
            if (simpleExoPlayerVideo != null) {
                simpleExoPlayerVideo.removeListener(componentListener);
                simpleExoPlayerVideo.release();
                simpleExoPlayerVideo.stop(true);
                simpleExoPlayerVideo = null;
            }
        }catch (Exception e){e.printStackTrace(); }
    }

    /**
     * true switches the icon to exit, sets the window fullscreen flag, stretches the player view
     * to fill its parent and hides the strip and toolbar; false reverses each step and shrinks the
     * view back to its minimum height.
     */
    private void fullScreenMode(boolean enterFullScreen) {
        try {
            if (enterFullScreen) {
                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit_svg));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams lp;
                lp = (RelativeLayout.LayoutParams)videoExoPlayerView.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                videoExoPlayerView.setLayoutParams(lp);
                fullscreen=true;
                horizontalRecyclerView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
            else{
                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_svg));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams lp;
                lp = (RelativeLayout.LayoutParams)videoExoPlayerView.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.height = videoExoPlayerView.getMinimumHeight();
                videoExoPlayerView.setLayoutParams(lp);
                fullscreen=false;
                horizontalRecyclerView.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags 2, 3 and 7 are played in the overlay; for example 5 returns false, and its item is not
     * played there.
     */
    private boolean checkIsPlayer(int flagId) {
        if(flagId == 2 || flagId == 3  || flagId == 7){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Registered on every player, but all of its callbacks are empty, so player events cause no
     * action.
     */
    public class ComponentListener implements Player.EventListener {
        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups,
                                    TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }
    }

}
