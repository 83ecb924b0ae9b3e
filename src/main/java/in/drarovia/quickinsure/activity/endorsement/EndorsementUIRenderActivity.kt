/*
 * Shows a fixed checklist of endorsement fields, lets the user tick them, and forwards the ticked
 * list to the vehicle-details screen. onCreate reads the policy extras first. Then
 * setEndorsementList fills endorsementUIRenderList and hands that same instance to the adapter,
 * whose tick callbacks write back into it through onItemClick. The proceed button checks that
 * something is ticked and that Owner Change stands alone, then handleGroupVisibility marks rows
 * visible before the list is sent on. A result code of 1 from that screen is passed back up and
 * closes this one.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CardBinding
import util.FieldGroups
import app.health.members.EndorsementRenderAdapter
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.model.endorsement.EndorsementUIRender

class EndorsementUIRenderActivity : BaseActivity(),
    EndorsementRenderAdapter.OnFieldCheckedListener {

    /**
     * The three extras default to empty strings but become null when the intent has extras without
     * the matching key; TextUtils.isEmpty and putExtra, their only later uses, both accept null.
     */
    private var thirdParty: String? = ""
    private var comprehensive: String? = ""
    private var callId: String? = ""
    private lateinit var binding: CardBinding
    private lateinit var endorsementUIRenderListAdapter: EndorsementRenderAdapter

    companion object {

        /**
         * Prepares the list for the next screen and returns the same instance, mutated in place;
         * null gives null. Each row first runs updateVisibilityFromChecked. Then any visible row
         * whose title is a key in FieldGroups makes every row titled in that key's group visible.
         * The group pass runs once in list order, so a group title turned visible by a row later
         * in the list does not expand its own group.
         */
        fun handleGroupVisibility(
            list: ArrayList<EndorsementUIRender>?
        ): ArrayList<EndorsementUIRender>? {
            if (list == null) return null

            list.forEach { it.updateVisibilityFromChecked() }

            val groups = FieldGroups.getGroups()

            // A visible field also makes every field of its group visible
            list.forEach { parent ->
                if (groups.containsKey(parent.fieldTitle) && parent.isVisible) {
                    // A key mapped to null skips this row instead of failing.
                    val children = groups[parent.fieldTitle] ?: return@forEach
                    // Matches by title, so every row with a listed title is shown, duplicates
                    // included.
                    list.filter { children.contains(it.fieldTitle) }
                        .forEach { it.isVisible = true }
                }
            }

            return list
        }
    }

    /**
     * position indexes the activity's list, which is the very instance the adapter was built with,
     * so adapter positions and list indices agree; only isChecked changes here.
     */
    override fun onItemClick(position: Int, checked: Boolean) {
        endorsementUIRenderList[position].isChecked = checked
    }

    private var endorsementUIRenderList = ArrayList<EndorsementUIRender>()

    /**
     * Appends rows in display order, so the order of adds fixes the adapter positions. It appends
     * rather than resets and is called only from onCreate. The parameter shadows the field, and
     * onCreate passes the field itself.
     */
    private fun setEndorsementList(endorsementUIRenderList: ArrayList<EndorsementUIRender>) {
        val stateTransfer = EndorsementUIRender(
            "State Transfer",
            false,
            true,
            false,
            false,
            true
        )
        // Only the State Transfer row sets isPreviousRCRequired.
        stateTransfer.isPreviousRCRequired = true
        endorsementUIRenderList.add(stateTransfer)

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Registration Number",
                false,
                true,
                false,
                false,
                true
            )
        )


        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Registration Address",
                false,
                true,
                false,
                false,
                true
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Engine Number",
                false,
                true,
                false,
                false,
                true
            )
        )


        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Chassis Number",
                false,
                true,
                false,
                false,
                true
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Vehicle Sub-Model",
                false,
                true,
                false,
                false,
                true
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Seating Capacity",
                false,
                true,
                false,
                false,
                true
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Cubic Capacity",
                false,
                true,
                false,
                false,
                true
            )
        )


        // This row passes a seventh boolean, unlike every other row here.
        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Previous Policy Details",
                false,
                false,
                false,
                true,
                false,
                true
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Policy Start Date",
                false,
                false,
                false,
                true,
                false
            )
        )


        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Vehicle Registration Date",
                false,
                true,
                false,
                false,
                true
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Manufacturing Year",
                false,
                true,
                false,
                false,
                true
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Finance",
                false,
                true,
                false,
                false,
                true
            )
        )


        endorsementUIRenderList.add(
            EndorsementUIRender(
                "External Cng Kit",
                false,
                true,
                false,
                true,
                true
            )
        )


        // Ncb Value and Idv exist only when comprehensive is neither null nor empty; when both are
        // skipped, each later row moves up two positions.
        if (!TextUtils.isEmpty(comprehensive))
            endorsementUIRenderList.add(
                EndorsementUIRender(
                    "Ncb Value",
                    false,
                    false,
                    false,
                    true,
                    false
                )
            )


        if (!TextUtils.isEmpty(comprehensive))
            endorsementUIRenderList.add(
                EndorsementUIRender(
                    "Idv",
                    false,
                    false,
                    false,
                    true,
                    false
                )
            )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Name Correction",
                false,
                true,
                true,
                false,
                true
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Correspondence Address",
                false,
                false,
                true,
                false,
                false
            )
        )


        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Contact",
                false,
                false,
                false,
                false,
                false
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "E-mail",
                false,
                false,
                false,
                false,
                false
            )
        )


        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Nominee Name",
                false,
                false,
                true,
                false,
                false
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Nominee DOB",
                false,
                false,
                true,
                false,
                false
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Nominee Relationship",
                false,
                false,
                true,
                false,
                false
            )
        )

        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Gst Number",
                false,
                false,
                true,
                false,
                false
            )
        )


        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Birth Date",
                false,
                false,
                true,
                false,
                false
            )
        )


        // Owner Change stays last. validateIsAllowed finds it by this title, ignoring case, so
        // renaming it here would drop the rule that it must be ticked alone.
        endorsementUIRenderList.add(
            EndorsementUIRender(
                "Owner Change",
                false,
                true,
                true,
                true,
                true
            )
        )


        // The adapter is built only after every row is added.
        setRecyclerViewAdapter(endorsementUIRenderList)
    }

    private fun setRecyclerViewAdapter(endorsementUIRenderList: java.util.ArrayList<EndorsementUIRender>) {
        // Any previous adapter is detached and a fresh layout manager set before the new adapter
        // is attached.
        if (binding.detailRecyclerView.adapter != null) binding.detailRecyclerView.adapter = null
        binding.detailRecyclerView.layoutManager = LinearLayoutManager(this)
        endorsementUIRenderListAdapter =
            EndorsementRenderAdapter(this, endorsementUIRenderList, this)
        binding.detailRecyclerView.adapter = endorsementUIRenderListAdapter

    }


    /**
     * The order matters: the binding is inflated before any binding access. The extras are read
     * before setEndorsementList because comprehensive decides whether the Ncb Value and Idv rows
     * are added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewBinding setup
        binding = CardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar setup
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // setSupportActionBar must come first; before it supportActionBar is null and the safe
        // calls below would do nothing.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("ENDORSEMENT REQUEST")
        supportActionBar?.setSubtitle("Select Fields")

        setToolBar()

        // Without extras the three fields keep their empty defaults.
        if (intent != null && intent.extras != null) {

            comprehensive = intent.getStringExtra("comprehensive")
            thirdParty = intent.getStringExtra("third_party")
            callId = intent.getStringExtra("Call_Id")

        }

        setEndorsementList(endorsementUIRenderList)

        // Proceed flow: with no ticked row, the select-one message shows. With Owner Change ticked
        // alongside anything else, the owner-change message shows. Otherwise the list is sent on.
        // For example, Owner Change alone proceeds, while Owner Change plus Contact is blocked.
        binding.cancelOrderButton.setOnClickListener {
            val isValueChecked = validateValueChecked(endorsementUIRenderList)
            val isAllowed = validateIsAllowed(endorsementUIRenderList)
            when {
                isValueChecked -> {
                    if (isAllowed) navigateToNextScreen(endorsementUIRenderList) else showSnackBar(
                        binding.mainLayout,
                        "You cannot select any other field along with owner change to proceed for endorsement"
                    )
                }

                else -> showSnackBar(
                    binding.mainLayout,
                    "Please select atleast one field to proceed for endorsement"
                )
            }
        }
    }

    /**
     * True when no Owner Change row is ticked or no other row is ticked. Ticking Name Correction
     * and Finance gives true; ticking Owner Change and E-mail gives false.
     */
    private fun validateIsAllowed(endorsementUIRenderList: ArrayList<EndorsementUIRender>): Boolean {
        val ownerChanges: MutableList<EndorsementUIRender> = endorsementUIRenderList.filter {
            it.fieldTitle.equals(other = "Owner Change", ignoreCase = true) && it.isChecked
        }.toMutableList()

        val otherChanges: MutableList<EndorsementUIRender> = endorsementUIRenderList.filter {
            !it.fieldTitle.equals(other = "Owner Change", ignoreCase = true) && it.isChecked
        }.toMutableList()


        // Owner change cannot be combined with any other field
        return ownerChanges.isEmpty() || otherChanges.isEmpty()
    }

    /**
     * True as soon as at least one row is ticked; an empty list gives false.
     */
    private fun validateValueChecked(list: ArrayList<EndorsementUIRender>): Boolean {
        val checkedFields = list.filter { it.isChecked }.toMutableList()
        return checkedFields.isNotEmpty()
    }

    /**
     * handleGroupVisibility changes the rows in place before they are added, so this screen's list
     * keeps the updated visibility too. Request code 1 is used, but onActivityResult below checks
     * only the result code.
     */
    private fun navigateToNextScreen(list: ArrayList<EndorsementUIRender>) {
        val moveForward = Intent(this, EndorsementVehicleDetailsActivity::class.java)
        moveForward.putExtra("comprehensive", comprehensive)
        moveForward.putExtra("Call_Id", callId)
        moveForward.putExtra("third_party", thirdParty)
        moveForward.putExtra("endorsementUIRender", handleGroupVisibility(list))
        startActivityForResult(moveForward, 1)
        startFwdAnimation(this)

    }

    override fun getStatusBarColor(): Int {
        return android.graphics.Color.TRANSPARENT
    }

    /**
     * Home triggers the back-animated finish; every item, handled or not, is reported as consumed
     * by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishWithBackAnimation()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result code 1 from the next screen passes 1 up and closes this screen; any other
        // result leaves it open with its ticks intact.
        if (resultCode == 1) {
            setResult(1)
            finish()
        }
    }

}
