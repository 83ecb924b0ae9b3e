/*
 * Paging load-state adapter that shows a bottom progress row. Once its state reports the end of
 * pagination, it collapses that row so the row takes no space.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R

class LoadStateVisibilityAdapter : LoadStateAdapter<LoadStateVisibilityAdapter.LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bottom_progress, parent, false)
        )
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        val itemView = holder.itemView
        
        // LoadStateAdapter only shows this row for states its displayLoadStateAsItem accepts,
        // which by default are Loading and Error. This check decides visibility within those
        // states.
        if (loadState.endOfPaginationReached) {
            itemView.visibility = View.GONE
            // Zero-size layout params together with GONE keep the row from taking up any space in
            // the list.
            itemView.layoutParams = LinearLayout.LayoutParams(0, 0)
        } else {
            itemView.visibility = View.VISIBLE
            itemView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    class LoadStateViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
