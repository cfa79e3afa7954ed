/*
 * Shows escalated threads in a list, one row per EscalateThread, with make, thread id, title and
 * creation date as plain text. getView follows the reuse pattern. A new row is inflated and its
 * child views stored in a ViewHolder tag; a reused row gets them back from the tag and has every
 * field overwritten. The list is held by reference and must not be null, as getCount reads its
 * size directly.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.Escalation.EscalateThread;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class EscalateThreadAdapter extends BaseAdapter {
    private Context mContext;
    LayoutInflater inflater;

    List<EscalateThread> escalateThreadList;

    public EscalateThreadAdapter(Context context, List<EscalateThread> escalateThreadList) {
        this.mContext = context;
        this.escalateThreadList = escalateThreadList;
        // The inflater is fetched once and shared by every row this adapter inflates.
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * method getcount
     * return escalateThreadList list size
     */
    @Override
    public int getCount() {
        return escalateThreadList.size();
    }

    /**
     * method getItem
     * returns null
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * method getItemid
     *
     * @return 0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * method getview
     * purpose- set data in model class to its particular view
     *
     * @param position
     * @param view
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {


        final ViewHolder holder;
        // A null view means nothing can be reused, so a row is inflated and its children looked up
        // once; otherwise they come back from the tag set here earlier.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_escalate_thread, parent, false);
            holder.rlMain = view.findViewById(R.id.escalate_thread_rl_main);
            holder.tvMake = view.findViewById(R.id.escalate_thread_tv_make);
            holder.tvThreadid = view.findViewById(R.id.escalate_thread_tv_threadId);
            holder.tvTitle = view.findViewById(R.id.escalate_thread_tv_title);
            holder.tvDate = view.findViewById(R.id.escalate_thread_tv_date);


            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        // position comes from the list within 0..getCount()-1, so get stays in range while the
        // list is unchanged.
        EscalateThread threadObject = escalateThreadList.get(position);

        DeviceUtil.isEmptyString(threadObject.getEscalatedType());

        // Make, thread id, title and date are explicitly cleared when empty, so a recycled row
        // keeps no old values.
        if (!DeviceUtil.isEmptyString(threadObject.getMake())) {

            // Make is set as plain text, so any markup in it shows literally, unlike the HTML
            // parsing in the reply adapter.
            String html = threadObject.getMake();
            holder.tvMake.setText(html);
        } else {
            holder.tvMake.setText("");
        }
        if (!DeviceUtil.isEmptyString(threadObject.getThreadId())) {
            holder.tvThreadid.setText(threadObject.getThreadId());
        } else {
            holder.tvThreadid.setText("");
        }
        if (!DeviceUtil.isEmptyString(threadObject.getThreadTitle())) {
            holder.tvTitle.setText(threadObject.getThreadTitle());
        } else {
            holder.tvTitle.setText("");
        }

        if (!DeviceUtil.isEmptyString(threadObject.getCreatedOn())) {
            holder.tvDate.setText(DeviceUtil.convertToCurrentTimeZone2(threadObject.getCreatedOn()));
        } else {
            holder.tvDate.setText("");
        }
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        return view;
    }

    /**
     * class viewholder
     * purpose - used to set the findviewbyid
     */

    class ViewHolder {
        /**
         * Child views looked up once per inflated row and reused on every later bind of that row.
         */
        RelativeLayout rlMain;
        MyTextView_Roboto_Regular tvMake;
        MyTextView_Roboto_Regular tvThreadid;
        MyTextView_Roboto_Regular tvTitle;
        MyTextView_Roboto_Regular tvDate;


    }


}
