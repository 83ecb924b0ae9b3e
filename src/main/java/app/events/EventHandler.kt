package app.events

/**
 * The screen that hosts the promotion details sheet: told the name, phone and email that the
 * partner saved there, to print on the poster.
 */
interface EventHandler {
    fun onPromotionDetailsUpdated(name: String?, phone: String?, email: String?)
}
