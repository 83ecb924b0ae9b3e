/*
 * Collects a nominee name, relationship and birth date for each insured traveller in a travel
 * quotation, writes them onto the member objects held by the shared view model, and then opens the
 * medical details screen. init first restores the view model from the intent extras. It then
 * builds the relation choices from the vendor data and shows one form row for each member in the
 * stored member list, prefilling rows that already carry a nominee relation. Last, it wires the
 * date pickers, the spinner listeners and the submit button. The six member slots (self, spouse,
 * first child, second child, father, mother) are tied to the fifth, sixth, first, second, third
 * and fourth widgets respectively.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.content.Intent
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.activity.viewModels
import app.binding.FormBinding15
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.travel.MembersAttributes
import `in`.drarovia.quickinsure.model.travel.TravelRelation
import travel.viewmodel.TravelInsuranceViewModel
import java.util.Locale

/**
 * Serves as its own spinner listener, so one onItemSelected handles all six relation spinners by
 * switching on the spinner id.
 */
class TravelQuotationNomineeDetailsActivity : BaseToolbarActivity(), AdapterView.OnItemSelectedListener {

    /**
     * State is loaded from the intent extras in init and copied onto the next screen's intent by
     * putStateExtras in openNextActivity, so every read of travelVM here sees the restored
     * quotation and member list.
     */
    private val travelVM: TravelInsuranceViewModel by viewModels()

    private lateinit var binding: FormBinding15

    /**
     * One relation text per slot, set by onItemSelected and setData*; saveData re-reads the
     * spinners before checking, so these fields only carry the last choice between those calls.
     */
    private var relationSelf: String = ""
    private var relationSpouse: String = ""
    private var relationChild1: String = ""
    private var relationChild2: String = ""
    private var relationFather: String = ""
    private var relationMother: String = ""

    /**
     * Vendor nominee relations without "self", with an empty placeholder put at index 0 by
     * setNomineeDetails; all six adapters show this same list, so a spinner position is also an
     * index into it.
     */
    private val relationList = ArrayList<TravelRelation>()

    /**
     * Each slot points at the matching object from travelVM.travelInsurance.membersAttributes, so
     * saveData's writes land on the objects in that list; a slot stays null when no member has
     * that relation.
     */
    private var membersAttributesSelf: MembersAttributes? = null
    private var membersAttributesSpouse: MembersAttributes? = null
    private var membersAttributesChild1: MembersAttributes? = null
    private var membersAttributesChild2: MembersAttributes? = null
    private var membersAttributesFather: MembersAttributes? = null
    private var membersAttributesMother: MembersAttributes? = null

    /**
     * Must run before setUpDataWithView, because setNomineeDetails prepends the placeholder to
     * this list and the setData* methods search it; a null vendor response or relation list leaves
     * only the placeholder. Entries are appended without clearing, so a second call would
     * duplicate them.
     */
    private fun extractRelationships() {
        val list = travelVM.vendorDataResponse?.nominee_relations?.map { TravelRelation(it) }.orEmpty()
        if (list.isNotEmpty()) {
            for (travelRelation in list) {
                travelRelation.name?.let {
                    // Drops only an exact "self" in any case, e.g. "SELF" is removed but "Self "
                    // with a trailing space stays; entries with a null name are skipped entirely.
                    if (it.lowercase(Locale.getDefault()) != "self") {
                        relationList.add(travelRelation)
                    }
                }
            }
        }
    }

    /**
     * Each of the six date labels opens a birth date picker bound to that label, seeded with the
     * label's current text and the "dd-MMM-yyyy" pattern; the label text is later saved as the
     * nominee age.
     */
    private fun initClickListeners() {
        binding.fifthLabel.setOnClickListener {
            AppUtils.showBirthDatePicker(
                this@TravelQuotationNomineeDetailsActivity,
                binding.fifthLabel,
                binding.fifthLabel.text.toString(),
                "dd-MMM-yyyy"
            )
        }

        binding.sixthLabel.setOnClickListener {
            AppUtils.showBirthDatePicker(
                this@TravelQuotationNomineeDetailsActivity,
                binding.sixthLabel,
                binding.sixthLabel.text.toString(),
                "dd-MMM-yyyy"
            )
        }

        binding.firstLabel.setOnClickListener {
            AppUtils.showBirthDatePicker(
                this@TravelQuotationNomineeDetailsActivity,
                binding.firstLabel,
                binding.firstLabel.text.toString(),
                "dd-MMM-yyyy"
            )
        }

        binding.secondLabel.setOnClickListener {
            AppUtils.showBirthDatePicker(
                this@TravelQuotationNomineeDetailsActivity,
                binding.secondLabel,
                binding.secondLabel.text.toString(),
                "dd-MMM-yyyy"
            )
        }

        binding.thirdLabel.setOnClickListener {
            AppUtils.showBirthDatePicker(
                this@TravelQuotationNomineeDetailsActivity,
                binding.thirdLabel,
                binding.thirdLabel.text.toString(),
                "dd-MMM-yyyy"
            )
        }

        binding.fourthLabel.setOnClickListener {
            AppUtils.showBirthDatePicker(
                this@TravelQuotationNomineeDetailsActivity,
                binding.fourthLabel,
                binding.fourthLabel.text.toString(),
                "dd-MMM-yyyy"
            )
        }
    }

