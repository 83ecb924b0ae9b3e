/*
 * Shows a list of asset entries as rows, each with a name and a start icon chosen from the entry's
 * image string, and reports row taps by position to an optional listener. onCreateViewHolder
 * inflates an ItemBinding row wrapped in AssetRowViewHolder. onBindViewHolder casts it back and
 * hands it to the open bindAssetRow, which a subclass may override. The uppercaseNames flag
 * decides whether titles pass through formatName or are shown raw.
 */
package app.health.members

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import app.dialogs.ProgressDialogHelper
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.AddressBaseModel
import `in`.drarovia.quickinsure.custom.AssetRowViewHolder
import `in`.drarovia.quickinsure.model.add.AssetAttributes

open class AssetListAdapter(
    private val context: Context,
    private val items: ArrayList<AssetAttributes>?,
    private var listener: OnAssetClickListener?,
    private val uppercaseNames: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created in init from context and set non-cancelable.
     */
    private var progressDialog: Dialog? = null

    interface OnAssetClickListener {
        fun onItemClick(position: Int)
    }

    init {
        if (context != null) {
            progressDialog = ProgressDialogHelper.createProgressDialog(context)
            progressDialog!!.setCancelable(false)
        }
    }

    /**
     * Uppercases the name and turns underscores into spaces, so "home_loan" becomes "HOME LOAN"; a
     * null name gives an empty string.
     */
    private fun formatName(name: String?): String {
        return name?.uppercase()?.replace("_", " ") ?: ""
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AddressBaseModel {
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

    open fun bindAssetRow(listRowHolder: AssetRowViewHolder, position: Int) {
        // An empty list binds nothing. The click lambda below captures the position as it was at
        // bind time.
        items?.takeIf { it.size > 0 }?.let { list ->
            val item = list[position]
            listRowHolder.binding?.let { b ->
                b.titleText.text =
                    if (uppercaseNames) formatName(item.name) else item.name

                b.root.setOnClickListener { view: View? ->
                    handleItemClick(
                        this,
                        position,
                        view
                    )
                }

                // Hidden on every bind first, so a recycled row shows it again only when the image
                // string is missing.
                b.iconEnd.visibility = View.GONE

                val url = item.image
                if (!url.isNullOrBlank()) {
                    when {
                        url.contains(".pdf") ->
                            b.iconStart.setImageResource(R.drawable.ic_pdf_viewer)

                        url.contains("amazonaws.com") ->
                            Glide.with(context)
                                .load(url)
                                .placeholder(R.drawable.waiting)
                                .error(R.drawable.ic_error_placeholder)
                                .into(b.iconStart)

                        else ->
                            Glide.with(context)
                                .load("https://assets.example/$url")
                                .placeholder(R.drawable.waiting)
                                .error(R.drawable.ic_error_placeholder)
                                .into(b.iconStart)
                    }
                } else {
                    // No image
                    Glide.with(context).clear(b.iconStart)
                    // Clearing the Glide request first stops an earlier load for a recycled row
                    // from filling the icon after it has been blanked.
                    b.iconStart.setImageDrawable(null)
                    b.iconEnd.visibility = View.VISIBLE
                }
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
        assetListActivity: AssetListAdapter,
        position: Int,
        view: View?
    ) {
        // Passes only the position on; nothing happens when no listener is set.
        assetListActivity.listener?.onItemClick(position)
    }
}
