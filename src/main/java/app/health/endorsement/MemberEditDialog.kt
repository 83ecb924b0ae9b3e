/*
 * Shows a bottom sheet for editing one insured member's details, and saves the edits back through
 * the shared endorsement view model. Each spinner is set up in a posted callback, and bindViews is
 * posted after all of them, so it runs once the adapters exist. The gender and relation listeners
 * keep each other in step: changing one can rewrite the other, then rebuild the relation, title
 * and marital-status spinners. On save, the input is validated, copied from the views into member,
 * and passed to updateMember together with position before the sheet closes. A position of -1
 * means a new member is being added.
 */
package app.health.endorsement

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import app.binding.MemberEditBinding
import app.util3.convertDateFormat
import app.util3.minusDays as daysAgo
import app.util3.formatDate
import app.util3.getAgeInYears
import app.util3.getDaysElapsed
import app.util3.nullIfBlank
import app.util3.parseDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.v2.models.health.HealthConstantsV2
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthEndorsementViewModel
import app.util.AppUtils
import java.util.Locale

/**
 * The spinner listeners write to member as soon as a choice is made. Relation, gender and marital
 * changes therefore stay on this object even if the sheet is closed without saving.
 */
class MemberEditDialog(
    val member: MembersAttribute,
    val position: Int,
    activity: BaseToolbarActivity,
) : BaseBottomSheetDialogFragment(activity) {

    private lateinit var binding: MemberEditBinding
    private val viewModel: HealthEndorsementViewModel by activityViewModels()

    // "self" is only offered when editing an existing member
    val relationOptions: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            val allRelations = resources.getStringArray(R.array.relations_health)
            for (relation in allRelations) {
                if (position != -1 || !"self".equals(relation, ignoreCase = true)) {
                    add(relation)
                }
            }
        }
    }

    /**
     * Replaced each time setupTitleSpinner runs, because the title list depends on the current
     * gender.
     */
    private var titleOptions: Array<String> = emptyArray()

    override fun createContentView(): View {
        binding = MemberEditBinding.inflate(getHostActivity().layoutInflater)
        return binding.root
    }

    override fun initializeViews() {
        setupViews()
    }

    override fun shouldFitToContents(): Boolean = false

    private fun setupViews() {
        setupTitleSpinner()
        setupGenderSpinner()
        setupRelationSpinner()
        setupMarriedSpinner()

        // Posted after the four spinner setups, so on the same queue it runs after their adapters
        // are attached.
        binding.root.post { bindViews() }
    }

    private fun bindViews() {
        binding.sectionFour.setOnClickListener { onCloseClick(it) }

        // A self member keeps the relation spinner disabled, so the proposer's relation cannot be
        // changed here.
        val isSelf = "self".equals(member.relation, ignoreCase = true)

        when {
            isSelf -> {
                binding.footerLabel.text = "Proposer/Self"
                binding.spinnerFour.isEnabled = false
            }

            position == -1 -> binding.footerLabel.text = "Add Member"
            else -> binding.footerLabel.text = "Member ${position + 1}"
        }

        // The name field is filled only when both parts exist, matching validateInput's rule of at
        // least two words.
        if (!member.first_name.isNullOrBlank() && !member.last_name.isNullOrBlank()) {
            binding.inputFour.setText("${member.first_name} ${member.last_name}")
        }

        // Birth dates are stored as yyyy-MM-dd but shown as dd-MMM-yyyy, so 1990-04-15 appears as
        // 15-Apr-1990. applyToMember converts the value back.
        binding.dateOfBirth.text = member.birth_date.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")
        binding.dateOfBirth.setOnClickListener { onDobClick(it) }

        binding.inputOne.setText(member.height)
        binding.inputThree.setText(member.weight)
        binding.inputTwo.setText(member.ped)

        // The nominee section appears only when the member already has a nominee name. That
        // visibility later decides whether nominee fields are validated and saved.
        binding.nomineeParent.visibility =
            if (member.nominee_name.isNullOrBlank()) View.GONE else View.VISIBLE

        if (binding.nomineeParent.visibility == View.VISIBLE) {
            binding.inputFive.setText(member.nominee_name)
            binding.nomineeAge.text = member.nominee_dob.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")
            binding.nomineeAge.setOnClickListener { onNomineeDobClick(it) }

            loadNomineeRelations()
        }

        binding.submitButton.setOnClickListener { onSaveClick(it) }
    }

    private fun setupRelationSpinner() {
        binding.spinnerFour.post {
            // The listener is removed while the adapter is replaced and the stored relation is
            // reselected. It is attached again afterwards.
            binding.spinnerFour.onItemSelectedListener = null
            binding.spinnerFour.adapter = ArrayAdapter<String?>(
                getHostActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                relationOptions
            )

            // If member.relation matches no option, the selection is left as it is.
            var selectedIndex = -1
            for ((index, option) in relationOptions.withIndex()) {
                if (option.equals(member.relation, ignoreCase = true)) {
                    selectedIndex = index
                    break
                }
            }

            if (selectedIndex >= 0) {
                binding.spinnerFour.setSelection(selectedIndex)
            }

            binding.spinnerFour.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Picking self for a member who is not self shows a message and rebuilds the
                    // spinner. Because member.relation was not changed, the rebuild reselects the
                    // previous relation.
                    if (relationOptions[position].equals("self", ignoreCase = true) &&
                        !member.relation.equals("self", ignoreCase = true)
                    ) {
                        showSnackbarOnDialog("You cannot select self as a relation")
                        setupRelationSpinner()
                        return
                    }

                    member.relation = relationOptions[position]

                    // Gendered relations force the gender spinner, for example Daughter gives
                    // FEMALE and selects index 2. Index 1 is treated as MALE and index 2 as
                    // FEMALE, the same mapping used at setup. Any value other than MALE, including
                    // an empty string, selects index 2.
                    val expectedGender = relationToGender(
                        relationOptions[position],
                        member.gender
                    )

                    if (binding.spinnerOne.selectedItem.toString() != expectedGender) {
                        if ("MALE" == expectedGender) {
                            binding.spinnerOne.setSelection(1)
                        } else {
                            binding.spinnerOne.setSelection(2)
                        }
                    }

                    // Rebuilt because the new relation may force or release the marital status.
                    setupMarriedSpinner()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupGenderSpinner() {
        binding.spinnerOne.post {
            binding.spinnerOne.onItemSelectedListener = null
            binding.spinnerOne.adapter = ArrayAdapter<String?>(
                getHostActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                resources.getStringArray(R.array.gender)
            )

            // A new member starts on index 0. An existing member goes to 1 when the gender is MALE
            // and to 2 otherwise.
            binding.spinnerOne.setSelection(
                if (position == -1) 0
                else if ("MALE".equals(member.gender, ignoreCase = true)) 1
                else 2
            )

            binding.spinnerOne.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Any exception thrown while reacting to the selection is discarded.
                    runCatching {
                        // A blank item is skipped, so selecting it does not overwrite the gender.
                        if (!binding.spinnerOne.selectedItem.toString().isBlank()) {
                            member.gender = binding.spinnerOne.selectedItem.toString()

                            // Flips a gendered relation to match the new gender, for example
                            // Mother becomes Father when MALE is chosen. The relation spinner
                            // rebuild then selects the new value.
                            member.relation = inverseRelation(
                                member.relation,
                                member.gender
                            )

                            setupRelationSpinner()
                            setupTitleSpinner()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupMarriedSpinner() {
        binding.spinnerThree.post {
            // Infants are forced unmarried, and spouse, wife and husband are forced married. Every
            // other relation gives null and leaves the choice to the user.
            val marriedStatus = when (member.relation?.lowercase(Locale.ROOT)) {
                "infant" -> false
                "spouse" -> true
                "wife" -> true
                "husband" -> true
                else -> null
            }

            binding.spinnerThree.onItemSelectedListener = null

            if (marriedStatus != null) {
                member.isMarried = marriedStatus
            }

            // Index 1 means married, the same mapping used by the listener and by applyToMember.
            binding.spinnerThree.setSelection(if (member.isMarried) 1 else 0)
            binding.spinnerThree.isEnabled = marriedStatus == null

            binding.spinnerThree.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    member.isMarried = (position == 1)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupTitleSpinner() {
        binding.spinnerFive.post {
            // Members whose gender is FEMALE get the female title list. All others, including
            // those with no gender, get the combined list.
            val titleArray =
                if ("FEMALE".equals(member.gender, ignoreCase = true)) {
                    R.array.titles_female_health
                } else {
                    R.array.titles_male_female_health
                }

            titleOptions = resources.getStringArray(titleArray)

            binding.spinnerFive.adapter = ArrayAdapter<String?>(
                getHostActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                titleOptions
            )

            var selectedTitleIndex = -1
            for ((index, title) in titleOptions.withIndex()) {
                if (member.title.equals(title, ignoreCase = true)) {
                    selectedTitleIndex = index
                    break
                }
            }

            // Without a matching stored title, the spinner keeps its default selection.
            if (selectedTitleIndex >= 0) {
                binding.spinnerFive.setSelection(selectedTitleIndex)
            }
        }
    }

    /**
     * Each failed check throws IllegalStateException with a message for the user, which save shows
     * in a snackbar. The method returns only true. The name is split into at most two parts, so "A
     * B C" gives ["A", "B C"] and a single word fails the check.
     */
    private fun validateInput(): Boolean {
        val names: List<String> = Regex("\\s+").split(
            binding.inputFour.text.toString().trim(),
            2
        )

        if (names.size != 2) {
            throw IllegalStateException("Please enter full name")
        }

        // Index 0 of the gender spinner is blank on a new member, so leaving it unchanged fails
        // here.
        if (binding.spinnerOne.selectedItem?.toString().isNullOrBlank()) {
            throw IllegalStateException("Please select gender")
        }

        if (binding.spinnerFour.selectedItem?.toString().isNullOrBlank()) {
            throw IllegalStateException("Please select Relation")
        }

        if (binding.dateOfBirth.text.isNullOrBlank()) {
            throw IllegalStateException("Please select date of birth")
        }

        if (binding.inputOne.text.isNullOrBlank()) {
            throw IllegalStateException("Please enter height")
        }

        if (binding.inputThree.text.isNullOrBlank()) {
            throw IllegalStateException("Please select weight")
        }

        if (binding.nomineeParent.visibility == View.VISIBLE) {
            // Because the split limit is 2, a size below 2 means the nominee name is a single word
            // or empty.
            if (Regex("\\s+").split(binding.inputFive.text.toString().trim(), 2).size < 2) {
                throw IllegalStateException("Please enter full nominee name")
            }

            if (binding.nomineeAge.text.isBlank()) {
                throw IllegalStateException("Please enter nominee age")
            }

            if (binding.spinnerTwo.selectedItem?.toString().isNullOrBlank()) {
                throw IllegalStateException("Please select nominee relation")
            }
        }

        return true
    }

    /**
     * Matches gender with case-sensitive equality, unlike the case-insensitive checks elsewhere.
     * Recognised relations come back in the capitalisation of the constants, and any other
     * relation is returned unchanged. The result is null if either argument is null.
     */
    private fun inverseRelation(relation: String?, gender: String?): String? {
        if (relation == null || gender == null) return null

        if ("MALE" == gender) {
            when (relation.lowercase(Locale.ROOT)) {
                "mother" -> return COVER_FATHER
                "wife" -> return COVER_HUSBAND
                "mother-in-law" -> return COVER_FATHER_IN_LAW
                "daughter" -> return COVER_SON
            }
        }

        if ("FEMALE" == gender) {
            when (relation.lowercase(Locale.ROOT)) {
                "father" -> return COVER_MOTHER
                "son" -> return COVER_DAUGHTER
                "husband" -> return COVER_WIFE
                "father-in-law" -> return COVER_MOTHER_IN_LAW
            }
        }

        return relation
    }

    /**
     * Gendered relations fix the gender. Infant and self keep defaultGender, falling back to MALE.
     * Any other relation, such as spouse, keeps defaultGender or falls back to an empty string.
     */
    private fun relationToGender(relation: String, defaultGender: String?): String {
        return when (relation.lowercase(Locale.ROOT)) {
            "mother",
            "wife",
            "mother-in-law",
            "daughter" -> "FEMALE"

            "father",
            "son",
            "husband",
            "father-in-law" -> "MALE"

            "infant",
            "self" -> defaultGender ?: "MALE"

            else -> defaultGender ?: ""
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onDobClick(view: View?) {
        val context = context ?: return

        val kind = getRelationKind()

        // Kind 0 covers both an unrecognised relation and a binding that is not yet ready.
        if (kind == 0) {
            showSnackbarOnDialog("Please select relation first")
            return
        }

        // The picker starts from the date on screen, then from the stored birth date, then from an
        // empty string.
        var defaultDate = binding.dateOfBirth.text.nullIfBlank()
            ?: member.birth_date.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")
            ?: ""

        when (kind) {
            // Adult relations use the general birth-date picker without extra bounds.
            1 -> AppUtils.showBirthDatePicker(
                context,
                binding.dateOfBirth,
                defaultDate,
                "dd-MMM-yyyy"
            )

            // children must be at least a year old
            2 -> AppUtils.showDatePickerIntoView(
                context, binding.dateOfBirth,
                defaultDate,
                null,
                365.daysAgo(),
                "dd-MMM-yyyy", false,
                "Select Date Of Birth"
            )

            // infants must be under a year old
            3 -> AppUtils.showDatePickerIntoView(
                context, binding.dateOfBirth,
                defaultDate,
                364.daysAgo(), null,
                "dd-MMM-yyyy", false,
                "Select Date Of Birth"
            )

            else -> {}
        }
    }

    /**
     * Seeds the picker with whatever date the nominee field currently shows.
     */
    private fun onNomineeDobClick(view: View?) {
        AppUtils.showBirthDatePicker(
            getHostActivity(), binding.nomineeAge,
            binding.nomineeAge.text.toString(),
            "dd-MMM-yyyy"
        )
    }

    private fun loadNomineeRelations() {
        // The constants are fetched on the calling thread. Only filling the spinner is posted.
        val constants: HealthConstantsV2 =
            viewModel.fetchHealthProductConstantVersion(getHostActivity())

        binding.spinnerTwo.post { populateNomineeRelations(constants) }
    }

    private fun populateNomineeRelations(constants: HealthConstantsV2) {
        // If the constants or their relationship map are missing or fail, this yields null and the
        // list starts empty.
        val relations: MutableSet<String>? = runCatching { constants.relationship_ids?.keys }
            .getOrNull()

        val relationList = ArrayList(
            if (relations != null) relations
            else emptySet()
        )

        // A blank first entry lets validateInput detect that no nominee relation was chosen.
        relationList.add(0, "")

        // the proposer cannot be their own nominee
        while (true) {
            // Each pass removes one self or main entry, compared ignoring case. The scan restarts
            // because removal shifts the indices, and stops when a full pass finds none.
            var index = -1

            for (i in relationList.indices) {
                val item = relationList[i]
                val normalizedRelation = item!!.lowercase(Locale.ROOT)

                if ("self" == normalizedRelation || "main" == normalizedRelation) {
                    index = i
                    break
                }
            }

            if (index == -1) {
                break
            }

            runCatching { relationList.removeAt(index) }
        }

        binding.spinnerTwo.adapter = ArrayAdapter<String?>(
            getHostActivity(),
            R.layout.support_simple_spinner_dropdown_item,
            relationList
        )

        var selectedIndex = -1

        for (i in relationList.indices) {
            val relation = relationList[i]
            // A null nominee relation becomes an empty string, which matches the blank placeholder
            // at index 0.
            val memberNomineeRelation = member.nominee_relation ?: ""

            if (memberNomineeRelation.equals(relation, ignoreCase = true)) {
                selectedIndex = i
                break
            }
        }

        if (selectedIndex >= 0) {
            binding.spinnerTwo.setSelection(selectedIndex)
        }
    }

    /**
     * Groups relations by the kind of date picker onDobClick opens: 1 for adults, 2 for son and
     * daughter, 3 for infant, and 0 for anything unknown.
     */
    private fun getRelationKind(): Int {
        if (!::binding.isInitialized) return 0

        val relation =
            binding.spinnerFour.selectedItem.toString().lowercase(Locale.ROOT)

        return when (relation) {
            "father", "mother", "wife", "husband", "spouse",
            "mother-in-law", "father-in-law", "self" -> 1

            "son", "daughter" -> 2
            "infant" -> 3
            else -> 0
        }
    }

    private fun onSaveClick(view: View) {
        save()
    }

    /**
     * Validation runs before applyToMember, which relies on the name having a second part. An
     * exception from validation, copying or updateMember is shown as a snackbar and leaves the
     * sheet open.
     */
    private fun save() {
        try {
            validateInput()
            applyToMember()

            viewModel.updateMember(member, position)

            dismiss()
        } catch (e: Exception) {
            showSnackbarOnDialog(e.message)
        }
    }

    /**
     * Requires the name field to hold at least two words, otherwise names[1] throws. The view
     * values are copied onto the same member object.
     */
    fun applyToMember() {
        val names: List<String> = Regex("\\s+").split(
            binding.inputFour.text.toString().trim(),
            2
        )

        member.first_name = names[0]
        member.last_name = names[1]
        member.title = binding.spinnerFive.selectedItem.toString()
        member.gender = binding.spinnerOne.selectedItem.toString()
        member.relation = binding.spinnerFour.selectedItem.toString()
        member.isMarried = binding.spinnerThree.selectedItemPosition == 1

        // A date that cannot be parsed leaves calendar null, so birth_date becomes null and age is
        // not updated.
        val calendar = binding.dateOfBirth.text.toString().parseDate("dd-MMM-yyyy")
        member.birth_date = calendar?.formatDate("yyyy-MM-dd")

        member.height = binding.inputOne.text.toString()
        member.weight = binding.inputThree.text.toString()

        // Infant age is stored in days and every other relation's age in whole years. A child born
        // 100 days ago gets age 100, and someone born 30 years ago gets 30.
        if ("infant".equals(member.relation, ignoreCase = true)) {
            calendar
                ?.getDaysElapsed()
                ?.let {
                    member.age = it.toInt()
                }
        } else {
            calendar?.getAgeInYears()?.let { age ->
                member.age = age.toInt()
            }
        }

        // Nominee fields are written only while the section is visible. Any exception while
        // writing them is discarded.
        runCatching {
            if (binding.nomineeParent.visibility == View.VISIBLE) {
                member.nominee_name = binding.inputFive.text.toString()

                member.nominee_dob = binding.nomineeAge.text.toString()
                    .convertDateFormat(
                        "dd-MMM-yyyy",
                        "yyyy-MM-dd"
                    )

                member.nominee_relation =
                    binding.spinnerTwo.selectedItem?.toString()
            }
        }

        // A blank field keeps the previous ped value instead of clearing it.
        if (!binding.inputTwo.text.isBlank()) {
            member.ped = binding.inputTwo.text.toString()
        }
    }

    /**
     * The canonical relation values returned by inverseRelation. Spinner matching compares
     * ignoring case, so their differing capitalisation still selects the right option.
     */
    companion object {
        private const val COVER_FATHER = "Father"
        private const val COVER_MOTHER = "Mother"
        private const val COVER_HUSBAND = "Husband"
        private const val COVER_WIFE = "Wife"
        private const val COVER_SON = "Son"
        private const val COVER_DAUGHTER = "Daughter"
        private const val COVER_FATHER_IN_LAW = "Father-In-Law"
        private const val COVER_MOTHER_IN_LAW = "Mother-in-Law"
    }
}
