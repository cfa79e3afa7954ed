/*
 * Shows a resource's attachments in a swipeable pager with a thumbnail strip below it and an
 * inline media player. onCreate reads a Tech_Data_Zoom from the intent and requests the detail
 * JSON. The response is turned into replaylist, a list of ThreadZoom items, and updateAdapter then
 * binds the ViewPager2 and the HorizontalListAdapter to that same list, starting at
 * CurrentPosition. The pager adapter calls back into onImageTap, onFullScreen and onPlayVideo.
 * onPlayVideo builds an ExoPlayer in rlVideo, which page changes, thumbnail taps, the close
 * button, hiding the bottom sheet and onDestroy release again. The shared fields playPosition,
 * fullscreen, isCustomListAdapter and isPageScrolled keep these paths in step.
 */
package com.misarel.mahleforum.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
import com.misarel.mahleforum.model.response.Tech_Data_Zoom;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.adapter.TechDataViewPager2Adapter;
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

/**
 * Receives taps, fullscreen requests and play requests from TechDataViewPager2Adapter. It owns the
 * single inline player and the thumbnail strip, and both of these follow the pager's current page.
 */
public class TechDataDetailsZoomPage extends AppCompatActivity implements TechDataViewPager2Adapter.IViewPagerOnImageTapListener {

    /**
     * Set by the application component's inject call in onCreate, so it is null until that call
     * has run.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    @BindView(R.id.tech_data_details_viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.activity_zoom_recyclerView)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.linearLayoutTechDataDetails)
    LinearLayout linearLayoutBack;
    @BindView(R.id.toolbarTechDateDetailsPage)
    LinearLayout toolbarTechDataDetailsPage;
    @BindView(R.id.relative_view)
    RelativeLayout rlMain;
    @BindView(R.id.txtview_techdata_details_page)
    TextView textViewCaptionName;
    @BindView(R.id.drawerImage_Tech_data_details_page)
    ImageView imageViewBack;

    @BindView(R.id.activity_tech_zoom_rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.activity_tech_zoom_ExoPlayerView)
    PlayerView videoExoPlayerView;
    @BindView(R.id.activity_tech_zoom_iv_video_close)
    ImageView ivVideoClose;

    /**
     * Index of the item whose player onPlayVideo last started, or -1 for none. Gonegallery resizes
     * the player view only when this is 0 or more. onPageScrolled resets it to -1 when the page
     * under the swipe is not playable.
     */
    public int playPosition = -1;
    public boolean isImageTapped = false;
    /**
     * Start index taken from the "fileId" extra, defaulting to 0. It picks the first page and the
     * highlighted thumbnail, so it must be below the size of replaylist, or updateAdapter's get
     * throws.
     */
    public int CurrentPosition;
    /**
     * Becomes true at the first onPageSelected. From then on, onImageTap no longer scrolls or
     * re-highlights the thumbnail strip.
     */
    boolean isPageScrolled = false;
    HorizontalListAdapter horizontalListAdapter;
    /**
     * Country id read from preferences and sent with the detail request; empty when no value is
     * stored.
     */
    String countryId = "";
    /**
     * Set only when the KEY_DOC_CONTENT_ID extra is present, and otherwise left empty. It is
     * handed to the pager adapter.
     */
    String mContentTypeId = "";
    String resourceId = "";
    TechDataViewPager2Adapter adapter;
    Context mContext;
    /**
     * Item list shared by both adapters by reference. It stays null until a successful response
     * has been parsed, which is why the page callback is registered only in updateAdapter.
     */
    List<ThreadZoom> replaylist;
    /**
     * Player for the current inline item. initVideoPlayer assigns it and releasePlayer nulls it,
     * so null means nothing is loaded.
     */
    SimpleExoPlayer simpleExoPlayerVideo = null;
    /**
     * Mirrors the last fullScreenMode call. The fullscreen icon reads it to decide which way to
     * toggle.
     */
    boolean fullscreen = false;
    /**
     * Set to false by updateAdapter. The first page selection or image tap sets it to true and
     * re-attaches horizontalListAdapter to the recycler, which happens only once.
     */
    boolean isCustomListAdapter;
    /**
     * Created once in init, added to every new player and removed in releasePlayer.
     */
    private ComponentListener componentListener;
    ImageView ivFullscreen;

