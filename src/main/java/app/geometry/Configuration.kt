package app.geometry

import app.video.VideoQuality

/**
 * Configuration object for video compression.
 */
data class Configuration(
    var quality: VideoQuality = VideoQuality.MEDIUM,
    var isMinBitrateCheckEnabled: Boolean = true,
    var videoBitrateInMbps: Int? = null,
    var disableAudio: Boolean = false,
    val resizer: ScaleStrategy? = ScaleStrategy.factory.defaultStrategy,
    var videoNames: List<String>
)
