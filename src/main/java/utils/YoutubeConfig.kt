package utils

/**
 * The developer key of the YouTube player. No key is configured in this build: the player's
 * initialisation then fails and YoutubeActivity falls back to opening the video outside the app.
 */
object YoutubeConfig {
    private const val API_KEY = ""

    @JvmStatic
    fun apiKey(): String = API_KEY
}