    /**
     * Order matters here: the layout must be set, the views bound and the service injected before
     * init() and the network call, because both use the bound views and iapiServiceInterface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_data_details_zoom_page);
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        ButterKnife.bind(this);
        ((MahleApplication) getApplication()).getComponent().inject(this);
        this.mContext = this;
        init();
        Intent intent = getIntent();
        // The caller must put a Tech_Data_Zoom under "TechDataClass". getSerializableExtra returns
        // null when the key is absent, and the getters below would then fail.
        Tech_Data_Zoom threadClass = (Tech_Data_Zoom) intent.getSerializableExtra("TechDataClass");
        String mUserId = threadClass.getMuserId();
        String mDomainStr = threadClass.getMdomainId();
        threadClass.getmFlageId();
        resourceId = threadClass.getmResourceId();
        if (intent.hasExtra("KEY_DOC_CONTENT_ID")) {
            mContentTypeId = intent.getStringExtra("KEY_DOC_CONTENT_ID");
        }

        CurrentPosition = intent.getIntExtra("fileId", 0);
        // When offline, only a toast is shown. The list is never built, the pager stays empty, and
        // the bottom sheet below is still set up.
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext);
            Call<ResponseBody> techDetailCall = iapiServiceInterface.getTechDetailData("dG9wZml4MTIz", mUserId, resourceId, mDomainStr, countryId);
            // When appVersion is 2, the call goes to the alternate endpoint with the same
            // arguments. The first Call object is built but never enqueued.
            if (MahleApplication.appVersion == 2) {
                techDetailCall = iapiServiceInterface.getTechDetailDataApi("dG9wZml4MTIz", mUserId, resourceId, mDomainStr, countryId);
            }
            techDetailCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The progress dialog is closed for any HTTP response, successful or not,
                        // before the body is checked.
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {

                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // A body whose status is not "Success" (compared ignoring case) is
                            // dropped without any message to the user.
                            if (jsonObject.has("status") && jsonObject.getString("status")
                                    .equalsIgnoreCase("Success")) {
                                // Expected shape: data.contents is an array, and each entry holds
                                // "images" and "links" arrays. A missing key throws JSONException,
                                // which the catch below swallows.
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONArray contentArray = dataObj.getJSONArray("contents");
                                for (int i = 0; i < contentArray.length(); i++) {
                                    // The list is rebuilt for each contents entry, and
                                    // updateAdapter runs after each one. With two entries holding
                                    // 3 and 2 items, the pager therefore ends up showing only the
                                    // 2 items of the last entry.
                                    replaylist = new ArrayList<>();
                                    JSONArray imagesArray = contentArray.getJSONObject(i).getJSONArray("images");
                                    JSONArray linksArray = contentArray.getJSONObject(i).getJSONArray("links");
                                    for (int j = 0; j < imagesArray.length(); j++) {
                                        ThreadZoom objectArrayList = new ThreadZoom();
                                        int flag_id = imagesArray.getJSONObject(j).getInt("flag_id");
                                        String postImage;
                                        // Items with flag_id 1 use their own file_path as the
                                        // preview image, and every other flag uses poster_image.
                                        // Both keys must still exist, because getString throws
                                        // when a key is missing.
                                        if (flag_id == 1) {
                                            postImage = imagesArray.getJSONObject(j).getString("file_path");
                                        } else {
                                            postImage = imagesArray.getJSONObject(j).getString("poster_image");
                                        }
                                        String mSUrlStr = imagesArray.getJSONObject(j).getString("file_path");
                                        String fileName = imagesArray.getJSONObject(j).getString("file_name");
                                        String fileCaption = imagesArray.getJSONObject(j).getString("file_caption");
                                        String fileSize = imagesArray.getJSONObject(j).getString("file_size");
                                        String file_name = imagesArray.getJSONObject(j).getString("file_name");
                                        // optInt returns 0 when msOfficeViewer is missing, while
                                        // the fields above are all required.
                                        int msOfficeViewer = imagesArray.getJSONObject(j).optInt("msOfficeViewer");

                                        // file_name fills both the file id and the file name.
                                        objectArrayList.setmFileId(fileName);
                                        objectArrayList.setmFlagId(flag_id);
                                        objectArrayList.setmPostImageUrl(postImage);
                                        objectArrayList.setmUrl(mSUrlStr);
                                        objectArrayList.setFileCaption(fileCaption);
                                        objectArrayList.setFileSize(fileSize);
                                        objectArrayList.setFileName(file_name);
                                        objectArrayList.setMsOfficeViewer(msOfficeViewer);
                                        replaylist.add(objectArrayList);
                                    }

                                    // Links are appended after the images, so their indices follow
                                    // the image indices. Only the caption, flag and URL are set;
                                    // no file name or preview URL is stored.
                                    for (int j = 0; j < linksArray.length(); j++) {
                                        ThreadZoom objectArrayList = new ThreadZoom();
                                        int flag_id = linksArray.getJSONObject(j).getInt("flag_id");
                                        String mSUrlStr = linksArray.getJSONObject(j).getString(Constants.link_url);
                                        String linkCaptionnew = linksArray.getJSONObject(j).getString(Constants.link_caption);
                                        objectArrayList.setFileCaption(linkCaptionnew);
                                        objectArrayList.setmFlagId(flag_id);
                                        objectArrayList.setmUrl(mSUrlStr);
                                        replaylist.add(objectArrayList);
                                    }

                                    updateAdapter();
                                }

                            }

                        }
                    } catch (Exception e) {
                        // A parse error or an out-of-range CurrentPosition inside updateAdapter
                        // ends up here, leaving the pager as it was. The progress dialog has
                        // already been closed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only closes the progress dialog; nothing is shown to the
                    // user.
                    MahleApplication.closeProgress();
                }
            });
        } else {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the request was sent, so the sheet can always be swiped away to
        // finish the activity.
        initBottomSheet();
    }

    /**
     * Builds a new pager adapter over replaylist, shows the caption of CurrentPosition and jumps
     * there, then rebuilds the thumbnail strip. This can run several times per response, once for
     * each contents entry.
     */
    private void updateAdapter() {
        adapter = new TechDataViewPager2Adapter(mContext, this, replaylist, mContentTypeId, resourceId);
        viewPager2.setAdapter(adapter);
        updateCaption(textViewCaptionName, replaylist.get(CurrentPosition).getFileCaption(), replaylist.get(CurrentPosition).getFileName());
        isCustomListAdapter = false;
        viewPager2.setCurrentItem(CurrentPosition);
        // Unregistering first keeps exactly one registration of the page callback, however many
        // times updateAdapter runs.
        viewPager2.unregisterOnPageChangeCallback(OnPageChangeCallback);
        viewPager2.registerOnPageChangeCallback(OnPageChangeCallback);
        updateHorizontalAdapter();
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views. The fullscreen icon is
     * looked up inside the PlayerView, where the controller layout provides exo_fullscreen_icon.
     */
    public void init() {
        //video init
        ivFullscreen = videoExoPlayerView.findViewById(R.id.exo_fullscreen_icon);
        ivFullscreen.setVisibility(View.VISIBLE);
        componentListener = new ComponentListener();

        linearLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The close button first restores the normal layout, so the toolbar and strip come back,
        // and then releases the player, which also hides rlVideo.
        ivVideoClose.setOnClickListener(view -> {
            fullScreenMode(false);
            releasePlayer();
        });

        ivFullscreen.setOnClickListener(view -> {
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

    // DRAW SMALL HORIZONTAL IMAGE RECYCLER LIST...
    private void updateHorizontalAdapter() {
        // A new strip adapter is built over the same list each time, with CurrentPosition
        // highlighted and scrolled into view.
        horizontalListAdapter = new HorizontalListAdapter(mContext, replaylist, CurrentPosition);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        horizontalRecyclerView.setItemAnimator(new DefaultItemAnimator());
        horizontalRecyclerView.setAdapter(horizontalListAdapter);
        horizontalRecyclerView.scrollToPosition(CurrentPosition);
        horizontalListAdapter.setCurrentPosition(CurrentPosition);
        // With 0 or 1 items, the strip is hidden because there is nothing to choose between.
        if (replaylist.size() <= 1) {
            horizontalRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the caption unless it is empty or equals "Undefined" (ignoring case), in which case
     * the file name is shown. For example, caption "undefined" with name "pump.pdf" displays
     * "pump.pdf". Any exception is swallowed.
     */
    private void updateCaption(TextView textViewName, String fileCaptionStr, String fileNameStr) {
        try {
            if (DeviceUtil.isEmptyString(fileCaptionStr) || fileCaptionStr.equalsIgnoreCase("Undefined")) {
                textViewName.setText(fileNameStr);
            } else {
                textViewName.setText(fileCaptionStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from EventBus only when registered, and releases the player before the activity
     * is torn down.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releasePlayer();
        super.onDestroy();
    }

    // tap event from the view pager adapter
    @Override
    public void onImageTap(int position) {
        // A tap always brings back the strip and toolbar through Gonegallery(false). The strip is
        // scrolled to the tapped position only while no page has been selected yet.
        Gonegallery(false);
        if (!isCustomListAdapter) {
            isCustomListAdapter = true;
            horizontalRecyclerView.setAdapter(horizontalListAdapter);
        }
        if (!isPageScrolled) {
            horizontalRecyclerView.scrollToPosition(position);
            horizontalListAdapter.setCurrentPosition(position);
        }
    }

    /**
     * Acts only in portrait; in landscape, onConfigurationChanged already keeps the strip and
     * toolbar hidden.
     */
    @Override
    public void onFullScreen(boolean isFullScreen) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                horizontalRecyclerView.setVisibility(View.GONE);
                toolbarTechDataDetailsPage.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                horizontalRecyclerView.setVisibility(View.VISIBLE);
                toolbarTechDataDetailsPage.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Stores the index before building the player, so that Gonegallery and the page callbacks know
     * which item owns it.
     */
    @Override
    public void onPlayVideo(int playPosition) {
        this.playPosition = playPosition;
        initVideoPlayer(playPosition);
    }

    /* true hides the gallery strip and toolbar (fullscreen), false shows them again */
    public void Gonegallery(boolean show) {

        // This branch stretches the player view to fill the parent; the other branch restores its
        // height to the view's minimum height.
        if (show) {
            isImageTapped = false;
            horizontalRecyclerView.setVisibility(View.GONE);
            toolbarTechDataDetailsPage.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Only a playPosition of 0 or above resizes the player. -1 (nothing playing) leaves
            // its layout untouched.
            if (playPosition >= 0) {
                // stretch video to fill the screen...
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoExoPlayerView.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                videoExoPlayerView.setLayoutParams(params);
            }
        } else {
            if (playPosition >= 0) {
                // restore video height...
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoExoPlayerView.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = videoExoPlayerView.getMinimumHeight();
                videoExoPlayerView.setLayoutParams(params);
            }
            isImageTapped = true;
            horizontalRecyclerView.setVisibility(View.VISIBLE);
            toolbarTechDataDetailsPage.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    //....... page change listener .......//
    ViewPager2.OnPageChangeCallback OnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // Fires repeatedly during a swipe, and each call pauses the pager adapter's video. When a
        // playing edge item is being swiped away, the player is released. For example, with 5
        // items and playPosition 4, a reported position of 3 releases it; with playPosition 0, a
        // reported position of 1 does.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            pausePlayer();
            try {
                if (!checkIsPlayer(replaylist.get(position).getmFlagId())) {
                    playPosition = -1;
                }
                if ((position == replaylist.size() - 2 && playPosition == replaylist.size() - 1) ||
                        (position == 1 && playPosition == 0)) {
                    releasePlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every selection updates the caption, moves the strip highlight and rebinds the pager
        // pages. It also releases the inline player, so the player never outlives its page.
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            viewPager2.setCurrentItem(position);
            updateCaption(textViewCaptionName, replaylist.get(position).getFileCaption(), replaylist.get(position).getFileName());
            isPageScrolled = true;
            if (!isCustomListAdapter) {
                isCustomListAdapter = true;
                horizontalRecyclerView.setAdapter(horizontalListAdapter);
            }
            horizontalRecyclerView.scrollToPosition(position);
            horizontalListAdapter.setCurrentPosition(position);
            adapter.notifyDataSetChanged();

            releasePlayer();
        }

        // When a drag starts, the player is released only for interior items, with playPosition
        // above 0 and below the last index. For 5 items, indices 1 to 3 are released here, and
        // indices 0 and 4 are left to onPageScrolled.
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                try {
                    if (playPosition > 0) {
                        if (playPosition < (replaylist.size() - 1)) {
                            releasePlayer();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //.......... HorizontalAdapterList ...........//
    public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.MyViewHolder> {

        /**
         * Thumbnail adapter holding the activity's list by reference. The row at currentPosition
         * is drawn with the bottom_line background.
         */
        Context context;
        int currentPosition = 0;
        private List<ThreadZoom> list;

        public HorizontalListAdapter(Context mContext, List<ThreadZoom> Android_VersionList, int Position) {
            context = mContext;
            list = Android_VersionList;
            currentPosition = Position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewBottom;

            MyViewHolder(View view) {
                super(view);
                imageViewBottom = view.findViewById(R.id.txtNewsSource);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.assetlist_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * The thumbnail is chosen by flag. Flags 3 and 7 get ic_audio_108 and flag 6 gets
         * ic_link_108. Flags 4 and 5 get a document icon picked from the URL's extension. Any
         * other flag loads mPostImageUrl through Glide with full disk caching.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (replaylist.get(position).getmFlagId() == 3 || list.get(position).getmFlagId() == 7) {
                Glide.with(context)
                        .load(R.drawable.ic_audio_108)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.imageViewBottom);
            } else if (replaylist.get(position).getmFlagId() == 6) {
                Glide.with(context)
                        .load(R.drawable.ic_link_108)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.imageViewBottom);
            } else if (replaylist.get(position).getmFlagId() == 4 || replaylist.get(position).getmFlagId() == 5) {
                updateDocumentIcon(holder.imageViewBottom, list.get(position).getmUrl());
            } else {
                String photo = replaylist.get(position).getmPostImageUrl();
                Glide.with(context)
                        .load(photo)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.imageViewBottom);
            }

            // Rows are recycled, so the background has to be cleared explicitly on rows that are
            // not the current one.
            if (currentPosition == position) {
                holder.imageViewBottom.setBackgroundResource(R.drawable.bottom_line);
            } else {
                holder.imageViewBottom.setBackground(null);
            }

            // Moving the pager also triggers onPageSelected, which updates the caption and the
            // highlight. The player is released directly here as well.
            holder.imageViewBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

        /**
         * Rebinds every row so that the highlight moves to the new position.
         */
        public void setCurrentPosition(int position) {
            this.currentPosition = position;
            notifyDataSetChanged();
        }

        /**
         * The extension is the text after the last '.'. A URL with no dot yields the whole string
         * and falls through to the generic icon. For example, "files/manual.PDF" gives "PDF",
         * which matches the pdf icon because the comparison ignores case.
         */
        private void updateDocumentIcon(ImageView imgIcon, String url) {
            try {
                if (DeviceUtil.isEmptyString(url)) {
                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imgIcon);
                } else {
                    String fileExt = url.substring(url.lastIndexOf(".") + 1);
                    if (fileExt.equalsIgnoreCase("docx") || fileExt.equalsIgnoreCase("doc")) {
                        Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(imgIcon);
                    } else if (fileExt.equalsIgnoreCase("xlsx") || fileExt.equalsIgnoreCase("xls")) {
                        Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(imgIcon);
                    } else if (fileExt.equalsIgnoreCase("pptx") || fileExt.equalsIgnoreCase("ppt")) {
                        Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(imgIcon);
                    } else if (fileExt.equalsIgnoreCase("pdf")) {
                        Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(imgIcon);
                    } else if (fileExt.equalsIgnoreCase("tif")) {
                        // tif is the only case that resolves its drawable from a theme attribute
                        // and sets it directly instead of loading it through Picasso. "tiff" falls
                        // to the generic icon.
                        imgIcon.setImageResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_tiff_preview));
                    } else {
                        Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imgIcon);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //... Exoplayer Methods...//
    private void pausePlayer() {
        // Pauses the video owned by the pager adapter, not simpleExoPlayerVideo. It does nothing
        // until updateAdapter has created an adapter.
        try {
            // call adapter to pause video...
            if (adapter != null) {
                adapter.pauseVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Landscape hides the strip and toolbar on a black background; portrait shows them again on
     * white.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen for landscape and portrait
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // hide gallery and toolbar...
            Gonegallery(true);
            rlMain.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Gonegallery(false);
            rlMain.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
        }
    }

    /**
     * The sheet starts expanded. Skipping the collapsed state means a downward drag goes straight
     * to hidden, and hiding it pauses and releases playback, then finishes the activity with no
     * exit animation.
     */
    private void initBottomSheet() {
        LinearLayout linearLayout = findViewById(R.id.activity_tech_zoom_ll_bottomSheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(linearLayout);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        behavior.setHideable(true);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    pausePlayer();
                    releasePlayer();
                    finish();
                    overridePendingTransition(0, 0);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                //not implemented
            }

        });
    }

    /* Video Player Methods */

    private void initVideoPlayer(int adapterPosition) {
        // Only flags 2, 3 and 7 create a player, and only flag 2 shows the fullscreen icon. The
        // media is streamed progressively from the item's URL, starts as soon as it is ready, and
        // opens in the normal layout. Any other flag just hides the video container.
        try {
            if (checkIsPlayer(replaylist.get(adapterPosition).getmFlagId())) {
                rlVideo.setVisibility(View.VISIBLE);
                if (replaylist.get(adapterPosition).getmFlagId() == 2) {
                    ivFullscreen.setVisibility(View.VISIBLE);
                } else {
                    ivFullscreen.setVisibility(View.GONE);
                }

                String userAgent = mContext.getResources().getString(R.string.app_name);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                simpleExoPlayerVideo = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
                DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(mContext,
                        Util.getUserAgent(mContext, userAgent));

                Uri uri = Uri.parse(replaylist.get(adapterPosition).getmUrl());
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSource).createMediaSource(uri);
                simpleExoPlayerVideo.prepare(mediaSource);
                simpleExoPlayerVideo.setPlayWhenReady(true);
                videoExoPlayerView.setPlayer(simpleExoPlayerVideo);
                videoExoPlayerView.showController();
                fullScreenMode(false);
                simpleExoPlayerVideo.addListener(componentListener);
            } else {
                rlVideo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the container even when no player exists, so repeated calls only hide it again. The
     * listener is removed before the release, and the field is nulled so later calls skip the
     * player.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All callbacks are empty, so adding this listener in initVideoPlayer does not change
     * playback.
     */
    public class ComponentListener implements Player.EventListener {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    }

    /**
     * True stretches the player to fill the screen, sets the window fullscreen flag, hides the
     * strip and toolbar and shows the exit icon; false restores all of these. Unlike Gonegallery,
     * it also updates the fullscreen field that the icon toggles on.
     */
    private void fullScreenMode(boolean isFullscreen) {
        try {
            if (isFullscreen) {
                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit_svg));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoExoPlayerView.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                videoExoPlayerView.setLayoutParams(params);
                fullscreen = true;
                horizontalRecyclerView.setVisibility(View.GONE);
                toolbarTechDataDetailsPage.setVisibility(View.GONE);
            } else {
                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_svg));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoExoPlayerView.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = videoExoPlayerView.getMinimumHeight();
                videoExoPlayerView.setLayoutParams(params);
                fullscreen = false;
                horizontalRecyclerView.setVisibility(View.VISIBLE);
                toolbarTechDataDetailsPage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for flags 2, 3 and 7. These are the items that initVideoPlayer plays and that
     * onPageScrolled keeps playPosition for.
     */
    private boolean checkIsPlayer(int mFlagId) {
        return mFlagId == 2 || mFlagId == 3 || mFlagId == 7;
    }
}
