/*
 * Rebuilds a progress card inside parent from a list of ProgressItem. It inflates one row per
 * item, counts the finished ones, and shows their share as a percentage and as the divider's flex
 * basis.
 */
package app.bankdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayout

import app.binding.DividerRowBinding
import app.binding.ImageTextItemBinding2
import app.util3.booleanToVisibility
import `in`.drarovia.quickinsure.R

fun Context.renderItems(
    parent: ViewGroup,
    list: List<ProgressItem>,
    titleString: String
) {
    // Clears parent first, so repeated calls replace the card instead of stacking copies.
    parent.removeAllViews()
    val binding = DividerRowBinding.inflate(LayoutInflater.from(this), parent, false)
    binding.textContainer.removeAllViews()
    // The fold both adds each row and counts finished items. Unfinished rows keep the layout's
    // default image.
    val completedCount = list.foldIndexed(0) { index, acc, item ->
        val itemBinding = ImageTextItemBinding2.inflate(
            LayoutInflater.from(this),
            binding.textContainer,
            false
        )
        val isCompleted = if (item.isComplete) {
            itemBinding.imageView.setImageResource(R.drawable.tick_circle)
            1
        } else {
            0
        }
        itemBinding.titleView.text = item.text
        // The row's divider visibility depends on whether its index is even, through
        // booleanToVisibility.
        itemBinding.dividerView.visibility = (index % 2 == 0).booleanToVisibility
        binding.textContainer.addView(itemBinding.rootView)
        acc + isCompleted
    }
    binding.textFooter.text = titleString
    // For example, 3 of 4 complete gives 0.75, shown as "75%" with flexBasisPercent 0.75. An empty
    // list gives NaN, which toInt turns into "0%".
    val percentage = completedCount.toFloat() / list.size
    binding.textView.text = "${(100 * percentage).toInt()}%"
    val layoutParams = binding.divider.layoutParams as? FlexboxLayout.LayoutParams
    layoutParams?.flexBasisPercent = percentage
    binding.divider.layoutParams = layoutParams
    parent.addView(binding.root)
}
