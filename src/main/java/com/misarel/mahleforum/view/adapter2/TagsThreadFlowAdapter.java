/*
 * Shows the selected Tags as chips. When bRemove is set, each chip shows a close icon, and tapping
 * it removes that tag from the list and redraws every chip. The list is the caller's own, held by
 * reference, so the caller sees the removal in its own list.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags;

import java.util.List;

public class TagsThreadFlowAdapter extends RecyclerView.Adapter<TagsThreadFlowAdapter.SingleItemRowHolder> {

    private List<Tags> selectedWorkstreamList;
    private Context mContext;
    private boolean bRemove = false;

    public TagsThreadFlowAdapter(Context context, List<Tags> items, boolean mRemove) {
        // Not copied, so removals made by this adapter change the caller's list.
        this.selectedWorkstreamList = items;
        this.mContext = context;
        this.bRemove = mRemove;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_workstream_flow, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder viewHolder, final int position) {

        Tags tags = selectedWorkstreamList.get(position);

        viewHolder.tvWorkstream.setText(tags.getName());

        // bRemove is fixed per adapter, so either every chip shows the close icon or none does.
        if(bRemove) {
            viewHolder.ivWorkstreamDelete.setImageResource(R.drawable.techinfo_close);
            viewHolder.ivWorkstreamDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivWorkstreamDelete.setVisibility(View.GONE);
        }

        // remove(tags) drops the first element equal to the bound tag. notifyDataSetChanged
        // rebinds every row, so later chips move up and pick up their new positions.
        viewHolder.ivWorkstreamDelete.setOnClickListener(v -> {
            if (bRemove) {
                selectedWorkstreamList.remove(tags);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null. Its size is the chip count.
        return selectedWorkstreamList.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected RelativeLayout rlWorkstreamFlow;
        protected ImageView ivWorkstreamIcon, ivWorkstreamDelete;
        protected TextView tvWorkstream;

        public SingleItemRowHolder(View view) {
            super(view);

            this.rlWorkstreamFlow = (RelativeLayout) view.findViewById(R.id.item_workstream_flow_rl_main);
            this.ivWorkstreamIcon = (ImageView) view.findViewById(R.id.item_workstream_flow_ivWorkstreamIcon);
            this.tvWorkstream = (TextView) view.findViewById(R.id.item_workstream_flow_tvWorkstream);
            this.ivWorkstreamDelete = (ImageView) view.findViewById(R.id.item_workstream_flow_ivWorkstreamDelete);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
