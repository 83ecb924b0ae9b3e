// Stand-in for the YouTube Android Player API (YouTubePlayerView), a standalone jar that no registry serves.
// Playing a video is the YouTube app's work, so this view only keeps the player's state: the video it was given,
// whether it plays and how full-screen is set. Initialization always succeeds, on the main thread.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Player player = new Player();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        post(() -> listener.onInitializationSuccess(this, player, false));
    }

    static final class Player implements YouTubePlayer {
        String videoId;
        boolean playing;
        boolean fullscreen;
        boolean showFullscreenButton = true;
        int fullscreenControlFlags;

        @Override
        public void setFullscreenControlFlags(int controlFlags) {
            fullscreenControlFlags = controlFlags;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            playing = false;
        }

        @Override
        public void play() {
            playing = videoId != null;
        }
    }
}
