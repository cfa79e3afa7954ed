/*
 * Lists the attachments of a reply being composed, one editable row per Addfiles entry, and writes
 * user edits back into that same list. Each entry's flag picks the row form: 1 decodes the file
 * into an image, 2 loads it into a video view, 3 into an audio player, and 4 shows a URL field
 * that must pass validation before the URL is stored. A per-row TextWatcher copies captions typed
 * into any row into the entry at that row's position. The close button removes the entry and
 * refreshes the list. Because rows are recycled, getView first resets shared visibility and
 * detaches the old caption watcher before binding the new position.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;

import java.io.File;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {
    Context context;
    ViewHolder holder = null;
    List<Addfiles> files;
    MediaController mc;
    /**
     * When set, binding a recycled row pauses its video view first.
     */
    boolean isUserScrolled = false;
    public ReplyAdapter(Context context,
                        List<Addfiles> files) {
        this.context = context;
        this.files = files;
    }
    @Override
    public int getCount() {
        return files.size();
    }
    @Override
    public Object getItem(int position) {
        return files.get(position);
    }
    @Override
    public long getItemId(int position) {
        // indexOf matches by equals, so this is the first position holding an equal entry; for
        // distinct entries it equals position.
        return files.indexOf(getItem(position));
    }
    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_reply, null);
            holder = new ViewHolder();
            holder.textViewCaption = (EditText) rowView.findViewById(R.id.textViewCaption);
            holder.VideoView = (VideoView) rowView.findViewById(R.id.fullvideoViewThread);
            holder.imageViewThread = (ImageView) rowView.findViewById(R.id.imageViewThread);
            holder.imageViewPlayIcon = (ImageView) rowView.findViewById(R.id.image_view_video_Play_icon);
            holder.relativeLayoutVideoView = (RelativeLayout) rowView.findViewById(R.id.relativeLayout_VideoView);
            holder.imageViewAudioPlayIcon = (ImageView) rowView.findViewById(R.id.image_view_audio_Play_icon);
            holder.imageViewCloseThread = (ImageView) rowView.findViewById(R.id.imageViewThreadClose);
            holder.videoViewAudio = (VideoView) rowView.findViewById(R.id.videoViewAudio);
            holder.relativeLayoutAudio = (RelativeLayout) rowView.findViewById(R.id.relativeLayoutAudioView);
            holder.relativeLayoutLink = (RelativeLayout) rowView.findViewById(R.id.relativeLayoutLink);
            holder.editTextLinkurl = (EditText) rowView.findViewById(R.id.editTextLinkUrl);
            holder.textViewErrormessage = (TextView) rowView.findViewById(R.id.textViewLinkErrorMessage);
            holder.imageViewLink = (ImageView) rowView.findViewById(R.id.imageViewLinkCreate);
            holder.linearLayoutMedia = (LinearLayout) rowView.findViewById(R.id.linearLayoutMedia);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        final Addfiles filePath = files.get(position);

        if (isUserScrolled) {
            holder.VideoView.pause();
        }
        // The old watcher still writes to the position this view showed before. Removing it before
        // any setText keeps that earlier entry's caption from being overwritten with this row's
        // text.
        if (holder.captionWatcher != null) {
            holder.textViewCaption.removeTextChangedListener(holder.captionWatcher);
        }
        // Restores the defaults that the flag-4 branch and link clicks change, since a recycled
        // row may have been a link row.
        holder.textViewCaption.setVisibility(View.VISIBLE);
        holder.editTextLinkurl.setEnabled(true);
        holder.imageViewLink.setVisibility(View.VISIBLE);
        holder.imageViewCloseThread.setVisibility(View.VISIBLE);

        // Flag 1: the file at getFilePathUrl is decoded at full size into a Bitmap and shown, with
        // only the image part of the media block visible.
        if (filePath.getFlag() == 1) {
            Environment.getExternalStorageDirectory();
            File file = new File(filePath.getFilePathUrl());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            holder.imageViewThread.setImageBitmap(bitmap);
            holder.imageViewThread.setVisibility(View.VISIBLE);
            holder.relativeLayoutVideoView.setVisibility(View.GONE);
            holder.relativeLayoutAudio.setVisibility(View.GONE);
            holder.linearLayoutMedia.setVisibility(View.VISIBLE);
            holder.relativeLayoutLink.setVisibility(View.GONE);
            // The caption is written only when the entry has a non-empty one; an empty caption
            // leaves the field's current text in place.
            if(!filePath.getCaptionName().equalsIgnoreCase(""))
                holder.textViewCaption.setText(filePath.getCaptionName());

        }

        // Flag 2: if setVideoPath throws, the stack trace is printed and the row is still shown.
        // The completion listener brings the play icon back when playback ends.
        if (filePath.getFlag() == 2) {
            holder.imageViewThread.setVisibility(View.GONE);
            holder.relativeLayoutVideoView.setVisibility(View.VISIBLE);
            holder.relativeLayoutAudio.setVisibility(View.GONE);
            holder.linearLayoutMedia.setVisibility(View.VISIBLE);
            holder.relativeLayoutLink.setVisibility(View.GONE);

            try {
                holder.VideoView.setVideoPath(filePath.getFilePathUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.VideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    holder.imageViewPlayIcon.setVisibility(View.VISIBLE);
                }
            });
            holder.VideoView.setEnabled(true);
            if(!filePath.getCaptionName().equalsIgnoreCase(""))
                holder.textViewCaption.setText(filePath.getCaptionName());

        }
        // This listener is attached for every row type; a click only assigns the video path again.
        holder.imageViewPlayIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    holder.VideoView.setVideoPath(filePath.getFilePathUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Flag 3: audio plays through a second VideoView, videoViewAudio, inside its own layout.
        if (filePath.getFlag() == 3) {
            holder.imageViewThread.setVisibility(View.GONE);
            holder.relativeLayoutVideoView.setVisibility(View.GONE);
            holder.relativeLayoutAudio.setVisibility(View.VISIBLE);
            holder.linearLayoutMedia.setVisibility(View.VISIBLE);
            holder.relativeLayoutLink.setVisibility(View.GONE);
            holder.videoViewAudio.setVideoPath(filePath.getFilePathUrl());
            holder.videoViewAudio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    holder.imageViewAudioPlayIcon.setVisibility(View.VISIBLE);
                }
            });
            if(!filePath.getCaptionName().equalsIgnoreCase(""))
                holder.textViewCaption.setText(filePath.getCaptionName());
        }

        // Reads the entry at click time, attaches a fresh MediaController anchored to the audio
        // view, hides the play icon and starts playback. The flag-3 completion listener shows the
        // icon again.
        holder.imageViewAudioPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Addfiles audiofilePath = files.get(position);
                holder.videoViewAudio.setVideoPath(audiofilePath.getFilePathUrl());
                final MediaController mediaControllershow = new MediaController(context);
                mediaControllershow.setAnchorView(holder.videoViewAudio);
                holder.videoViewAudio.setMediaController(mediaControllershow);
                holder.imageViewAudioPlayIcon.setVisibility(View.GONE);
                holder.videoViewAudio.start();
            }
        });
        // Flag 4: link row. An empty stored URL means no link has been entered yet, so the create
        // button validates the typed text. A stored URL is shown read-only.
        if (filePath.getFlag() == 4) {
            holder.linearLayoutMedia.setVisibility(View.GONE);
            holder.relativeLayoutLink.setVisibility(View.VISIBLE);
            holder.imageViewCloseThread.setVisibility(View.GONE);
            holder.textViewCaption.setVisibility(View.GONE);
            if(!filePath.getCaptionName().equalsIgnoreCase(""))
                holder.textViewCaption.setText(filePath.getCaptionName());
            if (filePath.getFilePathUrl().equalsIgnoreCase("")) {
                holder.imageViewLink.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        if (!holder.editTextLinkurl.getText().toString().isEmpty() &&
                                Patterns.WEB_URL.matcher(holder.editTextLinkurl.getText().toString()).matches()) {

                            String linkText = holder.editTextLinkurl.getText().toString();
                            files.get(position).setFilePathUrl(linkText.contains("://") ? linkText : "http://" + linkText);
                            holder.editTextLinkurl.setText(files.get(position).getFilePathUrl());
                            holder.textViewErrormessage.setVisibility(View.GONE);
                            holder.imageViewCloseThread.setVisibility(View.VISIBLE);
                            holder.textViewCaption.setVisibility(View.VISIBLE);
                            holder.imageViewLink.setVisibility(View.GONE);
                            holder.editTextLinkurl.setEnabled(false);
                        } else if (!holder.editTextLinkurl.getText().toString().isEmpty()
                        ) {
                            // Non-empty text that fails the pattern shows the error message and
                            // hides the caption and close button.
                            holder.imageViewCloseThread.setVisibility(View.GONE);
                            holder.textViewErrormessage.setVisibility(View.VISIBLE);
                            holder.textViewCaption.setVisibility(View.GONE);
                            holder.textViewErrormessage.setText("Enter valid Url");
                        } else {
                            // Empty input shows the error view with whatever text it already
                            // holds.
                            holder.imageViewCloseThread.setVisibility(View.GONE);
                            holder.textViewErrormessage.setVisibility(View.VISIBLE);
                            holder.textViewCaption.setVisibility(View.GONE);
                        }

                    }
                });
            } else {
                holder.editTextLinkurl.setText(filePath.getFilePathUrl());
                holder.editTextLinkurl.setEnabled(false);
                holder.textViewCaption.setVisibility(View.VISIBLE);
                holder.imageViewCloseThread.setVisibility(View.VISIBLE);
                holder.imageViewLink.setVisibility(View.GONE);
            }
        }
        // A new watcher is built on every bind so that it captures this call's position; it is
        // detached at the start of the next bind of this view.
        holder.captionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s != null) {
                    // Every keystroke replaces the caption stored at this position.
                    files.get(position).setCaptionName(s.toString());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };
        holder.textViewCaption.addTextChangedListener(holder.captionWatcher);
        // Removes the entry at the position captured at bind time and redraws. Later entries shift
        // down by one and are rebound with their new positions.
        holder.imageViewCloseThread.setOnClickListener(v ->
                {
                    files.remove(position);
                    ReplyAdapter.this.notifyDataSetChanged();
                }
        );

        return rowView;
    }
    /**
     * Caches the row's views together with the caption watcher currently attached to
     * textViewCaption, so that the next bind can detach that watcher.
     */
    private class ViewHolder {
        private EditText textViewCaption;
        private TextWatcher captionWatcher;
        private VideoView videoViewAudio;
        ImageView imageViewPlayIcon;
        RelativeLayout relativeLayoutVideoView;
        ImageView imageViewCloseThread;
        ImageView imageViewAudioPlayIcon;
        public VideoView VideoView;
        EditText editTextLinkurl;
        TextView textViewErrormessage;
        ImageView imageViewLink;
        RelativeLayout relativeLayoutAudio;
        RelativeLayout relativeLayoutLink;
        FrameLayout frameLayoutWrapper;
        LinearLayout linearLayoutMedia;
        private ImageView imageViewThread;

    }

}
