// Stand-in for the NiceVideoPlayer library's player widget (not served by any registry): a
// FrameLayout showing a TextureView that android.media.MediaPlayer plays into.
package com.video.playerplug;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /** The player type that plays through the system MediaPlayer. */
    public static final int TYPE_NATIVE = 222;

    private final TextureView texture;
    private MediaPlayer player;
    private String url;
    private Map<String, String> headers;
    /** Where the player sat before going full screen; null when not full screen. */
    private ViewGroup home;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture);
    }

    /** Every type plays through the system MediaPlayer here. */
    public void setPlayerType(int type) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        controller.player = this;
        addView(controller);
    }

    public void start() {
        PlayerManager.getInstance().current = this;
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        if (texture.isAvailable()) {
            onSurfaceTextureAvailable(texture.getSurfaceTexture(), 0, 0);
        }
        try {
            player.setDataSource(getContext(), Uri.parse(url), headers);
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("NiceVideoPlayer", "cannot play " + url, e);
        }
    }

    void release() {
        player.release();
        player = null;
    }

    public boolean isFullScreen() {
        return home != null;
    }

    /** Moves the player into the activity's content view, filling it. */
    void enterFullScreen() {
        home = (ViewGroup) getParent();
        homeIndex = home.indexOfChild(this);
        homeParams = getLayoutParams();
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        home.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the player back where it was; false when it was not full screen. */
    public boolean exitFullScreen() {
        if (home == null) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        home.addView(this, homeIndex, homeParams);
        home = null;
        return true;
    }

    /** Called again after each move between parents (full screen). */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
