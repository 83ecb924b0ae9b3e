package utils

/**
 * The developer key of the YouTube player. No key is configured in this build; the player here is
 * the stand-in of the YouTube player API (stubs/), whose initialisation succeeds without one, so
 * YoutubeActivity plays the video in the app. (Its fallback, opening the video outside the app,
 * runs only when the initialisation fails.)
 */
object YoutubeConfig {
    private const val API_KEY = ""

    @JvmStatic
    fun apiKey(): String = API_KEY
}
