/*
 * Activity that shows a tap-to-play video screen for a URL passed in its launch intent, with an
 * optional toolbar and an optional thread link. onCreate reads the extras, turns a file URI into
 * an absolute path, inflates the layout, binds views through ButterKnife and wires the click
 * listeners. Tapping the play button reveals the player and hands it the source again, while the
 * close icon hides it and restores the preview. Full-screen state is driven from two places, the
 * player's full-screen callback in portrait and configuration changes, and both end in
 * applyFullScreenMode.
 */
package com.misarel.mahleforum.view.gallaryview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.potyvideo.library.AndExoPlayerView;
import com.potyvideo.library.globalInterfaces.FullScreenListener;

import java.io.File;

public class MediaPlayerFragment extends AppCompatActivity {
    /**
     * streamingVideoUrl is set in onCreate and read again by the play button listener, so it holds
     * the converted path rather than the raw extra.
     */
    String streamingVideoUrl, filetype, playAgainUrl;
    Context context;
    @BindView(R.id.assetVideo_ll_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.assetVideo_iv_back)
    ImageView ivBack;
    @BindView(R.id.txtview_thread_captioname)
    TextView textViewCaptionName;
    @BindView(R.id.player_video_exo_rl_thread)
    RelativeLayout rlViewThread;
    String mThreadId = "";
    ProgressBar spinningProgress2;
    /**
     * Only decides the toolbar's initial visibility; applyFullScreenMode later shows or hides the
     * toolbar regardless of this flag.
     */
    boolean bShowToolbar = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mainIntent = getIntent();
        // Assumes the intent carries extras; missing keys fall back to null for the URL and file
        // type, false for the toolbar and an empty string for the thread id.
        Bundle bundle = mainIntent.getExtras();
        streamingVideoUrl = bundle.getString("StreamUrl", null);
        filetype = bundle.getString("filetype", null);
        bShowToolbar = bundle.getBoolean("showToolbar", false);
        mThreadId=bundle.getString("KEY_THREAD_ID","");
        try {
            // Local file URIs are converted to a plain absolute path for the player
            if (!DeviceUtil.isEmptyString(streamingVideoUrl) && streamingVideoUrl.contains("file://")) {
                Uri stramUrl = Uri.parse(streamingVideoUrl);
                File file = new File(stramUrl.getPath());
                streamingVideoUrl = file.getAbsolutePath();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        playAgainUrl = streamingVideoUrl;
        setContentView(R.layout.player_video_exo);
        // Binding has to follow setContentView so the annotated ids exist in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        ImageView imageviewVideoPreview = findViewById(R.id.video_thumbimg);
        ImageView playerButton = findViewById(R.id.video_btnPlay);
        TextView textViewInstruction = findViewById(R.id.textViewInstruction);
        AndExoPlayerView videoView = findViewById(R.id.andExoPlayerView);
        LinearLayout frameLayout = findViewById(R.id.videoLayout);

        videoView.setSource(streamingVideoUrl);
        // The source is loaded but held paused until the user taps the play button.
        videoView.pausePlayer();
        if (bShowToolbar) {
            toolbar.setVisibility(View.VISIBLE);
        }

        if (!DeviceUtil.isEmptyString(mThreadId)) {
            rlViewThread.setVisibility(View.VISIBLE);
            // For thread id 42 the caption reads "ID# 42".
            textViewCaptionName.setText("ID# " + mThreadId);

        }

        ImageView closeIcon = findViewById(R.id.closeIconVideo);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                playerButton.setVisibility(View.VISIBLE);
                imageviewVideoPreview.setVisibility(View.VISIBLE);
                textViewInstruction.setVisibility(View.VISIBLE);

                frameLayout.requestLayout();
                // LayoutParams height is in pixels, so after closing, the container is given a
                // fixed 200 px height.
                frameLayout.getLayoutParams().height = 200;


            }
        });


        textViewInstruction.setText("Tap icon to play video");
        playerButton.setImageResource(R.drawable.ic_video_108);

        spinningProgress2=findViewById(R.id.progressBar2);

        playerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.setVisibility(View.VISIBLE);
                playerButton.setVisibility(View.GONE);
                imageviewVideoPreview.setVisibility(View.GONE);
                textViewInstruction.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                // Passes the stored URL to the player again on every tap.
                videoView.setSource(streamingVideoUrl);
            }
        });

        videoView.setFullScreenListener(new FullScreenListener() {
            @Override
            public void onFullScreenMode(boolean b) {
                onFullScreen(b);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rlViewThread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens MainActivity with a fixed page index extra and this screen's thread id.
                Intent intent = new Intent(MediaPlayerFragment.this, MainActivity.class);
                intent.putExtra("viewpager_position", 7);
                intent.putExtra("thread_id", mThreadId);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so player full-screen requests in
     * landscape are ignored and left to onConfigurationChanged; in portrait the flag goes straight
     * to applyFullScreenMode.
     */
    private void onFullScreen(boolean fullScreenMode) {

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 1) {
            if (fullScreenMode) {
                applyFullScreenMode(true);
            } else {
                applyFullScreenMode(false);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);

        if (newConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyFullScreenMode(true);
        } else if (newConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyFullScreenMode(false);
        }

    }

    /**
     * Hides the toolbar and adds FLAG_FULLSCREEN to the window, or reverses both; leaving full
     * screen shows the toolbar even when the intent did not ask for it.
     */
    public void applyFullScreenMode(boolean fullScreen) {
        if (fullScreen) {
            toolbar.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

}
