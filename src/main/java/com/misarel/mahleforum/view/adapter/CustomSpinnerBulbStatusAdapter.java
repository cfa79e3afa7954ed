/*
 * Supplies the rows of a spinner of bulb status choices, each with an image resource and a name.
 * getDropDownView hands off to getView, so the closed spinner and its open list use the same
 * popup_menu_bulb_status layout and binding. The static ViewHolder.createViewHolder looks up a
 * row's views once, and the result is stored as the tag for reuse.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.BulbStatusUpdataParams;

import java.util.List;

public class CustomSpinnerBulbStatusAdapter extends ArrayAdapter<BulbStatusUpdataParams> {

    private List<BulbStatusUpdataParams> data;
    Context context;

    public CustomSpinnerBulbStatusAdapter(Context context, List<BulbStatusUpdataParams> data) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's own
        // view creation is not used.
        super(context, 0, data);
        this.data = data;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Drop-down rows are built by the same code as the selected view.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BulbStatusUpdataParams rowItem = data.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_menu_bulb_status, parent, false);
            convertView.setTag(ViewHolder.createViewHolder(convertView));
        }

        ViewHolder cellView = (ViewHolder) convertView.getTag();

        // A null entry leaves the row's earlier image and text in place.
        if (rowItem != null) {

            cellView.textCountry.setText(rowItem.name);
            // bulb is passed as a drawable resource id.
            cellView.imgFlag.setImageResource(rowItem.bulb);
        }


        return convertView;
    }

    @Override
    public int getCount() {

        // Counts the same list that was given to the superclass.
        return data.size();
    }

    private static class ViewHolder {

        public ImageView imgFlag;
        public TextView textCountry;
        public LinearLayout rootLay;

        /**
         * Finds the row's views once; the caller stores the result as the view's tag.
         */
        public static ViewHolder createViewHolder(View v) {
            ViewHolder holder = new ViewHolder();
            holder.imgFlag = (ImageView) v.findViewById(R.id.imgFlag);
            holder.textCountry = (TextView) v.findViewById(R.id.textCountry);
            holder.rootLay = (LinearLayout) v.findViewById(R.id.root_lay);
            return holder;
        }
    }
}
