/*
 * This extension gives any ProviderSource the shared DefaultProvider instance and ignores the
 * receiver itself.
 */
package app.registry

fun ProviderSource.getRegistry(): DefaultProvider = DefaultProvider.getInstance()
