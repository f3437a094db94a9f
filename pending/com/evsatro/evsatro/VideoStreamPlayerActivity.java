/*
 * Plays the stream_url extra from the launching intent in a VideoView with a standard control bar,
 * and finishes at once when the extra is missing.
 */
package com.evsatro.evsatro;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evsatro.vodafone.R;

public class VideoStreamPlayerActivity  extends BaseActivity {

    private Uri videoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (a() != null) {
            a().c();
        }
        setLayout();
        playVideo();
    }

    private void setLayout() {
        setContentView(R.layout.activity_video_stream_player);
    }

    private void playVideo(){
        videoUri = null;

        // getExtras() is null when the intent carries no extras, so it is checked before the key
        // lookup.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("stream_url")) {
            videoUri = Uri.parse(getIntent().getExtras().getString("stream_url"));
        }

        // Without a URL the activity finishes and returns before any view is touched.
        if(videoUri == null) {
            finish();
            return;
        }

        Log.d("VideoPlayer", "Stream uri: " + videoUri.toString());

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // Anchoring to the VideoView places the control bar over the video.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(videoUri);
        videoView.start();

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }

}
