package session

/**
 * The state of the signed-in session: the reason it needs the user again (e.g. a failed token
 * refresh), or null while it is valid. AuthRepository clears it when a refresh succeeds.
 */
object SessionState {

    @Volatile
    var reason: String? = null
        private set

    fun update(reason: String?) {
        this.reason = reason
    }
}
