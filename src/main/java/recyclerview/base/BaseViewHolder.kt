package recyclerview.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder : RecyclerView.u_2() {
    /**
     * bind takes no arguments, so each holder must already have whatever it shows.
     */
    abstract fun bind()

    companion object
}
