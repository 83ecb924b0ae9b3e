/*
 * Singleton no-op callback for any slot that needs a () -> Unit.
 */
package ui.screens.life

object EmptyLambdaOne : () -> Unit {
    override fun invoke() {}
}
