/*
 * Shows the detail screen for one announcement and lets the user like it, share it, copy its text,
 * open its attachments or dismiss it. A sticky Tech_Data_Detail_Page_Call event supplies the
 * resource id. speakerDataonEvent then asks SpeakerPresenter for the detail JSON, parses each
 * entry of "contents" into a Speaker_Content plus a list of ImagePath attachments, and adds one
 * SpeakerDataDetailsSection per entry to a sectioned RecyclerView. Each section shows a header
 * (author, title, description), one item per attachment and a footer (counts, like, share,
 * read-update). The user, domain and country ids read in onCreateView, the resourceId set by the
 * event, and the injected API interface are shared by every later network call. onCreateView must
 * finish before the event arrives, because injection and the grid layout manager are set up there.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.HomePageDao;
import com.misarel.mahleforum.database.entities.HomePageEntity;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.model.response.Tech_Data_Zoom;
import com.misarel.mahleforum.model.response.home.HomeWidgetsData;
import com.misarel.mahleforum.model.response.speakerData.Speaker_Content;
import com.misarel.mahleforum.model.response.speakerList.DismissDocumentResponse;
import com.misarel.mahleforum.model.response.techData.Workstream;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.SpeakerPresenter;
import com.misarel.mahleforum.presenter.TechDataLikePinPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.SpeakerDetailListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.CustomTypeFace;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.RoundedCornersTransformation;
import com.misarel.mahleforum.utility.UtilsKt;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.TechDataDetailsZoomPage;
import com.misarel.mahleforum.view.activity.WebViewActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers with EventBus in onStart and unregisters in onStop and onDestroy, so the sticky event
 * is delivered again on each return to the started state unless a profile tap has set
 * bProfileClicked.
 */
public class SpeakerDetailFragment extends Fragment {

    //butterknife for resource bing
    Unbinder unbinder;

    /**
     * Reassigned from getActivity() every time onCreateView runs. Progress dialogs, toasts, Glide,
     * the share chooser and the clipboard all use it.
     */
    Context context;

    /**
     * Keeps the inflated root across view re-creation, so the else branch of onCreateView, which
     * inflates, injects and creates the grid manager, runs only once per fragment instance.
     */
    View view;

    @BindView(R.id.recyclerview_Speaker_Detail)
    RecyclerView recyclerViewItemViews;

    /**
     * Replaced by a fresh adapter on every event delivery, so a new event discards all earlier
     * sections instead of appending to them.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * mUserId and domainId come from preferences in onCreateView. resourceId is set only by
     * speakerDataonEvent and is then reused by removeAnnouncement, the item click intents and the
     * like dashboard.
     */
    String mUserId, domainId, resourceId;
    /**
     * Holds the like action most recently sent, "Liked" or "Disliked". The like success callback
     * reads it to pick the icon, so it must be set before getLikeStatus is called.
     */
    String status = "";
    @BindView(R.id.speaker_detail_tv_title)
    TextView tvTitle;
    /**
     * Created only on first inflation and only when an activity is attached. The response handler
     * sets its span lookup and attaches it, so it has to exist before any detail response arrives.
     */
    GridLayoutManager glm;
    // Injection Decelerations
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    /**
     * Both fields are overwritten from preferences when an activity is attached. A domainType of
     * "2" switches MahleApplication.appVersion to 2, and any other value, including "" for a
     * missing preference, gives 1.
     */
    String countryId = "",domainType="1";

    // for disable profile click during profile fragment
    boolean bProfileClicked = false;

    @BindView(R.id.linearLayoutBackButtonSpeakerDetail)
    LinearLayout linearLayout;
    /**
     * Fetched lazily on the first copy and then reused.
     */
    ClipboardManager mClipboardManager;
    @BindView(R.id.speaker_detail_iv_menu)
    ImageView ivMenu;
    /**
     * Filled while parsing and read by the menu icon's click listener. It is cleared for every
     * content entry that carries a WorkstreamsList, so the popup shows the workstreams of the last
     * such entry.
     */
    private List<Workstream> workstreamList = new ArrayList<>();
    /**
     * Stays null if the database lookup in init throws. The background task in removeAnnouncement
     * depends on it.
     */
    HomePageDao homePageDao;

    /**
     * Takes no arguments, because everything this screen needs arrives through the sticky event
     * and preferences.
     */
    public static SpeakerDetailFragment newInstance() {
        return new SpeakerDetailFragment();
    }

