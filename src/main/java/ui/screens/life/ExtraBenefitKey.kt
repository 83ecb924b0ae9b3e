/*
 * Keys extra benefit rows, so index 0 gives "extra benefit 0".
 */
package ui.screens.life

val ExtraBenefitKey:(Int)->Any = {index -> "extra benefit $index" }
