/*
 * Collects the nominee name, birth date and relation for the first insured member of a
 * personal-accident quotation request, then forwards the updated request to PAFormSummaryActivity.
 * init reads the request and ids from the intent, wires the date picker and submit button, fills
 * the relation spinner from the vendor data, then pre-fills the form from the first member.
 * handleIntentData must run first, because every later step reads the lateinit paQuotationRequest.
 * On submit, the input is validated and the birth date is converted from display format to storage
 * format before the request is passed on.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.content.Intent
import android.view.MenuItem
import android.widget.ArrayAdapter
import app.binding.FormBinding17
import app.util.AppUtils
import app.util.InsuranceStatusUtils
import app.util3.convertDateFormat
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.Locale

class PAQuotationNomineeDetailsActivity : BaseToolbarActivity() {

    /**
     * These stay empty unless the vendor has a relationship named "self"; on submit they are
     * copied onto the member as relationship_id and relation.
     */
    private var relationshipId:String =""
    private var relationType:String =""
    private lateinit var binding: FormBinding17
    private lateinit var paQuotationRequest: CreatePAQuotationRequest
    private lateinit var quotationId:String
    private lateinit var quotation: VendorQuotation
    private lateinit var editCallId:String

    override fun initializeBinding() {
        binding = FormBinding17.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        handleIntentData()
        initializeWidgets()
        // The spinner adapter is set here, before getFormData, so the saved relation can be
        // selected among the loaded items.
        loadNomineeRelationForSelectedVendor()
        getFormData()
    }


    private fun getFormData() {
        paQuotationRequest.personal_accident.apply {
            // Only the first member is read, and only when the list is non-empty; otherwise the
            // form stays blank.
            if (members != null && members.size > 0) {
                var member = members[0]
                binding.editText.setText(member.nominee_name)

                var actualDateFormat = "yyyy-MM-dd"
                var needDateFormat = "dd-MMM-yyyy"
                // The stored date becomes the display format, so "2001-03-05" shows as
                // "05-Mar-2001".
                binding.nomineeAge.setText(
                    convertDateFormat(
                        member.nominee_dob,
                        actualDateFormat,
                        needDateFormat
                    )
                )

                binding.nomineeRelationSpinner.setSelection(
                    getSpinnerItemIndex(
                        binding.nomineeRelationSpinner,
                        member.nominee_relation
                    )
                )
            }

        }
    }

    private fun loadNomineeRelationForSelectedVendor() {
        paQuotationRequest.vendorData?.let {

            var nominees = ArrayList<String>()
            // The placeholder sits at position 0. validateInsuranceForm rejects a submit by
            // matching this same text.
            nominees.add("Nominee Relation")
            nominees.addAll(it.nominee_relations)
            var nomineeRelationsAdapter = ArrayAdapter<String>(
                this@PAQuotationNomineeDetailsActivity,
                R.layout.spinner_layout_insurance, nominees
            )
            binding.nomineeRelationSpinner.adapter = nomineeRelationsAdapter

            var relationships = it.relationships
            // This returns from loadNomineeRelationForSelectedVendor itself, leaving the
            // relationship fields empty.
            if (relationships.size == 0) {
                return
            }
            //set default selected
            for (relationship in relationships) {
                // The loop does not break, so if several names match "self", the last one wins.
                if (relationship.name.lowercase(Locale.ENGLISH).equals(
                        "self",
                        true
                    )
                ) {
                    relationType = relationship.name
                    relationshipId = relationship.id
                }
            }
        }
    }

    private fun handleIntentData() {
        intent?.apply {
            extras?.apply {

                var quotationExtra = get("quotation")
                // The "quotation" extra must be a CreatePAQuotationRequest; otherwise this cast
                // throws.
                paQuotationRequest = quotationExtra as CreatePAQuotationRequest

                // Missing ids default to "", and switchScreenForm passes them on as they are.
                quotationId = getString("quotationId", "")
                editCallId = getString("editCallId", "")

                var quot = getParcelable<VendorQuotation>("QuotationData")
                // quotation is assigned only when the extra is present; switchScreenForm leaves
                // it out otherwise.
                if (quot != null) {
                    quotation = quot
                }
            }
        }
    }

    private fun setInsuranceFormData(
        nomineeName: String,
        nomineeDob: String,
        nomineeRelation: String
    ) {

        InsuranceStatusUtils.hideKeyboard(this)
        // Validation runs before any field is written, so a rejected submit leaves the request
        // unchanged.
        if (!validateInsuranceForm(nomineeName, nomineeDob, nomineeRelation)) return

        paQuotationRequest.personal_accident.apply {

            // This assumes members has at least one entry; unlike getFormData, there is no size
            // check here.
            var member = members[0]
            member.nominee_name = nomineeName

            var actualDateFormat = "dd-MMM-yyyy"
            var needDateFormat = "yyyy-MM-dd"
            // The display date is turned back into storage form, so "05-Mar-2001" becomes
            // "2001-03-05".
            member.nominee_dob =  convertDateFormat(nomineeDob, actualDateFormat, needDateFormat)

            member.nominee_relation = nomineeRelation
            member.relationship_id = relationshipId
            member.relation = relationType
            // birth_date here is the personal_accident field, copied onto the member.
            member.birth_date = birth_date
            // "Mr" gives Male, while "Mrs" or "Ms" gives Female, ignoring case. Any other title
            // leaves gender as it was.
            if (member.title.equals("mr", true)) {
                member.gender = "Male"
            } else if (member.title.equals(
                    "mrs",
                    true
                ) || member.title.equals("ms", true)
            ) {
                member.gender = "Female"
            }

            // members is replaced by a one-element list, so any members after the first are
            // dropped.
            var list = ArrayList<MembersAttribute>()
            list.add(member)
            members = list
        }
        switchScreenForm()
    }

    private fun switchScreenForm() {

        var intent = Intent(this, PAFormSummaryActivity::class.java)
        intent.putExtra("quotation", paQuotationRequest)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("editCallId", editCallId)
        // quotation is lateinit and only set when the extra was present, so it is checked before
        // reading.
        if (::quotation.isInitialized) intent.putExtra("QuotationData", quotation)
        finishActivityLauncher.launch(intent)
        this@PAQuotationNomineeDetailsActivity.startFwdAnimation(this@PAQuotationNomineeDetailsActivity)

    }

    private fun validateInsuranceForm(
        nomineeName: String,
        nomineeDob: String,
        nomineeRelation: String
    ): Boolean {

        if (nomineeName.isEmpty()) {
            showSnackBar(binding.linearLayout, "Please enter nominee name.")
            return false
        }

        // The trimmed name must contain an inner space: "Ravi Kumar" passes, but "Ravi" fails.
        var value = nomineeName.trim { it <= ' ' }
        if (value.contains(" ").not()) {
            showSnackBar(
                binding.linearLayout,
                "Please enter valid nominee name (first & last name)."
            )
            return false
        }

        if (nomineeDob.isEmpty()) {
            showSnackBar(binding.linearLayout, "Please enter nominee birthdate.")
            return false
        }

        // The spinner placeholder still being selected counts as no relation chosen.
        if (nomineeRelation.equals("Nominee Relation", true)) {
            showSnackBar(binding.linearLayout, "Please select nominee relation.")
            return false
        }
        return true
    }

    fun initializeWidgets() {

        binding.nomineeAge.setOnClickListener {
            // The picker uses the same dd-MMM-yyyy format that setInsuranceFormData parses on
            // submit.
            AppUtils.showBirthDatePicker(
                this@PAQuotationNomineeDetailsActivity,
                binding.nomineeAge,
                binding.nomineeAge.text.toString(), "dd-MMM-yyyy"
            )
        }

        binding.submitButton.setOnClickListener {

            // Both text fields are trimmed of spaces and control characters, so a field of only
            // spaces fails the isEmpty checks.
            setInsuranceFormData(
                binding.editText.text.toString().trim { it <= ' ' },
                binding.nomineeAge.text.toString().trim { it <= ' ' },
                binding.nomineeRelationSpinner.selectedItem.toString()
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishWithBackAnimation()
        }
        // Returns true for every item, so all menu selections are treated as handled, not only
        // home.
        return true
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getToolbarTitle(): String {
        return "NOMINEE DETAILS"
    }
}
