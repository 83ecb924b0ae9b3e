/*
 * Shows a life-insurance medical questionnaire for each insured member and turns the answers into
 * AnswersAttribute lists on those members before opening the next screen. init loads the intent
 * extras into the view model, gives every member the question list from the quote, and draws one
 * yes/no row per member and question; choosing an answer builds that answer's nested questions,
 * which can nest further through fetchSubLayoutForPositiveNegativeScenarios. Every field records
 * its value through addToInputList into arrayInputList, the shared store that the submit button
 * validates, checks for PED-blocked and mandatory answers, and then copies onto the members in
 * fetchAnswers. Switching an answer calls removeInputData on the branch that was left, so its
 * stale nested entries drop out of the store. The companion functions handle dropdown popups and
 * main-question radio changes against that same store.
 */
package `in`.drarovia.quickinsure.activity.life

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthDatePickerFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.health.AnswersAttribute
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeMember
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeAdditionalDetailsViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.renralix.RenraLixDelegate
import app.binding.ItemBinding
import app.binding.LinearPanelBinding
import app.binding.RadioLinearBinding
import app.binding.SettingsScreenBinding
import app.binding.SimpleLabelBinding
import app.medical.ui.AnswerCheckListener
import app.medical.ui.QuestionClickListener
import app.medical.ui.SubQuestionClickListener

class LifeMedicalQuestionsActivity : BaseToolbarActivity() {
    /**
     * Assigned in initializeBinding. Every view that init and the builders add goes into its
     * llParent container.
     */
    private lateinit var binding: SettingsScreenBinding
    private val viewModel: LifeAdditionalDetailsViewModel by viewModels()
    /**
     * Holds one entry per member and top-level question, added in inflateQuestions. The "all No"
     * toggle and checkPEDBlockFlow both walk this list, so a question missing from it is skipped
     * by both.
     */
    private val uiQuestionsList = ArrayList<Question>()
    /**
     * Scratch list used only inside fetchAnswers. It is cleared before the loop and after each
     * member, so one member's answers never leak into the next member's list.
     */
    private val answersArrayList = ArrayList<AnswersAttribute>()
    /**
     * A single delegate shared by every document field. uploadDocument replaces its callback
     * before each upload.
     */
    private val documentPicker = RenraLixDelegate(this)
    /**
     * Central store of every answer, at most one entry per member name and question ref_id (see
     * addToInputList). validateUI, the mandatory/PED check and fetchAnswers all read it, and
     * removeInputData deletes from it when a branch is deselected.
     */
    private val arrayInputList = ArrayList<Input>()
    /**
     * Orders of members who answered Yes to a PED question. Maintained by applyMainOptionChecked;
     * a member without an order is stored by list index.
     */
    private val pedMembers = ArrayList<Int>()
    /**
     * Set in initializeMembers from the view model's insurance. It must be assigned before
     * prepareQuestions or inflateQuestions reads it, or the lateinit access throws.
     */
    lateinit var members: List<LifeMember>
    /**
     * Maps a member key (fullName, else firstName, else "") to that member's top-level questions.
     * prepareQuestions fills it, and checkForMandatoryOrPedBlockedQuestion walks it to find the
     * questions to check.
     */
    private val questionsHash = HashMap<String, ArrayList<VendorQuestion>>()

    /**
     * Upserts an answer. The match here uses plain == on member and id and ignores Input.equals,
     * so an input whose member is blank does not overwrite an entry that carries a name. Only the
     * response is copied onto an existing entry; its option stays as first recorded.
     */
    internal fun addToInputList(ip: Input) {
        // Example: the store holds (member "A", id "q1", response "") and ("A","q1","true")
        // arrives; the existing entry's response becomes "true" and the list size stays the same.
        val any = arrayInputList.find { it.member == ip.member && it.id == ip.id }
        if (any != null) {
            any.response = ip.response
            return
        }
        arrayInputList.add(ip)
    }

