/*
 * Base RecyclerView holder; subclasses implement bind() to fill their itemView.
 */
package recyclerview.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind()

    companion object
}
