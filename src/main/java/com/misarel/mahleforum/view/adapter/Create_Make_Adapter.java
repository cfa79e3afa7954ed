/*
 * Shows Make entries in the same create_thread_make_popup layout that CreateMakeAdapter uses,
 * reusing that class's Viewholder. Each make name appears with its first letter capitalised. The
 * row is inflated once and found again through its tag on reuse.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.make_response.Make;

import java.util.List;

public class Create_Make_Adapter extends BaseAdapter {
    List<Make> makeList;
    private Context mContext;
    LayoutInflater inflater;

    public Create_Make_Adapter(Context context, List<Make> make_Lists) {
        mContext = context;
        this.makeList = make_Lists;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return makeList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only textViewTitle is looked up, so the shared holder's viewDivider stays null in this
        // adapter.
        CreateMakeAdapter.Viewholder holder;
        if (view == null) {
            holder = new CreateMakeAdapter.Viewholder();
            view = inflater.inflate(R.layout.create_thread_make_popup, viewGroup, false);

            holder.textViewTitle = (TextView) view.findViewById(R.id.textViewCreateThreadMake);
            view.setTag(holder);
        } else {
            holder = (CreateMakeAdapter.Viewholder) view.getTag();
        }

        Make make = makeList.get(position);
        // A null make leaves the row's earlier text. A non-null make needs a name of at least one
        // character; for example, "ford" becomes "Ford".
        if (make != null) {
            String makeName = make.getMakeName();
            makeName = makeName.substring(0, 1).toUpperCase() + makeName.substring(1);
            holder.textViewTitle.setText(makeName);
        }

        return view;
    }

    static class Viewholder {
        TextView textViewTitle;
    }
}
