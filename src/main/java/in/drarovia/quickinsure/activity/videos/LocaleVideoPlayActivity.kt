/*
 * Plays either one video given by URL or a set of per-language videos chosen by a video type,
 * switching between an ExoPlayer view and an embedded YouTube player. init reads the intent,
 * builds both players and their listeners, then loadVideo either puts the single URL into
 * videoHash or fetches locale videos through the view model and picks a starting language. Every
 * language change goes through viewModel.currentVideoLanguage, whose observer updates the subtitle
 * and cues the URL stored under that key. YouTube URLs pause ExoPlayer and show the YouTube view;
 * other URLs pause YouTube and show the ExoPlayer view, so one is visible at a time.
 */
package `in`.drarovia.quickinsure.activity.videos

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import resource.Resource
import app.binding.VideoCardBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.video.LocalVideoDTOData
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel
import kotlin.math.max
import app.util.AppUtils as SDKTweak
import app.util3.dpToPx
import extensions.getCornerRadius
import app.util3.nullIfBlank
import app.util3.showShortToast

class LocaleVideoPlayActivity : BaseToolbarActivity() {
	/**
	 * Dereferenced throughout init, starting with fitToScreen, so it must be inflated before init
	 * runs.
	 */
	private lateinit var binding: VideoCardBinding
	internal val viewModel: UtilsViewModel by viewModels()
	/**
	 * Maps a language key to a video URL; null until playSingleVideo or setCurrentVideo fills it,
	 * and both the language popup and the language observer read it.
	 */
	private var videoHash: HashMap<String, String>? = null
	/**
	 * Has no overrides; videos are loaded through getYouTubePlayerWhenReady callbacks instead.
	 */
	private val youtubeListener = object : AbstractYouTubePlayerListener() {}
	private val fullScreenListener = object : FullscreenListener {
		override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
			// Skips view and orientation changes once the activity is going away.
			if (isFinishing || isDestroyed) return
			fullscreenView.layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
			)

