// Stand-in for the NiceVideoPlayer library's controller (not served by any registry): shows the
// title over the video; a tap toggles full screen.
package com.video.playerplug;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;
    NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (!player.exitFullScreen()) {
                player.enterFullScreen();
            }
        });
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
