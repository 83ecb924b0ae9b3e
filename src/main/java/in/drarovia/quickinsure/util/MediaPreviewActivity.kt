/*
 * Screen that previews a video from a URL passed in the intent extras. onCreate inflates the
 * binding before setting up the toolbar and reading the extras, because both of those steps use
 * it. When mediaType is "video", the VideoView is shown and plays mediaUrl in a loop with a
 * MediaController. A spinner covers the screen until the video is prepared or starts rendering,
 * and a playback error closes the screen.
 */
package `in`.drarovia.quickinsure.util

import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.MediaController
import app.binding.VideoBinding
import `in`.drarovia.quickinsure.activity.BaseActivity

class MediaPreviewActivity : BaseActivity() {

    private lateinit var binding: VideoBinding

    override fun getStatusBarColor(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setupToolbar()
        handleIntentData()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.includedLayout.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "Preview"

        }
    }

    private fun playVideo(videoUrl: String) {
        binding.videoView.setVideoPath(videoUrl)
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(mediaController)
        binding.videoView.requestFocus()
        // Shown before playback starts; the info, prepared and error listeners below each dismiss
        // it.
        showActivitySpinner()
        // Only the rendering-start event is reported as handled; other info codes return false.
        binding.videoView.setOnInfoListener { mediaPlayer, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                dismissActivitySpinner()
                true
            } else {
                false
            }
        }
        // Returning true marks the error as handled, and the screen closes instead of leaving a
        // broken player.
        binding.videoView.setOnErrorListener { mediaPlayer, _, _ ->
            dismissActivitySpinner()
            finish()
            true
        }
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            dismissActivitySpinner()
            // Looping is set once the player is prepared, so the preview repeats until the user
            // leaves.
            mediaPlayer.isLooping = true
        }
        // VideoView defers playback until preparation completes, so start can be called right
        // after setVideoPath.
        binding.videoView.start()
    }

    private fun handleIntentData() {
        if (intent.extras != null) {
            // toString on a missing extra gives "null", so an absent mediaType never equals
            // "video" and an absent mediaUrl would become the text "null".
            val mediaType = intent?.extras?.get("mediaType").toString()
            val mediaUrl = intent?.extras?.get("mediaUrl").toString()
            // Any other media type leaves the VideoView as the layout defines it, with nothing
            // played.
            if (mediaType == "video") {
                binding.videoView.visibility = View.VISIBLE
                playVideo(mediaUrl)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the preview.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
