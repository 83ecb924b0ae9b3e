/*
 * Plays a video full screen from the URL passed in the launching intent's "VideoUrl" extra, using
 * the layout's VideoView with a standard MediaController for playback controls. The window is made
 * title-less and full screen before the layout is inflated. Once the player is prepared, playback
 * starts on its own, and an info listener shows the progress bar while buffering and hides it when
 * buffering ends or frames start rendering. If the extra is missing or empty, the layout shows
 * with no video loaded.
 */
package `in`.drarovia.quickinsure.activity.videos

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.MediaController
import app.binding.VideoBinding2
import `in`.drarovia.quickinsure.activity.BaseActivity

class VideoPlayActivity : BaseActivity() {

    private lateinit var binding: VideoBinding2;

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before any content view is set, or Android throws, so
        // this and the fullscreen flag come ahead of super.onCreate and the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //will hide the title
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        binding = VideoBinding2.inflate(layoutInflater)
        val view=binding.root
        setContentView(view)

        if (intent.extras != null) {
            val vimeoVideoId=intent.getStringExtra("VideoUrl")
            // isEmpty is true for both null and "", so in either case no controller or URI is set
            // up.
            if (!TextUtils.isEmpty(vimeoVideoId)) {
                var videoUrl = vimeoVideoId
                val mediaController =
                    MediaController(this)
                mediaController.setAnchorView(binding.videoView)
                mediaController.setMediaPlayer(binding.videoView)
                val uri = Uri.parse(videoUrl)
                binding.videoView.setMediaController(mediaController)
                binding.videoView.setVideoURI(uri)
                binding.videoView.requestFocus()
                // The info listener is attached inside the prepared callback because that is where
                // the underlying MediaPlayer is handed over.
                binding.videoView.setOnPreparedListener {
                    it.start()

                    // Returning true marks the buffering and render events as handled; every other
                    // info code returns false.
                    it.setOnInfoListener { mp, what, extra ->
                        return@setOnInfoListener when (what) {
                            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                                binding.progressBar.visibility = View.VISIBLE
                                true
                            }
                            MediaPlayer.MEDIA_INFO_BUFFERING_END, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                                binding.progressBar.visibility = View.GONE
                                true
                            }
                            else -> false
                        }
                    }
                }

            }
        }


    }

    /**
     * Overrides the base activity's colour hook so the status bar draws transparent over the
     * full-screen video.
     */
    override fun getStatusBarColor(): Int = Color.TRANSPARENT


}
