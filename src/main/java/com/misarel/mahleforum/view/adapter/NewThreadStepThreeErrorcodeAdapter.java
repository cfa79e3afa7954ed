/*
 * Lists the trouble codes chosen for a new thread, one row per Trouble_code, and lets each row be
 * removed. A code whose isItemClicked flag is set shows its code and description in separate
 * fields. Any other entry shows them joined as "code - description" in a single field. displayType
 * selects the leading icon. Removing a row deletes it from the same list object the caller passed
 * in, then refreshes the adapter.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Trouble_code;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class NewThreadStepThreeErrorcodeAdapter extends BaseAdapter {
    List<Trouble_code> trouble_codes;
    Context context;
    String displayType = "";

    public NewThreadStepThreeErrorcodeAdapter(Context context, List<Trouble_code> trouble_codes, String displayType) {
        this.context = context;
        this.trouble_codes = trouble_codes;
        this.displayType = displayType;
    }

    @Override
    public int getCount() {
        return trouble_codes.size();
    }

    @Override
    public Object getItem(int position) {
        return trouble_codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. Because the parent is
        // passed as null, the layout root's own layout parameters are not applied.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.error_code_items, null);

        TextView textPostName = (TextView) view.findViewById(R.id.tvName);
        ImageView imgRemove = (ImageView) view.findViewById(R.id.imgRemove);
        ImageView imageViewIcon = view.findViewById(R.id.imageView_Icon);

        LinearLayout linearLayoutManualEntry = view.findViewById(R.id.linearLayoutManualEntry);
        RelativeLayout linearLayoutDynamicEntry = view.findViewById(R.id.relativeLayoutDynamicEntry);

        MyTextView_Roboto_Regular textViewDynamicTroubleCode = view.findViewById(R.id.textViewDynamicTrimTroubleCode);
        MyTextView_Roboto_Regular textViewDynamicDescription = view.findViewById(R.id.textViewDynamicTrimDescription);
        ImageView imgdynamicRemove = (ImageView) view.findViewById(R.id.imgdynamicRemove);


        Trouble_code model = trouble_codes.get(position);

        // Set Name
        if (model.isItemClicked()) {
            linearLayoutDynamicEntry.setVisibility(View.VISIBLE);
            linearLayoutManualEntry.setVisibility(View.GONE);
            textViewDynamicTroubleCode.setText(model.getCode());
            textViewDynamicDescription.setText(model.getDescription());
        } else {
            linearLayoutDynamicEntry.setVisibility(View.GONE);
            linearLayoutManualEntry.setVisibility(View.VISIBLE);
            textPostName.setText(model.getCode() + " - " + model.getDescription());
        }

        // The hidden layout's views are inflated too, so both remove icons and all three text
        // fields are styled white whichever layout is showing.
        imgRemove.setBackgroundResource(R.drawable.close_white);
        imgdynamicRemove.setBackgroundResource(R.drawable.close_white);

        textViewDynamicTroubleCode.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        textViewDynamicDescription.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        textPostName.setTextColor(ContextCompat.getColor(context, R.color.white_color));


        // displayType "4", in any letter case, shows the alert icon. Every other value, including
        // the empty default, shows the current-code icon.
        if (displayType.equalsIgnoreCase("4")) {
            imageViewIcon.setImageResource(R.drawable.ic_alert_svg);

        } else {
            imageViewIcon.setImageResource(R.drawable.current_code_icon);

        }

        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound. notifyDataSetChanged
                // rebuilds every row, so each listener is created again with its new index.
                // Example: with three codes, removing row 0 leaves two, and the former row 1 is
                // redrawn as row 0.
                trouble_codes.remove(position);
                NewThreadStepThreeErrorcodeAdapter.this.notifyDataSetChanged();

            }
        });

        imgdynamicRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trouble_codes.remove(position);
                NewThreadStepThreeErrorcodeAdapter.this.notifyDataSetChanged();

            }
        });


        return view;
    }
}
