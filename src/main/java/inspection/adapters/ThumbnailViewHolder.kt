/*
 * Holds the root of each inflated thumbnail row for ThumbnailAdapter.
 */
package inspection.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ThumbnailViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)
