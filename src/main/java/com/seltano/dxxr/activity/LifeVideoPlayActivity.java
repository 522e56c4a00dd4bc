/*
 * Plays the video whose address comes in the "url" extra, using the layout's video view with a
 * StandardVideoController. Playback follows the activity lifecycle: it pauses in onPause, resumes
 * in onResume and is released in onDestroy.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityLifeVideoPlayBinding;

import xyz.doikki.videocontroller.StandardVideoController;

public class LifeVideoPlayActivity extends BaseActivity {


    ActivityLifeVideoPlayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_life_video_play);

        GoneStatus();

        String url = getIntent().getStringExtra("url");

        playVideo(url);
    }

    private void playVideo(String url) {
        // Releases any earlier playback before the new address and controller are set and playback
        // starts.
        binding.video.release();
        binding.video.setUrl(url);
        StandardVideoController controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent("", false);
        binding.video.setVideoController(controller);
        binding.video.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.video.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.video.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.video.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity only handles it when the player
        // returns false.
        if (!binding.video.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
