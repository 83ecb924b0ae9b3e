/*
 * Wraps a nullable default language value for the language request.
 */
package `in`.drarovia.quickinsure.model.user

data class PreferredLanguageHolder(
    val default_language: String?
)
