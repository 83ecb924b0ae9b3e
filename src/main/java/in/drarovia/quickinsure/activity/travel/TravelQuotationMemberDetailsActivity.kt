/*
 * Collects and checks each insured traveller's title, name, gender, relation, passport details,
 * marital status and birth date before a travel quotation moves on. On start the view model
 * restores its state from the intent extras and builds members from the quotation. Each member is
 * then bound to a fixed layout row by its relation and wrapped in a TravelMemberView that fills
 * that row and links its widgets. Save validates every row in order against the vendor
 * relationships, stores the result on the view model's TravelInsurance and opens the next screen
 * chosen by travel type.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.binding.FormBinding8
import app.binding.SettingsPanelBinding
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.travel.MembersAttributes
import `in`.drarovia.quickinsure.model.travel.TravelInsurance
import `in`.drarovia.quickinsure.model.travel.TravelRelation
import java.util.HashMap
import app.util.AppUtils
import travel.viewmodel.TravelInsuranceViewModel

class TravelQuotationMemberDetailsActivity : BaseToolbarActivity() {

    private val travelVM: TravelInsuranceViewModel by viewModels()
    private lateinit var binding: SettingsPanelBinding
    /**
     * Rebuilt on each save from memberViews in the same order; it holds the same MembersAttributes
     * objects the rows were created with, as updated by validateMember.
     */
    private val members: ArrayList<MembersAttributes> = ArrayList()
    /**
     * One entry per shown row, added in the order of the view model's member list; only
     * setUpDataWithView adds to it.
     */
    private val memberViews = ArrayList<TravelMemberView>()

    override fun getToolbarTitle(): String {
        return "Member Details".uppercase()
    }

    override fun init() {
        useZeroElevationAppBar()
        // Both view model calls come before setUpDataWithView, which reads
        // travelVM.travelInsurance.membersAttributes and shows no rows if it is null.
        travelVM.restoreState(intent?.extras)

        travelVM.buildMembersFromQuotation()

        setUpDataWithView()

        setUpViewListener()
    }

    private fun openNextActivity() {
        // Falls back to a new TravelInsurance when the view model has none, so the validated
        // members are still stored.
        val travelInsurance = travelVM.travelInsurance ?: TravelInsurance()

        travelInsurance.membersAttributes = members

        travelVM.travelInsurance = travelInsurance


        // Only the travel type student_insurance leads to the student details screen; any other
        // value, or a missing quotation, leads to nominee details.
        when (travelVM.viewQuotation?.travelQuotation?.travel_type) {
            "student_insurance" -> {
                // putStateExtras writes the view model state, which now holds the validated
                // members, into the intent.
                val intent = travelVM.putStateExtras(Intent(this, TravelQuotationStudentDetailsActivity::class.java))
                finishActivityLauncher.launch(intent)

                startFwdAnimation(this)
            }

            else -> {
                val intent = travelVM.putStateExtras(Intent(this, TravelQuotationNomineeDetailsActivity::class.java))
                finishActivityLauncher.launch(intent)

                startFwdAnimation(this)
            }
        }
    }

    private fun saveData() {
        try {
            // Keys are lowercased vendor relation names, so validateMember can match labels such
            // as Mother or Son whatever case the vendor uses.
            val relationshipsMap = hashMapOf<String, TravelRelation>()

            travelVM.vendorDataResponse?.relationships?.forEach { relation ->
                val key = relation.name.lowercase()
                relationshipsMap[key] = relation
            }

            // Cleared first so that pressing save again does not append every member a second
            // time.
            members.clear()

            // Rows are validated in order, and the first invalid row throws, so later rows are not
            // read; fields already written by validateMember stay on their member objects.
            memberViews.forEach {
                members.add(it.validateMember(relationshipsMap))
            }

            openNextActivity()

        } catch (e: Exception) {

            // A null exception message ends the call without showing a snack bar.
            showSnackBar(binding.buttonBar, e.message ?: return)
        }
    }

    private fun setUpDataWithView() {
        members.clear()

        var hasSpouse = false
        var childrenCount = 0

        // A null member list leaves every row hidden and memberViews empty.
        val membersList = travelVM.travelInsurance?.membersAttributes ?: return


        membersList.forEach {
            // Relations not listed here get no row and no TravelMemberView, so they are left out
            // of members on save.
            when(it.relation.lowercase()) {
                "mother" -> {
                    binding.rowD.root.isVisible = true

                    memberViews.add(TravelMemberView(binding.rowD.root, this, it, travelVM))
                }
                "father" -> {
                    binding.rowC.root.isVisible = true

                    memberViews.add(TravelMemberView(binding.rowC.root, this, it, travelVM))
                }
                "daughter", "son", "child1", "child2" -> {
                    // The first child uses rowA and every later child uses rowB; for example, son
                    // then daughter puts the son on rowA and the daughter on rowB.
                    childrenCount++

                    when(childrenCount) {
                        1 -> {
                            binding.rowA.root.isVisible = true

                            memberViews.add(TravelMemberView(binding.rowA.root, this, it, travelVM))
                        }
                        else -> {
                            binding.rowB.root.isVisible = true

                            memberViews.add(TravelMemberView(binding.rowB.root, this, it, travelVM))
                        }
                    }
                }
                "self" -> {
                    binding.rowE.root.isVisible = true

                    memberViews.add(TravelMemberView(binding.rowE.root, this, it, travelVM))
                }
                "spouse" -> {
                    hasSpouse = true
                    binding.rowF.root.isVisible = true

                    // The self member's gender is passed on so the spouse row can be set to the
                    // opposite gender.
                    val self = travelVM
                        .travelInsurance?.membersAttributes?.find { it.relation.lowercase() == "self" }

                    memberViews.add(TravelMemberView(binding.rowF.root, this, it, travelVM, self?.gender))

                }
            }

        }


        // With a spouse, both self and spouse are fixed to "married"
        if (hasSpouse) {
            // The position of married is found by its text, and nothing here changes if the array
            // has no such entry.
            val marriedIndex = resources.getStringArray(R.array.marital_status).indexOfFirst {
                it.equals("married", true)
            }

            if (marriedIndex >= 0) {

                // maritalStatusSpinner is the extension below that finds the same spinner
                // TravelMemberView reads, and disabling it keeps the user from changing the
                // selection before validateMember reads it.
                binding.rowE.maritalStatusSpinner.setSelection(marriedIndex)
                binding.rowE.maritalStatusSpinner.isEnabled = false

                binding.rowF.maritalStatusSpinner.setSelection(marriedIndex)
                binding.rowF.maritalStatusSpinner.isEnabled = false

            }
        }
    }

    private fun setUpViewListener() {

        binding.saveButton.setOnClickListener {
            saveData()
        }
    }

    override fun initializeBinding() {
        binding = SettingsPanelBinding.inflate(layoutInflater)

        setContentView(binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item reports as handled, and only the home button closes the screen, using the
        // back animation.
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Binds one member row to one MembersAttributes object: the init block fills the widgets for
     * the member's relation, and validateMember later copies the widgets back onto that same
     * object. Any widget may be missing from a row, so every access uses a safe call; selfGender
     * is used only by the spouse setup.
     */
    class TravelMemberView(val view: View, val mActivity: BaseToolbarActivity, private val member: MembersAttributes, private val travelVM: TravelInsuranceViewModel, private val selfGender: String? = null) {

        /**
         * Each lookup runs on first access, and its result, null included, is kept after that.
         */
        val memberNumberTextView: TextView? by lazy { view.findViewById(R.id.tvMemberNumber) }
        val titleSpinner: Spinner? by lazy { view.findViewById(R.id.spinner) }
        val fullNameEditText: EditText? by lazy { view.findViewById(R.id.etFullName) }
        val radioGroupGender: RadioGroup? by lazy { view.findViewById(R.id.rgGender) }
        val radioMale: RadioButton? by lazy { view.findViewById(R.id.rbMale) }
        val radioFemale: RadioButton? by lazy { view.findViewById(R.id.rbFemale) }
        val relationText: TextView? by lazy { view.findViewById(R.id.tvRelation) }
        val passportEditText: EditText? by lazy { view.findViewById(R.id.etPassport) }
        val editTextPassportFile: EditText? by lazy { view.findViewById(R.id.editTextPassportFile) }

        val spinnerMaritalStatus: Spinner? by lazy { view.findViewById(R.id.spinnerMaritalStatus) }

        val dobParent: View? by lazy { view.findViewById(R.id.dobParent) }
        val dobText: TextView? by lazy { view.findViewById(R.id.etDob) }

        /**
         * Opens a picker bound to dobText with its current text and the dd-MMM-yyyy pattern; an
         * age of 0 falls back to a maxYears of 19, while an age of 45 passes 45.
         */
        private fun openDobPicker() {
            AppUtils.showDatePickerWithInput(
                mActivity, dobText!!, dobText!!.text.toString(), "dd-MMM-yyyy",
                maxYears = if (member.age == 0) 19 else member.age
            )
        }

        init {

            // These picker listeners are set before the relation setup, so updateUISelf can
            // replace them with empty ones.
            dobParent?.setOnClickListener { openDobPicker() }
            dobText?.setOnClickListener { openDobPicker() }

            // Any other relation gets only the birth date listeners.
            when (member.relation.lowercase()) {
                "mother" -> updateUIMother()
                "father" -> updateUIFather()
                "child1", "daughter", "child2", "son" -> updateUIChild()
                "self" -> updateUISelf()
                "spouse" -> updateUISpouse()
            }
        }

        /**
         * Fills a child row, where the title spinner and the gender radio group each update the
         * other, and both keep the relation label at Child, Son or Daughter.
         */
        private fun updateUIChild() {
            memberNumberTextView?.text = "Child"

            titleSpinner?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.titles_no_mstr)
            )


            // Title to widgets: Mr in any case gives male and position 1, exactly Ms gives
            // position 2, and any other non-blank title gives position 3; the last two check
            // female.
            member.title.nullIfBlank()?.let {
                if (it.equals("Mr", true)) {
                    radioGroupGender?.check(R.id.rbMale)

                    titleSpinner?.setSelection(1)
                } else {
                    when (it) {
                        "Ms" -> titleSpinner?.setSelection(2)
                        else -> titleSpinner?.setSelection(3)
                    }

                    radioGroupGender?.check(R.id.rbFemale)
                }
            }

            // Stays null when the gender is unknown, which keeps the label as Child; any gender
            // starting with f or F counts as female.
            var isFemale: Boolean? = null

            member.gender?.let {
                isFemale = it.startsWith("f", true)
            }

            if (isFemale == true) {
                radioGroupGender?.check(R.id.rbFemale)
            }


            // On a gender change the label follows first; then, unless the title is still at
            // position 0, male forces Mr and female moves an Mr title back to position 0.
            val onRadioGroupChangeListener =
                RadioGroup.OnCheckedChangeListener { group, checkedId ->

                setChildRelation(checkedId == R.id.rbFemale)

                if (titleSpinner?.selectedItemPosition == 0) {
                    return@OnCheckedChangeListener
                }

                when (checkedId) {
                    R.id.rbMale -> {
                        if (!"mr".equals(titleSpinner?.selectedItem.toString(), true)) {
                            // post defers the selection until after this callback returns, instead
                            // of changing the spinner inside the radio group's callback.
                            titleSpinner?.post { titleSpinner?.setSelection(1) }
                        }
                    }

                    R.id.rbFemale -> {
                        // The position is at least 1 here, so this only catches position 1, the Mr
                        // title; for example, checking female while Mr is selected resets the
                        // title to position 0.
                        if ((titleSpinner?.selectedItemPosition ?: 0) < 2) {
                            titleSpinner?.post { titleSpinner?.setSelection(0) }
                        }
                    }
                }
            }
            radioGroupGender?.setOnCheckedChangeListener(onRadioGroupChangeListener)

            titleSpinner?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selected: View?,
                    position: Int,
                    id: Long
                ) {
                    try {
                        // Detach the gender listener so syncing the radio group does not loop back
                        radioGroupGender?.setOnCheckedChangeListener(null)

                        // The title is read by position from the same array resource the adapter
                        // shows.
                        val selectedTitle = mActivity.resources.getStringArray(R.array.titles_no_mstr)[position]

                        // Any other title leaves the gender and the label as they are.
                        when (selectedTitle.lowercase()) {
                            "mr" -> {
                                if (radioGroupGender != null && radioGroupGender?.checkedRadioButtonId != R.id.rbMale) {
                                    radioGroupGender?.check(R.id.rbMale)
                                }


                                setChildRelation(isDaughter = false)
                            }

                            "mrs", "ms" -> {
                                if (radioGroupGender != null && radioGroupGender?.checkedRadioButtonId != R.id.rbFemale) {
                                    radioGroupGender?.check(R.id.rbFemale)
                                }

                                setChildRelation(isDaughter = true)
                            }
                        }

                        radioGroupGender?.setOnCheckedChangeListener(onRadioGroupChangeListener)
                    } catch (e: Exception) {
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit

            }

            // The name is filled only when both parts are known.
            if (member.first_name != null && member.last_name != null) {
                fullNameEditText?.setText("${member.first_name} ${member.last_name}")
            }

            // Sets the first label from the gender alone, where null gives Child.
            setChildRelation(isFemale)

            spinnerMaritalStatus?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.marital_status)
            )

            // Position 1 is what validateMember reads back as married, and any other position as
            // not married.
            spinnerMaritalStatus?.setSelection(if (member.married) 1 else 0)

            // A blank or null birth date leaves the field as the layout had it.
            member.birth_date.nullIfBlank()?.let {
                dobText?.text = it
            }
            passportEditText?.setText(member.passport_number)
            editTextPassportFile?.setText(member.passportFileNumber)
        }


        /**
         * Locks the father row to title position 1 (where Mr maps in the other rows) and to male
         * gender; marital status starts at position 1.
         */
        private fun updateUIFather() {
            memberNumberTextView?.text = "Father"

            titleSpinner?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.titles_no_mstr)
            )


            titleSpinner?.setSelection(1)
            titleSpinner?.isEnabled = false
            titleSpinner?.isClickable = false
            fullNameEditText?.setText(if (member.first_name != null && member.last_name != null) "${member.first_name} ${member.last_name}" else "")
            radioGroupGender?.check(R.id.rbMale)
            radioFemale?.isClickable = false
            relationText?.text = "Father"
            passportEditText?.setText(member.passport_number)
            editTextPassportFile?.setText(member.passportFileNumber)

            spinnerMaritalStatus?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.marital_status)
            )

            spinnerMaritalStatus?.setSelection(1)

            member.birth_date?.let {
                dobText?.text = it
            }
        }

        /**
         * Female gender is checked and the male button cannot be clicked; marital status starts at
         * position 1, and the title spinner has no listener, so it never changes the gender.
         */
        private fun updateUIMother() {
            memberNumberTextView?.text = "Mother"

            // A mother takes a female title, Mrs unless Ms is picked.
            titleSpinner?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.titles_female_health)
            )

            titleSpinner?.setSelection(1)

            spinnerMaritalStatus?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.marital_status_limited)
            )

            fullNameEditText?.setText(if (member.first_name != null && member.last_name != null) "${member.first_name} ${member.last_name}" else "")

            radioGroupGender?.check(R.id.rbFemale)

            radioMale?.isClickable = false


            relationText?.text = "Mother"

            passportEditText?.setText(member.passport_number)
            editTextPassportFile?.setText(member.passportFileNumber)

            spinnerMaritalStatus?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.marital_status)
            )

            spinnerMaritalStatus?.setSelection(1)

            member.birth_date?.let {
                dobText?.text = it
            }
        }

        /**
         * The self row is read-only except for marital status and a blank birth date: the name,
         * gender buttons, passport fields and title are locked to the member's stored values.
         */
        private fun updateUISelf() {
            fullNameEditText?.isEnabled = false

            radioMale?.isClickable = false
            radioFemale?.isClickable = false
            passportEditText?.isEnabled = false
            editTextPassportFile?.isEnabled = false

            titleSpinner?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.titles_no_mstr)
            )

            titleSpinner?.isEnabled = false

            // A known birth date of the insured person cannot be changed here
            member.birth_date?.let {
                if (!it.isBlank()) {
                    // Empty listeners replace the picker listeners set in init, which is how a
                    // stored birth date is kept fixed.
                    dobParent?.setOnClickListener { }
                    dobText?.setOnClickListener { }
                }
            }


            memberNumberTextView?.text = "Self"


            // Same title mapping as the child row, but with no listeners, since the title spinner
            // is disabled.
            member.title.nullIfBlank()?.let {
                if (it.equals("Mr", true)) {
                    radioGroupGender?.check(R.id.rbMale)

                    titleSpinner?.setSelection(1)
                } else {
                    when (it) {
                        "Ms" -> titleSpinner?.setSelection(2)
                        else -> titleSpinner?.setSelection(3)
                    }

                    radioGroupGender?.check(R.id.rbFemale)
                }
            }


            fullNameEditText?.setText("${member.first_name} ${member.last_name}")


            relationText?.text = "Self"

            passportEditText?.setText(member.passport_number)
            editTextPassportFile?.setText(member.passportFileNumber)

            spinnerMaritalStatus?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.marital_status)
            )

            spinnerMaritalStatus?.setSelection(if (member.married) 1 else 0)

            dobText?.text = member.birth_date
        }

        /**
         * Fills the spouse row. With a known self gender the gender and title are forced; in every
         * case title and gender are linked by listeners as in the child row, but the relation
         * label stays Spouse.
         */
        private fun updateUISpouse() {
            memberNumberTextView?.text = "Spouse"

            // The spouse takes the gender opposite to the self member
            if (selfGender != null) {
                radioMale?.isClickable = false
                radioFemale?.isClickable = false

                // Comparison ignores case, so MALE or Male gives a female spouse with the title
                // Mrs, which the mapping below puts at position 3; any other self gender, such as
                // FEMALE, gives Mr at position 1.
                val isFemale = selfGender.lowercase() == "male"

                radioGroupGender?.check(if (isFemale) R.id.rbFemale else R.id.rbMale)

                // Writes the title onto the member, so the mapping below selects it.
                member.title = if (isFemale) "Mrs" else "Mr"


                radioGroupGender?.isClickable = false
            }


            // Kept in a local so the title listener reads the same array the adapter shows.
            val titleArray =mActivity.resources.getStringArray(R.array.titles_no_mstr)

            titleSpinner?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text, titleArray
            )

            member.title.nullIfBlank()?.let {
                if (it.equals("Mr", true)) {
                    radioGroupGender?.check(R.id.rbMale)

                    titleSpinner?.setSelection(1)
                } else {
                    when (it) {
                        "Ms" -> titleSpinner?.setSelection(2)
                        else -> titleSpinner?.setSelection(3)
                    }

                    radioGroupGender?.check(R.id.rbFemale)
                }
            }


            // Same rules as the child row's gender listener, except that the relation label is not
            // changed.
            val onRadioGroupChangeListener =
                RadioGroup.OnCheckedChangeListener { group, checkedId ->
                if (titleSpinner?.selectedItemPosition == 0) {
                    return@OnCheckedChangeListener
                }

                when (checkedId) {
                    R.id.rbMale -> {
                        if (!"mr".equals(titleSpinner?.selectedItem.toString(), true)) {
                            titleSpinner?.post { titleSpinner?.setSelection(1) }
                        }
                    }

                    R.id.rbFemale -> {
                        if ((titleSpinner?.selectedItemPosition ?: 0) < 2) {
                            titleSpinner?.post { titleSpinner?.setSelection(0) }
                        }
                    }
                }
            }
            radioGroupGender?.setOnCheckedChangeListener(onRadioGroupChangeListener)

            titleSpinner?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selected: View?,
                    position: Int,
                    id: Long
                ) {
                    // Detached before the try and reattached after it, so the gender listener
                    // comes back even when the lookup throws.
                    radioGroupGender?.setOnCheckedChangeListener(null)

                    try {
                        val selectedTitle = titleArray[position]

                        when (selectedTitle.lowercase()) {
                            "mr" -> {
                                if (radioGroupGender != null && radioGroupGender?.checkedRadioButtonId != R.id.rbMale) {
                                    radioGroupGender?.check(R.id.rbMale)
                                }
                            }

                            "mrs", "ms" -> {
                                if (radioGroupGender != null && radioGroupGender?.checkedRadioButtonId != R.id.rbFemale) {
                                    radioGroupGender?.check(R.id.rbFemale)
                                }
                            }
                        }

                    } catch (e: Exception) {
                    }

                    radioGroupGender?.setOnCheckedChangeListener(onRadioGroupChangeListener)

                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit

            }

            if (member.first_name != null && member.last_name != null) {
                fullNameEditText?.setText("${member.first_name} ${member.last_name}")
            }


            relationText?.text = "Spouse"

            passportEditText?.setText(member.passport_number)
            editTextPassportFile?.setText(member.passportFileNumber)

            dobText?.text = member.birth_date

            spinnerMaritalStatus?.adapter = ArrayAdapter(
                mActivity, R.layout.item_spinner_text,
                mActivity.resources.getStringArray(R.array.marital_status)
            )

            // Marital status is fixed at position 1, which validateMember reads as married.
            spinnerMaritalStatus?.setSelection(1)
            spinnerMaritalStatus?.isEnabled = false
        }

        /**
         * Only changes the label; validateMember later maps Child, Son and Daughter to the
         * vendor's son or daughter by gender.
         */
        internal fun setChildRelation(isDaughter: Boolean?) {
            val relation = when (isDaughter) {
                null -> "Child"
                true -> "Daughter"
                false -> "Son"
            }

            relationText?.text = relation
        }

        /**
         * Copies the row's widgets onto the member and returns that same object, throwing
         * IllegalStateException with a user message at the first failing check. Fields set before
         * the throw stay on the member, and relationsMap keys must be lowercase relation names.
         */
        fun validateMember(relationsMap: HashMap<String, TravelRelation>?): MembersAttributes {
            // A missing spinner or a non-String item leaves the title null, which fails the check
            // below.
            member.title = titleSpinner?.selectedItem as? String

            if (member.title.isNullOrBlank()) {
                throw IllegalStateException("Select ${relationText?.text} title")
            }

            // First word is the first name, the rest is the last name
            try {
                // Splits into at most two parts, so A B C gives first name A and last name B C; a
                // single word or empty text has no second part, so indexing fails and the full
                // name message is thrown.
                member.first_name = fullNameEditText?.text?.toString()?.trim()?.split("\\s+".toRegex(), 2).orEmpty()[0]
                member.last_name = fullNameEditText?.text?.toString()?.trim()?.split("\\s+".toRegex(), 2).orEmpty()[1]
            } catch(e: Exception) {
                throw IllegalStateException("Enter ${relationText?.text} full name")
            }

            // With nothing checked, the gender is MALE.
            member.gender = if (radioGroupGender?.checkedRadioButtonId == R.id.rbFemale) "FEMALE" else "MALE"

            if (relationsMap != null) {
                when (relationText?.text.toString().lowercase()) {
                    "child", "son", "daughter" -> {
                        // Child rows ignore the label text and pick son or daughter from the
                        // gender just set, so a row still labelled Child also resolves.
                        val relation = relationsMap[
                            if (member.gender == "MALE") {
                                "son"
                            } else {
                                "daughter"
                            }
                        ]

                        if (relation != null) {
                            member.relationship_id = relation.id
                            member.relation = relation.name
                        }
                    }

                    else -> {

                        // Other labels, such as Mother or Spouse, are looked up by their lowercase
                        // text; with no match, the member keeps its relation and relationship_id.
                        val relation = relationsMap[relationText?.text.toString().lowercase()]

                        if (relation != null) {
                            member.relationship_id = relation.id
                            member.relation = relation.name
                        }
                    }
                }

            }

            // The passport must be exactly 8 characters long and pass AppUtils.isValidPassport; a
            // missing field gives the text null, which fails the length check.
            if (passportEditText?.text.toString().length == 8 && AppUtils.isValidPassport(passportEditText?.text.toString())) {
                member.passport_number = passportEditText?.text.toString()
            } else {
                throw IllegalStateException("Enter valid passport number for ${relationText?.text}")
            }

            if (editTextPassportFile?.text.isNullOrBlank()) {
                throw IllegalStateException("Enter passport file number for ${relationText?.text}")
            } else {
                member.passportFileNumber = editTextPassportFile?.text?.toString()
            }

            // Any position other than 1, or a missing spinner, stores false.
            member.married = spinnerMaritalStatus?.selectedItemPosition == 1

            // Checked last, so a missing birth date is reported only after every other field
            // passes.
            if (dobText?.text.isNullOrBlank()) {
                throw java.lang.IllegalStateException("Enter date of birth for ${relationText?.text}")
            }

            member.birth_date = dobText?.text.toString()

            return member
        }

    }
}

// A member row (FormBinding8) holds the marital status spinner that TravelMemberView reads (spinnerMaritalStatus).
private val FormBinding8.maritalStatusSpinner: Spinner get() = root.findViewById(R.id.spinnerMaritalStatus)
