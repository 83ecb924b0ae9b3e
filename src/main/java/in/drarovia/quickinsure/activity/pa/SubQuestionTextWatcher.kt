/*
 * Records the text of a sub-question field for one member: each edit upserts a "text" Input in the
 * fragment's answer list.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.text.Editable
import android.text.TextWatcher
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.v2.activities.HealthMemberMedicalDetailsActivity
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

class SubQuestionTextWatcher(
    private val member: MembersAttribute,
    private val questionStub: VendorQuestion,
    private val fragment: PAQuotationMedicalDetailsFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only afterTextChanged acts, so the entry always holds the full text after the change, keyed
     * by the member's first_name ("" when null) and the question's ref_id.
     */
    override fun afterTextChanged(editable: Editable?) {
        val input = HealthMemberMedicalDetailsActivity.Input(
            member.first_name?:"",
            questionStub.ref_id,
            editable.toString(),
            "text"
        )
        fragment.addToInputList(input)
    }
}
