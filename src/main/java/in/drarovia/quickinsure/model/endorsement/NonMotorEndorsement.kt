/*
 * Compares a health policy's stored customer, address, inception date and member list with edited
 * values, and builds a NonMotorEndorsement that records each difference as a change item.
 * generateDiff is the only entry point: it fills local lists, wraps them in one endorsement, and
 * then adds to those same lists through the endorsement's fields. Member changes are matched by id
 * with getOriginalMemberIndex, and updateMemberChanges compares each matched pair. Proof names are
 * collected in a set while diffing and become AssetAttributes entries at the end.
 */
package `in`.drarovia.quickinsure.model.endorsement

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through the parcelize plugin, with Gson mapping the two SerializedName fields to
 * differently named JSON keys. The parameters from resource_id to assets have no defaults, so
 * every primary-constructor call must pass them, even as null.
 */
@Parcelize
data class NonMotorEndorsement(
    var resource_type: String? = "HealthInsurance", // e.g., "HealthInsurance"
    var resource_id: String?,

    // General fields
    var insurance_changes: ArrayList<EndorsementItem>?,
    var customer_changes: ArrayList<EndorsementItem>?, // For proposer/customer details
    var address_changes: ArrayList<EndorsementItem>?,
    
    // Member specific changes
    var member_changes: ArrayList<MemberEndorsementItem>?,
    var member_addition: ArrayList<MembersAttribute>?,
    var member_deletion: ArrayList<DeletedMemberItem>?,

    var assets: ArrayList<AssetAttributes>?,

    var id: String? = null,
    var ref_number: String? = null,
    var state: String? = null,
    var vendor_name: String? = null,
    var vendor_id: String? = null,
    @SerializedName("f_expected_completion_date")
    var expected_completion_date: String? = null,
    var f_created_at: String? = null,
    var plan_name: String? = null,
    var product_type: String? = null,
    var customer_name: String? = null,
    var document_required: Boolean? = null,
    var check_list: ArrayList<String>? = null,
    @SerializedName("reason_one")
    var reasonOne: String? = null
) : Parcelable {
    
    /**
     * Passing null explicitly for resource_type overrides its "HealthInsurance" default, so an
     * endorsement built this way has a null resource type and null change lists, and carries only
     * assets.
     */
    constructor(assets: ArrayList<AssetAttributes>?) : this(null, null, null, null, null, null, null, null, assets)

    companion object {
        // Same value as the resource_type default, but generateDiff passes its own literal rather
        // than this constant.
        const val RESOURCE_TYPE_HEALTH = "HealthInsurance"

        // The caller must supply the edited customer and the full edited member list. Members left
        // out of that list are recorded as deletions, and members whose id matches no stored
        // member are recorded as additions.
        fun generateDiff(
            insurance: HealthInsurance,
            callId: String,
            inceptionDate: String,
            customer: CustomerAttributes,
            newMembers: List<MembersAttribute>
        ): NonMotorEndorsement {
            // Snapshot of the stored members, so the loop below walks a list of its own.
            val oldMembers = ArrayList(insurance.members) // Keep track of original members
            // Copy of the edited members, because matched entries are removed from it, and that
            // must not change the caller's list.
            val newMemberList = ArrayList(newMembers)
            val requiredProofs = HashSet<String>()

            val customerChanges = ArrayList<EndorsementItem>()
            val insuranceChanges = ArrayList<EndorsementItem>()
            val addressChanges = ArrayList<EndorsementItem>()

            // When the policy has no stored customer, no customer or address changes are recorded
            // and no proofs are requested for them.
            insurance.customer?.let { originalCustomer ->
                if (originalCustomer.title != customer.title) customerChanges.add(EndorsementItem("title", "update", originalCustomer.title, customer.title))
                // The proof key is built from the new names. For example, first name "A" changed
                // to "C" with last name "B" gives "id_proof_for_C_B". A change to both names
                // yields that key twice, and the set keeps one.
                if (originalCustomer.first_name != customer.first_name) {
                    customerChanges.add(EndorsementItem("first_name", "update", originalCustomer.first_name, customer.first_name))
                    requiredProofs.add("id_proof_for_${customer.first_name}_${customer.last_name}")
                }
                if (originalCustomer.last_name != customer.last_name) {
                    customerChanges.add(EndorsementItem("last_name", "update", originalCustomer.last_name, customer.last_name))
                    requiredProofs.add("id_proof_for_${customer.first_name}_${customer.last_name}")
                }
                // Birth date and gender are compared only when the stored value is non-null, and
                // case is ignored, so "male" against "Male" records nothing.
                if (originalCustomer.birth_date != null && !originalCustomer.birth_date.equals(customer.birth_date, ignoreCase = true)) {
                    customerChanges.add(EndorsementItem("birth_date", "update", originalCustomer.birth_date, customer.birth_date))
                    requiredProofs.add("id_proof_for_${customer.first_name}_${customer.last_name}")
                }
                if (originalCustomer.gender != null && !originalCustomer.gender.equals(customer.gender, ignoreCase = true)) {
                    customerChanges.add(EndorsementItem("gender", "update", originalCustomer.gender, customer.gender))
                    requiredProofs.add("id_proof_for_${customer.first_name}_${customer.last_name}")
                }
                // Contact changes are recorded but request no proof.
                if (originalCustomer.mobile != customer.mobile) customerChanges.add(EndorsementItem("mobile", "update", originalCustomer.mobile, customer.mobile))
                if (originalCustomer.primary_email != customer.primary_email) customerChanges.add(EndorsementItem("primary_email", "update", originalCustomer.primary_email, customer.primary_email))

                val originalAddress = originalCustomer.registration_address
                val newAddress = customer.registration_address
                // The individual address fields are checked only when fullAddressText differs, so
                // field edits that leave that value unchanged are not recorded.
                if (originalAddress?.fullAddressText != newAddress?.fullAddressText) {
                    // Set when any field other than state differs. A state change requests the
                    // proof by itself.
                    var addressDiff = false
                    if (newAddress?.address_1 != originalAddress?.address_1) {
                        addressChanges.add(
                            EndorsementItem(
                                "address_1",
                                "update",
                                originalAddress?.address_1,
                                newAddress?.address_1
                            )
                        )
                        addressDiff = true
                    }
                    if (newAddress?.address_2 != originalAddress?.address_2) {
                        addressChanges.add(
                            EndorsementItem(
                                "address_2",
                                "update",
                                originalAddress?.address_2,
                                newAddress?.address_2
                            )
                        )
                        addressDiff = true
                    }
                    if (newAddress?.address_3 != originalAddress?.address_3) {
                        addressChanges.add(
                            EndorsementItem(
                                "address_3",
                                "update",
                                originalAddress?.address_3,
                                newAddress?.address_3
                            )
                        )
                        addressDiff = true
                    }
                    if (newAddress?.pincode != originalAddress?.pincode) {
                        addressChanges.add(
                            EndorsementItem(
                                "pincode",
                                "update",
                                originalAddress?.pincode,
                                newAddress?.pincode
                            )
                        )
                        addressDiff = true
                    }
                    if (newAddress?.city != originalAddress?.city) {
                        addressChanges.add(
                            EndorsementItem(
                                "city",
                                "update",
                                originalAddress?.city,
                                newAddress?.city
                            )
                        )
                        addressDiff = true
                    }
                    if (newAddress?.state != originalAddress?.state) {
                        addressChanges.add(
                            EndorsementItem(
                                "state",
                                "update",
                                originalAddress?.state,
                                newAddress?.state
                            )
                        )
                        // Both branches request the same proof, so a change to the state alone, to
                        // the other fields alone, or to both gives one "new_address_proof". For
                        // example, only the pincode changing adds one pincode item and, through
                        // addressDiff, the proof.
                        requiredProofs.add("new_address_proof")
                    } else if (addressDiff)
                        requiredProofs.add("new_address_proof")

                }
            }
            
            // A missing stored date counts as empty, so a null stored date with an empty
            // inceptionDate records no change.
            if ((insurance.inceptionDate ?: "") != inceptionDate) {
                insuranceChanges.add(EndorsementItem("policy_inception_date", "update", insurance.inceptionDate ?: "", inceptionDate))
                requiredProofs.add("previous_year_policy")
            }

            val memberChanges = ArrayList<MemberEndorsementItem>()
            val memberDeletion = ArrayList<DeletedMemberItem>()
            val memberAddition = ArrayList<MembersAttribute>()
            val assets = ArrayList<AssetAttributes>()
            // The endorsement holds these very list objects, so later adds through its fields and
            // the direct adds to assets all end up in the returned endorsement.
            val endorsement = NonMotorEndorsement("HealthInsurance", callId, insuranceChanges, customerChanges, addressChanges, memberChanges, memberAddition, memberDeletion, assets)

            // Member Deletions and Modifications
            for (oldMember in oldMembers) {
                // Matching is by id alone. Two members whose ids are both null also match, because
                // == treats two nulls as equal.
                val correspondingNewMemberIndex = getOriginalMemberIndex(newMemberList, oldMember)
                if (correspondingNewMemberIndex == -1) { // Member was deleted
                    // The deletion keeps the old member's id and full name.
                    endorsement.member_deletion?.add(DeletedMemberItem(oldMember.id, oldMember.fullName))
                } else {
                    // Member matched (or updated), check for specific changes
                    val correspondingNewMember = newMemberList[correspondingNewMemberIndex]
                    updateMemberChanges(oldMember, correspondingNewMember, endorsement, requiredProofs)
                    // Removing the match means each edited member pairs with at most one stored
                    // member, and whatever is left afterwards counts as an addition.
                    newMemberList.removeAt(correspondingNewMemberIndex) // Remove processed/matched member
                }
            }

            // Remaining newMemberList contains only truly new members
            for (remainingNewMember in newMemberList) {
                // What is stored is the result of setListsAsNull, not the entry itself.
                endorsement.member_addition?.add(remainingNewMember.setListsAsNull())
                // Matching ignores case. For example, relation "Wife" with first name "A" and last
                // name "B" adds "marriage_certificate_or_name_change_document_for_A_B", then
                // "id_proof_for_A_B".
                val relationProof = when (remainingNewMember.relation.lowercase()) {
                    "infant" -> "discharge_summary"
                    "spouse", "wife", "husband" -> "marriage_certificate_or_name_change_document"
                    else -> null
                }
                if (relationProof != null) {
                    assets.add(AssetAttributes("${relationProof}_for_${remainingNewMember.first_name}_${remainingNewMember.last_name}"))
                }
                // Added straight to assets rather than to the proof set, so it is not
                // de-duplicated against id proofs that the set collects for matched members.
                assets.add(AssetAttributes("id_proof_for_${remainingNewMember.first_name}_${remainingNewMember.last_name}"))
            }

            // HashSet keeps no insertion order, so these proofs follow the new-member assets in no
            // fixed order.
            requiredProofs.forEach { proof ->
                assets.add(AssetAttributes(proof))
            }

            return endorsement
        }

        // Linear scan that returns the first edited member with the same id, or -1 when none
        // matches.
        private fun getOriginalMemberIndex(newMembers: List<MembersAttribute>, oldMember: MembersAttribute): Int {
            for (i in newMembers.indices) {
                if (newMembers[i].id == oldMember.id) {
                    return i
                }
            }
            return -1
        }

        // Appends one MemberEndorsementItem for each field that differs, keyed by the new member's
        // id and the old member's full name, and adds proof names to the shared set.
        private fun updateMemberChanges(
            oldMember: MembersAttribute,
            newMember: MembersAttribute,
            endorsement: NonMotorEndorsement,
            requiredProofs: HashSet<String>
        ) {
            // A null id or fullName makes `!!` throw, and the catch below ends this member's
            // comparison there. Items and proofs added before that point remain.
            try {
                if (oldMember.title != newMember.title) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "title", "update", oldMember.title, newMember.title))
                    // Title, name, gender and birth-date changes all share one id-proof key built
                    // from the new names, so several such changes yield a single proof.
                    requiredProofs.add("id_proof_for_${newMember.first_name}_${newMember.last_name}")
                }
                if (oldMember.first_name != newMember.first_name) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "first_name", "update", oldMember.first_name, newMember.first_name))
                    requiredProofs.add("id_proof_for_${newMember.first_name}_${newMember.last_name}")
                }
                if (oldMember.last_name != newMember.last_name) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "last_name", "update", oldMember.last_name, newMember.last_name))
                    requiredProofs.add("id_proof_for_${newMember.first_name}_${newMember.last_name}")
                }
                // Gender is compared ignoring case. Unlike the customer check, a null stored
                // gender is still compared.
                if (!oldMember.gender.equals(newMember.gender, ignoreCase = true)) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "gender", "update", oldMember.gender, newMember.gender))
                    requiredProofs.add("id_proof_for_${newMember.first_name}_${newMember.last_name}")
                }
                // Relation, marital status, height and weight changes are recorded without any
                // proof.
                if (oldMember.relation != newMember.relation) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "relation", "update", oldMember.relation, newMember.relation))
                }
                if (oldMember.isMarried != newMember.isMarried) {
                    // Booleans are stored as their text form, "true" or "false".
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "married", "update", oldMember.isMarried.toString(), newMember.isMarried.toString()))
                }
                if (oldMember.birth_date != newMember.birth_date) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "birth_date", "update", oldMember.birth_date, newMember.birth_date))
                    requiredProofs.add("id_proof_for_${newMember.first_name}_${newMember.last_name}")
                }
                if (oldMember.height != newMember.height) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "height", "update", oldMember.height, newMember.height))
                }
                if (oldMember.weight != newMember.weight) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "weight", "update", oldMember.weight, newMember.weight))
                }
                if (oldMember.nominee_name != newMember.nominee_name) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "nominee_name", "update", oldMember.nominee_name, newMember.nominee_name))
                    // The nominee proof key replaces spaces with underscores, so nominee "X Y"
                    // gives "id_proof_for_X_Y". A change to the nominee name or date of birth
                    // requests the same key.
                    requiredProofs.add("id_proof_for_${newMember.nominee_name.replace(" ", "_")}")
                }
                if (oldMember.nominee_relation != newMember.nominee_relation) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "nominee_relation", "update", oldMember.nominee_relation, newMember.nominee_relation))
                }
                if (oldMember.nominee_dob != newMember.nominee_dob) {
                    endorsement.member_changes?.add(MemberEndorsementItem(newMember.id!!, oldMember.fullName!!, "nominee_dob", "update", oldMember.nominee_dob, newMember.nominee_dob))
                    requiredProofs.add("id_proof_for_${newMember.nominee_name.replace(" ", "_")}")
                }
                // Recorded as an "add" with a null previous value whenever the edited member has a
                // non-blank ped, even if the stored value is identical.
                if(newMember.ped != null && !newMember.ped.isBlank()) {
                    endorsement.member_changes?.add(
                        MemberEndorsementItem(
                            newMember.id!!,
                            oldMember.fullName!!,
                            "ped",
                            "add",
                            null,
                            newMember.ped
                        )
                    )
                    requiredProofs.add("ped_related_report_for_${newMember.first_name}_${newMember.last_name}")
                }
            }catch (e : Throwable){}
        }
    }
}
