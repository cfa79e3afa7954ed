/*
 * Shows a list of Technician entries as rows, each with the name, the phone number when present,
 * and an edit icon only when edit access equals 1. Row taps and edit-icon taps go back through the
 * OnClickListener given to setOnClickListener, together with the row position and item. The click
 * handlers call that listener directly, so it must be set before any row is tapped.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;

import java.util.List;

public class TechnicianListAdapter extends RecyclerView.Adapter<TechnicianListAdapter.SingleItemRowHolder> {
    private Context mContext;
    private OnClickListener onClickListener;

    /**
     * Held by reference from the constructor. getItemCount and onBindViewHolder read it directly,
     * so a later change to the caller's list shows up in the rows that are bound next.
     */
    private List<Technician> tagsList;

    public TechnicianListAdapter(Context context, List<Technician> tas) {
        this.mContext = context;
        this.tagsList = tas;
    }

    public interface OnClickListener {
        void onTechnicianSelect(int position, Technician technician);

        void onTechnicianEdit(int position, Technician technician);

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View v = mInflater.inflate(R.layout.item_tags, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        final Technician singleItem = tagsList.get(position);
        String tagName = singleItem.getName();
        // For a name "Ann" and phone "555" the row shows "Ann - 555". With an empty phone, the
        // name alone is shown.
        if (!DeviceUtil.isEmptyString(singleItem.getPhoneNo())) {
            tagName = tagName + " - " + singleItem.getPhoneNo();
        }

        holder.tvName.setText(tagName);

        // The check icon from the shared row layout is hidden for every technician row.
        holder.ivCheck.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so the text lines up whether or not
        // editing is allowed.
        if (singleItem.getEditAccess() == 1) {
            holder.ivEdit.setVisibility(View.VISIBLE);
        } else {
            holder.ivEdit.setVisibility(View.INVISIBLE);
        }

        // The position and item are captured when the row is bound and are passed back unchanged
        // on tap.
        holder.rlMain.setOnClickListener(v -> onClickListener.onTechnicianSelect(position, singleItem));

        holder.ivEdit.setOnClickListener(v -> onClickListener.onTechnicianEdit(position, singleItem));

    }


    @Override
    public int getItemCount() {
        return tagsList.size();
    }

    /**
     * Compares names without regard to case and returns true at the first match. It returns false
     * for an empty list.
     */
    private boolean isTagsSelected(List<Technician> selectedTags, Technician tags) {
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).getName().equalsIgnoreCase(tags.getName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Looks up the four row views by id once for each inflated row, so binding only sets their
     * values.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout rlMain;
        protected MyTextView_Roboto_Medium tvName;
        protected AppCompatImageView ivCheck, ivEdit;

        public SingleItemRowHolder(View view) {
            super(view);
            this.rlMain = view.findViewById(R.id.item_tags_rl);
            this.tvName = view.findViewById(R.id.item_tags_tv_tags);
            this.ivCheck = view.findViewById(R.id.item_tags_iv_checked);
            this.ivEdit = view.findViewById(R.id.item_tags_iv_edit);
        }
    }


}
