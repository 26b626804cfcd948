/*
 * Plays one video full-screen-capable: the title and location come from the "title" and "rawId"
 * extras. ButterKnife fills the view fields, initViews sets up a native NiceVideoPlayer with a
 * TxVideoPlayerController and starts it, and onDestroy releases the shared PlayerManager.
 */
package com.raldazo.image.cam.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.raldazo.image.cam.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.video.playerplug.PlayerManager;
import com.video.playerplug.TxVideoPlayerController;

import original.image.cam.R;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String videoUrl = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // Passes the "rawId" extra straight through as the video source, with no headers.
        videoPlayer.setUp(videoUrl, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }
    @Override
    protected void onDestroy() {
        // Releases the player before the superclass teardown, so playback stops with the activity.
        PlayerManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen and only closes the activity when playback is not
        // full-screen.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

}
