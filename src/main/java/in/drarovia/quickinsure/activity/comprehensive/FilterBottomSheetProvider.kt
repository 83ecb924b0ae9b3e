/*
 * Supplies a new FilterSheetFragment on every call; no instance is cached or reused.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import app.benefits.FilterSheetFragment

object FilterBottomSheetProvider : () -> FilterSheetFragment {
    override fun invoke(): FilterSheetFragment = FilterSheetFragment()
}
