/*
 * Lists plain strings in a popup, with each string's first letter upper-cased. When bGts is set,
 * each row's divider is coloured blue42. Views are reused through a Viewholder tag, and the flag
 * is fixed at construction for every row.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;

import java.util.List;

public class CreateMakeAdapter extends BaseAdapter {
    private Context mContext;
    List<String> data;
    /**
     * Set only by the constructor; it decides the divider colour for all rows.
     */
    boolean bGts =false;

    LayoutInflater inflater;

    public CreateMakeAdapter(Context context, List<String> data, boolean bGts) {
        this.mContext = context;
        this.data = data;
        this.bGts = bGts;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override public int getCount() {
        return data.size();
    }
    @Override public Object getItem(int position) {
        return null;
    }
    @Override public long getItemId(int position) {
        return 0;
    }
    @Override public View getView(int position, View view, ViewGroup viewGroup) {
        Viewholder holder;

        if (view == null) {
            holder = new Viewholder();
            view = inflater.inflate(R.layout.create_thread_make_popup, viewGroup, false);

            holder.textViewTitle = (TextView)view.findViewById(R.id.textViewCreateThreadMake);
            holder.viewDivider = view.findViewById(R.id.view_Make_Item);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        // Non-null strings need at least one character for substring(0, 1). For example, "audi"
        // becomes "Audi" and the rest stays as given. A null entry clears the text.
        String makeName = data.get(position);
        if (makeName != null) {
            makeName = makeName.substring(0, 1).toUpperCase() + makeName.substring(1);
            holder.textViewTitle.setText(makeName);
        } else {
            holder.textViewTitle.setText("");
        }

        // The colour is applied only when the flag is true; otherwise the divider keeps the
        // layout's colour.
        if(bGts){
            holder.viewDivider.setBackgroundColor(mContext.getResources().getColor(R.color.blue42));
        }
        return view;
    }

    /**
     * Also used by Create_Make_Adapter, which fills in only textViewTitle.
     */
    static class Viewholder {
        TextView textViewTitle;
        View viewDivider;
    }
}
