/*
 * Captures free-text answers to a sub-question for one member. Every edit is turned into a "text"
 * Input, keyed by the member's full name and the question's ref_id, and passed to the activity's
 * addToInputList.
 */
package `in`.drarovia.quickinsure.activity.life

import android.text.Editable
import android.text.TextWatcher
import `in`.drarovia.quickinsure.model.life.LifeMember
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

class SubQuestionTextWatcher (
    private val member: LifeMember,
    private val questionStub: VendorQuestion,
    private val activity: LifeMedicalQuestionsActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


    }

    /**
     * This fires on each edit, not only the final one. A null Editable yields the text "null" via
     * Kotlin's nullable toString.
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
