/*
 * Binds each HealthMember in members to a card with gender radio buttons, an age field and a
 * sum-insured spinner, and writes edits back onto those same HealthMember objects. The gender
 * group's listener in MemberViewHolder, AgeTextWatcher (which finds its row through the age
 * field's tag) and the spinner listener each write to the member directly. The sum-insured options
 * are read once in init from the PAConstantData object returned by getUserInfo. policyType,
 * changed through setPolicyType, decides footer visibility and how row 0 reports gender changes.
 * Any delete tap or row-0 gender change uses the listener with !!, so setItemClickListener must be
 * called first.
 */
package app.calllist

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardFormBinding3 as CardFormBinding
import app.util3.getUserInfo
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.HealthMember
import `in`.drarovia.quickinsure.model.health.HealthDisease
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.model.pa.SumInsuredRange

class MemberAdapter(
    val members: ArrayList<HealthMember>,
    private val context: Context,
    private val productType: String?,
    private val ageEditable: Boolean,
    private val defaultAge: String?,
) : RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {


    /**
     * Set only through setItemClickListener and dereferenced with !! by the clear button and the
     * row-0 gender callback, so it must be set before those are used.
     */
    private var listener: MemberActionListener? = null
    /**
     * Backs every row's spinner, so a spinner index is also an index into this list; it stays
     * empty when no PAConstantData is stored.
     */
    private val sumInsuredList = ArrayList<SumInsuredRange>()
    /**
     * Filled in init with a placeholder at index 0, so the real diseases start at index 1.
     */
    private val diseaseList = ArrayList<HealthDisease>()
    /**
     * Starts at 1. Value 1 shows the footer row, and value 3 changes how Wife rows pick a gender
     * and stops row 0 from reporting to the listener.
     */
    private var policyType = 1
    /**
     * Last gender chosen on row 0 when policyType is not 3. It is passed to
     * onSelfMemberGenderChanged.
     */
    private var selfMale = true

    init {

        // A null result leaves both lists empty, so spinners show no options.
        val sharedObject = getUserInfo(context, "PAConstantData", PAConstantData::class.java) as PAConstantData?

        sharedObject?.health_sum_insured_list?.let {
            sumInsuredList.clear()
            sumInsuredList.addAll(it)
        }

        sharedObject?.diseases?.let {
            diseaseList.clear()
            diseaseList.addAll(it)
            // The placeholder has id "-1" and is inserted after the real entries are added.
            diseaseList.add(0, HealthDisease("-1", ""))
        }
    }

    fun setPolicyType(policyType: Int) {
        this.policyType = policyType
        // Every row is rebound because policyType affects footer visibility and gender handling in
        // all rows.
        notifyDataSetChanged()
    }

    interface MemberActionListener {
        fun onItemDeleteClick(pos: Int, member: HealthMember)
        fun onSelfMemberGenderChanged(male: Boolean)
    }

    /**
     * Read-only access to the listener, used by MemberViewHolder's gender callback.
     */
    val itemClickListener: MemberActionListener?
        get() = listener

    fun setItemClickListener(itemClickListener: MemberActionListener) {
        this.listener = itemClickListener
    }

    override fun getItemCount(): Int {
        return members.size
    }

    /**
     * Shows or hides both gender options. When hidden, optionA is GONE and takes no space, while
     * optionB is INVISIBLE and keeps its space.
     */
    private fun setSectionVisible(inflate: View, visible: Boolean) {
        val optionA = inflate.findViewById<View>(R.id.optionA)
        val optionB = inflate.findViewById<View>(R.id.optionB)
        if (visible) {
            optionA.visibility = View.VISIBLE
            optionB.visibility = View.VISIBLE
        } else {
            optionA.visibility = View.GONE
            optionB.visibility = View.INVISIBLE
        }
    }

    /**
     * Later blocks override earlier ones. For example, an Infant row is first hidden by the
     * non-Self branch and then shown again by the Infant block, and policy type 3 shows spouse
     * rows again further down.
     */
    fun bindMember(holder: MemberViewHolder, position: Int) {

        val binding = CardFormBinding.bind(holder.itemView)
        // An out-of-range position leaves the recycled view exactly as it was.
        val member = members.getOrNull(position) ?: return

        // Checking a button here also fires the holder's checked-change listener, which writes the
        // gender back and, on row 0, may call the listener. A null gender leaves the group
        // untouched.
        if (position == 0) {
            if (member.gender != null){
                if (member.gender.equals("Male", true)) {
                    binding.optionB.isChecked = true
                } else {
                    binding.optionA.isChecked = true
                }
            }
        }

        // Only a gender equal to Male, ignoring case, checks optionB. Null or any other value
        // checks optionA, which the holder then stores as Female.
        if (member.memberRelation.equals("Infant",true)){
            if (member.gender.equals("Male",true)){
                binding.optionB.isChecked = true
            }else{
                binding.optionA.isChecked = true
            }
        }


        // Under policy type 3, a Wife row checks optionA only for Female and otherwise checks
        // optionB.
        if (policyType == 3 && member.memberRelation.equals("Wife",true) ){
            if (member.gender.equals("Female", true)){
                binding.optionA.isChecked = true
            }else{
                binding.optionB.isChecked = true
            }
        }


        // For top_up the footer is always hidden. Otherwise only policyType 1 shows it, and a null
        // productType falls through to the policyType check.
        if (productType.equals("top_up", true)) {
            binding.footerRow.visibility = View.INVISIBLE
        } else {
            when (policyType) {
                1 -> {
                    binding.footerRow.visibility = View.VISIBLE
                }

                2 -> {
                    binding.footerRow.visibility = View.INVISIBLE
                }
                else -> {
                    binding.footerRow.visibility = View.INVISIBLE
                }
            }
        }

        // The Self row keeps its gender options and hides the clear button, so it offers no delete
        // action.
        if (member.memberRelation.equals("Self",true)) {
            setSectionVisible(binding.root, true)
            binding.clearButton.visibility = View.GONE
        } else {
            setSectionVisible(binding.root, false)
            binding.clearButton.visibility = View.VISIBLE
        }

        if (member.memberRelation.equals("Wife",true) || member.memberRelation.equals("Husband",true)) {
            binding.statusText.text = "Spouse"
        } else {
            binding.statusText.text = member.memberRelation
        }

        // Days allow up to three digits (e.g. 365) and years two (up to 99).
        if (member.memberRelation.equals("Infant",true)) {
            setSectionVisible(binding.root, true)
            binding.titleText.text = "Days"
            binding.editTextMemberAge.hint = "Age in days"
            binding.editTextMemberAge.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
        } else {
            binding.editTextMemberAge.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
            binding.titleText.text = "Age"
            binding.editTextMemberAge.hint = "Age in years"
        }

        // This undoes the non-Self hiding above for spouse rows under policy type 3.
        if (policyType == 3 ){
            if (member.memberRelation.equals("wife",true) || member.memberRelation.equals("Husband",true)) {
                setSectionVisible(binding.root, true)
            }
        }

        // Insurance Amount spinner
        val insuranceAdapter = ArrayAdapter(
            context,
            R.layout.simple_spinner_dropdown_item,
            sumInsuredList
        )

        // A new ArrayAdapter over the shared sumInsuredList is created on every bind.
        binding.spinner.adapter = insuranceAdapter
        // Reports the position captured at bind time, not the holder's current position.
        binding.clearButton.setOnClickListener {
            listener!!.onItemDeleteClick(
                position,
                member
            )
        }

        // The tag tells AgeTextWatcher which member to update.
        binding.editTextMemberAge.tag = position

        binding.editTextMemberAge.setText(member.age.toString().trim())
        binding.editTextMemberAge.addTextChangedListener(AgeTextWatcher(binding.editTextMemberAge))


        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position1: Int, id: Long,
            ) {

                // Uses the holder's current position, so a recycled holder writes to the member it
                // now shows.
                val member: HealthMember? = members.getOrNull(holder.absoluteAdapterPosition)

                if (member != null) {
                    // position1 indexes sumInsuredList directly because the spinner's adapter was
                    // built from it.
                    val sumInsuredRange : SumInsuredRange = sumInsuredList[position1]
                    member.setInsuranceCover(sumInsuredRange.id)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // The guard avoids indexing an empty list. Otherwise the first option's id is
                // stored.
                if (sumInsuredList.size > 0){
                    val member: HealthMember? = members.getOrNull(holder.absoluteAdapterPosition)
                    if (member != null) {
                        member.setInsuranceCover(sumInsuredList[0].id)
                    }
                }
            }
        }

        // Restores the saved cover by matching ids case-insensitively. If nothing matches, the
        // spinner keeps its current selection.
        if (member.getInsuranceCover() != null) {
            for ((index, range) in sumInsuredList.withIndex()) {
                if (range.getId().equals(members.getOrNull(holder.absoluteAdapterPosition)?.getInsuranceCover(), true)) {
                    binding.spinner.setSelection(index)
                    break
                }
            }
        }

        // Age editing on the Self row follows ageEditable. A blank age is filled from defaultAge,
        // e.g. an empty age with defaultAge "30" both shows and stores "30", and a null defaultAge
        // stores "".
        if ("self".equals(member.memberRelation,true)){
            binding.editTextMemberAge.setEnabled(ageEditable)
            if (member.age == null || member.age.isBlank()){
                binding.editTextMemberAge.setText(defaultAge)
                member.setAge(defaultAge ?: "")
            }
        }else{
            binding.editTextMemberAge.setEnabled(true)
        }
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        bindMember(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Use ViewBinding to inflate
        val binding = CardFormBinding.inflate(inflater, parent, false)
        // The holder keeps the binding so its gender group can be wired once in init.
        return MemberViewHolder(binding)
    }

    /**
     * The gender listener is registered once per holder, not on every bind, and reads the holder's
     * position when it fires.
     */
    inner class MemberViewHolder(private val binding: CardFormBinding) : RecyclerView.ViewHolder(binding.root) {

        private val genderGroup: RadioGroup = binding.radioGroupGender

        init {
            genderGroup.setOnCheckedChangeListener { group, checkedId ->
                if (policyType != 3 && this.adapterPosition == 0) {
                    when (checkedId) {
                        R.id.optionA -> {
                            selfMale = false
                            members[0].setGender("Female")
                        }

                        R.id.optionB -> {
                            selfMale = true
                            members[0].setGender("Male")
                        }
                    }
                    // This runs on any check change on row 0, including those made by bindMember,
                    // so the listener can be called during binding.
                    itemClickListener!!.onSelfMemberGenderChanged(selfMale)
                }else{
                    when (checkedId) {
                        R.id.optionA -> members[adapterPosition].setGender("Female")
                        R.id.optionB -> members[adapterPosition].setGender("Male")
                    }
                }
            }
        }

    }

    /**
     * Copies each text change into the member whose index is stored in the field's tag.
     */
    inner class AgeTextWatcher(private val ageEditText: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // The tag is set in bindMember before this watcher is added.
            val i = ageEditText.tag as Int

            // Skips updates whose index is no longer in members, e.g. after rows were removed.
            if (i < members.size) {
                members[i].setAge(s.toString())
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
}
