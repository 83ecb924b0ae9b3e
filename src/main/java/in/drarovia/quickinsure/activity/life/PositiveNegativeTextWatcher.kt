/*
 * Records a member's free-text answer to a vendor question. After each edit it builds a "text"
 * Input from the member's full name, the question's ref_id and the current field content, and
 * hands it to the activity's addToInputList.
 */
package `in`.drarovia.quickinsure.activity.life

import android.text.Editable
import android.text.TextWatcher
import `in`.drarovia.quickinsure.model.life.LifeMember
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

class PositiveNegativeTextWatcher(
    private val member: LifeMember,
    private val questionStub: VendorQuestion,
    private val activity: LifeMedicalQuestionsActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing here
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * This runs after every change, so the activity receives one Input per edit. A null Editable
     * becomes the string "null" through Kotlin's nullable toString.
     */
    override fun afterTextChanged(s: Editable?) {
        val input = LifeMedicalQuestionsActivity.Input(
            member.fullName,
            questionStub.ref_id,
            s.toString(),
            "text"
        )
        activity.addToInputList(input)
    }
}
