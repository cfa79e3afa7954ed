/*
 * Lists sort options in a dialog. Tapping one writes its text into a given TextView and dismisses
 * the dialog. Each row is a single TextView bound through ButterKnife. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.misarel.mahleforum.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misarel.mahleforum.R;

import java.util.List;

public class ThreadSortByAdapterOld extends RecyclerView.Adapter<ThreadSortByAdapterOld.MyViewHolder> {
    private Context context;
    private List<String> sortList;
    /**
     * The dialog and the TextView belong to the caller. The adapter only sets text and dismisses
     * the dialog, and it never shows it.
     */
    private Dialog dialog;
    private TextView textView;

    public ThreadSortByAdapterOld(Context context, List<String> sortList, Dialog dialog, TextView textView) {
        this.context = context;
        this.sortList = sortList;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_dialog_sort_by_thread, parent, false);

        return new MyViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String item = sortList.get(position);
        holder.tvSortTitle.setText(item);
        // The click keeps this bind's item string, so a recycled row writes the text it currently
        // shows.
        holder.tvSortTitle.setOnClickListener(view -> {
            textView.setText(item);
            dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.collabtic.mahleforum.R.id.tvSortTitle)
        TextView tvSortTitle;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills tvSortTitle through the matching binding class, and it must
            // run before onBindViewHolder reads that field.
            ButterKnife.bind(this, view);
        }
    }
}
