/*
 * Returns the full height unchanged, so entry starts one height below.
 */
package ui.screens.life

object IntKeyMapping : (Int) -> Int {
    override fun invoke(fullHeight: Int) = fullHeight
}