    /**
     * One recorded answer: the member's full name, the question ref_id, the response text and the
     * field kind it came from. Data-class copy and toString are generated, but equality below is
     * written by hand.
     */
    data class Input(
        val member: String? = "",
        val id: String = "",
        var response: String = "",
        val option: String = ""
    ) {
        /**
         * Two inputs are equal when their ids match and either member is blank or both members are
         * the same. The response and option never take part, which lets removeInputData find an
         * entry with a placeholder response of "".
         */
        override fun equals(other: Any?): Boolean {
            val input = (other as? Input) ?: return false
            // Example: ("A","q1") equals ("","q1") and ("A","q1"), but not ("B","q1").
            // ArrayList.remove uses this test and removes only the first matching element.
            return input.id == id && (input.member.isNullOrBlank() || this.member.isNullOrBlank() || this.member == input.member)
        }

        /**
         * Sums the id hash and, when the member is not blank, the member's hash. A blank member
         * contributes 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result += if (member.isNullOrBlank()) 0 else member.hashCode()
            return result
        }
    }

    /**
     * Returns the first error message to show, or null when the answers may be submitted. A
     * PED-blocked answer ends the scan at once; otherwise each mandatory question must have at
     * least one member whose response is "true" or "yes".
     */
    private fun checkForMandatoryOrPedBlockedQuestion(): String? {
        // Groups the stored inputs by member name, with a null member grouped under "", so they
        // can be paired with the questionsHash entry for the same key.
        val questionsForMember = HashMap<String, ArrayList<Input>>()
        arrayInputList.forEach { ip ->
            questionsForMember[ip.member ?: ""] = questionsForMember[ip.member ?: ""] ?: arrayListOf()
            questionsForMember[ip.member ?: ""]?.add(ip)
        }

        // Keyed by question ref_id; holds the question text and how many members answered yes.
        // Pooling the count across all members is what makes the rule "at least one member".
        val mandatoryQuestions = HashMap<String, Pair<String, Int>>()
        // Walks each member's question tree. Only inputs whose member key also appears in
        // questionsHash are examined.
        questionsHash.forEach { (member, vendorQuestions) ->
            val allQuestions = vendorQuestions.expandQuestions()
            // An input whose id matches no question in the member's flattened tree is skipped.
            questionsForMember[member]?.forEach { ip ->
                val q = allQuestions.find { q -> q.ref_id == ip.id }
                if (q != null) {
                    // Picks the answer whose value equals the stored response, so a dropdown or
                    // radio value that matches no answer never triggers the PED block.
                    val answer = q.answers.find { a -> a.value == ip.response }
                    // A single blocked answer by any member is enough; the method returns before
                    // any mandatory counting is finished.
                    if (answer != null && answer.is_ped_blocked) {
                        return "As this is a PED case, We cannot issue your policy online. Please contact us at 555-010-0199 we will help you to get the policy."
                    }
                    // A mandatory question gets an entry as soon as any member has an input for
                    // it, even when that input is a "no", so a zero count can be detected below.
                    if (q.is_mandatory) {
                        val data = mandatoryQuestions[q.ref_id]?.second ?: 0
                        // The comparison ignores case: "True", "YES" and "yes" all count. Radio
                        // answers are stored as "true"/"false".
                        val value = ip.response.lowercase()
                        val increment: Int =
                            if (value == "true" || value == "yes") data + 1 else data

                        // Example: member A stores "false" and member B stores "true" for q1; the
                        // count goes 0 then 1, and q1 passes. If both stored "false", the count
                        // stays 0 and the loop below returns the message.
                        mandatoryQuestions[q.ref_id] = Pair(q.question, increment)
                    }
                }
            }
        }

        // Reports only the first zero-count question found; the HashMap iteration order decides
        // which one that is when several fail.
        mandatoryQuestions.forEach { (_, pair) ->
            if (pair.second == 0) {
                return "At least one member should answer '${pair.first}' as YES"
            }
        }
        // Reached only when no answer is PED-blocked and every mandatory question has at least one
        // yes.
        return null
    }

    /**
     * True when any top-level PED question has secondOption, the option that
     * applyMainOptionChecked treats as Yes, checked. This reads the radio state directly, not
     * arrayInputList.
     */
    private fun checkPEDBlockFlow(): Boolean {
        uiQuestionsList.forEach { question ->
            if (question.questionAnswerRadioGroup.checkedRadioButtonId == R.id.secondOption && question.isPedQuestion) {
                return true
            }
        }
        return false
    }

    // Flattens the questions together with all questions nested under their answers
    private fun Collection<VendorQuestion>.expandQuestions(
        result: MutableCollection<VendorQuestion> = ArrayList()
    ): Collection<VendorQuestion> {
        // Depth first, parent before children. Example: Q1 whose answer "yes" holds Q1a and Q1b,
        // followed by Q2, gives [Q1, Q1a, Q1b, Q2].
        for (question in this) {
            result.add(question)
            for (answer in question.answers) {
                if (!answer.questions.isNullOrEmpty()) {
                    // Answers are VendorQuestion objects too, so the same extension recurses into
                    // an answer's questions and appends them to the one shared result collection.
                    answer.questions.expandQuestions(result)
                }
            }
        }
        return result
    }

    /**
     * Holds the views and model of one top-level question for one member, filled in
     * inflateQuestions. The lateinit fields must all be assigned before a listener or the PED
     * check touches them.
     */
    class Question {
        lateinit var questionTextView: TextView
        lateinit var questionAnswerRadioGroup: RadioGroup
        lateinit var questionPositiveAnswer: LinearLayout
        lateinit var questionNegativeAnswer: LinearLayout
        lateinit var questionLayout: LinearLayout
        lateinit var member: LifeMember
        lateinit var vendorQuestion: VendorQuestion
        /**
         * Set from is_mandatory_for_all. When true, inflateQuestions forces Yes and disables the
         * No button.
         */
        var isMandatoryForAll = false
        /**
         * Set from is_ped_question. checkPEDBlockFlow and the pedMembers bookkeeping read it.
         */
        var isPedQuestion = false
    }

    /**
     * View handles for a nested question. Only the radio-group and dropdown builders fill the
     * answer and panel fields; text and date sub-questions use just questionTextView.
     */
    class SubQuestion {
        lateinit var questionTextView: TextView
        lateinit var questionAnswerRadioGroup: RadioGroup
        lateinit var questionPositiveAnswer: LinearLayout
        lateinit var questionNegativeAnswer: LinearLayout
    }

    /**
     * Copies arrayInputList onto the members as AnswersAttribute lists, then opens the next
     * screen. It runs only after the submit button's checks have passed.
     */
    private fun fetchAnswers() {
        answersArrayList.clear()
        // A local that shadows the members field and reads the view model's insurance directly.
        val members = viewModel.insurance?.members
        if ((members?.size ?: 0) > 0) {
            // Guarded by the size check above, so the !! is reached only with a non-null,
            // non-empty list.
            for (i in 0 until members!!.size) {
                // Matches inputs by full name only. Example: inputs (A,q1,"true"), (B,q1,"false"),
                // (A,q2,"x") give member A two answers, q1 and q2, and member B one.
                arrayInputList.forEach { ip ->
                    if (members[i].fullName == ip.member) {
                        val answersAttribute = AnswersAttribute().also {
                            it.question_id = ip.id
                            it.response = ip.response
                        }
                        answersArrayList.add(answersAttribute)
                    }
                }
                // A fresh list per member, because answersArrayList is cleared straight afterwards
                // and reused for the next member.
                val list = arrayListOf<AnswersAttribute>()
                list.addAll(answersArrayList)
                // Replaces the member's previous answers entirely, so any answer missing from the
                // store is dropped.
                members[i].answers = list
                answersArrayList.clear()
            }
        }
        // Writes the same list back, which keeps the insurance object carrying the updated answers
        // when it is passed on in switchToSummaryActivity.
        viewModel.insurance?.members = members
        switchToSummaryActivity()
    }

    /**
     * Builds the input widgets for every nested question under one chosen answer and appends them
     * to layout. Each field registers an entry in arrayInputList, restored from member.answers
     * when that member already has answers and otherwise blank, so validateUI stays false until it
     * is filled. Boolean fields recurse into this method for their own answers.
     */
    private fun fetchSubLayoutForPositiveNegativeScenarios(
        answer: VendorQuestion,
        layout: LinearLayout,
        member: LifeMember
    ) {
        // An answer with null questions produces nothing, leaving layout as the caller set it.
        answer.questions?.forEach { mQuestion ->
            val subQuestion = SubQuestion()
            subQuestion.questionTextView = TextView(this)
            subQuestion.questionTextView.id = View.generateViewId()
            subQuestion.questionTextView.text = mQuestion.question
            layout.addView(subQuestion.questionTextView)

            // The option type is compared in lower case, so "DropDown" and "dropdown" both match.
            // A type not listed below gets only its question text and no input, and therefore no
            // store entry.
            when (mQuestion.option_type.lowercase(Locale.ROOT)) {
                "dropdown" -> {
                    val dropdownBinding =
                        LinearPanelBinding.inflate(layoutInflater, binding.llParent, false)
                    val text = EditText(ContextThemeWrapper(this, 2132084031), null, 0)
                    text.id = View.generateViewId()
                    // Not focusable, so a tap opens the popup instead of the keyboard.
                    text.isFocusable = false
                    // The ref_id tag ties the view to its question.
                    text.tag = mQuestion.ref_id
                    text.hint = "Select"
                    text.setOnClickListener(
                        SubQuestionClickListener(
                            this,
                            text,
                            mQuestion,
                            member,
                            subQuestion,
                            dropdownBinding
                        )
                    )
                    // When the member has saved answers, only a matching saved answer creates a
                    // store entry; a nested question with no saved answer then gets no entry and
                    // is not required by validateUI.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == mQuestion.ref_id) {
                                // Shows the label of the saved value; a saved value that matches
                                // no answer shows as an empty field.
                                val label =
                                    mQuestion.answers.find { a -> a.value == answers.response }?.label
                                        ?: ""
                                text.setText(label)
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        mQuestion.ref_id,
                                        answers.response,
                                        "dropdown"
                                    )
                                )
                            }
                        }
                    } else {
                        // A blank entry is registered, so submission waits until a value is
                        // picked.
                        addToInputList(Input(member.fullName, mQuestion.ref_id, "", "dropdown"))
                    }
                    dropdownBinding.thirdPanel.addView(text)
                    layout.addView(dropdownBinding.root)
                }

                "date" -> {
                    val text = EditText(this)
                    text.id = View.generateViewId()
                    text.isFocusable = false
                    text.tag = mQuestion.ref_id
                    text.hint = "Existing since? (MM/YYYY)"
                    // The picker hands back a date string that is parsed as dd-MMM-yyyy and shown
                    // as MM/yyyy.
                    text.setOnClickListener { _ ->
                        HealthDatePickerFragment()
                            .setListener { date ->
                                val sdf = SimpleDateFormat("dd-MMM-yyyy")
                                // Example: "05-Mar-2021" parses and is shown as "03/2021", and
                                // that display text is what gets stored.
                                val displayFormat = SimpleDateFormat("MM/yyyy")
                                try {
                                    text.setText(displayFormat.format(sdf.parse(date)))
                                    addToInputList(
                                        Input(
                                            member.fullName,
                                            mQuestion.ref_id,
                                            text.text.toString(),
                                            "date"
                                        )
                                    )
                                } catch (e: ParseException) {
                                    // On a parse failure the field and the stored response stay
                                    // unchanged, so a blank entry keeps blocking submission.
                                    e.printStackTrace()
                                }
                            }
                            .setFutureDate(false)
                            .show(supportFragmentManager, "DatePicker")
                    }
                    // A saved response is shown as stored, with no reparsing, because it was
                    // already saved in display form.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == mQuestion.ref_id) {
                                text.setText(answers.response)
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        mQuestion.ref_id,
                                        answers.response,
                                        "dropdown"
                                    )
                                )
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, mQuestion.ref_id, "", "date"))
                    }
                    layout.addView(text)
                }

                "text" -> {
                    // Free text. The answer reaches the store only through the text watcher, not
                    // through a direct addToInputList here.
                    val text = EditText(this)
                    text.id = View.generateViewId()
                    text.tag = mQuestion.ref_id
                    text.hint = "Please enter details"
                    // The watcher is attached before the saved text is set below, so setText also
                    // fires it.
                    text.addTextChangedListener(PositiveNegativeTextWatcher(member, mQuestion, this))
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == mQuestion.ref_id) {
                                text.setText(answers.response)
                            }
                        }
                    } else {
                        // A blank entry is registered only when the member has no saved answers at
                        // all.
                        addToInputList(Input(member.fullName, mQuestion.ref_id, "", "text"))
                    }
                    layout.addView(text)
                }

                "boolean", "checkbox" -> {
                    // Builds a Yes/No group with two generated ids plus one panel each for the Yes
                    // and No nested questions, all stacked in a vertical container.
                    val rButton = RadioGroup(this)
                    rButton.orientation = RadioGroup.HORIZONTAL
                    rButton.id = View.generateViewId()
                    // The container is inflated against llParent for layout params only (attach is
                    // false) and is added to layout at the end of this branch.
                    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val mLayout = inflater.inflate(
                        R.layout.simple_linear_layout_vertical_space,
                        binding.llParent,
                        false
                    ) as LinearLayout
                    val yesButton = RadioButton(this)
                    yesButton.id = View.generateViewId()
                    yesButton.text = "Yes"
                    val noButton = RadioButton(this)
                    noButton.id = View.generateViewId()
                    noButton.text = "No"
                    val buttonParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )
                    rButton.addView(yesButton, buttonParams)
                    rButton.addView(noButton, buttonParams)
                    rButton.tag = mQuestion.ref_id
                    // These handles are needed by the change listener below to clear, show, hide
                    // and refill the two panels.
                    subQuestion.questionAnswerRadioGroup = rButton
                    val positiveLayout = LinearLayout(this)
                    positiveLayout.id = View.generateViewId()
                    positiveLayout.orientation = LinearLayout.VERTICAL
                    subQuestion.questionPositiveAnswer = positiveLayout

                    val negaLayout = LinearLayout(this)
                    negaLayout.id = View.generateViewId()
                    negaLayout.orientation = LinearLayout.VERTICAL
                    subQuestion.questionNegativeAnswer = negaLayout

                    mLayout.removeView(rButton)
                    mLayout.addView(rButton)
                    mLayout.addView(subQuestion.questionPositiveAnswer)
                    mLayout.addView(subQuestion.questionNegativeAnswer)

                    // Responds to both user taps and the programmatic check() used to restore a
                    // saved answer further down.
                    rButton.setOnCheckedChangeListener { group, checkedId: Int ->
                        val selected = group.findViewById<RadioButton>(checkedId).text
                            .toString().lowercase(Locale.getDefault())
                        // The response is taken from the button text: "Yes" becomes "true" and
                        // anything else becomes "false".
                        val response = if (selected == "yes") "true" else "false"

                        // This first block runs only when the question's first answer is labelled
                        // "yes" (for a true response) or "no" (for a false one); other orderings
                        // fall through to the loop below.
                        if (response == "true") {
                            // Only the first answer is looked at
                            mQuestion.answers.firstOrNull()?.let { ans ->
                                if (ans.label.lowercase(Locale.getDefault()) == "yes") {
                                    // Clears the nested entries of every "no" answer before the
                                    // yes branch is recorded, so entries from the other branch
                                    // cannot block or leak into submission.
                                    for (i in 0 until mQuestion.answers.size) {
                                        if (mQuestion.answers[i].label.lowercase(Locale.getDefault()) == "no") {
                                            removeInputData(mQuestion.answers[i], member)
                                        }
                                    }
                                    addToInputList(
                                        Input(
                                            member.fullName,
                                            mQuestion.ref_id,
                                            response,
                                            "checkbox"
                                        )
                                    )
                                    // The panel is emptied before it is rebuilt so nested fields
                                    // are not duplicated.
                                    subQuestion.questionPositiveAnswer.removeAllViews()
                                    subQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                                    subQuestion.questionNegativeAnswer.visibility = View.GONE
                                    fetchSubLayoutForPositiveNegativeScenarios(
                                        ans,
                                        subQuestion.questionPositiveAnswer,
                                        member
                                    )
                                }
                            }
                        } else {
                            // The mirror case for "No": answers labelled "yes" lose their nested
                            // entries and the No panel is rebuilt.
                            mQuestion.answers.firstOrNull()?.let { ans ->
                                if (ans.label.lowercase(Locale.getDefault()) == "no") {
                                    for (i in 0 until mQuestion.answers.size) {
                                        if (mQuestion.answers[i].label.lowercase(Locale.getDefault()) == "yes") {
                                            removeInputData(mQuestion.answers[i], member)
                                        }
                                    }
                                    addToInputList(
                                        Input(
                                            member.fullName,
                                            mQuestion.ref_id,
                                            response,
                                            "checkbox"
                                        )
                                    )
                                    subQuestion.questionNegativeAnswer.removeAllViews()
                                    subQuestion.questionPositiveAnswer.visibility = View.GONE
                                    subQuestion.questionNegativeAnswer.visibility = View.VISIBLE
                                    fetchSubLayoutForPositiveNegativeScenarios(
                                        ans,
                                        subQuestion.questionNegativeAnswer,
                                        member
                                    )
                                }
                            }
                        }
                        // Walks every answer. The one whose label matches the response has its
                        // panel rebuilt; every other answer's nested entries are removed. Example:
                        // response "true" with answers [yes, no] rebuilds yes and removes the
                        // entries under no.
                        mQuestion.answers.forEach { ans ->
                            if (response == "true" && ans.label.lowercase(Locale.getDefault()) == "yes") {
                                subQuestion.questionPositiveAnswer.removeAllViews()
                                subQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                                subQuestion.questionNegativeAnswer.visibility = View.GONE
                                fetchSubLayoutForPositiveNegativeScenarios(
                                    ans,
                                    subQuestion.questionPositiveAnswer,
                                    member
                                )
                            } else if (response == "false" && ans.label.lowercase(Locale.getDefault()) == "no") {
                                subQuestion.questionNegativeAnswer.removeAllViews()
                                subQuestion.questionPositiveAnswer.visibility = View.GONE
                                subQuestion.questionNegativeAnswer.visibility = View.VISIBLE
                                fetchSubLayoutForPositiveNegativeScenarios(
                                    ans,
                                    subQuestion.questionNegativeAnswer,
                                    member
                                )
                            } else {
                                // removeInputData only touches nested questions, so the entry for
                                // this question itself survives.
                                removeInputData(ans, member)
                            }
                        }
                        // Records the response in every case, including when no answer label
                        // matched.
                        addToInputList(
                            Input(
                                member.fullName,
                                mQuestion.ref_id,
                                response,
                                "checkbox"
                            )
                        )
                    }
                    // Restoring by check() fires the listener above, which records the value and
                    // builds the matching nested panel.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == mQuestion.ref_id) {
                                if (answers.response == "true") {
                                    rButton.check(yesButton.id)
                                } else {
                                    rButton.check(noButton.id)
                                }
                            }
                        }
                    } else {
                        // Defaults to "false" without checking a radio, so a fresh boolean counts
                        // as answered for validateUI.
                        addToInputList(Input(member.fullName, mQuestion.ref_id, "false", "checkbox"))
                    }
                    layout.addView(mLayout)
                }

                "futuredate" -> {
                    // Same pattern as the date field, but the picker is told it may offer future
                    // dates and the result is shown as dd-MM-yyyy.
                    val text = EditText(this)
                    text.id = View.generateViewId()
                    text.isFocusable = false
                    text.tag = mQuestion.ref_id
                    text.hint = "Expected by?"
                    // The date picker opens on tap
                        text.setOnClickListener { _ ->
                            HealthDatePickerFragment()
                                .setListener { date ->
                                    val sdf = SimpleDateFormat("dd-MMM-yyyy")
                                    // Example: "05-Mar-2021" is shown and stored as "05-03-2021".
                                    val displayFormat = SimpleDateFormat("dd-MM-yyyy")
                                    try {
                                        text.setText(displayFormat.format(sdf.parse(date)))
                                        addToInputList(
                                            Input(
                                                member.fullName,
                                                mQuestion.ref_id,
                                                text.text.toString(),
                                                "date"
                                            )
                                        )
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                                .setFutureDate(true)
                                .show(supportFragmentManager, "DatePicker")
                        }
                    // A saved answer is shown and stored as is; without saved answers a blank
                    // entry keeps submission blocked until a date is picked.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == mQuestion.ref_id) {
                                text.setText(answers.response)
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        mQuestion.ref_id,
                                        answers.response,
                                        "date"
                                    )
                                )
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, mQuestion.ref_id, "", "futuredate"))
                    }
                    layout.addView(text)
                }

                "document" -> {
                    // Document questions show a tappable row. This builder registers no store
                    // entry for them, so they do not block validateUI.
                    val docBinding = ItemBinding.inflate(layoutInflater)
                    docBinding.root.id = View.generateViewId()
                    docBinding.titleText.setText(R.string.select_document)
                    // Each tap starts a new upload for this member and question.
                    docBinding.root.setOnClickListener { _ ->
                        uploadDocument(member, mQuestion, docBinding)
                    }
                    layout.addView(docBinding.root)
                }

                "fulldate" -> {
                    // Same as the future-date field but with the picker limited by
                    // setFutureDate(false). The display format is dd-MM-yyyy.
                    val text = EditText(this)
                    text.id = View.generateViewId()
                    text.isFocusable = false
                    text.tag = mQuestion.ref_id
                    text.hint = "Enter date"
                        text.setOnClickListener { _ ->
                            HealthDatePickerFragment()
                                .setListener { date ->
                                    val sdf = SimpleDateFormat("dd-MMM-yyyy")
                                    val displayFormat = SimpleDateFormat("dd-MM-yyyy")
                                    try {
                                        text.setText(displayFormat.format(sdf.parse(date)))
                                        addToInputList(
                                            Input(
                                                member.fullName,
                                                mQuestion.ref_id,
                                                text.text.toString(),
                                                "date"
                                            )
                                        )
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                                .setFutureDate(false)
                                .show(supportFragmentManager, "DatePicker")
                        }
                    // Saved answers are restored as text; a blank entry is registered only for
                    // members without any saved answers.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == mQuestion.ref_id) {
                                text.setText(answers.response)
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        mQuestion.ref_id,
                                        answers.response,
                                        "date"
                                    )
                                )
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, mQuestion.ref_id, "", "fulldate"))
                    }
                    layout.addView(text)
                }
            }
        }
    }

    /**
     * Shown as the toolbar title by the base activity.
     */
    override fun getToolbarTitle(): String {
        return "LIFE INSURANCE"
    }

    override fun getToolbarSubtitle(): String {
        return "Medical Details"
    }

    /**
     * The binding has to exist before init runs, since init and every builder add views to
     * binding.llParent.
     */
    override fun initializeBinding() {
        binding = SettingsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The order matters: the intent data must be in the view model before the members are read,
     * and the members must be set before questions are mapped and drawn.
     */
    override fun init() {
        handleIntentData()
        initializeMembers()
        handleClickListener()
        // A local copy of the lateinit field, made after initializeMembers has assigned it.
        val members = members
        // Only a "Self" key is supplied, so prepareQuestions gives every member the quote's
        // question list whatever their relation.
        val data = prepareQuestions(
            hashMapOf("Self" to (viewModel.quote?.questions ?: arrayListOf()))
        )

        val inflater = layoutInflater
        // Draws all members' questions into the root container.
        inflateQuestions(members, data, inflater, binding.llParent)
    }

    /**
     * For each member, adds a header and then one yes/no row per question, records a starting
     * response, and wires the change listener. Each Question is kept in uiQuestionsList for the
     * toggle and the PED check.
     */
    private fun inflateQuestions(
        members: List<LifeMember>,
        data: HashMap<String, ArrayList<VendorQuestion>>,
        inflater: LayoutInflater,
        contentContainer: LinearLayout
    ) {
        members.forEachIndexed { index, member ->
            contentContainer.addView(inflateHeader(member).root)

            // Uses the same key rule as prepareQuestions, fullName then firstName then "", so each
            // member finds its own list; a missing key gives no rows.
            val questions = data[member.fullName ?: member.firstName ?: ""] ?: arrayListOf()
            questions.forEach { mQuestion ->
                val question = Question()
                // This local binding shadows the activity's binding, which is why the add below
                // goes through this.binding.
                val binding = RadioLinearBinding.inflate(inflater, contentContainer, false)

                question.member = member
                question.vendorQuestion = mQuestion
                question.isMandatoryForAll = mQuestion.is_mandatory_for_all
                question.questionTextView = binding.mQuestionTitle
                question.questionAnswerRadioGroup = binding.radioGroupAnswer
                question.questionPositiveAnswer = binding.llPositiveAnswerLayout
                question.questionNegativeAnswer = binding.llNegativeAnswerLayout
                question.questionTextView.text = (mQuestion.question)

                // Reads whatever the freshly inflated group has checked: secondOption maps to
                // "true", firstOption to "false", and nothing checked to "".
                val checkedRadioButtonId =
                    question.questionAnswerRadioGroup.checkedRadioButtonId
                val response = when (checkedRadioButtonId) {
                    binding.secondOption.id -> {
                        "true"
                    }

                    binding.firstOption.id -> {
                        "false"
                    }

                    else -> {
                        ""
                    }
                }
                // Every top-level question enters the store here, so an unchecked one leaves ""
                // and blocks submission until answered.
                addToInputList(Input(member.fullName, mQuestion.ref_id, response, "checkbox"))

                // Attached before the programmatic check calls below, so those checks fire it too.
                question.questionAnswerRadioGroup.setOnCheckedChangeListener(
                    AnswerCheckListener(
                        question,
                        this,
                        member,
                        index,
                        mQuestion
                    )
                )

                // Set after the listener is attached but before any check() below, so the handler
                // already sees the PED flag.
                question.isPedQuestion = mQuestion.is_ped_question

                question.questionLayout = binding.root
                // Mandatory-for-all questions are forced to Yes and their No button is disabled;
                // the "all No" toggle skips disabled buttons, so it never flips them.
                if (question.isMandatoryForAll) {
                    question.questionAnswerRadioGroup.check(R.id.secondOption)
                    question.questionAnswerRadioGroup.findViewById<RadioButton>(R.id.firstOption).isEnabled =
                        false
                } else {
                    // Otherwise the saved answer, if any, is restored by checking the matching
                    // option.
                    fillAnswersForMainQuestions(member, question)
                }

                this.binding.llParent.addView(binding.root)
                // The Question is kept only after its views are in place, so later loops over the
                // list always see fully wired questions.
                uiQuestionsList.add(question)
            }
        }
    }

    /**
     * Builds the per-member header with each name part in lower case and then its first letter
     * capitalised.
     */
    private fun inflateHeader(member: LifeMember): SimpleLabelBinding {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = SimpleLabelBinding.inflate(inflater, this.binding.llParent, false)

        // Example: "dOE" becomes "Doe". A null name becomes "", which leaves an extra space in the
        // label.
        val first = member.firstName
            ?.lowercase(Locale.ROOT)
            ?.replaceFirstChar { it.uppercase(Locale.ROOT) } ?: ""

        val last = member.lastName
            ?.lowercase(Locale.ROOT)
            ?.replaceFirstChar { it.uppercase(Locale.ROOT) } ?: ""

        binding.labelView.text = "Medical Details For ${first} ${last}"
        return binding
    }

    /**
     * A missing insurance or member list gives an empty list, so no questions are drawn.
     */
    private fun initializeMembers() {
        members = viewModel.insurance?.members.orEmpty()
    }

    /**
     * Fills questionsHash with one question list per member and returns the same map, so later
     * changes to questionsHash are visible through the returned value.
     */
    private fun prepareQuestions(map: HashMap<String, ArrayList<VendorQuestion>>): HashMap<String, ArrayList<VendorQuestion>> {
        members.forEach {
            // The relation is tried first and then "Self". Example: relation "Spouse" with only a
            // "Self" key present gets the Self list. With neither key present the member gets an
            // empty list.
            val questions = map[it.relation] ?: map["Self"] ?: arrayListOf()
            // Members that share a key overwrite each other, and every member given the same
            // fallback shares one list object.
            questionsHash[it.fullName ?: it.firstName ?: ""] = questions
        }
        return questionsHash
    }

    /**
     * Wires the "all No" toggle and the submit action.
     */
    private fun handleClickListener() {
        // Answers "No" to every question that still allows it
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only checking the toggle does anything; unchecking it leaves the answers as they
                // are.
                uiQuestionsList.forEach { question: Question ->
                    val isEnabled =
                        question.questionAnswerRadioGroup.findViewById<RadioButton>(R.id.firstOption).isEnabled
                    // A disabled No button marks a mandatory-for-all question, which keeps its
                    // Yes.
                    if (isEnabled) {
                        question.questionAnswerRadioGroup.check(R.id.firstOption)
                    }
                }
            }
        }

        // Submission runs in order: all fields filled, then the PED-blocked and mandatory checks
        // on stored answers, then the PED radio check, and only then fetchAnswers.
        binding.titleText.setOnClickListener {
            // Blank responses stop everything here, so the later checks always see a complete
            // store.
            if (validateUI()) {
                val errorMessage = checkForMandatoryOrPedBlockedQuestion()
                if (errorMessage == null) {
                    // A checked Yes on any PED question blocks submission even when no stored
                    // answer carries the blocked flag.
                    if (!checkPEDBlockFlow()) {
                        fetchAnswers()
                    } else {
                        showAlertDialog(
                            "As this is a PED case, We cannot issue your policy online. Please contact us at 555-010-0199 we will help you to get the policy.",
                            "",
                            "OK"
                        )
                    }
                } else {
                    showAlertDialog(errorMessage, "", "OK")
                }
            } else {
                // The message is a snackbar on the root container, not a dialog.
                showSnackBar(binding.llParent, "Please enter all details.")
            }
        }
    }

    /**
     * True only when every stored entry has a non-empty response. An empty store also passes.
     */
    private fun validateUI(): Boolean {
        return !arrayInputList.any { it.response.isNullOrEmpty() }
    }

    /**
     * Reads the four extras by key; each may be absent. IntentCompat handles the typed Parcelable
     * lookup across API levels.
     */
    private fun handleIntentData() {
        viewModel.updateData(
            intent.getStringExtra("quotationId"),
            IntentCompat.getParcelableExtra(
                intent,
                "createQuotationRequest",
                LifeQuotation::class.java
            ),
            IntentCompat.getParcelableExtra(
                intent,
                "QuotationData",
                LifeQuotationPlanResponse::class.java
            ),
            IntentCompat.getParcelableExtra(
                intent,
                "quotationProposal",
                LifeInsurance::class.java
            )
        )
    }

    /**
     * Builds the nested fields for one answer of a top-level question into a new vertical layout
     * and appends that layout to the question's Yes or No panel. The caller clears the panel
     * first, so repeated choices do not stack copies.
     */
    private fun inflateSubQuestionLayout(
        member: LifeMember,
        mQuestion: VendorQuestion,
        question: Question,
        isPositiveAnswer: Boolean
    ) {
        // The layout is inflated with attach false against llParent just to get layout params; it
        // is added to the chosen panel at the end.
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mLayout = inflater.inflate(
            R.layout.simple_linear_layout_vertical_space,
            binding.llParent,
            false
        ) as LinearLayout
        // A null questions list leaves the new layout empty, though it is still appended.
        mQuestion.questions?.forEach {
            val subQuestion = SubQuestion()
            subQuestion.questionTextView =
                TextView(ContextThemeWrapper(this, R.style.R1SemiBoldText), null, 0)
            subQuestion.questionTextView.id = View.generateViewId()
            subQuestion.questionTextView.text = it.question
            mLayout.addView(subQuestion.questionTextView)

            // Matched in lower case. Any option type not listed gets only its question text.
            when (it.option_type.lowercase(Locale.ROOT)) {
                "numeric", "text" -> {
                    val text = EditText(this)
                    text.id = View.generateViewId()
                    text.tag = it.ref_id
                    text.hint = "Please enter details"
                    // Numeric questions share the text branch and only switch the keyboard to
                    // digits.
                    if (it.option_type.lowercase(Locale.ROOT) == "numeric") {
                        text.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    // The watcher is attached before restoring saved text, so setText also fires
                    // it.
                    text.addTextChangedListener(SubQuestionTextWatcher(member, it, this))
                    // As in the other builders, saved answers take precedence and a blank entry is
                    // registered only for members without any answers.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == it.ref_id) {
                                text.setText(answers.response)
                            }
                        }
                    } else {
                        // A blank entry blocks submission until the watcher fills it.
                        addToInputList(Input(member.fullName, it.ref_id, "", "text"))
                    }
                    mLayout.addView(text)
                }

                "dropdown" -> {
                    // This local binding shadows the activity binding; it is the panel whose
                    // sub-option area later receives the dropdown's nested fields.
                    val binding = LinearPanelBinding.inflate(layoutInflater, this.binding.llParent, false)
                    val text = TextView(ContextThemeWrapper(this, 2132084031), null, 0)
                    text.id = View.generateViewId()
                    text.tag = it.ref_id
                    text.hint = "Select"
                    text.setOnClickListener(
                        QuestionClickListener(
                            this,
                            text,
                            it,
                            member,
                            binding
                        )
                    )
                    // Restores the label shown for a saved value and re-registers that value in
                    // the store.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == it.ref_id) {
                                // A saved value that matches no answer label sets the text to
                                // null, so the field shows its hint.
                                text.text =
                                    it.answers.find { answer -> answer.value == answers.response }?.label
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        it.ref_id,
                                        answers.response,
                                        "dropdown"
                                    )
                                )
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, it.ref_id, "", "dropdown"))
                    }
                    binding.thirdPanel.addView(text)
                    mLayout.addView(binding.root)
                }

                "boolean", "checkbox" -> {
                    // A Yes/No pair with its own Yes and No panels. Nested answers are built into
                    // those panels by fetchSubLayoutForPositiveNegativeScenarios.
                    val rButton = RadioGroup(this)
                    rButton.orientation = RadioGroup.HORIZONTAL
                    rButton.id = View.generateViewId()
                    val yesButton = RadioButton(this)
                    yesButton.id = View.generateViewId()
                    yesButton.text = "Yes"
                    val noButton = RadioButton(this)
                    noButton.id = View.generateViewId()
                    noButton.text = "No"
                    val buttonParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )
                    rButton.addView(yesButton, buttonParams)
                    rButton.addView(noButton, buttonParams)
                    rButton.tag = it.ref_id
                    subQuestion.questionAnswerRadioGroup = rButton
                    val positiveLayout = LinearLayout(this)
                    positiveLayout.id = View.generateViewId()
                    positiveLayout.orientation = LinearLayout.VERTICAL
                    subQuestion.questionPositiveAnswer = positiveLayout

                    val negaLayout = LinearLayout(this)
                    negaLayout.id = View.generateViewId()
                    negaLayout.orientation = LinearLayout.VERTICAL
                    subQuestion.questionNegativeAnswer = negaLayout

                    mLayout.removeView(rButton)
                    mLayout.addView(rButton)
                    mLayout.addView(subQuestion.questionPositiveAnswer)
                    mLayout.addView(subQuestion.questionNegativeAnswer)

                    // Records the choice first, then shows the panel for the chosen side.
                    rButton.setOnCheckedChangeListener { group, checkedId: Int ->
                        val selected = (group.findViewById<RadioButton>(checkedId.toInt())).text
                            .toString().lowercase()
                        val response = if (selected == "yes") "true" else "false"

                        // The response is "true" only when the button text is "Yes" in any case.
                        addToInputList(
                            Input(
                                member.fullName,
                                it.ref_id,
                                response,
                                "checkbox"
                            )
                        )
                        if (response == "true") {
                            // The label of each answer decides which sub layout is shown
                            for (ans in it.answers) {
                                // Only the first answer labelled "yes" is used; the loop breaks
                                // after rebuilding its panel.
                                if (ans.label.lowercase() == "yes") {
                                    subQuestion.questionPositiveAnswer.removeAllViews()
                                    fetchSubLayoutForPositiveNegativeScenarios(
                                        ans,
                                        subQuestion.questionPositiveAnswer,
                                        member
                                    )
                                    subQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                                    subQuestion.questionNegativeAnswer.visibility = View.GONE
                                    break
                                }
                            }
                        } else if (response == "false") {
                            // On "No", the entries nested under every "yes" answer are removed
                            // before the "no" answer's panel is rebuilt.
                            for (answer in it.answers) {
                                if (answer.label.lowercase() == "no") {
                                    for (i in 0 until it.answers.size) {
                                        if ((it.answers[i]).label.lowercase() == "yes") {
                                            removeInputData(it.answers[i], member)
                                        }
                                    }
                                    // Cleared first so rebuilding does not duplicate fields.
                                    subQuestion.questionNegativeAnswer.removeAllViews()
                                    fetchSubLayoutForPositiveNegativeScenarios(
                                        answer,
                                        subQuestion.questionNegativeAnswer,
                                        member
                                    )
                                    subQuestion.questionPositiveAnswer.visibility = View.GONE
                                    subQuestion.questionNegativeAnswer.visibility = View.VISIBLE
                                    break
                                }
                            }
                        }
                    }
                    // check() fires the listener above, which stores the value and builds the
                    // matching panel.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == it.ref_id) {
                                if (answers.response == "true") {
                                    rButton.check(yesButton.id)
                                } else {
                                    rButton.check(noButton.id)
                                }
                            }
                        }
                    } else {
                        // Defaults to "false" for members without saved answers, so this question
                        // does not block submission.
                        addToInputList(Input(member.fullName, it.ref_id, "false", "checkbox"))
                    }
                }

                "date" -> {
                    // The picker result is parsed as dd-MMM-yyyy and shown as MM/yyyy, the same
                    // format as the nested date field.
                    val text = TextView(ContextThemeWrapper(this, 2132084031), null, 0)
                    text.id = View.generateViewId()
                    text.tag = it.ref_id
                    text.hint = "Existing since? (MM/YYYY)"
                    text.setOnClickListener { _ ->
                        HealthDatePickerFragment()
                            .setListener { date ->
                                val sdf = SimpleDateFormat(
                                    "dd-MMM-yyyy"
                                )
                                val displayFormat = SimpleDateFormat("MM/yyyy")
                                try {
                                    // A null date leaves formatted null, which clears the text;
                                    // the stored response then becomes "".
                                    val formatted = date?.let { value ->
                                        sdf.parse(value)?.let { parsed -> displayFormat.format(parsed) }
                                    }
                                    text.text = formatted
                                    addToInputList(
                                        Input(
                                            member.fullName,
                                            it.ref_id,
                                            text.text.toString(),
                                            "date"
                                        )
                                    )
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                            }
                            .setFutureDate(false)
                            .show(supportFragmentManager, "DatePicker")
                    }
                    // A saved value is shown as stored. A member without saved answers gets a
                    // blank entry, so a date is required.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == it.ref_id) {
                                text.text = answers.response
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        it.ref_id,
                                        answers.response,
                                        "dropdown"
                                    )
                                )
                            }
                        }
                    } else {
                        // The blank entry keeps validateUI false until a date is picked.
                        addToInputList(Input(member.fullName, it.ref_id, "", "dropdown"))
                    }
                    mLayout.addView(text)
                }

                "futuredate" -> {
                    // Future dates are allowed in this picker, and the display and stored form is
                    // dd-MM-yyyy.
                    val text = TextView(ContextThemeWrapper(this, 2132084031), null, 0)
                    text.id = View.generateViewId()
                    text.tag = it.ref_id
                    text.hint = "Expected by?"
                    // The date picker opens on tap
                        text.setOnClickListener { _ ->
                            HealthDatePickerFragment()
                                .setListener { date ->
                                    val sdf = SimpleDateFormat(
                                        "dd-MMM-yyyy"
                                    )
                                    // Example: "05-Mar-2021" is shown and stored as "05-03-2021".
                                    val displayFormat = SimpleDateFormat("dd-MM-yyyy")
                                    try {
                                        text.text = displayFormat.format(sdf.parse(date))
                                        addToInputList(
                                            Input(
                                                member.fullName,
                                                it.ref_id,
                                                text.text.toString(),
                                                "futuredate"
                                            )
                                        )
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                                .setFutureDate(true)
                                .show(supportFragmentManager, "DatePicker")
                        }
                    // Restores the saved text; otherwise a blank entry makes the date required.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == it.ref_id) {
                                text.text = answers.response
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        it.ref_id,
                                        answers.response,
                                        "dropdown"
                                    )
                                )
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, it.ref_id, "", "dropdown"))
                    }
                    mLayout.addView(text)
                }

                "document" -> {
                    // Unlike the nested-answer builder, this one registers a blank entry for the
                    // document, so submission waits until that entry has a response.
                    val view = ItemBinding.inflate(layoutInflater)
                    view.root.id = View.generateViewId()
                    view.titleText.setText(R.string.select_document)
                    view.root.setOnClickListener { _ ->
                        uploadDocument(member, it, view)
                    }
                    // The response stays "" until addToInputList records a value for this member
                    // and ref_id.
                    addToInputList(Input(member.fullName, it.ref_id, "", "document"))
                    mLayout.addView(view.root)
                }

                "fulldate" -> {
                    // A past-only picker with the dd-MM-yyyy display form.
                    val text = TextView(ContextThemeWrapper(this, 2132084031), null, 0)
                    text.id = View.generateViewId()
                    text.tag = it.ref_id
                    text.hint = "Expected exact date"
                        text.setOnClickListener { _ ->
                            HealthDatePickerFragment()
                                .setListener { date ->
                                    val sdf = SimpleDateFormat(
                                        "dd-MMM-yyyy"
                                    )
                                    // Example: "12-Jan-2020" becomes "12-01-2020".
                                    val displayFormat = SimpleDateFormat("dd-MM-yyyy")
                                    try {
                                        text.text = displayFormat.format(sdf.parse(date))
                                        addToInputList(
                                            Input(
                                                member.fullName,
                                                it.ref_id,
                                                text.text.toString(),
                                                "fulldate"
                                            )
                                        )
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                                .setFutureDate(false)
                                .show(supportFragmentManager, "DatePicker")
                        }
                    // Saved answers restore the text; members without saved answers get a blank,
                    // required entry.
                    if (!member.answers.isNullOrEmpty()) {
                        member.answers?.forEach { answers ->
                            if (answers.question_id == it.ref_id) {
                                text.text = answers.response
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        it.ref_id,
                                        answers.response,
                                        "dropdown"
                                    )
                                )
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, it.ref_id, "", "dropdown"))
                    }
                    mLayout.addView(text)
                }
            }
        }
        // isPositiveAnswer picks the Yes panel when true and the No panel when false.
        if (isPositiveAnswer) {
            question.questionPositiveAnswer.addView(mLayout)
        } else {
            question.questionNegativeAnswer.addView(mLayout)
        }
    }

    /**
     * Starts a document upload for one member and question. The callback is given the row's
     * binding, member and question, along with this activity.
     */
    private fun uploadDocument(
        member: LifeMember,
        it: VendorQuestion,
        view: ItemBinding
    ) {
        // Set before the upload starts, and replaced on every tap because the delegate is shared.
        documentPicker.setCallback(UploadDocumentCallback(view, member, it, this))
        // Example: ref_id "Q7" and member order 2 give the name "Q7_2".
        val questionFileName = "${it.ref_id}_${member.order}"
        // The path is nested under the quotation id and ends with the current time in
        // milliseconds, so repeated uploads for the same question get distinct paths.
        documentPicker.uploadAsset(
            questionFileName,
            "uploads/life_quotations/${viewModel.quotationId}/questions/${it.ref_id}_${member.order}_${System.currentTimeMillis()}.pdf"
        )
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Checks secondOption for a saved "true" and firstOption for any other saved response. The
     * group's listener fires and builds the matching nested panel.
     */
    private fun fillAnswersForMainQuestions(
        member: LifeMember,
        question: Question
    ) {
        // If several saved answers share the ref_id, the last one decides which option is checked.
        member.answers?.forEach { answer ->
            if (answer.question_id == question.vendorQuestion.ref_id) {
                if (answer.response == "true") {
                    question.questionAnswerRadioGroup.check(R.id.secondOption)
                } else {
                    question.questionAnswerRadioGroup.check(R.id.firstOption)
                }
            }
        }
    }

    /**
     * Hands the updated view-model data to LifeDocumentsUploadActivity under the same four keys
     * that handleIntentData reads.
     */
    private fun switchToSummaryActivity() {
        val intent = Intent(this, LifeDocumentsUploadActivity::class.java)
            .putExtra("quotationId", viewModel.quotationId)
            .putExtra(
                "createQuotationRequest",
                viewModel.quotationRequest
            )
            .putExtra(
                "QuotationData",
                viewModel.quote
            )
            .putExtra(
                "quotationProposal",
                viewModel.insurance
            )
        // Launched through the base class's launcher followed by the forward transition.
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    /**
     * Removes the stored entries for every question nested under an answer, recursing through each
     * of their answers. Example: answer "yes" holds q2, whose answer holds q3; the entries
     * (member, q2) and (member, q3) are removed. A null answer removes nothing.
     */
    fun removeInputData(mainQuestion: VendorQuestion?, member: LifeMember) {
        // The placeholder response "" does not matter, because Input.equals ignores responses;
        // remove drops only the first matching entry.
        mainQuestion?.questions?.forEach { mQuestion ->
            arrayInputList.remove(
                Input(member.fullName, mQuestion.ref_id, "")
            )
            // Recursion reaches every depth, so deselecting a branch also clears its
            // grandchildren.
            mQuestion.answers?.forEach { vendorAnswer ->
                removeInputData(vendorAnswer, member)
            }
        }
    }

    companion object {
        /**
         * Shows a popup of the question's answer labels next to the view. Choosing one stores the
         * answer's value, clears the previous choice's nested entries, and rebuilds the nested
         * fields in the panel's sub-option area.
         */
        @JvmStatic
        fun onSubDropdownClicked(
            activity: LifeMedicalQuestionsActivity,
            textView: TextView,
            it: VendorQuestion,
            member: LifeMember,
            binding: LinearPanelBinding,
            view: View
        ) {
            // One menu item per answer label; if two answers share a label, find below always
            // picks the first.
            val options = PopupMenu(activity, textView)
            for (mQuestion in it.answers) {
                options.menu.add(mQuestion.label)
            }
            // The click listener is attached after show(); it still runs because it is set before
            // any item can be chosen.
            options.show()

            options.setOnMenuItemClickListener { menu: MenuItem ->
                textView.text = menu.title.toString()
                // Maps the chosen title back to an answer by label.
                val ans = it.answers.find { answer ->
                    answer.label == menu.title.toString()
                }

                // Stores the answer's value, not its label. With no matching label the response is
                // "", which keeps validateUI false.
                val ip = Input(member.fullName, it.ref_id, ans?.value.orEmpty(), "dropdown")
                // The previous entry is read before the upsert below overwrites it.
                val prev = activity.arrayInputList.find { input ->
                    input.id == it.ref_id && input.member == member.fullName
                }
                var prevAns: VendorQuestion? = null
                var chosenAns: VendorQuestion? = null
                // Both lookups compare values. Example: the previous value "a" and new value "b"
                // give prevAns "a" and chosenAns "b", so the fields under "a" are dropped and
                // those under "b" are built.
                for (answer in it.answers) {
                    if (answer.value == prev?.response) {
                        prevAns = answer
                    }
                    if (answer.value == ip.response) {
                        chosenAns = answer
                    }
                }
                // Runs before the new value is stored, so choosing the same option again clears
                // its nested entries and rebuilds them blank.
                activity.removeInputData(prevAns, member)
                activity.addToInputList(ip)

                // Nothing is rebuilt when no answer matched, and the old sub-option views then
                // stay on screen.
                if (chosenAns != null) {
                    binding.llSubOptionPositive.removeAllViews()
                    binding.llSubOptionPositive.visibility = View.VISIBLE
                    activity.fetchSubLayoutForPositiveNegativeScenarios(
                        chosenAns,
                        binding.llSubOptionPositive,
                        member
                    )
                }
                return@setOnMenuItemClickListener true
            }
        }

        /**
         * Same flow as onSubDropdownClicked for a nested dropdown, but it also stores the
         * sub-option panel on the SubQuestion.
         */
        @JvmStatic
        fun onDropdownClicked(
            activity: LifeMedicalQuestionsActivity,
            textView: EditText,
            it: VendorQuestion,
            member: LifeMember,
            subQuestion: SubQuestion,
            binding: LinearPanelBinding,
            view: View
        ) {
            val options = PopupMenu(activity, textView)
            for (mQuestion in it.answers) {
                options.menu.add(mQuestion.label)
            }
            options.show()

            options.setOnMenuItemClickListener { menu: MenuItem ->
                textView.setText(menu.title.toString())
                val ans = it.answers.find { answer ->
                    answer.label == menu.title.toString()
                }

                // The value of the chosen answer is stored, or "" when the label matched nothing.
                val ip = Input(member.fullName, it.ref_id, ans?.value.orEmpty(), "dropdown")
                val prev = activity.arrayInputList.find { input ->
                    input.id == it.ref_id && input.member == member.fullName
                }
                var prevAns: VendorQuestion? = null
                var chosenAns: VendorQuestion? = null
                for (answer in it.answers) {
                    if (answer.value == prev?.response) {
                        prevAns = answer
                    }
                    if (answer.value == ip.response) {
                        chosenAns = answer
                    }
                }
                it.answers.find { answer ->
                    answer.label == prev?.response
                }
                activity.removeInputData(prevAns, member)
                activity.addToInputList(ip)
                // From now on the SubQuestion's Yes panel is the dropdown's own sub-option area,
                // so the rebuild below lands under this dropdown.
                subQuestion.questionPositiveAnswer = binding.llSubOptionPositive
                // Cleared before rebuilding so that changing the choice replaces the nested fields
                // instead of adding more.
                if (chosenAns != null) {
                    subQuestion.questionPositiveAnswer.removeAllViews()
                    subQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                    activity.fetchSubLayoutForPositiveNegativeScenarios(
                        chosenAns,
                        subQuestion.questionPositiveAnswer,
                        member
                    )
                }
                return@setOnMenuItemClickListener true
            }
        }

        /**
         * Entry point with the radio handler's argument list; it forwards everything to
         * applyMainOptionChecked.
         */
        @JvmStatic
        fun onMainOptionChecked(
            question: Question, activity: LifeMedicalQuestionsActivity,
            member: LifeMember,
            index: Int,
            vendorQuestion: VendorQuestion,
            radioGroup: RadioGroup,
            checkedId: Int
        ) {
            applyMainOptionChecked(
                question,
                activity,
                member,
                index,
                vendorQuestion,
                radioGroup,
                checkedId
            )
        }

        /**
         * Handles a change on a top-level question: firstOption means No and stores "false",
         * secondOption means Yes and stores "true". It drops the other branch's nested entries,
         * keeps pedMembers in step, and builds the nested fields for the matching answer. Any
         * other id does nothing.
         */
        private fun applyMainOptionChecked(
            question: Question,
            activity: LifeMedicalQuestionsActivity,
            member: LifeMember,
            index: Int,
            vendorQuestion: VendorQuestion,
            radioGroup: RadioGroup,
            checkedId: Int
        ) {
            when (checkedId) {
                // No: the No panel is shown and the Yes panel hidden before any rebuild.
                R.id.firstOption -> {
                    question.questionNegativeAnswer.visibility = View.VISIBLE
                    question.questionPositiveAnswer.visibility = View.GONE
                    // Every answer labelled "yes" loses its nested entries so they cannot block
                    // submission.
                    for (i in 0 until vendorQuestion.answers.size) {
                        if ((vendorQuestion.answers[i]).label.lowercase() == "yes") {
                            activity.removeInputData(vendorQuestion.answers[i], member)
                        }
                    }
                    // A member leaves pedMembers only if this question is a PED question and the
                    // member's order is present.
                    if (question.isPedQuestion && activity.pedMembers.contains(member.order)) {
                        activity.pedMembers.remove(member.order)
                    }
                    // Upserted, so repeated checks keep a single entry per member and question.
                    activity.addToInputList(
                        Input(
                            member.fullName,
                            vendorQuestion.ref_id,
                            "false",
                            "checkbox"
                        )
                    )
                    // Only the first "no" answer that has nested questions is built; return skips
                    // the rest. An answer without nested questions leaves the No panel as it was.
                    if (!vendorQuestion.answers.isNullOrEmpty()) {
                        vendorQuestion.answers.forEach {
                            if (!it.questions.isNullOrEmpty()) {
                                if (it.label.lowercase() == "no") {
                                    question.questionNegativeAnswer.removeAllViewsInLayout()
                                    activity.inflateSubQuestionLayout(
                                        member,
                                        it,
                                        question,
                                        false
                                    )
                                    // Leaves the whole handler, which is fine because nothing
                                    // follows in this branch.
                                    return
                                }
                            }
                        }
                    }
                }

                // Yes: mirrors the No branch with the panels, labels and stored value swapped.
                R.id.secondOption -> {
                    question.questionPositiveAnswer.visibility = View.VISIBLE
                    question.questionNegativeAnswer.visibility = View.GONE
                    // Adds the member once. Example: the third member with no order is added as 2,
                    // its index.
                    if (question.isPedQuestion && !activity.pedMembers.contains(member.order)) {
                        activity.pedMembers.add(member.order ?: index)
                    }
                    // The entries under every "no" answer are removed before "true" is stored.
                    for (i in 0 until vendorQuestion.answers.size) {
                        if ((vendorQuestion.answers[i]).label.lowercase() == "no") {
                            activity.removeInputData(vendorQuestion.answers[i], member)
                        }
                    }
                    activity.addToInputList(
                        Input(
                            member.fullName,
                            vendorQuestion.ref_id,
                            "true",
                            "checkbox"
                        )
                    )
                    if (!vendorQuestion.answers.isNullOrEmpty()) {
                        vendorQuestion.answers.forEach {
                            if (!it.questions.isNullOrEmpty()) {
                                if (it.label.lowercase() == "yes") {
                                    question.questionPositiveAnswer.removeAllViewsInLayout()
                                    activity.inflateSubQuestionLayout(
                                        member,
                                        it,
                                        question,
                                        true
                                    )
                                    // Only the first "yes" answer with nested questions is built.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
