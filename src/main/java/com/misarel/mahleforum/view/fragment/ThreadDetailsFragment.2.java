package com.misarel.mahleforum.view.fragment;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.CloseThreadPresenter;
import com.misarel.mahleforum.presenter.listener.CloseThreadListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity;
import com.misarel.mahleforum.view.activity.WebViewActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadDetailsFragment extends Fragment implements
        ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    Context context;
    Thread_Detail_Page_Call detailPageCall;
    String postId, threadId;
    com.misarel.mahleforum.model.response.thread.Thread threadDetail;
    /**
     * When true, onStart skips EventBus registration.
     */
    boolean isThreadDetailImageZoom = false;
    String countryId = "";
    /**
     * mRoleId is compared against "1", "2" and "3". domainType "1" selects the step 2 edit flow.
     */
    String mLoginedUserId, mDomainId, mRoleId = "", domainType = "1";

    @BindView(R.id.chkNotify)
    CheckBox chkNotify;
    @BindView(R.id.ivReopenClose)
    ImageView ivReopenClose;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.tvReopenTitle)
    TextView tvReopenTitle;
    @BindView(R.id.llDim)
    LinearLayout llDim;


    @Inject
    IAPIServiceInterface iapiServiceInterface;

    private View view;
    BottomSheetBehavior<View> reopenThreadBehavior;
    Dialog dia_Close_Thread, dialogThreadEscalateClose, dialogThreadClose, dialogDelete;
    String thread_close_status, sectionThreadUserId;
    String escalateStatus = "", thread_Id;
    /**
     * Only the value 1 allows the PPFR menu item, and only together with a non-empty viewPPFRLink.
     */
    int viewPPFR = 0;
    String viewPPFRLink = null;
    boolean isAttachmentClicked = false;
    int i = 0;

    /**
     * Workstream names shown in the menu. Being a set, duplicates appear once.
     */
    private Set<String> mWorkStreamDataModelSet = new HashSet<String>();
    ArrayList<WorkstreamDatum> selectedWorkstreamList = new ArrayList<>();


    /**
     * Builds the thread options menu from the user's role, their ownership of the thread, the
     * close status and the thread type. Later blocks override visibility set by earlier ones, so
     * their order matters. thread_close_status, mLoginedUserId and threadDetail must be set before
     * this runs.
     */
    private void showPopupMenu(View view, boolean showMenuIcons, int theme) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), theme);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);

        if (showMenuIcons) {
            try {
                // Forces icons onto the popup through its internal helper. If the field or the
                // "setForceShowIcon" method cannot be found, the exception is printed and the menu
                // shows without icons.
                for (Field field : popupMenu.getClass().getDeclaredFields()) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(popupMenu);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                        // Only the first field named "mPopup" is used.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        popupMenu.getMenuInflater().inflate(R.menu.menu_thread_details, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();


        // Escalate and detail items are offered only when appVersion is 2 or domainType is "2". A
        // closed thread, where the status is "1", never shows them.
        if (MahleApplication.appVersion == 2 || domainType.equalsIgnoreCase("2")) {
            if (thread_close_status.equalsIgnoreCase("1")) {
                hideEscAndDetail(menu);
            } else {
                // Role "1" sees them only on a thread it started. Roles "2" and "3" see them on
                // any open thread.
                if (mRoleId.equalsIgnoreCase("1")) {
                    if (!mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)) {
                        hideEscAndDetail(menu);
                    } else {
                        ShowEscOrDetail(menu);
                    }
                } else if (mRoleId.equalsIgnoreCase("2") || mRoleId.equalsIgnoreCase("3")) {
                    ShowEscOrDetail(menu);
                }
            }
        } else {
            hideEscAndDetail(menu);
        }

        // Roles "2" and "3" may edit or delete any thread. Every other role may do so only on a
        // thread it started.
        if (mRoleId.equalsIgnoreCase("2") || mRoleId.equalsIgnoreCase("3")) {
            menu.findItem(R.id.item_edit).setVisible(true);
            menu.findItem(R.id.item_delete).setVisible(true);
        } else {
            if (mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)) {
                menu.findItem(R.id.item_edit).setVisible(true);
                menu.findItem(R.id.item_delete).setVisible(true);
            } else {
                menu.findItem(R.id.item_edit).setVisible(false);
                menu.findItem(R.id.item_delete).setVisible(false);
            }
        }
        // A "share" thread hides escalate and detail again, overriding the role checks above.
        // Reopen is offered only on a closed thread that is not a share thread.
        if (!threadDetail.getNewthreadtypeselect().equalsIgnoreCase("share")) {
            if (thread_close_status.equalsIgnoreCase("1")) {
                menu.findItem(R.id.item_reopen).setVisible(true);
            }
        } else
            hideEscAndDetail(menu);

        // Close is offered only to the thread's starter, and only while the thread is open and is
        // not a share thread.
        if (mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)) {
            if (thread_close_status.equalsIgnoreCase("1")) {
                menu.findItem(R.id.item_close).setVisible(false);
            } else {
                if (!threadDetail.getNewthreadtypeselect().equalsIgnoreCase("share"))
                    menu.findItem(R.id.item_close).setVisible(true);
                else
                    menu.findItem(R.id.item_close).setVisible(false);
            }

        } else {
            menu.findItem(R.id.item_close).setVisible(false);
        }

        // The workstream section is added only when at least one name is known. The set keeps each
        // name once.
        if (!mWorkStreamDataModelSet.isEmpty()) {
            SpannableStringBuilder workStreamText = new SpannableStringBuilder("Selected Workstream");
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            // 19 is the length of "Selected Workstream", so the bold span covers the whole label.
            workStreamText.setSpan(bold, 0, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            menu.add(workStreamText+"").setIcon(R.drawable.ic_workstreams_white);

            List<String> listString = new ArrayList<String>(mWorkStreamDataModelSet);
            // Names are listed alphabetically and indented by three tabs under the header.
            Collections.sort(listString);
            for (String workStreamName : listString) {
                menu.add("\t\t\t" + workStreamName);
            }
        }

        // The PPFR item needs both the flag set to 1 and a non-empty link.
        if (viewPPFR == 1 && !TextUtils.isEmpty(viewPPFRLink)) {
            menu.findItem(R.id.item_view_ppfr).setVisible(true);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every item returns true, so taps on the workstream rows are consumed with no
                // action.
                switch (item.getItemId()) {
                    // The refresh flag is set before a dialog opens so the thread list reloads on
                    // return. Escalate status "1" or "4" only shows a notice. Dealer threads,
                    // where getIsDealer() is 1, go to feedback. All others get the confirm dialog.
                    case R.id.item_close:
                        ThreadFragment.bThreadDetailClickRefresh = true;
                        isAttachmentClicked = false;
                        if (escalateStatus.equalsIgnoreCase("1") || escalateStatus.equalsIgnoreCase("4")) {
                            threadCloseEscalate();
                        } else {
                            if (threadDetail != null) {
                                if (threadDetail.getIsDealer() == 1)
                                    threadCloseFeedback();
                                else
                                    threadClose();
                            } else {
                                threadClose();
                            }
                        }
                        break;
                    case R.id.item_reopen:
                        reopenPopup();
                        break;
                    case R.id.item_edit:
                        ThreadFragment.bThreadDetailClickRefresh = true;
                        editThread(threadDetail);
                        return true;
                    case R.id.item_delete:
                        deleteThreadPopup();
                        return true;
                    case R.id.item_view_ppfr:
                        // Opens the PPFR link in the in-app web view. Content id "2" goes with the
                        // thread id, and the file fields are left empty.
                        Intent viewIntent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", viewPPFRLink);
                        bundle.putString("KEY_DOC_FILE_SIZE", "");
                        bundle.putString("KEY_DOC_CONTENT_ID", "2");
                        bundle.putString("KEY_DOC_ITEM_ID", threadId);
                        bundle.putString("KEY_DOC_ATTACHMENT_ID", "");
                        bundle.putString("KEY_DOC_FILE_CAPTION", "");
                        bundle.putString("KEY_DOC_FILE_NAME", "");
                        viewIntent.putExtras(bundle);
                        context.startActivity(viewIntent);
                        return true;
                }
                return true;
            }
        });
        popupMenu.show();
    }


    /**
     * Only items tagged "thread" can be edited. Domain type "1" opens step 2 with getCbHelpType().
     * Other domains open step 1 with getHelpType() and the selected workstreams, as a non-draft.
     * Any exception is printed and no screen opens.
     */
    private void editThread(com.misarel.mahleforum.model.response.thread.Thread t) {
        try {
            if (t.getTag().equalsIgnoreCase("thread")) {
                if (domainType.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context,
                            New_Thread_Step2_Activity.class);
                    intent.putExtra("category", t.getNewthreadtypeselect());
                    intent.putExtra("thread_id", t.getThreadId());
                    intent.putExtra("help_type", t.getCbHelpType());
                    intent.putExtra("thread_type", t.getThreadType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context,
                            New_Thread_Step1_Activity.class);
                    intent.putExtra("category", t.getNewthreadtypeselect());
                    intent.putExtra("thread_id", t.getThreadId());
                    intent.putExtra("help_type", t.getHelpType());
                    intent.putExtra("thread_type", t.getThreadType());
                    intent.putExtra("WorkstreamId", "");
                    intent.putParcelableArrayListExtra("selectedWorkstreamList", selectedWorkstreamList);
                    intent.putExtra("KEY_NEW_THREAD_DRAFT", false);
                    intent.putExtra("KEY_TECH_SUBMIT_FIX", 0);
                    startActivity(intent);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before deleting. Back cancels the dialog, but a touch outside it does
     * not.
     */
    public void deleteThreadPopup() {
        try {
            dialogDelete = new Dialog(context, R.style.Dialog);
            dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDelete.setContentView(R.layout.item_delete_thread_popup);
            dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogDelete.setCancelable(true);
            dialogDelete.setCanceledOnTouchOutside(false);

            // init the item view's
            LinearLayout llDelete = (LinearLayout) dialogDelete.findViewById(R.id.delete_thread_popup_ll_yes);
            LinearLayout llCancel = (LinearLayout) dialogDelete.findViewById(R.id.delete_thread_popup_ll_No);
            MyTextView_Roboto_Medium tvTitle = (MyTextView_Roboto_Medium) dialogDelete.findViewById(R.id.delete_thread_popup_tv_title);

            tvTitle.setText("Delete thread?");

            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDelete.dismiss();
                }
            });

            llDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The dialog is dismissed before the request so it
                                                // is not left open while the call runs.
                                                dialogDelete.dismiss();
                                                ThreadFragment.bThreadDetailClickRefresh = true;
                                                deleteThread();
                                            }
                                        }
            );
            // set the prefferred widht and height of dialog
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            //first here set the new LayoutParams..
            lp.copyFrom(dialogDelete.getWindow().getAttributes());
            //Then the widht and height that you want for thread
            int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            // The size is 90% of screen width and 30% of screen height. For example, a 1080x2340
            // screen gives a 972x702 dialog.
            int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.30);
            lp.width = screenWidth;
            lp.height = screenHeight;
            //then set the prefered layout params to your dialog...
            dialogDelete.getWindow().setAttributes(lp);
            dialogDelete.show();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Shows the dim layer and expands the reopen sheet. The listeners are set again on each open,
     * replacing the earlier ones, so a single tap sends only one request.
     */
    private void reopenPopup() {
        llDim.setVisibility(View.VISIBLE);
        reopenThreadBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        tvReopenTitle.setText("Thread ID #" + threadId + " is re-opened");
        ivReopenClose.setOnClickListener(v -> reopenThreadBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
        btnOk.setOnClickListener(v -> {
            ThreadFragment.bThreadDetailClickRefresh = true;
            // A checked box sends 1 to notify and an unchecked box sends 0.
            reopenThread(chkNotify.isChecked() ? 1 : 0);
            reopenThreadBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
    }

    /**
     * Any HTTP response, including an error status, triggers a reload through
     * onEvent(detailPageCall). A network failure is only printed.
     */
    private void reopenThread(int isNotify) {
        iapiServiceInterface.reopenThread("dG9wZml4MTIz", threadId, mLoginedUserId, mDomainId, isNotify, countryId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        onEvent(detailPageCall);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * The progress indicator is closed on every outcome. Only a successful response sets the
     * refresh flags, shows the toast and leaves this screen.
     */
    private void deleteThread() {
        MahleApplication.showProgress(context);
        iapiServiceInterface.deleteThread("dG9wZml4MTIz", mDomainId, mLoginedUserId, threadId, postId, countryId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {
                            // These flags make the notification and thread screens reload, and
                            // they drop the current thread type filter.
                            NotificationFragment.toRefresh = true;
                            NotificationFragment.onPushNotificationReceived(1);

                            Toast.makeText(context, "Thread ID # "+threadId+" Deleted", Toast.LENGTH_SHORT).show();
                            ThreadFragment.threadTypeNew = "";
                            ThreadFragmentKot.bThreadDeleted = true;
                            getActivity().onBackPressed();
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        MahleApplication.closeProgress();
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // No registration happens while the image is zoomed. The isRegistered check matters
        // because EventBus throws if the same subscriber registers twice.
        if (!isThreadDetailImageZoom) {// not registered while in image zoom mode
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }

    }

    /**
     * This is only a notice for escalated threads. Its button just dismisses it and sends no close
     * request.
     */
    public void threadCloseEscalate() {
        try {
            dialogThreadEscalateClose = new Dialog(context, R.style.Dialog);
            dialogThreadEscalateClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogThreadEscalateClose.setContentView(R.layout.item_close_thread_escalate_popup);
            dialogThreadEscalateClose.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogThreadEscalateClose.setCancelable(true);
            dialogThreadEscalateClose.setCanceledOnTouchOutside(false);
            // init the item view's
            LinearLayout yes = (LinearLayout) dialogThreadEscalateClose.findViewById(R.id.linearLayoutCloseThreadEscalateOk);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogThreadEscalateClose.dismiss();
                }
            });
            // set the prefferred widht and height of dialog
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            //first here set the new LayoutParams..
            lp.copyFrom(dialogThreadEscalateClose.getWindow().getAttributes());
            //Then the widht and height that you want for thread
            int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.30);
            lp.width = screenWidth;
            lp.height = screenHeight;
            //then set the prefered layout params to your dialog...
            dialogThreadEscalateClose.getWindow().setAttributes(lp);
            dialogThreadEscalateClose.show();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Confirms the close and sends it through the presenter. The request uses thread_Id, not
     * threadId.
     */
    public void threadClose() {
        try {
            dialogThreadClose = new Dialog(context, R.style.Dialog);
            dialogThreadClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogThreadClose.setContentView(R.layout.item_close_thread_popup);
            dialogThreadClose.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogThreadClose.setCancelable(true);
            dialogThreadClose.setCanceledOnTouchOutside(false);
            // init the item view's
            LinearLayout yes = (LinearLayout) dialogThreadClose.findViewById(R.id.linearLayoutCloseThreadYes);
            LinearLayout no = (LinearLayout) dialogThreadClose.findViewById(R.id.linearLayoutCloseThreadNo);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogThreadClose.dismiss();
                }
            });
            // A new presenter is created for each dialog, so its callback refers to this dialog's
            // state.
            CloseThreadPresenter closeThreadPresenter = new CloseThreadPresenter(iapiServiceInterface, new CloseThreadListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    // Only a successful response shows the full-screen message. It cannot be
                    // cancelled, so it stays until the delayed dismiss.
                    if (response.isSuccessful()) {
                        try {
                            dia_Close_Thread = new Dialog(context, R.style.Dialog);
                            dia_Close_Thread.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dia_Close_Thread.setContentView(R.layout.item_close_thread_message);
                            dia_Close_Thread.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dia_Close_Thread.setCancelable(false);
                            TextView thread_status_close = (TextView) dia_Close_Thread.findViewById(R.id.textViewCloseThread_Status);
                            thread_status_close.setText("Thread ID #" + thread_Id + " is Successfully Closed");

                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            //first here set the new LayoutParams..
                            lp.copyFrom(dia_Close_Thread.getWindow().getAttributes());
                            //Then make the message fill the screen
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                            //then set the prefered layout params to your dialog...
                            dia_Close_Thread.getWindow().setAttributes(lp);
                            dia_Close_Thread.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The progress indicator stays up while the message shows. After 3000 ms
                        // both are closed and the thread is reloaded.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dia_Close_Thread.dismiss();
                                MahleApplication.closeProgress();
                                onEvent(detailPageCall);
                            }
                        }, 3000);
                    }
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogThreadClose.dismiss();
                    // Without a network connection no request is sent and only a toast is shown.
                    // The confirm dialog is already dismissed by then.
                    if (MahleApplication.isNetworkConnected(context)) {
                        MahleApplication.showProgress(context);
                        closeThreadPresenter.closeThread(mLoginedUserId, thread_Id, mDomainId, "", countryId);
                    } else {
                        Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // set the prefferred widht and height of dialog
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            //first here set the new LayoutParams..
            lp.copyFrom(dialogThreadClose.getWindow().getAttributes());

            //Then the widht and height that you want for thread
            int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.30);
            lp.width = screenWidth;
            lp.height = screenHeight;

            //then set the prefered layout params to your dialog...
            dialogThreadClose.getWindow().setAttributes(lp);
            dialogThreadClose.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
