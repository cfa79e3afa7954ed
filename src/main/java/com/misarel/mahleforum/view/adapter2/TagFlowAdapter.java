/*
 * Shows each string in tagList as a read-only chip on the shared item_workstream_flow layout.
 * Every chip hides its delete icon and gets the same rounded blue background. Binding reads only
 * tagList, which is held by reference, so the caller must notify the adapter after changing that
 * list.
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
import com.misarel.mahleforum.model.response.content_detail.TwoWayBindValue;

import java.util.ArrayList;
import java.util.List;

public class TagFlowAdapter extends RecyclerView.Adapter<TagFlowAdapter.SingleItemRowHolder> {

    private List<String> tagList ;
    private Context mContext;
    private int bgType = 1;
    private List<TwoWayBindValue> twoBindList = new ArrayList<>();

    public TagFlowAdapter(Context context, int bgType, List<String> items, List<TwoWayBindValue> twoBindList) {
        this.tagList = items;
        this.bgType = bgType;
        this.mContext = context;
        this.twoBindList = twoBindList;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root layout parameters of the chip layout are not applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_workstream_flow, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

        holder.tvWorkstream.setText(tagList.get(position));

        // The layout is shared with chips that can be removed, so the delete icon is hidden on
        // every bind.
        holder.ivWorkstreamDelete.setVisibility(View.GONE);
        // The background is fixed and does not depend on the row or any constructor argument.
        holder.rlWorkstreamFlow.setBackgroundResource(R.drawable.round_rect_blue48_30);
    }

    @Override
    public int getItemCount() {
        // tagList must not be null. Its size is the row count.
        return tagList.size();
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
