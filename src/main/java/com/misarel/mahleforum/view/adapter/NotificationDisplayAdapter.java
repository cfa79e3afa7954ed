/*
 * Renders the notification list as rows in a RecyclerView, with each row built from one
 * Notification_Display_Data that pairs a ThreadPost with its Notification_Values. onBindViewHolder
 * reads the display type and shows one panel of the shared row layout: thread, app release,
 * announce or document, reply, user follow, group chat or workstream. It then colours that panel
 * by the item's read state and adds the escalation label that every type shares. Helper methods
 * render escaped or HTML text, mention lists, shared-item titles, workstream chips and profile
 * images. The adapter and the hosting NotificationFragment share state: the data list is changed
 * in place by removeItem and updateList, and the fragment supplies the total count, API service
 * and user ids that paging and delete requests need.
 */
package com.misarel.mahleforum.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.pojo.MentionUserKt;
import com.misarel.mahleforum.model.response.ThreadModel;
import com.misarel.mahleforum.model.response.common.CommonUrlInfo;
import com.misarel.mahleforum.model.response.display_Notification.GroupsNames;
import com.misarel.mahleforum.model.response.display_Notification.Notification_Display_Data;
import com.misarel.mahleforum.model.response.display_Notification.Notification_Values;
import com.misarel.mahleforum.model.response.display_Notification.ThreadPost;
import com.misarel.mahleforum.model.response.display_Notification.Userlist;
import com.misarel.mahleforum.model.response.display_Notification.Workstream;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.DisplayNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.utility.URLImageParser;
import com.misarel.mahleforum.utility.UtilsKt;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Adapter positions map one-to-one onto notificationDisplayDataList, because getItemCount adds no
 * extra row for the loading indicator. The loading row therefore takes the place of an existing
 * data position rather than adding one after it.
 */
