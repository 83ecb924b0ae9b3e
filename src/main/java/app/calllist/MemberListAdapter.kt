package app.calllist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MemberDetailsItemBinding
import app.util3.convertDateFormat
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthDatePickerFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.common.StringListResponse

/**
 * One card per member on the health member-details screen: name, birth date, height and weight,
 * the occupation when the plan asks for it, and the member's documents (uploadAdapters holds one
 * DocumentsAdapter per member, in member order). What is entered is written straight into the
 * members, which getMembers hands back for validation.
 */
class MemberListAdapter(
    private val members: List<MembersAttribute>,
    private val uploadAdapters: List<DocumentsAdapter>,
    private val activity: BaseToolbarActivity,
    private val fragmentManager: FragmentManager,
    healthQuotationRequest: CreateHealthQuotationRequest,
    private val quotation: VendorQuotation,
    private val occupations: StringListResponse
) : RecyclerView.Adapter<MemberListAdapter.MemberViewHolder>() {

    fun getMembers(): List<MembersAttribute> = members

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = MemberDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(members[position], position)
    }

    inner class MemberViewHolder(val binding: MemberDetailsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // The member the row shows now; the watchers below are added once per row and write into
        // whichever member the row was last bound to.
        private var member: MembersAttribute? = null

        init {
            binding.firstNameInput.doAfterTextChanged { member?.first_name = it?.toString() }
            binding.lastNameInput.doAfterTextChanged { member?.last_name = it?.toString() }
            binding.heightInput.doAfterTextChanged { member?.height = it?.toString() }
            binding.weightInput.doAfterTextChanged { member?.weight = it?.toString() }
            binding.documentsRecyclerView.layoutManager = LinearLayoutManager(activity)
        }

        fun bind(item: MembersAttribute, position: Int) {
            // Cleared first, so setting the texts does not write one member's values into another.
            member = null
            binding.titleText.text = "Member ${position + 1} (${item.relation ?: ""})"
            binding.firstNameInput.setText(item.first_name)
            binding.lastNameInput.setText(item.last_name)
            binding.heightInput.setText(item.height)
            binding.weightInput.setText(item.weight)
            binding.birthDateText.text = convertDateFormat(item.birth_date, "yyyy-MM-dd", "dd-MMM-yyyy")
            member = item

            // Birth dates are kept as yyyy-MM-dd; the picker answers in dd-MMM-yyyy.
            binding.birthDateText.setOnClickListener {
                HealthDatePickerFragment()
                    .setListener { date ->
                        item.birth_date = convertDateFormat(date, "dd-MMM-yyyy", "yyyy-MM-dd")
                        binding.birthDateText.text = date
                    }
                    .setFutureDate(false)
                    .show(fragmentManager, "DatePicker")
            }

            bindOccupation(item)
            binding.documentsRecyclerView.adapter = uploadAdapters.getOrNull(position)
        }

        private fun bindOccupation(item: MembersAttribute) {
            if (!quotation.isOccupationNeededForMember) {
                binding.occupationLayout.visibility = View.GONE
                return
            }
            binding.occupationLayout.visibility = View.VISIBLE
            // The first entry stands for "nothing picked", which validation reports as missing.
            val options = listOf(activity.getString(R.string.select_any)) + occupations.data
            binding.occupationSpinner.onItemSelectedListener = null
            binding.occupationSpinner.adapter = ArrayAdapter(activity, R.layout.spinner_item, options)
            binding.occupationSpinner.setSelection(options.indexOf(item.occupation).coerceAtLeast(0))
            binding.occupationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                    item.occupation = if (index == 0) null else options[index]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }
}
