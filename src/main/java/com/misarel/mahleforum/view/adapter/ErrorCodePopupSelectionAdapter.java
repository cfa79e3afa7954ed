/*
 * Shows the diagnostic trouble codes chosen so far as rows of code, description and a remove icon,
 * and lets the user drop a row in place. Each getView call builds a row from the shared list.
 * Tapping remove deletes from that same list object, so the caller's list shrinks too, and
 * notifyDataSetChanged then redraws the rows.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.CreateThreadDiagnostic;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

/****
 * Adapter for showing dynamic list of error codes selected in create new thread popup
 ****/

public class ErrorCodePopupSelectionAdapter extends BaseAdapter {
    // declare global variables
    Context context;
    List<CreateThreadDiagnostic> diagnostics;

    //constructor
    public ErrorCodePopupSelectionAdapter(Context context, List<CreateThreadDiagnostic> diagnostics) {
        this.context = context;
        this.diagnostics = diagnostics;
    }

    //get the diagnostic count
    @Override
    public int getCount() {
        return diagnostics.size();
    }

    //get the diagnostic based on current position
    @Override
    public Object getItem(int i) {
        return diagnostics.get(i);
    }

    //get the Item ID
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        // The convertView argument is not reused; a fresh row is inflated on every call.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.error_code_item_selection, null);


        MyTextView_Roboto_Regular textViewDynamicTrimTroubleCode = (MyTextView_Roboto_Regular) v.findViewById(R.id.textViewDynamicTrimTroubleCode);
        MyTextView_Roboto_Regular textViewDynamicTrimDescription = (MyTextView_Roboto_Regular) v.findViewById(R.id.textViewDynamicTrimDescription);
        ImageView imgdynamicRemove = (ImageView) v.findViewById(R.id.imgdynamicRemove);

        CreateThreadDiagnostic createThreadDiagnostic = diagnostics.get(position);

        // A null entry keeps the layout's default texts but still gets a working remove icon.
        if (createThreadDiagnostic != null) {
            textViewDynamicTrimTroubleCode.setText(createThreadDiagnostic.getTroubleCode());
            textViewDynamicTrimDescription.setText(createThreadDiagnostic.getDescription());
        }

        imgdynamicRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by index, not by object. With [A, B, C], tapping B's icon removes index
                // 1 and leaves [A, C]; the redraw then rebinds C at position 1, so each listener's
                // captured position matches its row again.
                diagnostics.remove(position);
                notifyDataSetChanged();
            }
        });

        return v;
    }
}
