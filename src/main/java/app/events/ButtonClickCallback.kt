package app.events

/**
 * Told which way a dialog's button went: the update dialog passes whether to open the store, the
 * offline-policy dialog passes false.
 */
interface ButtonClickCallback {
    fun buttonClicked(isRedirect: Boolean)
}
