/*
 * Shows diagnostic trouble codes with their descriptions and lets the list be narrowed by search
 * text. The constructor keeps a separate snapshot of all entries. Each filter call rebuilds the
 * shown list from that snapshot and notifies the view, so every search starts from the full set,
 * not from the last result.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.new_thread_diagnostic.Diagnostic;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.ArrayList;
import java.util.List;

public class CreateThreadDianosticAdapter extends BaseAdapter {
    /**
     * The list shown. At first it is the caller's list; after any filter call it is a new
     * ArrayList owned by this adapter.
     */
    List<Diagnostic> diagnosticList;
    /**
     * A copy of the list taken at construction. It holds the same Diagnostic objects, but later
     * adds or removes on the caller's list do not reach it.
     */
    List<Diagnostic> diagnosticListOriginal;
    private Context mContext;
    LayoutInflater inflater;

    public CreateThreadDianosticAdapter(Context context, List<Diagnostic> diagnosticList) {
        mContext = context;
        this.diagnosticList = diagnosticList;

        this.diagnosticListOriginal = new ArrayList<>();
        this.diagnosticListOriginal.addAll(this.diagnosticList);

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return diagnosticList.size();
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
        Viewholder holder;
        if(view == null){
            holder = new Viewholder();

            view = inflater.inflate(R.layout.item_create_thread_dianostic, viewGroup, false);
            holder.textViewTrouble_Code = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Trouble_Code);
            holder.textView_Description = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Description);
            view.setTag(holder);
        }else{
            holder = (Viewholder) view.getTag();
        }

        Diagnostic diagnostic = this.diagnosticList.get(position);

        // A null entry leaves the row's earlier text in place.
        if(diagnostic != null){

            holder.textViewTrouble_Code.setText(diagnostic.getTroubleCode());
            holder.textView_Description.setText(diagnostic.getDescription());
        }

        return view;
    }

    /**
     * searchText must be non-null, and every entry's description must be non-null. Matching is a
     * case-insensitive substring test on the description only; the trouble code is not searched.
     * For example, "MISFIRE" matches "Cylinder 1 misfire detected".
     */
    public List<Diagnostic> filter(String searchText) {
        searchText = searchText.toLowerCase();

        // Empty text restores every entry, as a fresh copy of the snapshot.
        if (searchText.length() == 0) {
            this.diagnosticList = new ArrayList<>();
            this.diagnosticList.addAll(diagnosticListOriginal);

        } else if (searchText.length() > 0) {

            this.diagnosticList = new ArrayList<>();

            for (Diagnostic diagnostic : diagnosticListOriginal) {

                if (diagnostic.getDescription().toLowerCase().contains(searchText)) {
                    this.diagnosticList.add(diagnostic);
                }
            }
        }

        // Comes after the list is replaced, so the redraw reads the new list through getCount and
        // getView.
        notifyDataSetChanged();  // data set changed

        // The returned list is the same object the adapter shows, so changing it changes the rows.
        return this.diagnosticList;
    }

    static class Viewholder {
        MyTextView_Roboto_Regular textViewTrouble_Code;
        MyTextView_Roboto_Regular textView_Description;
    }
}
