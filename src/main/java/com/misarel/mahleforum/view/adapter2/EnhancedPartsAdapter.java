/*
 * Feeds a RecyclerView with part search results from the caller's list, binding each entry to a
 * card that shows part number, ID, an optional description, a tinted type badge and a
 * make/model/year line built as HTML with inline chevron icons. getItemViewType picks a part card
 * or a loading row for each position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. The total count, given at construction or through updateTotalList,
 * decides when the last position turns into the loading row. Taps on a card go to the listener
 * registered with setOnClickListener.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.enhanced_search.PartsList;
import com.misarel.mahleforum.model.response.parts.MakeModelsNew;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class EnhancedPartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder, so the two
     * values must differ.
     */
    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_LOADING = 1;

    Context context;
    /**
     * The same list object the caller passed in, with no copy made; positions index straight into
     * it.
     */
    private List<PartsList> partsLists;
    /**
     * Total number of results available, compared with the list size to decide whether the loading
     * row is shown.
     */
    private int totalItemCount;

    /**
     * Called directly on each card tap, so it must be set before cards can be tapped.
     */
    OnClickListener onClickListener;
    public EnhancedPartsAdapter(Context context, List<PartsList> partsLists, int totalItemCount) {
        this.context = context;
        this.partsLists = partsLists;
        this.totalItemCount = totalItemCount;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_enhanced_parts, parent, false);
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

            MyViewHolder partHolder = (MyViewHolder) holder;
            // The list is indexed by adapter position, so getItemCount and this list must describe
            // the same entries.
            final PartsList partsList = partsLists.get(position);

            if (partsList != null) {
                // Labels are built by concatenation; for example, part number 123 and id 45 give
                // "Part #123" and "ID# 45".
                String sPartno = "Part #"+partsList.getPartNumber();
                String sPartId = "ID# " + partsList.getId();

                partHolder.tvPartNo.setText(sPartno);
                partHolder.tvPartId.setText(sPartId);

                // Visibility is set in both branches because holders are recycled; otherwise a row
                // without a description could show a previous row's text.
                if (!DeviceUtil.isEmptyString(partsList.getPartDesc())) {
                    partHolder.tvDesc.setText(partsList.getPartDesc());
                    partHolder.tvDesc.setVisibility(View.VISIBLE);
                } else {
                    partHolder.tvDesc.setVisibility(View.GONE);
                }


                partHolder.tvPartType.setText(partsList.getPlaceHolderText());
                // The badge background is tinted with the item's color string, which must be a
                // form Color.parseColor accepts, such as #RRGGBB. SRC_ATOP keeps the background's
                // shape and replaces its colour.
                if (!DeviceUtil.isEmptyString(partsList.getPlaceHolderBgColor())) {
                    partHolder.tvPartType.getBackground().setColorFilter(Color.parseColor(partsList.getPlaceHolderBgColor()), PorterDuff.Mode.SRC_ATOP);
                } else {
                    // Clearing the filter stops a recycled badge from keeping the previous row's
                    // tint.
                    partHolder.tvPartType.getBackground().clearColorFilter();
                }


                List<MakeModelsNew> makeModelsNew = partsList.getMakeModelsNew();

                // Only the first make/model entry is shown. A null or empty list falls back to the
                // fixed text "All Models".
                if (makeModelsNew != null && makeModelsNew.size() > 0) {
                    MakeModelsNew makeModelNew = makeModelsNew.get(0);

                    updateHtmlTextContentImage(partHolder.tvPartMake, makeModelNew);

                }else {
                    partHolder.tvPartMake.setText("All Models");
                }

            }

            // On a tap the list is read again at the position captured during binding, so the
            // listener gets whatever entry sits at that index at tap time.
            partHolder.rlMain.setOnClickListener(view -> {
                onClickListener.onItemClickPartDetail(partsLists.get(position));
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.textViewLoading.setText("loading...");
            loadingViewHolder.textViewLoading.setTextColor(context.getResources().getColor(R.color.white));
        }
    }


    @Override
    public int getItemViewType(int position) {
        /** return view type by position */
        if (position == 0) {
            return VIEW_TYPE_ITEM;
        } else if ((position == (getItemCount() - 1)) && partsLists.size() > 9 && partsLists.size() < totalItemCount) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, which reports no stable ids.
        return super.getItemId(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return partsLists != null ? partsLists.size() : 0;
    }


    /**
     * Only stores the new total and triggers no rebind, so it affects only view types computed
     * afterwards.
     */
    public void updateTotalList(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }


    /**
     * Holds the views of one part card, looked up once each time the layout is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlMain;
        MyTextView_Roboto_Bold tvPartNo;
        MyTextView_Roboto_Regular tvPartId;
        TextView tvDesc;
        MyTextView_Roboto_Regular tvPartMake;
        MyTextView_Roboto_Medium tvPartType;
        View viewLine;

        public MyViewHolder(View view) {
            super(view);

            rlMain = (RelativeLayout) view.findViewById(R.id.item_enhanced_parts_rl_frame);
            tvPartNo = (MyTextView_Roboto_Bold) view.findViewById(R.id.item_enhanced_parts_tv_partNo);
            tvPartId = (MyTextView_Roboto_Regular) view.findViewById(R.id.item_enhanced_parts_tv_partId);
            tvPartMake = (MyTextView_Roboto_Regular) view.findViewById(R.id.item_enhanced_parts_tv_make);
            tvDesc = (TextView) view.findViewById(R.id.item_enhanced_parts_tv_desc);
            tvPartType = (MyTextView_Roboto_Medium) view.findViewById(R.id.item_enhanced_parts_tv_type);
            viewLine = view.findViewById(R.id.item_enhanced_parts_view_line);
        }
    }

    /**
     * Loading
     */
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

        void onItemClickPartDetail(PartsList partsList);
    }

    // click event listener from adapter
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Builds the make/model/year line as HTML with a chevron image tag between the parts, taking
     * model and year from the first element of their lists, and shows a year value of 0 as "All".
     * Example: generic name Filter, model [ModelA] and year [0] give Filter, chevron, ModelA,
     * chevron, All. With no generic name the model starts the text, but the year is always
     * preceded by a chevron.
     */
    private void updateHtmlTextContentImage(MyTextView_Roboto_Regular textView, MakeModelsNew makeModelNew){

        String htmlText_MMY = "";

        if (!DeviceUtil.isEmptyString(makeModelNew.getGenericProductName())) {
            htmlText_MMY = makeModelNew.getGenericProductName();
        }

        if (makeModelNew.getModel().size()>0 && !DeviceUtil.isEmptyString(makeModelNew.getModel().get(0))) {
            if (!DeviceUtil.isEmptyString(makeModelNew.getGenericProductName())) {

                htmlText_MMY = htmlText_MMY + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> "
                        + makeModelNew.getModel().get(0);
            } else {
                htmlText_MMY = makeModelNew.getModel().get(0);
            }
        }

        if (makeModelNew.getYear().size()>0 && !DeviceUtil.isEmptyString(makeModelNew.getYear().get(0).toString())) {

            String sYear = makeModelNew.getYear().get(0).toString();
            htmlText_MMY = htmlText_MMY + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> "
                    + (makeModelNew.getYear().get(0) == 0 ? "All" : sYear);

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

                                    // Each img src is treated as a drawable resource name in this
                                    // app's package. An unknown name yields id 0, and the lookup
                                    // that follows fails, with the error reaching the catch below.
                                    // Bounds are set to the intrinsic size because Html draws an
                                    // image within its drawable's bounds.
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

                            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                            Drawable d = context.getApplicationContext().getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null));
                }

            } else {
                // Clears text left from a recycled row when nothing was built.
                textView.setText("");
            }

        } catch (Exception e) {
            // A failure is only logged, and the view keeps whatever text it had.
            e.printStackTrace();
        }
    }

}
