/*
 * Renders a list of help strings into a grid, each cell showing an icon, the text and an optional
 * delete button. Deleting removes the string from the shared list and refreshes the grid. In
 * dialog mode it also resizes the grid that was passed in to fit the remaining items. Every cell
 * reports itself as disabled, so only the delete button reacts to taps. When the application
 * class's appVersion is 2, the text and icons switch to a white variant.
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
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.Util;
import com.misarel.mahleforum.view.customview.MyGridView;

import java.util.List;

public class CreateHelpAdapter extends BaseAdapter
{

	private List<String>		selectedHelpList;
	private Context				context;
	private LayoutInflater		inflater;
	
	private MyGridView mHelpSelectionGV;
	private boolean isDialog;
	private boolean bGridEnable;

	public CreateHelpAdapter(Context context, List<String> list1, MyGridView HelpSelectionGV, boolean isDialog,boolean bGridEnable)
	{
		this.selectedHelpList = list1;
		this.context = context;		
		inflater = LayoutInflater.from(context);
		this.mHelpSelectionGV = HelpSelectionGV;
		this.isDialog = isDialog;
		this.bGridEnable=bGridEnable;
	}

	/**
	 * Returning false for every position disables item clicks and selection on all cells.
	 */
	@Override
	public boolean isEnabled(int position)
	{
		
		return false;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		
		return false;
	}

	@Override
	public int getCount()
	{
		return selectedHelpList.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new view is inflated on every call; convertView is never reused.
		View myView = inflater.inflate(R.layout.item_workstream_create_thread, null);		
		final String strHelp = selectedHelpList.get(position);
		ImageView ivWorkstreamIcon = (ImageView) myView.findViewById(R.id.ivWorkstreamIcon);
		TextView tvWorkstream = (TextView) myView.findViewById(R.id.tvWorkstream);
		ImageView ivWorkstreamDelete = (ImageView) myView.findViewById(R.id.ivWorkstreamDelete);
		ivWorkstreamIcon.setImageResource(R.drawable.home_info);
		tvWorkstream.setText(strHelp);
		
		if(bGridEnable)
		ivWorkstreamDelete.setVisibility(View.VISIBLE);
		else
			ivWorkstreamDelete.setVisibility(View.GONE);

		// Removal is by value, so with duplicate strings the first equal entry in the list is
		// removed.
		ivWorkstreamDelete.setOnClickListener(view -> {
            selectedHelpList.remove(strHelp);			
            notifyDataSetChanged();
            if (isDialog)
            {
                // Grid height follows the item count, capped at four rows
                if (selectedHelpList.size() > 4)
                    mHelpSelectionGV.getLayoutParams().height = (int) Util.convertDpToPixel(50, context) * 4;
                else
                    mHelpSelectionGV.getLayoutParams().height = (int) Util.convertDpToPixel(50, context) * selectedHelpList.size();
            }
        });

		// Runs after the default setup, so it overrides the text colour, the icon and the delete
		// image.
		if (MahleApplication.appVersion == 2)
		{
			tvWorkstream.setTextColor(ContextCompat.getColor(context,R.color.white_color));
			ivWorkstreamDelete.setImageResource(R.drawable.techinfo_close);
			ivWorkstreamIcon.setImageResource(R.drawable.menu_support);
			
		}
		return myView;
	}
}
