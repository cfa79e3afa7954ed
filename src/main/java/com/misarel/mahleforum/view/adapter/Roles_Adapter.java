/*
 * Fills a drop-down list with role names from the given list of Roles, one row per entry. getCount
 * sizes the list from it, and getView builds or reuses a row, keeping that row's TextView in a
 * Viewholder stored as the view's tag.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.User_Roles.Roles;

import java.util.List;

public class Roles_Adapter extends BaseAdapter {

    private LayoutInflater inflter;
    private List<Roles> rolesList;
    Context context;



    public Roles_Adapter(Context context, List<Roles> rolesList) {
        this.context = context;
        this.rolesList = rolesList;
        // The inflater is created once here so that each getView call can reuse it.
        inflter = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return rolesList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();

            // Get the layout
            convertView = inflter.inflate(R.layout.spinner_drop_down, null);
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textView_Roles);
            // Storing the holder as the tag lets a recycled row skip findViewById. The else branch
            // depends on every inflated row carrying this tag.
            convertView.setTag(holder);
        } else {
            // Get the Holder from Cache
            holder = (Viewholder) convertView.getTag();
        }


        // position runs from 0 to getCount() - 1, so get() stays inside the list.
        Roles roles = rolesList.get(position);
        if (roles != null) {
            holder.textViewTitle.setText(roles.getRoleName());
        }
        return convertView;
    }
    static class Viewholder {
        TextView textViewTitle;
    }
}
