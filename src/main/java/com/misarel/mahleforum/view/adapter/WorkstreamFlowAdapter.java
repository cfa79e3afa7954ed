/*
 * Binds a list of WorkstreamDatum items into RecyclerView rows, each showing the item's name and a
 * delete icon that removes that item from the list. Two constructor flags change every bound row:
 * the white-colour flag swaps the delete icon image, and the draft flag hides the delete icon and
 * shortens long names. The list is kept by reference, so removals made through the icon also
 * change the caller's list.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.utility.DeviceUtil;

import java.util.List;

public class WorkstreamFlowAdapter extends RecyclerView.Adapter<WorkstreamFlowAdapter.SingleItemRowHolder> {
	private Context mContext;
	private List<WorkstreamDatum> selectedWorkstreamList;
	private boolean isDialog;
	private boolean bWhiteColor=false,bDraft=false;

	/**
	 * The list is stored as passed, not copied, so the adapter and the caller share one instance.
	 */
	public WorkstreamFlowAdapter(Context context, List<WorkstreamDatum> list,boolean isDialog, boolean bWhiteColor,boolean bDraft) {
		this.selectedWorkstreamList = list;
		this.mContext = context;
		this.isDialog = isDialog;
		this.bWhiteColor=bWhiteColor;
		this.bDraft=bDraft;
	}

	@Override
	public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_workstream_flow, null);
		return new SingleItemRowHolder(v);
	}

	@Override
	public void onBindViewHolder(SingleItemRowHolder holder, int i) {
		final WorkstreamDatum data = selectedWorkstreamList.get(i);
		holder.tvWorkstream.setText(data.getWorkstreamName());
		data.getImgName();
		if(bWhiteColor){
			holder.ivWorkstreamDelete.setImageResource(R.drawable.techinfo_close);
			data.getImgNameWhite();
		}

		if(bDraft){
			holder.ivWorkstreamDelete.setVisibility(View.GONE);
			try {
				// Shorten long names in draft mode
				if (!DeviceUtil.isEmptyString(data.getWorkstreamName()) && data.getWorkstreamName().length() > 10) {
					// Names longer than 10 characters keep only their first 9 characters plus
					// "..". For example, a 12-character name is shown as 11 characters. A name of
					// exactly 10 characters is shown whole.
					String strTemp = data.getWorkstreamName().substring(0, 9) + "..";
					holder.tvWorkstream.setText(strTemp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				}

		holder.ivWorkstreamDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal is by object equality on the item captured at bind time, so the right
				// item goes even if earlier rows have since shifted. The full refresh then rebinds
				// every row.
				selectedWorkstreamList.remove(data);
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getItemCount() {
		return selectedWorkstreamList.size();
	}

	/**
	 * Caches the four child views of the item layout once, so binding does not search for them
	 * again.
	 */
	public class SingleItemRowHolder extends RecyclerView.ViewHolder {
		protected TextView tvWorkstream;
		protected ImageView ivWorkstreamIcon, ivWorkstreamDelete;
		protected RelativeLayout rlWorkstreamFlow;

		public SingleItemRowHolder(View view) {
			super(view);
			this.rlWorkstreamFlow = view.findViewById(R.id.item_workstream_flow_rl_main);
			this.ivWorkstreamIcon = view.findViewById(R.id.item_workstream_flow_ivWorkstreamIcon);
			this.tvWorkstream = view.findViewById(R.id.item_workstream_flow_tvWorkstream);
			this.ivWorkstreamDelete = view.findViewById(R.id.item_workstream_flow_ivWorkstreamDelete);

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

	}
}
