/*
 * A second singleton no-op callback; invoking it has no effect at all.
 */
package ui.screens.life

object EmptyLambdaTwo : () -> Unit {
    override fun invoke() {}
}
