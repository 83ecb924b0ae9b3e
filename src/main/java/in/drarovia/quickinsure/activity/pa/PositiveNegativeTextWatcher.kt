/*
 * Records the whole current text of a field as a "text" answer for one member and question by
 * passing it to PAQuotationMedicalDetailsFragment.addToInputList.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.text.Editable
import android.text.TextWatcher
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.v2.activities.HealthMemberMedicalDetailsActivity
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

class PositiveNegativeTextWatcher(
    private val member: MembersAttribute,
    private val questionStub: VendorQuestion,
    private val fragment: PAQuotationMedicalDetailsFragment,

) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The key is first_name ("" when null) plus ref_id, so each edit replaces the earlier entry; a
     * null editable would be stored as the string "null".
     */
    override fun afterTextChanged(editable: Editable?) {
        val input = HealthMemberMedicalDetailsActivity.Input(
            member.first_name ?: "",
            questionStub.ref_id,
            editable.toString(),
            "text"
        )
        fragment.addToInputList(input)
    }
}
