/*
 * create builds an anonymous instance, whose version is read from ExtensionLevels.current(), and
 * returns it after passing it through defaultExtensions.
 */
package ext.window

import ext.sdk.ExtensionLevels

abstract class WindowExtensions {
    open val version: Int = ExtensionLevels.current()

    companion object {
        private var defaultExtensions: WindowExtensionsApi = DefaultExtensions

        fun create(): WindowExtensions {
            return defaultExtensions.apply(
                object : WindowExtensions() {
                }
            )
        }
    }
}
