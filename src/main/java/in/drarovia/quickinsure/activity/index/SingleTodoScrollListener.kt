package `in`.drarovia.quickinsure.activity.index

import android.view.View
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTodoBinding
import kotlin.math.abs
import app.util3.booleanToVisibility

private class SingleTodoScrollListener(
    private val dp48: Int,
    private val withBinding: SingleTodoBinding,
    private val activity: SingleTodoActivity,
    private val dp140: Int
) :
    RecyclerView.OnScrollListener() {
    private var accumulatedScroll = 0
    private var smallAccumulation = 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        accumulatedScroll += dy
        smallAccumulation += dy
        // With dp48 = 144, scrolling down 150 hides; scrolling up 150 shows.
        if (abs(smallAccumulation) >= dp48) {
            withBinding.valueText.visibility = booleanToVisibility(smallAccumulation <= 0)
            // loadingView reappears only on upward scroll while myDealVisibility is VISIBLE;
            // otherwise it is INVISIBLE and keeps its layout space.
            withBinding.loadingView.visibility =
                if (smallAccumulation <= 0 &&
                        activity.myDealVisibility == View.VISIBLE
                ) View.VISIBLE else View.INVISIBLE
            smallAccumulation = 0
        }
        activity.binding.run {
            // For any other shadow type, accumulatedScroll is never reset and keeps growing.
            if (shadow is HorizontalScrollView) {
                if (abs(accumulatedScroll) >= dp140) {
                    withBinding.contentGroup.visibility = booleanToVisibility(accumulatedScroll <= 0)
                    accumulatedScroll = 0
                }
            }
        }

    }
}
