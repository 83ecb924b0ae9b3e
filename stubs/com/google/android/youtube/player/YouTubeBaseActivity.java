// Stand-in for the YouTube Android Player API (YouTubeBaseActivity), a standalone jar that no registry serves:
// the activity that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
