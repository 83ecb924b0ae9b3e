package `in`.drarovia.quickinsure.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a document (asset) list: the document rows (AssetRowViewHolder) and a list's header row
 * share this type.
 */
open class AddressBaseModel(view: View) : RecyclerView.ViewHolder(view)
