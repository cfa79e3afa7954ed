/*
 * Supplies list rows from ModelList entries, each row showing the model name with its first letter
 * upper-cased. Rows are recycled through a holder kept in the view tag. getItem and getItemId
 * return fixed placeholders, null and 0.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.new_thread_v2.ModelList;
import com.misarel.mahleforum.utility.DeviceUtil;

import java.util.List;

public class CreateModelAdapter extends BaseAdapter
{
	private Context mContext;
	LayoutInflater	inflater;
	List<ModelList>	list;

	public CreateModelAdapter(Context context, List<ModelList> list2)
	{
		this.mContext = context;
		this.list = list2;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount()
	{
		
		return list.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View listitem = convertView;
		Viewholder holder;
		if (listitem == null)
		{
			// A row is inflated only when no recycled view is supplied. Its holder is then stored
			// as the tag for later reuse.
			holder = new Viewholder();
			listitem = inflater.inflate(R.layout.create_thread_make_popup, parent, false);
			holder.textViewTitle = (TextView) listitem.findViewById(R.id.textViewCreateThreadMake);

			listitem.setTag(holder);
		}
		else
		{
			holder = (Viewholder) listitem.getTag();
		}
		// A position past the list end leaves the recycled row's text unchanged.
		if(position<list.size())
		{
			String strModelName=list.get(position).getModelName();	
		
		if (!DeviceUtil.isEmptyString(strModelName))
		{
			// For example, "golf" becomes "Golf". Empty names set empty text instead.
			strModelName = strModelName.substring(0, 1).toUpperCase() + strModelName.substring(1);
			holder.textViewTitle.setText(strModelName);
		}
		else
		{
			holder.textViewTitle.setText("");
		}
		}
		return listitem;
	}

	
	static class Viewholder
	{
		TextView textViewTitle;
	}

}
