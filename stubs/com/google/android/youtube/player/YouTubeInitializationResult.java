// Stand-in for the YouTube Android Player API (YouTubeInitializationResult), a standalone jar that no registry
// serves: why a player could not be initialized. The stand-in player always initializes, so there is no reason.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
