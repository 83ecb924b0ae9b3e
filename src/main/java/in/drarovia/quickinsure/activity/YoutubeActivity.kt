/*
 * Plays the video named by the "videoId" extra in a full-screen embedded player, or else opens the
 * watch URL through an ACTION_VIEW intent. onCreate starts initialization with the configured key.
 * The listener callbacks then either cue and play the video or show a toast and call
 * viewOnYoutube, which finishes this activity on both of its paths.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import `in`.drarovia.quickinsure.R
import com.google.android.youtube.player.YouTubeInitializationResult
import utils.YoutubeConfig

class YoutubeActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube)
        try {
            val frag: YouTubePlayerView? = findViewById(R.id.youtubeView)
            // If the view is missing, nothing is initialized and no fallback runs, so the screen
            // stays as laid out.
            if (frag != null) {
                frag.initialize(YoutubeConfig.apiKey(), this)
            }
        } catch (e: Exception) {
            viewOnYoutube()
        }
    }

    override fun onInitializationFailure(
        arg0: YouTubePlayer.Provider?,
        arg1: YouTubeInitializationResult?
    ) {
        Toast.makeText(this, "Error Intializing Youtube Player", Toast.LENGTH_LONG).show()
        viewOnYoutube()
    }

    override fun onInitializationSuccess(
        arg0: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        arg2: Boolean
    ) {
        // The !! throws if the activity was started without extras. A missing videoId reaches
        // cueVideo as null.
        val de = intent.extras!!
        val videoId = de.getString("videoId")
        player?.setFullscreenControlFlags(4)
        player?.setFullscreen(true)
        player?.setShowFullscreenButton(false)
        player?.cueVideo(videoId)
        // Playback starts 500 ms after cueing, posted to the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            player?.play()
        }, 500)
    }

    private fun viewOnYoutube() {
        try {
            val videoId = intent.getStringExtra("videoId")
            val intent = Intent(Intent.ACTION_VIEW)
            // A null id yields the watch URL with an empty v value.
            intent.data = Uri.parse("https://www.youtube.com/watch?v=" + (videoId ?: ""))
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Empty override: results are ignored, and super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}


}
