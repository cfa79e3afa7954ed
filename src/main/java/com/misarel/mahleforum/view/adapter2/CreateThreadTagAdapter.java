/*
 * Shows the tags chosen for a new thread as grid cells, each with a fixed tag icon, the tag name
 * and a delete icon. The adapter works directly on the caller's list. Tapping delete removes that
 * tag from the list and refreshes the grid. When shown inside a dialog, it also resizes the
 * passed-in grid to fit the remaining tags. A constructor flag hides the delete icon for
 * display-only use.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.New_Thread_Category.TagCategory;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.Util;
import com.misarel.mahleforum.view.customview.MyGridView;

import java.util.List;

public class CreateThreadTagAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is shared with the caller, so deletions made here are seen by whoever owns it.
     */
    private List<TagCategory> selectedTagList;
    /**
     * This grid is only resized when isDialog is true.
     */
    private MyGridView gvTagSelection;
    private LayoutInflater inflater;
    private boolean isDialog;
    private boolean bHideDelete=false;

    public CreateThreadTagAdapter(Context context, List<TagCategory> selectedTagList,MyGridView gvTagSelection, boolean isDialog,boolean bHideDelete) {
        this.context = context;
        this.selectedTagList = selectedTagList;
        this.gvTagSelection=gvTagSelection;
        this.isDialog=isDialog;
        this.bHideDelete=bHideDelete;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return selectedTagList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_workstream_create_thread, null);
            holder.ivWorkstreamIcon = convertView.findViewById(R.id.ivWorkstreamIcon);
            holder.tvTag = convertView.findViewById(R.id.tvWorkstream);
            holder.ivTagDelete = convertView.findViewById(R.id.ivWorkstreamDelete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TagCategory oWorkstreamItem = selectedTagList.get(position);

        holder.ivWorkstreamIcon.setImageResource(R.drawable.tag_icon);
        holder.tvTag.setText(oWorkstreamItem.getName());
        // Visibility is set on every bind, both ways, because a recycled cell may still carry the
        // state of a previous tag.
        if(bHideDelete)
            holder.ivTagDelete.setVisibility(View.GONE);
        else
            holder.ivTagDelete.setVisibility(View.VISIBLE);


        // Each bind replaces the old listener, so a recycled cell deletes the tag it now shows.
        // The tag is matched by object in remove, not by position.
        holder.ivTagDelete.setOnClickListener(v ->
        {
            selectedTagList.remove(oWorkstreamItem);
            notifyDataSetChanged();

            if(isDialog)
            {
                // Each tag gets one row, using the value Util.convertDpToPixel returns for 50, cut
                // to int before multiplying, and the height is capped at four rows. For example, 6
                // tags give 4 rows, 2 tags give 2 rows, and 0 tags give a height of 0.
                if(selectedTagList.size()>4)
                {
                    gvTagSelection.getLayoutParams().height=((int) Util.convertDpToPixel(50, context))*4;
                }
                else
                {
                    int nSize=selectedTagList.size();
                    gvTagSelection.getLayoutParams().height=((int) Util.convertDpToPixel(50, context))*nSize;
                }
            }
        });

        // Text turns white only when MahleApplication.appVersion is 2; otherwise the color from
        // the row layout stays.
        if(MahleApplication.appVersion== 2)
        {
            holder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView ivWorkstreamIcon;
        TextView tvTag;
        ImageView ivTagDelete;
    }
}
