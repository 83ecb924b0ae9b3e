/*
 * Mutable holder pairing an auth token with an API key.
 */
package `in`.drarovia.quickinsure.model.user

data class FreshTokenResponse(
    var auth_token:String = "",
    var api_key:String = ""
)
