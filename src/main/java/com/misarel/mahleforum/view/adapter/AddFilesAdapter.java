/*
 * Shows the attachments a user is adding to a post, one row per Addfiles item, and choses by
 * getFlag which parts of item_add_items appear: 1 shows the image view, 2 the video layout, 3 the
 * audio layout, 4 or 6 the link editor. The list passed to the constructor is held by reference,
 * and row actions write straight into it: caption edits, a validated link URL, and removal through
 * the close icon. Tapping the audio play icon prepares playback in the row's VideoView with a
 * fresh MediaController that starts once preparation ends. Each listener captures the position the
 * row was bound at and reads the list by that index.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * RecyclerView adapter whose rows all use one layout; the flag of each item decides which
 * sub-views are visible.
 */
public class AddFilesAdapter extends RecyclerView.Adapter<AddFilesAdapter.MyViewHolder> {
    List<Addfiles> files;
    Context context;

    /**
     * Keeps the caller's list rather than a copy, so later changes by the caller or by this
     * adapter are shared.
     */
    public AddFilesAdapter(Context context, List<Addfiles> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_items, parent, false);
        return new MyViewHolder(view);

    }


    /**
     * Empties whichever list is passed in and then redraws every row; a null argument does
     * nothing, and only when it is the adapter's own list do the rows disappear.
     */
    public void clear(List<Addfiles> list) {
        if (list == null) return;
        list.size();
        list.clear();
        notifyDataSetChanged();
    }

    int old_duration;
    MediaController mc;

    @Override
    public void onBindViewHolder(MyViewHolder holderView, final int position) {

        // Every getCaptionName and getFilePathUrl read below calls equalsIgnoreCase on the value,
        // so for the flags that use them these must be non-null or binding throws a
        // NullPointerException.
        final Addfiles addfiles = files.get(position);
        // Rows are recycled, so the watcher from the row's previous bind is removed first;
        // otherwise the setText calls below would be written into the list item of that earlier
        // position.
        if (holderView.captionWatcher != null) {
            holderView.textViewCaption.removeTextChangedListener(holderView.captionWatcher);
        }

        // MediaPlayer
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (addfiles.getFlag() == 1) {
            /*
             * #region To set caption ( for 1) */
            holderView.imageViewThread.setVisibility(View.VISIBLE);
            holderView.relativeLayoutVideoView.setVisibility(View.GONE);
            holderView.relativeLayoutAudio.setVisibility(View.GONE);
            holderView.linearLayoutMedia.setVisibility(View.VISIBLE);
            holderView.relativeLayoutLink.setVisibility(View.GONE);
            holderView.imageViewCloseThread.setVisibility(View.VISIBLE);
            holderView.textViewCaption.setVisibility(View.VISIBLE);
            // An empty caption leaves the field's current text unchanged.
            if (!addfiles.getCaptionName().equalsIgnoreCase("")) {
                holderView.textViewCaption.setText(addfiles.getCaptionName());
            }
            /*
             * #endregion */
            if (addfiles.isFlagAdded()) {
                // Only errors thrown while starting the Picasso request, such as an empty path,
                // are caught here, and they are just logged.
                try {


                    Picasso.get().load(addfiles.getFilePathUrl())
                            .fit()
                            .centerCrop()
                            .noFade()
                            .into(holderView.imageViewThread);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fixes the image at 300 by 320 pixels; requestLayout is needed so the new layout
                // params take effect on the next layout pass.
                holderView.imageViewThread.getLayoutParams().width = 300;
                holderView.imageViewThread.getLayoutParams().height = 320;
                holderView.imageViewThread.requestLayout();
            } else {
                // Decodes the file at full size with default options; if it can't be decoded,
                // decodeFile returns null and setImageBitmap clears the image.
                File file = new File(addfiles.getFilePathUrl());
                BitmapFactory.Options options = new BitmapFactory.Options();


                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                holderView.imageViewThread.setImageBitmap(bitmap);

            }
        }

        if (addfiles.getFlag() == 2) {

            holderView.imageViewThread.setVisibility(View.GONE);
            holderView.relativeLayoutVideoView.setVisibility(View.VISIBLE);
            holderView.relativeLayoutAudio.setVisibility(View.GONE);
            holderView.linearLayoutMedia.setVisibility(View.VISIBLE);
            holderView.relativeLayoutLink.setVisibility(View.GONE);
            holderView.imageViewCloseThread.setVisibility(View.VISIBLE);
            holderView.textViewCaption.setVisibility(View.VISIBLE);
            if (!addfiles.getCaptionName().equalsIgnoreCase("")) {
                holderView.textViewCaption.setText(addfiles.getCaptionName());
            }

            if (addfiles.getStrPosterImage().equalsIgnoreCase("")) {
                Uri.parse(addfiles.getFilePathUrl());
            }

        }
        // Audio rows show the audio layout and load the path into the row's VideoView.
        if (addfiles.getFlag() == 3) {
            holderView.imageViewThread.setVisibility(View.GONE);
            holderView.relativeLayoutVideoView.setVisibility(View.GONE);
            holderView.relativeLayoutAudio.setVisibility(View.VISIBLE);
            holderView.linearLayoutMedia.setVisibility(View.VISIBLE);
            holderView.relativeLayoutLink.setVisibility(View.GONE);
            holderView.imageViewCloseThread.setVisibility(View.VISIBLE);
            holderView.textViewCaption.setVisibility(View.VISIBLE);
            holderView.audioView.setVideoPath(addfiles.getFilePathUrl());
            // Brings the play icon back when playback ends; a tap on the icon later replaces this
            // listener with a fuller one.
            holderView.audioView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    holderView.imageViewAudioPlayIcon.setVisibility(View.VISIBLE);
                }
            });
            /*
             * #region To set caption ( for 3) */
            if (!addfiles.getCaptionName().equalsIgnoreCase("")) {
                holderView.textViewCaption.setText(addfiles.getCaptionName());
            }
            /*
             * #endregion */
        }
        /*
         * #region Audio Detail Playing Controller */
        holderView.imageViewAudioPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item when tapped, at the position captured when the row was bound.
                final Addfiles addfilesNew = files.get(position);

                holderView.audioView.setVideoPath(addfilesNew.getFilePathUrl());
                // Hiding the icon on tap prevents a second tap while playback is being set up; the
                // error and completion listeners show it again.
                holderView.imageViewAudioPlayIcon.setVisibility(View.GONE);


                try {
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                        }
                    };

                    // Shows the spinner while the audio position is not advancing
                    final Runnable r = new Runnable() {
                        public void run() {
                            int current_duration = holderView.audioView.getCurrentPosition();

                            if (!holderView.audioView.isShown()) {
                                holderView.spinningProgress2.setVisibility(View.VISIBLE);
                            } else if (old_duration <= 67) {
                                holderView.spinningProgress2.setVisibility(View.VISIBLE);
                            } else if (old_duration == current_duration) {
                                if (holderView.audioView.isPlaying()) {
                                    holderView.spinningProgress2.setVisibility(View.VISIBLE);
                                } else if (!holderView.audioView.isPlaying()) {
                                    holderView.spinningProgress2.setVisibility(View.GONE);
                                } else {
                                    holderView.spinningProgress2.setVisibility(View.GONE);
                                }
                            } else {
                                holderView.spinningProgress2.setVisibility(View.GONE);
                            }
                            old_duration = current_duration;
                            handler.postDelayed(this, 100);
                        }
                    };
                    holderView.audioView.setVideoPath(addfilesNew.getFilePathUrl());

                    /*
                     * Define a new Media Controller and set the View that will hold the media controller
                     *  UI elements
                     *  */
                    final MediaController mediacontroller = new MediaController(context);
                    mediacontroller.setAnchorView(holderView.audioView);

                    mediacontroller.setMediaPlayer(holderView.audioView);
                    mediacontroller.setMinimumHeight(10);
                    holderView.audioView.setMediaController(mediacontroller);
                    holderView.audioView.setBackgroundColor(Color.TRANSPARENT);
                    // Playback starts only once the VideoView reports preparation complete, then
                    // the controls are shown.
                    holderView.audioView
                            .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                    if (holderView.audioView != null) {
                                        mediaPlayer.start();
                                        mediacontroller.show();

                                    }
                                }
                            });

                    // Turns the MediaPlayer error code into a toast message; a code not listed
                    // here gives an empty message.
                    holderView.audioView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            StringBuilder sb = new StringBuilder();
                            switch (what) {
                                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                                    sb.append("Not Valid for Progressive Playback");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                                    sb.append("Server Died");
                                    // Server death is the only case that also stops playback and
                                    // releases the player.
                                    holderView.audioView.stopPlayback();
                                    System.out.println("\"Cannot play video\"");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                                    sb.append("Feature not supported.");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_IO:
                                    sb.append("File/Network Error.");
                                    break;
                            }
                            holderView.imageViewAudioPlayIcon.setVisibility(View.VISIBLE);
                            Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
                            // Returning true marks the error as handled, so VideoView doesn't show
                            // its own error dialog.
                            return true;
                        }
                    });
                    // Replaces the completion listener set during binding: rewinds to the start so
                    // the next tap replays from zero, shows the play icon and hides the spinner.
                    holderView.audioView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (holderView.audioView != null) {
                                holderView.audioView.setVisibility(View.VISIBLE);
                                holderView.audioView.seekTo(0);
                                holderView.imageViewAudioPlayIcon.setVisibility(View.VISIBLE);
                                mediacontroller.setVisibility(View.GONE);
                                if (mediacontroller != null) {
                                    // 60 * 60 * 60 * 1000 is 216,000,000 ms, a timeout of 60
                                    // hours, so the controller stays up after completion until
                                    // hidden some other way.
                                    mediacontroller.show(60 * 60 * 60 * 1000);
                                }
                            }
                            if (handler != null) {
                                handler.removeCallbacks(r);
                            }
                            holderView.spinningProgress2.setVisibility(View.GONE);
                        }
                    });

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });

        /*
         * #endregion */
        if (addfiles.getFlag() == 4 || addfiles.getFlag() == 6) {
            /*
             * #region To set caption ( for 4 and 6) */
            holderView.linearLayoutMedia.setVisibility(View.GONE);
            holderView.relativeLayoutLink.setVisibility(View.VISIBLE);
            holderView.imageViewCloseThread.setVisibility(View.GONE);
            holderView.textViewCaption.setVisibility(View.GONE);
            if (!addfiles.getCaptionName().equalsIgnoreCase("")) {
                holderView.textViewCaption.setText(addfiles.getCaptionName());
            }
            /*
             * #endregion */
            if (addfiles.getFilePathUrl().equalsIgnoreCase("")) {
                holderView.editTextLinkurl.setText("");
                holderView.editTextLinkurl.setEnabled(true);
                holderView.imageViewLink.setVisibility(View.VISIBLE);
                holderView.imageViewLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Input is accepted only when it is non-empty and matches Android's
                        // WEB_URL pattern.
                        if (!(holderView.editTextLinkurl.getText().toString().isEmpty()) && Patterns.WEB_URL.matcher(holderView.editTextLinkurl.getText().toString()).matches()) {

                            if (holderView.editTextLinkurl.getText().toString().startsWith("https://") || holderView.editTextLinkurl.getText().toString().startsWith("http://")) {
                                files.get(position).setFilePathUrl(holderView.editTextLinkurl.getText().toString());
                            } else {
                                String s = "https://";
                                String urlLinkString = s + holderView.editTextLinkurl.getText().toString();
                                files.get(position).setFilePathUrl(urlLinkString);

                            }
                            // Writes the saved, possibly prefixed, URL back into the field, which
                            // is then locked along with the create icon being hidden.
                            holderView.editTextLinkurl.setText(files.get(position).getFilePathUrl());

                            holderView.textViewErrormessage.setVisibility(View.GONE);
                            holderView.imageViewCloseThread.setVisibility(View.VISIBLE);
                            holderView.textViewCaption.setVisibility(View.VISIBLE);
                            holderView.imageViewLink.setVisibility(View.GONE);
                            holderView.editTextLinkurl.setEnabled(false);


                        } else {

                            // Non-empty invalid input shows "Enter valid Url"; empty input shows
                            // the error view without setting its text.
                            if (!(holderView.editTextLinkurl.getText().toString().isEmpty())) {
                                holderView.imageViewCloseThread.setVisibility(View.GONE);
                                holderView.textViewErrormessage.setVisibility(View.VISIBLE);
                                holderView.textViewCaption.setVisibility(View.GONE);
                                holderView.textViewErrormessage.setText("Enter valid Url");
                            } else {
                                holderView.imageViewCloseThread.setVisibility(View.GONE);
                                holderView.textViewErrormessage.setVisibility(View.VISIBLE);
                                holderView.textViewCaption.setVisibility(View.GONE);

                            }
                        }
                    }
                });
            } else {
                // An item that already has a URL is shown read-only with its caption and close
                // icon.
                holderView.editTextLinkurl.setText(addfiles.getFilePathUrl());
                holderView.editTextLinkurl.setEnabled(false);
                holderView.textViewCaption.setVisibility(View.VISIBLE);
                holderView.imageViewCloseThread.setVisibility(View.VISIBLE);
                holderView.imageViewLink.setVisibility(View.GONE);
            }


        }
      /*
       * #region To set caption ( for all) */
        holderView.textViewCaption.addTextChangedListener(holderView.captionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke writes the full caption text into the item at the bound position.
                if (s != null)
                    files.get(position).setCaptionName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
      /*
       * #endregion */
      /*
       * #region Remove attachment from the adding List ( for all) */
        holderView.imageViewCloseThread.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the item from the shared list; the full data-set change rebinds every
                // row, so the positions captured in each row's listeners are refreshed.
                files.remove(position);
                AddFilesAdapter.this.notifyDataSetChanged();


            }
        });
        /*
         * #endregion */
    }

    MediaPlayer mediaPlayer;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return files != null ? files.size() : 0;
    }

    /**
     * Looks up each row view once so binding does not search the layout again; captionWatcher
     * keeps the caption listener currently attached so it can be removed on rebind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frameLayoutWrapper;
        RelativeLayout relativeLayoutVideoView, relativeLayoutAudio, relativeLayoutLink;
        private ImageView imageViewThread;
        ImageView imageViewCloseThread;
        private VideoView VideoView;
        ImageView imageViewPlayIcon, imageViewAudioPlayIcon, imageViewLink;
        private EditText textViewCaption;
        EditText editTextLinkurl;
        TextWatcher captionWatcher;
        TextView textViewAudioDuration, textViewErrormessage;
        private VideoView audioView;
        LinearLayout linearLayoutMedia;
        ProgressBar spinningProgress2;
        SeekBar seekBar;

        public MyViewHolder(View view) {
            super(view);
            textViewCaption = view.findViewById(R.id.textViewCaption);
            VideoView = view.findViewById(R.id.videoViewThread);
            imageViewThread = view.findViewById(R.id.imageViewThread);
            imageViewPlayIcon = view.findViewById(R.id.image_view_video_Play_icon);
            relativeLayoutVideoView = view.findViewById(R.id.relativeLayout_VideoView);
            imageViewAudioPlayIcon = view.findViewById(R.id.image_view_audio_Play_icon);
            imageViewCloseThread = view.findViewById(R.id.imageViewThreadClose);
            audioView = view.findViewById(R.id.videoViewAudio);
            relativeLayoutAudio = view.findViewById(R.id.relativeLayoutAudioView);
            relativeLayoutLink = view.findViewById(R.id.relativeLayoutLink);
            editTextLinkurl = view.findViewById(R.id.editTextLinkUrl);
            textViewErrormessage = view.findViewById(R.id.textViewLinkErrorMessage);
            imageViewLink = view.findViewById(R.id.imageViewLinkCreate);
            linearLayoutMedia = view.findViewById(R.id.linearLayoutMedia);
            spinningProgress2 = view.findViewById(R.id.progressBarAudio);
            seekBar = view.findViewById(R.id.audioSeekbar);
            textViewAudioDuration = view.findViewById(R.id.textViewDurationAudio);
        }

    }

}
