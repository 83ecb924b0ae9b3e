package app.events

/**
 * Told how the user answered a response dialog.
 */
interface ResponseListener {
    fun onResponse(success: Boolean)
}
