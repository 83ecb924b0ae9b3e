package utils

import app.util.RemoteConfig

/**
 * Whether an app update is forced, as the remote config says ("force_update"; not forced when the
 * config has no such key). refresh reads the current value; isForceUpdate returns the last one read.
 */
object UpdateConfig {
    private const val KEY_FORCE_UPDATE = "force_update"

    private var forceUpdate = false

    fun refresh() {
        forceUpdate = RemoteConfig.firebaseConfig[KEY_FORCE_UPDATE] as? Boolean ?: false
    }

    fun isForceUpdate(): Boolean = forceUpdate
}
