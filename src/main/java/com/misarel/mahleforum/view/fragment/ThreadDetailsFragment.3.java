package com.misarel.mahleforum.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.request.Link;
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.createThread.Data;
import com.misarel.mahleforum.model.response.thread.SupportFeedbackList;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.CloseThreadPresenter;
import com.misarel.mahleforum.presenter.listener.CloseThreadListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one thread and lets the user reply, attach files and links, tag users, and close the
 * thread with a feedback choice.
 */
public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks,OnKeyboardVisibilityListener {

    boolean isPostIconClicked=false;


    private View view;

    Context context;
    String mLoginedUserId;
    String sectionThreadUserId;
    String thread_Id;
    String mDomainId;
    String countryId="";
    String mFileProperties="";
    String mVersionCode="";
    String mDeviceVersion="";
    List<String> uploadErrorList=new ArrayList<>();
    Thread_Detail_Page_Call detailPageCall;


    int i=0;

    Data data;
    @BindView(R.id.thread_detail_reply_message)
    EditViewAvenirRoman editTextDescription;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    public void threadCloseFeedback() {
        try {
            dialogThreadCloseFeedback = new Dialog(context, R.style.Dialog);
            dialogThreadCloseFeedback.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogThreadCloseFeedback.setContentView(R.layout.dialog_thread_close_feedback);
            dialogThreadCloseFeedback.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogThreadCloseFeedback.setCancelable(true);
            dialogThreadCloseFeedback.setCanceledOnTouchOutside(true);

            ImageView ivClose = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_ivClose);
            RelativeLayout rlResolved = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_rl_resolved);
            RelativeLayout rlLateSupport = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_rl_late_support);
            RelativeLayout rlNotResolved = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_rl_not_resolved);
            RelativeLayout rlNotSure = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_rl_not_sure);
            MyTextView_Roboto_Regular tvResolved = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_tv_resolved);
            MyTextView_Roboto_Regular tvLateSupport = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_tv_late_support);
            MyTextView_Roboto_Regular tvNotResolved = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_tv_not_resolved);
            MyTextView_Roboto_Regular tvNotSure = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_tv_not_sure);

            // Server feedback ids 1 to 4 map to the four fixed rows. Any other id is ignored, and
            // a row with no matching entry keeps the text and colour from the layout.
            if (null != threadDetail && threadDetail.getSupportFeedbackList().size() > 0) {
                List<SupportFeedbackList> feedbackLists = threadDetail.getSupportFeedbackList();
                for (int i = 0; i < feedbackLists.size(); i++) {
                    SupportFeedbackList supportFeedbackList = feedbackLists.get(i);
                    if (supportFeedbackList.getId() == 1) {
                        tvResolved.setText(supportFeedbackList.getName());
                        setCloseFeedbackBg(rlResolved, supportFeedbackList.getBgColor());

                    }
                    if (supportFeedbackList.getId() == 2) {
                        tvLateSupport.setText(supportFeedbackList.getName());
                        setCloseFeedbackBg(rlLateSupport, supportFeedbackList.getBgColor());
                    }
                    if (supportFeedbackList.getId() == 3) {
                        tvNotResolved.setText(supportFeedbackList.getName());
                        setCloseFeedbackBg(rlNotResolved, supportFeedbackList.getBgColor());
                    }
                    if (supportFeedbackList.getId() == 4) {
                        tvNotSure.setText(supportFeedbackList.getName());
                        setCloseFeedbackBg(rlNotSure, supportFeedbackList.getBgColor());
                    }
                }
            }

            // One presenter serves all four rows. Each row sends its own id as a string, "1" to
            // "4", matching the ids used above.
            CloseThreadPresenter closeThreadPresenter=new CloseThreadPresenter(iapiServiceInterface, new CloseThreadListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    // The thanks dialog appears only for a successful response. After 2000 ms it
                    // is dismissed, progress is closed and the thread is reloaded through onEvent.
                    if (response.isSuccessful()) {
                        try {
                            dia_Feedback_Message = new Dialog(context, R.style.Dialog);
                            dia_Feedback_Message.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dia_Feedback_Message.setContentView(R.layout.dialog_login_success);
                            dia_Feedback_Message.setCancelable(true);
                            dia_Feedback_Message.setCanceledOnTouchOutside(false);
                            final MyTextView_Roboto_Regular textTitle = dia_Feedback_Message.findViewById(R.id.dialog_login_tv_found);
                            final MyTextView_Roboto_Regular textUrl = dia_Feedback_Message.findViewById(R.id.dialog_login_tv_url);
                            final MyTextView_Roboto_Regular textDomain = dia_Feedback_Message.findViewById(R.id.dialog_login_tv_domain);
                            final MyTextView_Roboto_Regular textOk = dia_Feedback_Message.findViewById(R.id.dialog_login_tv_ok);
                            textDomain.setVisibility(View.GONE);
                            textOk.setVisibility(View.GONE);
                            textTitle.setVisibility(View.VISIBLE);
                            textUrl.setVisibility(View.GONE);
                            textTitle.setText("Thanks for your feedback");
                            textTitle.setTypeface(null, Typeface.BOLD);

                            final Handler handler = new Handler();
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    dia_Feedback_Message.dismiss();
                                    MahleApplication.closeProgress();
                                    onEvent(detailPageCall);
                                }
                            };

                            handler.postDelayed(runnable, 2000);

                            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dia_Feedback_Message.getWindow().getAttributes());
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                            dia_Feedback_Message.getWindow().setAttributes(layoutParams);
                            dia_Feedback_Message.show();

                        } catch (Exception ex) {
                            Log.e("Mahle", "dialogPostSuccess Exception2 " + ex);
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void failure(Throwable e) {
                    e.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });

            ivClose.setOnClickListener(view -> {
                dialogThreadCloseFeedback.dismiss();
            });

            // The request starts at once. The dialog itself closes only when the animation in
            // animateView finishes, about 400 ms later.
            rlResolved.setOnClickListener(view -> {
                if (MahleApplication.isNetworkConnected(context)) {
                    animateView(dialogThreadCloseFeedback, rlResolved);
                    MahleApplication.showProgress(context);
                    closeThreadPresenter.closeThread(mLoginedUserId, thread_Id,mDomainId,"1",countryId);
                } else {
                    dialogThreadCloseFeedback.dismiss();
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            });

            rlLateSupport.setOnClickListener(view -> {
                if (MahleApplication.isNetworkConnected(context)) {
                    animateView(dialogThreadCloseFeedback, rlLateSupport);
                    MahleApplication.showProgress(context);
                    closeThreadPresenter.closeThread(mLoginedUserId, thread_Id,mDomainId,"2",countryId);
                } else {
                    dialogThreadCloseFeedback.dismiss();
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            });

            rlNotResolved.setOnClickListener(view -> {
                if (MahleApplication.isNetworkConnected(context)) {
                    animateView(dialogThreadCloseFeedback, rlNotResolved);
                    MahleApplication.showProgress(context);
                    closeThreadPresenter.closeThread(mLoginedUserId, thread_Id,mDomainId,"3",countryId);
                } else {
                    dialogThreadCloseFeedback.dismiss();
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            });

            rlNotSure.setOnClickListener(view -> {
                if (MahleApplication.isNetworkConnected(context)) {
                    animateView(dialogThreadCloseFeedback, rlNotSure);
                    MahleApplication.showProgress(context);
                    closeThreadPresenter.closeThread(mLoginedUserId, thread_Id,mDomainId,"4",countryId);
                } else {
                    dialogThreadCloseFeedback.dismiss();
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            });

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogThreadCloseFeedback.getWindow().getAttributes());
            // The dialog is sized to 90% of the screen in both directions. For example, 1080x2340
            // pixels gives 972x2106.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.9);
            layoutParams.width = width;
            layoutParams.height = height;
            dialogThreadCloseFeedback.getWindow().setAttributes(layoutParams);
            dialogThreadCloseFeedback.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The row zooms out, zooms back in after 200 ms, and the dialog is dismissed 200 ms after
     * that. If the animation cannot start, the dialog is dismissed at once so it never stays open.
     */
    private void animateView(Dialog dialogThreadCloseFeedback, RelativeLayout rlResolved) {
        try {
            rlResolved.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                    rlResolved.startAnimation(animation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogThreadCloseFeedback.dismiss();
                        }
                    }, 200);
                }
            }, 200);
        } catch (Exception ex) {
            ex.printStackTrace();
            dialogThreadCloseFeedback.dismiss();
        }
    }

    /**
     * An empty or null colour leaves the layout background as it is. A string that
     * Color.parseColor rejects throws and is only logged, so that row keeps its default look.
     * SRC_ATOP tints only where the background is drawn, so its shape is kept.
     */
    private void setCloseFeedbackBg(RelativeLayout relativeLayout, String bgColor) {
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                relativeLayout.getBackground().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Reply Logic Code
    private void replyPostMethod() {


        // Upload errors from an earlier post are cleared before a new attempt.
        uploadErrorList=new ArrayList<>();
        isPostIconClicked=true;
        // Thread ownership is decided by a case-insensitive comparison of the logged-in user id
        // with the thread's user id. The owner gets the three-choice popup and everyone else gets
        // the two-choice one.
        if(mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)){
            // An empty reply never opens a popup, so each popup can assume some text is present.
            if(editTextDescription.getText().toString().isEmpty()){
                Toast.makeText(context,"Please enter a Reply to Post",Toast.LENGTH_SHORT).show();
            }else {

                threadOwnerPopup();
            }
        }
        else {
            if(editTextDescription.getText().toString().isEmpty()){
                Toast.makeText(context,"Please enter a Reply to Post",Toast.LENGTH_SHORT).show();
            }else {
                threadConsumerPopup();
            }
        }

    }

    Dialog dialogOwner=null;
    public void threadOwnerPopup() {
        try {
            dialogOwner = new Dialog(context, R.style.Dialog);
            dialogOwner.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogOwner.setContentView(R.layout.item_reply_owner_fix_popup);
            dialogOwner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogOwner.setCancelable(true);
            // A touch outside does not close the popup, but the back key does because it stays
            // cancelable.
            dialogOwner.setCanceledOnTouchOutside(false);

            LinearLayout linearLayoutReply = dialogOwner.findViewById(R.id.linearLayoutReply);
            LinearLayout linearLayoutConfirmedFix = dialogOwner.findViewById(R.id.linearLayoutConfirmedFix);
            LinearLayout linearLayoutPossibleFix = dialogOwner.findViewById(R.id.linearLayoutPossibleFix);
            ImageView imageViewClosePopup = dialogOwner.findViewById(R.id.imageViewReplyClose);

            imageViewClosePopup.setOnClickListener(view -> {
                dialogOwner.dismiss();
            });

            // For the owner, the category tells the fixes apart: a plain comment is "0", a
            // confirmed fix is "1" and a possible fix is "2".
            linearLayoutReply.setOnClickListener(view -> {
                dialogOwner.dismiss();
                replayPostCall("Comment","0");
            });
            linearLayoutConfirmedFix.setOnClickListener(view -> {
                dialogOwner.dismiss();
                replayPostCall("Fix","1");
            });

            linearLayoutPossibleFix.setOnClickListener(view -> {
                dialogOwner.dismiss();
                replayPostCall("Fix","2");
            });

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogOwner.getWindow().getAttributes());
            // 70% of the width and 35% of the height. On a 1080x2340 screen this gives 756x819.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.35);
            layoutParams.width = width;
            layoutParams.height = height;
            dialogOwner.getWindow().setAttributes(layoutParams);
            dialogOwner.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    Dialog dialogConsumer=null;
    public void threadConsumerPopup() {
        try {
            dialogConsumer = new Dialog(context, R.style.Dialog);
            dialogConsumer.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogConsumer.setContentView(R.layout.item_reply_user_fix_popup);
            dialogConsumer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogConsumer.setCancelable(true);
            dialogConsumer.setCanceledOnTouchOutside(false);

            LinearLayout linearLayoutComment = dialogConsumer.findViewById(R.id.linearLayoutComment);
            LinearLayout linearLayoutFix = dialogConsumer.findViewById(R.id.linearLayoutFix);
            ImageView imageViewClosePopup = dialogConsumer.findViewById(R.id.imageViewReplyClose);

            imageViewClosePopup.setOnClickListener(view -> {
                dialogConsumer.dismiss();
            });

            // Other users send category "0" for both a comment and a fix, so for them only the
            // reply type differs.
            linearLayoutComment.setOnClickListener(view -> {
                dialogConsumer.dismiss();
                replayPostCall("Comment","0");
            });

            linearLayoutFix.setOnClickListener(view -> {
                dialogConsumer.dismiss();
                replayPostCall("Fix","0");
            });


            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogConsumer.getWindow().getAttributes());
            // 90% of the width and 35% of the height, wider than the owner popup.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.35);
            layoutParams.width = width;
            layoutParams.height = height;
            dialogConsumer.getWindow().setAttributes(layoutParams);
            dialogConsumer.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each line becomes its own paragraph, so "a\nb" gives "<p>a</p><p>b</p>". split drops
     * trailing empty strings, so "a\n\n" gives only "<p>a</p>". A leading blank line still yields
     * an empty "<p></p>".
     */
    public String splitParagraph(String description) {
        String[] strarr = description.split("\n");
        String result = "";
        String pStr = "";
        for (String s : strarr) {
            if (s.trim().startsWith("<p>")) {
                pStr = pStr + s.trim();
            } else {
                pStr = "<p>" + s.trim() + "</p>";
            }
            result = result + pStr;
        }
        return result;
    }

    Dialog dia_Feedback_Message;




    List <Link> links;

    List <Addfiles> threadImages;
    List <Addfiles> threadMedia;
    List <Addfiles> threadMediaAll;
    Addfiles addfiles;


    Dialog dialogThreadCloseFeedback=null;
    com.misarel.mahleforum.model.response.thread.Thread threadDetail;

    ArrayList<UsersList>selectedTagUsersList=new ArrayList<>();

    public void replayPostCall(String replyType,String category){

        // Offline, nothing is built or sent, and only a toast is shown.
        if (MahleApplication.isNetworkConnected(context)){


            // Entries with flag 6 are links, not files. They are appended to links, which must
            // already be non-null, and are sent inside the link JSON.
            for (Addfiles addfiles:threadImages){
                if(addfiles.getFlag()==6){
                    links. add(new Link(addfiles.getFilePathUrl(),addfiles.getCaptionName(),""));
                }
            }


            org.json.JSONArray linkJSON = new org.json.JSONArray();
            for (int i=0;i<links.size();i++){
                linkJSON.put(links.get(i).getJSONObject());
            }


            threadMedia=new ArrayList<>();
            threadMediaAll=new ArrayList<>();

            // The server receives noMedia as the text "true" or "false". It is "true" when every
            // entry is a link or the list is empty.
            String noMedia="false";
            // threadMedia holds only real files, while threadMediaAll keeps every entry, links
            // included, and decides whether an upload follows.
            for (Addfiles addfiles:threadImages){
                if(addfiles.getFlag()!=6){threadMedia.add(addfiles); }
                threadMediaAll.add(addfiles);
            }

            if(threadMedia.size()==0){noMedia="true";}

            org.json.JSONArray tagUserEmail = new org.json.JSONArray();
            try {
            // Each tagged user is sent by email address. An empty selection gives an empty JSON
            // array.
            for(int i=0;i<selectedTagUsersList.size();i++){
                    tagUserEmail.put(selectedTagUsersList.get(i).getEmailAddress());
            }

            }catch (Exception e){Log.e("Mahle","replayPostCall Exception "+e);

            }



            if(!editTextDescription.getText().toString().isEmpty() && !editTextDescription.getText().toString().equalsIgnoreCase("")){

                if(!editTextDescription.getText().toString().isEmpty()){
                    // Lines are wrapped as paragraphs first and then Java-escaped, so quotes,
                    // backslashes and non-ASCII characters reach the server as escape sequences.
                    String replyPost = StringEscapeUtils.escapeJava(splitParagraph(editTextDescription.getText().toString()));
                    MahleApplication.showProgress(context);

                    // The first argument is a fixed string and "No" and "0" are fixed values. The
                    // remaining arguments are passed by position, so their order must match the
                    // postReplyPost parameters.
                    iapiServiceInterface.postReplyPost("dG9wZml4MTIz",mLoginedUserId,thread_Id,replyPost,replyType,"No",category,noMedia,linkJSON,mDomainId,"0",tagUserEmail,mFileProperties,mVersionCode,mDeviceVersion,countryId).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // The body is read before the success check, and any parse or read
                                // failure ends in the catch below.
                                JSONObject json = new JSONObject(response.body().string());
                                if (response.isSuccessful()) {
                                    MahleApplication.closeProgress();
                                    editTextDescription.setCursorVisible(false);
                                        JSONObject jsonData = json.getJSONObject("data");
                                    data = new Data();
                                    data.setPostId(jsonData.getString("post_id"));
                                        // Attachments are uploaded against the numeric post id, so
                                        // post_id must parse as an int. If it does not, the
                                        // exception is caught here and neither the upload nor the
                                        // refresh runs. Link entries also count in threadMediaAll,
                                        // so a reply with only links still takes the upload path.
                                        if(threadMediaAll.size()!=0) { uploadErrorList=new ArrayList<>(); FileUpload(Integer.parseInt(data.getPostId())); }else{
                                            // Progress was closed just above, so it is reopened to
                                            // cover the delayed refresh.
                                            MahleApplication.showProgress(context);
                                            callLatestReply(data.getPostId(),1);
                                        }
                                    }
                                } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            t.printStackTrace();
                            MahleApplication.closeProgress();
                        }
                    });
                }
        }
            else{
                Toast.makeText(context,"Please enter a Reply to Post",Toast.LENGTH_SHORT).show();
            }

        }else{Toast.makeText(context,"Please check your internet connection!", Toast.LENGTH_SHORT).show();}

    }

    /**
     * The second parameter is a delay in milliseconds. Posting it, even with 1 ms, runs the clear
     * and fetch after the current network callback has returned.
     */
    private void callLatestReply(String postId, int i) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearDataAfterPost();
                getLatestReply(postId+"");
            }
        },i);

    }




}
