package app.events

import `in`.drarovia.quickinsure.model.health.MembersAttribute

/**
 * The edits of a health endorsement: the contact and insurance details of the detail panel and
 * each member row can be edited or undone, and a member deleted. position is the index into the
 * adapter's members.
 */
interface MemberActionListener {
    fun editContactDetails()

    fun editInsuranceDetails()

    fun undoContactDetails()

    fun undoInsuranceDetails()

    fun editMember(member: MembersAttribute, position: Int)

    fun deleteMember(member: MembersAttribute, position: Int)

    fun undoMember(position: Int)
}
