/*
 * Lists endorsement fields as checkboxes, each titled with fieldTitle and checked when the entry's
 * isVisible is true. Every toggle is reported with its position and new state to an optional
 * listener. The adapter does not write the new state back into items.
 */
package app.health.members

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogHelper
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.CheckBoxViewHolder
import `in`.drarovia.quickinsure.model.endorsement.EndorsementUIRender

class EndorsementRenderAdapter(
    private val context: Context?,
    private val items: ArrayList<EndorsementUIRender>?,
    private var listener: OnFieldCheckedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created in init when context is non-null and set non-cancelable; stays null for a null
     * context.
     */
    private var progressDialog: Dialog? = null

    interface OnFieldCheckedListener {
        fun onItemClick(position: Int, checked: Boolean)
    }

    init {
        if (context != null) {
            progressDialog = ProgressDialogHelper.createProgressDialog(context)
            progressDialog!!.setCancelable(false)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CheckBoxViewHolder {
        return CheckBoxViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_row_checkbox, viewGroup, false))
    }

    /**
     * Requires items to be non-null; with a null list the !! throws.
     */
    override fun getItemCount(): Int = items!!.size

    fun bindRenderRow(listRowHolder: CheckBoxViewHolder, position: Int) {
        // isChecked is set below before the new listener is attached, so on a reused holder the
        // previous row's listener would fire for that change with the old position. Marking
        // holders non-recyclable keeps them from being reused for other positions.
        listRowHolder.setIsRecyclable(false)
        items?.takeIf { it.size > 0 }?.let { list ->
            listRowHolder.checkBox.isChecked = list[position].isVisible
            listRowHolder.checkBox.text = list[position].fieldTitle
            // The lambda captures the position as it was at bind time.
            listRowHolder.checkBox.setOnCheckedChangeListener { button, checked ->
                handleCheckedChange(
                    this,
                    position,
                    button,
                    checked
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindRenderRow(
            holder as CheckBoxViewHolder,
            position
        )

    private fun handleCheckedChange(
        obj: EndorsementRenderAdapter,
        position: Int,
        button: CompoundButton,
        checked: Boolean
    ) {
        // Forwards the position and checked state; without a listener a toggle changes only the
        // checkbox.
        obj.listener?.onItemClick(position, checked)
    }
}
