/*
 * Wraps one refresh token string, which defaults to empty.
 */
package `in`.drarovia.quickinsure.model

data class FetchAuthToken(
    var refresh_token: String = ""
)
