/*
 * Shows a list of strings as a horizontally scrolling RecyclerView inside one Epoxy row. bind
 * reuses the RecyclerView's existing DocumentsAdapter when there is one and replaces its urls with
 * items. It then makes sure a horizontal LinearLayoutManager is set and attaches the adapter. If
 * the layout could not be bound, the holder's binding stays null and bind does nothing.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import app.adapters.DocumentsAdapter
import app.binding.RecyclerViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R

@EpoxyModelClass
abstract class HorizontalListModel : EpoxyModelWithHolder<HorizontalListModel.HorizontalListHolder>() {

    @EpoxyAttribute
    var items: List<String>? = null

    override fun bind(holder: HorizontalListHolder) {
        super.bind(holder)
        holder.binding?.let { binding ->
            val rv = binding.rvMops
            // A missing adapter, or one that is not a DocumentsAdapter, leads to a fresh
            // DocumentsAdapter.
            var adapter = rv.adapter as? DocumentsAdapter
            if (adapter == null) {
                adapter = DocumentsAdapter()
            }
            // Mutate the existing adapter when possible
            adapter.urls.clear()
            // Null items empties the adapter's list instead of keeping the old entries.
            adapter.urls.addAll(items ?: emptyList())
            val lm = rv.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
            // A manager is created only when there is none, when it is not a LinearLayoutManager,
            // or when it is vertical. An existing horizontal manager is kept.
            if (lm == null || lm.orientation != android.widget.LinearLayout.HORIZONTAL) {
                rv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(binding.root.context, android.widget.LinearLayout.HORIZONTAL, false)
            }
            // This runs after urls is filled, so a newly created adapter is attached with its data
            // already in place.
            rv.adapter = adapter
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.recycler_view
    }

    class HorizontalListHolder(parent: ViewParent) : EpoxyHolder(parent) {
        var binding: RecyclerViewBinding? = null
            private set
        override fun bindView(itemView: View) {
            // Any failure while binding is caught and leaves binding null.
            runCatching {
                binding = RecyclerViewBinding.bind(itemView)
            }
        }
    }
}