public class NotificationDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this value and onCreateViewHolder checks it, so the two view type
     * constants must stay distinct.
     */
    private final int VIEW_TYPE_ITEM = 0;//Render normal thread rows
    private final int VIEW_TYPE_LOADING = 1;//Render loading item row
    /**
     * Set through setOnClickListener, not the constructor. It must be assigned before any row is
     * tapped, because every row, profile and click lambda calls it without checking for null.
     */
    private OnClickListener onClickListener;
    /**
     * Used to inflate rows, resolve colours, drawables and theme attributes, start Glide loads,
     * and build workstream chip TextViews at runtime.
     */
    private Context context;
    /**
     * The constructor keeps the caller's list reference. removeItem and updateList change it in
     * place, so the owner of that list sees every removal and replacement.
     */
    public List<Notification_Display_Data> notificationDisplayDataList;
    /**
     * The constructor replaces this initial empty list with the caller's list. displayProfileIcon
     * looks entries up here to override a row's image URL, and updateList appends new entries to
     * the end.
     */
    public List<CommonUrlInfo> notificationUrlInfoList = new ArrayList<>();
    /**
     * Only the value "2" makes displayWorkstreamList show workstream chips. Any other value hides
     * the chip container on every row.
     */
    String domainType = "1";
    /**
     * Chooses the larger padding and text size for workstream chips built in addWorkstreamList and
     * addSingleWorkstream.
     */
    boolean isTablet = false;
    /**
     * Per-bind scratch fields that onBindViewHolder overwrites for each data row. After a bind
     * they hold the most recently bound item, and only that bind call reads them.
     */
    ThreadPost threadPost; Notification_Values notification_values;
    /**
     * Supplies mTotalListCount for the loading-row decision, plus the API service, user, domain
     * and country ids and the reload and count callbacks that removeItem uses.
     */
    NotificationFragment notificationFragment;

    /**
     * Replaces any earlier listener. Rows bound afterwards and rows already bound both call the
     * new listener, because the click lambdas read this field when tapped, not when bound.
     */
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Stores the given references without copying them, so the caller and the adapter share both
     * lists from then on.
     */
    public NotificationDisplayAdapter(Context context, List<Notification_Display_Data> notificationDisplayData, ArrayList<CommonUrlInfo> notificationUrlInfoList, String domainType, NotificationFragment notificationFragment, boolean isTablet){
        this.context = context;
        notificationDisplayDataList = notificationDisplayData;
        this.notificationUrlInfoList = notificationUrlInfoList;
        this.domainType = domainType;
        this.notificationFragment = notificationFragment;
        this.isTablet = isTablet;
    }

    /**
     * Chooses the loading layout only for the last position, and only when that position is not 0,
     * the list holds more than 9 items, and the position is not the last of the fragment's total
     * count. Example: a list of 20 with a total of 50 makes position 19 a loading row. With a
     * total of 20, position 19 equals total minus 1, so it renders as a normal item.
     */
    @Override
    public int getItemViewType(int position) {
        //Check if last item in the list and row item is not the last item in the list
        if (position!=0 && position==getItemCount()-1  && (notificationDisplayDataList.size()>9) && (position!=notificationFragment.mTotalListCount-1)){
            return VIEW_TYPE_LOADING;
        } else
            return VIEW_TYPE_ITEM;
    }

    /**
     * Inflates the full notification row or the progress row to match the type from
     * getItemViewType. Any other viewType leaves viewHolder null, but only the two constants are
     * ever produced.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_display_notification_row,parent,false);
            viewHolder=new NotificationDisplayAdapter.MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_notification_progressbar, parent, false);
            viewHolder = new NotificationDisplayAdapter.LoadingViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Returns the base implementation, which gives RecyclerView.NO_ID, so rows have no stable ids
     * and DiffUtil results drive the animations.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Binds a data row or the loading row. For data rows, each display-type branch sets the
     * visibility of every panel it owns, because one recycled holder serves all types and any view
     * left untouched keeps what the previous item set. The escalation label is then handled after
     * the branches for every type.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These are the defaults for the new and partially read backgrounds. The shared domain
        // check below can swap both for another pair. Read state is coded as
        // countReset/readStatus: "0"/"0" is new, "1"/"0" is partly read and "1"/"1" is read. Any
        // other pair skips the colouring and keeps the recycled holder's colours.
        int colorIdNew = R.color.new_notification_color_fca;
        int colorIdPartial = R.color.partial_read_color_fca;
        // A LoadingViewHolder skips all data binding and only sets its label text and colour in
        // the last branch of this method.
        if(holder instanceof MyViewHolder){
            // Guards against a position at or beyond the list size, which can happen while the
            // list is being replaced. Such a holder is left as it was.
            if (position < notificationDisplayDataList.size()){
                Notification_Display_Data notificationDisplayData = notificationDisplayDataList.get(position);
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The singleton preference is read on every bind. A matching shared domain value
                // switches both highlight colours, so a domain change takes effect on rows as they
                // are rebound.
                if (UniversalPreferences.getInstance().get("_SharedDomain","").equals("CBA")){
                    colorIdNew = R.color.new_notification_color_cba;
                    colorIdPartial = R.color.partial_read_color_cba;
                }
                // A null entry skips everything below, including the escalation label, so that
                // holder keeps the content of whatever it showed before.
                if (notificationDisplayData!=null){
                    // Both fields are read for the rest of this bind. Every branch dereferences
                    // them without a null check, so each entry must carry both a thread post and
                    // notification values.
                    threadPost = notificationDisplayData.getThreadpost();
                    notification_values = notificationDisplayData.getNotification();
                    // The user name, title and content set here act as shared defaults. Several
                    // branches below overwrite the title and content with HTML-rendered versions.
                    myViewHolder.textView_UserName.setText(threadPost.getUserName());
                    myViewHolder.textView_Title.setText(DeviceUtil.capitalizeFirstLetter(threadPost.getThreadTitle()));
                    // Clears any thread or document icon that displaySharedMessage put on this
                    // recycled title view for an earlier group chat row. The group chat branch
                    // adds its own icon again when needed.
                    myViewHolder.textView_Title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    myViewHolder.textView_Content.setText(DeviceUtil.capitalizeFirstLetter(threadPost.getPostStatusDesc()));
                    // The view count is shared by all branches: the thread and announce branches
                    // later pass viewCount into their check that decides whether to show the
                    // counters strip.
                    String viewCount = threadPost.getView();
                    if(!DeviceUtil.isEmptyString(viewCount)){
                        // Also treats the literal text "null" and "0" as nothing to show. For
                        // example "12" displays "12 views", while "0" hides the counter.
                        if (!viewCount.isEmpty() && !viewCount.equals("null") && !viewCount.equals("0")){
                            myViewHolder.textView_ViewsCount.setVisibility(View.VISIBLE);
                            myViewHolder.textView_ViewsCount.setText(viewCount+" views");
                        }else {
                            myViewHolder.textView_ViewsCount.setVisibility(View.GONE);
                        }

                    }else {
                        myViewHolder.textView_ViewsCount.setVisibility(View.GONE);
                    }

                    // The lambda captures the position given to this bind. It stays correct only
                    // while the row's position is unchanged, which is why removeItem triggers a
                    // full rebind.
                    myViewHolder.linearLayoutItemClick.setOnClickListener(v -> {
                        onClickListener.onItemClickPost(position);
                    });
                    // Display type and action name are compared ignoring case. A thread
                    // notification whose action name is newapprelease uses the app update panel
                    // instead of the thread panel.
                    if(notification_values.getDisplayType().equalsIgnoreCase("thread")){
                        // The release notice shows only the update panel. The thread, post, follow
                        // and workstream panels and the counters strip are all hidden so nothing
                        // from a recycled thread row stays visible.
                        if(notification_values.getActionName().equalsIgnoreCase("newapprelease")){
                            myViewHolder.linearLayoutThread.setVisibility(View.GONE);
                            myViewHolder.linearLayoutPost.setVisibility(View.GONE);
                            myViewHolder.linearLayout_Post_Background.setVisibility(View.GONE);
                            myViewHolder.linearLayoutUserFollow.setVisibility(View.GONE);
                            myViewHolder.llNewAndroidUpdate.setVisibility(View.VISIBLE);
                            myViewHolder.llNewWorkstream.setVisibility(View.GONE);
                            myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.GONE);
                            myViewHolder.ivNotificationUpdateIcon.setVisibility(View.VISIBLE);
                            myViewHolder.tvNotificationStatus.setText(notification_values.getNotificationTitle());
                            myViewHolder.tvUpdateTitle.setText(threadPost.getTextShowTitle());
                            // Converts the server's app-update timestamp to the device time zone
                            // before showing it.
                            myViewHolder.tvUpdateDateTime.setText(DeviceUtil.convertToCurrentTimeZone(threadPost.getCreatedOnAppUpdate()));
                            myViewHolder.tvUpdateAvailable.setText(threadPost.getTextShowContent());
                            // updateHtmlContent unescapes Java-style escapes, trims the text and
                            // renders it as HTML. When the notes are empty, the view keeps its
                            // earlier text.
                            updateHtmlContent(myViewHolder.tvReleaseNotes,threadPost.getAndroidNotes());
                            // New items get the highlight background with white text, except the
                            // release notes, which stay dark grey in every state.
                            if(notification_values.getCountReset().equalsIgnoreCase("0") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                                myViewHolder.llAppUpdateBackground.setBackgroundColor(context.getResources().getColor(colorIdNew));
                                myViewHolder.tvUpdateTitle.setTextColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.tvUpdateDateTime.setTextColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.tvUpdateAvailable.setTextColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.tvReleaseNotes.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                                myViewHolder.llAppUpdateBackground.setBackgroundColor(context.getResources().getColor(colorIdPartial));
                                myViewHolder.tvUpdateTitle.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.tvUpdateDateTime.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.tvUpdateAvailable.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.tvReleaseNotes.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            }
                            else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("1")){
                                myViewHolder.llAppUpdateBackground.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.tvUpdateTitle.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.tvUpdateDateTime.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.tvUpdateAvailable.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.tvReleaseNotes.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            }
                        }else {
                            // The regular thread panel. The make/model strip is set visible here,
                            // because the announce and group chat branches may have hidden it on
                            // this recycled holder.
                            myViewHolder.linearLayoutNotificationMakeModel.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutThread.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutPost.setVisibility(View.GONE);
                            myViewHolder.linearLayout_Post_Background.setVisibility(View.GONE);
                            myViewHolder.linearLayoutUserFollow.setVisibility(View.GONE);
                            myViewHolder.llNewAndroidUpdate.setVisibility(View.GONE);
                            myViewHolder.llNewWorkstream.setVisibility(View.GONE);
                            myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.VISIBLE);

                            myViewHolder.textView_DateTime.setText(DeviceUtil.convertToCurrentTimeZone(threadPost.getCreatedOnNew()));

                            // Shows the thread id with an "ID# " prefix, so an id of 42 reads "ID#
                            // 42".
                            myViewHolder.tvThreadId.setText("ID# "+threadPost.getThreadId());

                            // A thread post whose domain id is "5" hides both the badge image and
                            // the badge text. Any other domain id shows them.
                            if (threadPost.getDomainId().equalsIgnoreCase("5")){
                                myViewHolder.badge_image.setVisibility(View.GONE);
                                myViewHolder.textView_Badge_Status.setVisibility(View.GONE);
                            } else {
                                myViewHolder.badge_image.setVisibility(View.VISIBLE);
                                myViewHolder.textView_Badge_Status.setVisibility(View.VISIBLE);
                            }

                            // Maps availability "0", "1" and "2" to the offline, online and
                            // inactive icons. Any other non-empty value, or an empty value, leaves
                            // the icon from the previous bind.
                            String availability = threadPost.getAvailability();
                            if (availability!=null && !availability.equalsIgnoreCase("")){
                                if (availability.equalsIgnoreCase("0")){
                                    myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_offline);
                                }else if (availability.equalsIgnoreCase("1")){

                                    myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_online);
                                }else if (availability.equalsIgnoreCase("2")){

                                    myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_inactive);
                                }
                            }

                            // The type icon is chosen by exact notification title text, ignoring
                            // case. Titles other than the three listed hide the icon.
                            if(notification_values.getNotificationTitle().equalsIgnoreCase("New Thread")) {

                                myViewHolder.imageViewIcon.setVisibility(View.VISIBLE);
                                myViewHolder.imageViewIcon.setImageResource(R.drawable.ic_history_your_threads_gray);
                            }else if(notification_values.getNotificationTitle().equalsIgnoreCase("Shared a Fix")) {
                                myViewHolder.imageViewIcon.setVisibility(View.VISIBLE);
                                myViewHolder.imageViewIcon.setImageResource(R.drawable.ic_share_fix);
                            }else if(notification_values.getNotificationTitle().equalsIgnoreCase("Confirmed Fix")) {
                                myViewHolder.imageViewIcon.setVisibility(View.VISIBLE);
                                myViewHolder.imageViewIcon.setImageResource(R.drawable.ic_share_fix_pro_1);
                            } else {
                                myViewHolder.imageViewIcon.setVisibility(View.GONE);
                            }

                            // The new state uses the highlight background with white or
                            // fixed-colour text and yellow arrows. The two read states use dark
                            // grey text, the theme's primary colour for make, model and year, and
                            // the theme's arrow drawable.
                            if(notification_values.getCountReset().equalsIgnoreCase("0") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                                myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(colorIdNew));
                                myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                                myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.textView_Make.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                                myViewHolder.textView_Model.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                                myViewHolder.textView_Year.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                                myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                                myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.white_color));
                                // setBackground takes a ready Drawable here. The other states call
                                // setBackgroundResource with a resource id resolved from the
                                // theme's ic_arrow attribute.
                                myViewHolder.imageViewMake.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_yellow));
                                myViewHolder.imageViewModel.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_yellow));

                            } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                                myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(colorIdPartial));
                                myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                                myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.textView_Make.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                                myViewHolder.textView_Model.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                                myViewHolder.textView_Year.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                                myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                                myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.imageViewMake.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                                myViewHolder.imageViewModel.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));

                            } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("1")){
                                myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                                myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                                myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.textView_Make.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                                myViewHolder.textView_Model.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                                myViewHolder.textView_Year.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                                myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                                myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.dark_grey));
                                myViewHolder.imageViewMake.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                                myViewHolder.imageViewModel.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                                // Only the read state sets the title divider visible. The new and
                                // partly read states leave it as the holder last had it.
                                myViewHolder.linearLayoutThread_Tile_Line.setVisibility(View.VISIBLE);

                            }

                            // Plain text first. The next statement replaces it with an HTML
                            // rendering of the same title.
                            myViewHolder.textView_Status.setText(notification_values.getNotificationTitle());

                            // URLImageParser serves as the ImageGetter, so any image tags in the
                            // title are resolved through it into the status view. This rendering
                            // is the text that remains.
                            myViewHolder.textView_Status.setText(Html.fromHtml(
                                    notification_values.getNotificationTitle(),new URLImageParser(myViewHolder.textView_Status,context),null));

                            // The title is set plain and then overwritten by updateHtmlContent two
                            // statements later. If the title is empty, the plain capitalised
                            // version stays because updateHtmlContent leaves the view alone.
                            myViewHolder.textView_Badge_Status.setText(threadPost.getBadgestatus());
                            myViewHolder.textView_Title.setText(DeviceUtil.capitalizeFirstLetter(threadPost.getThreadTitle()));
                            myViewHolder.textView_Content.setVisibility(View.VISIBLE);

                            updateHtmlContent(myViewHolder.textView_Title,DeviceUtil.capitalizeFirstLetter(threadPost.getThreadTitle()));

                            // A media description takes priority over post content: it is shown as
                            // plain text with a grey microphone icon on the left. Otherwise the
                            // content is rendered as HTML and the left icon is cleared, so a
                            // microphone from a recycled row does not remain.
                            if (!DeviceUtil.isEmptyString(threadPost.getMediaDescription())){
                                Drawable resizeMike = ResourcesCompat.getDrawable(context.getResources(),R.drawable.ic_mike_grey_svg, context.getTheme());
                                myViewHolder.textView_Content.setCompoundDrawablesWithIntrinsicBounds(resizeMike, null, null, null);

                                myViewHolder.textView_Content.setText(threadPost.getMediaDescription());
                            }else {
                                updateHtmlContent(myViewHolder.textView_Content,DeviceUtil.capitalizeFirstLetter(threadPost.getContent()));
                                myViewHolder.textView_Content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }

                            // ++++++++++ attachment count ++++++++++++++++
                            if (!DeviceUtil.isEmptyString(""+threadPost.getAttachmentCounts())){
                                // The attachment strip is shown only for a positive count. For
                                // example 3 shows "3", and 0 hides the strip.
                                if (threadPost.getAttachmentCounts()>0){
                                    String count = ""+threadPost.getAttachmentCounts();
                                    myViewHolder.tvAttachCount.setText(count);
                                    myViewHolder.llAttachCount.setVisibility(View.VISIBLE);
                                }else {
                                    myViewHolder.llAttachCount.setVisibility(View.GONE);
                                }
                            }else {
                                myViewHolder.llAttachCount.setVisibility(View.GONE);
                            }

                            // false selects the non-group-chat path, which builds one chip per
                            // workstream or a single "Multiple" chip when there are more than
                            // three.
                            displayWorkstreamList(myViewHolder.llWorkstream, threadPost, false);

                            // Upper-cases only the first character and leaves the rest as given,
                            // so "ford" becomes "Ford". The emptiness check comes first so that
                            // substring(0, 1) has a character to take.
                            if (!DeviceUtil.isEmptyString(threadPost.getModelMake())){
                                String make = threadPost.getModelMake();
                                make = make.substring(0, 1).toUpperCase() + make.substring(1);
                                myViewHolder.textView_Make.setText(make);
                            }
                            // The arrow before the model is shown only when both make and model
                            // are present, because it separates the two. A model without a make
                            // hides it.
                            if (threadPost.getModelName() != null && !threadPost.getModelName().equalsIgnoreCase("")){
                                String model = threadPost.getModelName();
                                model = model.substring(0, 1).toUpperCase() + model.substring(1);
                                myViewHolder.textView_Model.setText(model);
                                if (DeviceUtil.isEmptyString(threadPost.getModelMake())){
                                    myViewHolder.imageViewMake.setVisibility(View.GONE);
                                }else {
                                    myViewHolder.imageViewMake.setVisibility(View.VISIBLE);
                                }
                            }else {
                                myViewHolder.imageViewMake.setVisibility(View.GONE);
                            }

                            // A year of "0" counts as missing here, hiding both the year text and
                            // the arrow before it.
                            if (!DeviceUtil.isEmptyString(threadPost.getModelYear()) && !threadPost.getModelYear().equalsIgnoreCase("0")){
                                myViewHolder.imageViewModel.setVisibility(View.VISIBLE);
                                myViewHolder.textView_Year.setText(threadPost.getModelYear());
                                myViewHolder.textView_Year.setVisibility(View.VISIBLE);
                            }else {
                                myViewHolder.imageViewModel.setVisibility(View.GONE);
                                myViewHolder.textView_Year.setVisibility(View.GONE);
                            }

                            // The profile image shown may come from notificationUrlInfoList rather
                            // than this URL. See displayProfileIcon.
                            displayProfileIcon(threadPost,threadPost.getProfileImage(), R.drawable.ic_profile_placeholder, myViewHolder.imageViewProfile);
                            // Reports the bound position to the listener's profile handler. The
                            // listener must already be set.
                            myViewHolder.imageViewProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickListener.onProfileClickPost(position);
                                }
                            });

                            // Picasso loads the badge image asynchronously into the badge view.
                            // Exceptions thrown while building the request are logged so the rest
                            // of the bind continues. An empty URL leaves the previous image in
                            // place.
                            if(threadPost.getBadgeImage()!=null && !"".equals(threadPost.getBadgeImage())){
                                try {
                                    Picasso.get().load(threadPost.getBadgeImage()).fit().centerCrop().noFade().into(myViewHolder.badge_image);
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                            // String.valueOf turns a null comment count into "null", which then
                            // shows as "null Posts". "0" hides the counter, "1" reads "1 Post",
                            // and other values use the plural. The three trailing spaces separate
                            // the counters placed next to each other.
                            String postCount = String.valueOf(threadPost.getComment());
                            if(postCount!=null && !postCount.equalsIgnoreCase("")){
                                if(postCount.equalsIgnoreCase("0")){
                                    myViewHolder.textView_PostCount.setVisibility(View.GONE);
                                }else if(postCount.equalsIgnoreCase("1")){
                                    myViewHolder.textView_PostCount.setVisibility(View.VISIBLE);
                                    myViewHolder.textView_PostCount.setText(postCount + " Post"+"   ");
                                }else{
                                    myViewHolder.textView_PostCount.setVisibility(View.VISIBLE);
                                    myViewHolder.textView_PostCount.setText(postCount + " Posts"+"   ");
                                }
                            }
                            // Like and pin counts follow the same rule as posts: "0" hides, "1" is
                            // singular, anything else is plural. A null or empty count leaves the
                            // counter as the previous bind set it.
                            String likeCount = threadPost.getLikeCount();
                            String pinCount = threadPost.getPinCount();

                            if (likeCount != null && !likeCount.equalsIgnoreCase("")) {
                                if(likeCount.equalsIgnoreCase("0")){
                                    myViewHolder.textView_LikeCount.setVisibility(View.GONE);
                                }else if(likeCount.equalsIgnoreCase("1")){
                                    myViewHolder.textView_LikeCount.setVisibility(View.VISIBLE);
                                    myViewHolder.textView_LikeCount.setText(likeCount+" Like"+"   ");
                                }else {
                                    myViewHolder.textView_LikeCount.setVisibility(View.VISIBLE);
                                    myViewHolder.textView_LikeCount.setText(likeCount+" Likes"+"   ");
                                }
                            }
                            if (pinCount != null && !pinCount.equalsIgnoreCase("")) {
                                if(pinCount.equalsIgnoreCase("0")){
                                    myViewHolder.textView_PinCount.setVisibility(View.GONE);
                                }else if(pinCount.equalsIgnoreCase("1")){
                                    myViewHolder.textView_PinCount.setVisibility(View.VISIBLE);
                                    myViewHolder.textView_PinCount.setText(pinCount+" Pin"+"   ");
                                }else {
                                    myViewHolder.textView_PinCount.setVisibility(View.VISIBLE);
                                    myViewHolder.textView_PinCount.setText(pinCount+" Pins"+"   ");
                                }
                            }

                            // The strip and its divider are hidden only when all four counts are
                            // empty. Any one non-empty value keeps both visible.
                            if(DeviceUtil.isEmptyString(likeCount) && DeviceUtil.isEmptyString(pinCount) && DeviceUtil.isEmptyString(viewCount) && DeviceUtil.isEmptyString(postCount)){
                                myViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.GONE);
                                myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.GONE);
                            } else {
                                myViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                                myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.VISIBLE);
                            }
                            // A shared thread shows the shared-fix and closed icons and hides the
                            // bulb. Other threads show the closed icon only when close status is
                            // "1" and set the bulb from the fix status pair.
                            if(threadPost.getNewThreadTypeSelect().equalsIgnoreCase("share")){
                                myViewHolder.imageViewSharedFixStatus.setVisibility(View.VISIBLE);
                                myViewHolder.imageViewCloseThread.setVisibility(View.VISIBLE);
                                myViewHolder.imageViewBulbStatus.setVisibility(View.GONE);
                            } else {
                                myViewHolder.imageViewSharedFixStatus.setVisibility(View.GONE);
                                String fixStatus = threadPost.getFixStatus();
                                String postFixStatus = threadPost.getFixPostStatus();
                                if(threadPost.getCloseStatus().equalsIgnoreCase("1")){
                                    myViewHolder.imageViewCloseThread.setVisibility(View.VISIBLE);
                                } else {
                                    myViewHolder.imageViewCloseThread.setVisibility(View.GONE);
                                }
                                // With fixStatus "yes", postFixStatus "1", "2", "3" and "0" pick
                                // the green, yellow, red and grey bulbs. "no"/"0" clears and hides
                                // it. Any other pair, or a null in either value, leaves the bulb
                                // as the previous bind set it.
                                if(fixStatus!=null && postFixStatus!=null){
                                    if(fixStatus.equalsIgnoreCase("yes") && postFixStatus.equalsIgnoreCase("1")){
                                        myViewHolder.imageViewBulbStatus.setBackgroundResource(R.drawable.ic_fixed_status_green);
                                        myViewHolder.imageViewBulbStatus.setVisibility(View.VISIBLE);
                                    } else if(fixStatus.equalsIgnoreCase("yes") && postFixStatus.equalsIgnoreCase("2")){
                                        myViewHolder.imageViewBulbStatus.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                                        myViewHolder.imageViewBulbStatus.setVisibility(View.VISIBLE);
                                    } else if(fixStatus.equalsIgnoreCase("yes") && postFixStatus.equalsIgnoreCase("3")){
                                        myViewHolder.imageViewBulbStatus.setBackgroundResource(R.drawable.ic_fixed_status_red);
                                        myViewHolder.imageViewBulbStatus.setVisibility(View.VISIBLE);
                                    } else if(fixStatus.equalsIgnoreCase("yes") && postFixStatus.equalsIgnoreCase("0")){
                                        myViewHolder.imageViewBulbStatus.setBackgroundResource(R.drawable.icon_fixed_status_gray);
                                        myViewHolder.imageViewBulbStatus.setVisibility(View.VISIBLE);
                                    } else if(fixStatus.equalsIgnoreCase("no") && postFixStatus.equalsIgnoreCase("0")){
                                        myViewHolder.imageViewBulbStatus.setBackgroundResource(0);
                                        myViewHolder.imageViewBulbStatus.setVisibility(View.GONE);
                                    }
                                }
                            }

                            try {
                                // The Integer null check comes before == 1, so a missing value is
                                // not unboxed. A value of 1 swaps in the tech summit icon and
                                // forces it visible. Otherwise only the icon is reset, so the
                                // visibility chosen in the block above still applies.
                                if(threadPost.getSummitFix() != null && threadPost.getSummitFix() == 1){
                                    myViewHolder.imageViewSharedFixStatus.setBackgroundResource(R.drawable.ic_techsummit_type_svg);
                                    myViewHolder.imageViewSharedFixStatus.setVisibility(View.VISIBLE);
                                }else{
                                    myViewHolder.imageViewSharedFixStatus.setBackgroundResource(R.drawable.ic_share_fix);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }else if(notification_values.getDisplayType().equalsIgnoreCase("announce") || notification_values.getDisplayType().equalsIgnoreCase("document")){
                        // Announcements hide the make/model strip. Documents show it, because a
                        // document can carry make, model and year.
                        if (notification_values.getDisplayType().equalsIgnoreCase("announce")){
                            myViewHolder.linearLayoutNotificationMakeModel.setVisibility(View.GONE);
                        }else {
                            myViewHolder.linearLayoutNotificationMakeModel.setVisibility(View.VISIBLE);
                        }
                        // A null availability becomes "" so the comparisons below cannot fail. A
                        // value matching none of them leaves the previous icon.
                        String availability = threadPost.getAvailability() == null ? "" : threadPost.getAvailability();
                        if (availability.equalsIgnoreCase("0")){
                            myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_offline);
                        }else if (availability.equalsIgnoreCase("1")){

                            myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_online);
                        }else if (availability.equalsIgnoreCase("2")){

                            myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_inactive);
                        }
                        if(notification_values.getNotificationTitle().equalsIgnoreCase("New Announcement")){
                            myViewHolder.imageViewIcon.setVisibility(View.VISIBLE);
                            myViewHolder.imageViewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_announcement_icon));
                        } else if(notification_values.getNotificationTitle().equalsIgnoreCase("New Document")) {
                            myViewHolder.imageViewIcon.setVisibility(View.VISIBLE);
                            myViewHolder.imageViewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notify_document_svg));
                        } else {
                            myViewHolder.imageViewIcon.setVisibility(View.GONE);
                        }
                        // Sizes the icon to a tenth of the screen in each direction. For example a
                        // 1080 by 1920 pixel display gives 108 by 192 pixels. The new LayoutParams
                        // values are used on the holder's next layout pass.
                        if(notification_values.getNotificationTitle().equalsIgnoreCase("New Announcement") ||
                                notification_values.getNotificationTitle().equalsIgnoreCase("New Document")){
                            myViewHolder.imageViewIcon.requestLayout();
                            myViewHolder.imageViewIcon.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels *0.1);
                            myViewHolder.imageViewIcon.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels *0.1);
                        }
                        // Reports this row's position to the listener when the profile image is
                        // tapped, as the thread branch does.
                        myViewHolder.imageViewProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                onClickListener.onProfileClickPost(position);
                            }
                        });
                        // Announce and document rows reuse the thread panel. Update, workstream,
                        // post and follow panels are hidden, and the counters strip is shown by
                        // default, though the check at the end of this branch may hide it again.
                        myViewHolder.linearLayoutThread.setVisibility(View.VISIBLE);
                        myViewHolder.linearLayoutPost.setVisibility(View.GONE);
                        myViewHolder.linearLayout_Post_Background.setVisibility(View.GONE);
                        myViewHolder.linearLayoutUserFollow.setVisibility(View.GONE);
                        myViewHolder.llNewWorkstream.setVisibility(View.GONE);
                        myViewHolder.llNewAndroidUpdate.setVisibility(View.GONE);
                        myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.VISIBLE);

                        myViewHolder.textView_DateTime.setText(DeviceUtil.convertToCurrentTimeZone(threadPost.getCreatedOnNew()));

                        myViewHolder.tvThreadId.setText("ID# "+threadPost.getThreadId());

                        // Same three-state colouring as the thread branch. In the read state the
                        // title divider also depends on whether the post has content.
                        if(notification_values.getCountReset().equalsIgnoreCase("0") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                            myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(colorIdNew));
                            myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Make.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                            myViewHolder.textView_Model.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                            myViewHolder.textView_Year.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                            myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.imageViewMake.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_yellow));
                            myViewHolder.imageViewModel.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_yellow));

                        } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                            myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(colorIdPartial));
                            myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Make.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Model.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Year.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.imageViewMake.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                            myViewHolder.imageViewModel.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));

                        } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("1")){
                            myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Make.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Model.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Year.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.imageViewMake.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                            myViewHolder.imageViewModel.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                            if (!DeviceUtil.isEmptyString(threadPost.getContent())){
                                myViewHolder.linearLayoutThread_Tile_Line.setVisibility(View.VISIBLE);
                            }else {
                                myViewHolder.linearLayoutThread_Tile_Line.setVisibility(View.GONE);
                            }
                        }
                        myViewHolder.textView_Status.setText(notification_values.getNotificationTitle());
                        myViewHolder.textView_Badge_Status.setText(threadPost.getBadgestatus());
                        myViewHolder.textView_Title.setText(DeviceUtil.capitalizeFirstLetter(threadPost.getThreadTitle()));
                        myViewHolder.textView_Content.setVisibility(View.VISIBLE);
                        myViewHolder.textView_Content.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

                        // ++++++++++ attachment count ++++++++++++++++
                        if (!DeviceUtil.isEmptyString(""+threadPost.getAttachmentCounts())){
                            if (threadPost.getAttachmentCounts()>0){
                                String count = ""+threadPost.getAttachmentCounts();
                                myViewHolder.tvAttachCount.setText(count);
                                myViewHolder.llAttachCount.setVisibility(View.VISIBLE);
                            }else {
                                myViewHolder.llAttachCount.setVisibility(View.GONE);
                            }
                        }else {
                            myViewHolder.llAttachCount.setVisibility(View.GONE);
                        }

                        // The title goes through updateHtmlContent, replacing the plain version
                        // set just above when the title is non-empty.
                        updateHtmlContent(myViewHolder.textView_Title,DeviceUtil.capitalizeFirstLetter(threadPost.getThreadTitle()));

                        // Unlike the thread branch, empty content hides both the content view and
                        // the title divider, so an announcement with only a title shows a single
                        // line.
                        if (!DeviceUtil.isEmptyString(threadPost.getContent())){
                            updateHtmlContent(myViewHolder.textView_Content,DeviceUtil.capitalizeFirstLetter(threadPost.getContent()));
                            myViewHolder.textView_Content.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutThread_Tile_Line.setVisibility(View.VISIBLE);
                        }else {
                            myViewHolder.textView_Content.setVisibility(View.GONE);
                            myViewHolder.linearLayoutThread_Tile_Line.setVisibility(View.GONE);
                        }

                        if (!DeviceUtil.isEmptyString(threadPost.getModelMake())){
                            String make = threadPost.getModelMake();
                            make = make.substring(0, 1).toUpperCase() + make.substring(1);
                            myViewHolder.textView_Make.setText(make);
                        }
                        // The model name is shown as given here, without the first-letter
                        // capitalisation that the thread and group chat branches apply.
                        if (threadPost.getModelName() != null && !threadPost.getModelName().equalsIgnoreCase("")){

                            myViewHolder.textView_Model.setText(threadPost.getModelName());
                            if (DeviceUtil.isEmptyString(threadPost.getModelMake())){
                                myViewHolder.imageViewMake.setVisibility(View.GONE);
                            }else {
                                myViewHolder.imageViewMake.setVisibility(View.VISIBLE);
                            }
                        }else {
                            myViewHolder.imageViewMake.setVisibility(View.GONE);
                        }

                        // Unlike the thread branch, a year of "0" is not treated as missing here.
                        // Only a null or empty year hides it.
                        if (threadPost.getModelYear() != null && !threadPost.getModelYear().equalsIgnoreCase("")){
                            myViewHolder.imageViewModel.setVisibility(View.VISIBLE);
                            myViewHolder.textView_Year.setText(threadPost.getModelYear());
                            myViewHolder.textView_Year.setVisibility(View.VISIBLE);
                        }else {
                            myViewHolder.imageViewModel.setVisibility(View.GONE);
                            myViewHolder.textView_Year.setVisibility(View.GONE);
                        }
                        // The profile image may be replaced by an entry from
                        // notificationUrlInfoList; see displayProfileIcon.
                        displayProfileIcon(threadPost,threadPost.getProfileImage(), R.drawable.ic_profile_placeholder, myViewHolder.imageViewProfile);

                        if(threadPost.getBadgeImage()!=null && !"".equals(threadPost.getBadgeImage())){
                            try {
                                Picasso.get().load(threadPost.getBadgeImage()).centerCrop().noFade().into(myViewHolder.badge_image);
                            } catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }

                        // The chips appear only when domainType is "2". false uses the same rule
                        // as thread rows.
                        displayWorkstreamList(myViewHolder.llWorkstream, threadPost, false);

                        // The post counter is always hidden for announcements and documents.
                        // postCount is still computed because the strip check below reads it.
                        String postCount = String.valueOf(threadPost.getComment());
                        myViewHolder.textView_PostCount.setVisibility(View.GONE);

                        String likeCount = threadPost.getLikeCount();
                        String pinCount = threadPost.getPinCount();

                        if (likeCount != null && !likeCount.equalsIgnoreCase("")) {
                            if(likeCount.equalsIgnoreCase("0")){
                                myViewHolder.textView_LikeCount.setVisibility(View.GONE);
                            }else if(likeCount.equalsIgnoreCase("1")){
                                myViewHolder.textView_LikeCount.setVisibility(View.VISIBLE);
                                myViewHolder.textView_LikeCount.setText(likeCount+" Like"+"   ");
                            }else {
                                myViewHolder.textView_LikeCount.setVisibility(View.VISIBLE);
                                myViewHolder.textView_LikeCount.setText(likeCount+" Likes"+"   ");
                            }
                        }
                        if (pinCount != null && !pinCount.equalsIgnoreCase("")) {
                            if(pinCount.equalsIgnoreCase("0")){
                                myViewHolder.textView_PinCount.setVisibility(View.GONE);
                            }else if(pinCount.equalsIgnoreCase("1")){
                                myViewHolder.textView_PinCount.setVisibility(View.VISIBLE);
                                myViewHolder.textView_PinCount.setText(pinCount+" Pin"+"   ");
                            }else {
                                myViewHolder.textView_PinCount.setVisibility(View.VISIBLE);
                                myViewHolder.textView_PinCount.setText(pinCount+" Pins"+"   ");
                            }
                        }

                        // Because postCount comes from String.valueOf, it is never null, so this
                        // test mostly depends on the like, pin and view counts.
                        if(DeviceUtil.isEmptyString(likeCount) && DeviceUtil.isEmptyString(pinCount) && DeviceUtil.isEmptyString(viewCount) && DeviceUtil.isEmptyString(postCount)){
                            myViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.GONE);
                            myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.GONE);
                        } else {
                            myViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.VISIBLE);
                        }
                        // Fix bulb, closed and shared-fix icons do not apply to announcements or
                        // documents. They are hidden so icons from a recycled thread row do not
                        // show.
                        myViewHolder.imageViewBulbStatus.setVisibility(View.GONE);
                        myViewHolder.imageViewCloseThread.setVisibility(View.GONE);
                        myViewHolder.imageViewSharedFixStatus.setVisibility(View.GONE);
                    } else if(notification_values.getDisplayType().equalsIgnoreCase("reply")){

                        // Replies use the separate post panel, so availability goes to that
                        // panel's status icon, not the thread panel's.
                        String availability = threadPost.getAvailability();
                        if (availability!=null && !availability.equalsIgnoreCase("")){
                            if (availability.equalsIgnoreCase("0")){
                                myViewHolder.imageViewOnlineStatusPost.setImageResource(R.drawable.user_status_offline);
                            }else if (availability.equalsIgnoreCase("1")){

                                myViewHolder.imageViewOnlineStatusPost.setImageResource(R.drawable.user_status_online);
                            }else if (availability.equalsIgnoreCase("2")){

                                myViewHolder.imageViewOnlineStatusPost.setImageResource(R.drawable.user_status_inactive);
                            }
                        }
                        // Sets the profile tap on the post panel's image, since this branch does
                        // not show the thread panel's image.
                        myViewHolder.imageViewProfile_Post.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickListener.onProfileClickPost(position);
                            }
                        });

                        // Shows the post panel and its background, and hides the thread-only
                        // like/pin strip in favour of the post panel's own strip.
                        myViewHolder.linearLayoutThread.setVisibility(View.GONE);
                        myViewHolder.linearLayoutPost.setVisibility(View.VISIBLE);
                        myViewHolder.linearLayout_Post_Background.setVisibility(View.VISIBLE);
                        myViewHolder.linearLayoutUserFollow.setVisibility(View.GONE);
                        myViewHolder.llNewWorkstream.setVisibility(View.GONE);
                        myViewHolder.llNewAndroidUpdate.setVisibility(View.GONE);
                        myViewHolder.linearLayoutLikePinCount.setVisibility(View.VISIBLE);
                        myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.GONE);

                        // This tests the thread title, not the notification title. A reply under a
                        // thread titled "New Announcement" gets the thread icon sized to a tenth
                        // of the screen width and height.
                        if(threadPost.getThreadTitle().equalsIgnoreCase("New Announcement")){
                            myViewHolder.imageViewIcon.setImageResource(R.drawable.ic_history_your_threads_gray);
                            myViewHolder.imageViewIcon.requestLayout();
                            myViewHolder.imageViewIcon.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels *0.1);
                            myViewHolder.imageViewIcon.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels *0.1);
                        }

                        myViewHolder.textView_DateTime_Post.setText(DeviceUtil.convertToCurrentTimeZone(threadPost.getCreatedOnNew()));

                        // Replies show the thread id, not the post id, with the same "ID# "
                        // prefix.
                        myViewHolder.tvPostId.setText("ID# "+threadPost.getThreadId());

                        // For a new reply the background is the theme's primary colour, not the
                        // domain highlight colour the other branches use. The partly read and read
                        // states match the other branches.
                        if(notification_values.getCountReset().equalsIgnoreCase("0") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                            myViewHolder.linearLayout_Post_Background.setBackgroundColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Status_Post.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textViewUserName_Post.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Badge_Status_Post.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textViewMakePost.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                            myViewHolder.textView_ModelPost.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                            myViewHolder.textView_Year_Post.setTextColor(context.getResources().getColor(R.color.notification_display_color));
                            myViewHolder.textView_TitlePost.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Content_Post.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime_Post.setTextColor(context.getResources().getColor(R.color.date_text_color));
                            myViewHolder.tvPostId.setTextColor(context.getResources().getColor(R.color.date_text_color));
                            myViewHolder.imageViewMakePost.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_yellow));
                            myViewHolder.imageViewModelPost.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_yellow));

                        } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                            myViewHolder.linearLayout_Post_Background.setBackgroundColor(context.getResources().getColor(colorIdPartial));
                            myViewHolder.textView_Status_Post.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textViewUserName_Post.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Badge_Status_Post.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textViewMakePost.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_ModelPost.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Year_Post.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_TitlePost.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Content_Post.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime_Post.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.tvPostId.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.imageViewMakePost.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                            myViewHolder.imageViewModelPost.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));

                        } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("1")){
                            myViewHolder.linearLayout_Post_Background.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Status_Post.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textViewUserName_Post.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Badge_Status_Post.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textViewMakePost.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_ModelPost.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Year_Post.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_TitlePost.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Content_Post.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime_Post.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.tvPostId.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.imageViewMakePost.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                            myViewHolder.imageViewModelPost.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                        }
                        myViewHolder.textView_Status_Post.setText(notification_values.getNotificationTitle());

                        // The name shown comes from the notification values, not the thread post,
                        // unlike the thread branch at the top.
                        myViewHolder.textViewUserName_Post.setText(notification_values.getUserName());

                        myViewHolder.textView_Badge_Status_Post.setText(threadPost.getBadgestatus());
                        // Set as plain text, then replaced by the HTML rendering when the title is
                        // non-empty.
                        myViewHolder.textView_TitlePost.setText(threadPost.getThreadTitle());
                        updateHtmlContent(myViewHolder.textView_TitlePost,threadPost.getThreadTitle());

                        // With empty content, the content view is left as it was.
                        if (!DeviceUtil.isEmptyString(threadPost.getContent())){
                            updateHtmlContent(myViewHolder.textView_Content_Post,threadPost.getContent());
                        }

                        // Make is shown exactly as given, with no capitalisation or emptiness
                        // check. The make arrow depends only on whether a model name is present.
                        myViewHolder.textViewMakePost.setText(threadPost.getModelMake());
                        if (threadPost.getModelName() != null && !threadPost.getModelName().equalsIgnoreCase("")){
                            myViewHolder.imageViewMakePost.setVisibility(View.VISIBLE);
                            myViewHolder.textView_ModelPost.setText(threadPost.getModelName());

                        }else {
                            myViewHolder.imageViewMakePost.setVisibility(View.GONE);
                        }

                        if (threadPost.getModelYear() != null && !threadPost.getModelYear().equalsIgnoreCase("")){
                            myViewHolder.imageViewModelPost.setVisibility(View.VISIBLE);
                            myViewHolder.textView_Year_Post.setVisibility(View.VISIBLE);
                            myViewHolder.textView_Year_Post.setText(threadPost.getModelYear());
                        }else {
                            myViewHolder.imageViewModelPost.setVisibility(View.GONE);
                            myViewHolder.textView_Year_Post.setVisibility(View.GONE);
                        }

                        // Replies show only likes, using the same "0"/"1"/plural rule as the other
                        // branches. The pin count is read but not displayed here.
                        String likeCount = threadPost.getLikeCount();
                        String pinCount = threadPost.getPinCount();
                        if (likeCount != null && !likeCount.equalsIgnoreCase("")) {
                            if(likeCount.equalsIgnoreCase("0")){
                                myViewHolder.textView_LikeCount_Post.setVisibility(View.GONE);
                            }else if(likeCount.equalsIgnoreCase("1")){
                                myViewHolder.textView_LikeCount_Post.setVisibility(View.VISIBLE);
                                myViewHolder.textView_LikeCount_Post.setText(likeCount+" Like"+"   ");
                            }else {
                                myViewHolder.textView_LikeCount_Post.setVisibility(View.VISIBLE);
                                myViewHolder.textView_LikeCount_Post.setText(likeCount+" Likes"+"   ");
                            }
                        }
                        // The reply's profile image goes into the post panel, with the same URL
                        // lookup as the other panels.
                        displayProfileIcon(threadPost,threadPost.getProfileImage(), R.drawable.ic_profile_placeholder, myViewHolder.imageViewProfile_Post);

                        if(threadPost.getBadgeImage()!=null && !"".equals(threadPost.getBadgeImage())){
                            try {
                                Picasso.get().load(threadPost.getBadgeImage()).centerCrop().noFade().into(myViewHolder.badge_image_post);
                            } catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                        // The post strip and its divider follow the like count alone. The fix
                        // block below runs afterwards and can show the divider again.
                        if(DeviceUtil.isEmptyString(likeCount)){
                            myViewHolder.linearLayoutPinLike_Line_Post.setVisibility(View.GONE);
                            myViewHolder.linearLayoutLikePinCount.setVisibility(View.GONE);
                        } else {
                            myViewHolder.linearLayoutPinLike_Line_Post.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutLikePinCount.setVisibility(View.VISIBLE);
                        }
                        // postType "Fix" with fixPostStatus "1", "2", "3" or "0" picks the green,
                        // yellow, red or grey bulb and shows the divider, overriding the
                        // like-count rule above. "no"/"0" hides both. Both values must be non-null
                        // here, as there is no null check before equalsIgnoreCase.
                        String postType = threadPost.getPostType();
                        String fixPostStatus = threadPost.getFixPostStatus();
                        if(postType.equalsIgnoreCase("Fix") && fixPostStatus.equalsIgnoreCase("1")){
                            myViewHolder.imageViewBulbStatusPost.setBackgroundResource(R.drawable.ic_fixed_status_green);
                            myViewHolder.imageViewBulbStatusPost.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutPinLike_Line_Post.setVisibility(View.VISIBLE);
                        } else if(postType.equalsIgnoreCase("Fix") && fixPostStatus.equalsIgnoreCase("2")){
                            myViewHolder.imageViewBulbStatusPost.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                            myViewHolder.imageViewBulbStatusPost.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutPinLike_Line_Post.setVisibility(View.VISIBLE);
                        } else if(postType.equalsIgnoreCase("Fix") && fixPostStatus.equalsIgnoreCase("3")){
                            myViewHolder.imageViewBulbStatusPost.setBackgroundResource(R.drawable.ic_fixed_status_red);
                            myViewHolder.imageViewBulbStatusPost.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutPinLike_Line_Post.setVisibility(View.VISIBLE);
                        } else if(postType.equalsIgnoreCase("Fix") && fixPostStatus.equalsIgnoreCase("0")){
                            myViewHolder.imageViewBulbStatusPost.setBackgroundResource(R.drawable.icon_fixed_status_gray);
                            myViewHolder.imageViewBulbStatusPost.setVisibility(View.VISIBLE);
                            myViewHolder.linearLayoutPinLike_Line_Post.setVisibility(View.VISIBLE);
                        } else if(postType.equalsIgnoreCase("no") && fixPostStatus.equalsIgnoreCase("0")){
                            myViewHolder.imageViewBulbStatusPost.setBackgroundResource(0);
                            myViewHolder.imageViewBulbStatusPost.setVisibility(View.GONE);
                            myViewHolder.linearLayoutPinLike_Line_Post.setVisibility(View.GONE);
                        }
                    }
                    else if(notification_values.getDisplayType().equalsIgnoreCase("userfollow")){

                        // The follow panel has its own availability icon. A null or empty value
                        // leaves it unchanged.
                        String availability = threadPost.getAvailability();
                        if (!DeviceUtil.isEmptyString(availability)){
                            if (availability.equalsIgnoreCase("0")){
                                myViewHolder.imageViewOnlineAvailability.setImageResource(R.drawable.user_status_offline);
                            }else if (availability.equalsIgnoreCase("1")){

                                myViewHolder.imageViewOnlineAvailability.setImageResource(R.drawable.user_status_online);
                            }else if (availability.equalsIgnoreCase("2")){

                                myViewHolder.imageViewOnlineAvailability.setImageResource(R.drawable.user_status_inactive);
                            }
                        }
                        myViewHolder.imageViewProfile_UserFolow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickListener.onProfileClickPost(position);
                            }
                        });

                        // Only the follow panel stays visible. The post subviews hidden below are
                        // hidden one by one, so they stay hidden even if a reply bind showed them.
                        myViewHolder.linearLayoutThread.setVisibility(View.GONE);
                        myViewHolder.linearLayoutPost.setVisibility(View.GONE);
                        myViewHolder.linearLayoutUserFollow.setVisibility(View.VISIBLE);
                        myViewHolder.llNewWorkstream.setVisibility(View.GONE);
                        myViewHolder.llNewAndroidUpdate.setVisibility(View.GONE);
                        myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.GONE);
                        myViewHolder.linearLayout_Post_Background.setVisibility(View.GONE);
                        myViewHolder.textView_Content_Post.setVisibility(View.GONE);
                        myViewHolder.textView_DateTime_Post.setVisibility(View.GONE);
                        myViewHolder.imageViewBulbStatusPost.setVisibility(View.GONE);

                        // The name, badge text and profile image come from the follower in the
                        // userlist, not from the thread post.
                        Userlist userlist = notification_values.getUserlist();
                        myViewHolder.textView_UserName_UserFollow.setText(userlist.getUsername());
                        myViewHolder.textView_BadgeStatus_UserFollow.setText(userlist.getBadgestatus());

                        // The title is split at the first space into two coloured pieces joined by
                        // two spaces. For example "Someone started following you" becomes
                        // "Someone" in the theme's primary colour, then "started following you" in
                        // black. The title must contain a space, since parts[1] is read directly.
                        String originalString = notification_values.getNotificationTitle();
                        String[] parts = originalString.split(" ", 2);

                        String firstPart = parts[0];
                        String secondPart = parts[1];
                        SpannableStringBuilder builder = new SpannableStringBuilder();

                        SpannableString str1= new SpannableString(firstPart);
                        str1.setSpan(new ForegroundColorSpan(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary)), 0,firstPart.length(), 0);
                        builder.append(str1);
                        builder.append("  ");
                        SpannableString str2= new SpannableString(secondPart);
                        str2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_color)), 0,secondPart.length(), 0);
                        builder.append(str2);

                        // SPANNABLE keeps the colour spans as set and lets later span changes show
                        // without building the text again.
                        myViewHolder.textViewTitle_UserFollow.setText(builder, TextView.BufferType.SPANNABLE);

                        // setTypeface with the current typeface and a style changes only the
                        // weight: the name stays bold in all three states. The badge is reset to
                        // normal in the new and read states only.
                        if(notification_values.getCountReset().equalsIgnoreCase("0") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                            myViewHolder.linearLayoutUserPage.setBackgroundColor(context.getResources().getColor(colorIdNew));
                            myViewHolder.textView_UserName_UserFollow.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_BadgeStatus_UserFollow.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_BadgeStatus_UserFollow.setTypeface(myViewHolder.textView_BadgeStatus_UserFollow.getTypeface(), Typeface.NORMAL);
                            myViewHolder.textView_UserName_UserFollow.setTypeface(myViewHolder.textView_UserName_UserFollow.getTypeface(), Typeface.BOLD);

                        } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                            myViewHolder.linearLayoutUserPage.setBackgroundColor(context.getResources().getColor(colorIdPartial));
                            myViewHolder.textView_UserName_UserFollow.setTextColor(context.getResources().getColor(R.color.black_color));
                            myViewHolder.textView_UserName_UserFollow.setTypeface(myViewHolder.textView_UserName_UserFollow.getTypeface(), Typeface.BOLD);
                            myViewHolder.textView_BadgeStatus_UserFollow.setTextColor(context.getResources().getColor(R.color.black_color));

                        } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("1")){
                            myViewHolder.linearLayoutUserPage.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_UserName_UserFollow.setTextColor(context.getResources().getColor(R.color.black_color));
                            myViewHolder.textView_UserName_UserFollow.setTypeface(myViewHolder.textView_UserName_UserFollow.getTypeface(), Typeface.BOLD);
                            myViewHolder.textView_BadgeStatus_UserFollow.setTextColor(context.getResources().getColor(R.color.black_color));
                            myViewHolder.textView_BadgeStatus_UserFollow.setTypeface(myViewHolder.textView_BadgeStatus_UserFollow.getTypeface(), Typeface.NORMAL);
                            // Only the read state shows the divider. The other states leave it as
                            // the holder last had it.
                            myViewHolder.linearLayoutPostDivider.setVisibility(View.VISIBLE);
                        }

                        // The follower's profile URL is the default, but displayProfileIcon may
                        // replace it with a URL from notificationUrlInfoList, found using this
                        // thread post.
                        displayProfileIcon(threadPost, userlist.getProfile(), R.drawable.ic_profile_placeholder, myViewHolder.imageViewProfile_UserFolow);

                        // The badge image comes from the thread post while the badge text comes
                        // from the follower, so the two can belong to different users.
                        if(threadPost.getBadgeImage()!=null && !"".equals(threadPost.getBadgeImage())){
                            try {
                                Picasso.get().load(threadPost.getBadgeImage()).centerCrop().noFade().into(myViewHolder.imageViewBadgeImageUserFollow);
                            } catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }else if(notification_values.getDisplayType().equalsIgnoreCase("groupchat")) {
                        // Group chat rows reuse the thread panel without make/model, counters or
                        // attachments, and always show the chat icon.
                        myViewHolder.linearLayoutNotificationMakeModel.setVisibility(View.GONE);
                        String availability = threadPost.getAvailability() == null ? "" : threadPost.getAvailability();
                        if (availability.equalsIgnoreCase("0")){
                            myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_offline);
                        }else if (availability.equalsIgnoreCase("1")){

                            myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_online);
                        }else if (availability.equalsIgnoreCase("2")){

                            myViewHolder.imageViewOnlineStatus.setImageResource(R.drawable.user_status_inactive);
                        }
                        myViewHolder.imageViewIcon.setVisibility(View.VISIBLE);
                        myViewHolder.imageViewIcon.setImageResource(R.drawable.ic_notification_chat_svg);

                        myViewHolder.imageViewProfile.setOnClickListener(v -> {
                            onClickListener.onProfileClickPost(position);
                        });

                        myViewHolder.linearLayoutThread.setVisibility(View.VISIBLE);
                        myViewHolder.linearLayoutPost.setVisibility(View.GONE);
                        myViewHolder.linearLayout_Post_Background.setVisibility(View.GONE);
                        myViewHolder.linearLayoutUserFollow.setVisibility(View.GONE);
                        myViewHolder.llNewAndroidUpdate.setVisibility(View.GONE);
                        myViewHolder.llNewWorkstream.setVisibility(View.GONE);
                        myViewHolder.linearLayoutLikePinCountThread.setVisibility(View.GONE);
                        myViewHolder.llAttachCount.setVisibility(View.GONE);

                        // Group chat times come from the mobile creation timestamp, not the one
                        // used by the thread and announce branches.
                        myViewHolder.textView_DateTime.setText(DeviceUtil.convertToCurrentTimeZone(threadPost.getCreatedOnMobile()));

                        // Clears the id so a thread id from a recycled holder is not shown. Group
                        // chats display no id.
                        myViewHolder.tvThreadId.setText("");

                        // The unread mention colour is the default. The new state switches to the
                        // normal mention colour and sets selected, which makes
                        // displaySharedMessage pick the white icons that contrast with the
                        // highlight background.
                        String mentionColorCode = threadPost.getMentionUnReadColorCode();
                        boolean selected = false;
                        if(notification_values.getCountReset().equalsIgnoreCase("0") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                            selected = true;
                            mentionColorCode = threadPost.getMentionColorCode();
                            myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(colorIdNew));
                            myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Make.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Model.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Year.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.imageViewMake.setBackground(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_white_24dp));
                            myViewHolder.imageViewModel.setBackground(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_white_24dp));

                        } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("0")){
                            myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(colorIdPartial));
                            myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.black_color));
                            myViewHolder.textView_Make.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Model.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Year.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.date_text_color));
                            myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.date_text_color));
                            myViewHolder.imageViewMake.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                            myViewHolder.imageViewModel.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));

                        } else if(notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("1")){
                            myViewHolder.linearLayout_Thread_Background.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.textView_Status.setTextColor(context.getResources().getColor(R.color.color_about_code));
                            myViewHolder.textView_UserName.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Badge_Status.setTextColor(context.getResources().getColor(R.color.black_color));
                            myViewHolder.textView_Make.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Model.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Year.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                            myViewHolder.textView_Title.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.textView_Content.setTextColor(context.getResources().getColor(R.color.setting_bold_text_color));
                            myViewHolder.textView_DateTime.setTextColor(context.getResources().getColor(R.color.date_text_color));
                            myViewHolder.tvThreadId.setTextColor(context.getResources().getColor(R.color.date_text_color));
                            myViewHolder.imageViewMake.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                            myViewHolder.imageViewModel.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_arrow));
                            myViewHolder.linearLayoutThread_Tile_Line.setVisibility(View.VISIBLE);

                        }
                        myViewHolder.textView_Status.setText(notification_values.getNotificationTitle());
                        myViewHolder.textView_Badge_Status.setText(threadPost.getBadgestatus());
                        // Content is hidden for group chats. The update below still writes text
                        // into it but does not make it visible.
                        myViewHolder.textView_Content.setVisibility(View.GONE);
                        String title = threadPost.getThreadTitle();
                        // A positive share type with share data replaces the title with "Thread
                        // (ID# n)" or "Doc (ID# n)" and adds an icon. Otherwise the icon is
                        // cleared and the thread title is used.
                        if(threadPost.getShareType() > 0 && !DeviceUtil.isEmptyString(threadPost.getShareData())){
                            title = displaySharedMessage(threadPost, myViewHolder.textView_Title, selected);
                        } else {
                            myViewHolder.textView_Title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }

                        // Renders the chosen title as HTML. An empty title leaves the text set
                        // earlier in this bind.
                        updateHtmlContent(myViewHolder.textView_Title, title);
                        if (!DeviceUtil.isEmptyString(threadPost.getContent())){
                            updateHtmlContent(myViewHolder.textView_Content,threadPost.getContent());
                        }

                        // Mention formatting overwrites the title just rendered, but only when
                        // mention content, the mention user list and a mention colour are all
                        // present. If any is missing, the plain HTML title stays.
                        if(!DeviceUtil.isEmptyString(threadPost.getMentionContent()) && !DeviceUtil.isEmptyString(threadPost.getMentionUserList()) && !DeviceUtil.isEmptyString(mentionColorCode)){
                            displayMentionUserMessage(myViewHolder.textView_Title, threadPost.getMentionContent(), threadPost.getMentionUserList(), mentionColorCode, threadPost.getMentionInActiveColorCode());
                        }

                        // true selects the group chat rule: chat type 3 shows the first group
                        // name, type 1 shows workstream chips, and other types hide the container.
                        displayWorkstreamList(myViewHolder.llWorkstream, threadPost,true);

                        // Same capitalisation as the thread branch, so "ford" shows as "Ford".
                        // Model and year are shown as given.
                        if (!DeviceUtil.isEmptyString(threadPost.getModelMake())){
                            String make = threadPost.getModelMake();
                            make = make.substring(0, 1).toUpperCase() + make.substring(1);
                            myViewHolder.textView_Make.setText(make);
                        }
                        if (threadPost.getModelName() != null && !threadPost.getModelName().equalsIgnoreCase("")){

                            myViewHolder.textView_Model.setText(threadPost.getModelName());
                            if (DeviceUtil.isEmptyString(threadPost.getModelMake())){
                                myViewHolder.imageViewMake.setVisibility(View.GONE);
                            }else {
                                myViewHolder.imageViewMake.setVisibility(View.VISIBLE);
                            }
                        }else {
                            myViewHolder.imageViewMake.setVisibility(View.GONE);
                        }

                        if (threadPost.getModelYear() != null && !threadPost.getModelYear().equalsIgnoreCase("")){
                            myViewHolder.imageViewModel.setVisibility(View.VISIBLE);
                            myViewHolder.textView_Year.setText(threadPost.getModelYear());
                            myViewHolder.textView_Year.setVisibility(View.VISIBLE);
                        }else {
                            myViewHolder.imageViewModel.setVisibility(View.GONE);
                            myViewHolder.textView_Year.setVisibility(View.GONE);
                        }
                        // Same profile URL override as the other thread-panel rows.
                        displayProfileIcon(threadPost,threadPost.getProfileImage(), R.drawable.ic_profile_placeholder, myViewHolder.imageViewProfile);
                        if(threadPost.getBadgeImage()!=null && !"".equals(threadPost.getBadgeImage())){
                            try {
                                Picasso.get().load(threadPost.getBadgeImage()).fit().centerCrop().noFade().into(myViewHolder.badge_image);
                            } catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }

                        // Same fix bulb mapping as thread rows: "yes" with "1", "2", "3" or "0"
                        // gives the green, yellow, red or grey bulb, and "no"/"0" hides it. Other
                        // pairs keep the previous bulb.
                        String fixStatus = threadPost.getFixStatus();
                        String postFixStatus = threadPost.getFixPostStatus();
                        if(fixStatus!=null && postFixStatus!=null){
                            if(fixStatus.equalsIgnoreCase("yes") && postFixStatus.equalsIgnoreCase("1")){
                                myViewHolder.imageViewBulbStatus.setBackgroundResource(R.drawable.ic_fixed_status_green);
                                myViewHolder.imageViewBulbStatus.setVisibility(View.VISIBLE);
                            } else if(fixStatus.equalsIgnoreCase("yes") && postFixStatus.equalsIgnoreCase("2")){
                                myViewHolder.imageViewBulbStatus.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                                myViewHolder.imageViewBulbStatus.setVisibility(View.VISIBLE);
                            } else if(fixStatus.equalsIgnoreCase("yes") && postFixStatus.equalsIgnoreCase("3")){
                                myViewHolder.imageViewBulbStatus.setBackgroundResource(R.drawable.ic_fixed_status_red);
                                myViewHolder.imageViewBulbStatus.setVisibility(View.VISIBLE);
                            } else if(fixStatus.equalsIgnoreCase("yes") && postFixStatus.equalsIgnoreCase("0")){
                                myViewHolder.imageViewBulbStatus.setBackgroundResource(R.drawable.icon_fixed_status_gray);
                                myViewHolder.imageViewBulbStatus.setVisibility(View.VISIBLE);
                            } else if(fixStatus.equalsIgnoreCase("no") && postFixStatus.equalsIgnoreCase("0")){
                                myViewHolder.imageViewBulbStatus.setBackgroundResource(0);
                                myViewHolder.imageViewBulbStatus.setVisibility(View.GONE);
                            }
                        }
                    } else if(notification_values.getDisplayType().equalsIgnoreCase("workstream")){
                        // Workstream notifications use their own panel with only a logo, message
                        // and date. The other four panels are hidden.
                        myViewHolder.linearLayoutThread.setVisibility(View.GONE);
                        myViewHolder.linearLayoutPost.setVisibility(View.GONE);
                        myViewHolder.linearLayoutUserFollow.setVisibility(View.GONE);
                        myViewHolder.llNewAndroidUpdate.setVisibility(View.GONE);
                        myViewHolder.llNewWorkstream.setVisibility(View.VISIBLE);
                        // Same three-state scheme applied to the workstream background and both
                        // texts. Unknown pairs keep the holder's previous colours.
                        if (notification_values.getCountReset().equalsIgnoreCase("0") && notification_values.getReadStatus().equalsIgnoreCase("0"))
                        {
                            myViewHolder.llNewWorkstreamBackground.setBackgroundColor(context.getResources().getColor(colorIdNew));
                            myViewHolder.tvWorkstreamMessage.setTextColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.tvWorkstreamDate.setTextColor(context.getResources().getColor(R.color.white_color));
                        }
                        else if (notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("0"))
                        {
                            myViewHolder.llNewWorkstreamBackground.setBackgroundColor(context.getResources().getColor(colorIdPartial));
                            myViewHolder.tvWorkstreamMessage.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.tvWorkstreamDate.setTextColor(context.getResources().getColor(R.color.dark_grey));
                        }
                        else if (notification_values.getCountReset().equalsIgnoreCase("1") && notification_values.getReadStatus().equalsIgnoreCase("1"))
                        {
                            myViewHolder.llNewWorkstreamBackground.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                            myViewHolder.tvWorkstreamMessage.setTextColor(context.getResources().getColor(R.color.dark_grey));
                            myViewHolder.tvWorkstreamDate.setTextColor(context.getResources().getColor(R.color.dark_grey));
                        }
                        // The workstream logo falls back to the workstream drawable, not the
                        // profile placeholder, when no image URL is found.
                        displayProfileIcon(threadPost,threadPost.getProfileImage(), R.drawable.workstream, myViewHolder.ivWorkstreamLogo);
                        myViewHolder.tvWorkstreamMessage.setText(notification_values.getNotificationTitle());
                        // The display date is shown exactly as provided, with no time zone
                        // conversion.
                        myViewHolder.tvWorkstreamDate.setText(notification_values.getDisplayDate());
                    }

                    /*
                       ++++++++++++  Thread escalation ++++++++++++++++++++
                    */
                    TextView textView = myViewHolder.escalationLabelTextView;
                    // ++++++ land +++++
                    String landColor = threadPost.getEscalateStatusLand();
                    // The escalation label is handled for every display type. An empty value hides
                    // it. Otherwise the label shows the text, an icon loaded asynchronously, and a
                    // background tinted with SRC_ATOP using the escalation colour. Any exception,
                    // such as an unparsable colour string, skips the remaining styling steps but
                    // leaves the label visible.
                    if (!TextUtils.isEmpty(landColor)){
                        try {
                            textView.setVisibility(View.VISIBLE);
                            setEscalationIcon(textView,threadPost.getEscalateIconImageUrl());
                            textView.setText(landColor);
                            Drawable background = textView.getBackground();
                            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                            // throws IllegalArgumentException for others, which the catch below
                            // handles.
                            background.setColorFilter(Color.parseColor(threadPost.getEscalateColorCode()), PorterDuff.Mode.SRC_ATOP);
                            textView.setTextColor(Color.parseColor(threadPost.getEscalateColorCodeValue()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }
        else if (holder instanceof NotificationDisplayAdapter.LoadingViewHolder){
            // The loading row only sets fixed text and colour. Paging itself is driven elsewhere,
            // based on getItemViewType.
            NotificationDisplayAdapter.LoadingViewHolder loadingViewHolder=(NotificationDisplayAdapter.LoadingViewHolder) holder;
            loadingViewHolder.textViewLoading.setText("loading...");
            loadingViewHolder.textViewLoading.setTextColor(context.getResources().getColor(R.color.edittext_color));
        }
    }

    /**
     * Fills the chip container only when domainType is "2". More than three workstreams collapse
     * into one "Multiple" chip. Otherwise, non-group rows get one chip per workstream, and group
     * chats follow chat type (3 shows the first group name, 1 shows the workstream chips, anything
     * else hides the container). For example, five workstreams give one chip and two give two
     * chips. Any exception, such as a null list, is logged and leaves the container as far as it
     * got.
     */
    private void displayWorkstreamList(LinearLayout llWorkstream, ThreadPost threadPost, boolean isGroupChat) {
        try {
            if (domainType.equalsIgnoreCase("2")){
                llWorkstream.setVisibility(View.VISIBLE);
                // Removes chips added when this recycled holder was last bound. Without this,
                // chips would build up across binds.
                llWorkstream.removeAllViews();
                List<Workstream> workstreamList = threadPost.getWorkstreamList();
                if (workstreamList.size() > 3){
                    addSingleWorkstream(llWorkstream,"Multiple");
                }else {
                    if (!isGroupChat){
                        addWorkstreamList(llWorkstream,workstreamList);
                    }else {
                        if (threadPost.getChatType()==3){
                            List<GroupsNames> groupsNames = threadPost.getGroupsNames();
                            // With chat type 3 and no group names, the container stays visible but
                            // holds no chips.
                            if (groupsNames.size() > 0){
                                addSingleWorkstream(llWorkstream,groupsNames.get(0).getName());
                            }
                        }else if(threadPost.getChatType()==1){
                            addWorkstreamList(llWorkstream,workstreamList);
                        }else {
                            llWorkstream.setVisibility(View.GONE);
                        }
                    }
                }
            }else {
                llWorkstream.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one chip per workstream in list order. Each chip wraps its content with a 20 pixel
     * right margin, and padding is given in raw pixels. Text size is 16sp on tablets and 12sp
     * otherwise. An exception stops the loop and leaves the chips added so far.
     */
    @SuppressLint("NewApi")
    private void addWorkstreamList(LinearLayout llWorkstream, List<Workstream> workstreamList) {
        try {
            for (int i=0;i<workstreamList.size();i++){
                Workstream ws = workstreamList.get(i);
                TextView workstreamButton = new TextView(context);
                LinearLayout.LayoutParams labelLayoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelLayoutParams.setMargins(0, 0, 20, 0);
                workstreamButton.setLayoutParams(labelLayoutParams);
                workstreamButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_announcement_detail_workstream));
                workstreamButton.setText(ws.getName());
                workstreamButton.setTextColor(Color.WHITE);
                if(isTablet) {
                    workstreamButton.setPadding(22, 12, 22, 12);
                    workstreamButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }else{
                    workstreamButton.setPadding(20, 10, 20, 10);
                    workstreamButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                llWorkstream.addView(workstreamButton);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Adds one chip with the given label and the same style as addWorkstreamList, but without
     * layout params, so the parent LinearLayout uses its default params and the chip gets no
     * margin.
     */
    private void addSingleWorkstream(LinearLayout llWorkstream, String wsName) {
        try {
            TextView workstreamButton = new TextView(context);
            workstreamButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_announcement_detail_workstream));
            workstreamButton.setText(wsName);
            workstreamButton.setTextColor(Color.WHITE);
            if(isTablet) {
                workstreamButton.setPadding(22, 12, 22, 12);
                workstreamButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }else{
                workstreamButton.setPadding(20, 10, 20, 10);
                workstreamButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            llWorkstream.addView(workstreamButton);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Glide decodes the URL as a bitmap for a 20 by 20 pixel target and, when the bitmap arrives,
     * sets it as the label's start icon. The label text appears first, and the icon appears later
     * when the load finishes.
     */
    private void setEscalationIcon(TextView textView, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>(20, 20){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable d = new BitmapDrawable(textView.getResources(), resource);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(d,null, null, null);
                    }
                });
    }

    /**
     * Replaces whatever the view showed, including an earlier Glide image, with the given drawable
     * resource.
     */
    public void setDefaultImage(ImageView imageView, int drawable) {
        imageView.setImageResource(drawable);
    }
    public void setDefaultWorkstreamImage(ImageView imageView) {
        imageView.setImageResource(R.drawable.workstream);
    }

    /**
     * Chooses the image URL in order: an entry in notificationUrlInfoList found for this thread
     * post replaces the given URL when its index is in range. An empty result shows the
     * placeholder. Otherwise Glide loads the image with a circular crop, using the same drawable
     * as placeholder and error image. For example, index -1 keeps the original URL.
     */
    private void displayProfileIcon(ThreadPost threadPost,String url,int drawable,ImageView imageView){

        try {
            int index = UtilsKt.INSTANCE.getUrlInfoIndexNotification(notificationUrlInfoList, threadPost);
            // The range check makes any index outside the list, including the -1 no-match case,
            // fall back to the URL passed in.
            if (index >= 0 && index < notificationUrlInfoList.size()){
                url = notificationUrlInfoList.get(index).getImageUrl();
            }
            if (DeviceUtil.isEmptyString(url)){
                setDefaultImage(imageView, drawable);
            }else {
                try {
                    Glide.with(context)
                            .load(url)
                            .apply(new RequestOptions()
                                    .circleCrop()

                                    .placeholder(drawable)
                                    .error(drawable))
                            .into(imageView);
                }catch (Exception e){
                    e.printStackTrace();
                    setDefaultImage(imageView, drawable);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The row listeners call onItemClickPost and onProfileClickPost with the bound adapter
     * position. Implementers must also provide the three ThreadModel methods.
     */
    public interface OnClickListener{
        void onItemClickPost(int position);

        void onProfileClickPost(int position);

        void onLinkButtonClick(int position, ThreadModel threadModel);

        void onShareButtonClick(int position, ThreadModel threadModel);

        void onPinButtonClick(int position, ThreadModel threadModel);
    }

    /**
     * One holder type serves every data display type. It keeps references to every panel so that
     * binding can switch between them, and the bind must set each panel's visibility because
     * recycled holders keep their last state.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView badge_image_post,imageViewMakePost,imageViewModelPost,imageViewCloseThreadPost,imageViewBulbStatusPost,imageViewProfile_Post,imageViewOnlineStatusPost,imageViewOnlineAvailability,imageViewBadgeImageUserFollow;
        ImageView imageViewBulbStatus,imageViewCloseThread,imageViewProfile,imageViewMake,imageViewModel,imageViewOnlineStatus,imageViewIcon,imageViewProfile_UserFolow,imageViewSharedFixStatus,badge_image;
        MyTextView_Roboto_Bold textViewTitle_UserFollow;
        MyTextView_Roboto_Bold textView_Status;
        MyTextView_Roboto_Medium tvAttachCount;
        MyTextView_Roboto_Regular textViewUserName_Post,textView_Badge_Status_Post,textViewMakePost,textView_ModelPost,textView_Year_Post,textView_DateTime_Post,tvPostId,textView_TitlePost,textView_Content_Post,textView_LikeCount_Post;
        MyTextView_Roboto_Bold textView_Status_Post;
        TextView textViewEditted;
        MyTextView_Roboto_Regular textView_UserName,textView_Badge_Status,textView_DateTime,tvThreadId,escalationLabelTextView;
        public RelativeLayout relativeLayoutBackground,relativeLayoutForeGround;
        RelativeLayout relativeLayoutBackground_Post;
        LinearLayout linearLayoutPinLikeAboveLinePost,linearLayoutNotificationProfile,linearLayoutLikePinAboveLine,linearLayoutThread,linearLayoutPost,linearLayout_Post_Background,linearLayoutLikePinCount,linearLayoutThread_Tile_Line,linearLayout_Thread_Background,linearLayoutPinLike_Line_Post;
        LinearLayout linearLayoutUserPage,linearLayoutProfilePost,linearLayoutNotificationMakeModel,llWorkstream,llAttachCount;
        MyTextView_Roboto_Regular textView_Make,textView_Model,textView_Year,textView_Title,textView_Content,textView_LikeCount,textView_PinCount,textView_ViewsCount,textView_PostCount;

        LinearLayout linearLayoutItemClick,llAppUpdateBackground;
        LinearLayout linearLayoutUserFollow;
        MyTextView_Roboto_Regular textView_UserName_UserFollow,textView_BadgeStatus_UserFollow;
        LinearLayout linearLayoutPostDivider;
        LinearLayout linearLayoutLikePinCountThread;

        // App update notification views
        LinearLayout llNewAndroidUpdate;
        ImageView ivNotificationUpdateIcon,ivWorkstreamLogo;
        TextView tvNotificationStatus,tvUpdateTitle,tvUpdateDateTime,tvUpdateAvailable,tvReleaseNotes;
        MyTextView_Roboto_Regular tvWorkstreamMessage, tvWorkstreamDate;

        LinearLayout llNewWorkstream, llNewWorkstreamBackground;


        /**
         * Looks up every view once, when the holder is created, so binds only work with these
         * references. The explicit casts and the typed fields assume the layout declares these
         * custom font TextView classes at those ids.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewTitle_UserFollow=itemView.findViewById(R.id.textViewNotificationstatus_UserFollow);
            imageViewProfile_UserFolow=itemView.findViewById(R.id.notification_image_UserFollow);
            imageViewOnlineAvailability=itemView.findViewById(R.id.imageView_Online_UserFollow);
            imageViewBadgeImageUserFollow=itemView.findViewById(R.id.badge_image_UserFollow);

            textView_UserName_UserFollow = itemView.findViewById(R.id.user_name_Notification_UserFollow);
            textView_BadgeStatus_UserFollow=itemView.findViewById(R.id.badgestatus_UserFollow);

            linearLayoutUserFollow=itemView.findViewById(R.id.linearLayoutUserFollow);

            textView_Status_Post = itemView.findViewById(R.id.textViewNotificationstatus_Post);
            textViewUserName_Post = itemView.findViewById(R.id.user_name_Notification_Post);

            textView_Badge_Status_Post=itemView.findViewById(R.id.badgestatus_Post);
            textViewMakePost = itemView.findViewById(R.id.model_make_Notificaiton_Post);
            textView_ModelPost = itemView.findViewById(R.id.model_Notificaiton_Post);
            textView_Year_Post = itemView.findViewById(R.id.model_year_Post);
            textView_DateTime_Post = itemView.findViewById(R.id.data_time_Notification_Post);
            tvPostId = itemView.findViewById(R.id.item_display_notification_post_tv_id);
            textView_TitlePost = itemView.findViewById(R.id.title_Notificaiton_Post);
            textView_Content_Post = itemView.findViewById(R.id.content_Notificaiton_Post);
            textView_LikeCount_Post = itemView.findViewById(R.id.like_count_Notificaiton_Post);
            badge_image_post=itemView.findViewById(R.id.badge_image_Post);
            imageViewMakePost=itemView.findViewById(R.id.model_make_image_Notificaiton_Post);
            imageViewModelPost=itemView.findViewById(R.id.thread_model_name_image_Notificaiton_Post);
            imageViewCloseThreadPost=itemView.findViewById(R.id.img_close_thread_Notificaiton_Post);
            imageViewBulbStatusPost=itemView.findViewById(R.id.img_bulb_status_Notificaiton_Post);
            imageViewProfile_Post = itemView.findViewById(R.id.notification_image_Post);
            imageViewOnlineStatusPost=itemView.findViewById(R.id.imageView_Online_Post);
            relativeLayoutBackground_Post=itemView.findViewById(R.id.view_foreground_Post);

            linearLayoutPostDivider = itemView.findViewById(R.id.linearLayoutPostModelProfile_Divider);

            imageViewIcon=itemView.findViewById(R.id.imageView_Notification_Thread_Icon);

            textView_Status = itemView.findViewById(R.id.textViewNotificationstatus);
            imageViewProfile = itemView.findViewById(R.id.notification_image);
            imageViewOnlineStatus=itemView.findViewById(R.id.imageView_Online_Thread);
            imageViewMake=itemView.findViewById(R.id.thread_model_make_image_Notificaiton_Dis);
            imageViewModel=itemView.findViewById(R.id.thread_model_name_image_Notificaiton_Dis);
            imageViewCloseThread=itemView.findViewById(R.id.img_close_thread_Notificaiton_Dis);
            imageViewBulbStatus=itemView.findViewById(R.id.img_bulb_status_Notificaiton_Dis);
            imageViewSharedFixStatus=itemView.findViewById(R.id.imageViewSharedFixStatus);
            badge_image = itemView.findViewById(R.id.badge_image_Notify);
            textView_UserName = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.user_name_Notification);
            textView_Badge_Status=itemView.findViewById(R.id.badgestatus_Notify);
            textView_DateTime = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.data_time_Notification);
            tvThreadId = itemView.findViewById(R.id.item_display_notification_thread_tv_id);
            textViewEditted = (TextView) itemView.findViewById(R.id.textViewEditted_Notify);
            escalationLabelTextView = itemView.findViewById(R.id.escalation_label);
            textView_Make = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.model_make_Notificaiton_Dis);
            textView_Model = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.model_name_Notificaiton_Dis);
            textView_Year = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.model_year_Notify);
            textView_Title = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.title_Notificaiton_Dis);
            tvAttachCount = itemView.findViewById(R.id.item_display_notification_thread_tv_count);
            textView_Content = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.content_Notificaiton_Dis);
            textView_LikeCount = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.like_count_Notificaiton_Dis);
            textView_PinCount = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.pin_count_Notificaiton_Dis);
            textView_ViewsCount = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.view_Notificaiton_Dis);
            textView_PostCount = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.post_Notificaiton_Dis);
            relativeLayoutBackground=itemView.findViewById(R.id.view_background);
            relativeLayoutForeGround=itemView.findViewById(R.id.view_foreground);
            linearLayoutNotificationProfile=itemView.findViewById(R.id.linearLayout_Notification_Profile);
            linearLayoutLikePinAboveLine=itemView.findViewById(R.id.linearLayoutLine_Notificaiton_Dis);
            linearLayoutThread=itemView.findViewById(R.id.linearLayoutThread);
            linearLayoutPost=itemView.findViewById(R.id.linearLayoutPost);
            linearLayout_Post_Background=itemView.findViewById(R.id.linearLayout_Post_Background);
            linearLayoutLikePinCount = itemView.findViewById(R.id.linearLayoutLikeandPinCount);
            linearLayoutThread_Tile_Line=itemView.findViewById(R.id.linearLayoutThread_Title);
            linearLayout_Thread_Background=itemView.findViewById(R.id.linearLayout_Thread_Background);
            linearLayoutPinLike_Line_Post=itemView.findViewById(R.id.linearLayoutPinLike_Line_Post);
            linearLayoutUserPage=itemView.findViewById(R.id.linearLayoutUserPage);
            linearLayoutItemClick = itemView.findViewById(R.id.linearLayoutNotificationClick);
            linearLayoutLikePinCountThread = itemView.findViewById(R.id.linearLayoutThreadLikePin);
            linearLayoutNotificationMakeModel = itemView.findViewById(R.id.linearLayoutMakeModel_Notification);
            llWorkstream = itemView.findViewById(R.id.llWorkstream);
            llAttachCount = itemView.findViewById(R.id.item_display_notification_thread_ll_attach_count);


            //Android Update
            llNewAndroidUpdate = itemView.findViewById(R.id.llNewAndroidUpdate);
            llAppUpdateBackground = itemView.findViewById(R.id.llAppUpdateBackground);
            ivNotificationUpdateIcon = itemView.findViewById(R.id.ivNotificationUpdateIcon);
            tvNotificationStatus = itemView.findViewById(R.id.tvNotificationStatus);
            tvUpdateTitle = itemView.findViewById(R.id.tvUpdateTitle);
            tvUpdateDateTime = itemView.findViewById(R.id.tvUpdateDateTime);
            tvUpdateAvailable = itemView.findViewById(R.id.tvUpdateAvailable);
            tvReleaseNotes = itemView.findViewById(R.id.tvReleaseNotes);

            llNewWorkstream = itemView.findViewById(R.id.item_display_notification_workstream_ll);
            llNewWorkstreamBackground = itemView.findViewById(R.id.item_display_notification_workstream_ll_content_bg);
            ivWorkstreamLogo = itemView.findViewById(R.id.item_display_notification_workstream_iv_logo);
            tvWorkstreamMessage = itemView.findViewById(R.id.item_display_notification_workstream_tv_message);
            tvWorkstreamDate = itemView.findViewById(R.id.item_display_notification_workstream_tv_date);

        }
    }

    /**
     * Holds only the label of the progress row inflated for VIEW_TYPE_LOADING.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder{

        public TextView textViewLoading;


        public LoadingViewHolder(View itemView){
            super(itemView);
            // The id comes from the R class named in full here, not the imported one, so it must
            // resolve to the loading label in the progress layout.
            textViewLoading=itemView.findViewById(com.collabtic.mahleforum.R.id.textViewLoading_Notify);

        }
    }

    /**
     * A null list counts as zero rows. Otherwise every list entry is one row, including the one
     * getItemViewType turns into the loading row.
     */
    @Override
    public int getItemCount() {
        return notificationDisplayDataList == null ? 0: notificationDisplayDataList.size();
    }


    /**
     * Removes the row from the screen first, then asks the server to clear it. The reset flag is
     * "0" for userfollow and reply, "1" for thread, announce, groupchat and document, and "" for
     * any other type. Entry fields are read before removal because the request needs them after
     * the entry is gone. The position must be valid for the current list.
     */
    public void removeItem(int position) {

        String reset = "";
        Notification_Display_Data notification_data = notificationDisplayDataList.get(position);
        ThreadPost thread_data = notification_data.getThreadpost();
        Notification_Values notificationValues = notification_data.getNotification();
        if(notificationValues.getDisplayType().equalsIgnoreCase("userfollow") || notificationValues.getDisplayType().equalsIgnoreCase("reply")){
            reset = "0";
        } else if(notificationValues.getDisplayType().equalsIgnoreCase("thread") || notificationValues.getDisplayType().equalsIgnoreCase("announce") || notificationValues.getDisplayType().equalsIgnoreCase("groupchat") || notificationValues.getDisplayType().equalsIgnoreCase("document")){
            reset = "1";
        }

        // On success, the listener reloads from the server once the list is empty. On success or
        // failure it refreshes the notification count, so the badge updates even when the request
        // fails.
        DisplayNotificationPresenter presenter = new DisplayNotificationPresenter(notificationFragment.iapiServiceInterface, new NotificationDeleteListener() {
            @Override
            public void success(Response<ResponseBody> body) {

              if (body.isSuccessful()){
                // This size check runs when the response arrives, after the local removal below,
                // so removing the last row triggers a fresh load.
                if (notificationDisplayDataList.size() == 0){
                    notificationFragment.getDisplayNotificationData(true, false,false);
                }
              }

                notificationFragment.notificationCountUpdate();
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
                notificationFragment.notificationCountUpdate();
            }
        });

        // notifyItemRemoved plays the removal animation. notifyDataSetChanged then rebinds every
        // row, so the positions captured by the click lambdas match the shortened list.
        notificationDisplayDataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();

        // The request sends the ids from the removed entry, the action "clear" and the reset flag,
        // plus the user, domain and country ids that the fragment holds.
        presenter.postNotificationDeleteRead(notificationFragment.userId,
                thread_data.getPostId(),
                thread_data.getThreadId(),
                "clear",
                notificationValues.getNotifierType(),
                notificationValues.getActionType(),
                notificationValues.getNotifierType(),
                reset,
                notificationValues.getId(),
                notificationValues.getActionName(),
                notificationValues.getUserName(),
                notificationFragment.domainId,
                notificationFragment.countryId);
    }


    /**
     * An empty list is simply filled, and this path sends no notify call itself. A non-empty list
     * is diffed against the new data, replaced, and the updates dispatched. New URL info entries
     * are always added to the end, so earlier entries stay and displayProfileIcon's lookup can
     * find them.
     */
    public void updateList(List<Notification_Display_Data> data,ArrayList<CommonUrlInfo> urlInfoData) {
        try {
            if (notificationDisplayDataList.size()==0){
                notificationDisplayDataList.addAll(data);
            }else {
                // The diff must be computed while the old contents are still in place, before the
                // clear below.
                final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NotificationDisplayAdapterDiffCallback(notificationDisplayDataList,data));
                // Copies the new data before clearing, so that passing this adapter's own list as
                // data does not lose it when clear empties the list.
                List<Notification_Display_Data> newData = new ArrayList<>(data);
                notificationDisplayDataList.clear();
                notificationDisplayDataList.addAll(newData);
                // Dispatched only after the list holds the new data, so rows bound in response
                // read the new items.
                diffResult.dispatchUpdatesTo(this);
            }
            try {
                notificationUrlInfoList.addAll(urlInfoData);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void displayMentionUserMessage(MyTextView_Roboto_Regular textView, String mActualContent, String mentionListJson, String mMentionColorCode, String mentionInActiveColorCode){

        List<MentionUserKt> mentionUserList = new ArrayList<>();

        try{
            JSONArray jsonArray = new JSONArray(mentionListJson);
            for (int index = 0; index < jsonArray.length(); index++) {
                String userId = jsonArray.getJSONObject(index).optString("userId");
                String userName = jsonArray.getJSONObject(index).optString("userName");
                int isActive = jsonArray.getJSONObject(index).optInt("isActive");
                mentionUserList.add(new MentionUserKt(userId, userName, isActive));

                String userIdHashTag = "<<USERID:"+userId+">>";
                // String.replace swaps every copy of the token, so a user mentioned twice becomes
                // "@name" in both places.
                if(mActualContent.contains(userIdHashTag)){
                    mActualContent = mActualContent.replace(userIdHashTag,"@"+userName);
                }
            }
            // Unescaping runs after the tokens are replaced and before HTML parsing, so an escaped
            // sequence such as a backslash-n becomes a real character before markup is read.
            mActualContent = StringEscapeUtils.unescapeJava(mActualContent);
            Spanned plainText = getHtmlTextContent(mActualContent);
            final SpannableStringBuilder sb = new SpannableStringBuilder(plainText);
            if(plainText!=null){
                for (int index = 0; index < mentionUserList.size(); index++) {
                    String username = mentionUserList.get(index).getUserName();
                    int active = mentionUserList.get(index).isActive();
                    String fullText = plainText.toString();
                    String mentionText = "@"+username;
                    if(fullText.contains(mentionText)){
                        // indexOf finds only the first "@name". A second mention of the same user
                        // gets no span, and a name that starts with another user's name can match
                        // inside it.
                        int startIndex = fullText.indexOf(mentionText);
                        int endIndex = startIndex+mentionText.length();
                        if(endIndex<=fullText.length()){
                            // isActive 0 marks an inactive user: strikethrough, plus the inactive
                            // colour when one is given. Any other value gets a clickable span.
                            if (active == 0) {
                                sb.setSpan(new StrikethroughSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (!DeviceUtil.isEmptyString(mentionInActiveColorCode)){
                                    sb.setSpan(new ForegroundColorSpan(Color.parseColor(mentionInActiveColorCode)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }else {
                                // The span reacts to no taps. It exists so updateDrawState can set
                                // the mention colour without an underline. Colours other than
                                // isActive 1, or an empty colour code, fall back to yellow.
                                ClickableSpan span1 = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                    }
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        if (active == 1 && !DeviceUtil.isEmptyString(mMentionColorCode)){
                                            ds.setColor(Color.parseColor(mMentionColorCode));
                                        }else {
                                            ds.setColor(Color.YELLOW);
                                        }
                                        ds.setUnderlineText(false);
                                    }
                                };
                                sb.setSpan(span1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
            textView.setText(sb);
            // LinkMovementMethod lets the text view route touches to ClickableSpan and apply the
            // spans' drawing state.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Mahle", "displayMentionUserMessage JSONException "+e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Mahle", "displayMentionUserMessage Exception "+e);
        }
    }

    /**
     * Android N (API 24) and later take the compact HTML mode, which puts less vertical spacing
     * between block elements. Older versions use the legacy single-argument call.
     */
    private Spanned getHtmlTextContent(String mContent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(mContent);
        }
    }

    /**
     * Reads shareType and threadId from the share data JSON. Type 2 gives "Thread" with a thread
     * icon, and any other type gives "Doc" with a technical-data icon. Selected rows get the white
     * icon and others the grey one. The result adds the id, for example "Thread (ID# 42)". If the
     * JSON fails to parse, "Thread" is returned and the icon is left unchanged.
     */
    private String displaySharedMessage(ThreadPost mThread, MyTextView_Roboto_Regular textView_title, boolean selected) {
        String title = "Thread";
        try {
            JSONObject messageObject = new JSONObject(mThread.getShareData());
            // optInt and optString return 0 and "" for missing keys, so share data without
            // shareType is handled as a document.
            int type = messageObject.optInt("shareType");
            String shareId = messageObject.optString("threadId");
            if(type==2){
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_thread_white_small_svg);
                textView_title.setCompoundDrawablesWithIntrinsicBounds(selected ? icon : context.getResources().getDrawable(R.drawable.ic_thread_grey9_small_svg) , null, null ,null);
            } else {
                title = "Doc";
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_search_techdata_svg);
                textView_title.setCompoundDrawablesWithIntrinsicBounds(selected ? icon : context.getResources().getDrawable(R.drawable.ic_search_techdata_grey9_svg),null, null ,null);
            }
            title = title + " (ID# "+shareId+")";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Mahle", "displaySharedMessage Exception "+e);
        }
        return title;
    }

    /**
     * Leaves the view untouched when the text is empty. Otherwise it unescapes Java-style escapes,
     * trims the text and sets it as HTML. The version check uses greater-than, so API 24 itself
     * takes the legacy call, unlike getHtmlTextContent.
     */
    private void updateHtmlContent(TextView textView, String title) {
        if (!DeviceUtil.isEmptyString(title)){
            title = StringEscapeUtils.unescapeJava(title);
            title = title.trim();
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(title,Html.FROM_HTML_MODE_COMPACT));
            } else {
                textView.setText(Html.fromHtml(title));
            }
        }
    }

}