    /**
     * Works on two paths. The first time, it inflates, injects, reads preferences, builds the
     * 2-column grid and sets appVersion. When the cached view already exists, it only rebinds
     * ButterKnife to that view, rereads preferences and reattaches listeners, leaving injection,
     * glm and appVersion as they were.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view survives when the fragment returns from the back stack, so views bound earlier
        // are bound again to the same instance rather than to a new layout.
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();
            if (getActivity() != null) {
                mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
                domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
                countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
                domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
            }

            init();
            listeners();
        } else {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_speaker, container, false);
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();
            if (getActivity() != null) {
                // Injecting Objects
                ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
                mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
                domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
                countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
                domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
                // Two columns, but the span lookup set later returns 2 for every position, so each
                // row fills the full width.
                glm = new GridLayoutManager(getContext(), 2);
            }

            // With no activity attached, domainType keeps its initial "1", so appVersion becomes
            // 1. With a stored value of "2", appVersion becomes 2.
            if (domainType.equalsIgnoreCase("2")) {
                MahleApplication.appVersion=2;
            } else {
                MahleApplication.appVersion=1;
            }

            init();
            listeners();
        }
        return view;
    }

    private void init() {

        // The menu icon is made visible only for version 2. Otherwise it keeps the visibility
        // given in the layout.
        if (MahleApplication.appVersion==2 || domainType.equalsIgnoreCase("2")) {
            ivMenu.setVisibility(View.VISIBLE);
        }

        // A failed lookup is only printed, so homePageDao stays null and the cache edit in
        // removeAnnouncement then fails inside its own catch.
        try {
            homePageDao = AppDatabase.Companion.getInstance().getHomePageDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listeners() {
        // The popup is built at tap time, so workstreams parsed after listeners() ran still show
        // up as entries.
        ivMenu.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(getActivity(), view);
            // Returning false for every item means no menu selection is consumed here.
            popupMenu.setOnMenuItemClickListener(item -> false);
            popupMenu.inflate(R.menu.menu_tech_data_details);
            Menu menu = popupMenu.getMenu();

            // Only the first item, which comes from the menu resource, gets the bold font.
            // Workstream names added after it keep the default style.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
            applyFont(menu.getItem(0), typeface);
            for (int i = 0; i < workstreamList.size(); i++) {
                menu.add(workstreamList.get(i).getName());
            }
            popupMenu.show();
        });

        // The back row pops this fragment off the back stack.
        linearLayout.setOnClickListener(view -> backMethod());
    }

    /**
     * popBackStackImmediate runs the pop synchronously. If the context is not a MainActivity, the
     * cast throws, and the exception is printed and the tap does nothing.
     */
    private void backMethod() {
        try {
            ((MainActivity) context).getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the whole title in a span using the given typeface. SPAN_INCLUSIVE_INCLUSIVE also lets
     * the span cover text inserted at either end.
     */
    private void applyFont(MenuItem item, Typeface font) {
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        mNewTitle.setSpan(new CustomTypeFace("", font), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(mNewTitle);
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice, for example when onStart runs again without an onStop in between.
     */
    @Override
    public void onStart() {
        super.onStart();

        // if profile disable check
        if (bProfileClicked == false) {

            // register only once
            if (!EventBus.getDefault().isRegistered(this)) {
                // register with event bus
                EventBus.getDefault().register(this);
            }
        }
    }

    // subscribe events for event bus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakerDataonEvent(final Tech_Data_Detail_Page_Call callObject) {

        // Kept in a field because removeAnnouncement, the attachment intents and the like
        // dashboard all need the same id later.
        resourceId = callObject.getResourceId();

        try {
            // For a resource id "512" the title reads "ID# 512". A null id gives "ID# null".
            String titleText = "ID# " + resourceId;
            tvTitle.setText(titleText);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Section Adapter object
        sectionAdapter = new SectionedRecyclerViewAdapter();

        // The listener is called with the raw body, so all parsing happens by hand here rather
        // than through a model class.
        SpeakerPresenter speakerPresenter = new SpeakerPresenter(iapiServiceInterface, new SpeakerDetailListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    // The progress dialog is closed before the success check, so it also closes
                    // for non-2xx responses, which add no sections.
                    MahleApplication.closeProgress();
                    if (response.isSuccessful()) {
                        // The body is read with string(), so it can be consumed only once in this
                        // callback.
                        JSONObject speakerData = new JSONObject(response.body().string());

                        // Parsing goes on only when "status" is present. The "data" object and its
                        // "contents" array are then required, and a missing one throws into the
                        // catch below with no sections added.
                        if (speakerData.has("status")) {
                            speakerData.getString("status");

                            JSONObject jsonObjectData = speakerData.getJSONObject("data");

                            JSONArray tech_data_Content_JsonArray = jsonObjectData.getJSONArray("contents");
                            // Each entry of "contents" becomes its own section, so two entries
                            // give two header/items/footer blocks in order.
                            for (int i = 0; i < tech_data_Content_JsonArray.length(); i++) {

                                Speaker_Content content = new Speaker_Content();

                                // getString and getInt throw when a key is missing, which stops
                                // the whole parse at that entry. getInt also accepts numeric
                                // strings such as "5". view_count is kept as a string because the
                                // footer compares it textually.
                                content.setResourceID(tech_data_Content_JsonArray.getJSONObject(i).getString("resourceID"));
                                content.setTitle(tech_data_Content_JsonArray.getJSONObject(i).getString("title"));
                                content.setBadgeImage(tech_data_Content_JsonArray.getJSONObject(i).getString("badge_image"));
                                content.setBadgestatus(tech_data_Content_JsonArray.getJSONObject(i).getString("badgestatus"));
                                content.setProfileImage(tech_data_Content_JsonArray.getJSONObject(i).getString("profile_image"));
                                content.setDescription(tech_data_Content_JsonArray.getJSONObject(i).getString("description"));
                                content.setThreadType(tech_data_Content_JsonArray.getJSONObject(i).getString("thread_type"));
                                content.setContributorId(tech_data_Content_JsonArray.getJSONObject(i).getString("contributor_id"));
                                content.setMake(tech_data_Content_JsonArray.getJSONObject(i).getString("make"));
                                content.setModel(tech_data_Content_JsonArray.getJSONObject(i).getString("model"));
                                content.setYear(tech_data_Content_JsonArray.getJSONObject(i).getString("year"));
                                content.setUserName(tech_data_Content_JsonArray.getJSONObject(i).getString("user_name"));
                                content.setContentType(tech_data_Content_JsonArray.getJSONObject(i).getString("content_type"));
                                content.setLikeCount(tech_data_Content_JsonArray.getJSONObject(i).getInt("like_count"));
                                content.setPinCount(tech_data_Content_JsonArray.getJSONObject(i).getInt("pin_count"));
                                content.setViewCount(tech_data_Content_JsonArray.getJSONObject(i).getString("view_count"));
                                content.setShareCount(tech_data_Content_JsonArray.getJSONObject(i).getInt("share_count"));
                                content.setLikeStatus(tech_data_Content_JsonArray.getJSONObject(i).getInt("like_status"));
                                content.setPinStatus(tech_data_Content_JsonArray.getJSONObject(i).getInt("pin_status"));

                                content.setAvailability(tech_data_Content_JsonArray.getJSONObject(i).getString("availability"));

                                // getJSONArray throws when the key is absent or is not an array,
                                // so an entry without "edit_history" or "uploadContents" stops the
                                // parse even though neither array's items are read.
                                tech_data_Content_JsonArray.getJSONObject(i).getJSONArray("edit_history");


                                JSONArray image_path_JsonArray = tech_data_Content_JsonArray.getJSONObject(i).getJSONArray("images");
                                tech_data_Content_JsonArray.getJSONObject(i).getJSONArray("uploadContents");
                                JSONArray link_JsonArray = tech_data_Content_JsonArray.getJSONObject(i).getJSONArray("links");

                                // Parse WorkstreamsList
                                if (MahleApplication.checkJsonKey(tech_data_Content_JsonArray.getJSONObject(i), "WorkstreamsList")) {
                                    JSONArray WorkstreamsList = tech_data_Content_JsonArray.getJSONObject(i).getJSONArray("WorkstreamsList");
                                    // Clearing and refilling the one shared list means every entry
                                    // that calls setWorkstreamList holds the same list object,
                                    // which holds the last parsed workstreams.
                                    workstreamList.clear();
                                    for (int index = 0; index < WorkstreamsList.length(); index++) {
                                        JSONObject object = WorkstreamsList.getJSONObject(index);
                                        Workstream workstream = new Workstream();
                                        workstream.setId(object.getString("id"));
                                        workstream.setName(object.getString("name"));
                                        workstreamList.add(workstream);
                                    }
                                    content.setWorkstreamList(workstreamList);
                                }

                                // Is Share visibility
                                content.setShareOptionVisible(tech_data_Content_JsonArray.getJSONObject(i).has("shareOptionVisible") ? tech_data_Content_JsonArray.getJSONObject(i).getString("shareOptionVisible") : "1");
                                // Is Created On Mobile
                                content.setCreatedOnMobile(tech_data_Content_JsonArray.getJSONObject(i).has("created_on_mobile") ? tech_data_Content_JsonArray.getJSONObject(i).getString("created_on_mobile") : "1");

                                // add data to item_list
                                List<ImagePath> item_lists = new ArrayList<>();

                                // Images are added before links, so with 2 images and 1 link the
                                // link sits at position 2. That position is later sent to the zoom
                                // page as "fileId".
                                for (int j = 0; j < image_path_JsonArray.length(); j++) {

                                    ImagePath imagePath = new ImagePath();

                                    imagePath.setFileCaption(image_path_JsonArray.getJSONObject(j).getString("file_caption"));
                                    imagePath.setFileName(image_path_JsonArray.getJSONObject(j).getString("file_name"));
                                    imagePath.setFilePath(image_path_JsonArray.getJSONObject(j).getString("file_path"));
                                    imagePath.setFileType(image_path_JsonArray.getJSONObject(j).getString("file_type"));
                                    imagePath.setFileSize(image_path_JsonArray.getJSONObject(j).getString("file_size"));
                                    imagePath.setFlagId(image_path_JsonArray.getJSONObject(j).getInt("flag_id"));
                                    imagePath.setPosterImage(image_path_JsonArray.getJSONObject(j).getString("poster_image"));
                                    // optString gives "" and optInt gives 0 when these keys are
                                    // absent, so older payloads without them still parse.
                                    imagePath.setOriginalName(image_path_JsonArray.getJSONObject(j).optString("original_name"));
                                    imagePath.setMsOfficeViewer(image_path_JsonArray.getJSONObject(j).optInt("msOfficeViewer"));

                                    item_lists.add(imagePath);
                                }

                                // Links reuse ImagePath. link_url goes into filePath, while file
                                // name, size and poster stay null, and the binder treats flag 6 as
                                // a link.
                                for (int j = 0; j < link_JsonArray.length(); j++) {

                                    ImagePath imagePath = new ImagePath();

                                    imagePath.setFileCaption(link_JsonArray.getJSONObject(j).getString("link_caption"));
                                    imagePath.setFilePath(link_JsonArray.getJSONObject(j).getString("link_url"));
                                    imagePath.setFileType(link_JsonArray.getJSONObject(j).getString("link_type"));
                                    imagePath.setFlagId(link_JsonArray.getJSONObject(j).getInt("flag_id"));

                                    item_lists.add(imagePath);

                                }
                                // input to Section
                                sectionAdapter.addSection(new SpeakerDataDetailsSection(content, item_lists));

                                // Both branches return 2, so with the grid's span count of 2 every
                                // cell, header, item and footer alike, fills the full row.
                                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        if (position == 0) {
                                            return 2;
                                        } else {
                                            return 2;
                                        }
                                    }
                                });
                                // These two calls run once per entry with the same objects. An
                                // empty "contents" array means neither runs and the list stays
                                // unattached.
                                recyclerViewItemViews.setLayoutManager(glm);
                                recyclerViewItemViews.setAdapter(sectionAdapter);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Mahle", "speakerDataonEvent Exception " + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
                MahleApplication.closeProgress();
            }
        });
        // Shown before the request and closed in both success and failure, so every path dismisses
        // it.
        MahleApplication.showProgress(context);
        // Sends the "announcements" type together with the appVersion set in onCreateView, so the
        // response shape follows the domain type read from preferences.
        speakerPresenter.getSpeakerDetailData(resourceId, mUserId, domainId, "announcements",MahleApplication.appVersion,countryId);

    }


    /**
     * Takes the like count as text from the like response. null or "" leaves the view unchanged,
     * "0" hides it, "1" gives "1 Like   " and "3" gives "3 Likes   ". Any other non-numeric text
     * is also shown with "Likes".
     */
    public void update_Like_Pin(String like, MyTextView_Roboto_Regular textViewLikeCount) {
        if (like != null && !like.equalsIgnoreCase("")) {
            if (like.equalsIgnoreCase("0")) {
                textViewLikeCount.setVisibility(View.GONE);
            } else if (like.equalsIgnoreCase("1")) {
                textViewLikeCount.setVisibility(View.VISIBLE);
                textViewLikeCount.setText(like + " Like" + "   ");
            } else {
                textViewLikeCount.setVisibility(View.VISIBLE);
                textViewLikeCount.setText(like + " Likes" + "   ");
            }
        }
    }

    /**
     * Asks the server to dismiss this announcement for the current user. On HTTP 200 it removes
     * the matching widget entry from the cached home page data in the background and leaves the
     * screen right away. The arguments are taken from the fields read in onCreateView and from
     * resourceId.
     */
    private void removeAnnouncement(String contentType) {

        Call<DismissDocumentResponse> call = iapiServiceInterface.dismissDocument(
                "dG9wZml4MTIz",
                mUserId,
                resourceId,
                domainId,
                contentType,countryId);

        MahleApplication.showProgress(context);
        call.enqueue(new Callback<DismissDocumentResponse>() {
            @Override
            public void onResponse(Call<DismissDocumentResponse> call, Response<DismissDocumentResponse> response) {

                // Closed before the visibility check, so the dialog is dismissed even when the
                // fragment is no longer on screen.
                MahleApplication.closeProgress();

                // If the fragment was hidden or left meanwhile, neither the toast nor the cache
                // update nor navigation happens.
                if (!isVisible()) {
                    return;
                }

                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // shows the error toast.
                if (response.code() == 200) {

                    try {
                        // The Room query and update run through DatabaseRunner instead of inline
                        // on the callback thread. Errors inside the task are caught there and do
                        // not reach the outer catch.
                        DatabaseRunner.INSTANCE.post(() -> {
                            try {
                                // Only the first matching row is edited. An empty or null result
                                // leaves the cache untouched.
                                List<HomePageEntity> bannerList = homePageDao.selectHomeDataByType("23", "1");
                                if (bannerList != null && bannerList.size() > 0) {
                                    List<HomeWidgetsData> announcementsData = bannerList.get(0).getHomeWidgetsData();

                                    /*Announcements*/
                                    int index = UtilsKt.INSTANCE.getHomeWidgetsDataIndex(announcementsData, resourceId);
                                    if (index != -1 && index < announcementsData.size())
                                        announcementsData.remove(index);

                                    HomePageEntity entity = bannerList.get(0);
                                    entity.setHomeWidgetsData(announcementsData);
                                    // Writes the whole entity back with the shortened widget list,
                                    // so the home screen no longer shows this announcement when it
                                    // next reads the cache.
                                    homePageDao.update(entity);
                                }
                            } catch (Exception e1) {
                                android.util.Log.e("Mahle", "removeAnnouncement getDbData Exception e1 " + e1);
                                e1.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        android.util.Log.e("Mahle", "removeAnnouncement getDbData Exception e2 " + e);
                        e.printStackTrace();
                    }

                    // Navigation does not wait for the posted database task, so the screen may
                    // close before the cache has been updated.
                    backMethod();
                } else {
                    Toast.makeText(context, "Server not responding!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<DismissDocumentResponse> call, Throwable t) {
                MahleApplication.closeProgress();
                Toast.makeText(context, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregistering here stops event delivery while stopped. The sticky event stays stored in
     * EventBus, so the next registration in onStart delivers it again and triggers a new request.
     */
    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * The isRegistered guard turns this into a no-op when onStop has already unregistered, so it
     * never throws for an unknown subscriber.
     */
    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * One section per parsed content entry: a header from the Speaker_Content, one item per
     * ImagePath and a footer with counts and actions. All three layouts come from the parameters
     * passed to the constructor.
     */
    public class SpeakerDataDetailsSection extends StatelessSection {

        List<ImagePath> imagePaths;
        Speaker_Content tech_data_content;

        /**
         * Keeps references to the content and list built by the response handler. The section
         * itself holds no other state.
         */
        SpeakerDataDetailsSection(Speaker_Content tech_data_content, List<ImagePath> imagePaths) {

            super(new SectionParameters.Builder(R.layout.fragment_speaker_details_item)
                    .headerResourceId(R.layout.fragment_speaker_details_header)
                    .footerResourceId(R.layout.fragment_speaker_details_footer)
                    .build());

            this.tech_data_content = tech_data_content;
            this.imagePaths = imagePaths;

        }

        @Override
        public int getContentItemsTotal() {
            // With no images or links the section still shows its header and footer, just no
            // items.
            return imagePaths.size(); // number of items of this section
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            // return a custom instance of ViewHolder for the items of this section
            return new ItemViewHolder(view);
        }

        /**
         * Each item layout holds two alternative blocks: relativeLayoutParent for image or video
         * thumbnails and relativeLayoutFileData for file-style rows. The flag id picks which one
         * shows: 6 link, 1 image, 2 video, 3 audio, 4 document, 5 other. A flag outside 1 to 6
         * leaves both blocks as the layout or the last bound item left them.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            imagePaths.get(position).getFileType();
            String filePath = imagePaths.get(position).getFilePath();

            // getFlagId returns an Integer that is unboxed here. The parser always fills it with
            // getInt, so it is non-null for items built in this class.
            int flage_id_int = imagePaths.get(position).getFlagId();
            String file_Caption = imagePaths.get(position).getFileCaption();
            String posterImg = imagePaths.get(position).getPosterImage();
            // For link rows filePath holds link_url, so linkUrl and filePath are the same string.
            String linkUrl = imagePaths.get(position).getFilePath();

            // The flag id is stored as the root view's tag so it is available from the view
            // itself.
            itemHolder.rootView.setTag(flage_id_int);

            // flag 6: link
            if (flage_id_int == 6) {
                itemHolder.relativeLayoutFileData.setVisibility(View.VISIBLE);
                itemHolder.relativeLayoutParent.setVisibility(View.GONE);

                // load image action
                if (!DeviceUtil.isEmptyString(linkUrl)) {

                    // set file caption/ file Name
                    if (!file_Caption.equalsIgnoreCase("")) {
                        itemHolder.textViewCaptionName.setText(file_Caption);
                    } else {
                        itemHolder.textViewCaptionName.setText(imagePaths.get(position).getFileName());
                    }

                    String str_fileName = imagePaths.get(position).getFilePath();
                    imagePaths.get(position).getFileSize();

                    if ((str_fileName != null) && !str_fileName.equalsIgnoreCase("")) {
                        // For links the URL itself is shown in the file-name line.
                        itemHolder.textViewFileName.setText(str_fileName);
                    }

                    // Links have no size or date, so both lines are hidden instead of showing
                    // leftover text from a recycled row.
                    itemHolder.textViewFileSize.setVisibility(View.GONE);
                    itemHolder.textViewFileCreationdata.setVisibility(View.GONE);

                    // Picasso loads the bundled link drawable, scaled to fit inside the view, with
                    // no fade on the icon.
                    try {
                        Picasso.get()
                                .load(R.drawable.link)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(itemHolder.imageViewFileView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // An empty link URL gets the larger link icon and no caption text.
                    try {

                        Picasso.get()
                                .load(R.drawable.ic_link_108)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(itemHolder.imageViewFileView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // flag 1: image
            if (flage_id_int == 1) {
                // Images use the thumbnail block. Nothing is bound when filePath is empty, so the
                // row may show content from a recycled view.
                itemHolder.relativeLayoutFileData.setVisibility(View.GONE);
                itemHolder.relativeLayoutParent.setVisibility(View.VISIBLE);

                // load image action
                if (!DeviceUtil.isEmptyString(filePath)) {

                    // The play overlay is hidden so a recycled video row does not leave it showing
                    // on an image.
                    itemHolder.image_vedio_play1.setVisibility(View.GONE);
                    itemHolder.image1.setVisibility(View.VISIBLE);

                    // set file caption/ file Name
                    if (!file_Caption.equalsIgnoreCase("")) {
                        itemHolder.textItem.setText(file_Caption);
                    } else {
                        itemHolder.textItem.setText(imagePaths.get(position).getFileName());
                    }

                    // Uses Glide with rounded corners and image_thumb as placeholder, instead of
                    // Picasso like the icon rows.
                    loadImageUrl(context, filePath, itemHolder.image1, flage_id_int);
                }
            }

            // flag 2: video
            if (flage_id_int == 2) {
                // Videos need a poster image for a thumbnail. Without one, the bundled video_thumb
                // drawable is used and the raw caption is shown without the file-name fallback.
                itemHolder.relativeLayoutFileData.setVisibility(View.GONE);
                itemHolder.relativeLayoutParent.setVisibility(View.VISIBLE);

                // load image action
                if (!DeviceUtil.isEmptyString(posterImg)) {

                    itemHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                    itemHolder.image1.setVisibility(View.VISIBLE);

                    // set file caption/ file Name
                    if (!file_Caption.equalsIgnoreCase("")) {
                        itemHolder.textItem.setText(file_Caption);
                    } else {
                        itemHolder.textItem.setText(imagePaths.get(position).getFileName());
                    }
                    try {
                        // Passing flag 2 makes loadImageUrl use video_thumb as placeholder and
                        // error image.
                        loadImageUrl(context, posterImg, itemHolder.image1, flage_id_int);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    //does not have thumbnail
                    try {
                        itemHolder.image1.setImageResource(R.drawable.video_thumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    itemHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                    itemHolder.image1.setVisibility(View.VISIBLE);
                    itemHolder.textItem.setText(file_Caption);
                }
            }

            // flag 3: audio
            if (flage_id_int == 3) {
                // Audio rows use the file block. Here the size string is shown as received, while
                // documents format it as a byte count.
                itemHolder.relativeLayoutFileData.setVisibility(View.VISIBLE);
                itemHolder.relativeLayoutParent.setVisibility(View.GONE);

                if (!DeviceUtil.isEmptyString(filePath)) {
                    // set file caption/ file Name
                    if (!file_Caption.equalsIgnoreCase("")) {
                        itemHolder.textViewCaptionName.setText(file_Caption);
                    } else {
                        itemHolder.textViewCaptionName.setText(imagePaths.get(position).getFileName());
                    }

                    String fileName = imagePaths.get(position).getFileName();
                    String file_Size = imagePaths.get(position).getFileSize();

                    if ((fileName != null) && !fileName.equalsIgnoreCase("")) {
                        itemHolder.textViewFileName.setText(fileName);
                    }

                    if ((file_Size != null) && !file_Size.equalsIgnoreCase("")) {
                        itemHolder.textViewFileSize.setText(file_Size);
                    }

                    try {
                        // Both branches show the same audio icon. Only the crop mode differs: fit
                        // alone with a path, fit plus centerCrop without one.
                        Picasso.get()
                                .load(R.drawable.ic_audio_108)
                                .fit()
                                .noFade()
                                .into(itemHolder.imageViewFileView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Picasso.get()
                                .load(R.drawable.ic_audio_108)
                                .fit()
                                .centerCrop()
                                .noFade()
                                .into(itemHolder.imageViewFileView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // flag 4: document
            if (flage_id_int == 4) {
                // The icon is chosen from the file name's extension before the filePath check, so
                // even a document with an empty path gets a type icon.
                itemHolder.relativeLayoutFileData.setVisibility(View.VISIBLE);
                itemHolder.relativeLayoutParent.setVisibility(View.GONE);
                updateDocumentIcon(itemHolder.imageViewFileView, imagePaths.get(position).getFileName());
                if (!DeviceUtil.isEmptyString(filePath)) {
                    // set file caption/ file Name
                    if (!file_Caption.equalsIgnoreCase("")) {
                        itemHolder.textViewCaptionName.setText(file_Caption);
                    } else {
                        itemHolder.textViewCaptionName.setText(imagePaths.get(position).getFileName());
                    }

                    String fileName = imagePaths.get(position).getFileName();
                    String file_Size = imagePaths.get(position).getFileSize();

                    if ((fileName != null) && !fileName.equalsIgnoreCase("")) {
                        itemHolder.textViewFileName.setText(fileName);
                    }

                    if ((file_Size != null) && !file_Size.equalsIgnoreCase("")) {
                        // The size string is parsed as a long and formatted by
                        // MahleApplication.getFileSize. For example "2048" is passed as 2048L.
                        itemHolder.textViewFileSize.setText(MahleApplication.getFileSize(Long.parseLong(file_Size)));
                    }
                }
            }

            // flag 5: other file
            if (flage_id_int == 5) {

                // Other files use the same block and icon logic as documents. Here the name and
                // size lines sit inside a try, so a problem in them only skips the remaining text.
                itemHolder.relativeLayoutFileData.setVisibility(View.VISIBLE);
                itemHolder.relativeLayoutParent.setVisibility(View.GONE);

                updateDocumentIcon(itemHolder.imageViewFileView, imagePaths.get(position).getFileName());

                // load image action
                if (!DeviceUtil.isEmptyString(filePath)) {

                    // set file caption/ file Name
                    if (!file_Caption.equalsIgnoreCase("")) {
                        itemHolder.textViewCaptionName.setText(file_Caption);
                    } else {
                        itemHolder.textViewCaptionName.setText(imagePaths.get(position).getFileName());
                    }

                    try {
                        String fileName = imagePaths.get(position).getFileName();
                        fileName.substring(fileName.lastIndexOf(".") + 1);

                        String file_Size = imagePaths.get(position).getFileSize();

                        if ((fileName != null) && !fileName.equalsIgnoreCase("")) {
                            itemHolder.textViewFileName.setText(fileName);
                        }

                        if ((file_Size != null) && !fileName.equalsIgnoreCase("")) {
                            itemHolder.textViewFileSize.setText(MahleApplication.getFileSize(Long.parseLong(file_Size)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A tap opens WebViewActivity for documents and other files (flags 4 and 5) and the
            // zoom page for everything else. The listener captures this row's flag and path at
            // bind time.
            itemHolder.rootView.setOnClickListener(v -> {

                if (getActivity() != null) {
                    // mobZoomData is filled for every tap but only passed on in the zoom branch.
                    Tech_Data_Zoom mobZoomData = new Tech_Data_Zoom();

                    mobZoomData.setMuserId(mUserId);
                    mobZoomData.setmResourceId(resourceId);
                    mobZoomData.setMdomainId(domainId);
                    mobZoomData.setmFlageId(flage_id_int);

                    if ((flage_id_int == 4) || (flage_id_int == 5)) {
                        // open webview class
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", filePath);
                        // The size is sent as a string, and concatenating with "" yields "null" if
                        // no size was set.
                        bundle.putString("KEY_DOC_FILE_SIZE", "" + imagePaths.get(position).getFileSize());
                        bundle.putString("KEY_DOC_CONTENT_ID", "Announce");
                        bundle.putString("KEY_DOC_ITEM_ID", resourceId);
                        // originalName goes into both the attachment id and the file name keys. It
                        // is "" when the payload had no original_name, because it was read with
                        // optString.
                        bundle.putString("KEY_DOC_ATTACHMENT_ID", imagePaths.get(position).getOriginalName());
                        bundle.putString("KEY_DOC_FILE_CAPTION", imagePaths.get(position).getFileCaption());
                        bundle.putString("KEY_DOC_FILE_NAME", imagePaths.get(position).getOriginalName());
                        // Carries the msOfficeViewer value, 0 by default, so the web view can
                        // choose how to show the file.
                        bundle.putInt("KEY_MS_OFFICE_VIEWER", imagePaths.get(position).getMsOfficeViewer());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), TechDataDetailsZoomPage.class);
                        intent.putExtra("TechDataClass", mobZoomData);
                        // The position is the index inside this section's list, images first and
                        // then links, so "fileId" counts from the first image.
                        intent.putExtra("fileId", position);
                        // Both branches tag the request as "Announce", which the receiving screens
                        // get under KEY_DOC_CONTENT_ID.
                        intent.putExtra("KEY_DOC_CONTENT_ID", "Announce");
                        getActivity().startActivity(intent);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        /**
         * Availability "0", "1" and "2" select the offline, online and inactive status icons. Any
         * other value leaves the icon the layout or a recycled header had.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            if (tech_data_content.getAvailability() != null) {
                if (!tech_data_content.getAvailability().equalsIgnoreCase("")) {
                    String availability_status = tech_data_content.getAvailability();
                    if (availability_status.equalsIgnoreCase("0")) {
                        headerHolder.techData_Detail_OnlineStatusShow.setImageResource(R.drawable.user_status_offline);
                    } else if (availability_status.equalsIgnoreCase("1")) {
                        headerHolder.techData_Detail_OnlineStatusShow.setImageResource(R.drawable.user_status_online);
                    } else if (availability_status.equalsIgnoreCase("2")) {
                        headerHolder.techData_Detail_OnlineStatusShow.setImageResource(R.drawable.user_status_inactive);
                    }
                }
            }

            // The flag is set before switching, so when this fragment starts again it skips
            // EventBus registration and keeps its current list instead of refetching.
            headerHolder.linearLayoutProfileClick.setOnClickListener(view -> {
                bProfileClicked = true;
                ((MainActivity) getActivity()).switchFragment(ProfileFragment.newInstanceProfileId(tech_data_content.getContributorId()), true, true);
            });

            // Profile and badge images load only for non-empty URLs. The profile picture is
            // center-cropped and then made circular by CircleTransform.
            if (!DeviceUtil.isEmptyString(tech_data_content.getProfileImage())) {
                try {
                    Picasso.get()
                            .load(tech_data_content.getProfileImage())
                            .fit()
                            .centerCrop()
                            .noFade()
                            .transform(new CircleTransform())
                            .into(headerHolder.imageViewProfile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!DeviceUtil.isEmptyString(tech_data_content.getBadgeImage())) {
                try {
                    Picasso.get()
                            .load(tech_data_content.getBadgeImage())
                            .fit()
                            .centerCrop()
                            .noFade()
                            .into(headerHolder.imageViewBadgeImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            headerHolder.textViewUserName.setText(tech_data_content.getUserName());
            // The date line is whatever DeviceUtil.convertToCurrentTimeZone returns for
            // created_on_mobile, which is "1" when the payload omitted that key.
            headerHolder.textViewDateTime.setText(DeviceUtil.convertToCurrentTimeZone(tech_data_content.getCreatedOnMobile()));

            /*set html text*/
            updateHtmlTextContent(headerHolder.textViewTitle, tech_data_content.getTitle());

            headerHolder.textViewBadgeStatus.setText(tech_data_content.getBadgestatus());

            if (tech_data_content.getDescription() != null) {
                updateHtmlTextContent(headerHolder.textViewContent, tech_data_content.getDescription());
            }
        }

        /**
         * Parses HTML with FROM_HTML_MODE_COMPACT on API 24 and above and with the one-argument
         * fromHtml below that. A null or empty string sets no text and no long-press listener.
         */
        private void updateHtmlTextContent(TextView textView, String html_text) {
            if (!DeviceUtil.isEmptyString(html_text)) {
                final Spanned copyText;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    copyText = Html.fromHtml(html_text, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    copyText = Html.fromHtml(html_text);
                }
                textView.setText(copyText);
                // Returning true consumes the long press so no other long-click handling runs
                // after the copy menu opens.
                textView.setOnLongClickListener(v -> {
                    showCopyMenu(textView, copyText);
                    return true;
                });
            }
        }

        /**
         * Picks a preview icon from the part of the name after the last dot. "report.pdf" gives
         * "pdf", while a name with no dot makes lastIndexOf return -1, so the whole name is passed
         * on. Codes 1 to 5 from DeviceUtil.getFileExtensionType select the five type icons, and
         * anything else, or an empty name, gets the generic preview.
         */
        private void updateDocumentIcon(ImageView imageView, String fileName) {
            // for all documents images
            try {

                if (DeviceUtil.isEmptyString(fileName)) {
                    Picasso.get()
                            .load(R.drawable.res_others_preview)
                            .fit()
                            .centerInside()
                            .noFade()
                            .into(imageView);
                } else {
                    String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                    int nExtValue = DeviceUtil.getFileExtensionType(fileExtension);
                    if (nExtValue == 1) {
                        Picasso.get()
                                .load(R.drawable.res_doc_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageView);
                    } else if (nExtValue == 2) {
                        Picasso.get()
                                .load(R.drawable.res_xls_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageView);
                    } else if (nExtValue == 3) {
                        Picasso.get()
                                .load(R.drawable.res_ppt_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageView);
                    } else if (nExtValue == 4) {
                        Picasso.get()
                                .load(R.drawable.res_pdf_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageView);
                    }
                    else if(nExtValue == 5){
                        Picasso.get()
                                .load(R.drawable.ic_tiff_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageView);
                    }else {
                        Picasso.get()
                                .load(R.drawable.res_others_preview)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The context parameter shadows the field of the same name. Videos use video_thumb as
         * placeholder and error image, and every other flag uses image_thumb.
         */
        private void loadImageUrl(Context context, String filePath, ImageView imageView, int flage_id_int) {

            int defaultImage = R.drawable.image_thumb;
            if (flage_id_int == 2) {
                defaultImage = R.drawable.video_thumb;
            }

            try {
                RequestOptions options = new RequestOptions()
                        .placeholder(defaultImage)
                        .error(defaultImage);

                // Transforms run in the order given, so the bitmap is center-cropped first and
                // RoundedCornersTransformation(20, 0, ALL) then rounds the cropped result.
                options = options.transforms(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));

                // The load is tied to the given context's lifecycle, so Glide cancels it when that
                // context's lifecycle ends.
                Glide.with(context)
                        .load(filePath)
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                // image load failures are ignored
            }


        }

        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(View view) {
            return new FooterViewHolder(view);
        }

        /**
         * Binds counts and wires the like, share, dashboard and read-update actions. Everything
         * sits in one try, so any exception stops the remaining bindings, including the click
         * listeners set after it.
         */
        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
            try {
                final FooterViewHolder footerHolder = (FooterViewHolder) holder;

                int nLikeCount = tech_data_content.getLikeCount();
                int nPinCount = tech_data_content.getPinCount();
                String strViewCount = tech_data_content.getViewCount();

                // When likes, pins and views are all zero or empty, only the like-count line is
                // hidden. The view-count line keeps its layout or recycled visibility.
                if ((nLikeCount == 0) && (nPinCount == 0) && (strViewCount.equalsIgnoreCase("") || strViewCount.equalsIgnoreCase("0"))) {

                    footerHolder.textViewLikeCount.setVisibility(View.GONE);
                } else {

                    if (nLikeCount != 0) {
                        footerHolder.textViewLikeCount.setVisibility(View.VISIBLE);
                        // 1 gives "1 Like" and 4 gives "4 Likes". These footer strings have no
                        // trailing spaces, unlike those from update_Like_Pin.
                        if (nLikeCount == 1)
                            footerHolder.textViewLikeCount.setText(nLikeCount + " Like");
                        else
                            footerHolder.textViewLikeCount.setText(nLikeCount + " Likes");
                    } else {
                        footerHolder.textViewLikeCount.setVisibility(View.GONE);
                    }

                    // View count is compared as text, so "1" gives "1 View" and "12" gives "12
                    // Views", while "" and "0" hide the line.
                    if (!strViewCount.equalsIgnoreCase("") && !strViewCount.equalsIgnoreCase("0")) {

                        if (strViewCount.equalsIgnoreCase("1")) {
                            footerHolder.textViewViewCount.setText(strViewCount + " View");
                        } else {
                            footerHolder.textViewViewCount.setText(strViewCount + " Views");
                        }
                        footerHolder.textViewViewCount.setVisibility(View.VISIBLE);
                    } else {
                        footerHolder.textViewViewCount.setVisibility(View.GONE);
                    }
                }

                //****Like Footer Data********//
                // check like/dislike status
                if (mUserId.equalsIgnoreCase(tech_data_content.getContributorId())) {
                    footerHolder.imageViewLike.setClickable(false);
                    footerHolder.imageViewLike.setImageResource(R.drawable.ic_thread_like_disable_svg);
                } else {
                    if (tech_data_content.getLikeStatus() == 1) {
                        footerHolder.imageViewLike.setBackgroundResource(R.drawable.ic_thread_like_select_svg);
                    } else {
                        footerHolder.imageViewLike.setBackgroundResource(R.drawable.ic_thread_like_unselect_svg);
                    }
                }

                // Only an explicit "0" hides sharing. An empty value leaves the current
                // visibility, and the parser's default "1" shows it.
                if (!DeviceUtil.isEmptyString(tech_data_content.getShareOptionVisible())) {
                    if (tech_data_content.getShareOptionVisible().equalsIgnoreCase("0")) {
                        footerHolder.linearlayout_share.setVisibility(View.GONE);
                    } else {
                        footerHolder.linearlayout_share.setVisibility(View.VISIBLE);
                    }
                }

                //****Share Footer Data********//
                footerHolder.linearlayout_share.setOnClickListener(v -> {

                    // Contributor domain ids 4, 2 and the pair 5/8 map to three fixed base URLs.
                    // An empty or unknown id leaves the base empty, so only the relative path is
                    // shared.
                    String domainUrl = "";
                    if (!DeviceUtil.isEmptyString(tech_data_content.getContributorDomainId())) {
                        switch (tech_data_content.getContributorDomainId()) {
                            case "4":
                                domainUrl = "https://support.community.example";
                                break;
                            case "2":
                                domainUrl = "https://tac.portal.example";
                                break;
                            case "5":
                            case "8":
                                domainUrl = "https://community.example";
                                break;
                            default:
                                domainUrl = "";
                                break;
                        }
                    }
                    // For resource "77" and domain id "5" this yields that domain's base URL
                    // followed by "/announcement-view?announcement_id=77&domain_id=5".
                    final String appPackageName = domainUrl + "/announcement-view?announcement_id=" + tech_data_content.getResourceID() + "&domain_id=" + tech_data_content.getContributorDomainId();

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, appPackageName);
                    shareIntent.setType("text/plain");
                    // createChooser makes the user pick the target app each time, titled with the
                    // send_to string.
                    context.startActivity(Intent.createChooser(shareIntent, context.getResources().getText(R.string.send_to)));

                });

                //****Like Footer Data********//
                footerHolder.imageViewLike.setOnClickListener(v -> {
                    // Taps on one's own content do nothing, matching the disabled icon set above.
                    if (!mUserId.equalsIgnoreCase(tech_data_content.getContributorId())) {

                        TechDataLikePinPresenter techDataLikePinPresenter = new TechDataLikePinPresenter(iapiServiceInterface, new LikePinListener() {
                            @Override
                            public void success(Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        JSONObject baseResponse = new JSONObject(response.body().string());

                                        String str_status = baseResponse.getString("status");

                                        // The icon follows the status field that was sent, not a
                                        // value from the response. The response only supplies the
                                        // new like count.
                                        if (str_status.equalsIgnoreCase("Success")) {
                                            if (status.equalsIgnoreCase("Liked")) {
                                                tech_data_content.setLikeStatus(1);
                                                footerHolder.imageViewLike.setBackgroundResource(R.drawable.ic_thread_like_select_svg);
                                            } else {
                                                tech_data_content.setLikeStatus(0);
                                                footerHolder.imageViewLike.setBackgroundResource(R.drawable.ic_thread_like_unselect_svg);
                                            }

                                            JSONObject data = baseResponse.getJSONObject("data");

                                            // thread_like is read as text and passed to
                                            // update_Like_Pin. thread_pin is read too, and
                                            // getString throws if it is missing, which ends up in
                                            // the catch and skips the count update.
                                            String str_like = data.getString("thread_like");
                                            data.getString("thread_pin");

                                            update_Like_Pin(str_like, footerHolder.textViewLikeCount);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void failure(Throwable t) {
                                t.printStackTrace();
                            }
                        });

                        // Toggles on the stored like status: 1 sends "Disliked" and anything else
                        // sends "Liked". status is written first because the success callback
                        // reads it.
                        if (tech_data_content.getLikeStatus() == 1) {
                            status = "Disliked";
                            techDataLikePinPresenter.getLikeStatus(tech_data_content.getResourceID(), mUserId, domainId, status, "like", "1",countryId);
                        } else {
                            status = "Liked";
                            techDataLikePinPresenter.getLikeStatus(tech_data_content.getResourceID(), mUserId, domainId, status, "like", "1",countryId);
                        }
                    }
                });

                // Opens the announcement dashboard bottom sheet for the current resourceId.
                footerHolder.llLikeView.setOnClickListener(v -> {
                    BottomSheetDialogFragment dashboardFragment = new AnnouncementDashboardFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_RESOURCE_ID", resourceId);
                    dashboardFragment.setArguments(bundle);
                    dashboardFragment.show(getFragmentManager(), dashboardFragment.getTag());
                });

                // Ticking the checkbox reveals the read-update row. Unticking makes it INVISIBLE,
                // so it keeps its space in the layout.
                footerHolder.cbReadUpdate.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        footerHolder.rlReadUpdate.setVisibility(View.VISIBLE);
                    } else {
                        footerHolder.rlReadUpdate.setVisibility(View.INVISIBLE);
                    }
                });

                // Tapping the revealed row dismisses this announcement with the content type
                // parsed for this section.
                footerHolder.rlReadUpdate.setOnClickListener(v -> {
                    removeAnnouncement(tech_data_content.getContentType());
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //header
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        MyTextView_Roboto_Regular textViewTitle, textViewUserName, textViewBadgeStatus, textViewDateTime, textViewContent;
        ImageView imageViewProfile, imageViewBadgeImage, techData_Detail_OnlineStatusShow;
        RelativeLayout linearLayoutProfileClick;

        /**
         * Looks up every header view once per holder so onBindHeaderViewHolder can set them
         * without further findViewById calls.
         */
        HeaderViewHolder(View view) {
            super(view);

            textViewTitle = view.findViewById(R.id.thread_title_speaker_details);
            textViewContent = view.findViewById(R.id.content_speaker_details);
            textViewUserName = view.findViewById(R.id.user_name_speaker_details);
            textViewBadgeStatus = view.findViewById(R.id.badgestatus_speaker_details);
            textViewDateTime = view.findViewById(R.id.data_time_speaker_details);

            imageViewProfile = view.findViewById(R.id.image_speaker_details);
            imageViewBadgeImage = view.findViewById(R.id.badge_image_speaker_details);

            techData_Detail_OnlineStatusShow = view.findViewById(R.id.speaker_Detail_OnlineStatusShow);
            linearLayoutProfileClick = view.findViewById(R.id.relativeLayoutProfile);
        }
    }

    //item
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final ImageView image1;
        private final ImageView image_vedio_play1;
        private final MyTextView_Roboto_Regular textItem;
        RelativeLayout relativeLayoutParent, relativeLayoutFileData;
        TextView textViewFileName, textViewFileSize, textViewFileCreationdata, textViewCaptionName;
        ImageView imageViewFileView;


        /**
         * Holds both item blocks. onBindItemViewHolder switches between the thumbnail block and
         * the file block with visibility rather than using separate view types.
         */
        ItemViewHolder(View view) {
            super(view);

            rootView = view;
            image1 = view.findViewById(R.id.image1_tech_data);
            image_vedio_play1 = view.findViewById(com.collabtic.mahleforum.R.id.image_vedio_play1);
            textItem = view.findViewById(com.collabtic.mahleforum.R.id.text1);


            relativeLayoutParent = view.findViewById(R.id.relative_Layout_Tech_Data_Asset_Row);


            // file data view
            relativeLayoutFileData = view.findViewById(R.id.relativeLayoutFileDetails);
            textViewFileName = view.findViewById(R.id.textViewTechDataFileName);
            textViewFileSize = view.findViewById(R.id.textViewTechDataFileSize);
            textViewFileCreationdata = view.findViewById(R.id.textViewTechDataFileCreationDate);
            imageViewFileView = view.findViewById(R.id.imageViewTechDataDoc);

            textViewCaptionName = view.findViewById(R.id.textViewFileCaptionName);
        }
    }

    //footer
    class FooterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearlayout_like, linearlayout_share, linearLayoutFlag, llLikeView;
        MyTextView_Roboto_Regular textViewLikeCount, textViewViewCount;
        ImageView imageViewLike;
        CheckBox cbReadUpdate;
        RelativeLayout rlReadUpdate;

        /**
         * The like icon, counts, share row, dashboard row, checkbox and read-update row are all
         * found here and wired in onBindFooterViewHolder.
         */
        FooterViewHolder(View view) {
            super(view);

            textViewLikeCount = view.findViewById(R.id.speaker_det_like_list);
            textViewViewCount = view.findViewById(R.id.speaker_det_view_count);

            imageViewLike = view.findViewById(R.id.speaker_det_like_image);

            cbReadUpdate = view.findViewById(R.id.speaker_det_footer_cb);
            /*FooterLayout**/
            linearlayout_like = view.findViewById(R.id.linearlayout_Speaker_like);
            linearlayout_share = view.findViewById(R.id.linearlayout_Speaker_share);

            linearLayoutFlag = view.findViewById(R.id.linearlayout_Speaker_Flag);
            llLikeView = view.findViewById(R.id.speaker_det_llLikeView);

            rlReadUpdate = view.findViewById(R.id.speaker_det_footer_rl_update);
        }
    }

    /**
     * Describes one image, video, audio, document or link attachment. The parser here fills it
     * with setters rather than through the SerializedName mapping.
     */
    public class ImagePath {

        @SerializedName("file_path")
        private String filePath;

        @SerializedName("file_name")
        private String fileName;

        @SerializedName("file_type")
        private String fileType;

        /**
         * Boxed so it can be null. Callers that assign it to an int unbox it.
         */
        @SerializedName("flag_id")
        private Integer flagId;

        @SerializedName("file_size")
        private String fileSize;

        @SerializedName("file_caption")
        private String fileCaption;

        @SerializedName("poster_image")
        private String poster_image;

        @SerializedName("original_name")
        private String originalName;

        /**
         * Defaults to 0, which is also what the parser stores when the key is absent, and is
         * forwarded to WebViewActivity as KEY_MS_OFFICE_VIEWER.
         */
        @SerializedName("msOfficeViewer")
        private int msOfficeViewer = 0;

        public Integer getFlagId() {
            return flagId;
        }

        public void setFlagId(Integer flagId) {
            this.flagId = flagId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public String getFileCaption() {
            return fileCaption;
        }

        public void setFileCaption(String fileCaption) {
            this.fileCaption = fileCaption;
        }

        public String getPosterImage() {
            return poster_image;
        }

        public void setPosterImage(String poster_image) {
            this.poster_image = poster_image;
        }

        public int getMsOfficeViewer() {
            return msOfficeViewer;
        }

        public void setMsOfficeViewer(int msOfficeViewer) {
            this.msOfficeViewer = msOfficeViewer;
        }
    }

    /**
     * Same file fields as ImagePath without the poster image and viewer flag.
     */
    public class UploadContent {

        @SerializedName("file_path")
        private String filePath;

        @SerializedName("file_name")
        private String fileName;

        @SerializedName("file_type")
        private String fileType;

        @SerializedName("flag_id")
        private Integer flagId;

        @SerializedName("file_size")
        private String fileSize;

        @SerializedName("file_caption")
        private String fileCaption;

        @SerializedName("original_name")
        private String originalName;

        public Integer getFlagId() {
            return flagId;
        }

        public void setFlagId(Integer flagId) {
            this.flagId = flagId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public String getFileCaption() {
            return fileCaption;
        }

        public void setFileCaption(String fileCaption) {
            this.fileCaption = fileCaption;
        }
    }

    /**
     * Anchors the copy menu to the long-pressed text view. Only the copy item is handled, and
     * every other item returns false.
     */
    private void showCopyMenu(TextView textViewContent, final Spanned copyText) {

        PopupMenu popupMenu = new PopupMenu(getContext(), textViewContent);
        popupMenu.inflate(R.menu.menu_thread_details_copy);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_thread_details_copy) {
                copyToClipboard(copyText.toString());
                return true;
            }
            return false;
        });
        popupMenu.show();
    }

    /**
     * The Spanned was turned into a plain string before this call, so the same markup-free text
     * goes in as label, plain text and HTML text of the clip.
     */
    private void copyToClipboard(String copyText) {

        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        mClipboardManager.setPrimaryClip(ClipData.newHtmlText(copyText, copyText, copyText));
        // Confirms the copy with a short toast.
        Toast.makeText(context, "Copied.", Toast.LENGTH_SHORT).show();
    }

}
