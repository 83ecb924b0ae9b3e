/*
 * Shows a health policy's members with each field compared to the values first loaded, plus a
 * detail panel and a list of newly added members after them. The init block keeps the loaded
 * members sorted by orderingIndex and builds the working members list from them, sorted by order.
 * onBindViewHolder matches each working member back to its loaded one by id and highlights the
 * fields that differ. getItemCount, getItemViewType and onBindViewHolder share one row layout: the
 * panel at 0, then the members, then a header row and the new members, but only when newMembers is
 * non-empty. Edit, delete and undo clicks go to the MemberActionListener, and the header's button
 * runs onAddMember.
 */
package app.health.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailPanelBinding2
import app.binding.ImageButtonBinding
import app.binding.ItemActionsBinding
import app.binding.TwoLineItemBinding
import app.events.MemberActionListener
import app.holders.DetailPanelViewHolder
import app.util3.convertDateFormat
import app.util3.showTooltip
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.MembersAttribute

/**
 * When editable is false, the edit, delete and both undo buttons are hidden. When insurance is
 * null, the lists start empty and the customer is a new CustomerAttributes.
 */
class MembersAdapter(
    private val insurance: HealthInsurance?,
    private val onAddMember:Runnable?,
    private val memberListener: MemberActionListener?,
    private val editable:Boolean=true
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Working list shown in the member rows; its size sets where the added-member section starts,
     * so changing it moves every later position.
     */
    var members:List<MembersAttribute>
    /**
     * Passed to the detail panel with currentInceptionDate on each bind; it starts as a
     * CustomerAttributes built from the loaded customer.
     */
    var editedCustomer: CustomerAttributes
    var currentInceptionDate:String
    /**
     * Empty by default, which leaves both the header row and the added rows out of getItemCount.
     */
    var newMembers: List<MembersAttribute> = emptyList()
    /**
     * Sorted by orderingIndex in init and searched by id; a working member with no id match here
     * is shown as added.
     */
    private val originalMembers: List<MembersAttribute>
    private val inceptionDate: String
    private val customer: CustomerAttributes
    class MemberViewHolder(val binding: ItemActionsBinding):RecyclerView.ViewHolder(binding.root)
    class UndoViewHolder(val binding: ImageButtonBinding):RecyclerView.ViewHolder(binding.root)
    class AddedMemberViewHolder( val binding:TwoLineItemBinding):RecyclerView.ViewHolder(binding.root)
    init {
        /**
         * Sorts the list taken from insurance in place; lists of fewer than two members are left
         * as they are.
         */
        var originalMembers: MutableList<MembersAttribute> = insurance?.members ?: ArrayList()
        if (originalMembers.size > 1) {
            originalMembers.sortWith( OrderingIndexComparator())
        }
        this.originalMembers = originalMembers
        inceptionDate= insurance?.inceptionDate ?: ""

        customer=insurance?.customer ?: CustomerAttributes()
        currentInceptionDate=inceptionDate
        editedCustomer=CustomerAttributes(customer)

        var members: MutableList<MembersAttribute> = mutableListOf()

        /**
         * Each working member is built by passing a loaded one to the MembersAttribute
         * constructor, and the working list is then sorted by order. The two lists can therefore
         * differ in order, so rows match them by id rather than by index.
         */
        for (memberAttribute in originalMembers) {
            members.add(MembersAttribute(memberAttribute))
        }
        if (members.size > 1) {
            members.sortWith( OrderComparator())
        }
        this.members = members
    }

    // The old-value tooltips below name their anchor view first.
    private fun showTooltip(view: View, message: String) = view.showTooltip(message)

    /**
     * The nominee tooltips anchor on the binding's info icon, not on the clicked view passed in.
     */
    private fun showNomineeNameInfo(
        binding:  ItemActionsBinding,
        member: MembersAttribute,
        view: View
    ) {
        showTooltip( binding.nomineeNameInfo, "Old value: " +
                (member.nominee_name?:""))
    }

    private fun showNomineeDobInfo(
        binding: ItemActionsBinding,
        member: MembersAttribute,
        view: View
    ) {
        showTooltip(binding.nomineeDobInfo, "Old value: " +
                (member.nominee_dob ?: ""))
    }
    private fun showNomineeRelationInfo(
        binding: ItemActionsBinding,
        member: MembersAttribute,
        view: View
    ) {
        showTooltip(binding.nomineeRelationInfo, "Old value: " +
                (member.nominee_relation ?: ""))
    }

    /**
     * Shows a fixed text only; it does not name the ped value.
     */
    private fun showPedInfo(binding: ItemActionsBinding, view: View) {
        showTooltip(binding.pedInfo, "Added ped"
                )
    }
    private fun showNameInfo(binding:ItemActionsBinding, member: MembersAttribute, view: View) {
        showTooltip(binding.nameInfo, "Old Name: " + member.fullName)
    }

    /**
     * These tooltips anchor on the clicked view and show the member passed in, which callers give
     * as the loaded member, so the text is the old value.
     */
    private fun showDobInfo(member: MembersAttribute, view: View) {
        showTooltip(view, "Old DOB: " + member.birth_date)
    }

    private fun showRelationInfo(member: MembersAttribute, view: View) {
        showTooltip(view, "Old Relation: " + member.relation)
    }

    private fun showMaritalInfo(member: MembersAttribute, view: View) {
        showTooltip(
            view, "Old marital status: " + (if (member.isMarried) "Married" else "Not Married")
        )
    }

    private fun showGenderInfo(member: MembersAttribute, view: View) {
        showTooltip(view, "Old Gender: " + member.gender)
    }

    private fun showWeightInfo(member: MembersAttribute, view: View) {
        showTooltip(view, "Old Weight: " + member.weight)
    }

    private fun showHeightInfo(member: MembersAttribute, view: View) {
        showTooltip(view, "Old value: " + member.height)
    }

    /**
     * Returns null for a member with no loaded counterpart, which onBindViewHolder shows as added;
     * with duplicate ids, the first loaded match wins.
     */
    public fun findOriginalMember(member: MembersAttribute): MembersAttribute? {
        // Matches the original member by id
        return originalMembers.firstOrNull { it.id == member.id }
    }
    override fun getItemCount(): Int {
        // Example: 3 members and 2 new ones give 1 panel + 3 rows + 1 header + 2 rows = 7.
        var totalItems = members.size + 1
        if(!newMembers.isEmpty())
            totalItems+=newMembers.size+1;
        return totalItems
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 members, position 0 is the panel, 1 to 3 are members, 4 is the added-members
        // header and 5 onward are new members.
        return when {
            position == 0 -> 0//details panel
            position < members.size + 1 -> 1//Members panel
            position == members.size + 1 -> 2 //added members header
            else -> 3 // Added members row
        }
    }

    private fun onUndoClick(adapter:MembersAdapter,holder: RecyclerView.ViewHolder, view:View){
        // Reads the holder's position at click time and subtracts the panel row, so the listener
        // gets a 0-based index into members.
        adapter.memberListener?.undoMember(holder.bindingAdapterPosition-1);
    }
    private fun onDeleteClick(adapter:MembersAdapter,member: MembersAttribute, position: Int, view:View){
        // For member rows the position is already below members.size, so the modulo leaves it
        // unchanged; adapter row 2 gives index 1.
        adapter.memberListener?.deleteMember(member, position%members.size)
    }
    private fun onEditClick(adapter:MembersAdapter,member: MembersAttribute, position: Int, view:View){
        adapter.memberListener?.editMember(member, position%members.size)
    }
    private fun onUndoAllClick(adapter: MembersAdapter, view:View){
        adapter.onAddMember?.run();
    }

    /**
     * Each holder type reads its own part of the layout, and they all share the shift by one for
     * the panel row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        try {
        // Shifts past the detail panel so that member rows index members from 0.
        var position=i-1;
        when (holder) {
            is DetailPanelViewHolder -> {
                holder.bind(insurance,editedCustomer, currentInceptionDate,editable)
            }

            is MemberViewHolder -> {
                val adapter=this
                val member=members[position%members.size]
                val originalMember = findOriginalMember(member)
                val binding=holder.binding
                binding.deleteButton.setOnClickListener { view -> adapter.onDeleteClick(adapter,member,position,view) }
                binding.editButton.setOnClickListener { view -> adapter.onEditClick(adapter,member,position,view) }
                binding.editButton.visibility=if(editable) View.VISIBLE else View.GONE
                // A member with no id match gets the modified background on the whole row.
                binding.root.setBackgroundResource(if (originalMember==null) R.drawable.bg_modified_header else R.drawable.bg_table_row)
                // The self member, matched ignoring case, gets its own label and can't be deleted.
                if("self".equals(member.relation,true)) {
                    binding.label11.text = "Proposer/Self"
                    binding.deleteButton.visibility = View.GONE
                }else {
                    // Numbering uses the adapter position, so if self sits at row 1 the next
                    // member reads Member 2.
                    binding.label11.text = "Member ${i}${if(originalMember==null) "(Added)" else ""}"
                    binding.deleteButton.visibility = if(editable) View.VISIBLE else View.GONE
                }
                binding.label6.text = member.fullName
                // Dates are stored as yyyy-MM-dd and shown as dd-MMM-yyyy.
                binding.headerLabel.text = convertDateFormat(member.birth_date,"yyyy-MM-dd","dd-MMM-yyyy")
                binding.label3.text = member.relation.replaceFirstChar { if (it.isLetter()) it.uppercaseChar() else it }
                binding.label4.text = if (member.isMarried) "Married" else "Not Married"
                binding.label1.text = member.gender
                binding.label5.text = member.weight
                binding.label2.text = member.height


                // The nominee block is hidden when the name is null or blank, even if the other
                // nominee fields are set.
                val canShowNominee = member.nominee_name != null && !member.nominee_name.isBlank()
                binding.nomineeParent.visibility=if (canShowNominee) View.VISIBLE else View.GONE
                if (canShowNominee) {
                    binding.label8.text = member.nominee_name
                    binding.label7.text = convertDateFormat(member.nominee_dob, "yyyy-MM-dd", "dd-MMM-yyyy")
                    binding.label9.text = member.nominee_relation?.replaceFirstChar { if (it.isLetter()) it.uppercaseChar() else it }
                }
                val ped = member.ped
                // Any non-blank ped highlights its panel and shows the info icon whether or not it
                // changed, and it does not count toward hasChanged.
                if(ped != null && !ped.isBlank()) {
                    binding.label10.text = member.ped
                    binding.pedInfo.visibility = View.VISIBLE
                    binding.pedInfo.setOnClickListener { view ->
                        showPedInfo(
                            binding,
                            view
                        )
                    }
                    binding.panel12.setBackgroundResource(R.drawable.bg_modified_header)
                }else{
                    binding.pedInfo.visibility=View.INVISIBLE;
                    binding.panel12.setBackgroundResource(R.drawable.bg_table_row)
                }
                // Every field panel and info icon is reset here because recycled holders keep the
                // state of the row they last showed; without this, a highlight would carry over to
                // another member.
                binding.panel6.setBackgroundResource(R.drawable.bg_table_row)
                binding.nameInfo.visibility=View.INVISIBLE;
                binding.panel3.setBackgroundResource(R.drawable.bg_table_row)
                binding.actionButton2.visibility=View.INVISIBLE
                binding.panel1.setBackgroundResource(R.drawable.bg_table_row)
                binding.actionButton7.visibility=View.INVISIBLE
                binding.panel2.setBackgroundResource(R.drawable.bg_table_row)
                binding.actionButton6.visibility=View.INVISIBLE
                binding.panel4.setBackgroundResource(R.drawable.bg_table_row)
                binding.actionButton5.visibility=View.INVISIBLE
                binding.panel7.setBackgroundResource(R.drawable.bg_table_row)
                binding.actionButton14.visibility=View.INVISIBLE
                binding.panel5.setBackgroundResource(R.drawable.bg_table_row)
                binding.actionButton4.visibility=View.INVISIBLE
                binding.panel9.setBackgroundResource(R.drawable.bg_table_row)
                binding.nomineeNameInfo.visibility=View.INVISIBLE
                binding.panel8.setBackgroundResource(R.drawable.bg_table_row)
                binding.nomineeDobInfo.visibility=View.INVISIBLE
                binding.panel11.setBackgroundResource(R.drawable.bg_table_row)
                binding.nomineeRelationInfo.visibility=View.INVISIBLE

                var hasChanged=false;
                // Added members skip all comparisons, so their undo button stays hidden.
                if(originalMember!=null) {
                    // Name, birth date, marital status, weight, height, nominee date and nominee
                    // relation compare exactly; relation, gender and nominee name ignore case.
                    if (member.fullName != originalMember.fullName) {

                        binding.panel6.setBackgroundResource(R.drawable.bg_modified_header)
                            binding.nameInfo.visibility=View.VISIBLE;
                            binding.nameInfo.setOnClickListener { view ->  showNameInfo(binding,originalMember, view); }
                        hasChanged=true
                    }
                    // Birth Date comparison
                    if (member.birth_date != originalMember.birth_date) {
                        binding.panel3.setBackgroundResource(R.drawable.bg_modified_header)
                        binding.actionButton2.visibility=View.VISIBLE
                        binding.actionButton2.setOnClickListener { view -> showDobInfo(originalMember,view) }
                        hasChanged=true
                    }

                    // Relation comparison
                    if (!member.relation.equals(originalMember.relation,true)) {
                        binding.panel1.setBackgroundResource(R.drawable.bg_modified_header)
                        binding.actionButton7.visibility=View.VISIBLE
                        binding.actionButton7.setOnClickListener { view ->showRelationInfo(originalMember,view) }
                        hasChanged=true
                    }

                    // Marital status comparison
                    if (member.isMarried!= originalMember.isMarried) {
                        binding.panel2.setBackgroundResource(R.drawable.bg_modified_header)
                        binding.actionButton6.visibility=View.VISIBLE
                        binding.actionButton6.setOnClickListener { view -> showMaritalInfo(originalMember,view) }
                        hasChanged=true
                    }

                    // Gender comparison
                    if (!member.gender.equals(originalMember.gender,true)) {
                        binding.panel4.setBackgroundResource(R.drawable.bg_modified_header)
                        binding.actionButton5.visibility=View.VISIBLE
                        binding.actionButton5.setOnClickListener { view -> showGenderInfo(originalMember,view) }
                        hasChanged=true
                    }

                    // Weight comparison
                    if (member.weight != originalMember.weight) {
                        binding.panel7.setBackgroundResource(R.drawable.bg_modified_header)
                        binding.actionButton14.visibility=View.VISIBLE
                        binding.actionButton14.setOnClickListener { view -> showWeightInfo(originalMember,view) }
                        hasChanged=true
                    }

                    // Height comparison
                    if (member.height != originalMember.height) {
                        binding.panel5.setBackgroundResource(R.drawable.bg_modified_header)
                        binding.actionButton4.visibility=View.VISIBLE
                        binding.actionButton4.setOnClickListener { view -> showHeightInfo(originalMember,view) }
                        hasChanged=true
                    }
                    // For nominee fields, any difference highlights the panel, but the info icon
                    // appears only when the loaded value was non-blank, since there is no old
                    // value to show otherwise.
                    if (!member.nominee_name.equals(originalMember.nominee_name,true)) {
                        binding.panel9.setBackgroundResource(R.drawable.bg_modified_header)
                        if(originalMember.nominee_name!=null && !originalMember.nominee_name.isBlank()) {
                            binding.nomineeNameInfo.setOnClickListener { view -> showNomineeNameInfo(binding,originalMember,view) }
                            binding.nomineeNameInfo.visibility=View.VISIBLE
                        }
                        hasChanged=true
                    }
                    if (member.nominee_dob!= originalMember.nominee_dob) {
                        binding.panel8.setBackgroundResource(R.drawable.bg_modified_header)
                        if(originalMember.nominee_dob!=null && !originalMember.nominee_dob.isBlank()) {
                            binding.nomineeDobInfo.setOnClickListener { view -> showNomineeDobInfo(binding, originalMember, view) }
                            binding.nomineeDobInfo.visibility=View.VISIBLE
                        }
                        hasChanged=true
                    }
                    if (member.nominee_relation != originalMember.nominee_relation) {
                        binding.panel11.setBackgroundResource(R.drawable.bg_modified_header)
                        if(originalMember.nominee_relation!=null && !originalMember.nominee_relation.isBlank()) {
                            binding.nomineeRelationInfo.visibility = View.VISIBLE
                            binding.nomineeRelationInfo.setOnClickListener { view ->
                                showNomineeRelationInfo(
                                    binding,
                                    originalMember,
                                    view
                                )
                            }
                        }
                        hasChanged=true
                    }
                }
                // Undo appears only when at least one compared field differs and the list is
                // editable.
                binding.undoButton.visibility=if(hasChanged && editable) View.VISIBLE else View.GONE
                binding.undoButton.setOnClickListener{view -> adapter.onUndoClick(adapter,holder,view) }
            }
            is UndoViewHolder ->{
                val binding=holder.binding;
                // The header row's button runs onAddMember rather than a listener method.
                binding.undoButton.visibility=if(editable) View.VISIBLE else View.GONE
                binding.undoButton.setOnClickListener{view -> onUndoAllClick(adapter=this, view); }

            }
            is AddedMemberViewHolder ->{
                // With 3 members, row 5 gives position 4 and index 4 - 3 - 1 = 0, the first new
                // member.
                val member=newMembers[position-members.size-1]
                val binding=holder.binding;
                binding.subtitleText.text=member.fullName
            }
        }
      }catch (ex:Exception){
            // Binding errors are ignored
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These type numbers must match getItemViewType: 0 is the panel, 1 a member, 2 the header
        // and any other value an added member.
        return when (viewType) {
            0 -> {
                val binding=DetailPanelBinding2.inflate(LayoutInflater.from(parent.context), parent, false);
                // The detail panel holder also gets memberListener.
                val holder=DetailPanelViewHolder(binding,memberListener)
                holder;
            }
            1 -> {
                val binding= ItemActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false);
                val holder=MemberViewHolder(binding);
                holder
            }
            2 -> {
                val binding=ImageButtonBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                val holder=UndoViewHolder(binding);
                holder
            }
            else -> {
                val binding=TwoLineItemBinding.inflate(LayoutInflater.from(parent.context),parent,false);
                val holder=AddedMemberViewHolder(binding)
                holder;
            }
        }
    }
    class OrderingIndexComparator : Comparator<MembersAttribute> {
        override fun compare(o1: MembersAttribute, o2: MembersAttribute): Int {
            // compareValues puts a null index before any non-null one, and sortWith keeps members
            // with equal indexes in their existing order.
            return compareValues(o1.orderingIndex, o2.orderingIndex)
        }
    }

    class OrderComparator : Comparator<MembersAttribute> {
        override fun compare(o1: MembersAttribute, o2: MembersAttribute): Int {
            // Same rule for order, used on the working list.
            return compareValues(o1.order, o2.order)
        }
    }



    companion object{
        const val MAX_MEMBERS=8;
    }
}
