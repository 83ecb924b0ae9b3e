/*
 * On any downward scroll of the list (dy greater than 0), smoothly scrolls the binding's scroll
 * view to x 0, y 4000; upward or zero scrolls do nothing.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding

class HealthNewQuoteActivityInitialiseMemberInputDetailsAdapterScrollListener(
    private val binding: DetailBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            binding.scrollView.smoothScrollTo(0, 4000)
        }
    }
}
