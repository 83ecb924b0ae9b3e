/*
 * Shows one nominee form per MembersAttribute, with the member's name, a nominee relation spinner,
 * a nominee name field and a nominee date-of-birth field that opens a date picker. All edits are
 * written straight into membersAttributes, and callers read them back through memberAttributesList
 * or getMemberAttributes. Relation options are rebuilt on every bind from request.getVendorData(),
 * with a "Nominee Relation" prompt placed first. Dates are stored as yyyy-MM-dd and shown as
 * dd/MM/yyyy, with conversions at display, before the picker and after it.
 */
package app.calllist

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormFieldBinding
import app.util.AppUtils
import app.util.DateUtils
import app.util3.convertDateFormat
import app.util3.minusYears
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.HealthVendorDataResponse
import `in`.drarovia.quickinsure.model.health.MembersAttribute

class NomineeAdapter(private var context: BaseToolbarActivity,
                     private var membersAttributes: List<MembersAttribute>,
                     private var request :CreateHealthQuotationRequest)
    : RecyclerView.Adapter<NomineeAdapter.NomineeViewHolder>() {

    /**
     * Exposes the same list that the rows edit.
     */
    val memberAttributesList: List<MembersAttribute> get() = membersAttributes

    /**
     * These are shared by all rows and hold the last matched relation. A selection that matches
     * nothing writes an empty relation.
     */
    private var nomineeRelation: String = ""
    private var nomineeRelationId: String? = ""

    /**
     * Assigned on every bind from the request.
     */
    private lateinit var vendorDataResponse: HealthVendorDataResponse

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NomineeViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view: View = layoutInflater.inflate(R.layout.form_field, parent, false)
        // Holders start with no watchers. nameWatcher is filled in during bind, while dobWatcher
        // is a val given null here.
        return NomineeViewHolder(view, null, null)
    }

    override fun onBindViewHolder(holder: NomineeViewHolder, position: Int) {
        bindNominee(holder, position)
    }

    /**
     * Returns the last index whose text equals value ignoring case, or 0 (the prompt) if none
     * does. For example, with items [Nominee Relation, Spouse, Son], "son" gives 2.
     */
    private fun findSpinnerPosition(spinner: Spinner, value: String): Int {
        var selectedPosition = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i).toString().equals(value, true)){
                selectedPosition = i
            }
        }
        return selectedPosition
    }

    /**
     * Shows the picked dd/MM/yyyy date and stores it as yyyy-MM-dd, e.g. 05/03/1990 becomes
     * 1990-03-05.
     */
    private fun applyNomineeDob(b: FormFieldBinding, position: Int, date: String) {
        b.hintText.text = date
        membersAttributes[position].nominee_dob = convertDateFormat(date, "dd/MM/yyyy", "yyyy-MM-dd")
    }

    fun bindNominee(holder: NomineeViewHolder, position: Int) {

        // Only the first row gets the grayOpacity background, and the others are transparent.
        val isFirstMember = (position == 0)

        if (membersAttributes.isEmpty()) {
            return
        }

        val binding : FormFieldBinding = FormFieldBinding.bind(holder.itemView)

        binding.inputContainer.setBackgroundColor(binding.root.context.getColor(
            if (isFirstMember) R.color.grayOpacity else android.R.color.transparent))

        // Reassigned on each bind, so the options follow the request's current vendor data.
        this.vendorDataResponse = request.getVendorData()

        binding.helperText.text = membersAttributes[position].first_name + " " + membersAttributes[position].last_name

        // The field is assigned just above, so this check passes whenever that assignment
        // succeeded.
        if (::vendorDataResponse.isInitialized) {

            // Relationship with nominee
            val nomineeRelationshipList: MutableList<String?> = ArrayList()
            // The prompt sits at index 0, so relation names start at index 1, and
            // findSpinnerPosition's fallback of 0 selects the prompt.
            nomineeRelationshipList.add("Nominee Relation")

            nomineeRelationshipList.addAll(vendorDataResponse.relationships.map { it.name })

            val nomineelAdapter = ArrayAdapter(binding.root.context, R.layout.simple_spinner_dropdown_item, nomineeRelationshipList)
            binding.nomineeRelationSpinner.adapter = nomineelAdapter
        }

        // A null saved relation leaves the spinner at whatever it was showing.
        membersAttributes[position].nominee_relation?.let {
            binding.nomineeRelationSpinner.setSelection(findSpinnerPosition(binding.nomineeRelationSpinner,it))
        }

        binding.nomineeRelationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, relationPosition: Int, id: Long) {

                // If the prompt is selected or no name matches, an empty relation is stored.
                nomineeRelation = ""
                if (this@NomineeAdapter::vendorDataResponse.isInitialized) {
                    val selectedRelation = binding.nomineeRelationSpinner.selectedItem.toString()

                    if (vendorDataResponse.relationships.size > 0) {
                        for (relation in vendorDataResponse.relationships) {
                            if (relation.name.equals(selectedRelation, true)) {
                                nomineeRelation = relation.name
                                nomineeRelationId = relation.id
                            }
                        }
                    }
                }
                // Writes through memberAttributesList, which is the same list as
                // membersAttributes, at the position captured at bind time.
                memberAttributesList[position].setNominee_relation(nomineeRelation)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Converts the stored yyyy-MM-dd value for display.
        binding.hintText.text = DateUtils.convertYmdToDmyOrEmpty(membersAttributes[position].getNominee_dob())
        // The old watcher is removed before setText, so loading this row's name does not write
        // into the member the holder showed before.
        if (holder.nameWatcher != null) {
            binding.inputField.removeTextChangedListener(holder.nameWatcher)
        }
        binding.inputField.setText(membersAttributes.get(position).nominee_name)
        if (holder.dobWatcher != null) {
            binding.hintText.removeTextChangedListener(holder.dobWatcher)
        }

        holder.nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The stored name is trimmed, but the text in the field is left unchanged.
                membersAttributes[position].nominee_name = binding.inputField.text.toString().trim { it <= ' ' }
            }
        }

        binding.inputField.addTextChangedListener(holder.nameWatcher)

        // The picker's result is passed to applyNomineeDob for the row bound here.
        binding.hintText.setOnClickListener {
            var nomineeDob: String? = membersAttributes[position].getNominee_dob()

            // Convert from ISO to DMY for picker display
            if (nomineeDob != null && Regex("\\d{4}-\\d{2}-\\d{2}").matches(nomineeDob)) {
                nomineeDob = convertDateFormat(nomineeDob, "yyyy-MM-dd", "dd/MM/yyyy")
            }

            // The picker is given dd/MM/yyyy, and the date it returns is stored as yyyy-MM-dd.
            AppUtils.showDatePickerWithCallback(
                this.context, nomineeDob ?: "", 100.minusYears(), 18.minusYears(), "dd/MM/yyyy", allowFutureDates = false, title = "Nominee DOB")
            { date: String -> applyNomineeDob(binding, position, date) }
        }
    }

    override fun getItemCount(): Int {
        return membersAttributes.size
    }

    fun getMemberAttributes(): List<MembersAttribute> {
        return membersAttributes
    }

    /**
     * nameWatcher is var so each bind can replace it. dobWatcher is fixed at construction.
     */
    inner class NomineeViewHolder(view: View, var nameWatcher: TextWatcher?, val dobWatcher: TextWatcher?) : RecyclerView.ViewHolder(view.rootView)
}
