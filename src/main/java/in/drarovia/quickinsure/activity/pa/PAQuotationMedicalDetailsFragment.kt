/*
 * Builds a medical questionnaire form for each insured member of a personal accident quotation and
 * passes the collected answers to the address screen. Questions for the vendor quotation passed in
 * are fetched, and each top-level question is shown per member as a yes/no row. Choosing an option
 * renders that option's sub-questions (text, numeric, dropdown, date, yes/no) beneath it, nesting
 * further on each choice. Every widget writes into arrayInputList through addToInputList, keyed by
 * member first name and question ref_id, and leaving a branch drops its entries via
 * removeInputData. Next runs validateUI, and then fetchAnswers copies the entries into each
 * member's answers_attributes.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthDatePickerFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.health.AnswersAttribute
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.activities.HealthMemberMedicalDetailsActivity
import `in`.drarovia.quickinsure.v2.models.health.QuestionsResponse
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import resource.Resource
import app.binding.LinearPanelBinding
import app.binding.RadioLinearBinding
import app.binding.SwitchFormBinding
import app.util3.nullIfBlank
import java.net.HttpURLConnection
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class PAQuotationMedicalDetailsFragment : BaseToolbarActivity() {

    /**
     * Read from the "quotation" extra. fetchAnswers fills in its members' answers, and it is then
     * forwarded to the address screen.
     */
    private lateinit var paQuotationRequest: CreatePAQuotationRequest
    private lateinit var quotationId: String
    private lateinit var editCallId: String
    /**
     * The shared answer store, with at most one entry per member first name and question ref_id.
     * Every widget and prefill path writes to it; validateUI, getFlagBasedMessagesRecursively and
     * fetchAnswers read it.
     */
    private val arrayInputList: ArrayList<HealthMemberMedicalDetailsActivity.Input> = arrayListOf()

    /**
     * Top-level questions from the last successful getQuestions call; empty until then.
     */
    private var questions: List<VendorQuestion> = emptyList()
    private val viewModel: HealthViewModel by viewModels()
    /**
     * Wrappers of the top-level rows, kept so the switch can check "No" on all of them.
     */
    private val uiQuestionsList: ArrayList<HealthMemberMedicalDetailsActivity.Question> = ArrayList()

    private lateinit var binding: SwitchFormBinding
    private lateinit var quotation: VendorQuotation

    /**
     * Scratch buffer for fetchAnswers, holding one member's answers at a time.
     */
    private val answersArrayList: kotlin.collections.ArrayList<AnswersAttribute> = arrayListOf()

    /**
     * Fixed at true, so each `!isSameVendor` test is false and saved answers are used whenever
     * they exist.
     */
    private val isSameVendor = true

    /**
     * Upsert by member and question. With (A, q1, "yes") stored, adding (A, q1, "no") replaces the
     * response and the size stays 1, while (B, q1, "no") is appended. On a match only the response
     * changes; the stored questionType stays.
     */
    fun addToInputList(input: HealthMemberMedicalDetailsActivity.Input) {
        arrayInputList.forEach {
            if (it.member == input.member && it.id == input.id) {
                it.response = input.response
                // return leaves addToInputList itself, so the add below runs only when no entry
                // matched.
                return
            }
        }
        arrayInputList.add(input)
    }


    override fun initializeBinding() {
        binding = SwitchFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // handleIntentData must run first, since fetchData does nothing unless the "QuotationData"
        // extra set quotation.
        handleIntentData()
        fetchData()
    }

    /**
     * Turns the flat input list into per-member answers. Example: inputs (A, q1, "true"), (B, q1,
     * "false") and (A, q2, "x"), with members A and B, give A the answers q1 = "true" and q2 =
     * "x", and give B the answer q1 = "false". Inputs whose member matches no member's first_name
     * are not carried over.
     */
    private fun fetchAnswers() {
        answersArrayList.clear()
        paQuotationRequest.personal_accident.members?.let { membersList ->
            val length = membersList.size
            for (memberIndex in 0 until length) {
                arrayInputList.forEach {
                    // Matching is by first_name ("" when null), so the entries are grouped by
                    // name, not by member position.
                    if ((membersList[memberIndex].first_name ?: "") == it.member) {
                        val answer = AnswersAttribute()
                        answer.question_id = it.id
                        answer.response = it.response
                        answersArrayList.add(answer)
                    }
                }
                // A copy is stored because the buffer is cleared just after. Storing the buffer
                // itself would leave every member pointing at one emptied list.
                val answersCopy = ArrayList<AnswersAttribute>()
                answersCopy.addAll(answersArrayList)
                membersList[memberIndex].answers_attributes = answersCopy
                answersArrayList.clear()
            }
        }
        // members_attributes is set to the same list object as members, with the answers just
        // attached.
        paQuotationRequest.personal_accident.members_attributes = paQuotationRequest.personal_accident.members
        switchAddressScreen()
    }

    private fun fetchData() {
        // Without the "QuotationData" extra no questions are loaded and the form stays empty.
        if (!::quotation.isInitialized) {
            return
        }

        // The vendor id, product variant and offline flag select which question set comes back.
        val liveData = with(viewModel) {
            getQuestions(
                quotation.vendorId,
                quotation.product_variant,
                quotation.isIs_offline
            )
        }

        liveData.observe(this) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // A success without a body is handled like a server failure: onError receives
                    // an HTTP 500 APIError with the generic message.
                    if (resource.data == null) {
                        onError(
                            APIError(
                                HttpURLConnection.HTTP_INTERNAL_ERROR,
                                getString(R.string.error_something_when), ""
                            )
                        )
                    } else {
                        // Questions are stored before initializeWidgets so that the rows it builds
                        // use the new list.
                        questions = (resource.data as QuestionsResponse).data
                        dismissActivitySpinner()
                        initializeWidgets()
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    // Errors go to onError, which also turns the button into RETRY.
                    onError(resource.error)
                }
                Resource.ResourceStatus.LOADING -> {
                    // The spinner shown here is dismissed on success or in onError.
                    showActivitySpinner()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Renders the sub-questions of one answer option into layout for one member, with one widget
     * per option_type; values outside the handled types get only their question text. Nesting
     * continues from here: a yes/no sub-question leads through handleCheckedChange, and a dropdown
     * through subLayoutDropdownMenu, back into this method for the chosen option.
     */
    private fun fetchSubLayoutForPositiveNegativeScenarios(
        vendorQuestion: VendorQuestion,
        layout: LinearLayout,
        attribute: MembersAttribute
    ) {
        // A null questions list renders nothing.
        vendorQuestion.questions?.forEach { question->
            val subQuestionWrapper = HealthMemberMedicalDetailsActivity.SubQuestion()
            subQuestionWrapper.questionTextView = TextView(this).apply {
                id = View.generateViewId()
                text = question.question
            }
            layout.addView(subQuestionWrapper.questionTextView)
            // option_type is compared lowercased, so "Dropdown" and "DROPDOWN" take the same
            // branch.
            when (question.option_type.lowercase()) {
                "dropdown" -> {
                    val editText = EditText(this).apply {
                        id = View.generateViewId()
                        // Not focusable, so no keyboard opens; the value can only come from the
                        // popup menu.
                        isFocusable = false
                        tag = question.ref_id
                        hint = "Select"

                        setOnClickListener {
                            subLayoutDropdownMenu(
                                this,
                                question,
                                attribute,
                                subQuestionWrapper
                            )
                        }
                    }
                    // A saved value is shown and stored as type "dropdown"; without one, an empty
                    // "dropdown" entry is registered.
                    prefillInput(attribute, question, editText, "dropdown", "dropdown", true)
                    layout.addView(editText)
                }
                "date" -> {
                    val editText = EditText(this).apply {
                        id = View.generateViewId()
                        isFocusable = false
                        tag = question.ref_id
                        hint = "Existing since? (MM/YYYY)"
                        setOnClickListener {
                            // The picker's text is parsed as dd-MMM-yyyy and shown as MM/yyyy. On
                            // a ParseException the field and the input list stay unchanged.
                            HealthDatePickerFragment()
                                .setListener { displayDate ->
                                    val dateDisplayInputFormat =
                                        SimpleDateFormat("dd-MMM-yyyy")
                                    val dateDisplayOutputFormat =
                                        SimpleDateFormat("MM/yyyy")
                                    try {
                                        val date = dateDisplayInputFormat.parse(displayDate)
                                        setText(dateDisplayOutputFormat.format(date))
                                        // The response is read back from the field after setText,
                                        // so the stored value is the MM/yyyy form.
                                        addToInputList(
                                            HealthMemberMedicalDetailsActivity.Input(
                                                member = attribute.first_name ?: "",
                                                id = question.ref_id,
                                                response = text.toString(),
                                                questionType = "date"
                                            )
                                        )

                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                                .setFutureDate(false)
                                .show(supportFragmentManager, "DatePicker")
                        }
                    }
                    // The saved text is shown as is, and a prefilled entry takes the type
                    // "dropdown" rather than "date".
                    prefillInput(attribute, question, editText, "date", "dropdown", true)
                    layout.addView(editText)
                }
                "text" -> {
                    val textView = EditText(this).apply {
                        id = View.generateViewId()
                        tag = question.ref_id
                        hint = "Please enter details"

                        // Fires on every change, including setText during prefill. That is why
                        // this field's prefill passes addToList false and lets the watcher record
                        // the value.
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                addToInputList(
                                    HealthMemberMedicalDetailsActivity.Input(
                                        member = attribute.first_name ?: "",
                                        id = question.ref_id,
                                        response = s.toString(),
                                        questionType = "text"
                                    )
                                )
                            }
                        })
                    }

                    prefillInput(attribute, question, textView, "text", "text", false)

                    layout.addView(textView)
                }
                "checkbox", "boolean" -> {
                    // Builds its own Yes/No group. The button labels matter, since the listener
                    // compares the checked text to "yes".
                    val radioGroup = RadioGroup(this).apply {
                        orientation = LinearLayout.HORIZONTAL
                        id = View.generateViewId()
                    }

                    val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated without attaching; it joins layout only at the end of this branch.
                    val rootView: ViewGroup = inflater.inflate(R.layout.radio_panel_linear, binding.llParent, false) as LinearLayout

                    val positiveButton = RadioButton(this).apply {
                        id = View.generateViewId()
                        text = "Yes"
                    }

                    val negativeButton = RadioButton(this).apply {
                        id = View.generateViewId()
                        text = "No"
                    }

                    val layoutParam = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    radioGroup.addView(positiveButton, layoutParam)
                    radioGroup.addView(negativeButton, layoutParam)

                    radioGroup.tag = question.ref_id
                    subQuestionWrapper.questionAnswerRadioGroup = radioGroup

                    val positiveLayout = LinearLayout(this).apply {
                        id = View.generateViewId()
                        orientation = LinearLayout.VERTICAL
                    }
                    subQuestionWrapper.questionPositiveAnswer = positiveLayout

                    val negativeLayout = LinearLayout(this).apply {
                        id = View.generateViewId()
                        orientation = LinearLayout.VERTICAL
                    }
                    subQuestionWrapper.questionNegativeAnswer = negativeLayout

                    rootView.apply {
                        // The group is not yet a child, so removeView has no effect. The group and
                        // then the positive and negative containers are added in that order.
                        removeView(radioGroup)
                        addView(radioGroup)
                        addView(subQuestionWrapper.questionPositiveAnswer)
                        addView(subQuestionWrapper.questionNegativeAnswer)
                    }

                    // The listener is set before the prefill checks below, so a programmatic check
                    // also runs handleCheckedChange, which records the answer and renders the
                    // chosen option's sub-questions.
                    radioGroup.setOnCheckedChangeListener { group, checkedId ->
                        val checkedButtonResponse = group.findViewById<RadioButton>(checkedId).text.toString().lowercase(Locale.getDefault())

                        // "Yes" gives "true"; "No" and any other label give "false".
                        val response = if (checkedButtonResponse == "yes") "true" else "false"
                        val isConditionTrue = response == "true"
                        handleCheckedChange(question, attribute, subQuestionWrapper, isConditionTrue, response)

                    }
                    // Prefill data for this page.
                    val answers = attribute.answers_attributes
                    // With saved answers, a matching question_id checks a button. With none,
                    // "false" is recorded and no button is checked. Saved answers without this
                    // ref_id record nothing here.
                    if (!answers.isNullOrEmpty() && isSameVendor) {
                        answers.forEach {
                            if (it.question_id == question.ref_id) {
                                if (it.response == "true") {
                                    radioGroup.check(positiveButton.id)
                                } else {
                                    radioGroup.check(negativeButton.id)
                                }
                            }
                        }
                    } else {
                        addToInputList(
                            HealthMemberMedicalDetailsActivity.Input(
                                member = attribute.first_name?:"",
                                id = question.ref_id,
                                response = "false",
                                questionType = "checkbox"
                            )
                        )
                    }
                    layout.addView(rootView)
                }
                "futuredate", "fulldate" -> {
                    val editText = EditText(this).apply {
                        id = View.generateViewId()
                        isFocusable = false
                        tag = question.ref_id
                        // "futuredate" gets the hint "Expected by?" and a picker with
                        // setFutureDate true; "fulldate" gets a plain picker. Both store
                        // dd-MM-yyyy under questionType "date".
                        hint = if (question.option_type.lowercase() == "futuredate") {
                            "Expected by?"
                        } else {
                            "Enter date"
                        }
                        setOnClickListener {
                            HealthDatePickerFragment()
                                .setListener { displayDate ->
                                    val dateDisplayInputFormat =
                                        SimpleDateFormat("dd-MMM-yyyy")
                                    val dateDisplayOutputFormat =
                                        SimpleDateFormat("dd-MM-yyyy")
                                    try {
                                        val date = dateDisplayInputFormat.parse(displayDate)
                                        setText(dateDisplayOutputFormat.format(date))
                                        addToInputList(
                                            HealthMemberMedicalDetailsActivity.Input(
                                                member = attribute.first_name ?: "",
                                                id = question.ref_id,
                                                response = text.toString(),
                                                questionType = "date"
                                            )
                                        )

                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                                .setFutureDate(question.option_type.lowercase() == "futuredate")
                                .show(supportFragmentManager, "DatePicker")
                        }
                    }
                    // The lowercased option type is the type for an empty entry; a prefilled entry
                    // is stored as "date".
                    prefillInput(attribute, question, editText, question.option_type.lowercase(), "date", true)
                    layout.addView(editText)
                }
            }
        }
    }

    // Shows a saved answer, or registers an empty input when there is none.
    private fun prefillInput(
        attribute: MembersAttribute,
        question: VendorQuestion,
        editText: TextView,
        questionType: String,
        prefilledType: String,
        addToList: Boolean
    ) {

        // Cases: if answers is null, the trailing ?: records an empty entry; if answers is empty,
        // an empty entry is recorded; otherwise each saved answer with this ref_id sets the text
        // and, when addToList is true, is recorded with prefilledType. Saved answers that lack
        // this ref_id add no entry at all, so validateUI never sees this question empty.
        attribute.answers_attributes?.let { answers ->
            if (answers.isEmpty() || !isSameVendor) {
                addToInputList(
                    HealthMemberMedicalDetailsActivity.Input(
                        member = attribute.first_name ?: "",
                        id = question.ref_id,
                        response = "",
                        questionType = questionType
                    )
                )

            } else {
                answers.forEach {
                    if (it.question_id == question.ref_id) {
                        // setText also fires any TextWatcher already attached, which is how text
                        // fields get recorded with addToList false.
                        editText.setText(it.response)
                        if (addToList) {
                            addToInputList(
                                HealthMemberMedicalDetailsActivity.Input(
                                    member = attribute.first_name ?: "",
                                    id = question.ref_id,
                                    response = it.response!!,
                                    questionType = prefilledType
                                )
                            )
                        }
                    }
                }

            }
        } ?: addToInputList(
            HealthMemberMedicalDetailsActivity.Input(
                member = attribute.first_name ?: "",
                id = question.ref_id,
                response = "",
                questionType = questionType
            )
        )


    }

    /**
     * Reacts to a yes/no sub-question for one member. Example with options [Yes, No] and "No"
     * chosen: the first option is not labelled "no", so the first block is skipped. The loop then
     * drops the inputs under Yes and renders No's sub-questions into the negative container, and
     * the last step records "false".
     */
    private fun handleCheckedChange(
        vendorQuestion: VendorQuestion,
        attribute: MembersAttribute,
        subQuestionWrapper: HealthMemberMedicalDetailsActivity.SubQuestion,
        boolean: Boolean,
        response: String
    ) {
        val answers = vendorQuestion.answers
        val member = attribute.first_name ?: ""
        if (boolean) {
            // Only the first answer option is checked here
            val positiveOption = answers.firstOrNull()
            // This block runs only when the first option is labelled "yes". It drops the inputs
            // under every "no" option before rendering.
            if (positiveOption != null && positiveOption.label.lowercase(Locale.getDefault()) == "yes") {
                answers.forEachIndexed { index, it ->
                    if (it.label.lowercase(Locale.getDefault()) == "no") {
                        removeInputData(answers[index], attribute.first_name)
                    }
                }
                addToInputList(
                    HealthMemberMedicalDetailsActivity.Input(
                        member = member,
                        id = vendorQuestion.ref_id,
                        response = response,
                        questionType = "checkbox"
                    )

                )
                // The positive container is emptied before rendering so that choosing Yes again
                // does not stack copies; the negative one is hidden but keeps its views.
                subQuestionWrapper.questionPositiveAnswer.removeAllViews()
                subQuestionWrapper.questionPositiveAnswer.visibility = View.VISIBLE
                subQuestionWrapper.questionNegativeAnswer.visibility = View.GONE
                fetchSubLayoutForPositiveNegativeScenarios(
                    positiveOption,
                    subQuestionWrapper.questionPositiveAnswer,
                    attribute
                )
            }
        } else {
            // Only the first answer option is checked here
            val negativeOption = answers.firstOrNull()
            if (negativeOption != null && negativeOption.label.lowercase(Locale.getDefault()) == "no") {

                answers.forEachIndexed { index, it ->
                    if (it.label.lowercase(Locale.getDefault()) == "yes") {
                        removeInputData(answers[index], attribute.first_name)
                    }
                }

                addToInputList(
                    HealthMemberMedicalDetailsActivity.Input(
                        member = member,
                        id = vendorQuestion.ref_id,
                        response = response,
                        questionType = "checkbox"
                    )

                )

                subQuestionWrapper.questionNegativeAnswer.removeAllViews()
                subQuestionWrapper.questionPositiveAnswer.visibility = View.GONE
                subQuestionWrapper.questionNegativeAnswer.visibility = View.VISIBLE
                fetchSubLayoutForPositiveNegativeScenarios(
                    negativeOption,
                    subQuestionWrapper.questionNegativeAnswer,
                    attribute
                )
            }
        }

        // Only the options that fit the choice are rendered again: "yes" into the positive layout,
        // all others into the negative one; the inputs of the other options are dropped. Each call
        // clears its layout first, so a layout ends up holding only the last option routed to it.
        answers.forEach { answer ->
            if ((answer.label.lowercase(Locale.getDefault()) == "yes") != boolean) {
                removeInputData(answer, attribute.first_name)
                return@forEach
            }
            if (answer.label.lowercase(Locale.getDefault()) == "yes") {
                subQuestionWrapper.questionPositiveAnswer.removeAllViews()
                subQuestionWrapper.questionPositiveAnswer.visibility = View.VISIBLE
                subQuestionWrapper.questionNegativeAnswer.visibility = View.GONE
                fetchSubLayoutForPositiveNegativeScenarios(
                    answer,
                    subQuestionWrapper.questionPositiveAnswer,
                    attribute
                )
            } else {
                subQuestionWrapper.questionNegativeAnswer.removeAllViews()
                subQuestionWrapper.questionPositiveAnswer.visibility = View.GONE
                subQuestionWrapper.questionNegativeAnswer.visibility = View.VISIBLE
                fetchSubLayoutForPositiveNegativeScenarios(
                    answer,
                    subQuestionWrapper.questionNegativeAnswer,
                    attribute
                )
            }
        }

        // The question's own answer is recorded last, after the renders, and the upsert keeps it
        // as one entry.
        addToInputList(
            HealthMemberMedicalDetailsActivity.Input(
                member = member,
                id = vendorQuestion.ref_id,
                response = response,
                questionType = "checkbox"
            )
        )
    }

    /**
     * Dropdown handler for sub-questions. Example: the stored response is "P" and the new pick is
     * "Q". oldAnswer is option P, and its sub-question inputs are removed; the entry becomes "Q";
     * since Q differs from P, the positive container is cleared and shown, and Q's sub-questions
     * are rendered into it.
     */
    private fun subLayoutDropdownMenu(
        textView: EditText,
        question: VendorQuestion,
        member: MembersAttribute,
        subQuestionWrapper: HealthMemberMedicalDetailsActivity.SubQuestion
    ) {
        val popup = PopupMenu(this, textView)
        // Menu entries are the option labels in server order, and the picked title is also the
        // stored response.
        question.answers.forEach {
            popup.menu.add(it.label)
        }
        popup.show()
        // Set after show(); menu clicks can only come later, so none is missed.
        popup.setOnMenuItemClickListener { menuItem ->
            textView.setText(menuItem.title.toString())
            val input = HealthMemberMedicalDetailsActivity.Input(
                member = member.first_name ?: "",
                id = question.ref_id,
                response = menuItem.title.toString(),
                questionType = "dropdown"
            )
            var oldAnswer: VendorQuestion? = null
            var newAnswer: VendorQuestion? = null
            // The previous response is looked up by member and ref_id; addToInputList updates that
            // entry in place, so the old choice is compared through oldAnswer.
            val oldResponse = arrayInputList.find { inputList ->
                inputList.member == (member.first_name ?: "") && inputList.id == question.ref_id
            }
            question.answers.forEach { answer ->
                if (answer.label == oldResponse?.response) {
                    oldAnswer = answer
                }
                if (answer.label == input.response) {
                    newAnswer = answer
                }
            }
            // removeInputData does nothing for null, as on a first pick or on a response that
            // matches no option.
            removeInputData(oldAnswer, member.first_name)
            addToInputList(input)
            // newAnswer is set only when the picked title equals an option label, and the menu is
            // built from those labels.
            if (newAnswer != null) {
                if (input.response != oldAnswer?.label) {
                    subQuestionWrapper.questionPositiveAnswer.removeAllViews()
                    subQuestionWrapper.questionPositiveAnswer.visibility = View.VISIBLE
                }
                fetchSubLayoutForPositiveNegativeScenarios(
                    newAnswer!!,
                    subQuestionWrapper.questionPositiveAnswer,
                    member
                )
            }
            true
        }
    }

    /**
     * Dropdown handler for dropdowns inside inflateSubQuestionLayout. It renders into that
     * dropdown's own llSubOptionPositive and always clears it first. The previous response is
     * found by ref_id alone, so the first entry for that question across all members is taken.
     */
    private fun inflateSubQuestionDropdown(
        textView: TextView,
        question: VendorQuestion,
        member: MembersAttribute, dropdownBinding: LinearPanelBinding
    ) {
        val popup = PopupMenu(this, textView)
        question.answers.forEach { answer ->
            popup.menu.add(answer.label)
        }
        popup.show()
        popup.setOnMenuItemClickListener { menuItem ->
            textView.text = menuItem.title.toString()
            val input = HealthMemberMedicalDetailsActivity.Input(
                member = member.first_name ?: "",
                id = question.ref_id,
                response = menuItem.title.toString(),
                questionType = "dropdown"
            )
            var oldAnswer: VendorQuestion? = null
            var newAnswer: VendorQuestion? = null
            val oldResponse = arrayInputList.find { inputList ->
                inputList.id == question.ref_id
            }
            question.answers.forEach { answer ->
                if (answer.label == oldResponse?.response) {
                    oldAnswer = answer
                }
                if (answer.label == input.response) {
                    newAnswer = answer
                }
            }
            removeInputData(oldAnswer, member.first_name)
            addToInputList(input)
            if (newAnswer != null) {
                dropdownBinding.llSubOptionPositive.removeAllViews()
                dropdownBinding.llSubOptionPositive.visibility = View.VISIBLE
                fetchSubLayoutForPositiveNegativeScenarios(
                    newAnswer!!,
                    dropdownBinding.llSubOptionPositive,
                    member
                )
            }
            true
        }
    }

    /**
     * Applies a saved answer to a top-level row: "true" checks secondOption, anything else checks
     * firstOption. The row's listener is already set, so this records the answer and renders the
     * sub-questions.
     */
    private fun fillAnswersForMainQuestions(
        attribute: MembersAttribute,
        question: HealthMemberMedicalDetailsActivity.Question
    ) {
        attribute.answers_attributes?.let {
            it.forEach { answer ->
                if (answer.question_id == question.vendorQuestion.ref_id) {
                    if (answer.response == "true") {
                        question.questionAnswerRadioGroup.check(R.id.secondOption)
                    } else {
                        question.questionAnswerRadioGroup.check(R.id.firstOption)
                    }
                }
            }
        }
    }

    /**
     * Checks top-level questions only, in list order, and returns the first message. For each
     * question it uses the first list entry with that ref_id, whichever member it belongs to, and
     * matches the answer option by value, not label. An option with is_ped_blocked gives the fixed
     * contact message; a mandatory question answered "false" or "no" gives a message naming it.
     * null means every check passed.
     */
    private fun getFlagBasedMessagesRecursively(list: List<VendorQuestion>): String? {
        list.forEach {
            val questionsId = it.ref_id
            val inputElement = arrayInputList.find { inputList ->
                inputList.id == questionsId
            } ?: return@forEach

            val answerObject = it.answers.find { answer ->
                answer.value == inputElement.response
            }

            if (answerObject != null && answerObject.is_ped_blocked) {
                // The PED check comes before the mandatory check, so a blocked option wins even on
                // a mandatory question.
                return "As this is a PED case, We cannot issue your policy online. Please contact us at 555-010-0100 we will help you to get the policy."
            }

            if (it.is_mandatory) {
                // Lowercased first, so an answer of "False" or "NO" also fails the mandatory
                // check.
                val response = inputElement.response.lowercase()

                if (response == "false" || response == "no") {
                    return "At least one member should answer '${it.question}' as YES"
                }
            }
        }
        return null
    }

    private fun handleIntentData() {
        intent?.extras?.let {
            // quotation is read with a cast; quotationId and editCallId default to "" when absent.
            paQuotationRequest = it["quotation"] as CreatePAQuotationRequest
            quotationId = it.getString("quotationId", "")
            editCallId = it.getString("editCallId", "")
            val tempQuotation = it.getParcelable<VendorQuotation>("QuotationData")
            // quotation is assigned only when present, which is why fetchData and
            // initializeWidgets test isInitialized.
            if (tempQuotation != null) {
                this.quotation = tempQuotation
            }
        }
    }

    /**
     * Adds one RadioLinearBinding row per member and top-level question, grouped by member. For
     * example, 2 members and 3 questions give 6 rows and 6 input entries, all appended to
     * binding.llParent.
     */
    private fun inflateQuestions(
        memberList: List<MembersAttribute>,
        questionList: List<VendorQuestion>,
        inflater: LayoutInflater,
        linearLayout: LinearLayout
    ) {
        memberList.forEach { membersAttribute ->
            questionList.forEach { question ->
                val questionWrapper = HealthMemberMedicalDetailsActivity.Question()
                // Inflated against linearLayout for layout params but not attached; it is attached
                // at the end of the loop.
                val radioPanelLinearBinding =
                    RadioLinearBinding.inflate(inflater, linearLayout, false)
                questionWrapper.member = membersAttribute
                questionWrapper.vendorQuestion = question
                questionWrapper.questionTextView = radioPanelLinearBinding.mQuestionTitle
                questionWrapper.questionAnswerRadioGroup = radioPanelLinearBinding.radioGroupAnswer
                questionWrapper.questionPositiveAnswer = radioPanelLinearBinding.llPositiveAnswerLayout
                questionWrapper.questionNegativeAnswer = radioPanelLinearBinding.llNegativeAnswerLayout
                questionWrapper.questionTextView.text = question.question
                // Read right after inflation, so it reflects the layout's default check:
                // secondOption maps to "true", firstOption to "false", and none to "". An entry of
                // "" makes validateUI reject the form until the row is answered.
                val radioGroupValue =
                    questionWrapper.questionAnswerRadioGroup.checkedRadioButtonId.let {
                        if (it == radioPanelLinearBinding.secondOption.id) {
                            "true"
                        } else if (it == radioPanelLinearBinding.firstOption.id) {
                            "false"
                        } else {
                            ""
                        }
                    }

                addToInputList(
                    HealthMemberMedicalDetailsActivity.Input(
                        member = membersAttribute.first_name ?: "",
                        id = question.ref_id,
                        response = radioGroupValue,
                        questionType = "checkbox"
                    )
                )
                // firstOption is the "No" answer and secondOption the "Yes" answer, matching the
                // "false"/"true" mapping above.
                questionWrapper.questionAnswerRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        // "No" shows the negative container, drops the inputs under "yes" options
                        // and records "false". It then renders the first "no" option that has
                        // sub-questions and stops.
                        radioPanelLinearBinding.firstOption.id -> {
                            questionWrapper.questionNegativeAnswer.visibility = View.VISIBLE
                            questionWrapper.questionPositiveAnswer.visibility = View.GONE
                            val allAnswerOptions = question.answers
                            allAnswerOptions.forEachIndexed { index, answerOption ->
                                if (answerOption.label.lowercase() == "yes") {
                                    removeInputData(allAnswerOptions[index], membersAttribute.first_name)
                                }
                            }
                            addToInputList(
                                HealthMemberMedicalDetailsActivity.Input(
                                    member = membersAttribute.first_name ?: "",
                                    id = question.ref_id,
                                    response = "false",
                                    questionType = "checkbox"
                                )
                            )
                            allAnswerOptions?.forEach { answerOption ->
                                if (!answerOption.questions.isNullOrEmpty() && answerOption.label.lowercase() == "no") {
                                    // Cleared before rendering, so choosing "No" again does not
                                    // stack a second copy of the sub-questions.
                                    questionWrapper.questionNegativeAnswer.removeAllViewsInLayout()
                                    inflateSubQuestionLayout(
                                        membersAttribute,
                                        answerOption,
                                        questionWrapper,
                                        false
                                    )
                                    return@setOnCheckedChangeListener
                                }
                            }
                        }
                        // "Yes" mirrors the "No" branch with the sides swapped, rendering the
                        // first "yes" option that has sub-questions.
                        radioPanelLinearBinding.secondOption.id -> {
                            questionWrapper.questionPositiveAnswer.visibility = View.VISIBLE
                            questionWrapper.questionNegativeAnswer.visibility = View.GONE
                            addToInputList(
                                HealthMemberMedicalDetailsActivity.Input(
                                    member = membersAttribute.first_name ?: "",
                                    id = question.ref_id,
                                    response = "true",
                                    questionType = "checkbox"
                                )
                            )

                            val allAnswerOptions = question.answers
                            allAnswerOptions.forEachIndexed { index, answerOption ->
                                if (answerOption.label.lowercase() == "no") {
                                    removeInputData(allAnswerOptions[index], membersAttribute.first_name)
                                }
                            }
                            allAnswerOptions?.forEach { answerOption ->
                                if (!answerOption.questions.isNullOrEmpty() && answerOption.label.lowercase() == "yes") {
                                    questionWrapper.questionPositiveAnswer.removeAllViewsInLayout()
                                    inflateSubQuestionLayout(
                                        membersAttribute,
                                        answerOption,
                                        questionWrapper,
                                        true
                                    )
                                    return@setOnCheckedChangeListener
                                }
                            }
                        }
                    }
                }
                // Yes-only questions: secondOption is checked and firstOption disabled. The
                // listener is already set, so the check records "true" and renders the yes
                // sub-questions, and the switch later skips this row.
                if (question.is_mandatory_for_all) {
                    questionWrapper.questionAnswerRadioGroup.check(R.id.secondOption)
                    val optionToDisable =
                        questionWrapper.questionAnswerRadioGroup.findViewById<RadioButton>(R.id.firstOption)
                    optionToDisable.isEnabled = false
                }
                questionWrapper.isPedQuestion = question.is_ped_question
                // Saved answers are applied after the forced check, so a stored answer still takes
                // effect.
                fillAnswersForMainQuestions(membersAttribute, questionWrapper)
                questionWrapper.questionLayout = radioPanelLinearBinding.root
                // Rows go into binding.llParent; the linearLayout parameter serves only as the
                // inflation parent.
                binding.llParent.addView(radioPanelLinearBinding.root)
                uiQuestionsList.add(questionWrapper)
            }
        }
    }

    /**
     * Builds a radio_panel_linear container that holds every sub-question of answerOption for one
     * member, then appends it to the row's positive or negative container according to
     * isPositiveOption. The widgets mirror fetchSubLayoutForPositiveNegativeScenarios, but they
     * use themed TextViews, accept "numeric", wrap dropdowns with their own sub-container, and
     * hand yes/no changes to inflateSubQuestionLayoutCheck.
     */
    private fun inflateSubQuestionLayout(
        attribute: MembersAttribute,
        answerOption: VendorQuestion,
        questionWrapper: HealthMemberMedicalDetailsActivity.Question,
        isPositiveOption: Boolean
    ) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.radio_panel_linear, binding.llParent, false)
        val linearLayout = view as LinearLayout
        answerOption.questions.forEach {
            val subQuestion = HealthMemberMedicalDetailsActivity.SubQuestion()
            subQuestion.questionTextView = TextView(ContextThemeWrapper(this, R.style.text_black_18_400_100), null, 0)
            subQuestion.questionTextView.id = View.generateViewId()
            subQuestion.questionTextView.text = it.question
            linearLayout.addView(subQuestion.questionTextView)
            when (it.option_type.lowercase()) {
                "text", "numeric" -> {
                    val textView = EditText(this).apply {
                        id = View.generateViewId()
                        tag = it.ref_id
                        hint = "Please enter details"
                        // "numeric" only changes the keyboard; the value is still stored as
                        // questionType "text".
                        if (it.option_type.lowercase() == "numeric") {
                            inputType = InputType.TYPE_CLASS_NUMBER
                        }
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                addToInputList(
                                    HealthMemberMedicalDetailsActivity.Input(
                                        member = attribute.first_name ?: "",
                                        id = it.ref_id,
                                        response = s.toString(),
                                        questionType = "text"
                                    )
                                )
                            }
                        })
                    }
                    // addToList is false because setText during prefill fires the watcher above,
                    // which records the value.
                    prefillInput(attribute, it, textView, "text", "text", false)

                    linearLayout.addView(textView)
                }
                "dropdown" -> {
                    // The binding gives this dropdown its own llSubOptionPositive, where the
                    // sub-questions of its chosen option go.
                    val dropdownBinding = LinearPanelBinding.inflate(layoutInflater, binding.llParent, false)
                    val editText = TextView(ContextThemeWrapper(this, R.style.dropdownMenu), null, 0).apply {
                        id = View.generateViewId()
                        tag = it.ref_id
                        hint = "Select"
                        // A click opens inflateSubQuestionDropdown with this dropdown's binding,
                        // so nested options render under this field.
                        setOnClickListener { _ ->
                            inflateSubQuestionDropdown(
                                this,
                                it,
                                attribute,
                                dropdownBinding
                            )
                        }
                    }
                    prefillInput(attribute, it, editText, "dropdown", "dropdown", true)

                    dropdownBinding.thirdPanel.addView(editText)
                    linearLayout.addView(dropdownBinding.root)
                }
                "date", "futuredate", "fulldate" -> {
                    val editText = TextView(ContextThemeWrapper(this, R.style.dropdownMenu), null, 0).apply {
                        id = View.generateViewId()
                        tag = it.ref_id
                        hint = when (it.option_type.lowercase()) {
                            "date" -> {
                                "Existing since? (MM/YYYY)"
                            }
                            "futuredate" -> {
                                "Expected by?"
                            }
                            else -> {
                                "Expected exact date"
                            }
                        }

                        setOnClickListener { _ ->
                            HealthDatePickerFragment()
                                .setListener { displayDate ->
                                    val dateDisplayInputFormat =
                                        SimpleDateFormat("dd-MMM-yyyy")
                                    // "date" shows MM/yyyy; "futuredate" and "fulldate" show
                                    // dd-MM-yyyy.
                                    val dateDisplayOutputFormat = if (it.option_type.lowercase() == "date") {
                                        SimpleDateFormat("MM/yyyy")
                                    } else {
                                        SimpleDateFormat("dd-MM-yyyy")
                                    }
                                    try {
                                        if (it.option_type.lowercase() == "date") {
                                            // A null picker result sets null text, which TextView
                                            // shows as empty, so "" is stored and validateUI flags
                                            // it.
                                            val date = displayDate?.let { dateText -> dateDisplayInputFormat.parse(dateText) }
                                            text = if (date == null) {
                                                null
                                            } else {
                                                dateDisplayOutputFormat.format(date)
                                            }
                                        } else {
                                            text = dateDisplayOutputFormat.format(
                                                dateDisplayInputFormat.parse(displayDate)
                                            )
                                        }

                                        // Stored with the lowercased option_type as questionType,
                                        // while the prefill below stores it as "dropdown".
                                        addToInputList(
                                            HealthMemberMedicalDetailsActivity.Input(
                                                member = attribute.first_name ?: "",
                                                id = it.ref_id,
                                                response = text.toString(),
                                                questionType = it.option_type.lowercase()
                                            )
                                        )

                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                                .setFutureDate(it.option_type.lowercase() == "futuredate")
                                .show(supportFragmentManager, "DatePicker")
                        }
                    }
                    prefillInput(attribute, it, editText, "dropdown", "dropdown", true)
                    linearLayout.addView(editText)
                }

                "checkbox", "boolean" -> {
                    // Nested Yes/No groups are built like those in
                    // fetchSubLayoutForPositiveNegativeScenarios, each with its own two
                    // containers.
                    val radioGroup = RadioGroup(this).apply {
                        orientation = LinearLayout.HORIZONTAL
                        id = View.generateViewId()
                    }
                    val positiveButton = RadioButton(this).apply {
                        id = View.generateViewId()
                        text = "Yes"
                    }

                    val negativeButton = RadioButton(this).apply {
                        id = View.generateViewId()
                        text = "No"
                    }

                    val layoutParam = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    radioGroup.addView(positiveButton, layoutParam)
                    radioGroup.addView(negativeButton, layoutParam)

                    radioGroup.tag = it.ref_id
                    subQuestion.questionAnswerRadioGroup = radioGroup

                    val positiveLayout = LinearLayout(this).apply {
                        id = View.generateViewId()
                        orientation = LinearLayout.VERTICAL
                    }
                    subQuestion.questionPositiveAnswer = positiveLayout

                    val negativeLayout = LinearLayout(this).apply {
                        id = View.generateViewId()
                        orientation = LinearLayout.VERTICAL
                    }
                    subQuestion.questionNegativeAnswer = negativeLayout

                    linearLayout.apply {
                        removeView(radioGroup)
                        addView(radioGroup)
                        addView(subQuestion.questionPositiveAnswer)
                        addView(subQuestion.questionNegativeAnswer)
                    }

                    // Set before the prefill checks below, so a saved answer runs
                    // inflateSubQuestionLayoutCheck and renders its sub-questions.
                    radioGroup.setOnCheckedChangeListener { group, checkedId ->
                        inflateSubQuestionLayoutCheck(
                            attribute,
                            it,
                            subQuestion,
                            group,
                            checkedId
                        )
                    }
                    // Prefilling data and adding it to the input list
                    attribute.answers_attributes?.let { answers ->
                        answers.forEach { answersText ->
                            if (answersText.question_id == it.ref_id) {
                                if (answersText.response == "true") {
                                    radioGroup.check(positiveButton.id)
                                } else {
                                    radioGroup.check(negativeButton.id)
                                }
                            }
                        }
                    }
                    // When no saved answer checked a button, "false" is recorded as the default;
                    // otherwise the listener has already recorded the answer.
                    if (radioGroup.checkedRadioButtonId == View.NO_ID) {
                        addToInputList(
                            HealthMemberMedicalDetailsActivity.Input(
                                member = attribute.first_name ?: "",
                                id = it.ref_id,
                                response = "false",
                                questionType = "checkbox"
                            )
                        )
                    }
                }
            }
        }
        // The row's container is not cleared here; both callers clear it before calling.
        if (isPositiveOption) {
            questionWrapper.questionPositiveAnswer.addView(linearLayout)
        } else {
            questionWrapper.questionNegativeAnswer.addView(linearLayout)
        }
    }


    /**
     * Handles a nested yes/no change. It records "true" or "false" first, then renders the
     * matching option's sub-questions and toggles the two containers.
     */
    private fun inflateSubQuestionLayoutCheck(
        attribute: MembersAttribute,
        vendorQuestion: VendorQuestion,
        subQuestionWrapper: HealthMemberMedicalDetailsActivity.SubQuestion,
        group: RadioGroup,
        checkedId: Int
    ) {
        // The button text is lowercased, so the "Yes" label set in inflateSubQuestionLayout maps
        // to "true" and "No" maps to "false".
        val response = group.findViewById<RadioButton>(checkedId).text.toString().lowercase()
        val booleanResponse = if (response == "yes") {
            "true"
        } else {
            "false"
        }
        addToInputList(
            HealthMemberMedicalDetailsActivity.Input(
                member = attribute.first_name ?: "",
                id = vendorQuestion.ref_id,
                response = booleanResponse,
                questionType = "checkbox"
            )
        )

        if (booleanResponse == "true") {
            // With no option labelled "yes", the method returns after recording and leaves both
            // containers as they were.
            val positiveOption = vendorQuestion.answers.find { it.label.lowercase() == "yes" }
                ?: return
            // Cleared before rendering, so a repeated "Yes" replaces the sub-questions rather than
            // stacking them.
            subQuestionWrapper.questionPositiveAnswer.removeAllViews()
            fetchSubLayoutForPositiveNegativeScenarios(
                positiveOption,
                subQuestionWrapper.questionPositiveAnswer,
                attribute
            )
            subQuestionWrapper.questionPositiveAnswer.visibility = View.VISIBLE
            subQuestionWrapper.questionNegativeAnswer.visibility = View.GONE
        } else {
            // find is used for its side effects: the first "no" option drops the inputs under the
            // "yes" options and renders its own sub-questions, and returning true ends the search.
            // The result is not used.
            vendorQuestion.answers.find { answer ->
                if (answer.label.lowercase() == "no") {
                    vendorQuestion.answers.forEachIndexed { index, it ->
                        if (it.label.lowercase() == "yes") {
                            removeInputData(vendorQuestion.answers[index], attribute.first_name)
                        }
                    }
                    subQuestionWrapper.questionNegativeAnswer.removeAllViews()
                    fetchSubLayoutForPositiveNegativeScenarios(
                        answer,
                        subQuestionWrapper.questionNegativeAnswer,
                        attribute
                    )
                    subQuestionWrapper.questionPositiveAnswer.visibility = View.GONE
                    subQuestionWrapper.questionNegativeAnswer.visibility = View.VISIBLE
                    true
                } else {
                    false
                }
            }
        }
    }


    /**
     * Runs after each successful question fetch: it turns the button into Next, adds the rows and
     * wires the switch.
     */
    private fun initializeWidgets() {
        binding.submitButton.text = getString(R.string.next)
        binding.submitButton.setOnClickListener {
            onNextClicked()
        }

        if (::paQuotationRequest.isInitialized && ::quotation.isInitialized) {
            // With no members, a single blank member with an empty answer list is added, so the
            // questions still render once under the key "".
            if (paQuotationRequest.personal_accident.members.isNullOrEmpty()) {
                paQuotationRequest.personal_accident.members = arrayListOf(MembersAttribute().apply {
                    answers_attributes = ArrayList<AnswersAttribute>()
                })
            }
            val memberList = paQuotationRequest.personal_accident.members

            val inflater = layoutInflater
            inflateQuestions(memberList, questions, inflater, binding.llParent)
        }

        // Turning the switch on checks "No" on every row whose "No" is enabled, skipping the
        // yes-only rows. Turning it off changes nothing.
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                uiQuestionsList.forEach {

                    val optionToDisable =
                        it.questionAnswerRadioGroup.findViewById<RadioButton>(R.id.firstOption)
                    if (optionToDisable.isEnabled) {
                        it.questionAnswerRadioGroup.check(R.id.firstOption)
                    }
                }
            }
        }
    }

    /**
     * Shows the error, or the generic text when the message is blank, and turns the button into
     * RETRY, which runs fetchData again. Only a later successful fetch sets it back to Next,
     * through initializeWidgets.
     */
    private fun onError(error: APIError) {
        showSnackBar(
            binding.root,
            nullIfBlank(error.message) ?: getString(R.string.error_something_when))
        binding.submitButton.text = "RETRY"
        binding.submitButton.setOnClickListener {
            fetchData()
        }
        dismissActivitySpinner()
    }

    /**
     * Answers are copied into the request only after validation passes.
     */
    private fun onNextClicked() {
        if (validateUI()) {
            fetchAnswers()
        }
    }

    /**
     * Removal matches an Input built from the member, the sub-question's ref_id and an empty
     * response. Recurses into each answer of each sub-question, so deeper sub-questions are
     * covered too.
     */
    private fun removeInputData(optionQuestion: VendorQuestion?, member: String?) {
        optionQuestion?.let { answerOption ->
            answerOption.questions?.forEach { question ->
                arrayInputList.remove(HealthMemberMedicalDetailsActivity.Input(member = member, id = question.ref_id, response = ""))
                question.answers?.forEach { answer ->
                    removeInputData(answer, member)
                }
            }
        }
    }

    /**
     * Sends the request with its answers, the two ids and the vendor quotation to the address
     * screen through finishActivityLauncher.
     */
    private fun switchAddressScreen() {
        val intent = Intent(this, PAQuotationCustomerAddressDetailActivity::class.java)
        intent.putExtra("quotation", paQuotationRequest)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("editCallId", editCallId)
        intent.putExtra("QuotationData", quotation)
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    /**
     * Two checks run in order. First, any entry with an empty response shows "Please enter all
     * details."; then comes the flag check, whose message is shown in a dialog. Example: an entry
     * (A, q2, "") stops at the first check before any flag is looked at.
     */
    private fun validateUI(): Boolean {
        try {
            // TextUtils.isEmpty treats null and "" alike, so any unanswered entry from any member
            // blocks Next.
            if(arrayInputList.any { TextUtils.isEmpty(it.response) }) {
                showSnackBar(binding.llParent, "Please enter all details.")
                return false
            }
            val failureString = getFlagBasedMessagesRecursively(questions)
            // A null or blank result means no flag fired; otherwise the message appears in a
            // dialog and false is returned.
            if (failureString.isNullOrBlank()) {
                return true
            }

            showAlertDialog(failureString, "", "OK")
        } catch (ex: Throwable) {
            return false
        }
        return false
    }

    override fun getToolbarTitle() = "PROPOSAL INFORMATION"

    override fun getStatusBarColor() = 0

    /**
     * Every item is reported as handled; only toolbar home leaves the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }
}