			// Show the fullscreen view in place of the card
			binding.cardOne.isVisible = false
			binding.container.isVisible = true
			binding.container.addView(fullscreenView)
			binding.overlay.isVisible = false
			binding.placeholder.isVisible = false
			// Saves the current orientation before forcing landscape so onExitFullscreen can
			// restore it.
			this@LocaleVideoPlayActivity.previousOrientation = this@LocaleVideoPlayActivity.requestedOrientation
			this@LocaleVideoPlayActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		}

		override fun onExitFullscreen() {
			if (isFinishing || isDestroyed) return
			binding.cardOne.isVisible = true
			binding.container.isVisible = false
			// Detaches the fullscreen view so the next onEnterFullscreen can add it again without
			// it still having a parent.
			binding.container.removeAllViews()
			binding.overlay.isVisible = true
			binding.placeholder.isVisible = true
			this@LocaleVideoPlayActivity.requestedOrientation = this@LocaleVideoPlayActivity.previousOrientation
		}
	}

	/**Media Player Video*/
	private var player: Player? = null

	/**
	 * Video type that needs to load
	 * This data is only for video type cpa_videos or ncb_videos
	 */
	private var videoType: String? = null

	/**
	 * Video url to play when no video type is given
	 * This data is passed to activity
	 */
	private var videoUrl: String? = null

	/**
	 * Video title that is shown to user
	 * This data is passed to activity
	 * This data is only used when videoType is blank
	 */
	private var videoTitle: String? = null

	/**
	 * Returns a colour resource id: transparent from Android 8 on, otherwise colorPrimary when
	 * isSupported is true, else colorPrimaryDark.
	 */
	override fun getStatusBarColor(): Int {
		val color =
			if (SDKTweak.isAndroid8OrLater()) android.R.color.transparent
			else if (SDKTweak.isSupported()) R.color.colorPrimary
          else R.color.colorPrimaryDark
		return color
	}

	override fun getNavigationBarColor(): Int {
		val color =
			if (SDKTweak.isAndroid8OrLater()) android.R.color.transparent
			else if (SDKTweak.isSupported()) R.color.colorPrimary
          else R.color.colorPrimaryDark
		return color
	}

	/**
	 * Left empty; the visible title is set on titleText instead.
	 */
	override fun getToolbarTitle(): String = ""

	override fun initializeBinding() {
		binding = VideoCardBinding.inflate(layoutInflater)
		setContentView(binding.root)
	}

	/**
	 * handleIntentData must run before initializeWidgets, because the title chosen there depends
	 * on videoType.
	 */
	override fun init() {
		fitToScreen()
		handleIntentData()
		initializeWidgets()
		loadVideo()
		initializeObservers()
	}

	/**
	 * A video_type query parameter on the launching URI takes priority over the extra of the same
	 * name.
	 */
	private fun handleIntentData() {
		// Fetch from intentData
		videoType = intent.data?.getQueryParameter("video_type")
			?: intent.getStringExtra("video_type")
		videoUrl = intent.getStringExtra("video_url")
		videoTitle = intent.getStringExtra("video_title")
	}

	private fun fitToScreen() {
		enableEdgeToEdge(
			statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
			navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
		)

		// Runs on every insets dispatch, padding the root by the system bar insets and recomputing
		// corner radii.
		ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			binding.root.setPadding(
				systemBars.left, systemBars.top,
				systemBars.right, systemBars.bottom
			)
			// Corner radii and paddings derived from the root's corner radius
			try {
				// Example with margin 48px: padding 24, smallerPadding 12; a root radius of 120
				// gives cardRadius 72, secondaryPadding 24 and secondaryCornerRadius 24, while a
				// root radius of 0 gives cardRadius 48, secondaryPadding 0 and
				// secondaryCornerRadius 12.
				val margin = 16.dpToPx(resources)
				val padding = margin / 2
				val smallerPadding = padding / 2
				// Container Card cornerRadius change
				val rootRadius = binding.root.getCornerRadius()
				// max keeps the card radius from dropping below the margin when the root radius is
				// small.
				val cardRadius = max(rootRadius - margin, margin)
				val secondaryPadding = cardRadius - margin
				// Container CornerRadius
				val secondaryCornerRadius = max(secondaryPadding, smallerPadding)
				val cardRadiusModel = ShapeAppearanceModel.builder().setAllCorners(
					CornerFamily.ROUNDED, cardRadius.toFloat()
				).build()
				binding.cardOne.shapeAppearanceModel = cardRadiusModel
				binding.cardTwo.shapeAppearanceModel = ShapeAppearanceModel.builder()
					.setAllCorners(CornerFamily.ROUNDED, secondaryCornerRadius.toFloat()).build()
				binding.titleText.setPadding(
					secondaryPadding, 0, secondaryPadding, binding.titleText.paddingBottom
				)
				binding.subtitleOne.setPadding(secondaryPadding, 0, 0, 0)
				binding.subtitleTwo.setPadding(
					smallerPadding, padding, secondaryPadding, padding
				)
			} catch (e: Exception) {
				// Failures are only logged, so the insets are still returned below.
				e.printStackTrace()
			}
			// Insets are returned unconsumed, so child views still receive them.
			insets
		}
	}

	// Initialization Actions

	@SuppressLint("UnsafeOptInUsageError")
	private fun initializeWidgets() {
		// Player
		val loadControl = DefaultLoadControl.Builder()
			.setBackBuffer(600000, true)
			.setBufferDurationsMs(1000, 60000, 1000, 1000).build()
		// One ExoPlayer serves the whole activity; it is paused in onPause and released in
		// onDestroy.
		player = ExoPlayer.Builder(this).setLoadControl(loadControl).build()

		binding.playerView.player = player
		// Player Listener
		player?.addListener(object : Player.Listener {
			// Remembers the last loading state so a pause while still buffering keeps the spinner
			// shown.
			private var isLoadingData = false

			override fun onIsLoadingChanged(isLoading: Boolean) {
				isLoadingData = isLoading
				if (isLoading) {
					binding.progressIndicator.isVisible = true
					runCatching { binding.playerView.hideController() }
				} else {
					binding.progressIndicator.isVisible = false
				}
				super.onIsLoadingChanged(isLoading)
			}

			override fun onIsPlayingChanged(isPlaying: Boolean) {
				super.onIsPlayingChanged(isPlaying)
				if (isPlaying) {
					binding.progressIndicator.isVisible = false
				} else {
					// When playback stops, the spinner returns only if data is still loading.
					if (isLoadingData)
						binding.progressIndicator.isVisible = true
				}
			}
		})

		// The popup is created once and reused by every subtitle click.
		val listPopUp = ListPopupWindow(this)
		listPopUp.anchorView = binding.subtitleTwo
		// Youtube Player
		lifecycle.addObserver(binding.videoPlayerYoutube)
		val playerOptions = IFramePlayerOptions.Builder()
			.controls(1)
			.rel(1)
			.ccLoadPolicy(1)
			.build()
		binding.videoPlayerYoutube.initialize(youtubeListener, true, playerOptions)
		binding.videoPlayerYoutube.addFullscreenListener(fullScreenListener)

		// Title for known video types
		when (videoType) {
			"cpa_videos" -> {
				binding.titleText.text = "Compulsory Personal Accident"
			}
			"ncb_videos" -> {
				binding.titleText.text = "No Claim Bonus"
			}
		}
		// Rebuilds the list from videoHash on every click, capitalising the first letter for
		// display, e.g. "english" becomes "English"; empty keys and keys starting with a
		// non-letter keep their first character.
		binding.subtitleTwo.setOnClickListener { subtitle ->
			val videoLists = videoHash?.keys?.map { item ->
				if (item.isEmpty()) item
				else item[0].let { character ->
					if (!character.isLetter()) character
					else character.uppercaseChar()
				}.plus(item.substring(1))
			} ?: emptyList()
			// The snapshot keeps popup positions aligned with the adapter's items.
			val spinnerItems = ArrayList(videoLists)// Copy
			// Lowercases the chosen label back, e.g. "English" to "english", so it matches the map
			// key, and saves it as default_language in the activity's preferences, where
			// setCurrentVideo can read it.
			listPopUp.setOnItemClickListener { parent, view, position, id ->
				spinnerItems.getOrNull(position)?.let { language ->
					viewModel.currentVideoLanguage.value = language.lowercase()
				}
				runCatching {
					getPreferences(MODE_PRIVATE).edit().putString(
						"default_language", spinnerItems.getOrNull(position)?.lowercase()
					).apply()
				}
				listPopUp.dismiss()
			}
			// With no languages there is nothing to pick, so the popup is not shown.
			if (spinnerItems.isNotEmpty()) {
				// Layout resource for a language list item
				val listPopUpAdapter = ArrayAdapter(
					this@LocaleVideoPlayActivity, 2131624668, spinnerItems
				)
				listPopUp.setAdapter(listPopUpAdapter)
				listPopUp.show()
			}
		}
		val clickListener = View.OnClickListener { finish() }
		binding.overlay.setOnClickListener(clickListener)
		binding.placeholder.setOnClickListener(clickListener)
	}

	private fun initializeObservers() {
		// Observers
		observeAll(this, viewModel.currentVideoLanguage) { newLanguage ->
			binding.subtitleTwo.text = newLanguage.replaceFirstChar { character ->
				if (!character.isLetter()) character
				else character.uppercaseChar()
			}
			// A language missing from videoHash yields null, which cueVideo reports with a toast.
			cueVideo(videoHash?.get(newLanguage))
		}
	}

	// General Actions

	private fun loadVideo() {
		// Neither a type nor a URL means nothing can play; a URL alone plays directly; a type
		// triggers the locale video fetch.
		if (videoType.isNullOrBlank() && videoUrl.isNullOrBlank()) {
			showShortToast("Oops! Something went wrong, please try again later", this@LocaleVideoPlayActivity)
			finish()
		} else if (videoType.isNullOrBlank()) playSingleVideo(videoUrl)
		else {
			val localeVideos = viewModel.loadLocaleVideos(getPreferences(MODE_PRIVATE))
			localeVideos.observe(this) { response ->
				when (response.status) {
					Resource.ResourceStatus.LOADING -> showActivitySpinner()
					Resource.ResourceStatus.SUCCESS -> {
						dismissActivitySpinner()
						// A successful response without a payload is treated as a failure and
						// closes the screen.
						if (response.data?.data == null) {
							// String resource for the load failure message
							val errorMessage = getString(2132017693)
							showShortToast(errorMessage, this@LocaleVideoPlayActivity)
							finish()
						} else setCurrentVideo(response.data!!.data!!)
					}
					Resource.ResourceStatus.ERROR -> {
						dismissActivitySpinner()
						val errorMessage = response.error.message
						showShortToast(errorMessage, this@LocaleVideoPlayActivity)
						finish()
					}
				}
			}
		}
	}

	@SuppressLint("UnsafeOptInUsageError")
	private fun playSingleVideo(url: String?) {
		// Shows a toast and closes the screen when no URL is given.
		if (url == null) {
			showShortToast("Could not load this video", this@LocaleVideoPlayActivity)
			finish()
		} else {
			if (videoTitle.isNullOrBlank()) binding.titleText.isVisible = false
			else binding.titleText.text = videoTitle
			binding.languageContainer.isVisible = false
			// A single entry keyed "default" lets one video take the same observer path as the
			// locale videos, and the language picker is hidden because there is nothing to switch
			// to.
			videoHash = hashMapOf("default" to url)
			viewModel.currentVideoLanguage.value = "default"
		}
	}

	private fun setCurrentVideo(videoData: LocalVideoDTOData) {
		// Any other type leaves videoHash null, so firstEntry below is null and the screen closes.
		videoHash = when (videoType) {
			"cpa_videos" -> videoData.cpa_videos
			"ncb_videos" -> videoData.ncb_videos
			else -> null
		}
		val videoLists = videoHash?.entries ?: emptyList()
		// The fallback language is whichever entry the map iterates first.
		val firstEntry = ArrayList(videoLists).getOrNull(0)
		if (firstEntry == null) {
			showShortToast("Could not load this video", this@LocaleVideoPlayActivity)
			finish()
		} else {
			// The UserInfo preference is tried first, then the activity's own saved value, then an
			// empty string.
			val defaultLanguage = nullIfBlank(
				getSharedPreferences("UserInfo", MODE_PRIVATE).getString("default_language", "")
			) ?: getPreferences(MODE_PRIVATE).getString("default_language", "") ?: ""
			// A saved language is used only if this video set has it; otherwise the first entry
			// plays.
			if (videoHash?.containsKey(defaultLanguage) == true) viewModel.currentVideoLanguage.value =
				defaultLanguage
			else viewModel.currentVideoLanguage.value = firstEntry.key
		}
	}

	private fun cueVideo(url: String?) {
		if (url == null) return showShortToast("Could not play this video", this@LocaleVideoPlayActivity)
		else {
			binding.apply {
				// Any URL containing "youtube" goes to the YouTube player; everything else goes to
				// ExoPlayer.
				if (url.contains("youtube")) {
					// Load the video once the YouTube player is ready
					videoPlayerYoutube.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
						override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
							val videoId = runCatching { url.toUri().getQueryParameter("v") }.getOrNull()
							youTubePlayer.loadVideo(videoId ?: "", 0f)
						}
					})
					// Pause MediaPlayer w/o releasing it
					if (player?.isPlaying == true) player?.pause()
					videoPlayerYoutube.isVisible = true // Youtube
					// MediaPlayer
					runCatching {
						playerView.hideController()
						playerView.isVisible = false // PlayerView
						progressIndicator.isVisible = false
					}
				} else setNonYoutubeVideo(url)
			}
		}
	}

	private fun setNonYoutubeVideo(url: String?) {
		if (url == null) return showShortToast("Could not play this video", this@LocaleVideoPlayActivity)
		else binding.apply {
			// Pause youtube w/o releasing it.
			videoPlayerYoutube.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
				override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
					youTubePlayer.pause()
				}
			})
			progressIndicator.isVisible = true
			playerView.isVisible = true // MediaPlayer
			videoPlayerYoutube.isVisible = false
			// Video
			val videoUri = url.toUri()
			try {
				// Stopping first clears the previous item; playWhenReady makes the new one start
				// once prepared, and prepare runs only if the player allows it.
				player?.stop()
				player?.setMediaItem(MediaItem.fromUri(videoUri))
				player?.playWhenReady = true
				if (player?.isCommandAvailable(Player.COMMAND_PREPARE) == true) player?.prepare()
			} catch (e: Exception) {
				e.printStackTrace()
			}
			playerView.requestFocus()
		}
	}

	// Lifecycle Actions
	private var previousOrientation = 0

	override fun onDestroy() {
		// Released here so the player does not outlive the activity; runCatching keeps a release
		// failure from blocking super.onDestroy.
		runCatching { player?.release() }
		super.onDestroy()
	}

	override fun onPause() {
		runCatching { player?.pause() }
		super.onPause()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
	}

	companion object
}
