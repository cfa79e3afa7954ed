/*
 * Binds a list of TechThread records into RecyclerView rows built from the item_tech_data layout.
 * onCreateViewHolder inflates a row and MyViewHolder caches its child views. onBindViewHolder then
 * fills those views from the record at that position: author, date, title, counters, vehicle text,
 * avatar and badge images, presence icon and share button. Vehicle text is built as a small HTML
 * string and rendered by updateHtmlContentImage, which turns inline img tags into drawable
 * resources looked up by name. Row and profile taps go to the onClickTechData listener, so
 * setOnClickListener must be called before the user can tap a row; share taps open a system
 * chooser.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.techData.TechThread;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechDataAdapter extends RecyclerView.Adapter<TechDataAdapter.MyViewHolder> {

    /**
     * Used to resolve drawables for inline images and to start the share chooser, so it must be
     * able to start activities.
     */
    private Context context;
    /**
     * Kept as the caller's list, not copied; getItemCount and binding read it directly, so changes
     * show after the adapter is notified.
     */
    private List<TechThread> techThreads;
    /**
     * Receives row and profile taps; it must be set before the user taps anything, because the
     * click lambdas call it directly.
     */
    private TechDataAdapter.onClickTechData onClickListener;
    /* Click Listener related */
    public void setOnClickListener(TechDataAdapter.onClickTechData onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TechDataAdapter(Context context, List<TechThread> techDatas) {
        this.context = context;
        this.techThreads = techDatas;
    }

    /**
     * Delegates to the base class, which returns 0 for every position, so all rows share one view
     * type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The base class returns RecyclerView.NO_ID, so the adapter reports no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return techThreads.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_data, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A null entry skips all binding, so a recycled holder keeps showing whatever it last
        // displayed.
        final TechThread techData = techThreads.get(position);

        String domainIDUser = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");

        if (techData != null) {
            holder.textViewUserName.setText(techData.getContributername());
            holder.textViewBadgeStatusName.setText(techData.getBadgestatus());
            holder.textViewDateTime.setText(DeviceUtil.convertToCurrentTimeZone(techData.getCreatedOnMobile()));

            // Shown with a fixed prefix, e.g. resource id 123 displays as "ID# 123".
            holder.tvTechDataId.setText("ID# " + techData.getResourceID());
            holder.textViewTitle.setText(techData.getTitle());

            // Domain id "5" hides both the badge label and the badge image; every other domain
            // shows them again, which matters for recycled rows.
            if (techData.getDomainId().equalsIgnoreCase("5")) {
                holder.textViewBadgeStatusName.setVisibility(View.GONE);
                holder.imageViewBadgeImage.setVisibility(View.GONE);
            } else {
                holder.textViewBadgeStatusName.setVisibility(View.VISIBLE);
                holder.imageViewBadgeImage.setVisibility(View.VISIBLE);
            }
            /*
            * Check techData has Availability Status then show Available Status.
            * */
            String availability = techData.getAvailability();
            // Only "0", "1" and "2" choose the offline, online and inactive icons; null, empty or
            // any other value leaves the icon from the previous bind in place.
            if (availability != null && !availability.equalsIgnoreCase("")) {
                if (availability.equalsIgnoreCase("0")) {
                    holder.techDataOnlineStatusShow.setImageResource(R.drawable.user_status_offline);
                } else if (availability.equalsIgnoreCase("1")) {
                    holder.techDataOnlineStatusShow.setImageResource(R.drawable.user_status_online);
                } else if (availability.equalsIgnoreCase("2")) {
                    holder.techDataOnlineStatusShow.setImageResource(R.drawable.user_status_inactive);
                }
            }

            /*
             * set data Like , Pin, View in Item techData Adapter Like Count, Pin Count, View Count
             * */
            if (techData.getLikeCount() == 0 && techData.getPinCount() == 0 && techData.getViewCount() == 0) {
                // When all three counts are zero, the whole counter row is hidden.
                holder.linearLayoutView.setVisibility(View.GONE);
                holder.textViewLikeCount.setVisibility(View.GONE);
                holder.textViewPinCount.setVisibility(View.GONE);
                holder.textViewViewsCount.setVisibility(View.GONE);
            } else {

                // Otherwise the row is shown and each counter is hidden on its own when its value
                // is zero.
                holder.linearLayoutView.setVisibility(View.VISIBLE);

                if (techData.getLikeCount() == 0) {
                    holder.textViewLikeCount.setVisibility(View.GONE);
                } else {
                    int Like_Count = techData.getLikeCount();
                    holder.textViewLikeCount.setVisibility(View.VISIBLE);
                    // The plural test here is > 1, so 1 gives "1 Like" and 5 gives "5 Likes".
                    if (Like_Count > 1) {
                        holder.textViewLikeCount.setText(Like_Count + " Likes");
                    } else {
                        holder.textViewLikeCount.setText(Like_Count + " Like");
                    }
                }

                if (techData.getPinCount() == 0) {
                    holder.textViewPinCount.setVisibility(View.GONE);
                } else {
                    int Pin_Count = techData.getPinCount();
                    holder.textViewPinCount.setVisibility(View.VISIBLE);
                    // Pins and views test == 1 for the singular instead, so 1 gives "1 Pin" and 2
                    // gives "2 Pins".
                    if (Pin_Count == 1) {
                        holder.textViewPinCount.setText(Pin_Count + " Pin");
                    } else {
                        holder.textViewPinCount.setText(Pin_Count + " Pins");
                    }
                }


                if (techData.getViewCount() == 0) {
                    holder.textViewViewsCount.setVisibility(View.GONE);
                } else {
                    int View_Count = techData.getViewCount();
                    holder.textViewViewsCount.setVisibility(View.VISIBLE);
                    if (View_Count == 1) {
                        holder.textViewViewsCount.setText(View_Count + " View");
                    } else {
                        holder.textViewViewsCount.setText(View_Count + " Views");
                    }
                }

            }
            /*
             *Display All Make Name To Model, Year as per sequence wise.
             *   1. Model Name -> Year -> myTextView
             *   2. Model Name -> myTextView
             *   3. Year -> myTextView
             *   4. myTextView = getMake()
             */

            String ModelName_Year_Make = "";
            // Worked cases: model "Golf" with year "2015" gives "Golf", a chevron, then "2015"; a
            // year alone gives "2015"; a model alone gives "Golf". The make is used only when both
            // model and year are empty.
            if (DeviceUtil.isEmptyString(techData.getModel()) && DeviceUtil.isEmptyString(techData.getYear())) {
                
                if (!DeviceUtil.isEmptyString(techData.getMake())) {
                    ModelName_Year_Make = techData.getMake();
                }

            } else {

                if (!DeviceUtil.isEmptyString(techData.getModel())) {
                    ModelName_Year_Make = techData.getModel();
                }

                if (!DeviceUtil.isEmptyString(techData.getYear())) {

                    if (!DeviceUtil.isEmptyString(techData.getModel())) {
                        // The img src is a drawable resource name; updateHtmlContentImage resolves
                        // it so a chevron icon appears inline between the model and the year.
                        ModelName_Year_Make = ModelName_Year_Make + " <img src='ic_chevron_right_blue_19dp' style=\"vertical-align: middle;\"> " + techData.getYear();
                    } else {
                        ModelName_Year_Make = techData.getYear();
                    }
                }

            }
            // Empty text is not rendered at all, so the check below is what hides the view;
            // INVISIBLE keeps its space in the row layout.
            updateHtmlContentImage(holder.textViewMake_Name, ModelName_Year_Make);
            if (DeviceUtil.isEmptyString(ModelName_Year_Make)) {
                holder.textViewMake_Name.setVisibility(View.INVISIBLE);
            } else {
                holder.textViewMake_Name.setVisibility(View.VISIBLE);
            }


            // When OEM filter JSON is present, it overrides the vehicle text built above.
            if (techData.getResorceFilterOem() != null && !techData.getResorceFilterOem().equalsIgnoreCase("")) {

                try {
                    // Expected shape: an array of objects, each with a make_name string and a
                    // models array whose first element holds a model_name string.
                    JSONArray jsonArrayResourceFilterOem = new JSONArray(techData.getResorceFilterOem());
                    for (int i = 0; i < jsonArrayResourceFilterOem.length(); i++) {

                        JSONObject jsonObjectfilterOem = jsonArrayResourceFilterOem.getJSONObject(i);

                        JSONArray jsonArrayModels = jsonObjectfilterOem.getJSONArray("models");
                        // Only the first model of each entry is read; an empty models array throws
                        // JSONException, which ends the loop.
                        JSONObject jsonObjectModels = jsonArrayModels.getJSONObject(0);

                        String model_name = "";
                        // model_name takes priority; make_name is used only when model_name is
                        // empty and make_name is not.
                        if (DeviceUtil.isEmptyString(jsonObjectModels.getString("model_name")) && !DeviceUtil.isEmptyString(jsonObjectfilterOem.getString("make_name"))) {
                            model_name = jsonObjectfilterOem.getString("make_name");
                        }
                        if (!DeviceUtil.isEmptyString(jsonObjectModels.getString("model_name"))) {
                            model_name = jsonObjectModels.getString("model_name");
                        }
                        // Each entry replaces the text, so after the loop the view shows the name
                        // from the last entry.
                        updateHtmlContentImage(holder.textViewMake_Name, model_name);
                        if (DeviceUtil.isEmptyString(model_name)) {
                            holder.textViewMake_Name.setVisibility(View.INVISIBLE);
                        } else {
                            holder.textViewMake_Name.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing key is logged, and any text set before the
                    // failing entry stays on screen.
                    e.printStackTrace();
                    Log.e("TechForum", "onBindViewHolder JSONException " + e);
                }
            }

            /*
             *  Set data badge image, Profile Image
             * */
            try {
                // If the load fails, Picasso shows the fallback drawable given to error();
                // CircleTransform crops the loaded image into a circle.
                Picasso.get().load(techData.getBadgeImage()).fit().centerCrop().noFade().error(R.drawable.ic_commercial_air_company).transform(new CircleTransform()).into(holder.imageViewBadgeImage);
            } catch (Exception e) {
                e.printStackTrace();
                // Reached only when building the request throws; the view's earlier request is
                // cancelled so a late result cannot replace the fallback set next.
                Picasso.get().cancelRequest(holder.imageViewBadgeImage);
                holder.imageViewBadgeImage.setImageResource(R.drawable.ic_commercial_air_company);
            }

            try {
                Picasso.get().load(techData.getProfileImage()).fit().centerCrop().noFade().error(R.drawable.ic_commercial_air_company).transform(new CircleTransform()).into(holder.imageViewProfile);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.get().cancelRequest(holder.imageViewProfile);
                holder.imageViewProfile.setImageResource(R.drawable.ic_commercial_air_company);
            }


            /*
            * the techData Share option
            * If share option_visible == 0 then hide shareOption
            * Otherwise show shareOption
            * */
            if (!DeviceUtil.isEmptyString(techData.getShareOptionVisible())) {
                // Only "0" hides the share icon; null, empty or any other value shows it.
                if (techData.getShareOptionVisible().equalsIgnoreCase("0")) {
                    holder.ivTechDataShare.setVisibility(View.GONE);
                } else {
                    holder.ivTechDataShare.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivTechDataShare.setVisibility(View.VISIBLE);
            }

             /*
             * TechData details
             * if User can click then clicked Item Data Details Navigate
             * */
            holder.linearLayoutTechData.setOnClickListener(v -> {
                // position is the value captured when the row was bound, not read again at tap
                // time.
                onClickListener.onItemClick(position);
            });

            /*
            * Profile Click
            * */
            holder.linearLayoutProfile.setOnClickListener(v -> {
                onClickListener.profileClick(position);
            });

            /*
            * Handle Share Data onClick
            * */
            holder.ivTechDataShare.setOnClickListener(v -> {
                String domainId = techData.getDomainId();
                String basePath = "https://forum.example";
                // Domains "2" and "4" get their own host, "5" and "8" keep the default host, and
                // any other id leaves an empty base, so only the relative path is shared.
                switch (domainId) {
                    case "2":
                        basePath = "https://partner.example";
                        break;
                    case "4":
                        basePath = "https://support.forum.example";
                        break;
                    case "5":
                    case "8":
                        break;
                    default:
                        basePath = "";
                        break;
                }
                // Example: domain "8" with resource id 77 shares the default host followed by
                // /techinfo-view?resource_id=77.
                String data_details = basePath + "/techinfo-view?resource_id=" + techData.getResourceID();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, data_details);
                sendIntent.setType("text/plain");
                // ACTION_SEND with type text/plain offers the link to any app that accepts plain
                // text; the chooser title comes from the send_to string.
                context.startActivity(Intent.createChooser(sendIntent, context.getResources().getText(R.string.send_to)));
            });


        }

    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewProfile, imageViewBadgeImage, ivTechDataShare, techDataOnlineStatusShow;
        MyTextView_Roboto_Medium textViewTitle;
        MyTextView_Roboto_Regular textViewPinCount, textViewUserName, textViewViewsCount, textViewLikeCount, textViewBadgeStatusName, textViewDateTime, textViewMake_Name, tvTechDataId;
        LinearLayout linearLayoutView , linearLayoutTechData, linearLayoutDataProfile;
        RelativeLayout linearLayoutProfile;
        public MyViewHolder(View itemView) {
            super(itemView);
            linearLayoutTechData = itemView.findViewById(R.id.linearLayoutTechData);
            imageViewProfile = itemView.findViewById(R.id.imageprofileTechData);
            imageViewBadgeImage = itemView.findViewById(R.id.badge_image_TechData);
            textViewUserName = itemView.findViewById(R.id.user_name_TechData);
            textViewBadgeStatusName = itemView.findViewById(R.id.badgestatus_TechData);
            textViewDateTime = itemView.findViewById(R.id.data_time_TechData);
            tvTechDataId = itemView.findViewById(R.id.item_techData_id);
            textViewTitle = itemView.findViewById(R.id.textViewTilteTechData);
            textViewLikeCount = itemView.findViewById(R.id.like_count_tech_data);
            textViewPinCount = itemView.findViewById(R.id.pin_count_tech_data);
            textViewViewsCount = itemView.findViewById(R.id.view_count_tech_data);
            ivTechDataShare = itemView.findViewById(R.id.ivTechDataShare);
            linearLayoutView = itemView.findViewById(R.id.linearLayoutView_TechData);
            textViewMake_Name = itemView.findViewById(R.id.tech_data_make_name);
            techDataOnlineStatusShow = itemView.findViewById(R.id.techDataOnlineStatusShow);
            linearLayoutProfile = itemView.findViewById(R.id.linearLayoutProfileClick);
            linearLayoutDataProfile = itemView.findViewById(R.id.linearLayoutTechDataProfile);
        }
    }
    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    public interface onClickTechData{
        void onItemClick(int position);
        void profileClick(int position);
    }

    /**
     * Update Html Content
     * @param textView MyTextView_Roboto_Regular
     * @param sectionHeading String
     */
    private void updateHtmlContentImage(MyTextView_Roboto_Regular textView, String sectionHeading) {
        // Null or empty text does nothing and leaves any previous text in place; any exception
        // from parsing or image lookup is printed and then ignored.
        try {
            if (!DeviceUtil.isEmptyString(sectionHeading)) {
                // API 24 and later use the overload that takes a mode flag; older versions fall
                // back to the overload without the flag.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(sectionHeading, Html.FROM_HTML_MODE_COMPACT, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id;
                            // getIdentifier maps an img src name to a drawable id in this app's
                            // package; an unknown name yields 0, getDrawable then throws, and the
                            // outer catch handles it.
                            id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                            Drawable d = context.getApplicationContext().getResources().getDrawable(id);
                            // Html needs bounds to lay out an inline image; using the intrinsic
                            // size keeps the drawable's own dimensions.
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null));
                } else {
                    textView.setText(Html.fromHtml(sectionHeading, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id;
                            // Same lookup as the API 24 branch, so both versions render the same
                            // inline icons.
                            id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                            Drawable d = context.getApplicationContext().getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
