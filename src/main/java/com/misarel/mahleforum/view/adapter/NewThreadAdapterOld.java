/*
 * Shows thread categories as a sectioned, expandable list: each New_Thread_Type_Datum becomes a
 * section header, and its sub-category list supplies the rows under it. Tapping a header collapses
 * or expands that section through the base adapter. Tapping a row writes the chosen sub-category's
 * identifiers into the host New_Thread_Step1_Activity, stores the row's flat position as the
 * selection and redraws the whole list, so only that row is highlighted. The help-type layout and
 * divider line passed in by the host are made visible on every header bind and on every tap.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Sub_Category;
import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Datum;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewThreadAdapterOld extends SectionedRecyclerViewAdapter<NewThreadAdapterOld.ViewHolder> {
    public static ArrayList<Integer> cuisineIdList = new ArrayList<>();
    public static boolean isOfferApplied = false;
    public static boolean isPureVegApplied = false;
    private LayoutInflater inflater;
    private List<New_Thread_Type_Datum> list = new ArrayList<>();
    Context context;
    /**
     * Flat adapter position of the selected row. While it is 0, no row is drawn as selected,
     * because the bind check skips 0.
     */
    int selectedPosition = 0;
    private String domainId;
    LinearLayout linearLayoutHelpType;
    View viewLine;
    boolean once = true;

    public NewThreadAdapterOld(Context context, String domainId, List<New_Thread_Type_Datum> list, LinearLayout linearLayoutHelpType, View viewLine) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.domainId = domainId;
        this.linearLayoutHelpType = linearLayoutHelpType;
        this.viewLine = viewLine;
    }

    @Override
    public NewThreadAdapterOld.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Every view type other than -2 gets the item layout and item bindings, so only -2
        // produces a holder whose header fields are set.
        switch (viewType) {
            // section header
            case -2:
                view = inflater.inflate(R.layout.item_header_new_thread_step1, parent, false);
                return new NewThreadAdapterOld.ViewHolder(view, true);

            // section item
            case -1:
                view = inflater.inflate(R.layout.item_view_new_thread_step1, parent, false);
                return new NewThreadAdapterOld.ViewHolder(view, false);

            default:
                view = inflater.inflate(R.layout.item_view_new_thread_step1, parent, false);
                return new NewThreadAdapterOld.ViewHolder(view, false);

        }
    }

    @Override
    public int getSectionCount() {
        return list.size();
    }

    @Override
    public int getItemCount(int section) {
        // A section whose sub-category list is empty shows only its header.
        return list.get(section).getSubCat().size();
    }

    @Override
    public void onBindHeaderViewHolder(final NewThreadAdapterOld.ViewHolder holder, final int position, final boolean expanded) {

        // The host's views may be null; the resulting exception is printed and the header still
        // binds.
        try {
            linearLayoutHelpType.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.textView_Header.setText(list.get(position).getSectionName());

        // The header image depends on the shared-domain preference, with separate drawables for
        // "FCA" and "CBA". For any other value setImageResource is not called, so the view keeps
        // the image it already had.
        if (UniversalPreferences.getInstance().get("_SharedDomain", "").equals("FCA")) {
            holder.imageViewHeader.setImageResource(R.drawable.repairoftheweek_fca);

        } else if (UniversalPreferences.getInstance().get("_SharedDomain", "").equals("CBA")) {
            holder.imageViewHeader.setImageResource(R.drawable.repairoftheweek_cba);
        }
        // Domain "8" keeps the layout's own padding. Every other domain gets _13sdp of padding on
        // the left and right, with top and bottom set to 0.
        if (!domainId.equalsIgnoreCase("8"))
            holder.linearLayout_Header.setPadding((int) context.getResources().getDimension(R.dimen._13sdp), 0, (int) context.getResources().getDimension(R.dimen._13sdp), 0);

        holder.linearLayout_Header_Item.setOnClickListener(view -> {

            try {
                linearLayoutHelpType.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The expanded flag captured at bind time decides which action runs: an expanded
            // section collapses and a collapsed one expands.
            if (expanded)
                collapseSection(position);
            else
                expandSection(position);
        });

    }

    @Override
    public void onBindViewHolder(final NewThreadAdapterOld.ViewHolder holder, final int sectionPosition, final int itemPosition, final int flatPosition) {
        // Each of these four reads looks up the same sub-category by section index and row index.
        final String subCategoryName = list.get(sectionPosition).getSubCat().get(itemPosition).getSubSlugCatName();

        final String forumImg = list.get(sectionPosition).getSubCat().get(itemPosition).getForumImg();

        final boolean item_clicked = list.get(sectionPosition).getSubCat().get(itemPosition).isItemClicked();

        final String selected_img = list.get(sectionPosition).getSubCat().get(itemPosition).getForum_img_hover();

        holder.textView_Item.setText(subCategoryName);

        // Only the last row of a section hides its divider, so a section of three rows shows two
        // dividers.
        if (itemPosition == list.get(sectionPosition).getSubCat().size() - 1) {
            holder.view_Line_SubCategory.setVisibility(View.GONE);
        } else {
            holder.view_Line_SubCategory.setVisibility(View.VISIBLE);
        }

        Picasso.get().load(selected_img).error(R.drawable.profilegroup2x).into(holder.imageView_Item);
        Picasso.get().load(forumImg).error(R.drawable.profilegroup2x).into(holder.imageView_Item);
        Picasso.get().cancelRequest(holder.imageView_Item);

        // Example: after the row at flat position 5 is tapped, selectedPosition is 5. On the
        // redraw, only the holder bound at flat position 5 gets the hover image, white text and
        // the theme's primary color as background. Every other row gets the normal image, the
        // status-color text and a transparent background.
        if (selectedPosition != 0 && selectedPosition == flatPosition) {
            Glide.with(context).load(selected_img).into(holder.imageView_Item);


            holder.textView_Item.setTextColor(context.getResources().getColor(R.color.white_color));
            holder.linearLayout_Item_BackGround.setBackgroundColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));


        } else {

            Glide.with(context).load(forumImg).into(holder.imageView_Item);

            holder.textView_Item.setTextColor(context.getResources().getColor(R.color.bulb_status_update_background));

            holder.linearLayout_Item_BackGround.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.linearLayout_Item_BackGround.setOnClickListener(view -> {

            // The model is read again at tap time, using the section and row indices captured at
            // bind time.
            New_Thread_Sub_Category model = list.get(sectionPosition).getSubCat().get(itemPosition);

            ((New_Thread_Step1_Activity) context).item_selected_value = model.getSubCatId();
            // For domain "5", country_Make comes from the sub-section name; for other domains it
            // comes from the sub-forum id name.
            if (domainId.equalsIgnoreCase("5")) {
                ((New_Thread_Step1_Activity) context).country_Make = model.getSubSectionName();
            } else {
                ((New_Thread_Step1_Activity) context).country_Make = model.getSub_forum_id_name();
            }

            // make is set only for sub-category "18" when the activity's own domainId is "5".
            // Otherwise make keeps whatever value it had before.
            if (model.getSubCatId().equalsIgnoreCase("18") && ((New_Thread_Step1_Activity) context).domainId.equalsIgnoreCase("5")) {
                ((New_Thread_Step1_Activity) context).make = model.getSubSectionName();
            }

            this.selectedPosition = flatPosition;

            // The whole list is redrawn so that the previously selected row, wherever it is, loses
            // its highlight along with the new row gaining it.
            notifyDataSetChanged();

            try {

                linearLayoutHelpType.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    public void onBindFooterViewHolder(final NewThreadAdapterOld.ViewHolder holder, int section) {

    }


    /**
     * One holder class serves both layouts. Only the chosen layout's views are looked up, so
     * header fields are null in item holders and item fields are null in header holders.
     */
    public class ViewHolder extends SectionedViewHolder {
        LinearLayout linearLayout_Header;
        MyTextView_Roboto_Regular textView_Header;
        ImageView imageViewHeader;
        RelativeLayout linearLayout_Header_Item;
        ImageView imageView_Arrow_Category;
        View view_Line;
        MyTextView_Roboto_Regular textView_Item;
        ImageView imageView_Item;
        LinearLayout linearLayout_Item_BackGround;
        View view_Line_SubCategory;


        public ViewHolder(View itemView, boolean isHeader) {
            super(itemView);
            if (isHeader) {
                linearLayout_Header = itemView.findViewById(R.id.linearLayout_Header);
                textView_Header = itemView.findViewById(R.id.textView_Header);
                imageViewHeader = itemView.findViewById(R.id.imageView_Header);
                linearLayout_Header_Item = itemView.findViewById(R.id.linearLayout_Header_Item);
                imageView_Arrow_Category = itemView.findViewById(R.id.imageView_Arrow_Category);
                view_Line = itemView.findViewById(R.id.view_Line_Category);

            } else {
                textView_Item = itemView.findViewById(R.id.textView_Item);
                imageView_Item = itemView.findViewById(R.id.imageView_Item);
                linearLayout_Item_BackGround = itemView.findViewById(R.id.linearLayout_Item_BackGround);
                view_Line_SubCategory = itemView.findViewById(R.id.view_Line_Sub_Category);
            }

        }
    }
}
