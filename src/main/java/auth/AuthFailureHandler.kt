package auth

/**
 * Told when the session can no longer be renewed (the auth token refresh failed); the screen that
 * registered it with AuthRepository sends the user back to the login.
 */
fun interface AuthFailureHandler {
    fun onAuthFailure()
}