    /**
     * Rebuilds the member list in the fixed order self, spouse, child 1, child 2, father, mother,
     * skipping empty slots, so e.g. [son, self, mother] leaves as [self, son, mother] and members
     * of any other relation are not carried forward.
     */
    private fun openNextActivity() {
        val list = ArrayList<MembersAttributes>().apply {
            membersAttributesSelf?.let { add(it) }
            membersAttributesSpouse?.let { add(it) }
            membersAttributesChild1?.let { add(it) }
            membersAttributesChild2?.let { add(it) }
            membersAttributesFather?.let { add(it) }
            membersAttributesMother?.let { add(it) }
        }
        // When travelInsurance is null the new list is discarded, yet the next screen is still
        // launched.
        travelVM.travelInsurance?.membersAttributes = list
        // Launched through the base class's finishActivityLauncher with the view model state
        // packed into the intent extras.
        finishActivityLauncher.launch(travelVM.putStateExtras(Intent(this, TravelQuotationMedicalDetailsActivity::class.java)))
        startFwdAnimation(this)
    }

    /**
     * Checks the slots in the order self, spouse, child 1, child 2, father, mother, and only those
     * whose age entry in the quotation's travelAgeHash is present. The first failing check shows a
     * snackbar and returns, but slots already passed have been written to their member objects by
     * then. openNextActivity runs only when every checked slot passes.
     */
    private fun saveData() {
        // Self uses isNullOrBlank while the other slots use isNullOrEmpty, so an age entry of " "
        // skips the self checks but still makes the spouse or child checks run.
        if (travelVM.viewQuotation?.travelQuotation?.travelAgeHash?.self.isNullOrBlank().not()) {
            // Taken from the spinner's toString, so what counts as an empty relation depends on
            // the text the selected TravelRelation produces, placeholder included.
            relationSelf = binding.fifthSpinner.selectedItem.toString()
            val nomineeSelf = binding.fifthInput.text.toString()
            val dobNomineeSelf = binding.fifthLabel.text.toString()

            if (nomineeSelf.isEmpty()) {
                showSnackBar(binding.fifthInput, "Required ${membersAttributesSelf?.first_name} nominee name")
                return
            } else {
                // Any space counts as a full name: "abc xyz" passes, "abc" fails, and "abc " with
                // a trailing space also passes.
                if (nomineeSelf.contains(" ").not()) {
                    showSnackBar(binding.fifthInput, "Enter ${membersAttributesSelf?.first_name} full nominee name")
                    return
                }
            }

            // Self rejects blank text here; the other slots reject only empty text.
            if (relationSelf.isBlank()) {
                showSnackBar(binding.fifthSpinner, "Required ${membersAttributesSelf?.first_name} nominee relationship")
                return
            }

            // Unlike the other slots, the self message says birthdate rather than age; each slot
            // anchors this snackbar on the name input, not the date label.
            if (dobNomineeSelf.isEmpty()) {
                showSnackBar(binding.fifthInput, "Required ${membersAttributesSelf?.first_name} nominee birthdate")
                return
            }

            // Safe calls mean that a quotation age for self with no self member still passes the
            // checks but stores nothing; nominee_age receives the date label text as shown, not a
            // computed age.
            membersAttributesSelf?.nominee_name = nomineeSelf
            membersAttributesSelf?.nominee_relation = relationSelf
            membersAttributesSelf?.nominee_age = dobNomineeSelf
        }

        // Spouse slot, bound to the sixth spinner, input and label.
        if (travelVM.viewQuotation?.travelQuotation?.travelAgeHash?.spouse.isNullOrEmpty().not()) {
            relationSpouse = binding.sixthSpinner.selectedItem.toString()
            val nomineeSpouse = binding.sixthInput.text.toString()
            val dobNomineeSpouse = binding.sixthLabel.text.toString()

            if (nomineeSpouse.isEmpty()) {
                showSnackBar(binding.sixthInput, "Required ${membersAttributesSpouse?.first_name} nominee name")
                return
            } else {
                if (nomineeSpouse.contains(" ").not()) {
                    showSnackBar(binding.sixthInput, "Enter ${membersAttributesSpouse?.first_name} full nominee name")
                    return
                }
            }

            if (relationSpouse.isEmpty()) {
                showSnackBar(binding.sixthSpinner, "Required ${membersAttributesSpouse?.first_name} nominee relationship")
                return
            }

            if (dobNomineeSpouse.isEmpty()) {
                showSnackBar(binding.sixthInput, "Required ${membersAttributesSpouse?.first_name} nominee age")
                return
            }

            membersAttributesSpouse?.nominee_name = nomineeSpouse
            membersAttributesSpouse?.nominee_relation = relationSpouse
            membersAttributesSpouse?.nominee_age = dobNomineeSpouse
        }

        // First child slot, bound to the first widgets and filled from the first son or daughter
        // in the member list.
        if (travelVM.viewQuotation?.travelQuotation?.travelAgeHash?.child1.isNullOrEmpty().not()) {
            relationChild1 = binding.firstSpinner.selectedItem.toString()
            val nomineeChild1 = binding.firstInput.text.toString()
            val dobNomineeChild1 = binding.firstLabel.text.toString()

            if (nomineeChild1.isEmpty()) {
                showSnackBar(binding.firstInput, "Required ${membersAttributesChild1?.first_name} nominee name")
                return
            } else {
                if (nomineeChild1.contains(" ").not()) {
                    showSnackBar(binding.firstInput, "Enter ${membersAttributesChild1?.first_name} full nominee name")
                    return
                }
            }

            if (relationChild1.isEmpty()) {
                showSnackBar(binding.firstSpinner, "Required ${membersAttributesChild1?.first_name} nominee relationship")
                return
            }

            if (dobNomineeChild1.isEmpty()) {
                showSnackBar(binding.firstInput, "Required ${membersAttributesChild1?.first_name} nominee age")
                return
            }

            membersAttributesChild1?.nominee_name = nomineeChild1
            membersAttributesChild1?.nominee_relation = relationChild1
            membersAttributesChild1?.nominee_age = dobNomineeChild1
        }

        // Second child slot, bound to the second widgets.
        if (travelVM.viewQuotation?.travelQuotation?.travelAgeHash?.child2.isNullOrEmpty().not()) {
            relationChild2 = binding.secondSpinner.selectedItem.toString()
            val nomineeChild2 = binding.secondInput.text.toString()
            val dobNomineeChild2 = binding.secondLabel.text.toString()

            if (nomineeChild2.isEmpty()) {
                showSnackBar(binding.secondInput, "Required ${membersAttributesChild2?.first_name} nominee name")
                return
            } else {
                if (nomineeChild2.contains(" ").not()) {
                    showSnackBar(binding.secondInput, "Enter ${membersAttributesChild2?.first_name} full nominee name")
                    return
                }
            }

            if (relationChild2.isEmpty()) {
                showSnackBar(binding.secondSpinner, "Required ${membersAttributesChild2?.first_name} nominee relationship")
                return
            }

            if (dobNomineeChild2.isEmpty()) {
                showSnackBar(binding.secondInput, "Required ${membersAttributesChild2?.first_name} nominee age")
                return
            }

            membersAttributesChild2?.nominee_name = nomineeChild2
            membersAttributesChild2?.nominee_relation = relationChild2
            membersAttributesChild2?.nominee_age = dobNomineeChild2
        }

        // Father slot, bound to the third widgets.
        if (travelVM.viewQuotation?.travelQuotation?.travelAgeHash?.father.isNullOrEmpty().not()) {
            relationFather = binding.thirdSpinner.selectedItem.toString()
            val nomineeFather = binding.thirdInput.text.toString()
            val dobNomineeFather = binding.thirdLabel.text.toString()

            if (nomineeFather.isEmpty()) {
                showSnackBar(binding.thirdInput, "Required ${membersAttributesFather?.first_name} nominee name")
                return
            } else {
                if (nomineeFather.contains(" ").not()) {
                    showSnackBar(binding.thirdInput, "Enter ${membersAttributesFather?.first_name} full nominee name")
                    return
                }
            }

            if (relationFather.isEmpty()) {
                showSnackBar(binding.thirdSpinner, "Required ${membersAttributesFather?.first_name} nominee relationship")
                return
            }

            if (dobNomineeFather.isEmpty()) {
                showSnackBar(binding.thirdInput, "Required ${membersAttributesFather?.first_name} nominee age")
                return
            }

            membersAttributesFather?.nominee_name = nomineeFather
            membersAttributesFather?.nominee_relation = relationFather
            membersAttributesFather?.nominee_age = dobNomineeFather
        }

        // Mother slot, bound to the fourth widgets.
        if (travelVM.viewQuotation?.travelQuotation?.travelAgeHash?.mother.isNullOrEmpty().not()) {
            relationMother = binding.fourthSpinner.selectedItem.toString()
            val nomineeMother = binding.fourthInput.text.toString()
            val dobMother = binding.fourthLabel.text.toString()

            if (nomineeMother.isEmpty()) {
                showSnackBar(binding.fourthInput, "Required ${membersAttributesMother?.first_name} nominee name")
                return
            } else {
                if (nomineeMother.contains(" ").not()) {
                    showSnackBar(binding.fourthInput, "Enter ${membersAttributesMother?.first_name} full nominee name")
                    return
                }
            }

            if (relationMother.isEmpty()) {
                showSnackBar(binding.fourthSpinner, "Required ${membersAttributesMother?.first_name} nominee relationship")
                return
            }

            if (dobMother.isEmpty()) {
                showSnackBar(binding.fourthInput, "Required ${membersAttributesMother?.first_name} nominee age")
                return
            }

            membersAttributesMother?.nominee_name = nomineeMother
            membersAttributesMother?.nominee_relation = relationMother
            membersAttributesMother?.nominee_age = dobMother
        }

        // Reached only after every present slot has passed its checks.
        openNextActivity()
    }

