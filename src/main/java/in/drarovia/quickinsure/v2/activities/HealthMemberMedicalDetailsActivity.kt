/*
 * Builds a per-member medical questionnaire for a health proposal, records every answer, and on
 * submit copies the answers into the proposal and opens the next screen. init reads the intent,
 * chooses the member list and fetches vendor questions through HealthViewModel. On an error it
 * falls back to the questions carried in the request's vendorData. prepareQuestions assigns each
 * member a question list, and inflateQuestions draws one Yes/No row per top-level question; nested
 * questions are drawn by inflateSubQuestionLayout and, recursively, by
 * fetchSubLayoutForPositiveNegativeScenarios, with the companion functions handling later
 * selections. All these builders share arrayInputList, which holds one Input per member and
 * question ref_id, along with pedMembers and uiQuestionsList. The submit handler reads that state,
 * and fetchAnswers turns it into each member's answers_attributes before routing.
 */
package `in`.drarovia.quickinsure.v2.activities

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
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
import resource.Resource
import app.binding.ItemBinding
import app.binding.LinearPanelBinding
import app.binding.RadioLinearBinding
import app.binding.SettingsScreenBinding
import app.binding.SimpleLabelBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthAddressDetailActivity
import `in`.drarovia.quickinsure.activity.health.HealthDatePickerFragment
import `in`.drarovia.quickinsure.activity.health.HealthStaticQuestionsActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.HealthConstants
import `in`.drarovia.quickinsure.model.health.AnswersAttribute
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.renralix.RenraLixDelegate

class HealthMemberMedicalDetailsActivity : BaseToolbarActivity() {
    /**
     * View and data bundle for one top-level question row of one member. inflateQuestions creates
     * it, and the radio listener, the toggle and checkPEDBlockFlow read it. isPedQuestion is read
     * inside the row's radio listener, so it has to be set before any programmatic check() on the
     * row fires that listener.
     */
    class Question {
        lateinit var questionTextView: TextView
        lateinit var questionAnswerRadioGroup: RadioGroup
        lateinit var questionPositiveAnswer: LinearLayout
        lateinit var questionNegativeAnswer: LinearLayout
        lateinit var vendorQuestion: VendorQuestion
        lateinit var member: MembersAttribute
        lateinit var questionLayout: LinearLayout
        var isMandatoryForAll: Boolean = false
        var isPedQuestion: Boolean = false
    }

    /**
     * Views for one nested question. The question itself is not stored here; the listener closures
     * that build these views capture it instead. Only the checkbox and boolean types fill the
     * radio group and the two containers, so the other types leave those lateinit fields unset.
     */
    class SubQuestion {
        lateinit var questionTextView: TextView
        lateinit var questionAnswerRadioGroup: RadioGroup
        lateinit var questionPositiveAnswer: LinearLayout
        lateinit var questionNegativeAnswer: LinearLayout
        lateinit var member: MembersAttribute
    }

   /**
    * Root binding. The builders use binding.llParent as the layout-params parent when inflating
    * and as the container for top-level rows, and showError toggles titleText and headerBlock on
    * it.
    */
   private lateinit var binding: SettingsScreenBinding
    /**
     * Filled by initializeMembers from the proposal's members, or from the view-quotes members
     * when the proposal has none. fetchQuestions returns early while this is unset.
     */
    lateinit var membersAttributes: List<MembersAttribute>
    /**
     * Set only when the "quotation_data" extra is present. Both routing methods put it into the
     * next intent, so that extra must arrive before the user submits.
     */
    lateinit var quotation: VendorQuotation
    lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    /**
     * Forwarded to getHealthQuestion and to the next screen, and also used as a folder in the
     * document upload path.
     */
    var quotationId: String = ""
    /**
     * True only when the global region and language code are both non-empty and equal the
     * proposal's insurance_vendor_id and plan_name. It gates prefilling of nested questions from
     * member.answers_attributes; top-level rows are prefilled without this check.
     */
    var isSameVendor = false
    var isEditCall: Boolean = false
    /**
     * Read from the intent only when isEditCall is set. The routing methods derive isEditCall for
     * the next screen from whether this string is empty.
     */
    var editCallId: String = ""
    /**
     * Replaced from the "health_constants" extra. Its is_ped_blocked flag decides whether a Yes on
     * a PED row blocks submission.
     */
    private var healthConstants: HealthConstants = HealthConstants()
    /**
     * One entry per top-level question per member, in the order the rows were drawn.
     */
    var uiQuestionsList = ArrayList<Question>()
    /**
     * Scratch buffer used by fetchAnswers. It is cleared before the loop and after each member, so
     * it never carries answers from one member to the next.
     */
    var answersArrayList = ArrayList<AnswersAttribute>()
    /**
     * When true, members flagged in pedMembers are sent to the static questions screen instead of
     * straight to the address screen.
     */
    private var is_ped_details_needed: Boolean = false
    /**
     * One picker for the whole activity; uploadDocument replaces its callback before each upload,
     * so only the latest document row receives the result.
     */
    private val documentPicker = RenraLixDelegate(this)
    /**
     * One recorded answer: member full name, question ref_id, response string and a type tag. The
     * response is "true"/"false" for Yes/No questions, an answer value for dropdowns, a formatted
     * date, or free text.
     */
    data class Input(
      var member: String?= "",
      var id: String = "",
      var response: String = "",
      var questionType: String = ""
    ) {

      // Two inputs are equal when their ids match and either member is null or blank or both
      // members are the same. A blank member therefore acts as a wildcard, which is what lets
      // removeInputData drop an entry without knowing its response or question type.
      override fun equals(other: Any?): Boolean {
        val that = (other as? Input) ?: return false
        // Example: ("A","q1") equals ("","q1"), and ("","q1") equals ("B","q1"), but ("A","q1")
        // does not equal ("B","q1"), so this equality is not transitive across members.
        return (that.id == this.id && (that.member.isNullOrBlank() || this.member.isNullOrBlank() || this.member == that.member))
      }

      // A blank or null member adds 0 and a named member adds its own hash. So ("A","q1") and
      // ("","q1") are equal but hash differently. ArrayList.remove in removeInputData uses equals
      // only, so this does not affect it, but hash-based collections would not match a
      // blank-member key against named entries.
      override fun hashCode(): Int {
        return this.id.hashCode() + (this.member?.takeIf { it.isNotBlank() }?.let {
          return@let this.member?.hashCode()?:0
        } ?: 0)
      }
    }

    var arrayInputList = ArrayList<Input>()
    var pedMembers = ArrayList<Int>()
    private val viewModel: HealthViewModel by viewModels()

    private var questionsHash = HashMap<String, ArrayList<VendorQuestion>>()

    /**
     * Upserts by exact member string and id rather than by equals, so a blank member is not a
     * wildcard here. Only the response is overwritten. Example: adding ("A","q1","","date") and
     * then ("A","q1","05/2020","dropdown") leaves one entry whose response is "05/2020" and whose
     * type is still "date".
     */
    fun addToInputList(input: Input) {
        for (inputItem in arrayInputList)
            if(inputItem.member == input.member && inputItem.id == input.id) {
                inputItem.response = input.response
                return
            }
        arrayInputList.add(input)
    }

