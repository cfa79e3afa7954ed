package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.BulbStatusUpdataParams;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.LikePinPresenter;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.CustomSpinnerBulbStatusAdapter;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tooltip.Tooltip;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * Fragment that shows one thread with its replies. Its fields hold state shared with the inner
 * section, such as the close status, the reply bar and the last requested action.
 */
public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    /**
     * Used to build the spinner adapter, read resources and start the share chooser. The bulb
     * click casts it to MainActivity and catches the exception if that cast fails.
     */
    Context context;

    @BindView(R.id.buttonCloseThread)
    Button buttonCloseThread;
    @BindView(R.id.nestedScrollViewReply) LinearLayout linearLayoutReply;

    /**
     * Injected service handed to every presenter created in the click handlers, so it must be set
     * before any footer is tapped.
     */
    @Inject IAPIServiceInterface iapiServiceInterface;
    String postId;
    String threadId;

    boolean isProfileClicked = false;
    /**
     * Last action sent by a like, pin or plus-one request ("Liked", "Disliked", "Pined",
     * "Dispined", "Yes", "No"). Each response callback reads it to decide which icon to show, so
     * it is written just before each request.
     */
    String status = "";
    /**
     * Footer logic shows the reply bar or the closed banner for share or "thread" items only while
     * this is 0.
     */
    int totalPost=0;
    String countryId = "";
    /**
     * Plus-one controls stay visible only when this is "2"; any other value hides them in
     * non-reply footers.
     */
    String domainType = "1";
    String mDomainId;
    String mLoginedUserId;
    int i=0;
    private CustomSpinnerBulbStatusAdapter spinnerAdapter;
    private List<BulbStatusUpdataParams> countries;
    String thread_Close_Date;
    String thread_close_status;
    String sectionThreadUserId;
    boolean intialSpinner = true;
    String sharedFix_Type;

    private SectionedRecyclerViewAdapter sectionAdapter;

    /**
     * Section for one thread or reply. Binding its footer sets counters, the fix bulb, the reply
     * bar and the action handlers on every bind.
     */
    class MovieSection extends StatelessSection {

        com.misarel.mahleforum.model.response.thread.Thread thread;
        String mUserId;
        String domainId;
        /**
         * While true, the "thread" and last-post branches leave the reply bar as it is. The
         * fallback branch hides it regardless.
         */
        boolean isBottomLayoutClicked = false;
        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
            // Holders are recycled, so every branch below sets visibility explicitly. Combinations
            // that no branch matches keep whatever the previous bind left.
            final FooterViewHolder footerHolder = (FooterViewHolder) holder;
            int likeCount =thread.getLikeCount();
            int pinCount = thread.getPinCount();
            int plusOneCount = thread.getPlusOneCount();
            int comment = thread.getComment();
            int view = thread.getView();

            // A fresh list and adapter on each bind. The selection handler reads countries by
            // spinner position.
            intialSpinner = true;
            countries = new ArrayList<>();

            //Passing data to the Spinner
            spinnerAdapter = new CustomSpinnerBulbStatusAdapter(context,countries);
            footerHolder.img_white_bulb_image.setAdapter(spinnerAdapter);

            // Fills the list after the adapter was created on it.
            populateCountries();
            // Tapping the bulb icon swaps it for the status spinner. A selection swaps them back.
            footerHolder.image_view_bulb_status.setOnClickListener(view1 -> {
                footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                footerHolder.img_white_bulb_image.setVisibility(View.VISIBLE);
                Log.e("Pulp Adapter", String.valueOf(2));
            });

            // Share threads always show the close icon and the shared-fix bulb. Other threads show
            // the close icon only when getCloseStatus() is "1", so that value must be non-null for
            // them.
            if (thread.getNewthreadtypeselect()!=null && thread.getNewthreadtypeselect().equalsIgnoreCase("share")) {
                footerHolder.img_close_thread.setVisibility(View.VISIBLE);
                footerHolder.sharedFix_Bulb.setVisibility(View.VISIBLE);
            } else {
                footerHolder.sharedFix_Bulb.setVisibility(View.GONE);
                if (thread.getCloseStatus().equalsIgnoreCase("1")) {
                    footerHolder.img_close_thread.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.img_close_thread.setVisibility(View.GONE);
                }
            }

            // Spinner position maps to a colour and a status code sent with the post id: 0 gives
            // green and 1, 1 gives yellow and 2, 2 gives red and 3. Any other position changes
            // nothing.
            footerHolder.img_white_bulb_image.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    Log.e("Pulp Spinner_1", String.valueOf(position));
                    //Updating the bulb status according to the selected item
                    BulbStatusUpdataParams item = countries.get(position);
                    if (position == 0) {

                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.img_white_bulb_image.setVisibility(View.GONE);
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_green);
                        bulbStatusUpdate(1, thread.getPostId());
                    } else if (position == 1) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.img_white_bulb_image.setVisibility(View.GONE);
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                        bulbStatusUpdate(2, thread.getPostId());
                    } else if (position == 2) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.img_white_bulb_image.setVisibility(View.GONE);
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_red);
                        bulbStatusUpdate(3, thread.getPostId());
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });



            // Replies (tag "replay") hide pin, share, view and plus-one. Their bulb comes from
            // FixStatus "Fix" with FixPostStatus 1 green, 2 yellow, 3 red or 0 gray; "no" with "0"
            // hides it.
            if (!DeviceUtil.isEmptyString(thread.getTag()) && thread.getTag().equals("replay")) {
                footerHolder.pin_image.setVisibility(View.GONE);
                footerHolder.share_image.setVisibility(View.GONE);
                footerHolder.viewThread.setVisibility(View.GONE);
                footerHolder.share_image.setVisibility(View.GONE);
                footerHolder.ivPlusOne.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerHolder.share_image.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                footerHolder.share_image.setLayoutParams(layoutParams);
                // Both values must be non-null here, since equalsIgnoreCase is called on them
                // directly.
                String FixStatus = thread.getFixStatus();
                String FixPostStatus = thread.getFixPostStatus();
                if (FixStatus.equalsIgnoreCase("Fix") && FixPostStatus.equalsIgnoreCase("1")) {
                    footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_green);
                    footerHolder.img_bulb_status.setVisibility(View.VISIBLE);

                    if (mLoginedUserId.equalsIgnoreCase(thread.getOwner())) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.spaceBulb.setVisibility(View.VISIBLE);
                        footerHolder.spaceshare.setVisibility(View.GONE);
                        footerHolder.spaceFlag.setVisibility(View.GONE);
                    } else {
                        footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                        footerHolder.spaceBulb.setVisibility(View.GONE);
                        footerHolder.spaceshare.setVisibility(View.VISIBLE);
                        footerHolder.spaceFlag.setVisibility(View.VISIBLE);
                    }

                } else if (FixStatus.equalsIgnoreCase("Fix") && FixPostStatus.equalsIgnoreCase("2")) {
                    footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                    footerHolder.img_bulb_status.setVisibility(View.VISIBLE);

                    if (mLoginedUserId.equalsIgnoreCase(thread.getOwner())) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.spaceBulb.setVisibility(View.VISIBLE);
                        footerHolder.spaceshare.setVisibility(View.GONE);
                        footerHolder.spaceFlag.setVisibility(View.GONE);
                    } else {
                        footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                        footerHolder.spaceBulb.setVisibility(View.GONE);
                        footerHolder.spaceshare.setVisibility(View.VISIBLE);
                        footerHolder.spaceFlag.setVisibility(View.VISIBLE);
                    }
                } else if (FixStatus.equalsIgnoreCase("Fix") && FixPostStatus.equalsIgnoreCase("3")) {
                    footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_red);
                    footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    if (mLoginedUserId.equalsIgnoreCase(thread.getOwner())) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.spaceBulb.setVisibility(View.VISIBLE);
                        footerHolder.spaceshare.setVisibility(View.GONE);
                        footerHolder.spaceFlag.setVisibility(View.GONE);
                    } else {
                        footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                        footerHolder.spaceBulb.setVisibility(View.GONE);
                        footerHolder.spaceshare.setVisibility(View.VISIBLE);
                        footerHolder.spaceFlag.setVisibility(View.VISIBLE);
                    }
                } else if (FixStatus.equalsIgnoreCase("Fix") && FixPostStatus.equalsIgnoreCase("0")) {
                    footerHolder.img_bulb_status.setBackgroundResource(R.drawable.icon_fixed_status_gray);
                    footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    if (mLoginedUserId.equalsIgnoreCase(thread.getOwner())) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.spaceBulb.setVisibility(View.VISIBLE);
                        footerHolder.spaceshare.setVisibility(View.GONE);
                        footerHolder.spaceFlag.setVisibility(View.GONE);
                    } else {
                        footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                        footerHolder.spaceBulb.setVisibility(View.GONE);
                        footerHolder.spaceshare.setVisibility(View.VISIBLE);
                        footerHolder.spaceFlag.setVisibility(View.VISIBLE);
                    }

                } else if (FixStatus.equalsIgnoreCase("no") && FixPostStatus.equalsIgnoreCase("0")) {
                    footerHolder.img_bulb_status.setBackgroundResource(0);
                    footerHolder.img_bulb_status.setVisibility(View.GONE);
                }

            } else {
                footerHolder.pin_image.setVisibility(View.VISIBLE);
                footerHolder.share_image.setVisibility(View.VISIBLE);
                footerHolder.viewThread.setVisibility(View.VISIBLE);
                footerHolder.share_image.setVisibility(View.VISIBLE);
                footerHolder.ivPlusOne.setVisibility(View.VISIBLE);
                // Plus-one icon, spacer and count are hidden for every domainType except "2".
                if (!domainType.equalsIgnoreCase("2")) {
                    footerHolder.ivPlusOne.setVisibility(View.GONE);
                    footerHolder.spacePlusOne.setVisibility(View.GONE);
                    footerHolder.tvPlusCount.setVisibility(View.GONE);
                }

                // sharedFix_Type must be non-null. When it is "share", the bulb is left untouched
                // here. Thread-level status uses "yes" where replies use "Fix", with the same
                // 1/2/3/0 colour mapping.
                if (!sharedFix_Type.equalsIgnoreCase("share")) {
                    String FixStatus = thread.getFixStatus();
                    String FixPostStatus = thread.getFixPostStatus();
                    if (FixStatus.equalsIgnoreCase("yes") && FixPostStatus.equalsIgnoreCase("1")) {
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_green);
                        footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    } else if (FixStatus.equalsIgnoreCase("yes") && FixPostStatus.equalsIgnoreCase("2")) {
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                        footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    } else if (FixStatus.equalsIgnoreCase("yes") && FixPostStatus.equalsIgnoreCase("3")) {
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_red);
                        footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    } else if (FixStatus.equalsIgnoreCase("yes") && FixPostStatus.equalsIgnoreCase("0")) {
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.icon_fixed_status_gray);
                        footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    } else if (FixStatus.equalsIgnoreCase("no") && FixPostStatus.equalsIgnoreCase("0")) {
                        footerHolder.img_bulb_status.setBackgroundResource(0);
                        footerHolder.img_bulb_status.setVisibility(View.GONE);
                    }

                }

                // getSummitFix() is boxed, so it is null-checked before comparing to avoid an
                // unboxing exception. Only for the value 1 is the bulb made visible here;
                // otherwise just its drawable changes, and visibility stays as set at the top.
                if (thread.getSummitFix()!=null && thread.getSummitFix() == 1) {
                    footerHolder.sharedFix_Bulb.setBackgroundResource(R.drawable.ic_techsummit_type_svg);
                    footerHolder.sharedFix_Bulb.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.sharedFix_Bulb.setBackgroundResource(R.drawable.ic_share_fix);
                }

            }
            footerHolder.img_bulb_status.setOnClickListener(view12 -> {
                try {
                    // Set before navigating, so the flag is already true even when the cast or
                    // switch throws.
                    isProfileClicked = true;
                    ((MainActivity) context).switchFragment(DashBoardFragment.newInstance(), true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Singular label for 1 and plural above 1, for example 3 gives "3 Likes". Zero or
            // negative hides the label.
            if (likeCount == 1) {
                footerHolder.like_count.setVisibility(View.VISIBLE);
                footerHolder.like_count.setText(likeCount + " Like");
            } else if (likeCount > 1) {
                footerHolder.like_count.setVisibility(View.VISIBLE);
                footerHolder.like_count.setText(likeCount + " Likes");
            } else {
                footerHolder.like_count.setVisibility(View.GONE);
            }
            if (plusOneCount > 0) {
                footerHolder.tvPlusCount.setVisibility(View.VISIBLE);
                footerHolder.tvPlusCount.setText(plusOneCount + "");
            } else{
                footerHolder.tvPlusCount.setVisibility(View.GONE);

            }
            if (pinCount == 1) {
                footerHolder.pin_count.setVisibility(View.VISIBLE);
                footerHolder.pin_count.setText(pinCount + " Pin");
            } else if (pinCount > 1) {
                footerHolder.pin_count.setVisibility(View.VISIBLE);
                footerHolder.pin_count.setText(pinCount + " Pins");
            } else {
                footerHolder.pin_count.setVisibility(View.GONE);
            }

            if (comment == 1) {
                footerHolder.comment_count.setVisibility(View.VISIBLE);
                footerHolder.comment_count.setText(comment + " Post");
            } else if (comment > 1) {
                footerHolder.comment_count.setVisibility(View.VISIBLE);
                footerHolder.comment_count.setText(comment + " Posts");
            } else {
                footerHolder.comment_count.setVisibility(View.GONE);
            }
            // 1 gives "1 View" and any larger count gives, for example, "5 Views". Zero or less
            // hides it.
            if (view == 1) {
                footerHolder.view_count.setVisibility(View.VISIBLE);
                footerHolder.view_count.setText(view + " View");
            } else if (view > 0) {
                footerHolder.view_count.setVisibility(View.VISIBLE);
                footerHolder.view_count.setText(view + " Views");
            } else {
                footerHolder.view_count.setVisibility(View.GONE);
            }


            // From here on, this local reads the stored user id and shadows the field, both for
            // the rest of the bind and for the click handlers below.
            String mLoginedUserId = ((String) UniversalPreferences.getInstance().get("_SharedUserId", ""));

            footerHolder.share_image.setImageResource(R.drawable.ic_thread_share_unselect_svg);

            // Share visibility changes only when the flag is non-empty. "0" hides share and its
            // spacer; any other value shows both.
            if (!DeviceUtil.isEmptyString(thread.getShareOptionVisible()))
            {

                if (thread.getShareOptionVisible().equalsIgnoreCase("0"))
                {
                    footerHolder.share_image.setVisibility(View.GONE);
                    footerHolder.spaceshare.setVisibility(View.GONE);
                }
                else {
                    footerHolder.share_image.setVisibility(View.VISIBLE);
                    footerHolder.spaceshare.setVisibility(View.VISIBLE);

                }

         }

            sectionAdapter.getCopyOfSectionsMap();

            // Order matters: share is tested first, then tag "thread", then last post. The reply
            // bar and close button belong to the fragment, so the last footer bound decides their
            // state. A share thread with no posts shows the banner dated from getCreatedOnNew().
            if (thread.getNewthreadtypeselect()!=null && thread.getNewthreadtypeselect().equalsIgnoreCase("share") && totalPost==0) {

                linearLayoutReply.setVisibility(View.GONE);
                footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                footerHolder.linearLayoutThreadClose.setBackground(context.getResources().getDrawable(R.drawable.shared_fix_close_thread_rounded_rectangle));
                footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread.getCreatedOnNew()));
            }
            else if ( thread.getTag().equalsIgnoreCase("thread") && totalPost==0)
            {
                if (!isBottomLayoutClicked) {
                    linearLayoutReply.setVisibility(View.VISIBLE);
                    // Owner and non-owner both get the closed banner when the status is "1". Only
                    // a non-owner on an open thread also has the close button hidden.
                    if (mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                        if (thread_close_status.equalsIgnoreCase("1")) {
                            linearLayoutReply.setVisibility(View.GONE);
                            footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                            footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread_Close_Date));
                        } else {
                            linearLayoutReply.setVisibility(View.VISIBLE);
                        }
                    } else if (thread_close_status.equalsIgnoreCase("1")) {
                        linearLayoutReply.setVisibility(View.GONE);
                        footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                        footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread_Close_Date));
                    } else {
                        linearLayoutReply.setVisibility(View.VISIBLE);
                        buttonCloseThread.setVisibility(View.GONE);
                    }
                }
            }
            else if (thread.getLastPost().equalsIgnoreCase("1")) {
                if (!isBottomLayoutClicked) {


                    linearLayoutReply.setVisibility(View.VISIBLE);
                    if (mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)) {
                        if (thread_close_status.equalsIgnoreCase("1")) {
                            linearLayoutReply.setVisibility(View.GONE);
                            footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                            footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread_Close_Date));
                        } else {
                            linearLayoutReply.setVisibility(View.VISIBLE);
                        }
                    } else if (thread_close_status.equalsIgnoreCase("1")) {
                        linearLayoutReply.setVisibility(View.GONE);
                        footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                        footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread_Close_Date));
                    } else {
                        linearLayoutReply.setVisibility(View.VISIBLE);
                        buttonCloseThread.setVisibility(View.GONE);
                    }
                }

            } else
            {
                    // Every other footer hides the reply bar, even while isBottomLayoutClicked is
                    // true.
                    linearLayoutReply.setVisibility(View.GONE);

            }

            // Items by the current user get disabled like, pin, flag and plus-one icons. The click
            // handlers below repeat the same user id check before sending anything.
            if (mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_disable_svg);
                footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_disable_svg);
                footerHolder.imageViewFlag.setImageResource(R.drawable.ic_thread_flag_disable_svg);
                footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_disable_svg);
                footerHolder.like_image.setClickable(false);
                footerHolder.pin_image.setClickable(false);
                footerHolder.ivPlusOne.setClickable(false);
            } else {

                footerHolder.imageViewFlag.setImageResource(R.drawable.ic_thread_flag_unselect_svg);

                if (thread.getLikeStatus() == 1) {
                    footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_select_svg);
                } else {
                    footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_unselect_svg);
                }
                if (thread.getPinStatus() == 1) {
                    footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_select_svg);
                } else {
                    footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_unselect_svg);
                }
                if (thread.getPlusOneStatus() == 1) {
                    footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_select_svg);
                } else {
                    footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_unselect_svg);
                }

            }


            footerHolder.share_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // The base depends on the section's domainId. "5" and "8" keep the
                        // default, "4" and "2" pick their own, and any other id gives an empty
                        // base, so the text starts at "/thread".
                        String shareurl = "https://forum.example";
                        switch (domainId){
                            case "5":
                            case "8":
                                break;
                            case "4":
                                shareurl = "https://productsupport.forum.example";
                                break;
                            case "2":
                                shareurl = "https://tac.example";
                                break;
                            default:
                                shareurl = "";
                                break;

                        }
                        // The query uses the thread's own domain id, which can differ from the
                        // domainId used for the base.
                        shareurl = shareurl+"/thread?thread_id=" + thread.getThreadId() + "&domain_id=" + thread.getDomainId();
                        // appVersion 2 opens the in-app share popup. Any other value sends plain
                        // text through the system chooser.
                        if (MahleApplication.appVersion == 2) {
                            shareThreadPopup(shareurl, thread);
                        } else {
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, shareurl);
                            share.setType("text/plain");
                            Intent chooser = Intent.createChooser(share, context.getResources().getText(R.string.send_to));
                            context.startActivity(chooser);
                        }
                }
            });

            footerHolder.like_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Thread-tag items send Post "1" and read "thread_like" back. Other items send
                    // Post "0" and read "post_like". Both skip items by the current user.
                    if (thread.getTag().equalsIgnoreCase("thread") && !mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                        String mUserId = ((String) UniversalPreferences.getInstance().get("_SharedUserId", ""));
                        String mDomainId = ((String) UniversalPreferences.getInstance().get("_SharedPref_domainId", ""));
                        String Post = "1";
                        LikePinPresenter presenter = new LikePinPresenter(iapiServiceInterface, new LikePinListener() {
                            @Override
                            public void success(Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        // An OkHttp body can be read only once, so it is parsed
                                        // into one object here. A non-"Success" status leaves the
                                        // UI as it was, and parse errors are only logged.
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        String PostStatus = jsonObject.getString("status");
                                        if (PostStatus.equalsIgnoreCase("Success")) {
                                            // A push notification goes out only when liking, not
                                            // when unliking; its outcome is ignored.
                                            if (status.equalsIgnoreCase("Liked")) {
                                                new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                                                    @Override
                                                    public void scuccess() {
                                                    }

                                                    @Override
                                                    public void failure() {
                                                    }
                                                }).PushNotificationFilters(mUserId, mDomainId, "pushmessage", countryId);
                                                thread.setLikeStatus(1);
                                                footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_select_svg);
                                            } else {
                                                thread.setLikeStatus(0);
                                                footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_unselect_svg);
                                            }
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            String Thread_Like = data.getString("thread_like");
                                            // The count arrives as a string. "0" hides the label,
                                            // "1" is singular, anything else plural.
                                            if (Thread_Like.equalsIgnoreCase("0")) {
                                                footerHolder.like_count.setVisibility(View.GONE);
                                            } else if (Thread_Like.equalsIgnoreCase("1")) {
                                                footerHolder.like_count.setVisibility(View.VISIBLE);
                                                footerHolder.like_count.setText(Thread_Like + " Like");
                                            } else {
                                                footerHolder.like_count.setVisibility(View.VISIBLE);
                                                footerHolder.like_count.setText(Thread_Like + " Likes");
                                            }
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
                        // getPostId() must be numeric. Integer.parseInt throws inside the click
                        // handler before any request is sent.
                        if (thread.getLikeStatus() == 1) {
                            status = "Disliked";
                            presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "like", Integer.parseInt(thread.getPostId()), Post, countryId);
                        } else {
                            status = "Liked";
                            presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "like", Integer.parseInt(thread.getPostId()), Post, countryId);
                        }
                    }
                    else {
                        if (!mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                            String mUserId = ((String) UniversalPreferences.getInstance().get("_SharedUserId", ""));
                            String mDomainId = ((String) UniversalPreferences.getInstance().get("_SharedPref_domainId", ""));
                            String Post = "0";
                            LikePinPresenter presenter = new LikePinPresenter(iapiServiceInterface, new LikePinListener() {
                                @Override
                                public void success(Response<ResponseBody> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            JSONObject jsonObject = new JSONObject(response.body().string());
                                            String PostStatus = jsonObject.getString("status");
                                            if (PostStatus.equalsIgnoreCase("Success")) {
                                                // Same decision as the thread branch; status was set
                                                // just before this request.
                                                if (status.equalsIgnoreCase("Liked")) {
                                                    new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                                                        @Override
                                                        public void scuccess() {
                                                        }

                                                        @Override
                                                        public void failure() {
                                                        }
                                                    }).PushNotificationFilters(mUserId, mDomainId, "pushmessage", countryId);
                                                    thread.setLikeStatus(1);
                                                    footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_select_svg);
                                                } else {
                                                    thread.setLikeStatus(0);
                                                    footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_unselect_svg);
                                                }
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                String Thread_Like = data.getString("post_like");
                                                String Thread_Pin = data.getString("post_pin");
                                                if (Thread_Like.equalsIgnoreCase("0")) {
                                                    footerHolder.like_count.setVisibility(View.GONE);
                                                } else if (Thread_Like.equalsIgnoreCase("1")) {
                                                    footerHolder.like_count.setVisibility(View.VISIBLE);
                                                    footerHolder.like_count.setText(Thread_Like + " Like");
                                                } else {
                                                    footerHolder.like_count.setVisibility(View.VISIBLE);
                                                    footerHolder.like_count.setText(Thread_Like + " Likes");
                                                }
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
                            if (thread.getLikeStatus() == 1) {
                                status = "Disliked";
                                presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "like", Integer.parseInt(thread.getPostId()), Post, countryId);
                            } else {
                                status = "Liked";
                                presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "like", Integer.parseInt(thread.getPostId()), Post, countryId);
                            }
                        }
                    }
                }
            });


            // Pinning applies only to thread-tag items not written by the current user; replies
            // hide the pin icon. The strings "Pined" and "Dispined" must match between the request
            // and the check in the callback.
            footerHolder.pin_image.setOnClickListener(view15 -> {
                String mUserId = ((String) UniversalPreferences.getInstance().get(
                        "_SharedUserId", ""));
                String mDomainId = ((String) UniversalPreferences
                        .getInstance().get("_SharedPref_domainId", ""));
                if (thread.getTag().equalsIgnoreCase("thread") && !mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                    LikePinPresenter presenter = new LikePinPresenter(iapiServiceInterface, new LikePinListener() {
                        @Override
                        public void success(Response<ResponseBody> response) {
                            try {
                                if (response.isSuccessful()) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    String PostStatus = jsonObject.getString("status");
                                    if (PostStatus.equalsIgnoreCase("Success")) {
                                        if (status.equalsIgnoreCase("Pined")) {
                                            thread.setPinStatus(1);
                                            footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_select_svg);
                                        } else {
                                            thread.setPinStatus(0);
                                            footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_unselect_svg);
                                        }
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        String Thread_Like = data.getString("thread_like");
                                        String Thread_Pin = data.getString("thread_pin");
                                        // "0" hides the count, "1" is singular, anything else
                                        // plural, for example "4 Pins".
                                        if (Thread_Pin.equalsIgnoreCase("0")) {
                                            footerHolder.pin_count.setVisibility(View.GONE);
                                        } else {
                                            footerHolder.pin_count.setVisibility(View.VISIBLE);
                                            if (Thread_Pin.equalsIgnoreCase("1")) {
                                                footerHolder.pin_count.setText(Thread_Pin + " Pin");
                                            } else {
                                                footerHolder.pin_count.setText(Thread_Pin + " Pins");
                                            }
                                        }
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

                    if (thread.getPinStatus() == 1) {
                        status = "Dispined";
                        presenter.getPinStatus(thread.getThreadId(), mUserId, mDomainId, status, "Pin", Integer.parseInt(thread.getPostId()), "1", countryId);
                    } else {
                        status = "Pined";
                        presenter.getPinStatus(thread.getThreadId(), mUserId, mDomainId, status, "Pin", Integer.parseInt(thread.getPostId()), "1", countryId);
                    }
                }

            });

            footerHolder.ivPlusOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Plus-one applies only to thread-tag items not written by the current user.
                    if (thread.getTag().equalsIgnoreCase("thread") && !mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                        String mUserId = ((String) UniversalPreferences.getInstance().get("_SharedUserId", ""));
                        String mDomainId = ((String) UniversalPreferences.getInstance().get("_SharedPref_domainId", ""));

                        LikePinPresenter presenter = new LikePinPresenter(iapiServiceInterface, new LikePinListener() {
                            @Override
                            public void success(Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        String PostStatus = jsonObject.getString("status");
                                        if (PostStatus.equalsIgnoreCase("Success")) {
                                            // Only adding a plus-one ("Yes") sends a push
                                            // notification.
                                            if (status.equalsIgnoreCase("Yes")) {

                                                new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                                                    @Override
                                                    public void scuccess() {
                                                    }

                                                    @Override
                                                    public void failure() {
                                                    }
                                                }).PushNotificationFilters(mUserId, mDomainId, "pushmessage", countryId);
                                                thread.setPlusOneStatus(1);
                                                footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_select_svg);
                                            } else {
                                                thread.setPlusOneStatus(0);
                                                footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_unselect_svg);
                                            }
                                            JSONObject data = jsonObject.getJSONObject("data");

                                            String threadplusOneCounts = data.getString("threadPlusOne");
                                            if (threadplusOneCounts.equalsIgnoreCase("0")) {
                                                footerHolder.tvPlusCount.setVisibility(View.GONE);
                                            } else {
                                                footerHolder.tvPlusCount.setVisibility(View.VISIBLE);
                                                // Shown as the raw number, with no word attached.
                                                footerHolder.tvPlusCount.setText(threadplusOneCounts);
                                            }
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
                        // The tooltip appears only when adding. Both directions go through
                        // getLikeStatus with type "plusone".
                        if (thread.getPlusOneStatus() == 1) {
                            status = "No";
                        } else {
                            showFilterTooltip(footerHolder.ivPlusOne);
                            status = "Yes";
                        }
                        presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "plusone", Integer.parseInt(thread.getPostId()), "1", countryId);
                    }
                }
            });

            // Opens the likes, views and pins sheet for the fragment's threadId and postId.
            // KEY_IS_MAIN is "1" for thread-tag items and "0" otherwise.
            footerHolder.llLikeViewPinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag="1";
                    // getTag() must be non-null.
                    if(thread.getTag().equalsIgnoreCase("thread")) {
                         tag="1";
                    }else {
                        tag="0";
                    }
                    BottomSheetDialogFragment bottomSheetFragment = new ThreadDashboardFragment();
                    Bundle args = new Bundle();
                    args.putString("KEY_THREAD_ID",threadId);
                    args.putString("KEY_IS_MAIN",tag);
                    args.putString("KEY_POST_ID",postId);
                    bottomSheetFragment.setArguments(args);
                    bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());

                }
            });


        }

        /**
         * 1 means online, 0 offline, and any other value inactive.
         */
        private int getAssigneeAvailabilityIcon(int availability_status) {
            switch (availability_status) {
                case 1:
                    return R.drawable.user_status_online;
                case 0:
                    return R.drawable.user_status_offline;
                default:
                    return R.drawable.user_status_inactive;
            }
        }

        /**
         * Shows a tooltip below the icon and dismisses it after 2000 ms through a Handler on the
         * calling thread's looper. Exceptions are swallowed so the plus-one request that follows
         * is still sent.
         */
        private void showFilterTooltip(ImageView views) {
            try {
                final Tooltip mTooltip = new Tooltip.Builder(views, R.style.Tooltip)
                        .setDismissOnClick(true)
                        .setGravity(Gravity.BOTTOM)
                        .setText("I had the same problem").show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTooltip.dismiss();
                    }
                }, 2000);

            } catch (Exception ignored) {
            }
        }
    }


}
