/*
 * Feeds a RecyclerView with technical-data search results. Each entry is bound to a card that
 * combines an author header (round avatar, availability icon, name, badge, resource ID, local
 * date) with a title, a make/model/year line rendered as HTML with inline chevron icons, and like
 * and view counts. getItemViewType picks a result card or a loading row for each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the caller's
 * list. The total count, given at construction or through updateTotalList, decides when the last
 * position becomes the loading row. Card taps go to the listener set with setOnClickListener.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.enhanced_search.DocResult;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EnhancedTechDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The caller's list, held by reference; adapter positions index straight into it.
     */
    List<DocResult> techDataResults;

    /**
     * Total results available, compared with the list size in getItemViewType.
     */
    private int totalItemCount;
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; the two must differ.
     */
    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_LOADING = 1;


    /**
     * Called directly on each card tap, so it must be set before cards can be tapped.
     */
    OnClickListener onClickListener;

    public EnhancedTechDataAdapter(Context context, List<DocResult> techDataResults, int totalItemCount) {

        this.context = context;
        this.techDataResults = techDataResults;
        this.totalItemCount = totalItemCount;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_enhanced_techdata, parent, false);
            return new MyViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_loading_notification_progressbar, parent, false);
            return new LoadingViewHolder(v);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder tdHolder = (MyViewHolder) holder;
            DocResult docResult = techDataResults.get(position);
            if (docResult != null) {

                try {
                    // Picasso loads the profile image URL, scales it to fill the view, crops it to
                    // a circle and shows the placeholder until the image arrives.
                    Picasso.get().load(docResult.getProfileImage()).
                            fit().centerCrop().noFade().
                            placeholder(R.drawable.ic_profile_icon_svg).
                            transform(new CircleTransform()).into(tdHolder.ivProfile);

                } catch (Exception e) {
                    e.printStackTrace();
                    // If building the request throws, any pending request on this view is
                    // cancelled, so a late result cannot replace the placeholder set next.
                    Picasso.get().cancelRequest(tdHolder.ivProfile);
                    tdHolder.ivProfile.setImageResource(R.drawable.ic_profile_icon_svg);
                }

                // 0: offline, 1: Online, 2: In-active
                int availability = docResult.getAvailability();
                // Values other than 0, 1 and 2 leave the icon unchanged, so a recycled holder
                // keeps the previous row's status image.
                if (availability == 0) {
                    tdHolder.ivOnlineStatus.setImageResource(R.drawable.user_status_offline);
                } else if (availability == 1) {
                    tdHolder.ivOnlineStatus.setImageResource(R.drawable.user_status_online);
                } else if (availability == 2) {
                    tdHolder.ivOnlineStatus.setImageResource(R.drawable.user_status_inactive);
                }

                tdHolder.tvUserName.setText(docResult.getStageName());
                tdHolder.tvBadgeStatus.setText(docResult.getBadgeStatus());
                // For example, resource ID 812 is shown as "ID# 812".
                tdHolder.tvThreadIdProfile.setText("ID# " + docResult.getResourceID());
                // The creation time is passed through DeviceUtil.convertToCurrentTimeZone before
                // it is shown.
                tdHolder.tvDate.setText(DeviceUtil.convertToCurrentTimeZone(docResult.getCreatedOnMobile()));
                // The escalation label and divider of the profile header are hidden on every bind
                // in this list.
                tdHolder.tvEscalationLabel.setVisibility(View.GONE);
                tdHolder.viewProfileLine.setVisibility(View.GONE);

                // Colours are set on every bind, overriding whatever the profile header layout
                // defines.
                tdHolder.tvUserName.setTextColor(context.getResources().getColor(R.color.white_color));
                tdHolder.tvBadgeStatus.setTextColor(context.getResources().getColor(R.color.blue5));
                tdHolder.tvThreadIdProfile.setTextColor(context.getResources().getColor(R.color.blue5));
                tdHolder.tvDate.setTextColor(context.getResources().getColor(R.color.blue5));

                updateHtmlTextContentImage(tdHolder.tvMake, docResult);
                tdHolder.tvTitle.setText(docResult.getTitle());

                updateLikePin(docResult.getLikeCount(), docResult.getViewCount(), tdHolder.tvLikes, tdHolder.tvViews);


            }

            // On a tap the list is read again at the position captured during binding, so the
            // listener gets the entry at that index at tap time.
            tdHolder.llMain.setOnClickListener(view -> {
                onClickListener.onItemClickTechData(techDataResults.get(position));
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.textViewLoading.setText("loading...");
            loadingViewHolder.textViewLoading.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always a result card. The last position becomes the loading row only when
        // at least 10 results are loaded and fewer than totalItemCount. With 10 of 25, position 9
        // uses the loading layout; with 25 of 25 or 9 of 25 it stays a card.
        if (position == 0) {
            return VIEW_TYPE_ITEM;
        } else if ((position == (getItemCount() - 1)) && techDataResults.size() > 9
                && techDataResults.size() < totalItemCount) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    @Override
    public long getItemId(int position) {
        // Uses the base adapter's default, which reports no stable ids.
        return super.getItemId(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return techDataResults != null ? techDataResults.size() : 0;
    }


    /**
     * Stores the new total without notifying the RecyclerView, so it only affects view types
     * computed afterwards.
     */
    public void updateTotalList(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }


    /**
     * Holds the card views. The profile fields are found through itemView, which is the view
     * passed to super, so both sets of lookups search the same inflated tree.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llMain;
        MyTextView_Roboto_Regular tvTitle, tvMake, tvLikes, tvViews;

        ImageView ivProfile, ivOnlineStatus;
        MyTextView_Roboto_Medium tvUserName;
        MyTextView_Roboto_Regular tvBadgeStatus, tvThreadIdProfile;
        MyTextView_Roboto_Medium tvEscalationLabel;
        View viewProfileLine;
        MyTextView_Roboto_Regular tvDate;

        public MyViewHolder(View view) {
            super(view);

            llMain = (LinearLayout)view.findViewById(R.id.item_enhanced_techdata_ll_main);
            tvTitle = (MyTextView_Roboto_Regular) view.findViewById(R.id.item_enhanced_techdata_tv_title);
            tvMake = (MyTextView_Roboto_Regular) view.findViewById(R.id.item_enhanced_techdata_tv_make);
            tvLikes = (MyTextView_Roboto_Regular) view.findViewById(R.id.item_enhanced_techdata_tv_likes);
            tvViews = (MyTextView_Roboto_Regular) view.findViewById(R.id.item_enhanced_techdata_tv_views);

            tvUserName = (MyTextView_Roboto_Medium) itemView.findViewById(R.id.layout_profile_tv_user_name);
            tvBadgeStatus = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.layout_profile_tv_badgestatus);
            tvDate = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.layout_profile_tv_date);
            tvEscalationLabel = (MyTextView_Roboto_Medium) itemView.findViewById(R.id.layout_profile_tv_esc_label);
            tvThreadIdProfile = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.layout_profile_tv_thread_id);
            ivProfile = (ImageView) itemView.findViewById(R.id.layout_profile_iv_profile);
            ivOnlineStatus = (ImageView) itemView.findViewById(R.id.layout_profile_iv_OnlineStatus);
            viewProfileLine = itemView.findViewById(R.id.layout_profile_view_line);
        }
    }


    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Text of the loading row, set to "loading..." in white on each bind.
         */
        public TextView textViewLoading;

        public LoadingViewHolder(View view) {
            super(view);
            textViewLoading = (TextView) view.findViewById(R.id.textViewLoading_Notify);
        }
    }

    // interface for item click
    public interface OnClickListener {

        void onItemClickTechData(DocResult docResult);
    }

    // click event listener from adapter
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }



    /**
     * update Likes & Views count on thread item
     */
    private void updateLikePin(int likeCount, int viewCount, MyTextView_Roboto_Regular tvLikePin,
                               MyTextView_Roboto_Regular tvViewPin) {

        // Each count chooses hidden, singular or plural: 0 hides the view with empty text, 1 gives
        // "1 Like", and 5 gives "5 Likes". Any other value, including a negative one, takes the
        // plural form. Visibility is set in every branch because holders are recycled.
        String likePin = "";
        if (likeCount == 0) {
            tvLikePin.setVisibility(View.GONE);
        } else if (likeCount == 1) {
            tvLikePin.setVisibility(View.VISIBLE);
            likePin = likeCount + " Like";
        } else {
            tvLikePin.setVisibility(View.VISIBLE);
            likePin = likeCount + " Likes";
        }
        tvLikePin.setText(likePin);

        String viewPin = "";
        if (viewCount == 0) {
            tvViewPin.setVisibility(View.GONE);
        } else if (viewCount == 1) {
            tvViewPin.setVisibility(View.VISIBLE);
            viewPin = viewCount + " View";
        } else {
            tvViewPin.setVisibility(View.VISIBLE);
            viewPin = viewCount + " Views";
        }
        tvViewPin.setText(viewPin);

    }


    /**
     * Joins generic product name, model and year into one HTML line, with a chevron image tag
     * before the model and before the year. Empty parts are skipped, but a chevron is still added
     * when nothing comes before it. Example: name Filter, no model and year 2015 give Filter,
     * chevron, 2015. No name with model ModelA gives a line that starts with a chevron.
     */
    private void updateHtmlTextContentImage(MyTextView_Roboto_Regular textView, DocResult docResult){

        String htmlText_MMY = "";

        if (!DeviceUtil.isEmptyString(docResult.getGenericProductName())) {
            htmlText_MMY = docResult.getGenericProductName();
        }

        if (!DeviceUtil.isEmptyString(docResult.getModel())) {
            htmlText_MMY = htmlText_MMY + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> "
                    + docResult.getModel();
        }

        if (!DeviceUtil.isEmptyString(docResult.getYear())) {
            htmlText_MMY = htmlText_MMY + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> "
                    + docResult.getYear();
        }


        try {
            if (!DeviceUtil.isEmptyString(htmlText_MMY)) {

                // API 24 and above use the overload that takes flags, where compact mode separates
                // block elements with single line breaks. Older releases only have the overload
                // without flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    textView.setText(Html.fromHtml(htmlText_MMY, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                                    Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
                            new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {

                                    // The img src is resolved as a drawable resource name in this
                                    // app's package. An unknown name gives id 0, and the failing
                                    // lookup that follows propagates out of fromHtml to the catch
                                    // below. Bounds are set to the intrinsic size because Html
                                    // draws an image within its drawable's bounds.
                                    int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                                    Drawable d = context.getApplicationContext().getResources().getDrawable(id);
                                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                    return d;
                                }
                            }, null));
                } else {

                    textView.setText(Html.fromHtml(htmlText_MMY, new Html.ImageGetter() {


                        @Override
                        public Drawable getDrawable(String source) {

                            // Same resolution as above: the src names a drawable in this package
                            // and is drawn at its intrinsic size.
                            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                            Drawable d = context.getApplicationContext().getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }


                    }, null));

                }

            } else {
                // Clears text left from a recycled row when no part was present.
                textView.setText("");
            }
        } catch (Exception e) {
            // A failure is only logged, and the view keeps whatever text it had before.
            e.printStackTrace();
        }
    }

}
