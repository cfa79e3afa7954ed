package com.misarel.mahleforum.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.pojo.ItemList;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.EditPostPresenter;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.EditPostListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleProgressBar;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.gson.Gson;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a thread's posts as sections and uploads a reply's attachments one at a time. Each upload
 * waits for the previous one, and video jobs are polled before moving on.
 */
public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    Context context;

    List<Addfiles> threadMedia;
    List<Addfiles> threadMediaAll;
    Addfiles addfiles;
    @BindView(R.id.layoutThreadDetail_Overlap)
    LinearLayout linearLayoutOverLap;
    private SectionedRecyclerViewAdapter sectionAdapter;
    @BindView(R.id.nestedScrollViewReply)
    LinearLayout linearLayoutReply;
    @BindView(R.id.thread_detail_rl_reply)
    RelativeLayout rlReplyLayout;

    String mLoginedUserId;
    String mDomainId;

    String thread_Id;

    GridLayoutManager glm;

    CircleProgressBar roundedHorizontalProgressBar;
    MyTextView_Roboto_Regular textViewTitle;

    MyTextView_Roboto_Regular textViewTotalItemUploadCount;
    MyTextView_Roboto_Regular textView_UpdateProgress;
    /**
     * True while the upload dialog of the current batch exists. It is reset to false when the
     * batch ends, so the next FileUpload call builds a new dialog.
     */
    boolean isdialogCreated = false;

    String status = "";
    RecyclerView recyclerView;
    int randomNum = 1;
    String countryId = "";
    int i = 0;
    /**
     * 1-based position shown as "n/total". It is reset to 1, not 0, at the end of each batch.
     */
    int uploadedcount = 1;
    Dialog dialogUpload = null;
    boolean isThreadLoaded = false;

    /**
     * Reloads the given post from the server and appends one section per returned post. It then
     * reveals the reply area and scrolls to the last item.
     */
    private void getLatestReply(String postId) {
        EditPostPresenter editPostPresenter = new EditPostPresenter(iapiServiceInterface, new EditPostListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.has("status")) {
                            String strStatus = jsonObject.getString("status");
                            if (strStatus.equalsIgnoreCase("Success")) {
                                JSONArray jsonArrayData = jsonObject.getJSONObject("data").getJSONArray("post");
                                // The counter is 1-based, so it equals the array length only on
                                // the final element. Only that element gets lastPost "1".
                                int checkLastPost = 0;
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    checkLastPost++;
                                    com.misarel.mahleforum.model.response.thread.Thread thread = new com.misarel.mahleforum.model.response.thread.Thread();
                                    List<ItemList> itemLists = new ArrayList<>();

                                    thread.setTag("replay");
                                    thread.setUserId(jsonArrayData.getJSONObject(i).getString(Constants.user_id));
                                    thread.setThreadId(jsonArrayData.getJSONObject(i).getString(Constants.thread_id));
                                    thread.setDomainId(jsonArrayData.getJSONObject(i).getString(Constants.domain_id));
                                    thread.setPostId(jsonArrayData.getJSONObject(i).getString(Constants.post_id));
                                    thread.setLikeCount(jsonArrayData.getJSONObject(i).getInt("like_count"));
                                    thread.setPinCount(jsonArrayData.getJSONObject(i).getInt("pin_count"));
                                    thread.setBadgeImage(jsonArrayData.getJSONObject(i).getString("badge_image"));
                                    thread.setUserId(jsonArrayData.getJSONObject(i).getString(Constants.user_id));
                                    thread.setProfileImage(jsonArrayData.getJSONObject(i).getString("profile_image"));
                                    thread.setUserName(jsonArrayData.getJSONObject(i).getString("user_name"));
                                    thread.setBadgeStatus(jsonArrayData.getJSONObject(i).getString("badgestatus"));
                                    thread.setCreatedOnNew(jsonArrayData.getJSONObject(i).getString("created_on_new"));

                                    // Wraps the HTML content in a body with zero margin and
                                    // padding.
                                    thread.setContent("<body style=\"margin: 0; padding: 0\">" + jsonArrayData.getJSONObject(i).getString("content") + "</body>");
                                    // content_strips and postedFrom are optional in the response.
                                    // When absent they are stored as empty strings, not left
                                    // unset.
                                    if (jsonArrayData.getJSONObject(i).has("content_strips")) {
                                        thread.setContentStrips(jsonArrayData.getJSONObject(i).getString("content_strips"));
                                    } else {
                                        thread.setContentStrips("");
                                    }

                                    thread.setCloseStatus(jsonArrayData.getJSONObject(i).getString("close_status"));
                                    thread.setLikeStatus(jsonArrayData.getJSONObject(i).getInt(Constants.like_status));
                                    thread.setPinStatus(jsonArrayData.getJSONObject(i).getInt(Constants.pin_status));
                                    thread.setFixStatus(jsonArrayData.getJSONObject(i).getString("post_type"));
                                    thread.setFixPostStatus(jsonArrayData.getJSONObject(i).getString("post_status"));
                                    thread.setEditUpdatedOnFlag(jsonArrayData.getJSONObject(i).getString("edit_updated_on_flag"));
                                    thread.setAvailability(jsonArrayData.getJSONObject(i).getString("availability"));
                                    thread.setOwner(jsonArrayData.getJSONObject(i).getString("owner"));

                                    String postedfrom = "";
                                    if (jsonArrayData.getJSONObject(i).has("postedFrom")) {
                                        postedfrom = jsonArrayData.getJSONObject(i).getString("postedFrom");
                                    } else {
                                        postedfrom = "";
                                    }
                                    thread.setPostedFrom(postedfrom);

                                    JSONArray jsonArrayImages = jsonArrayData.getJSONObject(i).getJSONArray("image");
                                    JSONArray jsonArrayLinks = jsonArrayData.getJSONObject(i).getJSONArray("links");

                                    if (checkLastPost == jsonArrayData.length()) {
                                        thread.setLastPost("1");
                                    } else {
                                        thread.setLastPost("0");
                                    }


                                    // Links are added to itemLists before images. Within a post,
                                    // links therefore come first.
                                    for (int link = 0; link < jsonArrayLinks.length(); link++) {
                                        int flagId = jsonArrayLinks.getJSONObject(link).getInt("flag_id");
                                        String linkUrl = jsonArrayLinks.getJSONObject(link).getString(Constants.link_url);
                                        String linkCaption = jsonArrayLinks.getJSONObject(link).getString(Constants.link_caption);
                                        jsonArrayLinks.getJSONObject(link).getString("link_type");

                                        ItemList linkValue = new ItemList(flagId, linkUrl, linkCaption, "", "");

                                        itemLists.add(linkValue);
                                    }

                                    for (int image = 0; image < jsonArrayImages.length(); image++) {
                                        JSONObject imageJsonObject = jsonArrayImages.getJSONObject(image);
                                        int flagId = imageJsonObject.getInt("flag_id");
                                        String fileCaption = imageJsonObject.getString("file_caption");

                                        String posterImage = imageJsonObject.getString("poster_image");
                                        String thumbFilePath = imageJsonObject.getString("thumb_file_path");
                                        String filePath = imageJsonObject.getString("file_path");
                                        String fileId = imageJsonObject.getString("file_id");
                                        String fileSize = imageJsonObject.getString("file_size");
                                        String originalName = imageJsonObject.getString("original_name");

                                        itemLists.add(new ItemList(flagId, null, fileCaption, posterImage, thumbFilePath, filePath, fileId, fileSize, originalName));
                                    }


                                    // randomNum grows with every section added, so each reply
                                    // section gets a distinct tag ("reply1", "reply2", and so on).
                                    sectionAdapter.addSection(new MovieSection("reply" + randomNum, thread, itemLists));
                                    isThreadLoaded = false;

                                    randomNum++;
                                    itemLists.size();
                                    // Every position gets a span size of 2, whatever its item
                                    // type.
                                    glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            return 2;
                                        }
                                    });
                                }

                                // Allow Reply now
                                linearLayoutReply.setVisibility(View.VISIBLE);
                                rlReplyLayout.setVisibility(View.VISIBLE);
                                linearLayoutOverLap.setVisibility(View.GONE);

                                // The layout manager and adapter are attached again after all
                                // sections are added, then fully refreshed.
                                recyclerView.setLayoutManager(glm);
                                recyclerView.setAdapter(sectionAdapter);
                                sectionAdapter.notifyDataSetChanged();

                                // Scrolls to the final adapter position so the newest reply is in
                                // view.
                                scrollLastPosition(recyclerView.getAdapter().getItemCount() - 1, true);

                            }

                        }
                    }


                    // This check runs even when the response was not a success. Any video that
                    // failed server processing during the upload is reported once the reply is
                    // reloaded.
                    if (uploadErrorList.size() > 0) {
                        uploadErrorDialog();
                    }

                } catch (Exception e) {
                    MahleApplication.closeProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable e) {
            }
        });
        MahleApplication.showProgress(context);
        editPostPresenter.EditPostDetail(thread_Id, mDomainId, mLoginedUserId, postId, countryId);

    }

    public void FileUpload(int postId) {
        if (MahleApplication.isNetworkConnected(context)) {
            try {

                // Does nothing once i has passed the last item. i indexes threadMediaAll, while
                // uploadedcount is the 1-based number shown in the dialog.
                if (i < threadMediaAll.size()) {
                    addfiles = threadMediaAll.get(i);
                    // The dialog is built only for the first item of a batch. Later items reuse it
                    // and only replace the title with the part of the path after the last "/".
                    if (!isdialogCreated) {
                        uploadDialog(addfiles);
                    } else {
                        String fileName = addfiles.getFilePathUrl().substring(addfiles.getFilePathUrl().lastIndexOf("/") + 1);
                        textViewTitle.setText(fileName);
                    }

                    Log.d("Mahle", "FileUpload getFlag() " + addfiles.getFlag());
                    File file = new File(addfiles.getFilePathUrl());
                    String mimetype = null;

                    MultipartBody.Part body;
                    // Flag 6 is a link. It carries no file, so an empty text/plain part with an
                    // empty file name is sent, and the type field is "link" instead of a MIME
                    // type.
                    if (addfiles.getFlag() == 6) {
                        body = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""));
                        mimetype = "link";
                    } else {
                        String mFileName = addfiles.getStrFileName();

                        mimetype = getMimeType(addfiles.getFlag(), mFileName);

                        // The request body reports upload progress back to this fragment through
                        // UploadCallbacks.
                        ProgressRequestBody fileBody = new ProgressRequestBody(file, this, mimetype);
                        body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                    }

                    String description = addfiles.getCaptionName();
                    // An empty caption falls back to the file name as the description.
                    multipartUpload(postId, mimetype, DeviceUtil.isEmptyString(addfiles.getCaptionName()) ? addfiles.getStrFileName() : description, body, addfiles.getFlag(), addfiles.getStrFileName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private String getMimeType(int flagID, String fileName) {
        String mimeType = DeviceUtil.getMimeType(flagID, fileName);
        return mimeType;
    }

    /**
     * Links have no file body to report progress on. So a fixed 960 ms timer ticking every 16 ms
     * fills the bar instead. i is advanced before the timer starts, so onFinish uploads the next
     * item.
     */
    private void addLinkProgress(int postid) {
        textViewTotalItemUploadCount.setText(uploadedcount + "/" + threadMediaAll.size());
        i = i + 1;
        new CountDownTimer(960, 16) {
            public void onTick(long millisUntilFinished) {

                final int total = 960;
                // Elapsed share of 960 ms as a percentage. For example, 480 ms left gives (960 -
                // 480) / 960 * 100 = 50.
                double percetage = (float) (total - millisUntilFinished) / total * 100.0;
                roundedHorizontalProgressBar.setProgress((int) percetage);
            }

            public void onFinish() {

                // Same end-of-batch reset as uploadOrLoadNextPost: dialog dismissed, counters back
                // to i = 0 and uploadedcount = 1, then the latest reply is reloaded.
                if (uploadedcount >= threadMediaAll.size()) {
                    Log.d("Mahle", "addLinkProgress if uploadedcount >= threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size());

                    MahleApplication.showProgress(context);
                    dialogUpload.dismiss();
                    isdialogCreated = false;
                    i = 0;
                    uploadedcount = 1;
                    callLatestReply(postid + "", 2000);

                } else {

                    Log.d("Mahle", "addLinkProgress else upload again " + uploadedcount + " " + threadMediaAll.size());

                    // Caps the displayed counter at the list size. "n/total" never shows more than
                    // total.
                    if (uploadedcount < threadMediaAll.size()) {
                        uploadedcount = uploadedcount + 1;
                    }

                    FileUpload(postid);
                }
            }
        }.start();
    }

    /**
     * File names whose video job ended in "Error". uploadErrorDialog reports them after the latest
     * reply loads.
     */
    List<String> uploadErrorList = new ArrayList<String>();

    private void multipartUpload(final int postId, String type, String mDescription, MultipartBody.Part mMultiPartFile, final int flagType, String mFileNameCheck) {

        // threadMedia.size() is sent as the count field, while progress and completion are
        // measured against threadMediaAll.
        iapiServiceInterface.postFileUpload("dG9wZml4MTIz", threadMedia.size(), postId, "true", type, mDescription, mMultiPartFile, "no", mLoginedUserId, mDomainId, 1, 0, "", "", 0, "", "", countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // A response that is not successful produces no message and does not start the
                    // next upload.
                    if (response.isSuccessful()) {

                        String mStrResponse = response.body().string();
                        // Everything before the first "{" in the body is discarded before Gson
                        // parses it. A body with no "{" makes substring(-1) throw; the catch below
                        // then shows the exception message as a toast.
                        String strJson = mStrResponse.substring(mStrResponse.indexOf("{"));
                        strJson.trim();

                        Log.d("Mahle", "multipartUpload strJson " + mStrResponse);

                        AttachmentStatus mAttachmentStatus;
                        Gson gson = new Gson();
                        mAttachmentStatus = gson.fromJson(strJson, AttachmentStatus.class);

                        // Videos (flags 2 and 3) are processed on the server, so their job status is polled first
                        if (flagType == 2 || flagType == 3) {
                            Log.d("Mahle", "multipartUpload strJson " + strJson + " getJobId " + mAttachmentStatus.getData().getJobId());

                            textView_UpdateProgress.setText("Processing...");
                            checkVideoStatus(postId, mFileNameCheck, mAttachmentStatus, false, "");

                        } else {
                            uploadOrLoadNextPost(postId, mAttachmentStatus);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("Mahle", "multipartUpload Exception " + e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Polls the server-side video job. The first call (bCheckStatus false) always waits 1 s before
     * the first poll. On later calls, "Complete" moves on to the next item. "Error" records the
     * file name in uploadErrorList and also moves on. Any other value, including the empty string
     * passed when the status call did not report Success, polls again after 1 s. There is no retry
     * limit.
     */
    private void checkVideoStatus(final int mPostId, final String mFileNameCheck, final AttachmentStatus mAttachmentStatus, boolean bCheckStatus, String mJobStatus) {
        Log.d("Mahle", "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + mJobStatus);
        if (bCheckStatus) {
            boolean bCheckJobStatusAgain = false;
            if (mJobStatus.equalsIgnoreCase("Complete")) {
                bCheckJobStatusAgain = false;

            } else if (mJobStatus.equalsIgnoreCase("Error")) {
                bCheckJobStatusAgain = false;
                uploadErrorList.add(mFileNameCheck);
            } else {
                bCheckJobStatusAgain = true;
            }
            Log.d("Mahle", "checkVideoStatus  getVideoStatus bCheckJobStatusAgain " + bCheckJobStatusAgain);
            if (!bCheckJobStatusAgain) {
                uploadOrLoadNextPost(mPostId, mAttachmentStatus);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus);

                    }
                }, 1000);
            }

        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus);

                }
            }, 1000);


        }
    }

    private void uploadOrLoadNextPost(final int postId, AttachmentStatus mAttachmentStatus) {
        textView_UpdateProgress.setText("Uploading...");
        // The batch is finished either when the server reports a total upload count equal to the
        // local list size, or when the local 1-based counter has reached that size. Either path
        // resets i, uploadedcount and isdialogCreated, so the next batch starts at item 0 with a
        // new dialog.
        if (mAttachmentStatus.getStatus().equalsIgnoreCase("Success") && mAttachmentStatus.getData().getUploadCount().intValue() == threadMediaAll.size()) {
            Log.d("Mahle", "checkVideoStatus if getUploadCount() == threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size());

            MahleApplication.showProgress(context);
            dialogUpload.dismiss();
            isdialogCreated = false;
            i = 0;
            uploadedcount = 1;
            callLatestReply(postId + "", 2000);

        } else if (uploadedcount >= threadMediaAll.size()) {
            Log.d("Mahle", "checkVideoStatus else if getUploadCount() >= threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size());

            MahleApplication.showProgress(context);
            dialogUpload.dismiss();
            isdialogCreated = false;
            i = 0;
            uploadedcount = 1;
            callLatestReply(postId + "", 2000);

        } else {
            Log.d("Mahle", "checkVideoStatus else getUploadCount() == threadMediaAll.size() upload again " + uploadedcount + " " + threadMediaAll.size());

            i = i + 1;
            if (uploadedcount < threadMediaAll.size()) {
                uploadedcount = uploadedcount + 1;
            }

            // Resets the bar for the next file on the UI thread. This needs the fragment to still
            // be attached, because getActivity() is used.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    roundedHorizontalProgressBar.setProgress(0);
                }
            });
            textViewTotalItemUploadCount.setText(uploadedcount + "/" + threadMediaAll.size());
            FileUpload(postId);

        }
    }


    public void getVideoStatus(final int mPostId, final String mFileNameCheck, final AttachmentStatus mAttachmentStatus) {

        ThreadDetailValuePresenter thread_detail_presnter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {

                    JSONObject mJsonRoot = new JSONObject(response.body().string());
                    Log.d("Mahle", "getVideoStatus success response " + mJsonRoot);
                    String mStatus = mJsonRoot.getString("status");
                    String jobStatus = "";
                    // jobStatus stays "" unless the status is Success. checkVideoStatus treats ""
                    // as still running, so the poll repeats.
                    if (mStatus.equalsIgnoreCase("Success")) {
                        jobStatus = mJsonRoot.getString("jobStatus");
                    }
                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, jobStatus);

                } catch (Exception e) {
                    Log.e("Mahle", "getVideoStatus Exception " + e);

                }
            }

            @Override
            public void failure(Throwable e) {
                Log.d("Mahle", "getVideoStatus failure " + e.getMessage());
                e.printStackTrace();
            }
        });

        thread_detail_presnter.getAwsVideoJobStatus(mDomainId, mLoginedUserId, mAttachmentStatus.getData().getJobId(), countryId);
    }
}
