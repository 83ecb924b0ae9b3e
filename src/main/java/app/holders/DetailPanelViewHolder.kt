package app.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailPanelBinding2
import app.events.MemberActionListener
import app.util3.convertDateFormat
import app.util3.showTooltip
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance

/**
 * The first row of the endorsement members list: the proposer's contact details and the policy's
 * inception date as edited so far. Like the member rows, a value that differs from the policy is
 * highlighted and its info button shows the old value; the edit buttons open the editors and the
 * undo buttons return a section to the policy's values.
 */
class DetailPanelViewHolder(val binding: DetailPanelBinding2, private val listener: MemberActionListener?) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(insurance: HealthInsurance?, customer: CustomerAttributes, inceptionDate: String, editable: Boolean) {
        // With no policy there is nothing to compare against, so no row is marked as changed.
        val original = insurance?.customer
        val editVisibility = if (editable) View.VISIBLE else View.GONE
        binding.iconButtonA.visibility = editVisibility
        binding.iconButtonA.setOnClickListener { listener?.editContactDetails() }
        binding.iconButtonB.visibility = editVisibility
        binding.iconButtonB.setOnClickListener { listener?.editInsuranceDetails() }

        var contactChanged = bindRow(binding.layoutRow1, binding.titleLabel, binding.actionButton,
            customer.registration_address?.fullAddressText, original?.registration_address?.fullAddressText, original != null)
        contactChanged = bindRow(binding.layoutRow4, binding.labelRow2, binding.actionButton2,
            convertDateFormat(customer.birth_date, "yyyy-MM-dd", "dd-MMM-yyyy"),
            convertDateFormat(original?.birth_date, "yyyy-MM-dd", "dd-MMM-yyyy"), original != null) || contactChanged
        contactChanged = bindRow(binding.layoutRow5, binding.labelRow3, binding.iconButtonC,
            customer.primary_email, original?.primary_email, original != null) || contactChanged
        contactChanged = bindRow(binding.layoutRow6, binding.labelRow4, binding.iconButtonG,
            customer.gender, original?.gender, original != null) || contactChanged
        contactChanged = bindRow(binding.layoutRow8, binding.labelRow6, binding.iconButtonE,
            customer.mobile, original?.mobile, original != null) || contactChanged
        contactChanged = bindRow(binding.layoutRow9, binding.labelRow7, binding.iconButtonF,
            customer.fullName, original?.fullName, original != null) || contactChanged
        binding.iconButtonH.visibility = if (contactChanged && editable) View.VISIBLE else View.GONE
        binding.iconButtonH.setOnClickListener { listener?.undoContactDetails() }

        val insuranceChanged = bindRow(binding.layoutRow7, binding.labelRow5, binding.iconButtonD,
            convertDateFormat(inceptionDate, "yyyy-MM-dd", "dd-MMM-yyyy"),
            convertDateFormat(insurance?.inceptionDate, "yyyy-MM-dd", "dd-MMM-yyyy"), insurance != null)
        binding.iconButtonI.visibility = if (insuranceChanged && editable) View.VISIBLE else View.GONE
        binding.iconButtonI.setOnClickListener { listener?.undoInsuranceDetails() }
    }

    /**
     * Shows value in its row and returns whether it differs from the old one; rows are recycled, so
     * the highlight and the info button are reset on every bind.
     */
    private fun bindRow(row: LinearLayout, valueView: TextView, infoButton: View, value: String?, oldValue: String?, compare: Boolean): Boolean {
        valueView.text = value ?: ""
        val changed = compare && (value ?: "") != (oldValue ?: "")
        row.setBackgroundResource(if (changed) R.drawable.bg_modified_header else R.drawable.bg_table_row)
        infoButton.visibility = if (changed) View.VISIBLE else View.INVISIBLE
        infoButton.setOnClickListener { view -> view.showTooltip("Old value: " + (oldValue ?: "")) }
        return changed
    }
}
