/*
 * Supplies list rows from IndustryCategoryData items, each row showing the category name with its
 * first letter upper-cased. Rows are recycled: a holder stored in the row's tag keeps its title
 * view. getItem and getItemId return fixed placeholders, null and 0.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.new_thread_v2.IndustryCategoryData;
import com.misarel.mahleforum.utility.DeviceUtil;

import java.util.List;

public class CreateCategoryAdapter extends BaseAdapter
{
	private Context mContext;
	LayoutInflater inflater;
	List<IndustryCategoryData> categoryList;

	public CreateCategoryAdapter(Context context, List<IndustryCategoryData> categoryList)
	{
		this.mContext = context;
		this.categoryList = categoryList;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		return categoryList.size();
	}

	@Override
	public Object getItem(int position)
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
		// A new row is inflated only when no recycled view is given. Its holder is stored as the
		// tag and read back when the row is reused.
		if (listitem == null)
		{
			holder = new Viewholder();
			listitem = inflater.inflate(R.layout.create_thread_make_popup, parent, false);
			holder.textViewTitle = (TextView) listitem.findViewById(R.id.textViewCreateThreadMake);

			listitem.setTag(holder);
		}
		else
		{
			holder = (Viewholder) listitem.getTag();
		}
		IndustryCategoryData data = categoryList.get(position);
		String strCategoryName = data.getName();
		if (!DeviceUtil.isEmptyString(strCategoryName))
		{
			// Only the first character is upper-cased: "brake pads" becomes "Brake pads". Empty
			// names set empty text, so a recycled row never shows an old name.
			strCategoryName = strCategoryName.substring(0, 1).toUpperCase() + strCategoryName.substring(1);
			holder.textViewTitle.setText(strCategoryName);
		}
		else
		{
			holder.textViewTitle.setText("");
		}

		return listitem;
	}

	static class Viewholder
	{
		TextView textViewTitle;
	}
}
