// Stand-in for the YouTube Android Player API (YouTubePlayer), a standalone jar that no registry serves: the
// player that a YouTubePlayerView hands to its listener.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void setFullscreenControlFlags(int controlFlags);

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    void cueVideo(String videoId);

    void play();
}
