/*
 * Makes a RecyclerView row from the root of the given view's hierarchy, not the view itself; a
 * null view throws.
 */
package app.calllist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RootViewHolder(view: View?) : RecyclerView.ViewHolder(view!!.rootView)
