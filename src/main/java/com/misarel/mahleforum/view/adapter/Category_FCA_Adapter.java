/*
 * Binds forum category entries into RecyclerView rows. Each row shows a section name, an inactive
 * image, a selected image and a tap handler that switches to a highlighted look.
 * onCreateViewHolder inflates the row, and the ViewHolder caches its views along with the title's
 * original text colours. onBindViewHolder first resets the row to the plain look, then loads both
 * images with Picasso and attaches a click listener. The listener closes over the bound item and
 * the position from bind time, and its behaviour depends on that position.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Datum;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Category_FCA_Adapter extends RecyclerView.Adapter<Category_FCA_Adapter.ViewHolder> {

    /**
     * Used to resolve colour resources during both binding and click handling.
     */
    private Context context;
    /**
     * The caller's list, held by reference; getItemCount reads its size, so it must not be null.
     */
    List<New_Thread_Type_Datum> data;

    /*
        * Public constructor for the Categories view adapter
        * @param    context    Its been used to add clicklistener
        * @param    inputdata  categories to show
        */
    public Category_FCA_Adapter(Context context, List<New_Thread_Type_Datum> inputdata) {
        this.context = context;
        this.data = inputdata;
    }

    @Override
    public Category_FCA_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_fca, parent, false);
        return new Category_FCA_Adapter.ViewHolder(v); // pass the view to View Holder
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null entry skips all binding below, so the row keeps whatever state its views already
        // have.
        final New_Thread_Type_Datum makeName = data.get(position);

        if (makeName != null) {

            holder.textViewTitle.setText(makeName.getSectionName());
            // Every bind resets the row to the unselected look, because a recycled holder may
            // still show the selected state from an earlier tap.
            holder.textViewTitle.setTextColor(holder.defaultTextColors);
            holder.linearLayoutItem.setBackgroundColor(context.getResources().getColor(R.color.white_color));
            holder.imageViewSelected.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);

            // The test is on getForumImg, but two images load, the inactive one from
            // getForumImgInactive. When the forum image is empty, neither is requested. A failed
            // load shows profilegroup2x instead.
            if (!DeviceUtil.isEmptyString(makeName.getForumImg())) {


                Picasso.get().load(makeName.getForumImgInactive()).error(R.drawable.profilegroup2x).into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Both loads share one progress bar, so the first to succeed hides it. On
                        // error only the stack trace is printed.
                        holder.progressBarImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });

                Picasso.get().load(makeName.getForumImg()).error(R.drawable.profilegroup2x).into(holder.imageViewSelected, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBarImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            // Each bind attaches a new listener, which replaces the previous one on the reused
            // layout.
            holder.linearLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Row 0 switches to the selected look (selected image, primary background,
                    // white text) only if it has a forum image. Every other row goes back to a
                    // white background and its original text colour.
                    if (position == 0) {

                        // Only this holder's views change; other rows keep their look until they
                        // are rebound.
                        if (!DeviceUtil.isEmptyString(makeName.getForumImg())) {
                            holder.imageViewSelected.setVisibility(View.VISIBLE);
                            holder.imageView.setVisibility(View.GONE);
                            holder.linearLayoutItem.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                            holder.textViewTitle.setTextColor(context.getResources().getColor(R.color.white_color));
                        }
                    } else {

                        if (!DeviceUtil.isEmptyString(makeName.getForumImg())) {
                            holder.imageViewSelected.setVisibility(View.GONE);
                            holder.imageView.setVisibility(View.VISIBLE);
                        }

                        holder.linearLayoutItem.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                        holder.textViewTitle.setTextColor(holder.defaultTextColors);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list, so changes to that list need a notify
        // call to show.
        return data.size();
    }

    /**
     * Holds the looked-up views for one row so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        MyTextView_Roboto_Regular textViewTitle;
        public MyTextView_Roboto_Regular search_Text;
        ImageView imageView, imageViewSelected;
        ProgressBar progressBarImage;
        LinearLayout linearLayoutItem;
        ColorStateList defaultTextColors;

        public ViewHolder(final View itemView) {
            super(itemView);

            search_Text = itemView.findViewById(R.id.my_text_view_Quick_search_Text);
            textViewTitle = itemView.findViewById(R.id.textView_FCA_description);
            // Read right after lookup, before any setTextColor, so it holds the layout's own
            // colours, which later binds and taps restore.
            defaultTextColors = textViewTitle.getTextColors();
            imageView = itemView.findViewById(R.id.imageView_FCA_Image);
            imageViewSelected = itemView.findViewById(R.id.imageView_FCA_Image_Selected);
            linearLayoutItem = itemView.findViewById(R.id.linearLayout_FCA_Item);
            progressBarImage = itemView.findViewById(R.id.progressbar_Image_Load);
        }
    }
}
