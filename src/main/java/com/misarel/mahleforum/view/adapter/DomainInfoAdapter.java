/*
 * Feeds a list of DataInfo records to an adapter view, one row per record, each showing a business
 * name with its sub-domain and a circular logo. getView inflates item_domain only for a new row
 * and keeps the two child views in a Viewholder stored as the row's tag. It then fills them from
 * the record at that position, reading the list passed to the constructor on each call.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.login.DataInfo;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DomainInfoAdapter extends BaseAdapter {

    List<DataInfo> data;
    LayoutInflater inflater;

    public DomainInfoAdapter(Context mContext, List<DataInfo> data1) {
        data = data1;
        inflater = (LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();

            convertView = inflater.inflate(R.layout.item_domain, parent, false);

            holder.textViewTitle = (TextView) convertView.findViewById(R.id.item_domain_tv_domain);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.item_domain_iv);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its Viewholder as its tag, so the findViewById
            // lookups run only once per inflated row.
            holder = (Viewholder) convertView.getTag();
        }

       // The title is cleared when the business name is empty. The sub-domain is lowercased
       // and placed on a second line with a fixed host suffix.
       String domainName= data.get(position).getBusinessName();
        // For business name Acme and sub-domain Shop the title becomes Acme, a line break, then
        // shop followed by the suffix.
        if(!DeviceUtil.isEmptyString(domainName)) {
            holder.textViewTitle.setText(domainName+"\n"+(data.get(position)).getSubDomain().toLowerCase() + ".techboard.example");
        } else {
            holder.textViewTitle.setText("");
        }
        // Runs on every bind, including for recycled rows; Picasso replaces any request still
        // pending on that ImageView, so a reused row does not end up showing the previous record's
        // logo.
        Picasso.get().load(data.get(position).getBusinessLogo()).fit().centerInside().noFade().transform(new CircleTransform()).into(holder.ivLogo);


        return convertView;
    }

    static class Viewholder {
        TextView textViewTitle;
        ImageView ivLogo;
    }

}
