/*
 * Renders asset rows like AssetListAdapter, but without a context, dialog or name formatting.
 * Titles are shown as given, and Glide is bound to the icon view itself. Each row shows the asset
 * name and a start icon chosen from the image string, and iconEnd appears only when there is no
 * image. Taps go by position to an optional listener.
 */
package app.health.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.AssetRowViewHolder
import `in`.drarovia.quickinsure.model.add.AssetAttributes

class AssetSimpleAdapter(private val items: ArrayList<AssetAttributes>?, private var listener: OnAssetClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnAssetClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AssetRowViewHolder {
        return AssetRowViewHolder(
            ItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup, false
            )
        )
    }

    /**
     * Requires items to be non-null; with a null list the !! throws.
     */
    override fun getItemCount(): Int = items!!.size

    fun bindAssetRow(listRowHolder: AssetRowViewHolder, position: Int) {
        // An empty list binds nothing. The click lambda captures the position as it was at bind
        // time.
        items?.takeIf { it.size > 0 }?.let { list ->
            listRowHolder.binding?.let { b ->
                b.titleText.text = list[position].name
                b.root.setOnClickListener { view: View? ->
                    handleItemClick(
                        this,
                        position,
                        view
                    )
                }

                // Stays true only when the image string is null or blank. It sets iconEnd's
                // visibility once after both branches, so a recycled row is reset either way.
                var showPlaceholder = true
                val url = list[position].image

                if (!url.isNullOrBlank()) {
                    showPlaceholder = false

                    when {
                        url.contains(".pdf") ->
                            b.iconStart.setImageResource(R.drawable.ic_pdf_viewer)

                        url.contains("amazonaws.com") ->
                            Glide.with(b.iconStart)
                                .load(url)
                                .placeholder(R.drawable.waiting)
                                .error(R.drawable.ic_error_placeholder)
                                .into(b.iconStart)

                        else ->
                            Glide.with(b.iconStart)
                                .load("https://assets.example/$url")
                                .placeholder(R.drawable.waiting)
                                .error(R.drawable.ic_error_placeholder)
                                .into(b.iconStart)
                    }
                } else {
                    // Cancels any pending load from the holder's previous row before the icon is
                    // blanked.
                    Glide.with(b.iconStart).clear(b.iconStart)
                    b.iconStart.setImageDrawable(null)
                }
                b.iconEnd.visibility = if (showPlaceholder) View.VISIBLE else View.GONE
            }

        }
    }

    /**
     * The cast relies on onCreateViewHolder creating only AssetRowViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindAssetRow(
            holder as AssetRowViewHolder,
            position
        )

    private fun handleItemClick(
        assetListActivity: AssetSimpleAdapter,
        position: Int,
        view: View?
    ) {
        // Forwards the position only when a listener is set.
        assetListActivity.listener?.onItemClick(position)
    }
}
