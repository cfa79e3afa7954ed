/*
 * Shows the business name of each Business_Domains item in an item_quick_search row and reports
 * taps on that text by list position. Callers register a listener through setOnClickListener,
 * which must be set before the first tap because the click handler calls it without a check.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.businessDomain.Business_Domains;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class Business_Domain_Adapter extends RecyclerView.Adapter<Business_Domain_Adapter.ViewHolder> {

    private Context context;
    private List<Business_Domains> business_domains;
    private OnClickListener onClickListener;

    public Business_Domain_Adapter(Context context, List<Business_Domains> business_domains) {
        this.context = context;
        this.business_domains = business_domains;
    }

    /**
     * Replaces any earlier listener; only one receives taps.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item object is stored as the row's tag, so code holding the row view can get the
        // item back.
        holder.itemView.setTag(business_domains.get(position));
        Business_Domains business_domains_pojo = business_domains.get(position);
        if(business_domains != null) {

            holder.search_Text.setText(business_domains_pojo.getBusinessName());
        }

        holder.search_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when the row was bound, an index into the list
                // given to the constructor.
                onClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return business_domains.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public MyTextView_Roboto_Regular search_Text;

        public ViewHolder(View itemView) {
            super(itemView);
            search_Text = itemView.findViewById(R.id.my_text_view_Quick_search_Text);
        }
    }

    /**
     * Implemented by the screen that handles a tapped domain; it gets only the position and must
     * look up the item itself.
     */
    public interface OnClickListener{
        void onItemClick(int position);
    }
}
