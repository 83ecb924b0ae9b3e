/*
 * Builds item keys for additional benefits, so index 2 gives "additional benefit 2".
 */
package ui.screens.life

val AdditionalBenefitKey:(Int)->Any = {index -> "additional benefit $index" }
