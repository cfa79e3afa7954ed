package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.pojo.ItemList;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.EditTextTint;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.AttachmentActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a thread's replies as sections in a grid list, with a reply bar for posting, tagging users
 * and attaching files. It also receives upload progress callbacks and keyboard visibility changes.
 */
public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private SectionedRecyclerViewAdapter sectionAdapter;
    private View view;
    Context context;
    boolean isThreadDetailImageZoom = false;
    boolean isProfileClicked = false;

    @BindView(R.id.thread_detail_reply_rl_attach)
    RelativeLayout rlReplyAttach;
    @BindView(R.id.thread_details_rl_similar_threads)
    RelativeLayout rlSimilarThreadCount;
    @BindView(R.id.thread_detail_reply_rl_send)
    RelativeLayout rlReplyPost;
    @BindView(R.id.thread_detail_reply_rl_tag)
    RelativeLayout rlReplyTag;

    @BindView(R.id.nestedScrollViewReply)
    LinearLayout linearLayoutReply;

    @BindView(R.id.layoutThreadDetail_Overlap)
    LinearLayout linearLayoutOverLap;
    @BindView(R.id.llDim)
    LinearLayout llDim;
    @BindView(R.id.buttonPostThread)
    Button buttonReplyPost;
    @BindView(R.id.buttonCloseThread)
    Button buttonCloseThread;

    @BindView(R.id.thread_detail_reply_message)
    EditViewAvenirRoman editTextDescription;

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    RecyclerView recyclerView;
    BottomSheetBehavior<View> reopenThreadBehavior;
    /**
     * 0 means there is no saved scroll position to restore.
     */
    int scrollVisiblePosition = 0;
    GridLayoutManager glm;

    /**
     * -1 means there is no reply to scroll to after loading.
     */
    int replyPostPosition = -1;
    String replyPostIdReceived = "";
    boolean isPostIconClicked = false;
    /**
     * Static, so the count is shared by every instance of this fragment.
     */
    static int similarThreadCount;
    int totalPost = 0, randomNum = 1;
    String threadId;
    public static int ATTACHMENT_CODE = 3;
    String countryId = "";
    String domainType = "1";
    boolean isAttachmentClicked = false;
    int i = 0;
    int handlertiming = 300;

    com.misarel.mahleforum.model.response.thread.Thread threadDetail;
    List<Addfiles> threadImages;
    String thread_Id;
    String thread_close_status, mDomainId, mLoginedUserId;
    String sharedFix_Type;

    ArrayList<UsersList> tagUsersList = new ArrayList<>();
    ArrayList<UsersList> filteredTagUsersList = new ArrayList<>();

    private void listeners() {

        reopenThreadBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onStateChanged(
                            View view,
                            int newState
                    ) {
                        // Collapsing the reopen sheet hides the dim layer. Other states leave it
                        // as is.
                        if (newState ==
                                BottomSheetBehavior.STATE_COLLAPSED) {
                            llDim.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSlide(
                            View view,
                            float v
                    ) {
                    }
                });

        /**
         * On Editor Action Events.
         */
        editTextDescription.setOnClickListener(view -> {
            editTextDescription.setCursorVisible(true);
            // A timing of zero is restored to 300 when the field is tapped.
            if (handlertiming == 0) {
                handlertiming = 300;
            }
        });
        editTextDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                editTextDescription.setCursorVisible(true);

                // The keyboard is hidden only when an Enter key event arrives. IME action buttons
                // pass a null event and keep it open. Returning false lets default editor handling
                // continue.
                if (keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(editTextDescription.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        // If the tint cannot be applied, the field keeps its default colour.
        try {
            EditTextTint.applyColor(editTextDescription, getResources().getColor(R.color.blackcolor_fifty_percent));
        } catch (EditTextTint.EditTextTintError editTextTintError) {
        }
        buttonReplyPost.setOnClickListener(view -> replyPostMethod());
        // Only the send area sets the refresh flag on ThreadFragment. The post button calls the
        // same method without it.
        rlReplyPost.setOnClickListener(view -> {
            ThreadFragment.bThreadDetailClickRefresh = true;
            replyPostMethod();
        });

        rlReplyAttach.setOnClickListener(view -> {
            isThreadDetailImageZoom = true;
            Intent Main = new Intent(getActivity(), AttachmentActivity.class);
            // The list must be a Serializable implementation, or this cast throws
            // ClassCastException. The result arrives with request code ATTACHMENT_CODE.
            Main.putExtra("ThreadImages", (Serializable) threadImages);
            Main.putExtra("KEY_COMPRESS", false);
            Main.putExtra("KEY_CHAT", false);
            Main.putExtra("KEY_AUDIO_DESCRIPTION", false);
            startActivityForResult(Main, ATTACHMENT_CODE);
        });

        rlReplyTag.setOnClickListener(view -> {
            // Users already loaded are reused. The filtered list is reset to the full list before
            // the dialog opens. Otherwise the list is fetched first.
            if (tagUsersList.size() > 0) {
                filteredTagUsersList.clear();
                filteredTagUsersList.addAll(tagUsersList);
                selectUsersTagDialog();
            } else {
                callGetAllUsersAccount();
            }
        });
        buttonCloseThread.setOnClickListener(view -> {
            isAttachmentClicked = false;
            threadClose();
        });
        rlSimilarThreadCount.setOnClickListener(view -> {

            // Similar threads open only when getSummitFix() is not 1. The host context must be a
            // MainActivity for this cast.
            if (threadDetail.getSummitFix() != 1) {
                // Setting isProfileClicked makes the next onPause consume the flag instead of
                // setting the zoom flag again.
                isProfileClicked = true;
                isThreadDetailImageZoom = true;
                ThreadFragmentKot threadDetailActivity = ThreadFragmentKot.newInstance2SimilarThread(1, thread_Id, similarThreadCount);

                ((MainActivity) context).switchFragment(threadDetailActivity, true, true);
            }
        });
    }

    private void loadFirstPage() {
        Call<ResponseBody> call;
        call = iapiServiceInterface.getReplay("dG9wZml4MTIz", threadId, mLoginedUserId, mDomainId, countryId);
        // getReplay is the default call. It is replaced by GetReplyListApi when the app version is
        // 2 or the domain type is "2".
        if (MahleApplication.appVersion == 2 || domainType.equalsIgnoreCase("2")) {
            call = iapiServiceInterface.GetReplyListApi("dG9wZml4MTIz", threadId, mLoginedUserId, mDomainId, countryId);

        }
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse
                    (Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any JSON, null or parse error abandons the rest of the response. Sections added
                // before the error stay in the adapter.
                try {
                    if (response.isSuccessful()) {
                        JSONObject results = new JSONObject(response.body().string());
                        if (results.has("status")) {
                            if (results.getString("status").equalsIgnoreCase("Success")) {
                                JSONObject dataObject = results.getJSONObject("data");

                                totalPost = dataObject.getInt("total");
                                // With no replies the overlay is hidden. The reply bar shows only
                                // for threads that are not closed ("1") and not shared ("share").
                                if (totalPost == 0) {
                                    linearLayoutOverLap.setVisibility(View.GONE);

                                    // thread_close_status and sharedFix_Type must be set before a
                                    // response arrives. A null here throws, and the catch below
                                    // skips the whole parse.
                                    if (thread_close_status.equalsIgnoreCase("1")) {
                                        linearLayoutReply.setVisibility(View.GONE);
                                    } else if (sharedFix_Type.equalsIgnoreCase("share")) {
                                        linearLayoutReply.setVisibility(View.GONE);
                                    } else {
                                        linearLayoutReply.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The branch is skipped only when "post" is an empty string. An
                                // empty array still enters and adds no sections.
                                if (!dataObject.getString("post").isEmpty()) {
                                    JSONArray jsonArrayLiveWall = dataObject.getJSONArray("post");
                                    int counter = 0;
                                    // totalPost ends one above the server total, so a total of 4
                                    // gives 5.
                                    totalPost = totalPost + 1;
                                    // Section names restart at "reply1" for every response, then
                                    // "reply2" and so on.
                                    randomNum = 1;
                                    for (int i = 0; i < jsonArrayLiveWall.length(); i++) {
                                        com.misarel.mahleforum.model.response.thread.Thread replyList =
                                                new com.misarel.mahleforum.model.response.thread.Thread();
                                        List<ItemList> itemList = new ArrayList<>();

                                        replyList.setTag("replay");

                                        JSONObject json_data = jsonArrayLiveWall.getJSONObject(i);
                                        counter++;

                                        // Get Thread details here
                                        if (json_data.has(Constants.user_id)) {
                                            String detailUserId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.user_id);
                                            replyList.setUserId(detailUserId);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.thread_id)) {
                                            String detailThreadId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.thread_id);
                                            replyList.setThreadId(detailThreadId);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.domain_id)) {
                                            String detailDomainId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.domain_id);
                                            replyList.setDomainId(detailDomainId);
                                        }
                                        String replyPostId = "";
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.post_id)) {
                                            replyPostId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.post_id);
                                        }
                                        replyList.setPostId(replyPostId);

                                        // The position is taken before this reply's section is
                                        // added, so it is the adapter index where that section
                                        // will start. The id is then cleared, so only the first
                                        // matching reply is recorded.
                                        if (!DeviceUtil.isEmptyString(replyPostIdReceived)) {
                                            if (replyPostIdReceived.equalsIgnoreCase(replyPostId)) {
                                                replyPostPosition = sectionAdapter.getItemCount();
                                                replyPostIdReceived = "";
                                            }
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has("like_count")) {
                                            int likeCount = jsonArrayLiveWall.getJSONObject(i).getInt("like_count");
                                            replyList.setLikeCount(likeCount);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("pin_count")) {
                                            int pinCount = jsonArrayLiveWall.getJSONObject(i).getInt("pin_count");
                                            replyList.setPinCount(pinCount);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("badge_image")) {
                                            String badgeImage = jsonArrayLiveWall.getJSONObject(i).optString("badge_image");
                                            replyList.setBadgeImage(badgeImage);
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.user_id)) {
                                            String userId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.user_id);
                                            replyList.setUserId(userId);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("profile_image")) {
                                            String profileImage = jsonArrayLiveWall.getJSONObject(i).getString("profile_image");
                                            replyList.setProfileImage(profileImage);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("user_name")) {
                                            String userName = jsonArrayLiveWall.getJSONObject(i).getString("user_name");
                                            replyList.setUserName(userName);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("badgestatus")) {
                                            String badgeStatus = jsonArrayLiveWall.getJSONObject(i).getString("badgestatus");
                                            replyList.setBadgeStatus(badgeStatus);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("created_on_new")) {
                                            String createdOn = jsonArrayLiveWall.getJSONObject(i).optString("created_on_new");
                                            replyList.setCreatedOnNew(createdOn);
                                        }
                                        // Content is stored as an HTML body with zero margin and
                                        // padding, with its first letter capitalized.
                                        if (jsonArrayLiveWall.getJSONObject(i).has("content")) {
                                            String content = jsonArrayLiveWall.getJSONObject(i).getString("content");
                                            replyList.setContent(String.format(
                                                    "<body style=\"margin: 0; padding: 0\">%s</body>",
                                                    DeviceUtil.capitalizeFirstLetter(content)
                                            ));
                                        }

                                        // contentStrips and postedFrom default to "" when the key
                                        // is absent, so these setters always receive a non-null
                                        // value. Other fields are left unset instead.
                                        String contentStrips = "";
                                        if (jsonArrayLiveWall.getJSONObject(i).has("content_strips")) {
                                            contentStrips = jsonArrayLiveWall.getJSONObject(i).getString("content_strips");
                                        }
                                        replyList.setContentStrips(contentStrips);
                                        if (jsonArrayLiveWall.getJSONObject(i).has("close_status")) {
                                            String replyCount = jsonArrayLiveWall.getJSONObject(i).getString("close_status");
                                            replyList.setCloseStatus(replyCount);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.like_status)) {
                                            int likeStatus = jsonArrayLiveWall.getJSONObject(i).getInt(Constants.like_status);
                                            replyList.setLikeStatus(likeStatus);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.pin_status)) {
                                            int pinStatus = jsonArrayLiveWall.getJSONObject(i).getInt(Constants.pin_status);
                                            replyList.setPinStatus(pinStatus);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("post_type")) {
                                            String postType = jsonArrayLiveWall.getJSONObject(i).getString("post_type");
                                            replyList.setFixStatus(postType);
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has("post_status")) {
                                            String postStatus = jsonArrayLiveWall.getJSONObject(i).getString("post_status");
                                            replyList.setFixPostStatus(postStatus);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("edit_updated_on_flag")) {
                                            String editUpdatedOnFlag = jsonArrayLiveWall.getJSONObject(i).getString("edit_updated_on_flag");
                                            replyList.setEditUpdatedOnFlag(editUpdatedOnFlag);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("availability")) {
                                            String Availability =
                                                    jsonArrayLiveWall.getJSONObject(i).optString("availability");
                                            replyList.setAvailability(Availability);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("owner")) {
                                            String owner = jsonArrayLiveWall.getJSONObject(i).getString("owner");
                                            replyList.setOwner(owner);
                                        }

                                        String postedFrom = "";
                                        if (jsonArrayLiveWall.getJSONObject(i).has("postedFrom")) {
                                            postedFrom = jsonArrayLiveWall.getJSONObject(i).getString("postedFrom");
                                        }
                                        replyList.setPostedFrom(postedFrom);

                                        // counter equals the array length only on the final entry,
                                        // so exactly one reply per response is flagged "1".
                                        if (counter == jsonArrayLiveWall.length()) {
                                            replyList.setLastPost("1");
                                        } else {
                                            replyList.setLastPost("0");
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has("links")) {
                                            JSONArray jsonArrayLinksReply = jsonArrayLiveWall.getJSONObject(i).getJSONArray("links");

                                            int linkFlagId;
                                            String linkUrl;
                                            String linkCaption;
                                            String linkType;
                                            // Defaults are reset for each link, so a key missing
                                            // from one entry never carries a value from the
                                            // previous entry.
                                            for (int i1 = 0; i1 < jsonArrayLinksReply.length(); i1++) {
                                                linkFlagId = 0;
                                                linkUrl = "";
                                                linkCaption = "";
                                                linkType = "";
                                                if (jsonArrayLinksReply.getJSONObject(i1).has("flag_id")) {
                                                    linkFlagId = jsonArrayLinksReply.getJSONObject(i1).getInt("flag_id");
                                                }
                                                if (jsonArrayLinksReply.getJSONObject(i1).has(Constants.link_url)) {
                                                    linkUrl = jsonArrayLinksReply.getJSONObject(i1).getString(Constants.link_url);
                                                }
                                                if (jsonArrayLinksReply.getJSONObject(i1).has(Constants.link_caption)) {
                                                    linkCaption = jsonArrayLinksReply.getJSONObject(i1).getString(Constants.link_caption);
                                                }
                                                if (jsonArrayLinksReply.getJSONObject(i1).has("link_type")) {
                                                    linkType = jsonArrayLinksReply.getJSONObject(i1).getString("link_type");
                                                }

                                                itemList.add(new ItemList(
                                                        linkFlagId,
                                                        linkUrl,
                                                        linkCaption,
                                                        "",
                                                        ""
                                                ));
                                            }
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has("image")) {
                                            JSONArray jsonArrayImageReply = jsonArrayLiveWall.getJSONObject(i).getJSONArray("image");

                                            int flagId;
                                            String caption;
                                            String posterImage;
                                            String filePath;
                                            String thumbFilePath;
                                            String fileId;
                                            String fileSize;
                                            String originalName;
                                            for (int i2 = 0; i2 < jsonArrayImageReply.length(); i2++) {
                                                // Defaults are reset for each file, so a missing key
                                                // never carries over from the previous entry.
                                                flagId = 0;
                                                caption = "";
                                                posterImage = "";
                                                filePath = "";
                                                thumbFilePath = "";
                                                fileId = "";
                                                fileSize = "";
                                                originalName = "";
                                                if (jsonArrayImageReply.getJSONObject(i2).has("flag_id")) {
                                                    flagId = jsonArrayImageReply.getJSONObject(i2).getInt("flag_id");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("file_caption")) {
                                                    caption = jsonArrayImageReply.getJSONObject(i2).getString("file_caption");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("poster_image")) {
                                                    posterImage = jsonArrayImageReply.getJSONObject(i2).getString("poster_image");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("file_path")) {
                                                    filePath = jsonArrayImageReply.getJSONObject(i2).getString("file_path");
                                                }
                                                // When thumb_file_path is not usable, the full file
                                                // path serves as the thumbnail. This is why
                                                // file_path must be read before this line.
                                                if (MahleApplication.checkJsonKey(jsonArrayImageReply.getJSONObject(i2), "thumb_file_path")) {
                                                    thumbFilePath = jsonArrayImageReply.getJSONObject(i2).getString("thumb_file_path");
                                                } else {
                                                    thumbFilePath = filePath;
                                                }

                                                if (jsonArrayImageReply.getJSONObject(i2).has("file_id")) {
                                                    fileId = jsonArrayImageReply.getJSONObject(i2).getString("file_id");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("file_size")) {
                                                    fileSize = jsonArrayImageReply.getJSONObject(i2).getString("file_size");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("original_name")) {
                                                    originalName = jsonArrayImageReply.getJSONObject(i2).getString("original_name");
                                                }
                                                // Links are added before images, so each reply's
                                                // item list holds its links first.
                                                itemList.add(new ItemList(
                                                        flagId,
                                                        "",
                                                        caption,
                                                        posterImage,
                                                        thumbFilePath,
                                                        filePath,
                                                        fileId,
                                                        fileSize,
                                                        originalName
                                                ));
                                            }
                                        }
                                        sectionAdapter.addSection(new MovieSection(
                                                        "reply" + randomNum,
                                                        replyList,
                                                        itemList
                                                )
                                        );
                                        // The adapter is refreshed after every reply, not once
                                        // after the loop.
                                        sectionAdapter.notifyDataSetChanged();
                                        randomNum++;

                                        int imagesOrLinks = itemList.size();

                                        // The lookup is replaced on each reply. Every position
                                        // gets span 2, whatever its section.
                                        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                            @Override
                                            public int getSpanSize(int position) {
                                                return 2;
                                            }
                                        });
                                    }

                                    // After a post, the list scrolls to the reply whose id was
                                    // received. If no match lies inside the adapter, it scrolls to
                                    // the last item. With 12 items and no match, that is position
                                    // 11.
                                    if (isPostIconClicked) {
                                        isPostIconClicked = false;
                                        linearLayoutOverLap.setVisibility(View.GONE);
                                        // A matched position inside the adapter is kept as it is.
                                        if (replyPostPosition != -1 &&
                                                (replyPostPosition < recyclerView.getAdapter().getItemCount())) {
                                        } else {
                                            replyPostPosition = recyclerView.getAdapter().getItemCount() - 1;
                                        }
                                        scrollLastPosition(replyPostPosition, false);
                                    } else {
                                        // Zero means no saved position, so a list saved at the top
                                        // is not restored. The value is reset after use, so the
                                        // restore happens once.
                                        if (scrollVisiblePosition != 0 &&
                                                (scrollVisiblePosition < recyclerView.getAdapter().getItemCount())) {
                                            scrollLastPosition(scrollVisiblePosition, false);
                                            scrollVisiblePosition = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Mahle", "loadFirstPage Exception " + e);
                }
            }

            @Override
            public void onFailure
                    (Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    private void loadNextReplies() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The reload starts 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 100);
    }
    public void scrollLastPosition(int lastPosition, boolean isLoadMore) {
        Log.d("Mahle", "scrollLastPosition position " + lastPosition);
        linearLayoutOverLap.setVisibility(View.GONE);
        // Clearing the target stops a later load from scrolling back to this reply.
        replyPostPosition = -1;
        recyclerView.scrollToPosition(lastPosition);

        // The progress indicator is closed only here, so it stays up until some load scrolls the
        // list.
        MahleApplication.closeProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the pause comes from opening a similar thread, only the flag is consumed, since the
        // zoom flag was already set on click. Any other pause sets the zoom flag. The draft is
        // saved in both cases, and errors from saving do not interrupt the pause.
        try {
            if (isProfileClicked) {
                isProfileClicked = false;
            } else {
                isThreadDetailImageZoom = true;
            }
            saveDraft();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only newlines and the exact tags "<p>" and "</p>" are removed. Other tags, tags with
     * attributes and entities remain, so "<p>Hi</p>\n" becomes "Hi".
     */
    private String convertHtmlToText(String html) {
        String text = html;
        text = text.replace("\n", "").replace("<p>", "").replace("</p>", "");
        return text;
    }

    /**
     * The value is passed to String.split as a regular expression, so characters such as '.' or
     * '?' in it match as regex symbols. It must occur in urlHtml followed by more text. Otherwise
     * urlArray has one element and urlArray[1] throws ArrayIndexOutOfBoundsException.
     */
    private String getUrlString(String urlHtml, String value) {
        String[] urlArray = urlHtml.split(value);
        String simpleText = urlArray[0];
        String urlSubString = urlArray[1];

        String[] arr = urlSubString.split(" ");
        Log.e("SPLIT_1", arr.toString());
        Log.e("SPLIT_2", simpleText);


        for (String word : arr) {
            String urlReal = value + word;
            if (urlHtml.contains(urlReal)) {
                String withATag = "<a href=\"" + urlReal + "\">" + urlReal + "</a>";
                // replace rewrites every occurrence of urlReal, not just the first.
                urlHtml = urlHtml.replace(urlReal, withATag);
            }
        }
        Log.e("HTML_STRING", urlHtml);

        return urlHtml;
    }
}
