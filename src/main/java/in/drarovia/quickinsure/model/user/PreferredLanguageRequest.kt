/*
 * Nests a locale string under user as its default_language.
 */
package `in`.drarovia.quickinsure.model.user

data class PreferredLanguageRequest(
    val user: PreferredLanguageHolder
){
    constructor(locale: String?) : this(
        PreferredLanguageHolder(locale)
    )
}
