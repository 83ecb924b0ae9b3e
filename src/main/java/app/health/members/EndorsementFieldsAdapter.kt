/*
 * Shows a read-only list of endorsement fields. Each list_row_idv_diff row puts a field's label
 * next to its current and new value. Rows are created as FieldRowViewHolder and filled by
 * bindFieldRow, with no click handling.
 */
package app.health.members

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogHelper
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.FieldRowViewHolder
import `in`.drarovia.quickinsure.model.endorsement.EndorsementFields

class EndorsementFieldsAdapter(
    private val context: Context?,
    private val items: ArrayList<EndorsementFields>?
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

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FieldRowViewHolder {
        return FieldRowViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_row_idv_diff, viewGroup, false)
        )
    }

    /**
     * Requires items to be non-null; with a null list the !! throws.
     */
    override fun getItemCount(): Int = items!!.size

    fun bindFieldRow(listRowHolder: FieldRowViewHolder, position: Int) {
        // An empty list binds nothing; label and values are set as given.
        items?.takeIf { it.size > 0 }?.let { list ->
            val item = list[position]
            with(listRowHolder) {
                label.text = item.label
                currentValue.text = item.current_value
                newValue.text = item.new_value
            }
        }
    }

    /**
     * The cast relies on onCreateViewHolder creating only FieldRowViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindFieldRow(
            holder as FieldRowViewHolder,
            position
        )
}
