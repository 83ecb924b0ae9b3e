/*
 * Turns edits in a sub-question's text field into answers. After each change it builds a text-type
 * input from the member's full name, the question's ref_id and the current text, then hands it to
 * the medical-details activity.
 */
package `in`.drarovia.quickinsure.v2.activities

import android.text.Editable
import android.text.TextWatcher
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

class SubQuestionTextWatcher(
    private val member: MembersAttribute,
    private val questionStub: VendorQuestion,
    private val activity: HealthMemberMedicalDetailsActivity
) : TextWatcher {

    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {

    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {

    }

    /**
     * Only this callback acts, so the response is read after the edit has been applied.
     */
    override fun afterTextChanged(
        p0: Editable?
    ) {
        val input =
            HealthMemberMedicalDetailsActivity.Input(
                member = member.fullName,
                id = questionStub.ref_id,
                response = p0.toString(),
                questionType = "text"
            )
        activity.addToInputList(input = input)
    }
}
