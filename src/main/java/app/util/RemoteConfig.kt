package app.util

import android.content.Context

/**
 * The app's remotely tunable settings under their config keys. Firebase Remote Config is not
 * available to this build, so every key reads its in-app default.
 */
object RemoteConfig {
    private const val KEY_REGISTRATION_KEY_DISABLED = "is_registration_key_disabled"
    private const val KEY_RTO_REFRESH_NUMBER = "rto_refresh_number"
    private const val KEY_WEBSOCKET_TIMEOUT = "websocket_timeout"
    private const val KEY_WEBSOCKET_ENABLED = "websocket_enabled"
    private const val KEY_SELSAVIO_AUTH = "rc_selsavio_auth"
    private const val KEY_FRESHDESK_AUTH_KEY = "rc_freshdesk_auth_key"
    private const val KEY_DVARA_VERSION_CODE = "dvara_version_code"
    private const val KEY_DVARA_DOWNLOAD_LINK = "dvara_download_link"
    private const val KEY_CKYC_ROUTE = "ckyc_route"

    /**
     * The auth keys have no in-app value: they come only from the remote config.
     */
    private val defaults: Map<String, Any> = mapOf(
        KEY_REGISTRATION_KEY_DISABLED to false,
        KEY_RTO_REFRESH_NUMBER to 0L,
        KEY_WEBSOCKET_TIMEOUT to 30L,
        KEY_WEBSOCKET_ENABLED to true,
        KEY_SELSAVIO_AUTH to "",
        KEY_FRESHDESK_AUTH_KEY to "",
        KEY_DVARA_VERSION_CODE to 0L,
        KEY_DVARA_DOWNLOAD_LINK to "https://play.google.com/store/apps/details?id=com.dvaraedairy.quickinsure",
        KEY_CKYC_ROUTE to "/ckyc"
    )

    private val values = HashMap<String, Any>()

    /**
     * The current value of every key.
     */
    @JvmStatic
    val firebaseConfig: Map<String, Any>
        get() {
            loadDefaults()
            return values
        }

    @JvmStatic
    fun loadDefaults() {
        synchronized(values) {
            if (values.isEmpty()) values.putAll(defaults)
        }
    }

    private fun value(key: String): Any = firebaseConfig[key] ?: defaults.getValue(key)

    @JvmStatic
    fun isRegistrationKeyDisabled(): Boolean = value(KEY_REGISTRATION_KEY_DISABLED) as Boolean

    /**
     * Seconds.
     */
    @JvmStatic
    fun getWebsocketTimeout(): Long = value(KEY_WEBSOCKET_TIMEOUT) as Long

    @JvmStatic
    fun getWebsocketEnabled(): Boolean = value(KEY_WEBSOCKET_ENABLED) as Boolean

    @JvmStatic
    fun getRcSelsavioAuth(): String = value(KEY_SELSAVIO_AUTH) as String

    @JvmStatic
    fun getRcFreskDeskAuthKey(): String = value(KEY_FRESHDESK_AUTH_KEY) as String

    @JvmStatic
    fun getCkycRoute(): String = value(KEY_CKYC_ROUTE) as String

    /**
     * The lowest version of the cattle-tagging app that works with this one, and where to get it.
     */
    @JvmStatic
    fun getDvaraVersionCodeAndLink(): Pair<Long, String> =
        value(KEY_DVARA_VERSION_CODE) as Long to value(KEY_DVARA_DOWNLOAD_LINK) as String

    /**
     * Reads the config again, so that a new RTO refresh number is seen by the next check.
     */
    @JvmStatic
    fun updateRtoRefreshNumber() {
        loadDefaults()
    }

    /**
     * True when the RTO refresh number differs from the one this device last saw, i.e. the cached
     * RTO list is outdated; the new number is saved.
     */
    @JvmStatic
    fun updateRtoRefreshNumber(context: Context): Boolean {
        val number = value(KEY_RTO_REFRESH_NUMBER) as Long
        val preferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        if (preferences.getLong(KEY_RTO_REFRESH_NUMBER, -1L) == number) return false
        preferences.edit().putLong(KEY_RTO_REFRESH_NUMBER, number).apply()
        return true
    }
}
