/*
 * Loads the details of one health insurance call, shows its customer, inception date and members
 * in a list, lets the user change them, and hands the result to the document upload screen. The
 * view model owns all the state: its inceptionDate, customer and members LiveData feed the
 * MembersAdapter, and the adapter reports edits, deletes and undos back through the
 * MemberActionListener callbacks. Dialogs, the date picker and the pincode picker write into the
 * view model, and its observers then refresh the list. In init, callId has to be read from the
 * intent before fetchDetails uses it.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import app.health.members.MembersAdapter
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerScreenBinding
import app.health.endorsement.CustomerDetailsDialog
import app.health.endorsement.MemberEditDialog
import app.events.MemberActionListener
import app.util3.formatDate
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthEndorsementViewModel
import java.util.GregorianCalendar
import resource.Resource
import app.util.AppUtils
import app.util.InsuranceStatusUtils

class HealthEndorsementInputActivity : BaseToolbarActivity(), MemberActionListener {
    private lateinit var binding: RecyclerScreenBinding
    private val viewModel: HealthEndorsementViewModel by viewModels()
    private var adapter: MembersAdapter? = null
    /**
     * Registered when the activity is constructed, because an activity result launcher has to
     * exist before the activity starts. A result without data or without the pincode_response
     * extra leaves pincodeDetails unchanged.
     */
    private val pincodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (isFinishing || isDestroyed) return@registerForActivityResult
            result.data?.getParcelableExtra<PincodeFetchDetailsResponse>("pincode_response")?.data?.let { pincode ->
                viewModel.pincodeDetails.setValue(pincode)
            }
        }

    override fun getToolbarTitle(): String {
        return "ENDORSEMENT"
    }

    override fun getToolbarSubtitle(): String {
        return "Health Insurance"
    }

    /**
     * The order matters: handleIntentData stores callId on the view model, and fetchDetails reads
     * it last, after the widgets and observers are ready for the response.
     */
    override fun init() {
        handleIntentData()
        refreshConstants()
        initializeWidgets()
        initializeObservers()
        fetchDetails()
    }

    private fun addMember() {
        // Opens the member dialog with an empty MembersAttribute and -1 in place of a list
        // position, unlike editMember, which passes a real row index.
        MemberEditDialog(MembersAttribute(), -1, this)
            .show(supportFragmentManager, "NEW MEMBER BOTTOM SHEET")
    }

    private fun fetchDetails() {
        with(viewModel) {
            // The elvis fallback only guarantees a non-null argument, since handleIntentData
            // already stores a non-null callId.
            observeAll(getHealthCallDetails(callId ?: "")) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        // A successful response with no payload is not shown. It falls through to
                        // the generic server error, and showError hides the spinner.
                        if (it.data?.data != null) {
                            dismissActivitySpinner()
                            handleResponse(it.data.data)
                        } else {
                            showError()
                        }
                    }

                    Resource.ResourceStatus.ERROR -> showError(it.error.message)
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        }
    }

    private fun handleIntentData() {
        viewModel.callId = intent.getStringExtra("callId") ?: ""
    }

    private fun initializeAdapter() {
        // All three observers call this, so whichever LiveData emits first builds the adapter. It
        // is rebuilt if either the field or the RecyclerView's adapter is missing.
        if (adapter == null || binding.recyclerView.adapter == null) {
            adapter = MembersAdapter(
                viewModel.insurance, { viewModel.clearDeletedMembers() }, this
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun initializeObservers() {
        observeAll(viewModel.inceptionDate) { inceptionDate ->
            initializeAdapter()
            adapter?.currentInceptionDate = inceptionDate
            // Inception date and customer changes only redraw row 0 instead of rebinding the whole
            // list.
            adapter?.notifyItemChanged(0)
        }
        observeAll(viewModel.customer) { customer ->
            initializeAdapter()
            adapter?.editedCustomer = customer
            adapter?.notifyItemChanged(0)
        }
        observeAll(viewModel.members) { members ->
            initializeAdapter()
            adapter?.members = members
            adapter?.newMembers = viewModel.deletedMembers
            // A full rebind is used here because adding or deleting members can change the number
            // of rows.
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initializeWidgets() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.actionButton.setOnClickListener {
            onNextClicked()
        }
        // Hide the add-member label while scrolling down, show it again otherwise
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    if (binding.titleText.visibility == View.VISIBLE) binding.titleText.visibility =
                        View.GONE
                } else {
                    if (binding.titleText.visibility != View.VISIBLE) binding.titleText.visibility =
                        View.VISIBLE
                }
            }
        })
        binding.listHeader.setOnClickListener { addMember() }
    }

    private fun launchPincode() {
        pincodeLauncher.launch(
            Intent(
                this, PincodeListActivity::class.java
            )
        )
    }

    override fun editContactDetails() {
        InsuranceStatusUtils.hideKeyboard(this)
        // The dialog's callback opens the pincode picker, and the picked value comes back through
        // pincodeLauncher into viewModel.pincodeDetails.
        CustomerDetailsDialog(this) {
            launchPincode()
        }.show(supportFragmentManager, "CONTACT_DETAILS_FRAGMENT")
    }

    override fun editInsuranceDetails() {
        // The picker writes straight into viewModel.inceptionDate, so the observer in
        // initializeObservers refreshes the list. When the current value is blank, the picker
        // opens on today's date in yyyy-MM-dd format, the same format it writes out.
        AppUtils.showDatePickerForMutableLiveData(
            this,
            viewModel.inceptionDate,
            nullIfBlank(viewModel.inceptionDate.value) ?: formatDate(
                GregorianCalendar(), "yyyy-MM-dd"
            ),
            outputFormat = "yyyy-MM-dd",
            title = "Inception Date"
        )
    }

    override fun editMember(member: MembersAttribute, position: Int) {
        InsuranceStatusUtils.hideKeyboard(this)
        // The dialog gets the row position, so its result can be matched to the member being
        // edited.
        MemberEditDialog(MembersAttribute(member), position, this).show(
            supportFragmentManager, "EDIT MEMBER BOTTOM SHEET"
        )
    }

    override fun deleteMember(member: MembersAttribute, position: Int) {
        // The view model receives the member's id plus a display name made of first and last name,
        // for example "Asha Rao".
        viewModel.deleteMember(member.id, "${member.first_name} ${member.last_name}")
    }

    private fun onNextClicked() {
        // Moving on is blocked until the view model reports at least one endorsement. Otherwise
        // the snackbar tells the user to use the edit or add buttons.
        if (viewModel.areEndorsementMade()) {
            val intent =
                Intent(this, HealthEndorsementDocumentUploadActivity::class.java).apply {
                    putParcelableArrayListExtra(
                        "members", ArrayList(viewModel.members.value ?: emptyList())
                    )
                    putExtra(
                        "customer", viewModel.customer.value
                    )
                    putExtra(
                        "inception_date", viewModel.inceptionDate.value
                    )
                    putExtra(
                        "healthInsurance", viewModel.insurance
                    )
                    putExtra(
                        "endorsement", viewModel.endorsement
                    )
                    putExtra(
                        "callId", viewModel.callId
                    )
                }
            finishActivityLauncher.launch(intent)
        } else {
            showSnackBar(
                binding.root,
                "You have not endorsed anything please click on any of the edit (Pen) or add member (+) button to continue."
            )
        }
    }

    private fun refreshConstants() {
        // The constants version stored on the device decides which version is requested. A
        // successful response is saved back through the view model, and an error only hides the
        // spinner.
        val version =
            viewModel.fetchHealthProductConstantVersion(this@HealthEndorsementInputActivity).version
        viewModel.getHealthConstants(
            version
        ).observe(this) { response ->
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    response.data?.let {
                        viewModel.saveHealthProductConstant(it.data, this)
                    }
                }

                Resource.ResourceStatus.ERROR -> dismissActivitySpinner()
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }

    /**
     * The default message comes from the string resources. The Retry action calls fetchDetails
     * again, which starts a fresh request.
     */
    private fun showError(errorString: String = getString(R.string.msg_server_error)) {
        dismissActivitySpinner()
        showSnackBar(binding.root, errorString, "Retry") {
            fetchDetails()
        }
    }

    override fun undoContactDetails() {
        // The undo callbacks only forward to the view model. The observed LiveData then pushes the
        // restored values back into the adapter.
        viewModel.undoContactDetails()
    }

    override fun undoInsuranceDetails() {
        viewModel.undoInsuranceDetails()
    }

    override fun undoMember(position: Int) {
        viewModel.undoMember(position)
    }

    override fun initializeBinding() {
        // Every other method reads binding, so it has to be assigned here before any of them runs.
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getStatusBarColor(): Int {
        // Returns a transparent status bar colour for the base toolbar activity to use.
        return Color.TRANSPARENT
    }
}