    /**
     * Strips spaces from the stored relation, then selects the relation whose name, also without
     * spaces, matches it ignoring case, e.g. stored "Grand Father" selects an entry named
     * "grandfather". With no match the spinner stays on the placeholder. Name and date are filled
     * either way, and the list always holds the placeholder when called from setUpDataWithView.
     */
    private fun setDataChild1(medicalDetail: MembersAttributes) {
        if (relationList.isNotEmpty()) {
            relationChild1 = medicalDetail.nominee_relation.replace(" ", "")
            for (travelRelation in relationList) {
                travelRelation.name?.let {
                    if (it.replace(" ", "").equals(relationChild1, ignoreCase = true)) {
                        binding.firstSpinner.setSelection(relationList.indexOf(travelRelation))
                    }
                }
            }
        }
        binding.firstInput.setText(medicalDetail.nominee_name)
        binding.firstLabel.text = medicalDetail.nominee_age
    }

    /**
     * Same matching and filling as setDataChild1, for the second child row.
     */
    private fun setDataChild2(medicalDetail: MembersAttributes) {
        if (relationList.isNotEmpty()) {
            relationChild2 = medicalDetail.nominee_relation.replace(" ", "")
            for (travelRelation in relationList) {
                travelRelation.name?.let {
                    if (it.replace(" ", "").equals(relationChild2, ignoreCase = true)) {
                        binding.secondSpinner.setSelection(relationList.indexOf(travelRelation))
                    }
                }
            }
        }
        binding.secondInput.setText(medicalDetail.nominee_name)
        binding.secondLabel.text = medicalDetail.nominee_age
    }

