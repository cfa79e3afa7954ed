package com.misarel.mahleforum.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.response.CategoriesImage;
import com.misarel.mahleforum.model.response.ThreadDetail.GetAllUsersAccountResponse;
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchThreadResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.ThreadDetailUserListListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {


    private View view;
    /**
     * Static, so the value is shared by all instances and survives this fragment's view being
     * destroyed.
     */
    static boolean bFinish = false;
    public static QuickSearchThreadResponse quickSearchThreadResponse;
    static int similarThreadCount;
    Context context;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    String mDomainId;
    String mLoginedUserId;
    String sectionThreadUserId;
    com.misarel.mahleforum.model.response.thread.Thread threadDetail;
    ThreadDetailValuePresenter threadDetailUserListPresenter;
    ThreadDetailValuePresenter threadDetailValuePresenterVehicle;
    String threadId;
    String thread_close_status;
    Unbinder unbinder;
    String status = "";
    String countryId = "";
    String mRoleId = "";
    String domainType = "1";
    String escalateTextColor = "#FFFFFF";
    String escalateBackgroundColor = "#636363";
    boolean isAttachmentClicked = false;
    int i = 0;
    String mVersionCode = "";
    String mDeviceVersion = "";
    boolean isPostIconClicked = false;
@BindView(R.ViewIds.linearLayoutBackButtonthread_Det)
LinearLayout linearLayoutBackButton;


    @BindView(R.ViewIds.thread_detail_rl_reply)
    RelativeLayout rlReplyLayout;

    @BindView(R.ViewIds.drawerImage)
    ImageView drawerImage;

@BindView(R.ViewIds.imageView_Thread_Detail_Close)
ImageView imageView_Close;

@BindView(R.ViewIds.imgSettings)
ImageView imgSettings;

@BindView(R.ViewIds.thread_details_tv_similar_threads_count)
MyTextView_Roboto_Regular tvSimilarThreadCount;

@BindView(R.ViewIds.thread_details_ProgressBar_similar_thread)
ProgressBar progressBarSimilarCount;

@BindView(R.ViewIds.layoutThreadDetail_Overlap)
LinearLayout linearLayoutOverLap;
    Thread_Detail_Page_Call detailPageCall;

    BottomSheetBehavior<View> reopenThreadBehavior;
    @BindView(R.ViewIds.llBottomSheetReopenThread)
    View llBottomSheetReopenThread;


    private void updateSimilarThreadCount(int similarCount){
        String countText = "" + similarCount;
        // Static, so the last count is shared by every instance of this fragment.
        ThreadDetailsFragment.similarThreadCount = similarCount;
        tvSimilarThreadCount.setText(countText);
        // A count of zero or less is treated as still loading: the spinner shows instead of the
        // number.
        if(similarCount>0){
            tvSimilarThreadCount.setVisibility(View.VISIBLE);
            progressBarSimilarCount.setVisibility(View.GONE);
        }else{
            tvSimilarThreadCount.setVisibility(View.GONE);
            progressBarSimilarCount.setVisibility(View.VISIBLE);
        }

        if(Build.VERSION.SDK_INT==21){ // tint the progress bar on API 21
            progressBarSimilarCount.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context,R.color.yellow),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    private void setEscalationView(TextView tvEscalation, String escalation) {
        // Hidden when there is no escalation text or when getSummitFix() is 1.
        if (TextUtils.isEmpty(escalation) || threadDetail.getSummitFix() == 1) {
            tvEscalation.setVisibility(View.GONE);
        } else {
            try {
                tvEscalation.setVisibility(View.VISIBLE);
                tvEscalation.setText(escalation);
                // Color.parseColor throws on a malformed color string. The catch leaves the label
                // visible with its text but without the colors.
                tvEscalation.getBackground().setColorFilter(Color.parseColor(escalateBackgroundColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvEscalation.setTextColor(Color.parseColor(escalateTextColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    String mVehicleImagePath = "";

    private void callVehicleImageApi() {
        // Domain "4" fetches the image through a different endpoint. All other domains go through
        // the presenter below.
        if (mDomainId.equalsIgnoreCase("4")) {
            String key = "YOUR_API_KEY";
            iapiServiceInterface.postCategoriesSingleImage(key, threadDetail.getModelMake(), threadDetail.getModelName(), threadDetail.getModelYear(), "", threadDetail.getThreadType(), mDomainId, countryId)
                    .enqueue(new Callback<CategoriesImage>() {
                        @Override
                        public void onResponse(Call<CategoriesImage> call, Response<CategoriesImage> response) {
                            if (response.isSuccessful()) {
                                String res = response.body().getRes();
                                mVehicleImagePath = res;
                            }
                        }

                        @Override
                        public void onFailure(Call<CategoriesImage> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });
        } else {
            threadDetailValuePresenterVehicle = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("Success")) {
                                // With appVersion 2 the image path is read from top-level "res".
                                // Otherwise it is read from data.carimage.
                                if (MahleApplication.appVersion == 2) {
                                    String carImage = jsonObject.getString("res");
                                    mVehicleImagePath = carImage;
                                } else {
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    String carImage = dataObj.getString("carimage");
                                    mVehicleImagePath = carImage;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Mahle", "callVehicleImageApi Exception " + e);
                    }
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                }
            });

            String threadType = threadDetail.getThreadType();
            // For domain "52" the product type id is sent in place of the thread type.
            if (mDomainId.equalsIgnoreCase("52")) {
                threadType = threadDetail.getProdTypesId();
            }
            // The request is skipped once an image path has been stored, so a path is fetched at
            // most once per fragment instance.
            if (DeviceUtil.isEmptyString(mVehicleImagePath)) {
                threadDetailValuePresenterVehicle.getVehicleImage(threadDetail.getModelMake(), threadDetail.getModelName(), threadDetail.getModelYear(),
                        threadType, mDomainId, MahleApplication.appVersion, mLoginedUserId, threadDetail.getProdTypesId(), countryId);
            }
        }
    }

    private void updateMenu() {
        // Menu rules apply only with appVersion 2 or domainType "2".
        if(MahleApplication.appVersion==2||domainType.equalsIgnoreCase("2")){
            boolean isUserThread = mLoginedUserId.equalsIgnoreCase(sectionThreadUserId);
            boolean isThreadClosed = thread_close_status.equalsIgnoreCase("1");// 1 for closed, else open
            // Settings are hidden when a role "1" user views someone else's thread, or when
            // getSummitFix() is 1.
            if ((mRoleId.equalsIgnoreCase("1") && !isUserThread) || threadDetail.getSummitFix()==1) {
                imgSettings.setVisibility(View.GONE);
            } else {
                imgSettings.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.ViewIds.thread_detail_reply_rl_tag)
    RelativeLayout rlReplyTag;
    @BindView(R.ViewIds.thread_detail_reply_tv_tag_count)
    TextView tvReplyTagCount;

    private void updateReply() {
        // Shared threads and closed threads ("1") both get no reply bar. The null check is needed
        // because getNewthreadtypeselect() may be absent.
        if(threadDetail.getNewthreadtypeselect() != null&& threadDetail.getNewthreadtypeselect().equalsIgnoreCase("share")){
            rlReplyLayout.setVisibility(View.GONE);
        }else if (thread_close_status.equalsIgnoreCase("1")) {
            rlReplyLayout.setVisibility(View.GONE);
        } else {
            rlReplyLayout.setVisibility(View.VISIBLE);
            hideReplyTag();
        }
    }

    ArrayList<UsersList> tagUsersList = new ArrayList<>();

    private void hideReplyTag() {
        // The tag button shows only when domainType is "2".
        if (domainType.equalsIgnoreCase("2")) {
            rlReplyTag.setVisibility(View.VISIBLE);
        } else {
            rlReplyTag.setVisibility(View.GONE);
        }
    }

    private void callGetAllUsersAccount() {
        threadDetailUserListPresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailUserListListener() {
            @Override
            public void success(GetAllUsersAccountResponse response) {
                try {
                    MahleApplication.closeProgress();
                    String status = response.getStatus();
                    String message = response.getResult();
                    if (status.equalsIgnoreCase("Success")) {
                        // A successful response replaces the full user list and resets the filter
                        // to all users. Earlier selections in selectedTagUsersList are kept across
                        // calls.
                        tagUsersList = response.getData().getUsersList();
                        Log.d("Mahle", "callGetAllUsersAccount tagUsersList " + tagUsersList.size());
                        filteredTagUsersList.clear();
                        filteredTagUsersList.addAll(tagUsersList);
                        selectUsersTagDialog();
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MahleApplication.closeProgress();
                    Log.e("Mahle", "callGetAllUsersAccount Exception " + e);
                }
            }

            @Override
            public void failure(Throwable t) {
                MahleApplication.closeProgress();
                t.printStackTrace();
            }
        });
        // Progress is shown before the request, and every success, error and failure path closes
        // it.
        MahleApplication.showProgress(context);
        threadDetailUserListPresenter.getAllUsersAccount(threadId, mLoginedUserId, "1", mDomainId, countryId);
    }

    ArrayList<UsersList> filteredTagUsersList = new ArrayList<>();
    ArrayList<UsersList> selectedTagUsersList = new ArrayList<>();

    private void selectUsersTagDialog() {
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_select_workstream_create_thread);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Not cancelable, so only Apply or Cancel close the dialog and hide the keyboard.
            dialog.setCancelable(false);

            RelativeLayout rlWorkstream = dialog.findViewById(com.collabtic.mahleforum.R.ViewIds.rlWorkstream);
            LinearLayout llDummy = dialog.findViewById(R.ViewIds.llDummy);
            TextView tvTitle = dialog.findViewById(com.collabtic.mahleforum.R.ViewIds.tvTitle);
            tvTitle.setText("Tag User(s)");

            EditText edSearch = dialog.findViewById(com.collabtic.mahleforum.R.ViewIds.edSearch);
            LinearLayout llCheckBoxList = dialog.findViewById(R.ViewIds.llCheckBoxList);
            Button btnApply = dialog.findViewById(com.collabtic.mahleforum.R.ViewIds.btnApply);
            Button btnCancel = dialog.findViewById(com.collabtic.mahleforum.R.ViewIds.btnCancel);

            RelativeLayout rlAssignee = dialog.findViewById(R.ViewIds.dialog_select_workstream_rlAssignee);
            ImageView assignee_ivProfile = dialog.findViewById(R.ViewIds.dialog_select_workstream_ivProfile);
            ImageView assignee_ivProfileStatus = dialog.findViewById(R.ViewIds.dialog_select_workstream_ivProfileStatus);
            TextView assignee_tvName = dialog.findViewById(R.ViewIds.dialog_select_workstream_tvProfileName);
            if (!DeviceUtil.isEmptyString(threadDetail.getAssigneeUserId())) {
                rlAssignee.setVisibility(View.VISIBLE);
                assignee_tvName.setText(threadDetail.getAssigneeFirstLastName());
                Glide.with(context)
                        .load(threadDetail.getAssigneeProfileImage()).into(assignee_ivProfile);

                if (!DeviceUtil.isEmptyString(threadDetail.getAssigneeAvailability())) {
                    if (threadDetail.getAssigneeAvailability().equalsIgnoreCase("0")) {
                        assignee_ivProfileStatus.setImageResource(R.drawable.user_status_offline);
                    } else if (threadDetail.getAssigneeAvailability().equalsIgnoreCase("1")) {
                        assignee_ivProfileStatus.setImageResource(R.drawable.user_status_online);
                    } else if (threadDetail.getAssigneeAvailability().equalsIgnoreCase("2")) {
                        assignee_ivProfileStatus.setImageResource(R.drawable.user_status_inactive);
                    }
                }
            } else {
                rlAssignee.setVisibility(View.GONE);
            }

            // Gives focus to a placeholder view so the search field is not focused when the dialog
            // opens.
            llDummy.requestFocus();
            populateCheckBoxList(llCheckBoxList, btnApply);

            edSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateCheckBoxList(llCheckBoxList, s, btnApply);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            btnApply.setOnClickListener(v -> {
                dialog.dismiss();
                MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
                updateUsersTagCount();
            });

            // Checkbox changes are written straight into selectedTagUsersList, so Cancel keeps
            // them and only skips refreshing the count badge.
            btnCancel.setOnClickListener(v -> {
                dialog.dismiss();
                MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
            });

            android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // The dialog takes 90% of the screen width, e.g. 1080 px wide gives 972 px.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);

            dialog.show();
        } catch (Exception e) {
            Log.e("Mahle", "selectUsersTagDialog " + e);
        }
    }

    private void updateUsersTagCount() {
        // The badge is hidden and blanked when no user is selected.
        if (selectedTagUsersList.size() > 0) {
            tvReplyTagCount.setText("" + selectedTagUsersList.size());
            tvReplyTagCount.setVisibility(View.VISIBLE);
        } else {
            tvReplyTagCount.setText("");
            tvReplyTagCount.setVisibility(View.GONE);
        }
    }

    private void populateCheckBoxList(LinearLayout llCheckBoxList, Button btnApply) {
        // Listeners below read tempList by index. This copy keeps those indexes valid after a
        // later search clears and refills filteredTagUsersList. Checkbox ids are positions in the
        // filtered view (0 to n-1), not user ids.
        List<UsersList> tempList = new ArrayList<>(filteredTagUsersList);
        llCheckBoxList.removeAllViews();
        for (int i = 0; i < tempList.size(); i++) {
            CheckBox cb = new CheckBox(context);
            cb.setText(tempList.get(i).getFirstLastname());
            cb.setId(i);
            cb.setTextColor(Color.BLACK);
            cb.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_color)));

            cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            llCheckBoxList.addView(cb);

            // The checked state is restored before the listener is attached, so ticking a box that
            // was already selected does not add the user to selectedTagUsersList a second time.
            if (arrayListHasObject(selectedTagUsersList, tempList.get(i))) {
                cb.setChecked(true);
            }

            int finalI = i;

            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedTagUsersList.add(tempList.get(finalI));
                } else {
                    selectedTagUsersList.remove(tempList.get(finalI));
                }
            });
        }
    }

    /**
     * Matches by first-last name, ignoring case, not by identity. On a match the stored entry is
     * swapped for the passed instance, so the checkbox built for it removes that same object when
     * unchecked. It returns right after the swap, so changing the list inside the loop never skips
     * an item.
     */
    private boolean arrayListHasObject(ArrayList<UsersList> selectedWorkstreamType, UsersList usersList) {
        for (int i = 0; i < selectedWorkstreamType.size(); i++) {
            UsersList typeItem = selectedWorkstreamType.get(i);
            if (typeItem.getFirstLastname().equalsIgnoreCase(usersList.getFirstLastname())) {
                selectedWorkstreamType.remove(typeItem);
                selectedWorkstreamType.add(usersList);
                return true;
            }
        }
        return false;
    }

    private void updateCheckBoxList(LinearLayout llCheckBoxList, CharSequence s, Button btnApply) {
        filteredTagUsersList.clear();
        for (UsersList item : tagUsersList) {
            // Case-insensitive substring match on the full list. An empty query matches every
            // user, which restores the unfiltered list.
            if (item.getFirstLastname().toLowerCase().contains(s.toString().toLowerCase())) {
                filteredTagUsersList.add(item);
            }
        }
        populateCheckBoxList(llCheckBoxList, btnApply);
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if(!isAttachmentClicked) {
            // When either flag is set, a zero-duration animation replaces the transition. Only the
            // FragmentUtil flag is reset, so it acts once, while the instance flag stays in force.
            // Nothing is changed while an attachment click is in progress.
            if (sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
                FragmentUtil.sDisableFragmentAnimations = false;

                Animation a = new Animation() {
                };
                a.setDuration(0);
                return a;
            }
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    boolean sDisableFragmentAnimations;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clears the parent of the stored root view, so that view can later be added to a
        // container again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // "finish" marks a return from editing. It is cleared first so the reload runs only once
        // per edit.
        if (MahleApplication.editThreadGlobalValue.equalsIgnoreCase("finish")) {
            MahleApplication.editThreadGlobalValue = "";
            linearLayoutOverLap.setVisibility(View.VISIBLE);
            MahleApplication.showProgress(context);
            isPostIconClicked = true;
            onEvent(detailPageCall);
        }
        // Hides the keyboard after 1000 ms, after the resumed screen has settled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }, 1000);


        try {
            // Key handling needs a view; without one, nothing more is set up.
            if (getView() == null) {
                return;
            }
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts on ACTION_UP only, so a single press does not trigger twice. Returning
                    // false lets the default back handling run as well.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        // bFinish is static and one-shot: it is cleared before the host activity
                        // finishes.
                        if (bFinish) {
                            bFinish = false;
                            getActivity().finish();
                        }
                    }
                    return false;
                }
            });

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeviceUtil.hideKeyboard1((Activity) context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (context != null) {
            ((MainActivity) context).onBackPressed();

        }
        // Every menu item is consumed and treated as back navigation.
        return true;
    }

    private void init() {
        mVersionCode = DeviceUtil.getCurrentVersionCode(context);
        mDeviceVersion = "" + android.os.Build.VERSION.SDK_INT;
        drawerImage.setVisibility(View.VISIBLE);
        drawerImage.setBackgroundResource(R.drawable.ic_tool_back_white_svg);

        reopenThreadBehavior = BottomSheetBehavior.from(llBottomSheetReopenThread);

        imageView_Close.setVisibility(View.GONE);
        linearLayoutBackButton.setOnClickListener(v -> {
            // Same one-shot finish rule as the hardware back key. This is checked before
            // connectivity, so it works offline.
            if (bFinish) {
                bFinish = false;
                getActivity().finish();
            } else if (MahleApplication.isNetworkConnected(context)) {
                if (context != null) {
                    // From position 2, back goes to the thread tab instead of popping the back
                    // stack.
                    if (((MainActivity) context).position == 2) {
                        ((MainActivity) context).position = 0;
                        ((MainActivity) context).bottombar.selectTabAtPosition(1);
                        ((MainActivity) context).switchFragment(((MainActivity) context).threadFragment, false, false);
                    } else {
                        // The quick search result is reset before popping back.
                        ThreadDetailsFragment.quickSearchThreadResponse = new QuickSearchThreadResponse();
                        ((MainActivity) context).onBackPressed();
                    }
                }
            } else {
                // When offline and not finishing, the screen stays and only a toast is shown.
                Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
