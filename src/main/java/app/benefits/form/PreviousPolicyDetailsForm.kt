/*
 * Tracks a "previous policy" section of an edit form, where the user may change the previous
 * policy's end date, number and insurer, and the same three fields for the TP policy.
 * populateFromResponse writes each server value twice: once into a read-only view that keeps the
 * original and once into the editable view. validateChanges and fillEndorsementRequest then
 * compare each editable view against its original. Insurer ids come only from the vendor list (via
 * onVendorSelected) or from a restored bundle. Call initView first, populateFromResponse once data
 * arrives, and validateChanges before fillEndorsementRequest.
 */
package app.benefits.form

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.FormBinding14
import app.util.AppUtils
import app.util3.convertDateFormat
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.edit.EditDataResponse
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import java.util.Calendar

/**
 * launchVendorList only opens the picker; the host must pass the chosen vendor back through
 * onVendorSelected, which uses vendorRequestType to decide which insurer field receives it.
 */
class PreviousPolicyDetailsForm(
    private val binding: FormBinding14,
    private val activity: AppCompatActivity,
    private val launchVendorList: () -> Unit,
) {
    companion object

    /**
     * These ids are never filled from the edit response, so a changed insurer name is accepted
     * only once a vendor has been picked or an id has been restored from saved state.
     */
    private var previousInsurerId: String? = null
    private var tpPreviousInsurerId: String? = null

    /**
     * These bounds are handed to AppUtils.showDatePickerIntoView alongside the current text;
     * nothing in this class assigns them, so they stay null.
     */
    private var tpDateStart: Calendar? = null
    private var tpDateEnd: Calendar? = null

    private var policyDateStart: Calendar? = null
    private var policyDateEnd: Calendar? = null

    // 0 = previous insurer, 1 = previous TP insurer, -1 = no pending selection
    private var vendorRequestType = -1

    fun initView(savedInstanceState: Bundle?) {
        // row7 works as an expand/collapse header for row8 and swaps the arrow icon to match the
        // new state.
        binding.row7.setOnClickListener {
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (binding.row8.visibility == View.VISIBLE) {
                    binding.row8.visibility = View.GONE
                    binding.icon.setImageResource(R.drawable.down)
                } else {
                    binding.row8.visibility = View.VISIBLE
                    binding.icon.setImageResource(R.drawable.caret_left)
                }
            }
        }
        binding.title.setOnClickListener {
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The type must be set before the launch because the result comes back later
                // through onVendorSelected, which reads it and then clears it.
                vendorRequestType = 0
                launchVendorList.invoke()
            }
        }

        binding.label2.setOnClickListener {
            if (!activity.isFinishing && !activity.isDestroyed) {
                vendorRequestType = 1
                launchVendorList.invoke()
            }
        }

        binding.subtitle.setOnClickListener {
            if (!activity.isFinishing && !activity.isDestroyed) {

                // A blank field passes null, so the picker gets no initial date instead of an
                // empty string.
                val date = binding.subtitle.text?.nullIfBlank()

                // The picker writes back in dd-MMM-yyyy, which is the pattern
                // fillEndorsementRequest parses before converting to yyyy-MM-dd.
                AppUtils.showDatePickerIntoView(
                    activity,
                    binding.subtitle,
                    date,
                    policyDateStart,
                    policyDateEnd,
                    "dd-MMM-yyyy",
                    false,
                    "Previous Policy End Date"
                )
            }
        }

        binding.label1.setOnClickListener {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val date = binding.label1.text?.nullIfBlank()
                AppUtils.showDatePickerIntoView(
                    activity,
                    binding.label1,
                    date,
                    tpDateStart,
                    tpDateEnd,
                    "dd-MMM-yyyy",
                    true,
                    "Previous TP Policy End Date"
                )
            }
        }

        // Only keys present in the bundle are applied, and runCatching drops any failure silently.
        // The original-value views (label3, label4, label5, text1 to text3) are not restored here.
        savedInstanceState?.let {
            runCatching {
                it.getString("prev_end_date")?.let { value -> binding.subtitle.setText(value) }
                it.getString("prev_tp_end_date")?.let { value -> binding.label1.setText(value) }
                it.getString("prev_insurer")?.let { value -> binding.title.setText(value) }
                it.getString("prev_insurer_id")?.let { value -> previousInsurerId = value }
                it.getString("prev_tp_insurer")?.let { value -> binding.label2.setText(value) }
                it.getString("prev_tp_insurer_id")?.let { value -> tpPreviousInsurerId = value }
                it.getString("prev_end_date")?.let { value -> binding.subtitle.setText(value) }
                it.getString("prev_tp_end_date")?.let { value -> binding.label1.setText(value) }
                it.getString("prev_policy_number")?.let { value -> binding.nameInput.setText(value) }
                it.getString("prev_tp_policy_number")?.let { value -> binding.valueInput.setText(value) }
            }
        }
    }

    /**
     * A blank name or id returns early without clearing vendorRequestType, so the pending target
     * stays set for the next result.
     */
    fun onVendorSelected(name: String?, vendorId: String?) {
        if (name.isNullOrBlank() || vendorId.isNullOrBlank()) return
        when (vendorRequestType) {
            0 -> {
                previousInsurerId = vendorId
                binding.title.text = name
            }

            1 -> {
                tpPreviousInsurerId = vendorId
                binding.label2.text = name
            }
        }
        // Clearing to -1 means a later result with no preceding click changes nothing, because -1
        // matches neither branch.
        vendorRequestType = -1
    }

    /**
     * The bundle keys match the ones initView reads back, and both insurer ids are saved along
     * with the visible texts.
     */
    fun saveState(bundle: Bundle?) {
        bundle ?: return
        try {
            bundle.putString("prev_end_date", binding.subtitle.text.toString())
            bundle.putString("prev_tp_end_date", binding.label1.text.toString())
            bundle.putString("prev_insurer", binding.title.text.toString())
            bundle.putString("prev_insurer_id", previousInsurerId)
            bundle.putString("prev_tp_insurer", binding.label2.text.toString())
            bundle.putString("prev_tp_insurer_id", tpPreviousInsurerId)

            bundle.putString(
                "prev_end_date", binding.subtitle.text.toString()
            )

            bundle.putString("prev_tp_end_date", binding.label1.text.toString())
            bundle.putString("prev_policy_number", binding.nameInput.text.toString())
            bundle.putString("prev_tp_policy_number", binding.valueInput.text.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Every show method hides its row when the server value is blank. In that case the original
     * view stays empty, so any non-blank entry in the editable field counts as a change.
     */
    fun populateFromResponse(editData: EditDataResponse?) {
        showPolicyEndDate(editData?.quotation?.policy_expiry)

        showTpEndDate(editData?.insurance?.tp_end_date)
        showPreviousInsurer(editData?.insurance?.previousVendorName)
        showTpInsurer(editData?.insurance?.tpPreviousVendorName)
        showPolicyNumber(editData?.insurance?.prev_policy_number)
        showTpPolicyNumber(editData?.insurance?.tp_policy_no)
    }
    private fun showPolicyEndDate(expiry: String?) {
        if (expiry.isNullOrBlank()) {
            binding.row2.visibility = View.GONE
        } else {

            // yyyy-MM-dd from the server becomes dd-MMM-yyyy for display, and
            // fillEndorsementRequest reverses this conversion.
            val formattedDate =
                expiry.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")

            binding.label4.text = formattedDate
            binding.subtitle.text = formattedDate
        }
    }
    private fun showPreviousInsurer(prevVendorName: String?) {
        if (prevVendorName.isNullOrBlank()) {
            binding.row1.visibility = View.GONE
        } else {
            binding.label3.text = prevVendorName
            binding.title.text = prevVendorName
        }
    }
    private fun showPolicyNumber(policyNo: String?) {
        if (policyNo.isNullOrBlank()) {
            binding.row3.visibility = View.GONE
        } else {
            binding.label5.text = policyNo
            binding.nameInput.setText(policyNo)
        }
    }
    private fun showTpEndDate(tpEndDate: String?) {
        if (tpEndDate.isNullOrBlank()) {
            binding.row10.visibility = View.GONE
        } else {
            // Unlike the other show methods, this one also makes its row visible again when a
            // value is present.
            binding.row10.visibility = View.VISIBLE
            val formattedDate =
                tpEndDate.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")

            binding.text1.text = formattedDate
            binding.label1.text = formattedDate
        }
    }
    private fun showTpInsurer(tpPrevVendorName: String?) {
        if (tpPrevVendorName.isNullOrBlank()) {
            binding.row4.visibility = View.GONE
        } else {
            binding.text2.text = tpPrevVendorName
            binding.label2.text = tpPrevVendorName
        }
    }
    private fun showTpPolicyNumber(tpPolicyNo: String?) {
        if (tpPolicyNo.isNullOrBlank()) {
            binding.row6.visibility = View.GONE
        } else {
            binding.text3.text = tpPolicyNo
            binding.valueInput.setText(tpPolicyNo)
        }
    }
    /**
     * Only fields whose editable text is non-blank and differs from the stored original are
     * copied, so unchanged values leave the request's fields untouched.
     */
    fun fillEndorsementRequest(request: CreateEndorsementRequest) {
        if (!binding.subtitle.text.isNullOrBlank() &&
            binding.subtitle.text.toString() != binding.label4.text.toString()
        ) {
            request.previousPolicyExpiry =
                binding.subtitle.text.toString()
                    .convertDateFormat("dd-MMM-yyyy", "yyyy-MM-dd")
        }
        if (!binding.nameInput.text.isNullOrBlank() &&
            binding.nameInput.text.toString() != binding.label5.text.toString()
        ) {
            request.previousPolicyNumber = binding.nameInput.text.toString()
        }

        // For example, if label3 holds "A" and title holds "B", the id is copied only when
        // previousInsurerId is non-blank; a changed name with no id leaves previousVendorId unset.
        if (!binding.title.text.isNullOrBlank() &&
            binding.title.text.toString() != binding.label3.text.toString() &&
            !previousInsurerId.isNullOrBlank()
        ) {
            request.previousVendorId = previousInsurerId
        }

        // The TP end date follows the same rule, with text1 as its original and the same
        // conversion back to yyyy-MM-dd.
        if (!binding.label1.text.isNullOrBlank() &&
            binding.label1.text.toString() != binding.text1.text.toString()
        ) {
            request.previousTpPolicyExpiry =
                binding.label1.text.toString()
                    .convertDateFormat("dd-MMM-yyyy", "yyyy-MM-dd")
        }

        if (!binding.valueInput.text.isNullOrBlank() &&
            binding.valueInput.text.toString() != binding.text3.text.toString()
        ) {
            request.previousTpPolicyNumber = binding.valueInput.text.toString()
        }

        if (!binding.label2.text.isNullOrBlank() &&
            binding.label2.text.toString() != binding.text2.text.toString() &&
            !tpPreviousInsurerId.isNullOrBlank()
        ) {
            request.previousTpVendorId = tpPreviousInsurerId
        }
    }
    /**
     * Returns null when the form may be submitted, or a message otherwise. The checks mirror
     * fillEndorsementRequest, so a null result means at least one field will be written or the TP
     * insurer has changed with an id.
     */
    fun validateChanges(): String? {
        var hasValueChange = false

        if (!binding.subtitle.text.isNullOrBlank() &&
            binding.subtitle.text.toString() != binding.label4.text.toString()
        ) {
            hasValueChange = true
        }

        if (!binding.nameInput.text.isNullOrBlank() &&
            binding.nameInput.text.toString() != binding.label5.text.toString()
        ) {
            hasValueChange = true
        }

        // A changed insurer name without an id returns at once, before the TP fields are checked.
        if (!binding.title.text.isNullOrBlank() &&
            binding.title.text.toString() != binding.label3.text.toString()
        ) {
            if (previousInsurerId.isNullOrBlank()) {
                return "Please select previous Insurer Again"
            } else {
                hasValueChange = true
            }
        }

        if (!binding.label1.text.isNullOrBlank() &&
            binding.label1.text.toString() != binding.text1.text.toString()
        ) {
            hasValueChange = true
        }

        if (!binding.valueInput.text.isNullOrBlank() &&
            binding.valueInput.text.toString() != binding.text3.text.toString()
        ) {
            hasValueChange = true
        }

        // The final decision depends on this check. If the TP insurer changed and has an id,
        // control falls through and returns null; if it is unchanged, the else branch rejects the
        // form unless an earlier field set hasValueChange.
        if (!binding.label2.text.isNullOrBlank() &&
            binding.label2.text.toString() != binding.text2.text.toString()
        ) {
            if (tpPreviousInsurerId.isNullOrBlank()) {
                return "Please select previous TP Insurer again"
            }
        } else if (!hasValueChange) {
            return "Please make your desired changes to previous policy details"
        }
        return null
    }
}
