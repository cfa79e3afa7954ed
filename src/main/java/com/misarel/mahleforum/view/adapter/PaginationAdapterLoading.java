/*
 * Fills a RecyclerView with forum thread rows, one per ThreadModel, and adds a trailing loading
 * row while the fragment's server total exceeds the loaded count. The constructor attaches a
 * scroll listener to the RecyclerView. When the list end is reached, that listener moves
 * threadFragment.currentPage forward by LIMIT and asks the OnLoadMoreListener for that offset; the
 * host must call setLoaded once the page is in, or no further page is requested. onBindViewHolder
 * reads the stored user, domain and display preferences, then paints the author header, escalation
 * and status chips, vehicle details, counts and a preview of the first one or two attachments.
 * Like, pin and plus-one taps go through a new LikePinPresenter per tap and, on success, change
 * the bound ThreadModel and repaint its counts through update_Like_Pin. Row, profile and share
 * taps are handed to the OnClickListener.
 */
package com.misarel.mahleforum.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.ThreadImages;
import com.misarel.mahleforum.model.response.ThreadModel;
import com.misarel.mahleforum.model.response.display_Notification.Workstream;
import com.misarel.mahleforum.network.APIResult;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.LikePinPresenter;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.RoundedCornersTransformation;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.view.fragment.DashBoardFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.squareup.picasso.Picasso;
import com.tooltip.Tooltip;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

/**
 * RecyclerView adapter for the thread list. A loading row follows the threads while the server
 * holds more, and scrolling to the end asks for the next LIMIT threads. It keeps the list it was given and changes it in
 * place on like, pin, plus-one, remove and clear.
 */
