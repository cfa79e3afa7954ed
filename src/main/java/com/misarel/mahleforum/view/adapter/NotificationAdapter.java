/*
 * Binds a list of ThreadModel rows to RecyclerView cards on the notification screen. Each card
 * shows the author, badge, vehicle details, content, up to two attachment previews and like, pin
 * and share controls. getItemViewType compares the last position with the fragment's
 * mTotalListCount to decide whether that row is a loading footer; onCreateViewHolder inflates the
 * matching holder and onBindViewHolder fills it. Like and pin taps send requests through
 * LikePinPresenter using the fragment's API interface. A "Success" reply updates the bound model,
 * then the icon and counts, but the views change only while isShowing confirms the holder still
 * shows that model.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.ThreadImages;
import com.misarel.mahleforum.model.response.ThreadModel;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.LikePinPresenter;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.RoundedCornersTransformation;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.view.fragment.DashBoardFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This holds the like or pin action most recently sent. It is set just before each request and
     * sent with it. Each success callback reads the action its own click captured instead.
     */
    String status = "";
    /**
     * Read once from UniversalPreferences in the constructor, so a later change to the display
     * type preference is only seen by a new adapter. The value "4" makes the make line show the
     * product type id instead of the make.
     */
    String displayType = "";
    /**
     * Used for inflating rows, resolving themed drawables, starting the share chooser and sizing
     * audio previews. The bulb click casts it to MainActivity, so that click works only when the
     * adapter was built with a MainActivity.
     */
    Context context;
    private OnClickListener onClickListener;
    /**
     * Item rows and the loading footer are told apart only by these two values, which
     * getItemViewType returns and onCreateViewHolder switches on.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The constructor keeps the caller's list itself, not a copy. Rows the fragment appends appear
     * once the adapter is notified, and isShowing compares against whatever the list holds at
     * callback time.
     */
    List<ThreadModel> threadModels;
    /**
     * Public paging flag for the host; setLoaded is the only method in this class that writes it.
     */
    public boolean isLoading;
    /**
     * Supplies mTotalListCount, which decides the footer row, and iapiServiceInterface, which
     * every LikePinPresenter and PushNotificationPresenter built here uses for its requests.
     */
    NotificationFragment fragment;
    /**
     * Overwritten with the current row's attachment list on every bind and read only within that
     * same bind. Its value between binds is just the last row bound.
     */
    private List<ThreadImages> images;


    /**
     * Stores the three references as given and reads the display type preference once. The empty
     * default means no display type override applies when the preference is absent.
     */
    public NotificationAdapter(Context context, List<ThreadModel> threadModels, NotificationFragment fragment) {
        this.context = context;
        this.threadModels = threadModels;
        this.fragment = fragment;
        displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
    }

    /**
     * Must be called before any card or profile area is tapped. The click lambdas set in
     * onBindViewHolder call this listener directly, with no null check.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;

    }

    /**
     * Position 0 is always an item, so a one-row list never shows a footer. Any other row is a
     * footer only when it is the last loaded row but not the last row overall. For example, with
     * 10 rows loaded and mTotalListCount 25, position 9 is a footer because 9 != 24. Once all 25
     * are loaded, position 24 equals 24 and binds as an item. The footer takes the place of that
     * last model's card until more rows arrive.
     */
    @Override
    public int getItemViewType(final int position) {
        if (position == 0) {
            return VIEW_TYPE_ITEM;
        }
        if (position == getItemCount() - 1 && position != fragment.mTotalListCount - 1) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Inflates with the parent for correct layout params but attachToRoot false, because
     * RecyclerView attaches the returned holder's view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_row_fragment_notification, parent, false);
            return new UserViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_loading_notification_progressbar, parent, false);
            return new LoadingViewHolder(v);
        }
        return null;
    }

    /**
     * Returns RecyclerView.Adapter's default, so rows carry no stable id taken from the model.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Binds an item in a fixed order: ownership and like/pin icons, counts, header and vehicle
     * details, content, status icons, avatar and badge, share, attachments, and finally the like
     * and pin listeners. Many branches set a view only when the field has a usable value. A null
     * or empty field then leaves that view as the recycled holder last had it, so a new field
     * needs an explicit reset in every branch.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UserViewHolder) {
            final ThreadModel model = threadModels.get(position);
            final UserViewHolder userViewHolder = (UserViewHolder) holder;
            //getting user Id from shared preference
            String SharedUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            // Set on every bind because the share icon never varies by row.
            userViewHolder.share_image.setBackgroundResource(R.drawable.ic_share_stroke);
            // Rows written by the signed-in user get stroke icons and have their like and pin
            // areas made non-clickable. The setOnClickListener calls later in this bind make those
            // areas clickable again under Android's rules. The same-user check inside each click
            // lambda is therefore what stops a request being sent for one's own thread.
            if (SharedUserId.equalsIgnoreCase(model.getUser_id())) {
                userViewHolder.like_image.setBackgroundResource(R.drawable.ic_like_stroke);
                userViewHolder.pin_image.setBackgroundResource(R.drawable.ic_pin_stroke);
                userViewHolder.linearlayout_like.setClickable(false);
                userViewHolder.linearlayout_pin.setClickable(false);

            } else {
                // Other users' rows show a filled or empty thumb and pin depending on whether the
                // status is exactly 1. The drawables come from theme attributes, so the current
                // theme picks the actual images.
                if (model.getLike_status() == 1) {
                    userViewHolder.like_image.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_thumb));

                } else {
                    userViewHolder.like_image.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_thumb_empty));

                }
                if (model.getPin_status() == 1) {
                    userViewHolder.pin_image.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_pin));

                } else {
                    userViewHolder.pin_image.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_pin_empty));

                }

            }

            // The model's counts feed the same helper the like and pin callbacks use, so a bound
            // row and a refreshed row are worded the same way.
            update_Like_Pin(model.getLike_count(), model.getPin_count(), userViewHolder.like_count, userViewHolder.pin_count);
            // Only a close status of "1", compared case-insensitively, shows the closed icon;
            // null, empty or any other value hides it. A thread of type "share" shows the icon
            // again further down, whatever this status says.
            String close_status = model.getClose_status();
            if (close_status != null && !close_status.equalsIgnoreCase("")) {
                if (close_status.equalsIgnoreCase("1")) {
                    userViewHolder.close_thread_image.setVisibility(View.VISIBLE);
                } else {
                    userViewHolder.close_thread_image.setVisibility(View.GONE);
                }
            } else {
                userViewHolder.close_thread_image.setVisibility(View.GONE);
            }
            String comment = model.getComment();
            // When comment is null or empty, post_count is hidden and the divider keeps its state
            // from the last row this holder showed.
            if (comment != null && !comment.equalsIgnoreCase("")) {
                Log.d("post", comment);
                // "0" hides the post count and the divider; "1" gives singular wording and "12"
                // gives "12 Posts   ". Only the "0" and "1" branches touch the divider. With a
                // plural count it keeps whatever state the previous bind gave it.
                if (comment.equalsIgnoreCase("0")) {
                    userViewHolder.post_count.setVisibility(View.GONE);
                    userViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.GONE);

                } else if (comment.equalsIgnoreCase("1")) {
                    userViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                    userViewHolder.post_count.setVisibility(View.VISIBLE);
                    userViewHolder.post_count.setText(comment + " Post   ");
                } else {
                    userViewHolder.post_count.setVisibility(View.VISIBLE);
                    userViewHolder.post_count.setText(comment + " Posts   ");
                }

            } else {
                userViewHolder.post_count.setVisibility(View.GONE);
            }
            // The author's own rows get a domain-coloured header, chosen by whether the stored
            // domain equals the literal checked here. Everyone else's rows get the grey header.
            // The Object returned by the preferences is compared with equals, so only that exact
            // string selects the first drawable.
            if (model.getUser_id().equalsIgnoreCase(SharedUserId)) {
                Object selectedSuperDomain = UniversalPreferences.getInstance().get("_SharedDomain", "");

                if (selectedSuperDomain.equals("CBA")) {
                    userViewHolder.linearLayoutProfileRedirect.setBackgroundResource(R.drawable.round_rect_cba_top_10);
                } else {
                    userViewHolder.linearLayoutProfileRedirect.setBackgroundResource(R.drawable.round_rect_fca_top_10);
                }
            } else {
                userViewHolder.linearLayoutProfileRedirect.setBackgroundResource(R.drawable.round_rect_grey62_top_10);
            }

            // The view count runs after the post count, so when both are present the view count
            // decides the divider. A view value of "0" or the literal string "null" hides the
            // divider and the view count, even if a post count was shown. A null or empty value
            // leaves both as the recycled holder had them.
            String view = model.getView();
            if (view != null && !view.equalsIgnoreCase("")) {
                Log.d("view", view);
                if (view.isEmpty() || view.equals("null") || view.equals("0")) {
                    userViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.GONE);
                    userViewHolder.view.setVisibility(View.GONE);
                } else {
                    userViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                    userViewHolder.view.setVisibility(View.VISIBLE);

                    userViewHolder.view.setText(view + " views");
                }

            }
            userViewHolder.user_name.setText(model.getUserName());

            // Cleared to an empty string when there is no source, so a recycled holder never shows
            // the previous row's posted-from text.
            if (!DeviceUtil.isEmptyString(model.getPostedFrom())) {
                String postedFrom = model.getPostedFrom();
                userViewHolder.tvPostedFrom.setText(postedFrom);
            } else {
                userViewHolder.tvPostedFrom.setText("");
            }

            String createdDate = model.getData_time();
            // The raw timestamp from the model is handed to DeviceUtil.convertToCurrentTimeZone,
            // and only its returned string is displayed.
            String convertedReadableDate = DeviceUtil.convertToCurrentTimeZone(createdDate);
            userViewHolder.data_time.setText(convertedReadableDate);

            //show edited flag
            if (model.getEdit_updated_on_flag().equalsIgnoreCase("1")) {
                // Passing the view's current typeface keeps its font family and adds only the
                // italic style.
                userViewHolder.editTextEditted.setVisibility(View.VISIBLE);
                userViewHolder.editTextEditted.setTypeface(userViewHolder.editTextEditted.getTypeface(), Typeface.ITALIC);
            } else {
                userViewHolder.editTextEditted.setVisibility(View.GONE);

            }

            // Upper-cases just the first character, so "engine noise" shows as "Engine noise". An
            // empty title skips the update, leaving the previous row's title on a recycled holder.
            if (!model.getThread_title().equalsIgnoreCase("")) {
                String capitalize_thread_title =
                        model.getThread_title().substring(0, 1).toUpperCase() + model.getThread_title().substring(1);
                userViewHolder.thread_title.setText(capitalize_thread_title);
            }
            // Availability "0", "1" and "2" pick the offline, online and inactive icons. Any other
            // value, or no value, leaves the icon from the previous bind.
            if (model.getAvailability() != null && !model.getAvailability().equalsIgnoreCase("")) {
                String availability = model.getAvailability();
                if (availability.equalsIgnoreCase("0")) {
                    userViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_offline);
                } else if (availability.equalsIgnoreCase("1")) {
                    userViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_online);
                } else if (availability.equalsIgnoreCase("2")) {
                    userViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_inactive);
                }
            }
            // The badge text is set before the domain check, so it is in place whenever the domain
            // leaves the badge visible.
            userViewHolder.badgestatus.setText(model.getBadgestatus());
            // Domain "5" hides the badge text and image. Other domains show them.
            if (model.getDomain_id().equalsIgnoreCase("5")) {
                userViewHolder.badgestatus.setVisibility(View.GONE);
                userViewHolder.badge_image.setVisibility(View.GONE);
            } else {
                userViewHolder.badgestatus.setVisibility(View.VISIBLE);
                userViewHolder.badge_image.setVisibility(View.VISIBLE);
            }

            String modelYear = model.getModel_year();
            // An empty model year hides both the year text and its icon; otherwise both are shown
            // with the year.
            if (model.getModel_year().equalsIgnoreCase("")) {
                userViewHolder.model_name_image.setVisibility(View.GONE);
                userViewHolder.model_year.setVisibility(View.GONE);
            } else {
                userViewHolder.model_year.setText(model.getModel_year());
                userViewHolder.model_name_image.setVisibility(View.VISIBLE);
                userViewHolder.model_year.setVisibility(View.VISIBLE);
            }

            //display type 4 shows the product type in place of the make
            String modelMake = model.getModel_make();
            if (displayType.equalsIgnoreCase("4")) {
                modelMake = model.getProdTypesId();
            }

            // An empty model name hides the name and the make icon. Otherwise the make icon
            // depends on the make value chosen above, which may be the product type id under
            // display type "4".
            if (model.getModel_name().equalsIgnoreCase("")) {
                userViewHolder.model_make_image.setVisibility(View.GONE);
                userViewHolder.model_name.setVisibility(View.GONE);
            } else {
                userViewHolder.model_name.setText(model.getModel_name());
                userViewHolder.model_name.setVisibility(View.VISIBLE);
                if (DeviceUtil.isEmptyString(modelMake)) {
                    userViewHolder.model_make_image.setVisibility(View.GONE);
                } else {
                    userViewHolder.model_make_image.setVisibility(View.VISIBLE);
                }
            }

            // Capitalises the first letter of the chosen make, so "diesel" becomes "Diesel". An
            // empty make leaves the make text as it was, since its visibility is not touched here.
            if (!DeviceUtil.isEmptyString(modelMake)) {
                String capitalize_modelmake = modelMake.substring(0, 1).toUpperCase() + modelMake.substring(1);
                userViewHolder.model_make.setText(capitalize_modelmake);
            }

            // The first trim entry fills the trim line and the second fills the additional-info
            // line with its icon. For ["A", "B"] both show; for ["A"] only the trim shows; for
            // null or an empty list both are hidden. Entries after the second are not shown.
            if (model.getTrim() == null || model.getTrim().size() == 0) {
                userViewHolder.trim.setVisibility(View.GONE);

            } else {
                userViewHolder.trim.setVisibility(View.VISIBLE);
                userViewHolder.trim.setText(model.getTrim().get(0));
            }

            if (model.getTrim() != null && model.getTrim().size() > 1) {
                userViewHolder.trimAdditionalInfo.setVisibility(View.VISIBLE);
                userViewHolder.additional_info_image.setVisibility(View.VISIBLE);
                userViewHolder.trimAdditionalInfo.setText(model.getTrim().get(1));
            } else {
                userViewHolder.trimAdditionalInfo.setVisibility(View.GONE);
                userViewHolder.additional_info_image.setVisibility(View.GONE);
            }

            String originalText = model.getContent();
            if (!DeviceUtil.isEmptyString(originalText)) {
                // On API 24 and later the Spanned result keeps its formatting under the compact
                // mode. Older devices get the HTML converted to plain text and trimmed, so links
                // and styling are lost. Empty content leaves the previous text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    userViewHolder.content.setText(Html.fromHtml(model.getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    userViewHolder.content.setText(Html.fromHtml(model.getContent()).toString().trim());
                }
            }

            // Shared threads show the shared-fix icon and force the closed icon on; the bulb is
            // not touched in this branch.
            if (model.getNewthreadtypeselect().equalsIgnoreCase("share")) {
                userViewHolder.imageViewSharedFixStatus.setVisibility(View.VISIBLE);
                userViewHolder.close_thread_image.setVisibility(View.VISIBLE);
            } else {
                userViewHolder.imageViewSharedFixStatus.setVisibility(View.GONE);
                //Bulb Status image which show based on the post status and fix status
                String fixStatus = model.getFix_status();
                String postStatus = model.getFix_post_status();
                // The bulb is set only when both the fix status and the post status are non-empty.
                // "yes" with post status 1, 2, 3 or 0 picks green, yellow, red or grey, and "no"
                // with 0 clears and hides it. Any other pairing leaves the bulb as the previous
                // bind left it.
                if (fixStatus != null && !fixStatus.equalsIgnoreCase("") && postStatus != null && !postStatus.equalsIgnoreCase("")) {

                    if (fixStatus.equalsIgnoreCase("yes") && postStatus.equalsIgnoreCase("1")) {
                        userViewHolder.bulb_status_image.setBackgroundResource(R.drawable.ic_fixed_status_green);
                        userViewHolder.bulb_status_image.setVisibility(View.VISIBLE);

                    } else if (fixStatus.equalsIgnoreCase("yes") && postStatus.equalsIgnoreCase("2")) {
                        userViewHolder.bulb_status_image.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                        userViewHolder.bulb_status_image.setVisibility(View.VISIBLE);
                    } else if (fixStatus.equalsIgnoreCase("yes") && postStatus.equalsIgnoreCase("3")) {
                        userViewHolder.bulb_status_image.setBackgroundResource(R.drawable.ic_fixed_status_red);
                        userViewHolder.bulb_status_image.setVisibility(View.VISIBLE);
                    } else if (fixStatus.equalsIgnoreCase("yes") && postStatus.equalsIgnoreCase("0")) {
                        userViewHolder.bulb_status_image.setBackgroundResource(R.drawable.icon_fixed_status_gray);
                        userViewHolder.bulb_status_image.setVisibility(View.VISIBLE);
                    } else if (fixStatus.equalsIgnoreCase("no") && postStatus.equalsIgnoreCase("0")) {

                        userViewHolder.bulb_status_image.setBackgroundResource(0);
                        userViewHolder.bulb_status_image.setVisibility(View.GONE);
                    }
                }
            }

            // A bulb tap switches the host activity to a new DashBoardFragment, passing true for
            // both flags of switchFragment.
            userViewHolder.bulb_status_image.setOnClickListener(v -> {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.switchFragment(DashBoardFragment.newInstance(), true, true);
            });

            // An avatar URL loads through Picasso, resized to fit and cut into a circle, and shows
            // the default drawable if the load fails. A missing URL or an exception thrown while
            // building the request sets that same default image directly.
            if (model.getImage() == null || "".equals(model.getImage())) {
                setDefaultImage(userViewHolder.image);
            } else {
                try {
                    Picasso.get()
                            .load(model.getImage())
                            .fit()
                            .centerCrop()
                            .noFade()
                            .error(R.drawable.ic_commercial_air_company)
                            .transform(new CircleTransform())
                            .into(userViewHolder.image);

                } catch (Exception e) {
                    e.printStackTrace();
                    setDefaultImage(userViewHolder.image);
                }
            }

            // A missing badge URL skips loading, so a recycled badge view keeps the previous row's
            // image.
            if (model.getBadge_image() != null && !"".equals(model.getBadge_image())) {
                try {
                    Picasso.get().load(model.getBadge_image())
                            .centerCrop()
                            .noFade()
                            .into(userViewHolder.badge_image);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A share option of "0" hides the share area and right-aligns the pin icon by changing
            // its layout params in place. The other branch only shows share again and does not
            // restore the gravity, so a holder that once hid share keeps the pin right-aligned. An
            // empty value changes neither.
            if (!DeviceUtil.isEmptyString(model.getShareOptionVisible())) {

                if (model.getShareOptionVisible().equalsIgnoreCase("0")) {
                    userViewHolder.linearlayout_share.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userViewHolder.pin_image.getLayoutParams();
                    layoutParams.gravity = Gravity.RIGHT;
                    userViewHolder.pin_image.setLayoutParams(layoutParams);
                } else {
                    userViewHolder.linearlayout_share.setVisibility(View.VISIBLE);
                }
            }
            // Both listeners pass the position captured when this row was bound, not the holder's
            // position at tap time, along with the model's user id or thread id.
            userViewHolder.linearLayoutProfileRedirect.setOnClickListener(v -> onClickListener.onProfileClick(position, model.getUser_id()));

            userViewHolder.notification_item_click.setOnClickListener(v -> onClickListener.onItemClick(position, model.getThread_id()));

            // The share text is a thread link built from a base chosen by domain id. Domains "5"
            // and "8" keep the initial base, "2" and "4" each switch to their own, and any other
            // domain gets an empty base, so the text starts with "/thread". For thread 42 in
            // domain 2 the text ends in "/thread?thread_id=42&domain_id=2". The text is sent as
            // plain text through a system chooser titled with the send_to string.
            userViewHolder.linearlayout_share.setOnClickListener(v -> {
                String BaseURL = "https://community.example";


                switch (model.getDomain_id()) {
                    case "2":
                        BaseURL = "https://portal.example";
                        break;
                    case "4":
                        BaseURL = "https://docs.example";
                        break;
                    case "5":
                    case "8":
                        break;
                    default:
                        BaseURL = "";
                        break;
                }

                String message = BaseURL + "/thread" + "?thread_id=" + model.getThread_id() + "&domain_id=" + model.getDomain_id();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, context.getResources().getText(R.string.send_to)));

            });
            // A null list skips the whole attachment block, so the media views keep whatever the
            // previous bind set. An empty list hides both slots and the more-images indicator.
            images = model.getImageList();


            if (images != null) {
                if (images.size() == 0) {
                    userViewHolder.media_item1.setVisibility(View.GONE);
                    userViewHolder.media_item2.setVisibility(View.GONE);
                    userViewHolder.view_item_more_image.setVisibility(View.GONE);
                } else if (images.size() == 1) {


                    userViewHolder.media_item1.setVisibility(View.VISIBLE);
                    userViewHolder.media_item2.setVisibility(View.GONE);
                    userViewHolder.view_item_more_image.setVisibility(View.GONE);
                    // A single attachment is centred in the first slot, and the second slot and
                    // the more-images indicator are hidden.
                    userViewHolder.media_item1.setGravity(Gravity.CENTER);


                    // Runs once for the one attachment. Images and videos (flags 1 and 2) use the
                    // landscape view with no border; audio, documents and links use the portrait
                    // image1 view with a border.
                    for (ThreadImages image1ArrayList : images) {
                        int flagId = image1ArrayList.getFlagId();

                        boolean showBorder = true;
                        if (flagId == 1 || flagId == 2) {
                            showBorder = false;
                            userViewHolder.image1_land.setVisibility(View.VISIBLE);
                            userViewHolder.image1.setVisibility(View.GONE);
                        } else {
                            userViewHolder.image1_land.setVisibility(View.GONE);
                            userViewHolder.image1.setVisibility(View.VISIBLE);
                        }

                        updateAttachmentBorder(userViewHolder.rlImage1, showBorder);

                        // Flag 1 is an image. A file path loads into the landscape view through
                        // loadImageUrl with flag 1, which fixes the size at 800 by 380 with
                        // radius-20 corners; without a path a stock thumbnail is shown. In both
                        // cases the caption replaces text1 only when it is non-empty, otherwise
                        // text1 keeps earlier text.
                        if (flagId == 1) {
                            String filePath = image1ArrayList.getFilePath();
                            boolean isFound = !DeviceUtil.isEmptyString(filePath);
                            if (isFound) {
                                userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                if (!image1ArrayList.getFileCaption().equalsIgnoreCase("")) {
                                    userViewHolder.text1.setText(image1ArrayList.getFileCaption());
                                }
                                loadImageUrl(context, filePath, userViewHolder.progressBar1, userViewHolder.image1_land, 1);

                            } else {
                                try {
                                    userViewHolder.image1_land.setImageResource(R.drawable.image_thumb);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                if (!image1ArrayList.getFileCaption().equalsIgnoreCase("")) {
                                    userViewHolder.text1.setText(image1ArrayList.getFileCaption());
                                }

                            }
                        } else if (flagId == 2) {
                            userViewHolder.progressBar1.setVisibility(View.GONE);
                            String posterImage = image1ArrayList.getPosterImage();
                            String filePath = image1ArrayList.getFilePath();
                            int pos = filePath.indexOf(".");
                            if (pos > 0) {
                                String extentionRemoved = filePath.substring(0, filePath.lastIndexOf("."));

                            }
                            boolean isFound = !DeviceUtil.isEmptyString(posterImage);
                            if (isFound) {
                                try {
                                    userViewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                    userViewHolder.image_vedio_play1.setBackgroundResource(R.drawable.ic_video_108);
                                    if (!image1ArrayList.getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text1.setText(image1ArrayList.getFileCaption());

                                    }

                                    loadImageUrl(context, posterImage, userViewHolder.progressBar1, userViewHolder.image1_land, 1);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    userViewHolder.image1_land.setImageResource(R.drawable.video_thumb);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                userViewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                if (!image1ArrayList.getFileCaption().equalsIgnoreCase("")) {
                                    userViewHolder.text1.setText(image1ArrayList.getFileCaption());
                                }

                            }


                        } else if (flagId == 3) {
                            userViewHolder.progressBar1.setVisibility(View.GONE);
                            String posterImage = image1ArrayList.getPosterImage();
                            boolean isFound = !DeviceUtil.isEmptyString(posterImage);
                            if (isFound) {
                                try {
                                    userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    userViewHolder.image_vedio_play1.setBackgroundResource(R.drawable.ic_audio_108);
                                    if (!image1ArrayList.getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text1.setText(image1ArrayList.getFileCaption());

                                    }


                                    Picasso.get()
                                            .load(posterImage)
                                            .placeholder(R.drawable.audio)
                                            .noFade()
                                            .into(userViewHolder.image1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                userViewHolder.relativeLayoutThreadSingleThread.requestLayout();
                                userViewHolder.relativeLayoutThreadSingleThread.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                userViewHolder.image1.requestLayout();
                                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.60);
                                userViewHolder.image1.getLayoutParams().width = width;

                            } else {
                                try {
                                    userViewHolder.image1.setImageResource(R.drawable.audio);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                if (!image1ArrayList.getFileCaption().equalsIgnoreCase("")) {
                                    userViewHolder.text1.setText(image1ArrayList.getFileCaption());
                                }
                                userViewHolder.relativeLayoutThreadSingleThread.requestLayout();
                                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.60);
                                userViewHolder.relativeLayoutThreadSingleThread.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                userViewHolder.image1.requestLayout();
                                userViewHolder.image1.getLayoutParams().width = width;
                            }

                        } else if (flagId == 4) {
                            userViewHolder.progressBar1.setVisibility(View.GONE);
                            String posterImage = image1ArrayList.getPosterImage();
                            userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                            updateDocumentIcon(userViewHolder.image1, image1ArrayList.getOriginalFileName());

                            if (!image1ArrayList.getFileCaption().equalsIgnoreCase("")) {
                                userViewHolder.text1.setText(image1ArrayList.getFileCaption());
                            }


                        } else if (flagId == 5) {
                            userViewHolder.progressBar1.setVisibility(View.GONE);
                            String posterImage = image1ArrayList.getPosterImage();
                            userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                            updateDocumentIcon(userViewHolder.image1, image1ArrayList.getOriginalFileName());

                            if (!image1ArrayList.getFileCaption().equalsIgnoreCase("")) {
                                userViewHolder.text1.setText(image1ArrayList.getFileCaption());
                            }


                        } else if (flagId == 6) {
                            userViewHolder.progressBar1.setVisibility(View.GONE);
                            String posterImage = image1ArrayList.getPosterImage();
                            userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                            try {
                                userViewHolder.image1.setImageResource(R.drawable.link);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                } else if (images.size() >= 2) {
                    userViewHolder.media_item1.setVisibility(View.VISIBLE);
                    userViewHolder.media_item2.setVisibility(View.VISIBLE);
                    if (images.size() == 2) {
                        userViewHolder.view_item_more_image.setVisibility(View.GONE);
                    } else {
                        userViewHolder.view_item_more_image.setVisibility(View.VISIBLE);
                    }


                    for (int index = 0; index < images.size(); index++) {

                        int flagId = images.get(index).getFlagId();
                        // The first slot always uses the portrait image1 view here, unlike the
                        // single case, and hides the landscape view. Image and video previews go
                        // through loadImageUrl with flag 2, which gives radius-30 corners and no
                        // fixed size.
                        if (index == 0) {

                            boolean showBorder = true;
                            if (flagId == 1 || flagId == 2) {
                                showBorder = false;
                            }

                            userViewHolder.image1.setVisibility(View.VISIBLE);
                            userViewHolder.image1_land.setVisibility(View.GONE);

                            updateAttachmentBorder(userViewHolder.rlImage1, showBorder);

                            if (flagId == 1) {
                                String filePath = images.get(index).getFilePath();
                                boolean isFound = !DeviceUtil.isEmptyString(filePath);
                                if (isFound) {
                                    userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text1.setText(images.get(index).getFileCaption());
                                    }

                                    loadImageUrl(context, filePath, userViewHolder.progressBar1, userViewHolder.image1, 2);


                                } else {

                                    try {
                                        userViewHolder.image1.setImageResource(R.drawable.image_thumb);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text1.setText(images.get(index).getFileCaption());
                                    }

                                }
                            }
                            if (flagId == 2) {

                                userViewHolder.progressBar1.setVisibility(View.GONE);
                                String posterImage = images.get(index).getPosterImage();
                                String filePath = images.get(index).getFilePath();
                                int pos = filePath.indexOf(".");
                                if (pos > 0) {
                                    String extentionRemoved = filePath.substring(0, filePath.lastIndexOf("."));
                                }
                                boolean isFound = !DeviceUtil.isEmptyString(posterImage);
                                if (isFound) {

                                    try {
                                        userViewHolder.progressBar1.setVisibility(View.GONE);
                                        userViewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                        userViewHolder.image_vedio_play1.setBackgroundResource(R.drawable.ic_video_108);
                                        if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                            userViewHolder.text1.setText(images.get(index).getFileCaption());

                                        }


                                        loadImageUrl(context, posterImage, userViewHolder.progressBar1, userViewHolder.image1, 2);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        userViewHolder.image1.setImageResource(R.drawable.video_thumb);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    userViewHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text1.setText(images.get(index).getFileCaption());
                                    }

                                }


                            }
                            // Audio in the first slot uses the audio drawable both as placeholder
                            // and as error image. This slot gets no 60% width change; the width
                            // set by an earlier single-audio bind is later replaced when
                            // loadImageUrl resets the layout params for an image or video.
                            if (flagId == 3) {
                                userViewHolder.progressBar1.setVisibility(View.GONE);
                                String posterImage = images.get(index).getPosterImage();
                                boolean isFound = !DeviceUtil.isEmptyString(posterImage);
                                if (isFound) {
                                    try {
                                        userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                        userViewHolder.image_vedio_play1.setBackgroundResource(R.drawable.ic_audio_108);
                                        if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                            userViewHolder.text1.setText(images.get(index).getFileCaption());
                                        }
                                        Picasso.get()
                                                .load(posterImage)
                                                .placeholder(R.drawable.audio)
                                                .error(R.drawable.audio)
                                                .noFade()
                                                .into(userViewHolder.image1);
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                } else {
                                    try {
                                        userViewHolder.image1.setImageResource(R.drawable.audio);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text1.setText(images.get(index).getFileCaption());
                                    }
                                }

                            }
                            // Documents in the first slot get their icon from the file extension,
                            // and the caption is written only when present.
                            if (flagId == 4) {
                                userViewHolder.progressBar1.setVisibility(View.GONE);
                                String posterImage = images.get(index).getPosterImage();
                                userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                updateDocumentIcon(userViewHolder.image1, images.get(index).getOriginalFileName());

                                if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                    userViewHolder.text1.setText(images.get(index).getFileCaption());

                                }

                            }
                            if (flagId == 5) {
                                userViewHolder.progressBar1.setVisibility(View.GONE);
                                String posterImage = images.get(index).getPosterImage();
                                userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                updateDocumentIcon(userViewHolder.image1, images.get(index).getOriginalFileName());
                                if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                    userViewHolder.text1.setText(images.get(index).getFileCaption());
                                }


                            }

                            // A link with a poster image shows its caption, or the word "Link"
                            // when the caption is empty. A link without a poster shows the caption
                            // only when non-empty. Both cases use the same link drawable.
                            if (flagId == 6) {
                                userViewHolder.progressBar1.setVisibility(View.GONE);
                                boolean findLinkType = !DeviceUtil.isEmptyString(images.get(index).getPosterImage());
                                if (findLinkType) {

                                    userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text1.setText(images.get(index).getFileCaption());
                                    } else {
                                        userViewHolder.text1.setText("Link");
                                    }
                                    try {
                                        userViewHolder.image1.setImageResource(R.drawable.link);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    try {
                                        userViewHolder.image1.setImageResource(R.drawable.link);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    userViewHolder.image_vedio_play1.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text1.setText(images.get(index).getFileCaption());
                                    }
                                }

                            }

                        }

                        //second attachment
                        if (index == 1) {


                            boolean showBorder = true;
                            if (flagId == 1 || flagId == 2) {
                                showBorder = false;

                            }

                            // The second slot follows the same rules as the first but writes to
                            // image2, text2, progressBar2 and image_vedio_play2, and loads images
                            // with flag 3, which gets the same radius-30 corners as flag 2.
                            updateAttachmentBorder(userViewHolder.rlImage2, showBorder);
                            if (flagId == 1) {
                                String filePath = images.get(index).getFilePath();
                                boolean isFound = !DeviceUtil.isEmptyString(filePath);
                                if (isFound) {
                                    userViewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text2.setText(images.get(index).getFileCaption());
                                    }
                                    // loadImageUrl also makes image2 visible, since nothing else
                                    // in this slot's path changes image2's visibility.
                                    loadImageUrl(context, filePath, userViewHolder.progressBar2, userViewHolder.image2, 3);

                                } else {

                                    try {
                                        userViewHolder.image2.setImageResource(R.drawable.image_thumb);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    userViewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text2.setText(images.get(index).getFileCaption());
                                    }

                                }
                            }
                            if (flagId == 2) {

                                userViewHolder.progressBar2.setVisibility(View.GONE);
                                String posterImage = images.get(index).getPosterImage();
                                String filePath = images.get(index).getFilePath();
                                int pos = filePath.indexOf(".");
                                if (pos > 0) {
                                    String extentionRemoved = filePath.substring(0, filePath.lastIndexOf("."));
                                }
                                boolean isFound = !DeviceUtil.isEmptyString(posterImage);
                                if (isFound) {
                                    try {
                                        userViewHolder.image_vedio_play2.setVisibility(View.VISIBLE);
                                        userViewHolder.image_vedio_play2.setBackgroundResource(R.drawable.ic_video_108);
                                        if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                            userViewHolder.text2.setText(images.get(index).getFileCaption());
                                        }

                                        loadImageUrl(context, posterImage, userViewHolder.progressBar2, userViewHolder.image2, 3);


                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                } else {
                                    try {
                                        userViewHolder.image2.setImageResource(R.drawable.video_thumb);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    userViewHolder.image_vedio_play2.setVisibility(View.VISIBLE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text2.setText(images.get(index).getFileCaption());
                                    }
                                }

                            }
                            // Audio in the second slot loads its poster with the audio drawable as
                            // placeholder and error image, without the width change used for a
                            // single audio attachment.
                            if (flagId == 3) {
                                userViewHolder.progressBar2.setVisibility(View.GONE);
                                String posterImage = images.get(index).getPosterImage();
                                boolean isFound = !DeviceUtil.isEmptyString(posterImage);
                                if (isFound) {
                                    try {
                                        userViewHolder.image_vedio_play2.setVisibility(View.GONE);
                                        if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                            userViewHolder.text2.setText(images.get(index).getFileCaption());
                                        }
                                        Picasso.get()
                                                .load(posterImage)
                                                .placeholder(R.drawable.audio)
                                                .error(R.drawable.audio)
                                                .noFade()
                                                .into(userViewHolder.image2);
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                } else {
                                    try {
                                        userViewHolder.image2.setImageResource(R.drawable.audio);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    userViewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text2.setText(images.get(index).getFileCaption());
                                    }
                                }

                            }
                            // Flags 4 and 5 in the second slot each pick the icon from the
                            // original file name and set the caption only when it is non-empty.
                            if (flagId == 4) {
                                userViewHolder.progressBar2.setVisibility(View.GONE);
                                String posterImage = images.get(index).getPosterImage();
                                userViewHolder.image_vedio_play2.setVisibility(View.GONE);
                                updateDocumentIcon(userViewHolder.image2, images.get(index).getOriginalFileName());
                                if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                    userViewHolder.text2.setText(images.get(index).getFileCaption());
                                }


                            }

                            if (flagId == 5) {
                                userViewHolder.progressBar2.setVisibility(View.GONE);
                                String posterImage = images.get(index).getPosterImage();
                                userViewHolder.image_vedio_play2.setVisibility(View.GONE);

                                updateDocumentIcon(userViewHolder.image2, images.get(index).getOriginalFileName());

                                if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                    userViewHolder.text2.setText(images.get(index).getFileCaption());
                                }


                            }
                            // A link with a poster gets its caption or "Link", and one without
                            // gets the caption only if present. Both show the link drawable in
                            // image2.
                            if (flagId == 6) {
                                userViewHolder.progressBar2.setVisibility(View.GONE);
                                boolean findLinkType = !DeviceUtil.isEmptyString(images.get(index).getPosterImage());
                                if (findLinkType) {

                                    try {
                                        userViewHolder.image_vedio_play2.setVisibility(View.GONE);
                                        if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                            userViewHolder.text2.setText(images.get(index).getFileCaption());
                                        } else {
                                            userViewHolder.text2.setText("Link");
                                        }
                                        userViewHolder.image2.setImageResource(R.drawable.link);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    try {
                                        userViewHolder.image2.setImageResource(R.drawable.link);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    userViewHolder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(index).getFileCaption().equalsIgnoreCase("")) {
                                        userViewHolder.text2.setText(images.get(index).getFileCaption());
                                    }
                                }

                            }
                        }

                    }

                }
            }


            // The user, domain and country ids are read from preferences at tap time, while
            // SharedUserId was captured at bind time. The action is worked out from the list entry
            // at the bound position when the tap happens. The success callback keeps that action
            // in likeAction, so it still knows what it sent if the shared status field changes
            // before the reply.
            userViewHolder.linearlayout_like.setOnClickListener(v -> {
                String user_id = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
                String domain_id = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
                String country_id = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
                if (!SharedUserId.equalsIgnoreCase(model.getUser_id())) {
                    // A current like status of 1 makes this tap an unlike ("Disliked"); anything
                    // else makes it a like ("Liked").
                    final String likeAction = threadModels.get(position).getLike_status() == 1 ? "Disliked" : "Liked";
                    LikePinPresenter likePinPresenter = new LikePinPresenter(fragment.iapiServiceInterface, new LikePinListener() {
                        @Override
                        public void success(Response<ResponseBody> response) {
                            try {
                                // Only a successful HTTP reply whose JSON "status" equals
                                // "Success", ignoring case, changes anything. Other replies, and
                                // any exception while reading or parsing the body, are only
                                // printed.
                                if (response.isSuccessful()) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    String statusMessage = jsonObject.getString("status");

                                    if (statusMessage.equalsIgnoreCase("Success")) {

                                        // A like, but not an unlike, also sends a push
                                        // notification request with the same preference ids. The
                                        // listener passed to it ignores both outcomes.
                                        if (likeAction.equalsIgnoreCase("Liked")) {
                                            PushNotificationPresenter pushNotificationPresenter = new PushNotificationPresenter(fragment.iapiServiceInterface, new PushNotificationListener() {
                                                @Override
                                                public void failure() {

                                                }

                                                @Override
                                                public void scuccess() {

                                                }
                                            });
                                            pushNotificationPresenter.PushNotificationFilters(user_id, domain_id, "pushmessage", country_id);
                                            // The model update and icon change come before the
                                            // counts are parsed. If "data", "thread_like" or
                                            // "thread_pin" is missing, the thrown JSONException is
                                            // only logged: the status stays changed but the counts
                                            // stay old. The model is the one captured at bind
                                            // time, and the icon changes only while this holder
                                            // still shows it.
                                            model.setLike_status(1);
                                            if (isShowing(userViewHolder, model))
                                                userViewHolder.like_image.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_thumb));
                                        } else {
                                            model.setLike_status(0);
                                            if (isShowing(userViewHolder, model))
                                                userViewHolder.like_image.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_thumb_empty));

                                        }


                                        // The new counts come from the reply's "data" object and
                                        // go through update_Like_Pin, which also shows the
                                        // divider, but only while isShowing confirms the holder
                                        // still shows this model.
                                        JSONObject dataObject = jsonObject.getJSONObject("data");
                                        String thread_like = dataObject.getString("thread_like");
                                        String thread_pin = dataObject.getString("thread_pin");
                                        Log.d("pin", thread_pin);
                                        if (isShowing(userViewHolder, model)) {
                                            userViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                                            update_Like_Pin(thread_like, thread_pin, userViewHolder.like_count, userViewHolder.pin_count);
                                        }

                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A network or conversion failure is only printed; the model, icon and
                        // counts stay as they were before the tap.
                        @Override
                        public void failure(Throwable throwable) {
                            throwable.printStackTrace();

                        }
                    });

                    // Repeats the like-status test to pick the action sent. The request carries
                    // the thread id, the three preference ids, the post id, the type "like" and
                    // the fixed value "1".
                    if (threadModels.get(position).getLike_status() == 1) {
                        status = "Disliked";


                        likePinPresenter.getLikeStatus(model.getThread_id(), user_id, domain_id,
                                status, "like", model.getPost_id(), "1",
                                country_id);
                    } else {
                        status = "Liked";

                        likePinPresenter.getLikeStatus(model.getThread_id(), user_id, domain_id,
                                status, "like", model.getPost_id(), "1",
                                country_id);

                    }
                }

            });
            // Mirrors the like flow for pins. A current pin status of 1 makes this tap a
            // "Dispined", anything else a "Pined", and only a "Pined" success also sends the push
            // notification request.
            userViewHolder.linearlayout_pin.setOnClickListener(v -> {
                String user_id = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
                String domain_id = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
                String country_id = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
                if (!SharedUserId.equalsIgnoreCase(model.getUser_id())) {
                    final String pinAction = threadModels.get(position).getPin_status() == 1 ? "Dispined" : "Pined";
                    LikePinPresenter likePinPresenter = new LikePinPresenter(fragment.iapiServiceInterface, new LikePinListener() {
                        @Override
                        public void success(Response<ResponseBody> response) {
                            try {
                                if (response.isSuccessful()) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    String statusMessage = jsonObject.getString("status");
                                    if (statusMessage.equalsIgnoreCase("Success")) {

                                        if (pinAction.equalsIgnoreCase("Pined")) {
                                            PushNotificationPresenter pushNotificationPresenter = new PushNotificationPresenter(fragment.iapiServiceInterface, new PushNotificationListener() {
                                                @Override
                                                public void failure() {

                                                }

                                                @Override
                                                public void scuccess() {

                                                }


                                            });
                                            pushNotificationPresenter.PushNotificationFilters(user_id, domain_id, "pushmessage", country_id);
                                            // The model's pin status is updated before the counts
                                            // are parsed. If the reply's data lacks the count
                                            // fields, the resulting JSONException is only printed,
                                            // leaving the new status but the old counts.
                                            model.setPin_status(1);
                                            if (isShowing(userViewHolder, model))
                                                userViewHolder.pin_image.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_pin));
                                        } else {
                                            model.setPin_status(0);
                                            if (isShowing(userViewHolder, model))
                                                userViewHolder.pin_image.setBackgroundResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_pin_empty));


                                        }
                                        JSONObject dataObject = jsonObject.getJSONObject("data");
                                        String thread_like = dataObject.getString("thread_like");
                                        String thread_pin = dataObject.getString("thread_pin");
                                        // Both counts are refreshed from the reply, not only the
                                        // pin count, because update_Like_Pin writes the like and
                                        // pin views together.
                                        if (isShowing(userViewHolder, model)) {
                                            userViewHolder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                                            update_Like_Pin(thread_like, thread_pin, userViewHolder.like_count, userViewHolder.pin_count);
                                        }


                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failure(Throwable throwable) {
                            throwable.printStackTrace();

                        }
                    });


                    // The request names the action, uses the type "Pin" and sends the post id, the
                    // fixed value "1" and the country id last.
                    if (threadModels.get(position).getPin_status() == 1) {
                        status = "Dispined";

                        likePinPresenter.getPinStatus(model.getThread_id(), user_id, domain_id,
                                status, "Pin", model.getPost_id(), "1", country_id);
                    } else {
                        status = "Pined";

                        likePinPresenter.getPinStatus(model.getThread_id(), user_id, domain_id,
                                status, "Pin", model.getPost_id(), "1", country_id);

                    }
                }


            });

        } else if (holder instanceof LoadingViewHolder) {

            // The footer's text and colour are set on every bind, so they do not depend on the
            // loading layout's own defaults.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.textViewLoading.setText("loading...");
            loadingViewHolder.textViewLoading.setTextColor(context.getResources().getColor(R.color.edittext_color));
        }
    }

    /**
     * Clears the paging flag so the host can start another page load.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Tells whether a holder still shows a given model when an asynchronous reply arrives. It
     * fails when the holder has no adapter position, when that position is outside the list, or
     * when the list holds a different object there. For example, a holder bound at position 3 and
     * then recycled for position 7 makes threadModels.get(7) != model, so the reply leaves the
     * views alone. The check uses reference identity, so an equal but distinct model also counts
     * as not shown.
     */
    private boolean isShowing(RecyclerView.ViewHolder holder, ThreadModel model) {
        int current = holder.getAdapterPosition();
        return current != RecyclerView.NO_POSITION && current < threadModels.size() && threadModels.get(current) == model;
    }

    /**
     * The same drawable is Picasso's error image for avatars, so a missing URL and a failed load
     * look the same.
     */
    public void setDefaultImage(ImageView imgView) {
        imgView.setImageResource(R.drawable.ic_commercial_air_company);
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, giving 0 rows.
        return threadModels == null ? 0 : threadModels.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so each bind only sets values on
     * fields. Several views are shared by different attachment types, which is why each type's
     * branch sets their visibility again.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        MyTextView_Roboto_Regular user_name, badgestatus, data_time, model_make, model_name, model_year, text1, text2, trim,
                thread_title, content, like_count, pin_count, post_count, view,trimAdditionalInfo;


        ImageView image, share_image, pin_image, like_image, badge_image,
                close_thread_image, bulb_status_image, image1, image1_land, image2, image_vedio_play1, image_vedio_play2,
                model_make_image, model_name_image,
                additional_info_image, imageViewOnlineStatusUpdate;
        LinearLayout linearlayout_like, linearlayout_pin, linearlayout_share, notification_item_click
                , media_item1, media_item2, linearLayoutLikePinAboveLine;
        ImageView view_item_more_image;
        LinearLayout linearLayoutProfileRedirect;
        RelativeLayout relativeLayoutThreadSingleThread;
        ProgressBar progressBar1, progressBar2;
        TextView editTextEditted;
        TextView tvPostedFrom;
        RelativeLayout rlImage1, rlImage2;
        ImageView imageViewSharedFixStatus;

        public UserViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.notification_image);
            share_image = itemView.findViewById(R.id.share_image_Notify);
            pin_image = itemView.findViewById(R.id.pin_image_Notify);
            like_image = itemView.findViewById(R.id.like_image_Notify);
            badge_image = itemView.findViewById(R.id.badge_image_Notify);
            close_thread_image = itemView.findViewById(R.id.img_close_thread_Notify);
            bulb_status_image = itemView.findViewById(R.id.img_bulb_status_Notify);
            image1 = itemView.findViewById(R.id.image1);
            image1_land = itemView.findViewById(R.id.image1_landscape);
            image2 = itemView.findViewById(R.id.image2);
            image_vedio_play1 = itemView.findViewById(R.id.image_vedio_play1);
            image_vedio_play2 = itemView.findViewById(R.id.image_vedio_play2);
            view_item_more_image = itemView.findViewById(R.id.view_item_more_image_Notify);
            additional_info_image = itemView.findViewById(R.id.image_view_additional_info_Notify);
            model_make_image = itemView.findViewById(R.id.thread_model_make_image_Notify);
            model_name_image = itemView.findViewById(R.id.thread_model_name_image_Notify);
            imageViewOnlineStatusUpdate = itemView.findViewById(R.id.imageView_Notification_OnlineStatus);
            user_name = itemView.findViewById(R.id.user_name_Notification);
            badgestatus = itemView.findViewById(R.id.badgestatus_Notify);
            tvPostedFrom = itemView.findViewById(R.id.item_notification_tv_postedFrom);
            data_time = itemView.findViewById(R.id.data_time_Notification);
            model_make = itemView.findViewById(R.id.model_make_Notify);
            model_name = itemView.findViewById(R.id.model_name_Notify);
            model_year = itemView.findViewById(R.id.model_year_Notify);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            trim = itemView.findViewById(R.id.trim_Notify);
            thread_title = itemView.findViewById(R.id.title_Notify);
            content = itemView.findViewById(R.id.content_Notify);
            like_count = itemView.findViewById(R.id.like_count_Notify);
            pin_count = itemView.findViewById(R.id.pin_count_Notify);
            post_count = itemView.findViewById(R.id.post_Notify);
            view = itemView.findViewById(R.id.view_Notify);
            trimAdditionalInfo = itemView.findViewById(R.id.trimAdditionalInfo_Notify);
            editTextEditted = itemView.findViewById(R.id.textViewEditted_Notify);
            linearlayout_like = itemView.findViewById(R.id.linearlayout_like_Notify);
            linearlayout_pin = itemView.findViewById(R.id.linearlayout_pin_Notify);
            linearlayout_share = itemView.findViewById(R.id.linearlayout_share_Notify);
            notification_item_click = itemView.findViewById(R.id.notification_item_click);
            linearLayoutLikePinAboveLine = itemView.findViewById(R.id.linearLayoutLine_Notify);
            media_item1 = itemView.findViewById(R.id.media_item1_Notify);
            media_item2 = itemView.findViewById(R.id.media_item2_Notify);
            rlImage1 = itemView.findViewById(R.id.rl_image1);
            rlImage2 = itemView.findViewById(R.id.rl_image2);
            linearLayoutProfileRedirect = itemView.findViewById(R.id.linearLayout_Notification_Profile);
            relativeLayoutThreadSingleThread = itemView.findViewById(R.id.relativeLayoutThreadSingleThread);
            progressBar1 = itemView.findViewById(R.id.progressbarThreadImageDetail);
            progressBar2 = itemView.findViewById(R.id.progressbarThreadImageDetail2);
            imageViewSharedFixStatus = itemView.findViewById(R.id.imageViewSharedFixStatus);
        }
    }

    /**
     * Holds only the footer's text view, which onBindViewHolder fills with the loading message.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewLoading;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            textViewLoading = itemView.findViewById(R.id.textViewLoading_Notify);
        }
    }

    /**
     * The bind code calls onItemClick with the thread id when the card is tapped and
     * onProfileClick with the author's user id when the header is tapped, each with the position
     * captured at bind time.
     */
    public interface OnClickListener {
        void onItemClick(int position, String threadId);

        void onShareButtonClick(int position, ThreadModel threadModel);

        void onPinButtonClick(int position, ThreadModel threadModel);

        void onLinkButtonClick(int position, ThreadModel threadModel);

        void onProfileClick(int position, String userId);
    }

    public interface onNotificationLoadMoreListener {
        void loadMore(int position);
    }

    //update like/pin counts
    public void update_Like_Pin(String like, String Pin, final MyTextView_Roboto_Regular like_count, final MyTextView_Roboto_Regular pin_count) {
        // Handles the like and pin strings separately with the same rule: null or empty leaves
        // that view untouched, "0" hides it, "1" shows singular wording, and any other string
        // shows plural wording. For example, "1" gives "1 Like   " and "7" gives "7 Pins   ". The
        // strings are not parsed as numbers, so "01" counts as plural.
        if (like != null && !like.equalsIgnoreCase("")) {

            if (like.equalsIgnoreCase("0")) {
                like_count.setVisibility(View.GONE);
            } else if (like.equalsIgnoreCase("1")) {
                like_count.setVisibility(View.VISIBLE);
                like_count.setText(like + " Like   ");

            } else {
                like_count.setVisibility(View.VISIBLE);
                like_count.setText(like + " Likes   ");
            }

        }
        if (Pin != null && !Pin.equalsIgnoreCase("")) {
            if (Pin.equalsIgnoreCase("0")) {
                pin_count.setVisibility(View.GONE);

            } else if (Pin.equalsIgnoreCase("1")) {
                pin_count.setVisibility(View.VISIBLE);
                pin_count.setText(Pin + " Pin   ");
            } else {
                pin_count.setVisibility(View.VISIBLE);
                pin_count.setText(Pin + " Pins   ");
            }
        }
    }

    /**
     * Loads a URL into a preview with Glide, using a stock thumbnail as placeholder and error
     * image. Replacing the layout params with match-parent ones removes any margins or rules the
     * layout gave the view. Resetting the padding to zero undoes the padding that
     * updateDocumentIcon adds when the holder last showed a document.
     */
    private void loadImageUrl(Context context, String fileUrl, ProgressBar progressBar,
                              ImageView imageView, int flag) {
        try {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(View.VISIBLE);
            imageView.setPadding(0, 0, 0, 0);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.image_thumb)
                    .error(R.drawable.image_thumb);

            // Flag 1, used for the single landscape preview, fixes the decoded size at 800 by 380
            // with radius-20 corners. Every other flag, meaning 2 and 3 from the two-slot layout,
            // gets radius-30 corners at the view's own size. Both crop to the centre before
            // rounding.
            if (flag == 1) {
                requestOptions.override(800, 380);
                requestOptions.transforms(new CenterCrop(),
                        new RoundedCornersTransformation(20, 0,
                                RoundedCornersTransformation.CornerType.ALL));
            } else {
                requestOptions.transforms(new CenterCrop(),
                        new RoundedCornersTransformation(30, 0,
                                RoundedCornersTransformation.CornerType.ALL));
            }

            // Glide.with(context) ties the request to the context's lifecycle; any exception
            // thrown while starting the request is printed and the view keeps what it had.
            Glide.with(context)
                    .load(fileUrl)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks a document icon from the file name and loads it with Picasso, fitted and centred
     * inside the view. An empty name gets the generic icon without any padding change, so padding
     * from an earlier document bind stays.
     */
    private void updateDocumentIcon(ImageView image, String originalFileName) {
        try {
            if (DeviceUtil.isEmptyString(originalFileName)) {
                Picasso.get()
                        .load(R.drawable.res_others_preview)
                        .fit()
                        .centerInside()
                        .noFade()
                        .into(image);
            } else {
                // The extension is everything after the last dot, so "report.final.pdf" gives
                // "pdf". A name with no dot gives -1 + 1 = 0 and passes the whole name, which
                // DeviceUtil.getFileExtensionType then classifies.
                int pos = originalFileName.lastIndexOf(".");
                String ext = originalFileName.substring(pos + 1);
                int whichType = DeviceUtil.getFileExtensionType(ext);

                // The icon is inset by 35 dp on the left, top and right and 25 dp at the bottom,
                // converted to pixels through DeviceUtil.getValueInDP for the device density.
                int padding = DeviceUtil.getValueInDP(context, 35);
                image.setPadding(padding, padding, padding, DeviceUtil.getValueInDP(context, 25));

                if (whichType == 1) { // document=1,excel=2,ppt=3,pdf=4,tiff=5,others otherwise
                    Picasso.get()
                            .load(R.drawable.res_doc_preview)
                            .fit()
                            .centerInside()
                            .noFade()
                            .into(image);
                } else if (whichType == 2) {
                    Picasso.get()
                            .load(R.drawable.res_xls_preview)
                            .fit()
                            .centerInside()
                            .noFade()
                            .into(image);
                } else if (whichType == 3) {

                    Picasso.get()
                            .load(R.drawable.res_ppt_preview)
                            .fit()
                            .centerInside()
                            .noFade()
                            .into(image);
                } else if (whichType == 4) {
                    Picasso.get()
                            .load(R.drawable.res_pdf_preview)
                            .fit()
                            .centerInside()
                            .noFade()
                            .into(image);
                } else if (whichType == 5) {
                    Picasso.get()
                            .load(R.drawable.ic_tiff_preview)
                            .fit()
                            .centerInside()
                            .noFade()
                            .into(image);
                } else {
                    Picasso.get()
                            .load(R.drawable.res_others_preview)
                            .fit()
                            .centerInside()
                            .noFade()
                            .into(image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio, document and link previews get a rounded grey border drawable, while image and video
     * previews get none, so their own rounded corners show. Any exception while setting the
     * background is printed and the container keeps its previous background.
     */
    private void updateAttachmentBorder(RelativeLayout relativeLayout, boolean showBorder) {
        try {
            if (showBorder) {
                relativeLayout.setBackgroundResource(R.drawable.round_rect_grey36_trans_10);
            } else {
                relativeLayout.setBackground(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
