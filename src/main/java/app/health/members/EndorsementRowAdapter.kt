/*
 * Shows endorsement index entries from a fixed list in list_row_endorse rows. Rendering is left to
 * EndorsementViewHolder.bindItem, which gets the context passed at construction. Unlike
 * EndorsementIndexDiffAdapter, this adapter does no diffing.
 */
package app.health.members

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogHelper
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.EndorsementViewHolder
import `in`.drarovia.quickinsure.model.endorsement.EndorsementGetIndexList

class EndorsementRowAdapter(
    private val context: Context?,
    private val items: ArrayList<EndorsementGetIndexList>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created in init when context is non-null and set non-cancelable; stays null for a null
     * context.
     */
    private var progressDialog: Dialog? = null

    init {
        if (context != null) {
            progressDialog = ProgressDialogHelper.createProgressDialog(context)
            progressDialog!!.setCancelable(false)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): EndorsementViewHolder {
        return EndorsementViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_row_endorse, viewGroup, false)
        )
    }

    /**
     * Requires items to be non-null; with a null list the !! throws.
     */
    override fun getItemCount(): Int = items!!.size

    fun bindEndorsementRow(listRowHolder: EndorsementViewHolder, position: Int) {
        // An empty list or a position outside the list binds nothing. The context is passed on
        // even when it is null.
        items?.takeIf { it.isNotEmpty() }?.getOrNull(position)?.let { item ->
            listRowHolder.bindItem(item, context)
        }
    }

    /**
     * The cast relies on onCreateViewHolder creating only EndorsementViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindEndorsementRow(
            holder as EndorsementViewHolder,
            position
        )
}