    /**
     * Same matching and filling as setDataChild1, for the father row.
     */
    private fun setDataFather(medicalDetail: MembersAttributes) {
        if (relationList.isNotEmpty()) {
            relationFather = medicalDetail.nominee_relation.replace(" ", "")
            for (travelRelation in relationList) {
                travelRelation.name?.let {
                    if (it.replace(" ", "").equals(relationFather, ignoreCase = true)) {
                        binding.thirdSpinner.setSelection(relationList.indexOf(travelRelation))
                    }
                }
            }
        }
        binding.thirdInput.setText(medicalDetail.nominee_name)
        binding.thirdLabel.text = medicalDetail.nominee_age
    }

    /**
     * Same matching and filling as setDataChild1, for the mother row.
     */
    private fun setDataMother(medicalDetail: MembersAttributes) {
        if (relationList.isNotEmpty()) {
            relationMother = medicalDetail.nominee_relation.replace(" ", "")
            for (travelRelation in relationList) {
                travelRelation.name?.let {
                    if (it.replace(" ", "").equals(relationMother, ignoreCase = true)) {
                        binding.fourthSpinner.setSelection(relationList.indexOf(travelRelation))
                    }
                }
            }
        }
        binding.fourthInput.setText(medicalDetail.nominee_name)
        binding.fourthLabel.text = medicalDetail.nominee_age
    }

