// Stand-in for AndExoPlayer's AndExoPlayerView (com.potyvideo.library), not served by any registry. It plays
// the source address in exoplayer2's PlayerView (the real 2.14.2 player) and has a full-screen toggle that it
// reports to the listener.
package com.potyvideo.library;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.potyvideo.library.globalInterfaces.FullScreenListener;

public class AndExoPlayerView extends FrameLayout {
    private final PlayerView playerView;
    private SimpleExoPlayer player;
    private FullScreenListener fullScreenListener;
    private boolean fullScreen;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView toggle = new TextView(context);
        toggle.setText("\u2922");
        toggle.setTextColor(Color.WHITE);
        toggle.setTextSize(22);
        toggle.setPadding(24, 12, 24, 12);
        toggle.setOnClickListener(v -> {
            fullScreen = !fullScreen;
            if (fullScreenListener != null) fullScreenListener.onFullScreenMode(fullScreen);
        });
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setSource(String source) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(Uri.parse(source)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void pausePlayer() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void setFullScreenListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
