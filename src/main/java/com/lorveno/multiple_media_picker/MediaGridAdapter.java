/*
 * Binds a list of thumbnail Uris, and optionally matching labels, to grid cells. Each cell's
 * thumbnail is loaded with Glide and cropped to fill. Whether a cell shows its check mark, and
 * what a tap does, are decided by the caller's Listener, which is asked again on every bind.
 */
package com.lorveno.multiple_media_picker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of media thumbnails with an optional label and a check mark, shared by the folder lists of the gallery
 * fragments and the media list of OpenGallery.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.Holder> {

    /**
     * Callbacks that tie the grid to its owner's state. Positions are indices into the thumbnails
     * list.
     */
    public interface Listener {
        void onClick(int position);

        boolean isChecked(int position);
    }

    private final List<Uri> thumbnails;
    private final List<String> labels;
    private final Listener listener;

    /**
     * labels may be null, which hides every label. Otherwise it must have an entry for every
     * thumbnail index, matched by position. The lists are kept as passed.
     */
    public MediaGridAdapter(List<Uri> thumbnails, List<String> labels, Listener listener) {
        this.thumbnails = thumbnails;
        this.labels = labels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Glide.with(holder.thumbnail).load(thumbnails.get(position)).centerCrop().into(holder.thumbnail);
        String label = labels == null ? null : labels.get(position);
        holder.label.setVisibility(label == null ? View.GONE : View.VISIBLE);
        holder.label.setText(label);
        // The check state is not stored here. After a pick changes, the owner must rebind the cell
        // (for example with notifyItemChanged) for the mark to update.
        holder.check.setVisibility(listener.isChecked(position) ? View.VISIBLE : View.GONE);
        // The position is read when the click happens rather than captured at bind time. A
        // recycled or shifted holder therefore reports its current position.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView label;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.media_gallery_iv_thumb);
            label = itemView.findViewById(R.id.media_gallery_tv_label);
            check = itemView.findViewById(R.id.media_gallery_iv_check);
        }
    }
}
