package com.misarel.mahleforum.view.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnTouch;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.ThreadReplyDao;
import com.misarel.mahleforum.database.entities.ThreadReplyEntity;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.request.Link;
import com.misarel.mahleforum.model.response.BulbStatusUpdataParams;
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.thread.CurrentDtc;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.adapter.CustomSpinnerBulbStatusAdapter;
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleProgressBar;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadDetailsFragment extends Fragment
        implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {


    private CustomSpinnerBulbStatusAdapter spinnerAdapter;
    private List<BulbStatusUpdataParams> countries;
    String countryId = "";
    String  mDomainId,mLoginedUserId;
    boolean isAttachmentClicked = false;
    String displayType = "";
    Thread_Detail_Page_Call detailPageCall;
    Context context;
    ClipboardManager mClipboardManager;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * uploadedcount starts at 1 because it is shown as a 1-based position.
     */
    int i = 0, uploadedcount = 1;
    MyTextView_Roboto_Regular textViewUploadPercentage, textViewTotalItemUploadCount, textViewTitle, textView_UpdateProgress;
    Dialog dialogUploadError = null, dialogUpload = null;
    CircleProgressBar roundedHorizontalProgressBar;
    LinearLayout layoutUploadCompleteOverlap;


    List<Addfiles> threadMedia;
    List<Addfiles> threadImages;

    List<Link> links;
    List<Addfiles> threadMediaAll;
    String threadId;
    @BindView(R.id.thread_detail_reply_tv_badge)
    TextView tvReplyBadge;

    private ThreadReplyDao mThreadReplyDao;
    private ThreadReplyEntity mThreadReplyEntity;
    private View view;

    @BindView(R.id.thread_detail_reply_message)
    EditViewAvenirRoman editTextDescription;

    /**
     * Starts as an empty list so clearing and counting work before any draft is read.
     */
    ArrayList<UsersList> selectedTagUsersList = new ArrayList<>();
    boolean isAttached = false;


    public void bulbStatusUpdate(int i, String processStatusName) {
        // Offline calls show a toast and send nothing. The return after enqueue keeps the toast
        // from also showing when online.
        if (MahleApplication.isNetworkConnected(context)) {
            // The status index i is sent as a decimal string.
            Call<ResponseBody> call = this.iapiServiceInterface.postBulbStatusUpdate("dG9wZml4MTIz", this.mLoginedUserId, processStatusName, String.valueOf(i), this.mDomainId, this.countryId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a successful status post triggers the push-notification filter call.
                    // Failures are only logged.
                    if (response.isSuccessful()) {
                        new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                            @Override
                            public void scuccess() {

                            }

                            @Override
                            public void failure() {

                            }
                        }).PushNotificationFilters(mLoginedUserId, mDomainId, "pushmessage", countryId);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable th) {
                    th.printStackTrace();
                }
            });
            return;
        }
        Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
    }

    boolean isdialogCreated = false;

    @Override
    public void onProgressUpdate(int percentage) {

        Log.d("ProgressPercentage", String.valueOf(percentage));
        // A report of exactly 99 is treated as the finished upload. The bar is forced to 100% so
        // it never stops at 99. The dialog closes only when i equals threadMedia.size(). Before
        // that it stays open for the next file.
        if (percentage == 99) {


            if (i == this.threadMedia.size()) {

                dialogUpload.dismiss();

            }
            Log.d("progressUploading", "showsomething");
            roundedHorizontalProgressBar.setProgress(100);
            textViewUploadPercentage.setText("100%");


        } else if (percentage >= 1) {

            roundedHorizontalProgressBar.setProgress(percentage);
            textViewUploadPercentage.setText(percentage + "%");
        }


    }

    boolean isTouched = false;
    /**
     * Starts at 300 and is set to 0 on the first ACTION_DOWN.
     */
    int handlertiming = 300;

    @OnTouch(R.id.thread_detail_reply_message)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int lineCount = editTextDescription.getLineCount();
        isTouched = true;
        editTextDescription.setCursorVisible(true);

        // Only text longer than 7 lines keeps the parent from stealing the gesture, so the field
        // can scroll inside itself. Shorter text lets the parent scroll as usual.
        if (lineCount > 7)
            view.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking drops the pointer index bits, so secondary-pointer events don't match
        // ACTION_DOWN or ACTION_UP here.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                handlertiming = 0;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger hands intercepting back to the parent.
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        return false;
    }

    public void clearDataAfterPost() {
        try {
            // Cache deletion is guarded separately, so a failure there does not stop the form from
            // resetting.
            DeviceUtil.deleteUploadedCache(this.threadMediaAll);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editTextDescription.setText("");
        editTextDescription.setCursorVisible(false);
        isAttachmentClicked = false;
        threadMedia.clear();
        links.clear();
        threadImages.clear();
        selectedTagUsersList.clear();
        tvReplyBadge.setText("");
        tvReplyBadge.setVisibility(View.GONE);

        // Called after the tag list is cleared, so it works from the empty list.
        updateUsersTagCount();
    }

    private void populateCountries() {

        BulbStatusUpdataParams grogImage1 = new BulbStatusUpdataParams();
        grogImage1.name = "Fixed the Problem";
        grogImage1.bulb = R.drawable.ic_fixed_status_green;


        BulbStatusUpdataParams grogImage = new BulbStatusUpdataParams();
        grogImage.name = "Helpful/Possible Fix";
        grogImage.bulb = R.drawable.ic_fixed_status_yellow;


        BulbStatusUpdataParams grogImage2 = new BulbStatusUpdataParams();
        grogImage2.name = "Did not Fix the Problem";
        grogImage2.bulb = R.drawable.ic_fixed_status_red;


        // Insertion order sets the spinner positions: green 0, yellow 1, red 2.
        countries.add(grogImage1);
        countries.add(grogImage);
        countries.add(grogImage2);

        spinnerAdapter.notifyDataSetChanged();
    }

    public void uploadDialog(Addfiles items) {
        try {
            // The flag is set before the dialog is built, so it stays true even if building
            // throws.
            isdialogCreated = true;
            dialogUpload = new Dialog(context, R.style.Dialog);
            dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpload.setContentView(R.layout.item_progress_upload);
            dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside taps can't close this dialog. Only onProgressUpdate dismisses it.
            dialogUpload.setCancelable(false);
            dialogUpload.getWindow().setGravity(Gravity.CENTER);

            textView_UpdateProgress = dialogUpload.findViewById(R.id.textViewUpdateProgress);
            textViewTitle = dialogUpload.findViewById(R.id.textViewUploadFileTitle);
            textViewUploadPercentage = dialogUpload.findViewById(R.id.tvUploadPercentage);
            textViewTotalItemUploadCount = dialogUpload.findViewById(R.id.textViewUploadTotalCount);
            roundedHorizontalProgressBar = dialogUpload.findViewById(R.id.progressBarUploadProgress);
            layoutUploadCompleteOverlap = dialogUpload.findViewById(R.id.layout_UploadCompletedOverLap);

            // The file name is the text after the last "/". With no "/", lastIndexOf gives -1, so
            // the whole path is shown.
            String fileNamestart = items.getFilePathUrl().substring(items.getFilePathUrl().lastIndexOf("/") + 1);
            textViewTitle.setText(fileNamestart);
            // The counter is 1-based, e.g. "2/5" while the second of five files uploads.
            textViewTotalItemUploadCount.setText(uploadedcount + "/" + threadMediaAll.size());

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialogUpload.getWindow();
            // Copying the current attributes keeps the window's other settings when only width and
            // height are replaced.
            params.copyFrom(window.getAttributes());
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            // On a 1080x2280 screen this gives 864x1368 pixels.
            int dialogWindowWidth = (int) (displayWidth * 0.80);
            int dialogWindowHeight = (int) (displayHeight * 0.60);
            params.width = dialogWindowWidth;
            params.height = dialogWindowHeight;
            dialogUpload.show();
            // Dialog takes 80% of the screen width and 60% of its height

            window.setAttributes(params);
            dialogUpload.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects failed file names for uploadErrorDialog and is emptied when that dialog closes.
     */
    List<String> uploadErrorList = new ArrayList<>();

    public void uploadErrorDialog() {
        try {
            dialogUploadError = new Dialog(context, R.style.Dialog);
            dialogUploadError.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUploadError.setContentView(R.layout.dialog_upload_error);
            dialogUploadError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUploadError.setCancelable(false);
            dialogUploadError.getWindow().setGravity(Gravity.CENTER);
            ImageView ivClose = dialogUploadError.findViewById(R.id.dialog_upload_error_iv_close);
            MyTextView_Roboto_Regular tvMsg = dialogUploadError.findViewById(R.id.dialog_upload_error_tv_msg);
            MyTextView_Roboto_Medium tvOk = dialogUploadError.findViewById(R.id.dialog_upload_error_tv_ok);
            String string2 = context.getResources().getString(R.string.sorry) + " ";
            StringBuilder fileNameListBuilder = new StringBuilder();

            String string3 = " " + context.getResources().getString(R.string.upload_error);
            // Two or more names become quoted orange HTML, with " and " before the last. For
            // ["a.jpg", "b.pdf"] this gives "a.jpg" and "b.pdf" files, since HTML collapses the
            // doubled space.
            if (uploadErrorList.size() > 1) {
                for (int i = 0; i < uploadErrorList.size(); i++) {
                    if (i == uploadErrorList.size() - 1) {
                        fileNameListBuilder.append(" and ");
                        fileNameListBuilder.append("<font color='#ff9f47'>" + "\"");
                        fileNameListBuilder.append(uploadErrorList.get(i));
                        fileNameListBuilder.append("\"" + "</font>");
                        fileNameListBuilder.append(" files");
                    } else {
                        fileNameListBuilder.append("<font color='#ff9f47'>" + "\"");
                        fileNameListBuilder.append(uploadErrorList.get(i));
                        fileNameListBuilder.append("\"" + "</font>");
                        fileNameListBuilder.append(" ");
                    }
                }
            } else if (uploadErrorList.size() == 1) {
                fileNameListBuilder = new StringBuilder(uploadErrorList.get(0) + " file");
            }
            String stringOfFileNames = string2 + fileNameListBuilder + string3;
            // FROM_HTML_MODE_COMPACT exists only from API 24. Older devices use the one-argument
            // form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.setText(Html.fromHtml(stringOfFileNames, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvMsg.setText(Html.fromHtml(stringOfFileNames));
            }

            ivClose.setOnClickListener(v -> {
                // Both buttons clear the list, so the next failure batch starts empty.
                uploadErrorList.clear();
                dialogUploadError.dismiss();
            });

            tvOk.setOnClickListener(v -> {
                uploadErrorList.clear();
                dialogUploadError.dismiss();
            });

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialogUploadError.getWindow();
            params.copyFrom(window.getAttributes());
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            int dialogWindowWidth = (int) (displayWidth * 0.80);
            int dialogWindowHeight = (int) (displayHeight * 0.60);
            params.width = dialogWindowWidth;
            params.height = dialogWindowHeight;
            dialogUploadError.show();
            // Dialog takes 80% of the screen width and 60% of its height

            window.setAttributes(params);
            dialogUploadError.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    BottomSheetDialog dialogShare=null;

    private Locale getLocale() {
        Locale locale;
        Configuration config = getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getSystemLocale(config);
        } else {
            locale = getSystemLocaleLegacy(config);
        }
        return locale;
    }

    /**
     * Start, end and flags are read before removeSpan, because a detached span no longer reports
     * its position. The new span covers the same range with the same flags.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Spans are collected over the whole text, so every link is replaced.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // LinkMovementMethod is what delivers taps to ClickableSpans. Without it the spans never
        // receive clicks.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only hiding is handled. The cursor is shown again by onTouch.
        if (!visible) {
            try {
                editTextDescription.setCursorVisible(false);
            } catch (Exception e) {
                Log.e("Mahle", "onVisibilityChanged Exception " + e);
            }
        }
    }

    private void manageAttachmentIndicatorVisibility() {
        try {
            // A null or empty list hides the badge. Otherwise the badge shows the attachment
            // count.
            if (threadImages != null && threadImages.size() > 0) {
                tvReplyBadge.setText("" + this.threadImages.size());
                tvReplyBadge.setVisibility(View.VISIBLE);
            } else {
                tvReplyBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveDraft() {

        try {

            final String edtMessage = editTextDescription.getText().toString();

            // The message is read before posting, so the posted block never touches the view.
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    String thread_unique_Id = "";
                    if (!DeviceUtil.isEmptyString(detailPageCall.getThread_Id())) {
                        thread_unique_Id = detailPageCall.getThread_Id();
                    }

                    // With no thread id, nothing is saved.
                    if (!DeviceUtil.isEmptyString(thread_unique_Id)) {
                        // Only the first stored row per thread is used. It is updated if present,
                        // otherwise a new row is inserted.
                        List<ThreadReplyEntity> list = mThreadReplyDao.selectThreadReply(thread_unique_Id);
                        if (list.isEmpty()) {
                            mThreadReplyEntity = new ThreadReplyEntity();
                        } else {
                            mThreadReplyEntity = list.get(0);
                        }
                        mThreadReplyEntity.setMessage(edtMessage);
                        mThreadReplyEntity.setThreadId(thread_unique_Id);
                        mThreadReplyEntity.setAttachmentList(threadImages);
                        mThreadReplyEntity.setTaggedUserList(selectedTagUsersList);
                        if (list.isEmpty()) {
                            mThreadReplyDao.insert(mThreadReplyEntity);
                        } else {
                            mThreadReplyDao.update(mThreadReplyEntity);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
        }


    }

    public void readDraft() {

        try {


            // The second block reads mThreadReplyEntity set by the first, so it depends on running
            // after it. With an empty thread id, the entity keeps its earlier value, or throws
            // into the catch if none was ever set.
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    String thread_unique_Id = "";
                    if (!DeviceUtil.isEmptyString(detailPageCall.getThread_Id())) {
                        thread_unique_Id = detailPageCall.getThread_Id();
                    }
                    if (!DeviceUtil.isEmptyString(thread_unique_Id)) {
                        List<ThreadReplyEntity> list = mThreadReplyDao.selectThreadReply(thread_unique_Id);
                        if (list.isEmpty()) {
                            // A new draft gets empty lists, so threadImages and
                            // selectedTagUsersList are not left null after restoring.
                            mThreadReplyEntity = new ThreadReplyEntity();
                            mThreadReplyEntity.setAttachmentList(new ArrayList<>());
                            mThreadReplyEntity.setTaggedUserList(new ArrayList<>());
                        } else {
                            mThreadReplyEntity = list.get(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, () -> {
                try {
                        editTextDescription.setText(mThreadReplyEntity.getMessage());
                        threadImages = mThreadReplyEntity.getAttachmentList();
                        selectedTagUsersList = mThreadReplyEntity.getTaggedUserList();
                        // isAttached is recomputed from the restored attachments, not kept from
                        // before.
                        isAttached = threadImages != null && !threadImages.isEmpty();
                        manageAttachmentIndicatorVisibility();
                        updateUsersTagCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
        }

    }

    private void showCopyMenu(TextView textTextDescription, Spanned spanned) {
        PopupMenu popupMenu = new PopupMenu(getContext(), textTextDescription);
        popupMenu.inflate(R.menu.menu_thread_details_copy);
        popupMenu.setOnMenuItemClickListener(item -> {
            // Only the copy item is consumed. Other items return false.
            if (item.getItemId() == R.id.menu_thread_details_copy) {
                copyToClipboard(spanned.toString());
                return true;
            }
            return false;
        });
        popupMenu.show();
    }

    private void copyToClipboard(String text) {
        // The clipboard service is fetched once and reused.
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // The same text is used as label, plain text and HTML. spanned.toString() has no markup,
        // so the HTML copy is plain too.
        mClipboardManager.setPrimaryClip(ClipData.newHtmlText(text, text, text));
        Toast.makeText(context, "Copied.", Toast.LENGTH_SHORT).show();
    }

    public void shareThreadPopup(String exclMark, com.misarel.mahleforum.model.response.thread.Thread thread) {
        try {
            dialogShare = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_thread, null);
            // The sheet is shown before its views are looked up. The views come from the inflated
            // layout, not the dialog.
            dialogShare.setContentView(view);
            dialogShare.show();
            MyTextView_Roboto_Medium fivHelpContactAbout = view.findViewById(R.id.dialog_share_thread_tv_id);
            MyTextView_Roboto_Medium tvShareChat = view.findViewById(R.id.dialog_share_thread_tv_chat);
            MyTextView_Roboto_Medium tvShareOther = view.findViewById(R.id.dialog_share_thread_tv_other);
            MyTextView_Roboto_Medium tvCopyLink = view.findViewById(R.id.dialog_share_thread_tv_copy);
            fivHelpContactAbout.setText("Thread ID# " + threadId);
            tvShareChat.setOnClickListener(v -> {
                dialogShare.dismiss();
                String shareData = "";
                try {
                    String errorCode = "";
                    String errorDescription = "";
                    // Only the first DTC is shared. With no DTCs, both fields stay empty strings.
                    if (thread.getCurrentDtc().size() > 0) {
                        errorCode = ((CurrentDtc) thread.getCurrentDtc().get(0)).getCode();
                        errorDescription = ((CurrentDtc) thread.getCurrentDtc().get(0)).getDescription();
                    }
                    String make = thread.getModelMake();
                    // For display type "4" the product type id is sent in the make field.
                    if (displayType.equalsIgnoreCase("4")) {
                        make = thread.getProdTypesId();
                    }
                    JSONObject shareObj = new JSONObject();
                    shareObj.put("shareType", 2);
                    shareObj.put("threadId", threadId);
                    shareObj.put("threadTitle", thread.getThreadTitle());
                    shareObj.put("make", make);
                    shareObj.put("model", thread.getModelName());
                    shareObj.put("year", thread.getModelYear());
                    shareObj.put("errorCode", errorCode);
                    shareObj.put("errorDescription", errorDescription);
                    shareObj.put("bannerImage", thread.getVehiclecarimage());
                    // If building the JSON throws, shareData stays "" and the chat sheet still
                    // opens with it.
                    shareData = shareObj.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BottomSheetDialogFragment bottomSheetDialogFragment = new ShareChatFragment();
                Bundle bundle =  new Bundle();
                bundle.putString("shareData", shareData);
                bundle.putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat());
                bundle.putBoolean("EXTRA_IS_FORWARD", false);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());

            });
            tvShareOther.setOnClickListener(v -> {
            });
            tvCopyLink.setOnClickListener(v -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
