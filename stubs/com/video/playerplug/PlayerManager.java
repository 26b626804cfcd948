// Stand-in for the NiceVideoPlayer library's player manager (not served by any registry).
package com.video.playerplug;

/** Keeps the player that started last. */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    NiceVideoPlayer current;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
