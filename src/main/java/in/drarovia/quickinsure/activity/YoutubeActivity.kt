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
import youtube.InitializationResult
import utils.YoutubeConfig

class YoutubeActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube)
        // Any exception during view lookup or initialization falls back to opening the video
        // outside this activity.
        try {
            val frag: YouTubePlayerView? = findViewById(R.id.youtubeView)
            if (frag != null) {
                frag.initialize(YoutubeConfig.apiKey(), this)
            }
        } catch (e: Exception) {
            viewOnYoutube()
        }
    }

    override fun onInitializationFailure(
        arg0: YouTubePlayer.Provider?,
        arg1: InitializationResult?
    ) {
        // On failure the user is told, then the video is opened externally and this activity
        // closes.
        Toast.makeText(this, "Error Intializing Youtube Player", Toast.LENGTH_LONG).show()
        viewOnYoutube()
    }

    override fun onInitializationSuccess(
        arg0: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        arg2: Boolean
    ) {
        // Requires launch extras; without them this throws after the player has initialized.
        val de = intent.extras!!
        val videoId = de.getString("videoId")
        player?.f(4)
        player?.b(true)
        player?.c(false)
        player?.d(videoId)
        // Runs 500 ms after the earlier player calls, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            player?.e()
        }, 500)
    }

    private fun viewOnYoutube() {
        // The activity finishes whether or not the external view could be started.
        try {
            val videoId = intent.getStringExtra("videoId")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.youtube.com/watch?v=" + (videoId ?: ""))
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}


}