public class PaginationAdapterLoading extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view type values that getItemViewType returns and onCreateViewHolder tests;
     * onCreateViewHolder returns null for any other value.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Page size used twice by the scroll listener: as the least item count before paging may
     * start, and as the step added to threadFragment.currentPage. currentPage therefore moves as
     * an offset, 0, 10, 20 and so on, not as a page number.
     */
    private final int LIMIT = 10;
    /**
     * The caller's own list, held by reference. remove, clearAllAndNotify and the like, pin and
     * plus-one callbacks change it in place, so any new page must be appended to this same list by
     * the caller, who then notifies the adapter.
     */
    List<ThreadModel> threads;
    /**
     * The host fragment supplies mTotalListCount, which getItemCount and the paging test compare
     * against threads.size(), and the currentPage offset that the scroll listener advances. It
     * also supplies iapiServiceInterface, which each LikePinPresenter is built with.
     */
    ThreadFragment threadFragment;
    private Context context;
    /**
     * Read without a null check by the row, profile, body and share click handlers, so
     * setOnClickListener must be called before any thread row can be tapped.
     */
    private OnClickListener onClickListener;
    /**
     * The request value sent by the like, pin and plus-one taps, for example "Liked", "Pined" or
     * "Yes". Each tap overwrites it just before calling the presenter. The onSuccess callbacks
     * declare a local status of their own that hides this field.
     */
    String status = "";

    /**
     * Overwritten on every bind with the bound thread's attachment list, so between binds it holds
     * the list of whichever row was bound last.
     */
    private List<ThreadImages> images;
    /**
     * Read once in the constructor from preferences. When it equals "4", the make line of every
     * row shows getProdTypesId instead of the model make.
     */
    private String displayType="";

    /**
     * totalItemCount is written by the scroll listener and counts the loading row too.
     */
    private int visibleThreshold = 10, lastVisibleItem, totalItemCount;
    /**
     * userScrolled starts true. onScrollStateChanged sets it true again on every scroll state
     * change, and a page request clears it, so one stretch of scrolling triggers at most one
     * request.
     */
    private boolean userScrolled = true, loadProgress = true;
    /**
     * Refreshed on each onScrolled call and read only by the end-of-list test in the same call.
     */
    private int firstVisibleItem, visibleItemCount;
    /**
     * Set true right after a page request and cleared only by setLoaded. While it is true the
     * scroll listener sends no further request.
     */
    private boolean isLoading;
    /**
     * May stay null. The scroll listener then still advances currentPage and sets isLoading, but
     * no page is fetched.
     */
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Constructor flag that decides whether rows show the thread status chip and workstream chips
     * at all.
     */
    private boolean bDisplayThreadStatus = false;

    /**
     * Must be set before any row is tapped, because the click lambdas call onClickListener
     * directly.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Every thread gets a normal row. The loading row is the one getItemCount adds after the
        // threads while the server holds more. For example, with 10 loaded and 25 on the server,
        // positions 0 to 9 are threads and position 10 is the loading row.
        return (position < threads.size()) ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    /**
     * Can be set after construction, because the scroll listener reads this field anew on every
     * qualifying scroll.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    //Define Constructor
    public PaginationAdapterLoading(RecyclerView recyclerView,List<ThreadModel> threads, Activity context, ThreadFragment threadFragment, boolean bDisplayThreadStatus) {
        // Keeps the reference, so this adapter and the caller share one list.
        this.threads = threads;
        this.context = context;
        this.threadFragment = threadFragment;
        this.bDisplayThreadStatus = bDisplayThreadStatus;
        // The display type is read here only once, so a preference change made later is not seen
        // by an adapter that already exists.
        displayType = (String) UniversalPreferences.getInstance().get(
                "SharedPref_Display_Type",
                "");

        // The RecyclerView must already have a LinearLayoutManager set, because this reference is
        // captured now and used for getItemCount on every scroll.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();


        // Each constructed adapter adds one more scroll listener to the given RecyclerView. The
        // listener keeps this adapter instance reachable for as long as the RecyclerView keeps the
        // listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state change, including the start of a drag or a fling, re-arms paging after
                // a request has cleared the flag.
                userScrolled = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // getChildCount counts the rows currently laid out, partly visible ones included,
                // and the end test below relies on that.
                visibleItemCount = recyclerView.getChildCount();
                // Includes the loading row whenever getItemCount adds it, so a full first page of
                // 10 threads gives 11 here.
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();



                // The connectivity check runs on every onScrolled callback. While offline, each
                // scroll event shows the toast again and no paging test is made.
                if (MahleApplication.isNetworkConnected(context)) {

                    // A new page is requested only when all five conditions hold. At least LIMIT
                    // items must be loaded, the gesture flag must be armed, no page request may
                    // still be loading, and the last child must be the final row. Fewer threads
                    // than the server total must also be loaded. For example, with 10 threads and
                    // the loading row, the first visible at 7 and 4 children on screen,
                    // 7 + 4 == 11 and the request fires.
                    if (totalItemCount >= LIMIT && userScrolled && !isLoading && (visibleItemCount + firstVisibleItem == totalItemCount) && threads.size() < threadFragment.mTotalListCount) {
                        // Cleared before the request so that more scroll events from the same
                        // gesture cannot pass the test a second time.
                        userScrolled = false;
                        // Moves the offset on by one page, for example from 10 to 20 when asking
                        // for the third page of ten.
                        threadFragment.currentPage = threadFragment.currentPage + LIMIT;
                        loadProgress = true;
                        if (onLoadMoreListener != null) {
                            // Hands over the new offset, not a page index. With LIMIT 10, the
                            // second page is requested as 10.
                            onLoadMoreListener.loadFirstPage(threadFragment.currentPage);
                        }
                        // Stays true until the host calls setLoaded; until then every later scroll
                        // fails the end-of-list test.
                        isLoading = true;
                    }

                } else {
                    // The text is fixed here rather than taken from the
                    // network_connectivity_error_msg string the tap handlers use.
                    Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Thread rows inflate item_thread_rowitem and the loading row inflates progressbar_item,
        // each wrapped in its own holder type, which onBindViewHolder tells apart with instanceof.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_thread_rowitem, viewGroup, false);
            return new PaginationAdapterLoading.UserViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.progressbar_item, viewGroup, false);
            return new PaginationAdapterLoading.LoadingViewHolder(v);
        }
        // Reached only for a view type other than the two constants; getItemViewType returns only
        // those two.
        return null;
    }


    /**
     * Binds one position. A thread row is painted in a fixed order: deleted overlay, action icons,
     * header texts, escalation and age chips, status and workstream, title, presence, vehicle
     * details, content, counts, close and fix icons, avatar, share option, attachments and finally
     * the click handlers. The click handlers capture this bind's thread, position and holder.
     * Loading rows only get their text.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //Check holder instance
        if (holder instanceof PaginationAdapterLoading.UserViewHolder) {

            // position indexes threads directly, so data index and adapter position always match.
            ThreadModel thread = threads.get(position);
            PaginationAdapterLoading.UserViewHolder viewHolder = (PaginationAdapterLoading.UserViewHolder) holder;
            // Deleted threads keep their full content but are covered by the overlay. The row,
            // header and profile click handlers also check this flag and do nothing for them.
            if (thread.getIsThreadDeleted() == 1) {
                viewHolder.rlThreadDeleted.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlThreadDeleted.setVisibility(View.GONE);
            }
            // Both preferences are read on every bind, so the author check and the plus-one
            // visibility follow the stored values at bind time.
            String shared_user_id = (String) UniversalPreferences.getInstance().get(
                    "_SharedUserId",
                    "");
            String domain_type = (String) UniversalPreferences.getInstance().get(
                    "SharedPref_Domain_Type",
                    "");
            // The share icon always starts in its unselected look; no tap handler in this adapter
            // changes it.
            viewHolder.share_image.setBackgroundResource(R.drawable.ic_thread_share_unselect_svg);
            // When the thread has no user id, none of the three action icons is set here and the
            // row keeps whatever the view showed before.
            if (!DeviceUtil.isEmptyString(thread.getUser_id())) {
                // The viewer's own thread gets the disabled icons. setOnClickListener further down
                // makes these layouts clickable again, so it is the user id check inside each tap
                // handler that actually stops a request for one's own thread.
                if (shared_user_id.equalsIgnoreCase(thread.getUser_id())) {
                    viewHolder.like_image.setBackgroundResource(R.drawable.ic_thread_like_disable_svg);
                    viewHolder.pin_image.setBackgroundResource(R.drawable.ic_thread_pin_disable_svg);
                    viewHolder.ivPlusOne.setBackgroundResource(R.drawable.ic_thread_plusone_disable_svg);
                    viewHolder.linearlayout_like.setClickable(false);
                    viewHolder.linearlayout_pin.setClickable(false);
                    viewHolder.llPlusOne.setClickable(false);
                } else {
                    // A status of 1 selects the icon and any other value leaves it unselected; the
                    // same rule holds for pin and plus-one below.
                    if (thread.getLike_status() == 1) {
                        viewHolder.like_image.setBackgroundResource(R.drawable.ic_thread_like_select_svg);
                    } else {
                        viewHolder.like_image.setBackgroundResource(R.drawable.ic_thread_like_unselect_svg);
                    }
                    if (thread.getPin_status() == 1) {
                        viewHolder.pin_image.setBackgroundResource(R.drawable.ic_thread_pin_select_svg);
                    } else {
                        viewHolder.pin_image.setBackgroundResource(R.drawable.ic_thread_pin_unselect_svg);
                    }
                    if (thread.getPlusOneStatus() == 1)
                        viewHolder.ivPlusOne.setBackgroundResource(R.drawable.ic_thread_plusone_select_svg);
                    else
                        viewHolder.ivPlusOne.setBackgroundResource(R.drawable.ic_thread_plusone_unselect_svg);
                }
            }

            // Plus-one is hidden for every domain type other than "2". This branch only hides the
            // views and does not make them visible again.
            if (!domain_type.equalsIgnoreCase("2")) {
                viewHolder.llPlusOne.setVisibility(View.GONE);
                viewHolder.tvPlusOneCount.setVisibility(View.GONE);

            }

            // With no user name the text view is left as it was; the posted-from line below, by
            // contrast, is cleared.
            if (!DeviceUtil.isEmptyString(thread.getUserName())) {
                viewHolder.user_name.setText(thread.getUserName());
            }
            if (!DeviceUtil.isEmptyString(thread.getPostedFrom())) {
                viewHolder.tvPostedFrom.setText(thread.getPostedFrom());
            } else {
                viewHolder.tvPostedFrom.setText("");
            }
            // The stored timestamp goes through DeviceUtil.convertToCurrentTimeZone before
            // display.
            if (!DeviceUtil.isEmptyString(thread.getData_time())) {
                viewHolder.data_time.setText(DeviceUtil.convertToCurrentTimeZone(thread.getData_time()));
            }
            if (!DeviceUtil.isEmptyString(thread.getThread_id())) {
                // A thread id of 123 is shown as "ID# 123".
                viewHolder.tvThreadId.setText("ID#" + " " + thread.getThread_id());
            }

            // An escalation label is shown only when getEscalateStatusLand returns a non-empty
            // value; otherwise the label view is hidden.
            String escalateStatus = "";
            if (!DeviceUtil.isEmptyString(thread.getEscalateStatusLand())) {
                escalateStatus = thread.getEscalateStatusLand();
            }
            if (!TextUtils.isEmpty(escalateStatus)) {
                // The label text and background tint come from setEscalationView. The icon is
                // loaded after it and placed at the start of the same text view once the bitmap
                // arrives.
                setEscalationView(viewHolder.escalationLabel, escalateStatus, thread);
                setEscalationIcon(viewHolder.escalationLabel,thread.getEscalateIconImageUrl());
            } else {
                viewHolder.escalationLabel.setVisibility(View.GONE);
            }

            // The age chip counts days from creation while the thread is open, or from the close
            // date once close_status is "1". A thread created three days ago and still open reads
            // "OPEN 3 Days". One closed on the day it was created reads "CLOSED SAME DAY". A
            // negative day count sets no text.
            if (!DeviceUtil.isEmptyString(thread.getCreatedOnNew())) {
                int escalationDays = DeviceUtil.getDaysSinceToday(thread.getCreatedOnNew());
                String status = "OPEN";

                if (!DeviceUtil.isEmptyString(thread.getClose_status()) && thread.getClose_status().equalsIgnoreCase("1")) {
                    // For a closed thread the count is taken from getClose_Date_New, so the chip
                    // shows the days since closing, not since creation.
                    escalationDays = DeviceUtil.getDaysSinceToday(thread.getClose_Date_New());
                    status = "CLOSED";
                }
                // Exactly one day takes the singular form, for example "OPEN 1 Day".
                if (escalationDays == 1) {
                    setEscalationView(viewHolder.escalationDays, status + " 1 Day", thread);
                } else if (escalationDays == 0) {
                    if (!DeviceUtil.isEmptyString(thread.getClose_status()) && thread.getClose_status().equalsIgnoreCase("1")) {
                        setEscalationView(viewHolder.escalationDays, status + " SAME DAY", thread);
                    } else {
                        setEscalationView(viewHolder.escalationDays, status + " TODAY", thread);
                    }
                } else if (escalationDays > 1) {
                    setEscalationView(viewHolder.escalationDays, status + " " + escalationDays + " Days", thread);
                }
            }
            // The edited marker shows only when the flag equals "1"; an empty or any other value
            // hides it.
            if (!DeviceUtil.isEmptyString(thread.getEdit_updated_on_flag())) {
                if (thread.getEdit_updated_on_flag().equalsIgnoreCase("1")) {
                    viewHolder.editTextEditted.setVisibility(View.VISIBLE);
                    // Derives the italic style from the view's current typeface.
                    viewHolder.editTextEditted.setTypeface(viewHolder.editTextEditted.getTypeface(), Typeface.ITALIC);
                } else {
                    viewHolder.editTextEditted.setVisibility(View.GONE);
                }
            } else {
                viewHolder.editTextEditted.setVisibility(View.GONE);
            }

            // The status chip and workstream chips appear only if the constructor flag is set and
            // the thread has a status text.
            if (bDisplayThreadStatus && !DeviceUtil.isEmptyString(thread.getThreadStatus())) {
                viewHolder.rlThreadStatus.setVisibility(View.VISIBLE);
                setThreadStatus(viewHolder.tvThreadStatus, thread.getThreadStatus(), thread.getThreadStatusBgColor(),thread.getThreadStatusColorValue());
                // Padding is set after setThreadStatus has coloured the background, which gives
                // the chip the same 20 by 10 pixel padding as the workstream chips.
                viewHolder.tvThreadStatus.setPadding(20, 10, 20, 10);
                displayWorkstreamList(viewHolder.llWorkstream,thread);
            } else {
                viewHolder.rlThreadStatus.setVisibility(View.GONE);
            }

            if (!DeviceUtil.isEmptyString(thread.getThread_title())) {
                // The first character is upper-cased before Java escapes are resolved, and the
                // result is then parsed as HTML. For example "brake noise" becomes "Brake noise",
                // and an escaped "\n" turns into a real line break.
                String thread_title = StringEscapeUtils.unescapeJava(thread.getThread_title().substring(0, 1).toUpperCase() + thread.getThread_title().substring(1));
                updateHtmlTextContent(viewHolder.thread_title, thread_title);
            }

            // Availability "0", "1" and "2" choose the offline, online and inactive presence
            // icons. Any other value leaves the icon as it was.
            if (!DeviceUtil.isEmptyString(thread.getAvailability())) {
                String availability = thread.getAvailability();

                if (availability.equalsIgnoreCase("0")) {
                    viewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_offline);
                } else if (availability.equalsIgnoreCase("1")) {
                    viewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_online);
                } else if (availability.equalsIgnoreCase("2")) {
                    viewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_inactive);
                }

            }
            // The header tint marks authorship: the viewer's own threads get the colour of the
            // stored domain, and everyone else's get contributor_color_code.
            if (!DeviceUtil.isEmptyString(thread.getUser_id())) {
                if (thread.getUser_id().equalsIgnoreCase(shared_user_id)) {
                    Object domain = UniversalPreferences.getInstance().get("_SharedDomain", "");
                    // equals compares against the literal exactly and is case sensitive. Any other
                    // stored domain, including the empty default, gives color_fca_header.
                    int backgroundColor = domain.equals("CBA") ? R.color.color_cba_header : R.color.color_fca_header;
                    viewHolder.linearLayoutProfileHeader.setBackgroundColor(context.getResources().getColor(backgroundColor));
                } else {
                    viewHolder.linearLayoutProfileHeader.setBackgroundColor(context.getResources().getColor(R.color.contributor_color_code));
                }
            }

            // The badge text is cleared when the thread has none, so a recycled row does not keep
            // an old badge.
            if (!DeviceUtil.isEmptyString(thread.getBadgestatus())) {
                viewHolder.badgestatus.setText(thread.getBadgestatus());

            } else {
                viewHolder.badgestatus.setText("");
            }
            // Threads of domain id "5" show neither the badge text nor its icon, even when a badge
            // text was set just above.
            if (!DeviceUtil.isEmptyString(thread.getDomain_id()) && thread.getDomain_id().equalsIgnoreCase("5")) {
                viewHolder.badgestatus.setVisibility(View.GONE);
                viewHolder.badge_image.setVisibility(View.GONE);
            } else {
                viewHolder.badgestatus.setVisibility(View.VISIBLE);
                viewHolder.badge_image.setVisibility(View.VISIBLE);
            }
            // An empty model year hides both the year and its icon.
            if (DeviceUtil.isEmptyString(thread.getModel_year())) {
                viewHolder.model_name_image.setVisibility(View.GONE);
                viewHolder.model_year.setVisibility(View.GONE);
            } else {
                viewHolder.model_year.setText(thread.getModel_year());
                viewHolder.model_name_image.setVisibility(View.VISIBLE);
                viewHolder.model_year.setVisibility(View.VISIBLE);
            }
            // The make starts as the thread's model make. When displayType is "4" it is replaced
            // by getProdTypesId, even if that value is empty.
            String model_mke = "";
            if (!DeviceUtil.isEmptyString(thread.getModel_make())) {
                model_mke = thread.getModel_make();

            }
            if (displayType.equalsIgnoreCase("4")) {
                model_mke = thread.getProdTypesId();
            }
            // Without a model name, the make icon is hidden as well. The make text at the
            // capitalisation step below is set when a make exists and cleared otherwise.
            if (DeviceUtil.isEmptyString(thread.getModel_name())) {
                viewHolder.model_make_image.setVisibility(View.GONE);
                viewHolder.model_name.setVisibility(View.GONE);
            } else {
                viewHolder.model_name.setText(thread.getModel_name());
                viewHolder.model_name.setVisibility(View.VISIBLE);
                if (DeviceUtil.isEmptyString(model_mke)) {
                    viewHolder.model_make_image.setVisibility(View.GONE);
                } else {
                    viewHolder.model_make_image.setVisibility(View.VISIBLE);
                }
            }

            // Capitalises the first letter, so "diesel" becomes "Diesel". An empty make clears the
            // text.
            if (!DeviceUtil.isEmptyString(model_mke)) {
                String modelMaker = model_mke.substring(0, 1).toUpperCase() + model_mke.substring(1);
                viewHolder.model_make.setText(modelMaker);
            } else {
                viewHolder.model_make.setText("");
            }
            // Only the first two trim entries are shown: the first as the trim and the second as
            // additional info with its icon. Any further entries are not displayed.
            if (thread.getTrim() == null || thread.getTrim().size() == 0) {
                viewHolder.trim.setVisibility(View.GONE);
                viewHolder.trimAdditionalInfo.setVisibility(View.GONE);
                viewHolder.additional_info_image.setVisibility(View.GONE);
            } else {
                viewHolder.trim.setVisibility(View.VISIBLE);
                String trim = thread.getTrim().get(0);
                viewHolder.trim.setText(trim);

                if (thread.getTrim().size()>1) {
                    viewHolder.trimAdditionalInfo.setVisibility(View.VISIBLE);
                    viewHolder.additional_info_image.setVisibility(View.VISIBLE);
                    String additionaltrim = thread.getTrim().get(1);
                    viewHolder.trimAdditionalInfo.setText(additionaltrim);
                } else {
                    viewHolder.trimAdditionalInfo.setVisibility(View.GONE);
                    viewHolder.additional_info_image.setVisibility(View.GONE);
                }
            }

            // Content goes through the same Java unescape and HTML parsing as the title but
            // without capitalisation. When the content is empty the view is left unchanged.
            if (!DeviceUtil.isEmptyString(thread.getContent())) {
                String content = StringEscapeUtils.unescapeJava(thread.getContent());
                updateHtmlTextContent(viewHolder.content, content);
            }
                // The integer count becomes a string so that update_Like_Pin can treat it like the
                // like and pin counts; 0 gives "0", which hides the count.
                String plusOneCount = "";
            plusOneCount=""+thread.getPlusOneCount();


            String like_text = "", pin_text = "";
            if (!DeviceUtil.isEmptyString(thread.getLike_count())) {
                like_text = thread.getLike_count();
            }
            if (!DeviceUtil.isEmptyString(thread.getPin_count())) {
                pin_text = thread.getPin_count();
            }

            // Like and pin counts left empty here leave those views untouched. See update_Like_Pin
            // for the display rules.
            update_Like_Pin(like_text, pin_text, plusOneCount, viewHolder.like_count, viewHolder.pin_count,viewHolder.tvPlusOneCount);


            String close_status = "";
            if (!DeviceUtil.isEmptyString(thread.getClose_status())) {
                close_status = thread.getClose_status();
            }


            // Threads whose type is "share" always show the close icon and the shared fix status
            // and hide the bulb. Other types show the close icon only when close_status is "1" and
            // pick the bulb from the two fix fields. With no thread type, none of these icons is
            // changed.
            if (!DeviceUtil.isEmptyString(thread.getNewthreadtypeselect())) {

                if (thread.getNewthreadtypeselect().equalsIgnoreCase("share")) {
                    viewHolder.close_thread_image.setVisibility(View.VISIBLE);
                    viewHolder.imageViewSharedFixStatus.setVisibility(View.VISIBLE);
                    viewHolder.bulb_status_image.setVisibility(View.GONE);
                } else {
                    if (!DeviceUtil.isEmptyString(close_status)) {
                        if (close_status.equalsIgnoreCase("1")) {
                            viewHolder.close_thread_image.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.close_thread_image.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.close_thread_image.setVisibility(View.GONE);
                    }
                    viewHolder.imageViewSharedFixStatus.setVisibility(View.GONE);


                    String fix_status = "";
                    if (!DeviceUtil.isEmptyString(thread.getFix_status())) {
                        fix_status = thread.getFix_status();
                    }
                    String fix_post_status = "";
                    if (!DeviceUtil.isEmptyString(thread.getFix_post_status())) {
                        fix_post_status = thread.getFix_post_status();
                    }


                    // Fix status "yes" with post status "1", "2", "3" or "0" gives the green,
                    // yellow, red or gray bulb. "no" with "0" hides the bulb. Any other pair, or
                    // either field empty, leaves the bulb as it was.
                    if (!DeviceUtil.isEmptyString(fix_status) && !DeviceUtil.isEmptyString(fix_post_status)) {
                        if (fix_status.equalsIgnoreCase("yes") && fix_post_status.equalsIgnoreCase("1")) {


                            viewHolder.bulb_status_image.setBackgroundResource(R.drawable.ic_fixed_status_green);

                            viewHolder.bulb_status_image.setVisibility(View.VISIBLE);
                        } else if (fix_status.equalsIgnoreCase("yes") && fix_post_status.equalsIgnoreCase("2")) {


                            viewHolder.bulb_status_image.setBackgroundResource(R.drawable.ic_fixed_status_yellow);

                            viewHolder.bulb_status_image.setVisibility(View.VISIBLE);
                        } else if (fix_status.equalsIgnoreCase("yes") && fix_post_status.equalsIgnoreCase("3")) {


                            viewHolder.bulb_status_image.setBackgroundResource(R.drawable.ic_fixed_status_red);

                            viewHolder.bulb_status_image.setVisibility(View.VISIBLE);
                        } else if (fix_status.equalsIgnoreCase("yes") && fix_post_status.equalsIgnoreCase("0")) {


                            viewHolder.bulb_status_image.setBackgroundResource(R.drawable.icon_fixed_status_gray);

                            viewHolder.bulb_status_image.setVisibility(View.VISIBLE);
                        } else if (fix_status.equalsIgnoreCase("no") && fix_post_status.equalsIgnoreCase("0")) {
                            viewHolder.bulb_status_image.setBackgroundResource(0);
                            viewHolder.bulb_status_image.setVisibility(View.GONE);
                        }
                    }

                }
            }

            // The context must be a MainActivity, because the cast is made when the bulb is
            // tapped. The tap opens a new DashBoardFragment, and both boolean flags are passed as
            // true.
            viewHolder.bulb_status_image.setOnClickListener(v -> {
                ((MainActivity) context).switchFragment(DashBoardFragment.newInstance(), true, true);
            });


            // A comment count of "0" hides the count and the divider line. "1" shows "1 Post". Any
            // other value shows, for example, "7 Posts" without touching the divider's visibility.
            // An empty value changes nothing.
            if (!DeviceUtil.isEmptyString(thread.getComment())) {
                String comments = thread.getComment();
                if (!DeviceUtil.isEmptyString(comments)) {

                    if (comments.equalsIgnoreCase("0")) {
                        viewHolder.post_count.setVisibility(View.GONE);
                        viewHolder.linearLayoutLikePinAboveLine.setVisibility(View.GONE);
                    } else if (comments.equalsIgnoreCase("1")) {
                        viewHolder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                        viewHolder.post_count.setVisibility(View.VISIBLE);
                        viewHolder.post_count.setText(comments + " Post" + "   ");
                    } else {

                        viewHolder.post_count.setVisibility(View.VISIBLE);
                        viewHolder.post_count.setText(comments + " Posts" + "   ");
                    }
                }
            }
            // A view count of "0" or the text "null" hides the count and the divider line; any
            // other value shows, for example, "12 views" and the divider.
            if (!DeviceUtil.isEmptyString(thread.getView())) {
                String view = thread.getView();
                if (!DeviceUtil.isEmptyString(view)) {
                    // Logs the raw view count under the tag "view" on every bind.
                    Log.d("view", view);
                    if (view == null || view.isEmpty() || view.equals("null") || view.equals("0")) {
                        viewHolder.linearLayoutLikePinAboveLine.setVisibility(View.GONE);
                        viewHolder.view.setVisibility(View.GONE);
                    } else {
                        viewHolder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                        viewHolder.view.setVisibility(View.VISIBLE);
                        viewHolder.view.setText(view + " views");
                    }
                }

            }

            // The avatar is cropped to the view, drawn as a circle, and falls back to the default
            // image both when Picasso reports an error and when the call itself throws.
            if (!DeviceUtil.isEmptyString(thread.getImage())) {
                try {
                    Picasso.get().load(thread.getImage()).centerCrop().fit().noFade()
                            .error(R.drawable.ic_commercial_air_company)
                            .transform(new CircleTransform())
                            .into(viewHolder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                    setDefaultImage(viewHolder.image);
                }
            } else {
                setDefaultImage(viewHolder.image);
            }
            // A share option of "0" hides the share button and sets the pin icon's layout gravity
            // to RIGHT. The changed layout params stay on that view, and the "1" branch does not
            // reset them.
            if (!DeviceUtil.isEmptyString(thread.getShareOptionVisible())) {

                if (thread.getShareOptionVisible().equalsIgnoreCase("0")) {

                    viewHolder.linearlayout_share.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.pin_image.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    viewHolder.pin_image.setLayoutParams(params);
                } else {

                    viewHolder.linearlayout_share.setVisibility(View.VISIBLE);
                }

            }

            // A null list leaves all media views as they were. An empty list hides both tiles and
            // the more indicator. One attachment uses the single layout, and two or more use two
            // tiles.
            images = thread.getImageList();
            if (images != null) {
                if (images.size() == 0) {
                    viewHolder.media_item1.setVisibility(View.GONE);
                    viewHolder.media_item2.setVisibility(View.GONE);
                    viewHolder.view_item_more_image.setVisibility(View.GONE);
                } else if (images.size() == 1) {
                    viewHolder.media_item1.setVisibility(View.VISIBLE);
                    viewHolder.media_item2.setVisibility(View.GONE);
                    viewHolder.view_item_more_image.setVisibility(View.GONE);
                    // A single attachment shows in the first tile only, centred.
                    viewHolder.media_item1.setGravity(Gravity.CENTER);

                    boolean isVideoFormat = false;

                    // With one attachment this loop runs once, for index 0.
                    for (int i = 0; i < images.size(); i++) {
                        int flagId = images.get(i).getFlagId();


                        // Flags 1 and 2 draw into the wide landscape view image1_land. Every other
                        // flag draws into the square image1.
                        if (flagId==1 || flagId==2) {
                            viewHolder.image1_land.setVisibility(View.VISIBLE);
                            viewHolder.image1.setVisibility(View.GONE);

                        } else {
                            isVideoFormat = true;
                            viewHolder.image1_land.setVisibility(View.GONE);
                            viewHolder.image1.setVisibility(View.VISIBLE);
                        }

                        // The border is drawn only for flags other than 1 and 2, which are the
                        // ones that set isVideoFormat here.
                        updateAttachmentBorder(viewHolder.rlImage1, isVideoFormat);

                        // Flag 1 loads the file itself as the image when a path exists, and shows
                        // image_thumb otherwise. Its caption is applied only when it is not empty.
                        if (flagId == 1) {
                            String filePath = images.get(i).getFilePath();
                            if (!DeviceUtil.isEmptyString(filePath)) {
                                viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                    setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                }
                                // Type 1 makes loadImageUrl decode the image at 800 by 380 pixels
                                // with 20 pixel rounded corners.
                                loadImageUrl(context, filePath, viewHolder.progressBar1, viewHolder.image1_land, 1);
                            } else {
                                try {
                                    viewHolder.image1_land.setImageResource(R.drawable.image_thumb);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                    setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                }
                            }

                        }

                        // Flag 2 shows the video badge over the poster image when a poster URL
                        // exists, or over video_thumb when it does not. Either way the
                        // single-attachment container is stretched to full width.
                        if (flagId == 2) {

                            viewHolder.progressBar1.setVisibility(View.GONE);
                            String bitmapURL = images.get(i).getPosterImage();

                            String ImagePathVideoNew = images.get(i).getFilePath();
                            if (ImagePathVideoNew.indexOf(".") > 0) {
                                ImagePathVideoNew = ImagePathVideoNew.substring(0, ImagePathVideoNew.lastIndexOf("."));
                            }
                            // The poster goes through the same wide, rounded load as a flag 1
                            // image.
                            if (!DeviceUtil.isEmptyString(bitmapURL)) {
                                try {
                                    viewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                    viewHolder.image_vedio_play1.setBackgroundResource(R.drawable.ic_video_108);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                    loadImageUrl(context, bitmapURL, viewHolder.progressBar1, viewHolder.image1_land, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                viewHolder.relativeLayoutThreadSingleThread.requestLayout();
                                // The single-attachment container takes the whole row width in
                                // both the poster and the no-poster case.
                                viewHolder.relativeLayoutThreadSingleThread.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;

                            } else {
                                try {
                                    viewHolder.image1_land.setImageResource(R.drawable.video_thumb);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                viewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                    setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                }
                                viewHolder.relativeLayoutThreadSingleThread.requestLayout();
                                viewHolder.relativeLayoutThreadSingleThread.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            }

                        }
                        // Flag 3 shows its poster in the square view through Picasso, with the
                        // audio drawable as placeholder, or the audio drawable alone when there is
                        // no poster. The badge ends up hidden in both cases.
                        if (flagId == 3) {
                            viewHolder.progressBar1.setVisibility(View.GONE);
                            String bitmapURL = images.get(i).getPosterImage();
                            if (!DeviceUtil.isEmptyString(bitmapURL)) {
                                try {
                                    viewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                    viewHolder.image_vedio_play1.setBackgroundResource(R.drawable.ic_audio_108);
                                    viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                    Picasso.get().load(bitmapURL).placeholder(R.drawable.audio).noFade().into(viewHolder.image1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                viewHolder.relativeLayoutThreadSingleThread.requestLayout();
                                viewHolder.relativeLayoutThreadSingleThread.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            } else {
                                try {
                                    viewHolder.image1.setImageResource(R.drawable.audio);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                    setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                }
                                viewHolder.relativeLayoutThreadSingleThread.requestLayout();
                                viewHolder.relativeLayoutThreadSingleThread.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            }
                        }

                        // Flags 4 and 5 both pick a document preview icon from the original file
                        // name through updateDocumentIcon. Flag 4 sets the caption in either case,
                        // while flag 5 sets it only when there is no poster URL.
                        if (flagId == 4) {
                            viewHolder.progressBar1.setVisibility(View.GONE);
                            String bitmapURL = images.get(i).getPosterImage();
                            viewHolder.image_vedio_play1.setVisibility(View.GONE);
                            updateDocumentIcon(viewHolder.image1, images.get(i).getOriginalFileName());
                            if (!DeviceUtil.isEmptyString(bitmapURL)) {
                                try {
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                    setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                }
                            }


                        }

                        if (flagId == 5) {
                            viewHolder.progressBar1.setVisibility(View.GONE);
                            String bitmapURL = images.get(i).getPosterImage();
                            viewHolder.image_vedio_play1.setVisibility(View.GONE);
                            updateDocumentIcon(viewHolder.image1, images.get(i).getOriginalFileName());
                            if (DeviceUtil.isEmptyString(bitmapURL)) {
                                viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                    setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                }
                            }


                        }
                        // Flag 6 shows the link drawable, takes the caption or falls back to the
                        // word "Link", and tries to show a video thumbnail built from the original
                        // file name.
                        if (flagId == 6) {

                            viewHolder.progressBar1.setVisibility(View.GONE);
                            String bitmapURL = images.get(i).getPosterImage();

                            if (!images.get(0).getFileCaption().equalsIgnoreCase("")) {
                                setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                            } else {
                                viewHolder.text1.setText("Link");
                            }
                            viewHolder.image_vedio_play1.setVisibility(View.GONE);
                            try {
                                viewHolder.image1.setImageResource(R.drawable.link);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateThumbnail(viewHolder.ivLinkThumbnail, images.get(i).getOriginalFileName());


                        }
                    }

                } else if (images.size() >= 2) {
                    // Both tiles are shown for two or more attachments, and the more indicator
                    // appears from the third attachment on.
                    viewHolder.media_item1.setVisibility(View.VISIBLE);

                    viewHolder.media_item2.setVisibility(View.VISIBLE);
                    if (images.size() == 2) {
                        viewHolder.view_item_more_image.setVisibility(View.GONE);
                    } else {
                        viewHolder.view_item_more_image.setVisibility(View.VISIBLE);
                    }

                    // The loop walks the whole list, but only indices 0 and 1 paint anything, into
                    // the first and second tile.
                    for (int i = 0; i < images.size(); i++) {
                        boolean isVideoFormat = false;
                        int flagId = images.get(i).getFlagId();
                        // The first tile always uses the square image1 and hides the landscape
                        // view, whatever the flag.
                        if (i == 0) {

                            if(flagId==1 || flagId==2) {
                                isVideoFormat=true;
                            }

                            viewHolder.image1.setVisibility(View.VISIBLE);
                            viewHolder.image1_land.setVisibility(View.GONE);

                            // The argument is the negation of the flag check just above, so the
                            // first tile gets a border for flags other than 1 and 2, the same rule
                            // as the single-attachment case.
                            updateAttachmentBorder(viewHolder.rlImage1, !isVideoFormat);


                            if (flagId == 1) {

                                String filePath = images.get(i).getFilePath();
                                if (!DeviceUtil.isEmptyString(filePath)) {
                                    viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                    // Type 2 falls to the else branch of loadImageUrl: no size
                                    // override and 30 pixel corners.
                                    loadImageUrl(context, filePath, viewHolder.progressBar1, viewHolder.image1, 2);

                                } else {
                                    try {
                                        viewHolder.image1.setImageResource(R.drawable.image_thumb);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                }

                            }


                            if (flagId == 2) {
                                viewHolder.progressBar1.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();
                                String ImagePathVideoNew = images.get(i).getFilePath();
                                if (ImagePathVideoNew.indexOf(".") > 0) {
                                    ImagePathVideoNew = ImagePathVideoNew.substring(0, ImagePathVideoNew.lastIndexOf("."));
                                }
                                if (!DeviceUtil.isEmptyString(bitmapURL)) {
                                    try {
                                        viewHolder.progressBar1.setVisibility(View.GONE);

                                        viewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                        viewHolder.image_vedio_play1.setBackgroundResource(R.drawable.ic_video_108);
                                        if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                            setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                        }
                                        loadImageUrl(context, bitmapURL, viewHolder.progressBar1, viewHolder.image1, 2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    try {
                                        viewHolder.image1.setImageResource(R.drawable.video_thumb);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    viewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                }

                            }
                            // With a poster, the audio branch of the first tile writes "audio" as
                            // the caption when none is given. Without a poster, the caption is
                            // left as it was.
                            if (flagId == 3) {
                                viewHolder.progressBar1.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();
                                if (!DeviceUtil.isEmptyString(bitmapURL)) {


                                    try {
                                        viewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                        viewHolder.image_vedio_play1.setBackgroundResource(R.drawable.ic_audio_108);
                                        viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                        if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                            setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                        } else {
                                            viewHolder.text1.setText("audio");
                                        }
                                        Picasso.get().load(bitmapURL).placeholder(R.drawable.audio)
                                                .error(R.drawable.audio).noFade().into(viewHolder.image1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        viewHolder.image1.setImageResource(R.drawable.audio);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                }
                            }

                            if (flagId == 4) {
                                viewHolder.progressBar1.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();
                                updateDocumentIcon(viewHolder.image1, images.get(i).getOriginalFileName());
                                if (!DeviceUtil.isEmptyString(bitmapURL)) {
                                    try {
                                        viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                        if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                            setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                }


                            }


                            if (flagId == 5) {
                                viewHolder.progressBar1.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();
                                viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                updateDocumentIcon(viewHolder.image1, images.get(i).getOriginalFileName());

                                if (!DeviceUtil.isEmptyString(bitmapURL)) {
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                } else {
                                    viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                    }
                                }


                            }

                            // The link branch of the first tile sets the caption or "Link" and the
                            // link drawable. The video thumbnail is handled by the updateThumbnail
                            // call after the flag checks.
                            if (flagId == 6) {
                                viewHolder.progressBar1.setVisibility(View.GONE);

                                String bitmapURL = images.get(i).getPosterImage();

                                if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                    setCaptionVal(images.get(i).getFileCaption(), viewHolder.text1);
                                } else {
                                    viewHolder.text1.setText("Link");
                                }

                                try {

                                    viewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    viewHolder.image1.setImageResource(R.drawable.link);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            // Runs for every flag type of the first tile, using the original file
                            // name. A name with no video id hides the thumbnail, and an empty name
                            // leaves it as it was.
                            updateThumbnail(viewHolder.ivLinkThumbnail, images.get(i).getOriginalFileName());

                        }
                        //2nd image

                        if (i == 1) {
                            // The second tile gets a border for flags other than 1 and 2, matching
                            // the first tile's rule, but reaches it without negation.
                            if (flagId != 1 && flagId != 2) {
                                isVideoFormat = true;
                            }
                            updateAttachmentBorder(viewHolder.rlImage2, isVideoFormat);


                            if (flagId == 1) {

                                String filePath = images.get(i).getFilePath();
                                if (!DeviceUtil.isEmptyString(filePath)) {
                                    viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                    }
                                    // Type 3 also falls to the else branch of loadImageUrl, giving
                                    // the second tile the same 30 pixel corners as the first.
                                    loadImageUrl(context, filePath, viewHolder.progressBar2, viewHolder.image2, 3);
                                } else {
                                    try {
                                        viewHolder.image2.setImageResource(R.drawable.image_thumb);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                    }
                                }

                            }


                            // As in the first tile, flag 2 shows the video badge and either the
                            // loaded poster or video_thumb; its progress bar is hidden first.
                            if (flagId == 2) {
                                viewHolder.progressBar2.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();

                                String ImagePathVideoNew = images.get(i).getFilePath();
                                if (ImagePathVideoNew.indexOf(".") > 0) {
                                    ImagePathVideoNew = ImagePathVideoNew.substring(0, ImagePathVideoNew.lastIndexOf("."));
                                }
                                if (!DeviceUtil.isEmptyString(bitmapURL)) {
                                    try {
                                        viewHolder.image_vedio_play2.setVisibility(View.VISIBLE);
                                        viewHolder.image_vedio_play2.setBackgroundResource(R.drawable.ic_video_108);
                                        if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                            setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                        }
                                        loadImageUrl(context, bitmapURL, viewHolder.progressBar2, viewHolder.image2, 3);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    try {
                                        viewHolder.image2.setImageResource(R.drawable.video_thumb);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    viewHolder.image_vedio_play2.setVisibility(View.VISIBLE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                    }
                                }

                            }
                            // Unlike the first tile, the audio badge of the second tile is only
                            // hidden, never given its audio background.
                            if (flagId == 3) {
                                viewHolder.progressBar2.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();
                                if (!DeviceUtil.isEmptyString(bitmapURL)) {

                                    try {
                                        viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                        if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                            setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                        } else {
                                            viewHolder.text2.setText("audio");
                                        }
                                        Picasso.get().load(bitmapURL).placeholder(R.drawable.audio)
                                                .error(R.drawable.audio).noFade().into(viewHolder.image2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        viewHolder.image2.setImageResource(R.drawable.audio);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                    }
                                }
                            }

                            if (flagId == 4) {
                                viewHolder.progressBar2.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();
                                viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                updateDocumentIcon(viewHolder.image2, images.get(i).getOriginalFileName());
                                if (!DeviceUtil.isEmptyString(bitmapURL)) {

                                    // The book background is set on a badge that was hidden just
                                    // above.
                                    viewHolder.image_vedio_play2.setBackgroundResource(R.drawable.ic_book);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                    }
                                } else {

                                    viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                    }
                                }

                            }

                            if (flagId == 5) {
                                viewHolder.progressBar2.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();
                                viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                updateDocumentIcon(viewHolder.image2, images.get(i).getOriginalFileName());
                                if (!DeviceUtil.isEmptyString(bitmapURL)) {
                                    try {
                                        if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                            setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                        setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                    }
                                }

                            }

                            // The second tile's link handling matches the first tile, but its
                            // thumbnail call sits inside the flag 6 check.
                            if (flagId == 6) {

                                viewHolder.progressBar2.setVisibility(View.GONE);
                                String bitmapURL = images.get(i).getPosterImage();

                                if (!images.get(i).getFileCaption().equalsIgnoreCase("")) {
                                    setCaptionVal(images.get(i).getFileCaption(), viewHolder.text2);
                                } else {
                                    viewHolder.text2.setText("Link");
                                }
                                try {

                                    viewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    viewHolder.image2.setImageResource(R.drawable.link);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // ivLinkThumbnail is shared by both tiles, so when both are links
                                // the second call decides what the thumbnail shows.
                                updateThumbnail(viewHolder.ivLinkThumbnail, images.get(i).getOriginalFileName());

                            }
                        }

                    }

                }
            }

            // The header and the row body both open the thread through onItemClick with the
            // position captured at bind time. Deleted threads ignore the tap.
            viewHolder.linearLayoutProfileHeader.setOnClickListener(v -> {
                if (thread.getIsThreadDeleted() != 1) {
                    onClickListener.onItemClick(position, thread.getThread_id());
                }
            });

            // The profile tap passes the author's user id. Deleted threads ignore it as well.
            viewHolder.rlProfile.setOnClickListener(v -> {
                if (thread.getIsThreadDeleted() != 1) {
                    onClickListener.onProfileClick(position, thread.getUser_id());
                }
            });


            // A like tap rereads the user, domain and country preferences for the request. The
            // author check, however, compares against shared_user_id as captured when the row was
            // bound.
            viewHolder.linearlayout_like.setOnClickListener(v -> {
                final String current_user_id = (String) UniversalPreferences.getInstance().get(
                        "_SharedUserId",
                        "");
                final String shared_domain_id = (String) UniversalPreferences.getInstance().get(
                        "_SharedPref_domainId",
                        "");

                final String preference_countryidstring = (String) UniversalPreferences.getInstance().get(
                        "SharedPref_CountryId",
                        "");
                // The viewer's own thread sends no request. This check is what blocks it, since
                // setOnClickListener made the layout clickable again.
                if (!shared_user_id.equalsIgnoreCase(thread.getUser_id())) {
                    // A new presenter is built for each tap, and its callback closes over this
                    // bind's thread and holder.
                    LikePinPresenter likePinPresenter = new LikePinPresenter(threadFragment.iapiServiceInterface, new APIResult() {
                        @Override
                        public void onFail(Throwable throwable) {
                            // Failures show the throwable's message. Unknown errors and JSON
                            // conversion errors are ignored without any visible reaction.
                            Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onUnknownError(JSONObject result) {

                        }

                        @Override
                        public void onNetworkConnectivityError() {
                            Toast.makeText(context, context.getString(R.string.network_connectivity_error_msg), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onJsonConversionException(Throwable error) {

                        }

                        // The body's "response" field holds a JSON string that is parsed again to
                        // read like_count and like_status. Any missing key or parse error lands in
                        // the catch and changes nothing visible.
                        @Override
                        public void onSuccess(JSONObject result) {


                            try {
                                JSONObject jobj = result;
                                String status = jobj.getString("status");
                                if (status.equalsIgnoreCase("Success")) {
                                    String detail_forum_response = jobj.getString("response");
                                    JSONObject jobj1 = new JSONObject(detail_forum_response);
                                    String likes_count = jobj1.getString("like_count");
                                    String like_status = jobj1.getString("like_status");
                                    ThreadModel mThreadObj = thread;
                                    // The local status is flipped from its previous value whatever
                                    // the server returned, while the icon below follows the
                                    // server's like_status.
                                    mThreadObj.setLike_status(thread.getLike_status() == 1 ? 0 : 1);
                                    mThreadObj.setLike_count(likes_count);
                                    // The callback changes the bound object itself. indexOf finds
                                    // that same object unless it was removed or the list cleared
                                    // while the request ran, in which case the list is left alone.
                                    int index = threads.indexOf(mThreadObj);
                                    if (index > -1) {
                                        threads.set(index, mThreadObj);
                                    }

                                    // Both branches repaint the counts in the same way; only the
                                    // icon differs, selected when the server says "Liked".
                                    if (like_status.equalsIgnoreCase("Liked")) {
                                        update_Like_Pin(likes_count, thread.getPin_count(), "" + thread.getPlusOneCount(), viewHolder.like_count, viewHolder.pin_count,viewHolder.tvPlusOneCount);
                                        viewHolder.like_image.setBackgroundResource(R.drawable.ic_thread_like_select_svg);
                                    } else {
                                        update_Like_Pin(likes_count, thread.getPin_count(), "" + thread.getPlusOneCount(), viewHolder.like_count, viewHolder.pin_count,viewHolder.tvPlusOneCount);
                                        viewHolder.like_image.setBackgroundResource(R.drawable.ic_thread_like_unselect_svg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The request asks for the opposite of the current state: "Disliked" when like
                    // status is 1, otherwise "Liked". The post id and the constant "1" are passed
                    // along.
                    String thread_post_type = "like";
                    if (thread.getLike_status() == 1) {
                        status = "Disliked";
                        likePinPresenter.getLikeStatus(thread.getThread_id(),
                                current_user_id, shared_domain_id, status, thread_post_type, thread.getPost_id(), "1", preference_countryidstring);

                    } else {
                        status = "Liked";
                        likePinPresenter.getLikeStatus(thread.getThread_id(),
                                current_user_id, shared_domain_id, status, thread_post_type, thread.getPost_id(), "1", preference_countryidstring);
                    }

                }


            });

            // A pin tap follows the same steps as a like tap, using the pin fields of the response
            // and the values "Pined" and "Dispined".
            viewHolder.linearlayout_pin.setOnClickListener(v -> {

                final String current_user_id = (String) UniversalPreferences.getInstance().get(
                        "_SharedUserId",
                        "");
                final String shared_domain_id = (String) UniversalPreferences.getInstance().get(
                        "_SharedPref_domainId",
                        "");

                final String preference_countryidstring = (String) UniversalPreferences.getInstance().get(
                        "SharedPref_CountryId",
                        "");
                if (!shared_user_id.equalsIgnoreCase(thread.getUser_id())) {
                    LikePinPresenter likePinPresenter = new LikePinPresenter(threadFragment.iapiServiceInterface, new APIResult() {
                        @Override
                        public void onFail(Throwable throwable) {
                            Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onUnknownError(JSONObject result) {

                        }

                        @Override
                        public void onNetworkConnectivityError() {
                            Toast.makeText(context, context.getString(R.string.network_connectivity_error_msg), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onJsonConversionException(Throwable error) {

                        }

                        @Override
                        public void onSuccess(JSONObject result) {


                            try {
                                JSONObject jobj = result;
                                String status = jobj.getString("status");
                                if (status.equalsIgnoreCase("Success")) {
                                    String detail_forum_response = jobj.getString("response");
                                    JSONObject jobj1 = new JSONObject(detail_forum_response);
                                    String pin_count = jobj1.getString("pin_count");
                                    String pin_status = jobj1.getString("pin_status");

                                    ThreadModel mThreadObj = thread;
                                    // As with likes, the local pin status is flipped from its
                                    // previous value, while the icon follows the server's
                                    // pin_status.
                                    mThreadObj.setPin_status(thread.getPin_status() == 1 ? 0 : 1);
                                    mThreadObj.setPin_count(pin_count);
                                    int index = threads.indexOf(mThreadObj);
                                    if (index > -1) {
                                        threads.set(index, mThreadObj);
                                    }
                                    if (pin_status.equalsIgnoreCase("Pined")) {
                                        update_Like_Pin(thread.getLike_count(), pin_count, "" + thread.getPlusOneCount(), viewHolder.like_count, viewHolder.pin_count,viewHolder.tvPlusOneCount);
                                        viewHolder.pin_image.setBackgroundResource(R.drawable.ic_thread_pin_select_svg);
                                    } else {
                                        update_Like_Pin(thread.getLike_count(), pin_count, "" + thread.getPlusOneCount(), viewHolder.like_count, viewHolder.pin_count,viewHolder.tvPlusOneCount);
                                        viewHolder.pin_image.setBackgroundResource(R.drawable.ic_thread_pin_unselect_svg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    // Pin requests send "Dispined" when pin status is 1 and "Pined" otherwise,
                    // through getPinStatus with type "Pin".
                    String thread_post_type = "Pin";
                    if (thread.getPin_status() == 1) {
                        status = "Dispined";
                        likePinPresenter.getPinStatus(thread.getThread_id(),
                                current_user_id, shared_domain_id, status, thread_post_type, thread.getPost_id(), "1", preference_countryidstring);
                    } else {
                        status = "Pined";
                        likePinPresenter.getPinStatus(thread.getThread_id(),
                                current_user_id, shared_domain_id, status, thread_post_type, thread.getPost_id(), "1", preference_countryidstring);
                    }

                }

            });

            // The share base address depends on the thread's domain id. "2" and "4" have their own
            // bases, "5" and "8" keep the default, and every other id leaves the base empty, so
            // the link starts with the path alone.
            viewHolder.share_image.setOnClickListener(v -> {
                String value = "https://forum.example";
                String domainId = thread.getDomain_id();
                switch (domainId) {
                    case "2":
                        value = "https://tac.example";
                        break;
                    case "4":
                        value = "https://productsupport.forum.example";
                        break;
                    case "5":
                    case "8":
                        break;
                    default:
                        value = "";
                        break;
                }

                // When MahleApplication.appVersion is 2, sharing is handed to the listener.
                // Otherwise a plain text link is sent through the system chooser.
                if (MahleApplication.appVersion == 2){
                        onClickListener.onShareButtonClick(position,thread);
                } else {
                    // For thread 42 in domain 2, the link is the domain's base followed by
                    // "/thread?thread_id=42&domain_id=2".
                    String string_link = value + "/thread?thread_id=" + thread.getThread_id() + "&domain_id=" + thread.getDomain_id();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, string_link);
                    intent.setType("text/plain");
                    context.startActivity(Intent.createChooser(intent, context.getResources().getText(R.string.send_to)));
                }

            });


            // A plus-one tap follows the like and pin pattern. Its success body keeps the payload
            // under "data" instead of "response" and carries plusone_count and plusone_status.
            viewHolder.llPlusOne.setOnClickListener(v -> {

                final String current_user_id = (String) UniversalPreferences.getInstance().get(
                        "_SharedUserId",
                        "");
                final String shared_domain_id = (String) UniversalPreferences.getInstance().get(
                        "_SharedPref_domainId",
                        "");

                final String preference_countryidstring = (String) UniversalPreferences.getInstance().get(
                        "SharedPref_CountryId",
                        "");
                if (!shared_user_id.equalsIgnoreCase(thread.getUser_id())) {
                    LikePinPresenter likePinPresenter = new LikePinPresenter(threadFragment.iapiServiceInterface, new APIResult() {
                        @Override
                        public void onFail(Throwable throwable) {
                            Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onUnknownError(JSONObject result) {

                        }

                        @Override
                        public void onNetworkConnectivityError() {
                            Toast.makeText(context, context.getString(R.string.network_connectivity_error_msg), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onJsonConversionException(Throwable error) {

                        }

                        @Override
                        public void onSuccess(JSONObject result) {

                            try {
                                JSONObject jobj = result;
                                String status = jobj.getString("status");
                                if (status.equalsIgnoreCase("Success")) {
                                    String detail_forum_response = jobj.getString("data");
                                    JSONObject jobj1 = new JSONObject(detail_forum_response);
                                    String plusOneCount = jobj1.getString("plusone_count");
                                    String plusOneStatus = jobj1.getString("plusone_status");

                                    ThreadModel mThreadObj = thread;
                                    mThreadObj.setPlusOneStatus(thread.getPlusOneStatus() == 1 ? 0 : 1);
                                    // A count that is not a whole number throws into the catch
                                    // below after the status has already been flipped, so the
                                    // counts and icon are not repainted.
                                    mThreadObj.setPlusOneCount(Integer.parseInt(plusOneCount));
                                    int index = threads.indexOf(mThreadObj);
                                    if (index > -1) {
                                        threads.set(index, mThreadObj);
                                    }

                                    // A server plusone_status of "No" gives the selected icon and
                                    // any other value the unselected one; the count is shown as
                                    // returned either way.
                                    if (plusOneStatus.equalsIgnoreCase("No")) {
                                        update_Like_Pin(thread.getLike_count(), thread.getPin_count(), plusOneCount, viewHolder.like_count, viewHolder.pin_count,viewHolder.tvPlusOneCount);
                                        viewHolder.ivPlusOne.setBackgroundResource(R.drawable.ic_thread_plusone_select_svg);

                                    } else {
                                        update_Like_Pin(thread.getLike_count(), thread.getPin_count(), plusOneCount, viewHolder.like_count, viewHolder.pin_count,viewHolder.tvPlusOneCount);
                                        viewHolder.ivPlusOne.setBackgroundResource(R.drawable.ic_thread_plusone_unselect_svg);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    String thread_post_type = "plusone";
                                // Sends "No" when plus-one is already set. Otherwise it sends
                                // "Yes" and first shows the tooltip. The request goes through
                                // getLikeStatus with post type "plusone".
                                if (thread.getPlusOneStatus() == 1) {
                                    status = "No";
                                } else {
                                    showFilterTooltip(viewHolder.ivPlusOne);
                                    status = "Yes";
                                }
                                likePinPresenter.getLikeStatus(thread.getThread_id(),
                                        current_user_id, shared_domain_id, status, thread_post_type, thread.getPost_id(), "1", preference_countryidstring);


                }

            });

            // Taps on the row body behave like taps on the header.
            viewHolder.item_position_ll.setOnClickListener(v -> {
                if (thread.getIsThreadDeleted() != 1) {
                    onClickListener.onItemClick(position, thread.getThread_id());
                }

            });


        } else if (holder instanceof PaginationAdapterLoading.LoadingViewHolder) {
            // The loading row only receives fixed text; the progress shown comes from its layout.
            PaginationAdapterLoading.LoadingViewHolder loadingViewHolder = (PaginationAdapterLoading.LoadingViewHolder) holder;
            loadingViewHolder.textViewLoading.setText("loading...");
        }
    }
    /**
     * A video id is extracted from the link with DeviceUtil.extractYTId and used to build the
     * YouTube thumbnail address. With no id found the thumbnail view is hidden. An empty link
     * leaves the view as it was.
     */
    private void updateThumbnail(ImageView ivThumbnail, String fileLink) {
        if(!DeviceUtil.isEmptyString(fileLink)) {
            String ytID=DeviceUtil.extractYTId(fileLink);
            String imgURL="http://img.youtube.com/vi/" + ytID + "/0.jpg";

            if(!DeviceUtil.isEmptyString(ytID)) {
                ivThumbnail.setVisibility(View.VISIBLE);
                try {
                    Picasso.get().load(imgURL).fit().centerInside().noFade().into(ivThumbnail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                ivThumbnail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every call gives the image view new RelativeLayout params that fill the parent, with no
     * padding. Type 1 decodes at 800 by 380 pixels with 20 pixel corners; other types keep the
     * source size with 30 pixel corners. image_thumb serves as both placeholder and error image.
     */
    private void loadImageUrl(Context ctx, String imageUrl, ProgressBar loader, ImageView ivImage, int imageType) {

        try {
            ivImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setPadding(0, 0, 0, 0);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.image_thumb)
                    .error(R.drawable.image_thumb);

            if (imageType == 1) {

                options.override(800, 380);
                options
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
            } else {
                options
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL));
            }

            // Glide ties the request to the given context and loads the image into the view
            // asynchronously.
            Glide.with(ctx).load(imageUrl)
                    .apply(options)
                    .into(ivImage);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The icon is decoded to a 20 by 20 bitmap and set as the start drawable of the label when it
     * arrives. An empty or failed load sets no drawable and keeps whatever the label already had.
     */
    private void setEscalationIcon(TextView escalationLabel, String imgURL) {
        Glide.with(context)
                .asBitmap()
                .load(imgURL)
                .into(new SimpleTarget<Bitmap>(20, 20) {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Create a new BitmapDrawable from the bitmap
                        BitmapDrawable drawable = new BitmapDrawable(escalationLabel.getResources(), resource);
                        escalationLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    }
                });
    }

    /**
     * The text is shown first. The background is then tinted with the thread's escalate colour
     * code, or grey_6 with white text when there is none. The text colour comes from
     * getEscalateColorCodeValue. A colour that cannot be parsed is logged, leaving the text
     * visible with whatever tint it had.
     */
    private void setEscalationView(TextView input, String escalationStatus, ThreadModel thread) {
        if (!TextUtils.isEmpty(escalationStatus)) {
            try {
                input.setVisibility(View.VISIBLE);
                input.setText(escalationStatus);

                if (DeviceUtil.isEmptyString(thread.getEscalateColorCode())) {
                    input.getBackground().setColorFilter(context.getResources().getColor(R.color.grey_6), PorterDuff.Mode.SRC_ATOP);
                    input.setTextColor(context.getResources().getColor(R.color.white_color));

                } else {
                    // Both the label and the age chip use these same thread-wide colours, because
                    // this helper reads them from the thread and not from its arguments.
                    input.getBackground().setColorFilter(Color.parseColor(thread.getEscalateColorCode()), PorterDuff.Mode.SRC_ATOP);
                    input.setTextColor(Color.parseColor(thread.getEscalateColorCodeValue()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            input.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setEscalationView but takes the background and text colours as arguments; an
     * empty background colour gives grey_6 with white text.
     */
    private void setThreadStatus(TextView input, String threadStatus,String ThreadStatusBgColor,String ThreadStatusColorValue) {
        if (!TextUtils.isEmpty(threadStatus)) {
            try {
                input.setVisibility(View.VISIBLE);
                input.setText(threadStatus);

                if (DeviceUtil.isEmptyString(ThreadStatusBgColor)) {
                    input.getBackground().setColorFilter(context.getResources().getColor(R.color.grey_6), PorterDuff.Mode.SRC_ATOP);
                    input.setTextColor(context.getResources().getColor(R.color.white_color));

                } else {
                    input.getBackground().setColorFilter(Color.parseColor(ThreadStatusBgColor), PorterDuff.Mode.SRC_ATOP);
                    input.setTextColor(Color.parseColor(ThreadStatusColorValue));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            input.setVisibility(View.GONE);
        }
    }

    /**
     * The chip container is emptied before refilling, so rebinding a recycled row does not
     * duplicate chips. More than two workstreams collapse into a single "Multiple" chip. One or
     * two give a chip per name, with a 20 pixel right margin and a single ellipsized line. A null
     * or empty list hides the container.
     */
    private void displayWorkstreamList(LinearLayout llWorkstream,ThreadModel thread) {
        try {
            List<Workstream> workstreamList=thread.getWorkstreamList();
            if(workstreamList!=null && workstreamList.size()>0) {
                llWorkstream.setVisibility(View.VISIBLE);
                llWorkstream.removeAllViews();

                if(workstreamList.size()>2) {
                    TextView tvCell=new TextView(context);
                    tvCell.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_announcement_detail_workstream));
                    tvCell.setPadding(20, 10, 20, 10);
                    tvCell.setText("Multiple");
                    tvCell.setTextColor(Color.WHITE);
                    tvCell.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    llWorkstream.addView(tvCell);
                }
                else {
                    for (int i = 0; i < workstreamList.size(); i++) {
                        Workstream wsRow = workstreamList.get(i);
                        TextView tvCell = new TextView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = 20;
                        tvCell.setLayoutParams(params);
                        tvCell.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_announcement_detail_workstream));
                        tvCell.setPadding(20, 10, 20, 10);
                        tvCell.setText(wsRow.getName());
                        tvCell.setTextColor(Color.WHITE);
                        tvCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tvCell.setMaxLines(1);
                        tvCell.setEllipsize(TextUtils.TruncateAt.END);
                        llWorkstream.addView(tvCell);
                    }
                }
            }
            else {
                llWorkstream.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared fallback avatar used when the thread has no image URL or the Picasso call throws.
     */
    public void setDefaultImage(ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_commercial_air_company);
    }


    //Removing the data from RecyclerView

    public void remove(ThreadModel thread) {
        // Lookup uses indexOf, so a thread not in the list does nothing. Only the removed position
        // is notified, while getItemCount may also drop the loading row once the list is empty.
        int position = threads.indexOf(thread);
        if (position > -1) {
            threads.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. While fewer threads are loaded than the server holds, one
        // loading row follows them.
        return threads == null ? 0 : threads.size() + (threads.size() > 0 && threads.size() < threadFragment.mTotalListCount ? 1 : 0);
    }

    /**
     * Clears isLoading so the scroll listener may request the next page again; paging also
     * depends on userScrolled.
     */
    public void setLoaded() {
        // Must be called after each page request finishes, successful or not; otherwise isLoading
        // stays true and paging stops.
        isLoading = false;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal the adapter position, so a row's id changes whenever a row above it is
        // removed.
        return position;
    }


    /**
     * This adapter calls onItemClick, onProfileClick and onShareButtonClick; the row and profile
     * taps pass the position captured at bind time.
     */
    public interface OnClickListener {
        void onItemClick(int position, String thread_id);
        void onShareButtonClick(int position, ThreadModel m);
        void onPinButtonClick(int position, ThreadModel m);
        void onLinkButtonClick(int position, ThreadModel m);
        void onProfileClick(int position, String user_id);
    }

    public void clearAllAndNotify() {
        // Empties the caller's list in place; getItemCount then returns 0, so the loading row goes
        // too.
        threads.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up every view of a thread row once, when the holder is created, so binding works only
     * with these fields.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        // Declare Variables

        ImageView image, share_image, pin_image, like_image, ivPlusOne, badge_image,
                close_thread_image, bulb_status_image;
        MyTextView_Roboto_Regular user_name, badgestatus;
        TextView tvPostedFrom;
        MyTextView_Roboto_Regular data_time, tvThreadId, escalationLabel, escalationDays, tvThreadStatus, model_make, model_name, model_year, trim, thread_title, content, like_count, pin_count, post_count, tvPlusOneCount;
        MyTextView_Roboto_Regular view, trimAdditionalInfo;
        TextView editTextEditted;
        LinearLayout linearlayout_like, linearlayout_pin, linearlayout_share, llPlusOne,
                item_position_ll, linearLayoutLikePinAboveLine, media_item1,
                media_item2;
        RelativeLayout rlImage1, rlImage2;
        ImageView view_item_more_image, additional_info_image,
                image1, image1_land, image2, image_vedio_play1,
                image_vedio_play2, ivLinkThumbnail;
        MyTextView_Roboto_Regular text1, text2;
        LinearLayout linearLayoutProfileHeader;
        RelativeLayout rlProfile, rlThreadStatus;
        LinearLayout llWorkstream;
        ImageView model_make_image, model_name_image;
        RelativeLayout relativeLayoutThreadSingleThread;
        ProgressBar progressBar1, progressBar2;
        ImageView imageViewOnlineStatusUpdate, imageViewSharedFixStatus;
        RelativeLayout rlThreadDeleted;

        public UserViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            share_image = view.findViewById(R.id.share_image);
            pin_image = view.findViewById(R.id.pin_image);
            like_image = view.findViewById(R.id.like_image);
            ivPlusOne = view.findViewById(R.id.item_thread_iv_plusOne);
            badge_image = view.findViewById(R.id.badge_image);
            close_thread_image = view.findViewById(R.id.img_close_thread);
            bulb_status_image = view.findViewById(R.id.img_bulb_status);


            user_name = view.findViewById(R.id.user_name);
            badgestatus = view.findViewById(R.id.badgestatus);
            tvPostedFrom = view.findViewById(R.id.item_thread_tv_postedFrom);
            data_time = view.findViewById(R.id.data_time);
            tvThreadId = view.findViewById(R.id.item_thread_id);
            escalationLabel = view.findViewById(R.id.escalation_label);
            escalationDays = view.findViewById(R.id.escalation_days);
            tvThreadStatus = view.findViewById(R.id.thread_rowitem_tv_thread_status);
            model_make = view.findViewById(R.id.model_make);
            model_name = view.findViewById(R.id.model_name);
            model_year = view.findViewById(R.id.model_year);
            trim = view.findViewById(R.id.trim);

            thread_title = view.findViewById(R.id.thread_title);

            content = view.findViewById(R.id.content);
            like_count = view.findViewById(R.id.like_count);
            pin_count = view.findViewById(R.id.pin_count);
            post_count = view.findViewById(R.id.post_count);
            tvPlusOneCount = view.findViewById(R.id.item_thread_tv_plusOne_count);
            // The field shares its name with the constructor parameter, so this. is needed to
            // store the view-count text view and not the row itself.
            this.view = view.findViewById(R.id.view);

            trimAdditionalInfo = view.findViewById(R.id.thread_trimAdditionalInfo);

            editTextEditted = view.findViewById(R.id.textViewEditTextEditted);

            linearlayout_like = view.findViewById(R.id.linearlayout_like);
            linearlayout_pin = view.findViewById(R.id.linearlayout_pin);
            linearlayout_share = view.findViewById(R.id.linearlayout_share);
            llPlusOne = view.findViewById(R.id.item_thread_ll_plusOne);

            item_position_ll = view.findViewById(R.id.item_position_ll);
            linearLayoutLikePinAboveLine = view.findViewById(R.id.linearLayoutLine);

            media_item1 = view.findViewById(R.id.media_item1);

            media_item2 = view.findViewById(R.id.media_item2);
            rlImage1 = view.findViewById(R.id.rl_image1);
            rlImage2 = view.findViewById(R.id.rl_image2);
            view_item_more_image = view.findViewById(R.id.view_item_more_image);
            additional_info_image = view.findViewById(R.id.thread_image_view_additional_info);
            image1 = view.findViewById(R.id.image1);
            // The wide view used only by single attachments with flag 1 or 2; the two-tile layout
            // always hides it.
            image1_land = view.findViewById(R.id.image1_landscape);
            image2 = view.findViewById(R.id.image2);
            image_vedio_play1 = view.findViewById(R.id.image_vedio_play1);

            image_vedio_play2 = view.findViewById(R.id.image_vedio_play2);
            ivLinkThumbnail = view.findViewById(R.id.thread_row_iv_thumbnail);

            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            linearLayoutProfileHeader = view.findViewById(R.id.linearLayoutThreadProfile);
            rlProfile = view.findViewById(R.id.rl_ThreadProfile);
            rlThreadStatus = view.findViewById(R.id.thread_rowitem_rl_status_workstream);
            llWorkstream = view.findViewById(R.id.thread_rowitem_ll_Workstream);
            model_make_image = view.findViewById(R.id.thread_model_make_image);
            model_name_image = view.findViewById(R.id.thread_model_name_image);

            relativeLayoutThreadSingleThread = view.findViewById(R.id.relativeLayoutThreadSingleThread);
            // The first bar belongs to the first tile and the second to the second; the attachment
            // branches hide them for non-image flags.
            progressBar1 = view.findViewById(R.id.progressbarThreadImageDetail);
            progressBar2 = view.findViewById(R.id.progressbarThreadImageDetail2);

            imageViewOnlineStatusUpdate = view.findViewById(R.id.imageViewOnlineStatusUpdate);
            imageViewSharedFixStatus =  view.findViewById(R.id.imageViewSharedFixStatus);
            rlThreadDeleted = view.findViewById(R.id.thread_rowitem_rl_thread_deleted);
        }
    }


    /**
     * From Android N on, compact mode is used with a line break separator after blockquotes; older
     * versions use the single-argument fromHtml. An empty value leaves the text as it was.
     */
    private void updateHtmlTextContent(MyTextView_Roboto_Regular tv, String plain_value) {


        if (!DeviceUtil.isEmptyString(plain_value)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(plain_value,
                        Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
            } else {
                tv.setText(Html.fromHtml(plain_value));
            }

        }
    }


    /**
     * Each count is handled separately, and a null or empty count leaves its view untouched. "0"
     * hides the view. Like and pin counts of "1" use the singular word, and others the plural with
     * three trailing spaces, so "5" becomes "5 Likes   ". The plus-one count shows only the bare
     * number.
     */
    public void update_Like_Pin( String likeCount, String pinCount,
            String plusOneCount, MyTextView_Roboto_Regular like_count,
            MyTextView_Roboto_Regular pin_count,MyTextView_Roboto_Regular plusOne_count) {

        if (likeCount != null && !"".equalsIgnoreCase(likeCount)) {
            if (likeCount.equalsIgnoreCase("0")) {
                like_count.setVisibility(View.GONE);
            } else if (likeCount.equalsIgnoreCase("1")) {
                like_count.setVisibility(View.VISIBLE);
                like_count.setText(likeCount + " Like" + "   ");
            } else {
                like_count.setVisibility(View.VISIBLE);
                like_count.setText(likeCount + " Likes" + "   ");

            }

        }
        if (pinCount != null && !"".equalsIgnoreCase(pinCount)) {
            if (pinCount.equalsIgnoreCase("0")) {
                pin_count.setVisibility(View.GONE);
            } else if (pinCount.equalsIgnoreCase("1")) {
                pin_count.setVisibility(View.VISIBLE);
                pin_count.setText(pinCount + " Pin" + "   ");
            } else {
                pin_count.setVisibility(View.VISIBLE);
                pin_count.setText(pinCount + " Pins" + "   ");
            }
        }

        if (plusOneCount != null && !"".equalsIgnoreCase(plusOneCount)) {
            if (plusOneCount.equalsIgnoreCase("0")) {
                plusOne_count.setVisibility(View.GONE);
            } else if (plusOneCount.equalsIgnoreCase("1")) {
                plusOne_count.setVisibility(View.VISIBLE);
                plusOne_count.setText(plusOneCount);
            } else {
                plusOne_count.setVisibility(View.VISIBLE);
                plusOne_count.setText(plusOneCount);
            }
        }
    }
    /**
     * Holds the text view of the loading row that getItemCount appends while more threads remain
     * on the server.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewLoading;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            textViewLoading = itemView.findViewById(R.id.textViewLoading);
        }
    }


    /**
     * Receives the new offset from threadFragment.currentPage, for example 10 when the second page
     * of ten is wanted.
     */
    public interface OnLoadMoreListener {
        void loadFirstPage(int page);
    }

    /**
     * The extension is whatever follows the last dot, or the whole name if there is no dot. File
     * types 1 to 5 choose the doc, xls, ppt, pdf and tiff previews, and anything else the generic
     * preview. Named files get 35 dp padding on three sides and 25 dp at the bottom; an empty name
     * gets the generic preview and keeps its padding.
     */
    private void updateDocumentIcon(ImageView ivIcon, String OriginalFileName) {
        try {

            if(DeviceUtil.isEmptyString(OriginalFileName)) {
                Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(ivIcon);
            }
            else {
                String ext=OriginalFileName.substring(OriginalFileName.lastIndexOf(".") + 1);
                int fileType=DeviceUtil.getFileExtensionType(ext);
                int iP=DeviceUtil.getValueInDP(context,35);
                ivIcon.setPadding(iP,iP,iP,DeviceUtil.getValueInDP(context,25));

                if(fileType==1) {
                    Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(ivIcon);
                }
                else if(fileType==2) {
                    Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(ivIcon);
                }
                else if(fileType==3) {
                    Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(ivIcon);
                }
                else if(fileType==4) {
                    Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(ivIcon);
                }
                else if(fileType==5) {
                    Picasso.get().load(R.drawable.ic_tiff_preview).fit().centerInside().noFade().into(ivIcon);
                }
                else {

                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(ivIcon);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the rounded grey border when requested and clears the background otherwise, so a
     * recycled tile does not keep an old border.
     */
    private void updateAttachmentBorder(RelativeLayout rlAttachment,boolean bBorder) {
        try {
            if(bBorder) {
                rlAttachment.setBackgroundResource(R.drawable.round_rect_grey36_trans_10);
            }
            else {
                rlAttachment.setBackground(null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the trimmed caption, so "  Front axle " shows as "Front axle". An empty caption keeps
     * the previous text, and any exception, such as one from a null caption, is swallowed without
     * logging.
     */
    private void setCaptionVal(String caption,TextView tv) {
        try {
            if(!caption.equalsIgnoreCase("")) {
                tv.setText(caption.trim());
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Shows a fixed-text tooltip below the plus-one icon. A tap dismisses it, and the Handler
     * dismisses it after 2000 ms on the looper of the calling thread. Any failure to build or show
     * it is swallowed.
     */
    private void showFilterTooltip(ImageView ivFilter2) {
        try {
            final Tooltip mTooltip =      new Tooltip.Builder(ivFilter2, R.style.Tooltip)
                    .setDismissOnClick(true)
                    .setGravity(Gravity.BOTTOM)
                    .setText("I had the same problem")
                    .show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTooltip.dismiss();
                }
            }, 2000);
        }
        catch (Exception e) {

        }
    }
}
