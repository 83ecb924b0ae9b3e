/*
 * Zero-argument callback that does nothing, for slots that require an action.
 */
package app.health.offlinesheet

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
