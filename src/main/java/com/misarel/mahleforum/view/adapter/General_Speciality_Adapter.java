/*
 * Builds the two-level forum picker for the thread screen, where each New_Thread_Type_Datum is a
 * section whose header is a forum and whose items are its sub-categories. Tapping a header or an
 * item makes its sub-forum id the current selection. The tap writes the id and a display name into
 * ThreadFragment's static fields, asks the fragment to load the first page again and updates the
 * fragment's label. It then saves the choice under three UniversalPreferences keys and redraws so
 * the highlight moves. The constructor reads the saved id back, so the highlight survives the
 * adapter being rebuilt.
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
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class General_Speciality_Adapter extends SectionedRecyclerViewAdapter<General_Speciality_Adapter.ViewHolder> {

    public static ArrayList<Integer> cuisineIdList = new ArrayList<>();
    public static boolean isPureVegApplied = false, isOfferApplied = false;
    boolean once = true;
    //declare global variables
    private List<New_Thread_Type_Datum> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ThreadFragment threadFragment;
    /**
     * Holds the sub-forum id of the current selection as a string; an empty string means no row is
     * highlighted.
     */
    private String selectedPosition = "";

    public General_Speciality_Adapter(Context context, List<New_Thread_Type_Datum> list, ThreadFragment threadFragment) {
        // Loads the id saved by an earlier tap, so the matching header or item is highlighted as
        // soon as the list is first drawn.
        selectedPosition = (String) UniversalPreferences.getInstance().get("Shared_Pref_Selected_Item", "");
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.list = list;
        this.threadFragment = threadFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and item rows use different layouts, and footers or any other view type fall back
        // to the item layout; the boolean tells ViewHolder which set of child views to look up.
        switch (viewType) {

            case VIEW_TYPE_HEADER: {
                final View view = inflater.inflate(R.layout.item_header_new_thread_step1, parent, false);
                return new ViewHolder(view, true);
            }

            case VIEW_TYPE_ITEM: {
                final View view = inflater.inflate(R.layout.dialog_row_item_general_speciality, parent, false);
                return new ViewHolder(view, false);
            }

            default: {
                final View view = inflater.inflate(R.layout.dialog_row_item_general_speciality, parent, false);
                return new ViewHolder(view, false);
            }

        }

    }


    @Override
    public int getSectionCount() {
        return list.size();
    }

    @Override
    public int getItemCount(int section) {
        // Items per section equal the size of that section's sub-category list; the library maps
        // sections and counts to flat positions and passes section and relative position back when
        // binding.
        return list.get(section).getSubCat().size();
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, final int section, boolean expanded) {

        holder.textView_Header.setText(list.get(section).getSectionName());
        holder.textView_Header.setTextColor(context.getResources().getColor(R.color.white_color));
        // The category divider line and arrow are hidden on every header.
        holder.view_Line.setVisibility(View.GONE);
        holder.imageView_Arrow_Category.setVisibility(View.GONE);

        Glide.with(context).load(list.get(section).getForum_img_white()).into(holder.imageViewHeader);

        // The id match ignores case, and an empty saved id matches nothing. If the saved id is
        // brake and a header's id is Brake, that header gets the gray background. Every other
        // header is reset to transparent, which a recycled holder needs.
        if (!selectedPosition.equalsIgnoreCase("") && selectedPosition.equalsIgnoreCase(list.get(section).getSub_forum_id_name())) {
            holder.linearLayout_Header.setBackgroundColor(context.getResources().getColor(R.color.light_gray_color));
            Glide.with(context).load(list.get(section).getForum_img_white()).into(holder.imageViewHeader);

        } else {
            holder.linearLayout_Header.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(context).load(list.get(section).getForum_img_white()).into(holder.imageViewHeader);
        }

        // The static fields are written before loadFirstPage(0, …) runs, so they already hold the
        // new forum when the first page is requested. For headers the section name serves as both
        // the display name and the label.
        holder.linearLayout_Header_Item.setOnClickListener(view -> {
            ThreadFragment.thread_forum_country_make = list.get(section).getSub_forum_id_name();
            ThreadFragment.thread_forum_country_make_UI = list.get(section).getSectionName();
            threadFragment.loadFirstPage(0, threadFragment.threadType);

            threadFragment.textView_Special_Repair.setText(list.get(section).getSectionName());

            selectedPosition = list.get(section).getSub_forum_id_name();

            UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item", selectedPosition);
            UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", list.get(section).getSub_forum_id_name());
            UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Name", list.get(section).getSectionName());

            // Rebinds every header and item so the gray background moves from the old selection to
            // this one.
            notifyDataSetChanged();

        });
    }

    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int section) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int section, int relativePosition, int absolutePosition) {

        final String subSlugCatName = list.get(section).getSubCat().get(relativePosition).getSubSlugCatName();
        String forum_img = list.get(section).getSubCat().get(relativePosition).getForumImg();

        boolean isItemClicked = list.get(section).getSubCat().get(relativePosition).isItemClicked();

        String forum_img_hover = list.get(section).getSubCat().get(relativePosition).getForum_img_hover();

        holder.view_Line_SubCategory.setVisibility(View.GONE);
        holder.textView_Item.setText(subSlugCatName);
        holder.textView_Item.setTextColor(context.getResources().getColor(R.color.white_color));

        int size_SubValues = list.get(section).getSubCat().size();

        // Items show the hover image and fall back to profilegroup2x if it fails to load; both
        // branches below load the same image again.
        Picasso.get().load(forum_img_hover).error(R.drawable.profilegroup2x).into(holder.imageView_Item);

        // Uses the same case-insensitive id test as headers, so a header and an item sharing an id
        // would both be highlighted.
        if (!selectedPosition.equalsIgnoreCase("") && selectedPosition.equalsIgnoreCase(list.get(section).getSubCat().get(relativePosition).getSub_forum_id_name())) {
            holder.textView_Item.setTextColor(context.getResources().getColor(R.color.white_color));
            holder.linearLayout_Item_BackGround.setBackgroundColor(context.getResources().getColor(R.color.light_gray_color));
            Picasso.get().load(forum_img_hover).error(R.drawable.profilegroup2x).into(holder.imageView_Item);
        } else {
            Picasso.get().load(forum_img_hover).error(R.drawable.profilegroup2x).into(holder.imageView_Item);
            holder.linearLayout_Item_BackGround.setBackgroundColor(Color.TRANSPARENT);
        }


        holder.linearLayout_Item_BackGround.setOnClickListener(view -> {
            ThreadFragment.thread_forum_country_make = list.get(section).getSubCat().get(relativePosition).getSub_forum_id_name();
            // The display name stored here and in preferences is the sub-section name, while the
            // label set below shows the sub slug name.
            ThreadFragment.thread_forum_country_make_UI = list.get(section).getSubCat().get(relativePosition).getSubSectionName();

            selectedPosition = list.get(section).getSubCat().get(relativePosition).getSub_forum_id_name();

            threadFragment.loadFirstPage(0, threadFragment.threadType);

            threadFragment.textView_Special_Repair.setText(list.get(section).getSubCat().get(relativePosition).getSubSlugCatName());

            UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item", selectedPosition);
            UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", list.get(section).getSubCat().get(relativePosition).getSub_forum_id_name());
            UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Name", list.get(section).getSubCat().get(relativePosition).getSubSectionName());

            notifyDataSetChanged();

        });

    }


    /**
     * Inner holder used for both row kinds. Only the fields of its own kind are looked up and the
     * others stay null, so header binding must touch only header fields and item binding only item
     * fields.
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
