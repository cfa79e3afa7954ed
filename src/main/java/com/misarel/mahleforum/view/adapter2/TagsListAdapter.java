/*
 * Lists Tags, each with a check icon that shows whether a tag with the same name, compared without
 * case, is in selectedTagList. An edit icon appears only when editAccess is 1. Row taps go to
 * onTagsItemCheck and edit taps go to onTagsItemEdit. The adapter never changes either list, so
 * the caller must update selectedTagList and notify the adapter to refresh the icons.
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
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;

import java.util.List;

public class TagsListAdapter extends RecyclerView.Adapter<TagsListAdapter.SingleItemRowHolder> {

    private Context mContext;
    private List<Tags> tagsList, selectedTagList;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        public void onTagsItemCheck(int position, Tags tags);
        public void onTagsItemEdit(int position, Tags tags);
    }

    /**
     * Both lists are held by reference, so changes the caller makes appear at the next bind.
     */
    public TagsListAdapter(Context context,
                           List<Tags> items,
                           List<Tags> selTagList) {
        this.mContext = context;
        this.tagsList = items;
        this.selectedTagList = selTagList;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tags, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        Tags tags = tagsList.get(position);

        holder.tvTags.setText(tags.getName());

        // Tags are matched by name, not by object, so a separate Tags instance with the same name
        // still counts as selected.
        if(isTagsSelected(selectedTagList, tags)){
            holder.ivCheck.setImageResource(R.drawable.ic_check_circle_primary_24dp);
        } else {
            holder.ivCheck.setImageResource(R.drawable.ic_radio_button_unchecked_gray_24dp);
        }

        // Only an editAccess of exactly 1 shows the edit icon. INVISIBLE rather than GONE keeps
        // its space, so the names stay aligned.
        if(tags.getEditAccess().intValue() == 1)
            holder.ivEdit.setVisibility(View.VISIBLE);
        else holder.ivEdit.setVisibility(View.INVISIBLE);

        // The listener must be set with setOnClickListener before any tap. The position and tag
        // are the ones captured when the row was bound.
        holder.rlMain.setOnClickListener(v -> {
            onClickListener.onTagsItemCheck(position, tags);
        });
        holder.ivEdit.setOnClickListener(v -> {
            onClickListener.onTagsItemEdit(position, tags);
        });
    }

    @Override
    public int getItemCount() {
        return tagsList.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected RelativeLayout rlMain;
        protected AppCompatImageView ivCheck, ivEdit;
        protected MyTextView_Roboto_Medium tvTags;

        public SingleItemRowHolder(View view) {
            super(view);

            this.rlMain = (RelativeLayout) view.findViewById(R.id.item_tags_rl);
            this.tvTags = (MyTextView_Roboto_Medium) view.findViewById(R.id.item_tags_tv_tags);
            this.ivCheck = (AppCompatImageView) view.findViewById(R.id.item_tags_iv_checked);
            this.ivEdit = (AppCompatImageView) view.findViewById(R.id.item_tags_iv_edit);
        }
    }

    /**
     * A linear scan that stops at the first match. For example, selected ["Brake"] and tag "brake"
     * gives true, and an empty selection gives false.
     */
    private boolean isTagsSelected(List<Tags> selTagList, Tags mTags) {
        boolean bSelected = false;
        for(int i = 0; i<selTagList.size(); i++) {
            String mTagsName = selTagList.get(i).getName();
            if(mTagsName.equalsIgnoreCase(mTags.getName())) {
                bSelected = true;
                break;
            }
        }
        return bSelected;
    }

}