    /**
     * Returns the fixed PED message if any member chose an answer marked is_ped_blocked. Otherwise
     * it returns a message naming the first mandatory question, in map iteration order, that no
     * member answered Yes. It returns null when neither case applies. Questions are taken from
     * each member's full nested tree in questionsHash, and votes on a mandatory question are
     * pooled across members by ref_id.
     */
    private fun checkForMandatoryOrPedBlockedQuestion(): String? {
      val inputMap = HashMap<String, ArrayList<Input>>()
      val collectedMandatoryQuestionsMap = HashMap<String, Pair<String, Int>>()

      // Groups inputs by member so that each member's answers are matched only against that
      // member's own question tree.
      for(input in arrayInputList) {
        inputMap[input.member?:""] = inputMap[input.member?:""] ?: ArrayList()
        inputMap[input.member]?.add(input)
      }

      // The keys here and Input.member both come from member.fullName when it is set, which is
      // what lets inputMap.get(id) find the member's inputs. A member with no inputs is skipped
      // entirely.
      questionsHash.forEach { (id, questions) ->
        val toBeCollectedQuestions = expandQuestions(questions)
        val _inputList = inputMap.get(id)
        _inputList?.forEach { input ->
          val vendorQuestion = toBeCollectedQuestions.find { it.ref_id == input.id }
          // Compares the chosen answer by its value, not its label. A PED-blocked answer stops the
          // whole check at the first hit, before any mandatory counting.
          vendorQuestion?.answers?.find { it.value == input.response }?.apply {
            if (this.is_ped_blocked) {
              return "As this is a PED case, We cannot issue your policy online. Please contact us at 555-010-0199 we will help you to get the policy."
            }
          }
          if (vendorQuestion != null && vendorQuestion.is_mandatory) {
            val existingCount = collectedMandatoryQuestionsMap[vendorQuestion.ref_id]?.second
            // Case-insensitive "true" or "yes" counts as one vote. Example: three members answer a
            // mandatory question "false", "Yes", "true"; the count goes 0, 1, 2, so the question
            // passes. All "false" leaves 0 and produces the message.
            val voterCount = (existingCount ?: 0) + if(input.response.lowercase(Locale.ROOT).let {
              return@let it == "true" || it == "yes"
            }) 1 else 0
            collectedMandatoryQuestionsMap[vendorQuestion.ref_id] = Pair(vendorQuestion.question, voterCount)
          }
        }
      }
      // Only mandatory questions that at least one member has an input for reach this map, so a
      // mandatory question no one has an input for is never reported.
      collectedMandatoryQuestionsMap.forEach { (_, answer) ->
        if (answer.second == 0) {
          return "At least one member should answer '${answer.first}' as YES"
        }
      }
        return null
    }

    /**
     * Returns each flagged member order once, in membersAttributes order. Example: pedMembers
     * [3,1] and members ordered 1,2,3 give [1,3]. An empty result sends fetchAnswers to the
     * address screen.
     */
    private fun checkIfPedFlow(): ArrayList<Int> {
        val pedArray = ArrayList<Int>()
        for (member in membersAttributes) {
            if (pedMembers.contains(member.order) && !pedArray.contains(member.order)) {
                pedArray.add(member.order)
            }
        }
        return pedArray
    }

    /**
     * True when any PED row currently has secondOption checked; the submit handler blocks only if
     * healthConstants.is_ped_blocked is also set.
     */
    private fun checkPEDBlockFlow() :Boolean{
        for (question in uiQuestionsList) {
            if(question.questionAnswerRadioGroup.checkedRadioButtonId == R.id.secondOption
                && question.isPedQuestion) return true
        }
        return false
    }

    /**
     * Depth-first pre-order walk into one shared output list. Each question is added, then the
     * questions under each of its answers. Example: Q1 with answers yes→[Q2] and no→[Q3] gives
     * [Q1, Q2, Q3]. A fresh list is created only for the outermost call; recursive calls pass the
     * same list down.
     */
    private fun expandQuestions(
      input: Collection<VendorQuestion>,
      output: MutableCollection<VendorQuestion> = ArrayList<VendorQuestion>()
    ): Collection<VendorQuestion> {
      for (question in input) {
        output.add(question)
        for (answer in question.answers) {
          answer.questions?.let {
            if (it.isNotEmpty())
              expandQuestions(it, output)
          }
        }
      }
      return output
    }

    /**
     * Copies arrayInputList into the proposal. For each proposal member it converts inputs whose
     * member equals that member's fullName into AnswersAttribute objects with question_id and
     * response, then routes to the next screen. The match is exact string equality, so inputs are
     * assigned only to the member they were recorded under.
     */
    private fun fetchAnswers() {
        answersArrayList.clear()
        val membersArray: List<MembersAttribute>? =
            healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes

        if ((membersArray != null) && membersArray.isNotEmpty()) {
            for (i in membersArray.indices) {
                arrayInputList.forEach({x->
                    if (membersArray[i].fullName == x.member) {
                        AnswersAttribute().apply {
                            question_id = x.id
                            response = x.response
                            answersArrayList.add(this)
                        }
                    }
                })
                // A fresh copy is required because answersArrayList is cleared on the next line;
                // assigning the buffer itself would leave every member pointing at one shared,
                // emptied list.
                membersArray[i].answers_attributes = ArrayList<AnswersAttribute>().also { it.addAll(answersArrayList) }
                answersArrayList.clear()
            }
        }
        // The members were changed in place, so this writes back the same list; a null list stays
        // null.
        healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes =
            membersArray
        // The static questions screen is used only when the flag is on and at least one member
        // answered Yes to a PED row; every other case goes to the address screen.
        if (is_ped_details_needed){
            val list = checkIfPedFlow()
            if (list.isEmpty()) {
                switchAddressDetails()
            }
            else{
                switchHealthQuestionsScreen(list)
            }
        }
        else{
            switchAddressDetails()
        }
    }

    /**
     * Needs handleIntentData and initializeMembers to have run, and returns early otherwise. Each
     * call attaches a new observer to the returned LiveData with this activity as owner. The retry
     * button calls this again.
     */
    private fun fetchQuestions() {
        if (!this::membersAttributes.isInitialized || !this::healthQuotationRequest.isInitialized) return
        viewModel.getHealthQuestion(
            healthQuotationRequest.vendorQuotation?.ref_id,
            quotationId
        ).observe(this){ resourceQuestionsResponse ->
            when (resourceQuestionsResponse.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // On success the response's data.data map goes to prepareQuestions, which
                    // looks it up by member relation with a "Self" fallback. showError(null) hides
                    // the error block and re-enables the submit control.
                    if (resourceQuestionsResponse?.data?.data.isNullOrEmpty().not()) {
                        showError(null)
                        inflateQuestions(
                            membersAttributes,
                            prepareQuestions(resourceQuestionsResponse.data!!.data!!),
                            layoutInflater,
                            binding.llParent
                        )
                    } else {
                        showError("No Data found!!")
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // The fallback questions are placed under the single key "Self", so
                    // prepareQuestions gives every member the same list whatever their relation.
                    healthQuotationRequest.vendorData?.questions.let {
                        if (healthQuotationRequest.vendorData?.questions.isNullOrEmpty().not()) {
                            showError(null)
                            inflateQuestions(
                                membersAttributes,
                                prepareQuestions(hashMapOf("Self" to (healthQuotationRequest.vendorData?.questions ?: ArrayList()))),
                                layoutInflater,
                                binding.llParent
                            )
                        }else{
                            // With neither server questions nor fallback questions, the server's
                            // error text is shown and submission stays disabled until a retry
                            // succeeds.
                            showError(resourceQuestionsResponse.error.message)
                        }
                    }
                }
                // The spinner is dismissed by whichever of SUCCESS or ERROR arrives next.
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
            }
        }
    }

