package health

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SwipeListBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseFragment

/**
 * The business tab of the shop product index. The app has no source for the shop's business (the
 * shop API answers quotations only), so the tab shows the coming-soon message that the index shows
 * for products without pages.
 */
class HealthDetailsFragment : BaseFragment() {

    lateinit var binding: SwipeListBinding

    override fun shouldHaveOptionsMenu(): Boolean = false

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SwipeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpViews() {
        binding.refreshLayout.isEnabled = false
        binding.list.visibility = View.GONE
        binding.header.title.visibility = View.VISIBLE
        binding.header.title.setText(R.string.coming_soon)
    }
}
