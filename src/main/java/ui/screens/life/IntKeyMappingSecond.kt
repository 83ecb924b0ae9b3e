/*
 * Returns the full height unchanged, so exit ends one height below.
 */
package ui.screens.life

object IntKeyMappingSecond : (Int) -> Int {
    override fun invoke(fullHeight: Int) = fullHeight
}
