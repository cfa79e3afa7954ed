/*
 * Renders the workstreams picked for a new thread as grid cells, each with an icon loaded by URL,
 * the workstream name and a delete icon. It edits the caller's list in place. Deleting removes
 * that entry and refreshes the adapter, and in dialog mode it also resizes the given grid to at
 * most four rows. A white variant swaps the text color, the delete icon and the icon URL.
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

import com.bumptech.glide.Glide;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.utility.Util;
import com.misarel.mahleforum.view.customview.MyGridView;

import java.util.List;

public class CreateThreadWorkstreamAdapter extends BaseAdapter {

    private Context context;
    private List<WorkstreamDatum> selectedWorkstreamList;
    private MyGridView gvWorkstreamSelection;
    private LayoutInflater inflater;
    private boolean isDialog;
    private boolean bWhiteColor=false;

    public CreateThreadWorkstreamAdapter(Context context, List<WorkstreamDatum> selectedWorkstreamList,MyGridView gvWorkstreamSelection, boolean isDialog,boolean bWhiteColor) {
        this.context = context;
        this.selectedWorkstreamList = selectedWorkstreamList;
        this.gvWorkstreamSelection=gvWorkstreamSelection;
        this.isDialog=isDialog;
        this.bWhiteColor=bWhiteColor;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return selectedWorkstreamList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused, so no state carries
        // over from another cell.
        convertView = inflater.inflate(R.layout.item_workstream_create_thread, null);

        WorkstreamDatum oWorkstreamItem = selectedWorkstreamList.get(position);

        ImageView ivWorkstreamIcon = convertView.findViewById(R.id.ivWorkstreamIcon);
        TextView tvWorkstream = convertView.findViewById(R.id.tvWorkstream);
        ImageView ivWorkstreamDelete = convertView.findViewById(R.id.ivWorkstreamDelete);

        String sUrl=oWorkstreamItem.getImgName();

        tvWorkstream.setText(oWorkstreamItem.getWorkstreamName());

        // The lambda captures this cell's own WorkstreamDatum and removes it by object from the
        // list shared with the caller.
        ivWorkstreamDelete.setOnClickListener(v ->
        {
            selectedWorkstreamList.remove(oWorkstreamItem);
            notifyDataSetChanged();

            if(isDialog)
            {
                // The grid height is the int of the converted 50 multiplied by the item count,
                // capped at 4. With 7 items it is 4 units; with 3 items it is 3.
                if(selectedWorkstreamList.size()>4)
                {
                    gvWorkstreamSelection.getLayoutParams().height=((int) Util.convertDpToPixel(50, context))*4;
                }
                else
                {
                    int nSize=selectedWorkstreamList.size();
                    gvWorkstreamSelection.getLayoutParams().height=((int) Util.convertDpToPixel(50, context))*nSize;
                }
            }
        });

        // The white variant has to replace sUrl before the Glide call below, so that the white
        // image URL is the one actually loaded.
        if(bWhiteColor)
        {
            tvWorkstream.setTextColor(ContextCompat.getColor(context, R.color.white_color));
            ivWorkstreamDelete.setImageResource(R.drawable.techinfo_close);

            sUrl=oWorkstreamItem.getImgNameWhite();

        }

        // This call loads whichever URL was chosen above, the normal or the white one, into the
        // icon view.
        Glide.with(context).load(sUrl).into(ivWorkstreamIcon);


        return convertView;
    }
}