    /**
     * Draws the child questions of one answer node into layout, one widget per option_type, and
     * recurses as the user answers. Each widget either records a default input so validateUI waits
     * for it, or is prefilled from member.answers_attributes when isSameVendor. Option types not
     * listed below get only their text label and record nothing. The checkbox listener and both
     * dropdown companions call back into this method.
     */
    private fun fetchSubLayoutForPositiveNegativeScenarios(
        vendorQuestion: VendorQuestion,
        layout: LinearLayout,
        member: MembersAttribute
    ) {
        val toBeExtractedQuestions = vendorQuestion.questions
        toBeExtractedQuestions?.forEach { question ->
            val subQuestion = SubQuestion()
            subQuestion.questionTextView = TextView(this)
            subQuestion.questionTextView.id = View.generateViewId()
            subQuestion.questionTextView.text = question.question
            layout.addView(subQuestion.questionTextView)
            // Matching is case-insensitive, so "Checkbox" and "BOOLEAN" take the Yes/No branch.
            when (question.option_type.lowercase()) {
                "checkbox", "boolean" -> {
                    val rg = RadioGroup(this).apply {
                        this.orientation = RadioGroup.HORIZONTAL
                        this.id = View.generateViewId()
                    }
                    val inflater =
                        this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val checkboxRoot =
                        inflater.inflate(R.layout.widget_checkbox, binding.llParent, false) as LinearLayout
                    val positiveAnswer = RadioButton(this).apply {
                        this.id = View.generateViewId()
                        this.text = "Yes"
                    }
                    val negativeAnswer = RadioButton(this).apply {
                        this.id = View.generateViewId()
                        this.text = "No"
                    }
                    val radioParams: RadioGroup.LayoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT
                    )
                    rg.addView(positiveAnswer, radioParams)
                    rg.addView(negativeAnswer, radioParams)
                    rg.tag = question.ref_id
                    subQuestion.questionAnswerRadioGroup = rg
                    subQuestion.questionPositiveAnswer = LinearLayout(this).apply {
                        this.id = View.generateViewId()
                        this.orientation = RadioGroup.VERTICAL
                    }
                    subQuestion.questionNegativeAnswer = LinearLayout(this).apply {
                        this.id = View.generateViewId()
                        this.orientation = RadioGroup.VERTICAL
                    }
                    checkboxRoot.removeView(rg)
                    checkboxRoot.addView(rg)
                    checkboxRoot.addView(subQuestion.questionPositiveAnswer)
                    checkboxRoot.addView(subQuestion.questionNegativeAnswer)
                    // Records "true" for the Yes button and "false" for anything else. Inputs
                    // under the unselected answers are removed before the selected branch is
                    // redrawn, so validateUI ignores questions that are no longer visible.
                    subQuestion.questionAnswerRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                        val selectedButtonView: RadioButton = group.findViewById(checkedId)
                        val data: String = selectedButtonView.text.toString()
                        val payload = when (data.lowercase(Locale.getDefault())) {
                            "yes" -> "true"
                            else -> "false"
                        }
                        // Only the first answer is looked at for the selected branch
                        val childFilteredParentQuestion = question.answers.firstOrNull()
                        if (payload == "true") {
                            // The loop below clears the same container before rebuilding it, so
                            // the views this block draws are replaced; the visible result comes
                            // from the loop.
                            if (childFilteredParentQuestion != null
                                && childFilteredParentQuestion.label.lowercase(Locale.getDefault()) == "yes") {
                                for(index in 0 until question.answers.size) {
                                    if (question.answers[index].label.lowercase(Locale.getDefault()) == "no") {
                                        removeInputData(question.answers[index], member)
                                    }
                                }

                                addToInputList(Input(member.fullName, question.ref_id, payload, "checkbox"))
                                subQuestion.questionPositiveAnswer.removeAllViews()
                                subQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                                subQuestion.questionNegativeAnswer.visibility = View.GONE
                                fetchSubLayoutForPositiveNegativeScenarios(
                                    childFilteredParentQuestion,
                                    subQuestion.questionPositiveAnswer,
                                    member
                                )
                            }
                        } else {
                            if (childFilteredParentQuestion != null
                                && childFilteredParentQuestion.label.lowercase(Locale.getDefault()) == "no") {
                                for(index in 0 until question.answers.size) {
                                    if (question.answers[index].label.lowercase(Locale.getDefault()) == "yes") {
                                        removeInputData(question.answers[index], member)
                                    }
                                }
                                addToInputList(Input(member.fullName, question.ref_id, payload, "checkbox"))
                                subQuestion.questionNegativeAnswer.removeAllViews()
                                subQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                                subQuestion.questionNegativeAnswer.visibility = View.GONE
                                fetchSubLayoutForPositiveNegativeScenarios(
                                    childFilteredParentQuestion,
                                    subQuestion.questionNegativeAnswer,
                                    member
                                )
                            }
                        }

                        // Only the selected answer's children are rebuilt here: "yes" goes into the
                        // positive container and the others into the negative one, and each
                        // container is cleared first so repeated selections do not stack views.
                        // Inputs under the unselected answers are dropped.
                        question.answers.forEach { answer ->
                            val isYesAnswer = answer.label.lowercase(Locale.getDefault()) == "yes"
                            if (isYesAnswer != (payload == "true")) {
                                removeInputData(answer, member)
                            } else if (isYesAnswer) {
                                subQuestion.questionPositiveAnswer.removeAllViews()
                                subQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                                subQuestion.questionNegativeAnswer.visibility = View.GONE
                                fetchSubLayoutForPositiveNegativeScenarios(
                                    answer,
                                    subQuestion.questionPositiveAnswer,
                                    member
                                )
                            } else {
                                subQuestion.questionNegativeAnswer.removeAllViews()
                                subQuestion.questionPositiveAnswer.visibility = View.GONE
                                subQuestion.questionNegativeAnswer.visibility = View.VISIBLE
                                fetchSubLayoutForPositiveNegativeScenarios(
                                    answer,
                                    subQuestion.questionNegativeAnswer,
                                    member
                                )
                            }
                        }
                        // The same Input was already upserted above when the first-answer block
                        // ran; addToInputList only overwrites the response, so repeating it leaves
                        // a single entry.
                        addToInputList(Input(member.fullName, question.ref_id, payload, "checkbox"))
                    }
                    // The listener above is attached before this check() call, so checking a saved
                    // answer fires it and draws the matching child questions. If prefill applies
                    // but no saved entry has this ref_id, no input is recorded until the user
                    // picks.
                    if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                        for (ansList in member.answers_attributes) {
                            if (ansList.question_id == question.ref_id) {
                                if (ansList.response == "true") {
                                    subQuestion.questionAnswerRadioGroup.check(positiveAnswer.id)
                                } else {
                                    subQuestion.questionAnswerRadioGroup.check(negativeAnswer.id)
                                }
                            }
                        }
                    } else {
                        // The default "false" counts as answered for validateUI, but children of
                        // the No branch are drawn only after the user selects a button.
                        addToInputList(Input(member.fullName, question.ref_id, "false", "checkbox"))
                    }
                    layout.addView(checkboxRoot)
                }
                "document" -> {
                    // No input is recorded for a document row here, so this row does not hold back
                    // validateUI; uploadDocument uses the member order and ref_id to name the
                    // file.
                    val documentBinding = ItemBinding.inflate(layoutInflater)
                    documentBinding.root.id = View.generateViewId()
                    documentBinding.titleText.setText(R.string.document_txt)
                    documentBinding.root.setOnClickListener {
                        uploadDocument(member, question, documentBinding)
                    }
                    layout.addView(documentBinding.root)
                }
                "fulldate" -> {
                    // Not focusable, so tapping opens the date picker instead of the keyboard.
                    val fulldate = EditText(this).apply {
                        this.id = View.generateViewId()
                        this.isFocusable = false
                        this.tag = question.ref_id
                        this.hint = "Enter date"
                    }
                    fulldate.setOnClickListener {
                        val fragment = HealthDatePickerFragment().setListener{
                            val sourceDateFormat = SimpleDateFormat("dd-MMM-yyyy")
                            val finalDateFormat = SimpleDateFormat("dd-MM-yyyy")
                            try {
                                // The picker's dd-MMM-yyyy string is reformatted. Example:
                                // "05-Mar-2021" becomes "05-03-2021". On a ParseException the
                                // field and the recorded input are left as they were.
                                fulldate.setText(finalDateFormat.format(sourceDateFormat.parse(it)))
                                addToInputList(Input(member.fullName, question.ref_id, fulldate.text.toString(), "date"))
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }.setFutureDate(false)
                        fragment.show(supportFragmentManager, "DatePicker")
                    }
                    if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                        for (ansList in member.answers_attributes) {
                            if (ansList.question_id == question.ref_id) {
                                fulldate.setText(ansList.response)
                                addToInputList(Input(member.fullName, question.ref_id, ansList.response, "date"))
                            }
                        }
                    } else {
                        // An empty response keeps validateUI false until a date is picked.
                        addToInputList(Input(member.fullName, question.ref_id, "", "fulldate"))
                    }
                    layout.addView(fulldate)
                }
                "date" -> {
                    val e = EditText(this).apply {
                        this.id = View.generateViewId()
                        this.isFocusable = false
                        this.tag = question.ref_id
                        this.hint = "Existing since? (MM/YYYY)"
                    }
                    e.setOnClickListener {
                        val fragment = HealthDatePickerFragment().setListener { it ->
                            val sourceDateFormat = SimpleDateFormat("dd-MMM-yyyy")
                            val finalDateFormat = SimpleDateFormat("MM/yyyy")
                            try {
                                // Keeps only month and year. Example: "05-Mar-2021" becomes
                                // "03/2021".
                                e.setText(finalDateFormat.format(sourceDateFormat.parse(it)))
                                addToInputList(
                                    Input(
                                        member.fullName,
                                        question.ref_id,
                                        e.text.toString(),
                                        "date"
                                    )
                                )
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }.setFutureDate(false)
                        fragment.show(supportFragmentManager, "DatePicker")
                    }
                    if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                        for (ansList in member.answers_attributes) {
                            if (ansList.question_id == question.ref_id) {
                                e.setText(ansList.response)
                                addToInputList(Input(member.fullName, question.ref_id, ansList.response, "dropdown"))
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, question.ref_id, "", "date"))
                    }
                    layout.addView(e)
                }
                "dropdown" -> {
                    val inflater = layoutInflater
                    // From here on, binding in this branch is the panel binding;
                    // onClickListenerForDropdowns uses it to find llSubOptionPositive, which hosts
                    // the chosen answer's children.
                    var binding = LinearPanelBinding.inflate(inflater, binding.llParent, false)
                    val type: Int = View.generateViewId()
                    val context = ContextThemeWrapper(this, R.style.EditTextStyle)
                    val textEdit = EditText(context, null, 0)
                        textEdit.id = type
                        textEdit.isFocusable = false
                        textEdit.tag = question.ref_id
                        textEdit.hint = "Select"
                        textEdit.setOnClickListener {
                            onClickListenerForDropdowns(this, textEdit, question, member, subQuestion, binding, it)
                        }
                    if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                        for (ansList in member.answers_attributes) {
                            if (ansList.question_id == question.ref_id) {
                                // The stored value is shown as its answer label, or as blank when
                                // no answer has that value; the recorded response stays the value.
                                textEdit.setText(question.answers.find { it.value == ansList.response }?.label?:"")
                                addToInputList(Input(member.fullName, question.ref_id, ansList.response, "dropdown"))
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, question.ref_id, "", "dropdown"))
                    }
                    binding.thirdPanel.addView(textEdit)
                    layout.addView(binding.root)
                }
                "text" -> {
                    val edit = EditText(this).apply {
                        this.id = View.generateViewId()
                        this.tag = question.ref_id
                        this.hint = "Please enter details"
                    }
                    // Every edit upserts the whole text. Clearing the field records "", which
                    // makes validateUI fail again.
                    edit.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable?) {
                            addToInputList(Input(member.fullName, question.ref_id, s.toString(), "text"))
                        }
                    })
                    if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                        for (ansList in member.answers_attributes) {
                            if (ansList.question_id == question.ref_id) {
                                // setText fires the watcher above, which records the saved
                                // response, so no explicit addToInputList is needed in this
                                // branch.
                                edit.setText(ansList.response)
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, question.ref_id, "", "text"))
                    }
                    layout.addView(edit)
                }
                "futuredate" -> {
                    val futuredate = EditText(this).apply {
                        this.id = View.generateViewId()
                        this.isFocusable = false
                        this.tag = question.ref_id
                        this.hint = "Expected by?"
                    }
                    // Same flow as the fulldate branch, but setFutureDate is passed true.
                    futuredate.setOnClickListener {
                        val fragment = HealthDatePickerFragment().setListener {
                            val showInDateFormat = SimpleDateFormat("dd-MMM-yyyy")
                            val givenDateFormat = SimpleDateFormat("dd-MM-yyyy")
                            try {
                                futuredate.setText(givenDateFormat.format(showInDateFormat.parse(it)))
                                addToInputList(Input(member.fullName, question.ref_id, futuredate.text.toString(), "date"))
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }.setFutureDate(true)
                        fragment.show(supportFragmentManager, "DatePicker")
                    }
                    if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                        for (ansList in member.answers_attributes) {
                            if (ansList.question_id == question.ref_id) {
                                futuredate.setText(ansList.response)
                                addToInputList(Input(member.fullName, question.ref_id, ansList.response, "date"))
                            }
                        }
                    } else {
                        addToInputList(Input(member.fullName, question.ref_id, "", "futuredate"))
                    }
                    layout.addView(futuredate)
                }
            }
        }
    }

    /**
     * For each question in the given list only, this takes the first recorded input with that
     * ref_id from any member. It returns the PED message if the chosen answer is PED-blocked, or
     * the mandatory message if a mandatory question's response is "false" or "no". It returns null
     * otherwise.
     */
    private fun getFlagBasedMessagesRecursively(vendorQuestions: ArrayList<VendorQuestion>): String? {
        for(question in vendorQuestions) {
            arrayInputList.find { it.id == question.ref_id }?.apply {
                question.answers.find { it.value == this.response }?.apply {
                        if (this.is_ped_blocked) return "As this is a PED case, We cannot issue your policy online. Please contact us at 555-010-0199 we will help you to get the policy."
                }
                if (question.is_mandatory && (this.response.lowercase(Locale.ROOT) == "false" || this.response.lowercase(Locale.ROOT) == "no")) return  "At least one member should answer '${question.question}' as YES"
            }
        }
        return null
    }

    /**
     * Wires the "all No" toggle and the submit control.
     */
    private fun handleClickListener() {
        binding.toggle.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                // Checking firstOption fires each row's listener, which records "false" and
                // redraws the No branch. Rows marked mandatory for all have firstOption disabled
                // and keep Yes. Turning the toggle off changes nothing.
                uiQuestionsList.forEach {
                    if (it.questionAnswerRadioGroup.findViewById<RadioButton>(R.id.firstOption).isEnabled)
                    it.questionAnswerRadioGroup.check(R.id.firstOption)
                }
            }
        }
        // Checks run in this order: every input filled, then the PED and mandatory rules, then the
        // PED-row block, and only then fetchAnswers copies answers and routes. An earlier failure
        // shows its message and skips the later steps.
        binding.titleText.setOnClickListener {
            if (validateUI()) {
                checkForMandatoryOrPedBlockedQuestion()?.let { errorMessage ->
                    return@setOnClickListener showAlertDialog(errorMessage, "", "OK")
                }

                if(checkPEDBlockFlow() && healthConstants.is_ped_blocked)
                    return@setOnClickListener showAlertDialog(
                        "As this is a PED case, We cannot issue your policy online. Please contact us at 555-010-0199 we will help you to get the policy.",
                        "",
                        "OK"
                    )

                fetchAnswers()
            } else {
                showSnackBar(binding.llParent, "Please enter all details.")
            }
        }
    }

    /**
     * The "quotation" and "health_constants" extras are cast to non-null types, so both must be
     * present; the other extras fall back to false, "" or leave quotation unset.
     */
    private fun handleIntentData() {
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                healthQuotationRequest =
                    extras["quotation"] as CreateHealthQuotationRequest
                healthConstants = extras["health_constants"] as HealthConstants

                isEditCall = extras.getBoolean("isEditCall")
                quotationId = extras.getString("quotationId", "")
                is_ped_details_needed = extras.getBoolean("is_ped_details_needed", false)
                (extras.getParcelable<Parcelable>("quotation_data") as VendorQuotation?)?.also {
                    quotation = it
                }
                if (isEditCall) editCallId = intent.extras!!.getString("editCallId", "")
            }
        }
    }

    /**
     * Capitalises only the first letter of each name and lowercases the rest. Example: "aBC"
     * becomes "Abc", and an empty name stays empty.
     */
    private fun inflateHeader(member: MembersAttribute): SimpleLabelBinding {

        val fName = member.first_name.lowercase(Locale.ROOT).run {
            if (this.isNotEmpty()) this[0].toString().uppercase(Locale.ROOT) + this.substring(1)
            else this
        }
        val lName = member.last_name.lowercase(Locale.ROOT).run {
            if (this.isNotEmpty()) this[0].toString().uppercase(Locale.ROOT) + this.substring(1)
            else this
        }

        val inflater =
            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root: SimpleLabelBinding = SimpleLabelBinding.inflate(inflater, binding.llParent, false)
        val txtHeader = root.labelView
        txtHeader.text = "Medical Details For $fName $lName"
        return root
    }

    /**
     * For each member it adds a header, then one RadioLinearBinding row per top-level question
     * found under the member's key. Members with no list under that key get only the header.
     */
    private fun inflateQuestions(
        members: List<MembersAttribute>,
        questions: HashMap<String, ArrayList<VendorQuestion>>,
        inflater: LayoutInflater,
        contentContainer: LinearLayout
    ) {
      for (member in members) {
        contentContainer.addView(inflateHeader(member).root)
        // Uses the same fullName-or-first_name key that prepareQuestions wrote.
        val memberQuestionKey = member.fullName ?: member.first_name ?: ""
        questions[memberQuestionKey]?.let {
          for (vendorQuestion in questions[memberQuestionKey]!!) {
            val uiQuestion = Question()
            val root: RadioLinearBinding = RadioLinearBinding.inflate(inflater, contentContainer, false)
            uiQuestion.member = member
            uiQuestion.vendorQuestion = vendorQuestion
            uiQuestion.isMandatoryForAll = vendorQuestion.is_mandatory_for_all
            uiQuestion.questionTextView = root.mQuestionTitle
            uiQuestion.questionAnswerRadioGroup = root.radioGroupAnswer
            uiQuestion.questionPositiveAnswer = root.llPositiveAnswerLayout
            uiQuestion.questionNegativeAnswer = root.llNegativeAnswerLayout
            uiQuestion.questionTextView.text = vendorQuestion.question
            // Here secondOption means Yes ("true") and firstOption means No ("false"). A freshly
            // inflated group with nothing checked records "", so validateUI blocks until the row
            // is answered.
            val mainAnswer: String = when(uiQuestion.questionAnswerRadioGroup.checkedRadioButtonId) {
                root.secondOption.id -> "true"
                root.firstOption.id -> "false"
                else -> ""
            }
            addToInputList(Input(member.fullName, vendorQuestion.ref_id, mainAnswer, "checkbox"))
            // secondOption shows the positive container, flags the member for PED and drops inputs
            // under "no" answers. firstOption does the mirror image. Each side then records the
            // answer and redraws the sub-questions of the first matching answer that has children.
            // Clearing the container before drawing keeps repeated taps from stacking views.
            uiQuestion.questionAnswerRadioGroup.setOnCheckedChangeListener { _, checkedId ->
              when (checkedId) {
                R.id.secondOption -> {
                  uiQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                  uiQuestion.questionNegativeAnswer.visibility = View.GONE
                  // pedMembers holds one entry per member order, not per question; the contains
                  // check keeps it free of duplicates.
                  if (uiQuestion.isPedQuestion && !pedMembers.contains(member.order)) {
                    pedMembers.add(member.order)
                  }
                  for (index in 0 until vendorQuestion.answers.size) {
                    if (vendorQuestion.answers[index].label.lowercase() == "no") {
                        removeInputData(vendorQuestion.answers[index], member)
                    }
                  }
                  addToInputList(Input(member.fullName, vendorQuestion.ref_id, "true", "checkbox"))
                  if (vendorQuestion.answers.isNullOrEmpty().not()) {
                    for (answer in vendorQuestion.answers) {
                      if (answer.questions.isNullOrEmpty().not()) {
                        if (answer.label.lowercase(Locale.ROOT) == "yes") {
                          uiQuestion.questionPositiveAnswer.removeAllViewsInLayout()
                          inflateSubQuestionLayout(
                            member,
                            answer,
                            uiQuestion,
                            true
                          )
                          break
                        }
                      }
                    }
                  }
                }
                R.id.firstOption -> {
                  uiQuestion.questionPositiveAnswer.visibility = View.GONE
                  uiQuestion.questionNegativeAnswer.visibility = View.VISIBLE
                  for (index in 0 until vendorQuestion.answers.size) {
                    if (vendorQuestion.answers[index].label.lowercase() == "yes") {
                      removeInputData(vendorQuestion.answers[index], member)
                    }
                  }
                  // Kotlin's remove here takes the element, not an index. Because pedMembers is
                  // per member, a No on any PED row removes the member, even if another PED row of
                  // theirs is still Yes.
                  if (uiQuestion.isPedQuestion && pedMembers.contains(member.order)) {
                    pedMembers.remove(member.order)
                  }
                  addToInputList(Input(member.fullName, vendorQuestion.ref_id, "false", "checkbox"))
                  if (vendorQuestion.answers.isNullOrEmpty().not()) {
                    for (answer in vendorQuestion.answers) {
                      if (answer.questions.isNullOrEmpty().not()) {
                        if (answer.label.lowercase(Locale.ROOT) == "no") {
                            uiQuestion.questionNegativeAnswer.removeAllViewsInLayout()
                          inflateSubQuestionLayout(
                            member,
                            answer,
                            uiQuestion,
                            false
                          )
                          break
                        }
                      }
                    }
                  }
                }
              }
            }
            // Set before the check() calls below, because those calls fire the listener, which
            // reads isPedQuestion.
            uiQuestion.isPedQuestion = vendorQuestion.is_ped_question
            uiQuestion.questionLayout = root.root
            // Pre-selecting Yes fires the listener, which records "true" and draws the Yes
            // sub-questions. Disabling firstOption keeps both the user and the toggle from
            // choosing No.
            if (vendorQuestion.is_mandatory_for_all) {
                uiQuestion.questionAnswerRadioGroup.check(R.id.secondOption)
                uiQuestion.questionAnswerRadioGroup.findViewById<RadioButton>(R.id.firstOption).isEnabled =false
            }
            else {
                // Prefills from saved answers without checking isSameVendor, unlike the nested
                // widgets.
                fillAnswersForMainQuestions(member, uiQuestion)
            }
            // Both calls from fetchQuestions pass binding.llParent as contentContainer, so rows
            // land in the same container that was used to inflate them.
            binding.llParent.addView(root.root)
            uiQuestionsList.add(uiQuestion)
          }
        }
      }
    }

    /**
     * Draws the child questions of one answer into a new widget_checkbox container. The container
     * goes into the row's positive area when isZero is true and the negative area otherwise. Later
     * Yes/No taps on these children go through changeSubLayoutRadioButtonSelection.
     */
    private fun inflateSubQuestionLayout(
        member: MembersAttribute,
        vendorQuestion: VendorQuestion,
        uiQuestion: Question,
        isZero: Boolean
    ) {
        val inflater =
            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.widget_checkbox, binding.llParent, false) as LinearLayout
      for (question in vendorQuestion.questions) {
        val subQuestion = SubQuestion()
        val context = ContextThemeWrapper(this, R.style.EditTextStyle_multiline)
        subQuestion.questionTextView = TextView(context, null, 0)
        subQuestion.questionTextView.id = View.generateViewId()
        subQuestion.questionTextView.text = question.question
        root.addView(subQuestion.questionTextView)
        when (question.option_type.lowercase(Locale.ROOT)) {
            "checkbox", "boolean" -> {
                val rg = RadioGroup(this).apply {
                    this.orientation = RadioGroup.HORIZONTAL
                    this.id = View.generateViewId()
                }
                val positiveAnswer = RadioButton(this).apply {
                    this.id = View.generateViewId()
                    this.text = "Yes"
                }
                val negativeAnswer = RadioButton(this).apply {
                    this.id = View.generateViewId()
                    this.text = "No"
                }
                val radioParams: RadioGroup.LayoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT
                )
                rg.addView(positiveAnswer, radioParams)
                rg.addView(negativeAnswer, radioParams)
                rg.tag = question.ref_id
                subQuestion.questionAnswerRadioGroup = rg
                subQuestion.questionPositiveAnswer = LinearLayout(this).apply {
                    this.id = View.generateViewId()
                    this.orientation = RadioGroup.VERTICAL
                }
                subQuestion.questionNegativeAnswer = LinearLayout(this).apply {
                    this.id = View.generateViewId()
                    this.orientation = RadioGroup.VERTICAL
                }
                root.removeView(rg)
                root.addView(rg)
                root.addView(subQuestion.questionPositiveAnswer)
                root.addView(subQuestion.questionNegativeAnswer)
                subQuestion.questionAnswerRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                    changeSubLayoutRadioButtonSelection(
                        member,
                        question,
                        this,
                        vendorQuestion,
                        subQuestion,
                        group,
                        checkedId
                    )
                }
                // As in the other builder, the listener is attached first, so check() draws the
                // saved branch. Without prefill a "false" default is recorded.
                if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                    for (ansList in member.answers_attributes) {
                        if (ansList.question_id == question.ref_id) {
                            if (ansList.response == "true") {
                                subQuestion.questionAnswerRadioGroup.check(positiveAnswer.id)
                            } else {
                                subQuestion.questionAnswerRadioGroup.check(negativeAnswer.id)
                            }
                        }
                    }
                } else {
                    addToInputList(Input(member.fullName, question.ref_id, "false", "checkbox"))
                }
            }
            "dropdown" -> {
                val inflater = layoutInflater
                var binding = LinearPanelBinding.inflate(inflater, binding.llParent, false)
                val type: Int = View.generateViewId()
                val context = ContextThemeWrapper(this, R.style.EditTextStyle)
                // A plain TextView, so it opens the popup on tap without a keyboard; the popup
                // handler records the chosen answer's value.
                val textEdit = TextView(context, null, 0)
                textEdit.id = type
                textEdit.tag = question.ref_id
                textEdit.hint = "Select"
                textEdit.setOnClickListener {
                    onClickListenerForDropdownValues(this, textEdit, question, member, binding, it)
                }
                if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                    for (ansList in member.answers_attributes) {
                        if (ansList.question_id == question.ref_id) {
                            textEdit.setText(question.answers.find {it.value == ansList.response}?.label)
                            addToInputList(
                                Input(member.fullName, question.ref_id, ansList.response, "dropdown")
                            )
                        }
                    }
                } else {
                    addToInputList(Input(member.fullName, question.ref_id, "", "dropdown"))
                }
                binding.thirdPanel.addView(textEdit)
                root.addView(binding.root)
            }
            "date" -> {
                val context = ContextThemeWrapper(this, R.style.EditTextStyle)
                val editText = TextView(context,  null, 0).apply {
                    this.id = View.generateViewId()
                    this.tag = question.ref_id
                    this.hint = "Existing since? (MM/YYYY)"
                }
                editText.setOnClickListener {
                    val fragment = HealthDatePickerFragment().setListener {
                        val sourceDateFormat = SimpleDateFormat("dd-MMM-yyyy")
                        val finalDateFormat = SimpleDateFormat("MM/yyyy")
                        try {
                            // A null picker result sets empty text and records "", which keeps
                            // validateUI failing.
                            editText.setText(it?.let { finalDateFormat.format(sourceDateFormat.parse(it)) })
                            addToInputList(
                                Input(member.fullName, question.ref_id, editText.text.toString(), "date")
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }.setFutureDate(false)
                    fragment.show(supportFragmentManager, "DatePicker")
                }
                if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                    for (ansList in member.answers_attributes) {
                        if (ansList.question_id == question.ref_id) {
                            editText.setText(ansList.response)
                            addToInputList(
                                Input(member.fullName, question.ref_id, ansList.response, "dropdown")
                            )
                        }
                    }
                } else {
                    addToInputList(Input(member.fullName, question.ref_id, "", "dropdown"))
                }
                root.addView(editText)
            }
            "futuredate" -> {
                val context = ContextThemeWrapper(this, R.style.EditTextStyle)
                val editText = TextView(context,  null, 0).apply {
                    this.id = View.generateViewId()
                    this.tag = question.ref_id
                    this.hint = "Expected by?"
                }
                editText.setOnClickListener {
                    val fragment = HealthDatePickerFragment().setListener {
                        val showInDateFormat = SimpleDateFormat("dd-MMM-yyyy")
                        val givenDateFormat = SimpleDateFormat("dd-MM-yyyy")
                        try {
                            editText.setText(givenDateFormat.format(showInDateFormat.parse(it)))
                            addToInputList(
                                Input(member.fullName, question.ref_id, editText.text.toString(), "futuredate")
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }.setFutureDate(true)
                    fragment.show(supportFragmentManager, "DatePicker")
                }
                if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                    for (ansList in member.answers_attributes) {
                        if (ansList.question_id == question.ref_id) {
                            editText.setText(ansList.response)
                            addToInputList(
                                Input(member.fullName, question.ref_id, ansList.response, "dropdown")
                            )
                        }
                    }
                } else {
                    addToInputList(Input(member.fullName, question.ref_id, "", "dropdown"))
                }
                root.addView(editText)
            }
            "document" -> {
                val documentBinding = ItemBinding.inflate(layoutInflater)
                documentBinding.root.id = View.generateViewId()
                documentBinding.titleText.setText(R.string.document_txt)
                documentBinding.root.setOnClickListener {
                    uploadDocument(member, question, documentBinding)
                }
                // An empty input is recorded, so validateUI keeps blocking submission until an
                // entry with this member and ref_id gets a non-empty response.
                addToInputList(Input(member.fullName, question.ref_id, "", "document"))
                root.addView(documentBinding.root)
            }
            "fulldate" -> {
                val context = ContextThemeWrapper(this, R.style.EditTextStyle)
                val editText = TextView(context, null, 0).apply {
                    this.id = View.generateViewId()
                    this.tag = question.ref_id
                    this.hint = "Expected exact date"
                }
                editText.setOnClickListener {
                    val fragment = HealthDatePickerFragment().setListener {
                        val showInDateFormat = SimpleDateFormat("dd-MMM-yyyy")
                        val givenDateFormat = SimpleDateFormat("dd-MM-yyyy")
                        try {
                            editText.setText(givenDateFormat.format(showInDateFormat.parse(it)))
                            addToInputList(
                                Input(member.fullName, question.ref_id, editText.text.toString(), "fulldate")
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }.setFutureDate(false)
                    fragment.show(supportFragmentManager, "DatePicker")
                }
                if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                    for (ansList in member.answers_attributes) {
                        if (ansList.question_id == question.ref_id) {
                            editText.setText(ansList.response)
                            addToInputList(
                                Input(member.fullName, question.ref_id, ansList.response, "dropdown")
                            )
                        }
                    }
                } else {
                    addToInputList(Input(member.fullName, question.ref_id, "", "dropdown"))
                }
                root.addView(editText)
            }
            "numeric", "text" -> {
                val editText = EditText(this).apply {
                    this.id = View.generateViewId()
                    this.tag = question.ref_id
                    this.hint = "Please enter details"
                    // Only the keyboard changes for "numeric"; the response is still recorded as
                    // text.
                    if(question.option_type.lowercase() == "numeric") {
                        this.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                }
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        addToInputList(Input(member.fullName, question.ref_id, s.toString(), "text"))
                    }
                })
                if (member.answers_attributes != null && member.answers_attributes.isNotEmpty() && isSameVendor) {
                    for (ansList in member.answers_attributes) {
                        if (ansList.question_id == question.ref_id) {
                            editText.setText(ansList.response)
                        }
                    }
                } else {
                    addToInputList(Input(member.fullName, question.ref_id, "",  "text"))
                }
                root.addView(editText)
            }
        }
      }
      // Appended without clearing here; the callers clear the target container before calling
      // this.
      if (isZero) {
        uiQuestion.questionPositiveAnswer.addView(root)
      } else {
        uiQuestion.questionNegativeAnswer.addView(root)
      }
    }

    /**
     * For each saved entry with this row's ref_id, "true" checks secondOption (Yes) and any other
     * response checks firstOption (No). Each check fires the row listener, which records the
     * answer and draws its branch. A null answers list leaves the row untouched.
     */
    private fun fillAnswersForMainQuestions(member: MembersAttribute, uiQuestion: Question) {
        if (member.answers_attributes != null) {
            for (ansList in member.answers_attributes) {
                if (ansList.question_id == uiQuestion.vendorQuestion.ref_id) {
                    if (ansList.response == "true") {
                        uiQuestion.questionAnswerRadioGroup.check(R.id.secondOption)
                    } else {
                        uiQuestion.questionAnswerRadioGroup.check(R.id.firstOption)
                    }
                }
            }
        }
    }

    /**
     * Uses the proposal's members when present, otherwise the view-quotes members, which must then
     * be non-null. The vendor comparison below reads healthQuotationRequest without the guard
     * above, so it depends on handleIntentData having set it.
     */
    private fun initializeMembers() {
        if (this::healthQuotationRequest.isInitialized) {
            membersAttributes =
                if (healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes != null) healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes!!
                else healthQuotationRequest.healthViewQuotesRequest.health_quotation.members_attributes!!
        }

        if (!TextUtils.isEmpty(GlobalData.getInstance().region) && !TextUtils.isEmpty(GlobalData.getInstance().languageCode) && healthQuotationRequest.healthProposalRequest.health_insurance.insurance_vendor_id == GlobalData.getInstance().region && healthQuotationRequest.healthProposalRequest.health_insurance.plan_name == GlobalData.getInstance().languageCode) {
            isSameVendor = true
        }
    }

    /**
     * Each member gets the list for their relation, else the "Self" list, else an empty list.
     * Example: relations Self and Spouse against a map that has only "Self" give both members the
     * Self questions. Members sharing the same key overwrite each other, and the returned map is
     * the questionsHash field itself.
     */
    private fun prepareQuestions(questions: HashMap<String, ArrayList<VendorQuestion>>): HashMap<String, ArrayList<VendorQuestion>> {
        for (member in membersAttributes) {
            val own = questions[member.relation] ?: questions["Self"] ?: arrayListOf<VendorQuestion>()
            questionsHash[member.fullName ?: member.first_name ?: ""] = own
        }
        return questionsHash
    }

    /**
     * A non-blank message shows the block, wires retry to fetchQuestions and disables submit. Null
     * or blank hides the block and enables submit.
     */
    private fun showError(errorMessage: String?) {
        val layout = binding.headerBlock
        if (errorMessage != null && !errorMessage.isBlank()) {
            layout.root.visibility = View.VISIBLE
            layout.message.visibility = View.VISIBLE
            layout.message.text = errorMessage
            layout.retryButton.visibility = View.VISIBLE
            layout.retryButton.setOnClickListener {
                fetchQuestions()
            }
            binding.titleText.isEnabled = false
        } else {
            layout.root.visibility = View.GONE
            binding.titleText.isEnabled = true
        }
    }

    /**
     * The next screen's isEditCall is derived from whether editCallId is empty rather than copied
     * from this screen's flag.
     */
    private fun switchAddressDetails() {
        Intent(this, HealthAddressDetailActivity::class.java).let { intent ->
            intent.putExtra("quotationId", quotationId)
            intent.putExtra("quotation", healthQuotationRequest)
            intent.putExtra("quotation_data", quotation)
            if (editCallId.isEmpty()) {
                intent.putExtra("isEditCall", false)
            } else {
                intent.putExtra("editCallId", editCallId)
                intent.putExtra("isEditCall", true)
            }

            finishActivityLauncher.launch(intent)
            startFwdAnimation(this)
        }
    }

    /**
     * Same extras as the address screen, plus the member orders that answered Yes to a PED row.
     */
    private fun switchHealthQuestionsScreen(list:ArrayList<Int>) {
        Intent(this, HealthStaticQuestionsActivity::class.java).let { intent ->
            intent.putIntegerArrayListExtra("pedMembers",list)
            intent.putExtra("quotationId", quotationId)
            intent.putExtra("quotation", healthQuotationRequest)
            intent.putExtra("quotation_data", quotation)
            if (editCallId.isEmpty()) {
                intent.putExtra("isEditCall", false)
            } else {
                intent.putExtra("editCallId", editCallId)
                intent.putExtra("isEditCall", true)
            }

            finishActivityLauncher.launch(intent)
            startFwdAnimation(this)
        }
    }

    /**
     * Example: ref_id "q7", member order 2 and quotationId "abc" give the asset key "q7_2" and a
     * path ending in "abc/questions/q7_2_<millis>.pdf". The millisecond suffix gives repeated
     * uploads different paths.
     */
    private fun uploadDocument(member: MembersAttribute, vendorQuestion: VendorQuestion, documentBinding: ItemBinding) {
        documentPicker.setCallback(DocumentUploadCallback(documentBinding, member, vendorQuestion, this))
        documentPicker.uploadAsset(
            vendorQuestion.ref_id + "_" + member.order,
            "uploads/health_quotations/${quotationId}/questions/${vendorQuestion.ref_id}_${member.order}_${System.currentTimeMillis()}.pdf"
        )
    }

    /**
     * True only when every recorded response is non-empty; an empty list counts as valid.
     */
    private fun validateUI(): Boolean {
        for (item in arrayInputList){
            if(TextUtils.isEmpty(item.response))
                return false
        }
return true
    }


    override fun getToolbarTitle(): String =
        "MEDICAL QUESTIONS"

    /**
     * Order matters: the intent must be read before members are chosen, and members before
     * questions are fetched.
     */
    override fun init() {
        handleIntentData()
        initializeMembers()
        fetchQuestions()
        handleClickListener()
    }

    override fun initializeBinding() {
        binding = SettingsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 from the next screen is passed up to this screen's caller, and this screen
        // finishes.
        if (resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    /**
     * For an answer node, removes this member's input for each child question, then recurses into
     * each child's answers. This clears a whole abandoned branch. ArrayList.remove drops only the
     * first equal entry. Because equals treats a blank member as a wildcard, a blank fullName
     * removes the first entry with that id from any member. A null node does nothing.
     */
    fun removeInputData(vendorQuestion: VendorQuestion?,member: MembersAttribute){
        vendorQuestion?.let { z->
            z.questions?.forEach {x ->
                arrayInputList.remove(Input(member.fullName, x.ref_id, ""))
                x.answers?.forEach { y ->
                    removeInputData(y,member)
                }
            }
        }
    }

    override fun getStatusBarColor(): Int =
        Color.TRANSPARENT

    companion object {
        /**
         * Records the payload first. For Yes it clears inputs under "no" answers and redraws the
         * "yes" answer's children in the positive container; if there is no "yes" answer it stops
         * without changing visibility. For No it does the mirror image for the first "no" answer.
         */
        @JvmStatic
        fun changeSubLayoutRadioButtonSelection(
            member: MembersAttribute,
            vendorQuestion: VendorQuestion,
            activity: HealthMemberMedicalDetailsActivity,
            supVQuestion: VendorQuestion,
            subQuestion: SubQuestion,
            group: RadioGroup,
            checkedId: Int
        ) {
            val selectedButtonView: RadioButton = group.findViewById(checkedId)
            val data: String = selectedButtonView.text.toString()
            val payload = when (data.lowercase(Locale.ROOT)) {
                "yes" -> "true"
                else -> "false"
            }
            activity.addToInputList(Input(member.fullName, vendorQuestion.ref_id, payload, "checkbox"))
            if (payload == "true") {
                for (answer in vendorQuestion.answers) {
                    if (answer.label.lowercase(Locale.ROOT) == "no") {
                        activity.removeInputData(answer, member)
                    }
                }
                // The branch is this question's own answer labelled "yes"
                val childFilteredParentQuestion =
                    vendorQuestion.answers.find { it.label.lowercase(Locale.ROOT) == "yes" }
                        ?: return

                subQuestion.questionPositiveAnswer.removeAllViews()
                activity.fetchSubLayoutForPositiveNegativeScenarios(
                    childFilteredParentQuestion,
                    subQuestion.questionPositiveAnswer,
                    member
                )
                subQuestion.questionPositiveAnswer.visibility = View.VISIBLE
                subQuestion.questionNegativeAnswer.visibility = View.GONE
                return
            }

            // The loop breaks after the first answer labelled "no", so only that answer's children
            // fill the negative container.
            for (answer in vendorQuestion.answers) {
                // Inputs under every "yes" answer are dropped before the No branch is drawn, so
                // validateUI no longer waits on them.
                if (answer.label.lowercase(Locale.ROOT) == "no") {
                    for(index in 0 until vendorQuestion.answers.size) {
                        if (vendorQuestion.answers[index].label.lowercase(Locale.ROOT) == "yes") {
                            activity.removeInputData(vendorQuestion.answers[index], member)
                        }
                    }
                    subQuestion.questionNegativeAnswer.removeAllViews()
                    activity.fetchSubLayoutForPositiveNegativeScenarios(
                        answer, subQuestion.questionNegativeAnswer, member
                    )
                    subQuestion.questionPositiveAnswer.visibility = View.GONE
                    subQuestion.questionNegativeAnswer.visibility = View.VISIBLE
                    break
                }
            }
        }

        /**
         * Offers the answer labels in a popup. On a pick it records the answer's value, clears
         * inputs under the previously chosen answer and draws the new answer's children in the
         * panel's llSubOptionPositive. A label with no matching answer records "" and leaves the
         * panel as it was.
         */
        @JvmStatic
        fun onClickListenerForDropdownValues(
            activity: HealthMemberMedicalDetailsActivity,
            textView: TextView,
            vendorQuestion: VendorQuestion,
            member: MembersAttribute,
            binding: LinearPanelBinding,
            it: View
        ) {
            val popup = PopupMenu(activity, textView)
            for (answer in vendorQuestion.answers) {
                popup.menu.add(answer.label)
            }
            popup.show()
            popup.setOnMenuItemClickListener { menuItem: MenuItem ->
                textView.text = menuItem.title.toString()
                // find returns the first answer with this label, so duplicate labels always
                // resolve to the first one.
                val selectedAnswer = vendorQuestion.answers.find { it.label == menuItem.title.toString() }
                val members = Input(
                    member.fullName,
                    vendorQuestion.ref_id,
                    selectedAnswer?.value ?: "",
                    "dropdown"
                )

                // Matches on id and this member, so another member's entry for the same question
                // is not taken.
                val previouslySelectedAnswer = activity.arrayInputList.find { it.id == vendorQuestion.ref_id && it.member == member.fullName }
                // Both lookups must run before addToInputList overwrites the response; otherwise
                // the previous answer could no longer be found. Reselecting the same answer clears
                // its children's inputs and the redraw adds them again as defaults.
                var parentFilteredQuestion: VendorQuestion? = null
                var childFilteredParentQuestion:VendorQuestion? = null

                vendorQuestion.answers.forEach { answer ->
                    if (answer.value == previouslySelectedAnswer?.response) {
                        parentFilteredQuestion = answer
                    }
                    if (answer.value == members.response) {
                        childFilteredParentQuestion = answer
                    }
                }

                activity.removeInputData(parentFilteredQuestion,member)
                activity.addToInputList(members)

                childFilteredParentQuestion?.let {_e->
                    binding.llSubOptionPositive.removeAllViews()
                    binding.llSubOptionPositive.visibility = View.VISIBLE
                    activity.fetchSubLayoutForPositiveNegativeScenarios(_e, binding.llSubOptionPositive, member)
                }

                // Returning true marks the menu click as handled.
                true
            }
        }

        /**
         * Same flow as onClickListenerForDropdownValues. In addition, the SubQuestion's positive
         * container is pointed at this panel's llSubOptionPositive, so the chosen answer's
         * children are drawn inside the dropdown's own panel.
         */
        @JvmStatic
        fun onClickListenerForDropdowns(
            activity: HealthMemberMedicalDetailsActivity,
            textView: TextView,
            vendorQuestion: VendorQuestion,
            member: MembersAttribute,
            subQuestion: SubQuestion,
            binding: LinearPanelBinding,
            it: View
        ) {
            val popup = PopupMenu(activity, textView)
            for (answer in vendorQuestion.answers) {
                popup.menu.add(answer.label)
            }
            popup.show()
            popup.setOnMenuItemClickListener { menuItem: MenuItem ->
                textView.text = menuItem.title.toString()
                val selectedAnswer = vendorQuestion.answers.find { it.label == menuItem.title.toString() }
                val members = Input(
                    member.fullName,
                    vendorQuestion.ref_id,
                    selectedAnswer?.value ?: "",
                    "dropdown"
                )

                val previouslySelectedAnswer =
                    activity.arrayInputList.find { it.id == vendorQuestion.ref_id && it.member == member.fullName }
                var parentFilteredQuestion: VendorQuestion? = null
                var childFilteredParentQuestion:VendorQuestion? = null

                // The previous response is looked up before the upsert below, so the answer whose
                // children must be cleared is still known.
                vendorQuestion.answers.forEach { answer ->
                    if (answer.value == previouslySelectedAnswer?.response) {
                        parentFilteredQuestion = answer
                    }
                    if (answer.value == members.response) {
                        childFilteredParentQuestion = answer
                    }
                }

                vendorQuestion.answers.find { it.label == previouslySelectedAnswer?.response }
                activity.removeInputData(parentFilteredQuestion,member)
                activity.addToInputList(members)

                // This runs on every pick, before the redraw, so the container is always this
                // panel.
                subQuestion.questionPositiveAnswer = binding.llSubOptionPositive

                childFilteredParentQuestion?.let {
                    subQuestion.questionPositiveAnswer.removeAllViews()
                    subQuestion.questionPositiveAnswer.visibility = View.VISIBLE

                    activity.fetchSubLayoutForPositiveNegativeScenarios(
                        it,
                        subQuestion.questionPositiveAnswer,
                        member
                    )
                }


                // Returning true marks the menu click as handled.
                true
            }
        }
    }
}
