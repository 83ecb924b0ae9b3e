/*
 * Holds one progress step's label and whether it is finished.
 */
package app.bankdetails

data class ProgressItem(val text: String, val isComplete: Boolean)