    /**
     * Same matching and filling as setDataChild1, for the self row.
     */
    private fun setDataSelf(medicalDetail: MembersAttributes) {
        if (relationList.isNotEmpty()) {
            relationSelf = medicalDetail.nominee_relation.replace(" ", "")
            for (travelRelation in relationList) {
                travelRelation.name?.let {
                    if (it.replace(" ", "").equals(relationSelf, ignoreCase = true)) {
                        binding.fifthSpinner.setSelection(relationList.indexOf(travelRelation))
                    }
                }
            }
        }
        binding.fifthInput.setText(medicalDetail.nominee_name)
        binding.fifthLabel.text = medicalDetail.nominee_age
    }

    /**
     * Same matching and filling as setDataChild1, for the spouse row.
     */
    private fun setDataSpouse(medicalDetail: MembersAttributes) {
        if (relationList.isNotEmpty()) {
            relationSpouse = medicalDetail.nominee_relation.replace(" ", "")
            for (travelRelation in relationList) {
                travelRelation.name?.let {
                    if (it.replace(" ", "").equals(relationSpouse, ignoreCase = true)) {
                        binding.sixthSpinner.setSelection(relationList.indexOf(travelRelation))
                    }
                }
            }
        }
        binding.sixthInput.setText(medicalDetail.nominee_name)
        binding.sixthLabel.text = medicalDetail.nominee_age
    }

    /**
     * Gives each spinner its own ArrayAdapter over the same relationList, so items show via
     * TravelRelation's toString and all spinners offer identical choices.
     */
    private fun setNomineeDetails() {
        // Empty placeholder entry shown first in every relation spinner
        val defaultRelation = TravelRelation()
        // Index 0 becomes the entry that onItemSelected treats as no choice; each call inserts
        // another placeholder.
        relationList.add(0, defaultRelation)

        var adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            relationList
        )
        binding.fifthSpinner.adapter = adapter

        adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            relationList
        )
        binding.sixthSpinner.adapter = adapter

        adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            relationList
        )
        binding.firstSpinner.adapter = adapter

        adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            relationList
        )
        binding.secondSpinner.adapter = adapter

        adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            relationList
        )
        binding.thirdSpinner.adapter = adapter

        adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            relationList
        )
        binding.fourthSpinner.adapter = adapter
    }

    /**
     * Adapters are attached first so the setData* calls below can select spinner positions. Each
     * member reveals one row, labelled with first and last name, and fills its slot; relations
     * other than the ones listed here get no row and no slot.
     */
    private fun setUpDataWithView() {
        setNomineeDetails()
        var childCount = 0
        travelVM.travelInsurance?.membersAttributes?.let {
            for (membersAttributes in it) {
                // Matched in lower case, so "Self" and "SELF" both reach the self branch.
                when (membersAttributes.relation.lowercase()) {
                    "self" -> {
                        binding.sixthRow.visibility = View.VISIBLE
                        binding.eleventhLabel.text = membersAttributes.first_name + " " + membersAttributes.last_name
                        membersAttributesSelf = membersAttributes
                        // Prefills the row only when the member already carries a nominee
                        // relation; otherwise the row starts empty.
                        if (membersAttributes.nominee_relation.isNullOrBlank().not()) {
                            setDataSelf(membersAttributesSelf!!)
                        }
                    }
                    "spouse" -> {
                        binding.seventhRow.visibility = View.VISIBLE
                        binding.twelfthLabel.text = membersAttributes.first_name + " " + membersAttributes.last_name
                        membersAttributesSpouse = membersAttributes
                        if (membersAttributes.nominee_relation.isNullOrBlank().not()) {
                            setDataSpouse(membersAttributesSpouse!!)
                        }
                    }
                    "son", "daughter" -> {
                        // Counts sons and daughters together, so the first of either kind takes
                        // the first row whatever its gender.
                        childCount++
                        if (childCount == 1) {
                            binding.firstRow.visibility = View.VISIBLE
                            binding.seventhLabel.text = membersAttributes.first_name + " " + membersAttributes.last_name
                            membersAttributesChild1 = membersAttributes
                            if (membersAttributes.nominee_relation.isNullOrBlank().not()) {
                                setDataChild1(membersAttributesChild1!!)
                            }
                        } else {
                            // Every child after the first uses the second row and slot, so with
                            // three children the last one processed is the one kept.
                            binding.secondRow.visibility = View.VISIBLE
                            binding.eighthLabel.text = membersAttributes.first_name + " " + membersAttributes.last_name
                            membersAttributesChild2 = membersAttributes
                            if (membersAttributes.nominee_relation.isNullOrBlank().not()) {
                                setDataChild2(membersAttributesChild2!!)
                            }
                        }
                    }
                    "father" -> {
                        binding.thirdRow.visibility = View.VISIBLE
                        binding.ninthLabel.text = membersAttributes.first_name + " " + membersAttributes.last_name
                        membersAttributesFather = membersAttributes
                        if (membersAttributes.nominee_relation.isNullOrBlank().not()) {
                            setDataFather(membersAttributesFather!!)
                        }
                    }
                    "mother" -> {
                        binding.fourthRow.visibility = View.VISIBLE
                        binding.tenthLabel.text = membersAttributes.first_name + " " + membersAttributes.last_name
                        membersAttributesMother = membersAttributes
                        if (membersAttributes.nominee_relation.isNullOrBlank().not()) {
                            setDataMother(membersAttributesMother!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Listeners are attached only after adapters and prefilled selections are in place.
     */
    private fun setUpViewListener() {
        binding.fifthSpinner.onItemSelectedListener = this
        binding.sixthSpinner.onItemSelectedListener = this
        binding.firstSpinner.onItemSelectedListener = this
        binding.secondSpinner.onItemSelectedListener = this
        binding.thirdSpinner.onItemSelectedListener = this
        binding.fourthSpinner.onItemSelectedListener = this

        // Hides the keyboard before validating, so a snackbar from saveData is not covered by it.
        binding.button.setOnClickListener {
            AppUtils.hideKeyboard(this)
            saveData()
        }
    }

    /**
     * Fixed title used by the base toolbar.
     */
    override fun getToolbarTitle(): String {
        return "NOMINEE DETAILS"
    }

    /**
     * Order matters: the view model must be restored before relations or members are read, and
     * extractRelationships must fill relationList before setUpDataWithView adds the placeholder
     * and builds adapters. The binding comes from initializeBinding.
     */
    override fun init() {
        useZeroElevationAppBar()
        travelVM.restoreState(intent.extras)
        extractRelationships()
        setUpDataWithView()
        initClickListeners()
        setUpViewListener()
    }

    override fun initializeBinding() {
        binding = FormBinding15.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Also hides the keyboard on every selection, including selections the system reports for the
     * initial or prefilled position.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AppUtils.hideKeyboard(this)
        val spinner = parent as Spinner
        // Position 0 is the placeholder inserted by setNomineeDetails; any other position stores
        // that spinner's text in its own slot field.
        if (position > 0) {
            when (spinner.id) {
                R.id.first_spinner -> {
                    relationChild1 = binding.firstSpinner.selectedItem.toString()
                }

                R.id.second_spinner -> {
                    relationChild2 = binding.secondSpinner.selectedItem.toString()
                }

                R.id.third_spinner -> {
                    relationFather = binding.thirdSpinner.selectedItem.toString()
                }

                R.id.fourth_spinner -> {
                    relationMother = binding.fourthSpinner.selectedItem.toString()
                }

                R.id.fifth_spinner -> {
                    relationSelf = binding.fifthSpinner.selectedItem.toString()
                }

                R.id.sixth_spinner -> {
                    relationSpouse = binding.sixthSpinner.selectedItem.toString()
                }
            }
        } else {
            // Selecting the placeholder on any spinner clears every chosen relation
            relationSelf = ""
            relationSpouse = ""
            relationChild1 = ""
            relationChild2 = ""
            relationFather = ""
            relationMother = ""
        }
    }

    /**
     * Nothing to clear here; relations are reset only by choosing the placeholder.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Transparent status bar, paired with the zero-elevation app bar set in init.
     */
    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * Home finishes with the back animation; returning true for every item also consumes all other
     * menu items without action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }
}
