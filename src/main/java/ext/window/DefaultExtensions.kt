/*
 * Default WindowExtensionsApi whose apply returns the given extensions object unchanged.
 */
package ext.window

internal object DefaultExtensions : WindowExtensionsApi {
    override fun apply(windowSdkExtensions: WindowExtensions): WindowExtensions {
        return windowSdkExtensions
    }
}
