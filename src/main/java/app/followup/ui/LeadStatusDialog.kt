/*
 * Shows a dialog where the user picks a status for a lead, or confirms its deletion, together with
 * a remark and a free-text note, and then submits the change. onCreateDialog reads the arguments
 * and loads statuses only when the view model holds none yet, then runs setupViews before
 * observeData so the chip list and click handlers exist before selections arrive. The submit
 * button goes through checkIfRemovable, which shows an error, asks for lost confirmation or calls
 * updateStatus directly. Status, remark and note all live in a view model scoped to the activity,
 * so they outlive this dialog, and every dismissal refreshes that data.
 */
package app.followup.ui

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.choice.ChipChoiceAdapter
import app.binding.SearchPanelBinding
import app.dialogs.IconAlertDialog
import app.events.ActivitySpinnerHost
import callbacks.ActivityMessages as SnackBarHost
import resource.Resource.ResourceStatus.ERROR
import resource.Resource.ResourceStatus.LOADING
import resource.Resource.ResourceStatus.SUCCESS
import com.google.android.material.snackbar.Snackbar
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.observeOnce
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.PellaRelViewModel
import pool.StringConsumer

class LeadStatusDialog : DialogFragment() {
    private lateinit var binding: SearchPanelBinding
    /**
     * Stays null unless setCallback is called, in which case the lost-lead notification in
     * updateStatus is skipped.
     */
    private var callback: StringConsumer<String?>? = null

    fun setCallback(callback: StringConsumer<String?>) {
        this.callback = callback
    }

    /**
     * Taken from the activity's store and factory, so this dialog shares one instance with the
     * activity instead of owning its own.
     */
    private val viewModel: PellaRelViewModel by createViewModelLazy(
        PellaRelViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * The check callback casts the item to String and passes the displayed label, not the raw map
     * key, because setupViews fills the adapter with reformatted keys.
     */
    private val adapter = ChipChoiceAdapter(
        stringConverter = { it.toString() },
        onCheckChanged = { status ->
            viewModel.updateSelectedStatus(status as String)
        }
    )
    /**
     * Set from the "is_delete" argument; when true the chip list is hidden, the button reads
     * DELETE and observeData calls setDeleteStatus before observing.
     */
    private var isDelete = false
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isDelete = arguments?.getBoolean("is_delete") ?: false
        val leadId = arguments?.getString("lead_id")
        // A missing or blank id is not pushed into the view model, but getStatusesForLead below
        // still receives leadId as it is, possibly null.
        if (!leadId.isNullOrBlank()) {
            viewModel.updateLeadIdRaw(leadId)
        }
        binding = SearchPanelBinding.inflate(layoutInflater)

        val builder = IconAlertDialog(requireContext())
                .setTitle(if (isDelete) "Delete Lead" else "Status")
                .setView(binding.root)


        // Skips the request when statuses are already held, for example when the dialog is created
        // again while the activity's view model keeps its data.
        if (viewModel.availableStatuses.isNullOrEmpty()) {
            observeAll(this, viewModel.getStatusesForLead(leadId)) { it ->
                val activitySpinnerCallback = activity as? ActivitySpinnerHost
                val showSnackBarCallback = activity as? SnackBarHost
                when (it.status) {
                    LOADING -> {
                        activitySpinnerCallback?.showActivitySpinner()

                    }

                    SUCCESS -> {
                        activitySpinnerCallback?.dismissActivitySpinner()
                        val statuses = it.data?.data?.statuses ?: mapOf()
                        val remarks = it.data?.data?.lostRemarks ?: arrayListOf()
                        // An empty status map closes the dialog and reports through the activity,
                        // so setupViews and observeData never run.
                        if (statuses.isEmpty()) {
                            dismiss()
                            showSnackBarCallback?.showSnackBar("Currently you cannot update status for this lead")
                            return@observeAll
                        }
                        // Stored before setupViews because setupViews reads availableStatuses to
                        // fill the chips.
                        viewModel.availableStatuses = statuses
                        viewModel.lostRemarks = remarks
                        setupViews()
                        observeData()
                    }

                    ERROR -> {
                        activitySpinnerCallback?.dismissActivitySpinner()
                        // On error the dialog stays open but its views were never set up.
                        showSnackBarCallback?.showSnackBar(it.error.message)
                    }

                    else -> {

                    }
                }
            }
        } else {
            // Statuses are already loaded, so the views can be set up right away
            setupViews()
            observeData()
        }
        return builder.create()

    }

    /**
     * Runs on every dismissal, whether after a successful update or a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.refreshStatusData()
        super.onDismiss(dialog)
    }

    private fun checkIfRemovable() {
        // A non-blank second value wins and only shows the error; otherwise first chooses between
        // asking for lost confirmation and updating straight away.
        observeAll(this, viewModel.checkIfStatusIsRemovable()) {
            val errorMsg = it.second
            if (!errorMsg.isNullOrBlank()) {
                showSnackbar(errorMsg)
            } else {
                if (it.first) {
                    showLostDialog()
                } else {
                    updateStatus()
                }
            }
        }
    }

    private fun observeData() {
        if (isDelete) {
            viewModel.setDeleteStatus()
        }
        // The comparison skips select when the adapter already shows the selected value.
        observeAll(this, viewModel.selectedStatus) {
            if (adapter.selectedItem != it)
                adapter.select(it)
        }
        observeAll(this, viewModel.selectedRemark) {
            binding.tvSearchResult.setText(it)
        }
        viewModel.note.observeOnce(this) {
            binding.etQuery.setText(it)
        }
        binding.etQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit is written back to the view model, so the note is read from there at
                // submit time.
                viewModel.note.setValue(s.toString())
            }

        })
    }

    private fun setupViews() {
        binding.rvResults.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvResults.adapter = adapter
        viewModel.availableStatuses?.let {
            // Keys become labels by turning underscores into spaces and capitalising the first
            // letter, e.g. "not_interested" becomes "Not interested".
            adapter.setItems(it.keys.toList().map { it.replace("_", " ").replaceFirstChar { char -> char.uppercaseChar() } })
        }
        binding.tvSearchResult.setOnClickListener {
            // possibleRemarks stays empty until a status has been chosen, so the popup is not
            // shown before then.
            if (viewModel.possibleRemarks.isEmpty()) {
                Toast.makeText(requireContext(), "Please select a status first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val popupMenu = ListPopupWindow(requireContext())
            popupMenu.setAdapter(
                    ArrayAdapter(requireContext(), R.layout.popup_list_item, viewModel.possibleRemarks)
            )
            popupMenu.setAnchorView(it)
            popupMenu.setOnItemClickListener { parent, view, position, id ->
                viewModel.selectedRemark.setValue(viewModel.possibleRemarks[position])
                popupMenu.dismiss()
            }
            popupMenu.show()
        }
        if (isDelete) {
            binding.btnSearch.text = "DELETE"
            binding.rvResults.visibility = View.GONE
        }
        // Status changes and deletions both submit through checkIfRemovable.
        binding.btnSearch.setOnClickListener { view: View? ->
            checkIfRemovable()
        }
    }

    private fun showLostDialog() {
        IconAlertDialog(requireContext())
            .setTitle("Lost Confirmation")
            .setMessage("After updating the status to \"lost,\" this lead will be removed. Confirm to proceed?")
            .setPositiveButton("Yes") { dialog, which ->
                dialog.dismiss()
                // Passing true makes updateStatus hand the lead id to the callback instead of
                // refreshing lead details.
                updateStatus(true)
            }
            .setNegativeButton("No") {
                dialog, which -> dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun showSnackbar(message: String?) {
        // A null message falls back to the generic error string.
        val msg = message ?: getString(R.string.msg_something_went_wrong)
        // Indefinite length keeps the error on screen until the user taps OK.
        val errorSnackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE)
        errorSnackbar.run {
            setBackgroundTint(ResourcesCompat.getColor(
                    resources,
                    R.color.snackbarErrorBackground, null))
            .setTextColor(ResourcesCompat.getColor(resources, 2131099822, null))
                .setAction("OK") {
                    errorSnackbar.dismiss()
                }
                .setActionTextColor(ResourcesCompat.getColor(
                        resources,
                        R.color.white, null))
                .setTextMaxLines(10)
            show()

        }
    }

    private fun updateStatus(lostConfirmed: Boolean = false) {
        // Local copy read by the observer lambda below.
        val binding = binding
        observeAll(this, viewModel.updateStatus()) {
            val activitySpinnerCallback = activity as? ActivitySpinnerHost
            when (it.status) {
                LOADING -> {
                    activitySpinnerCallback?.showActivitySpinner()
                    // The button stays disabled while the request runs, so it cannot be submitted
                    // twice; only ERROR enables it again, since success closes the dialog.
                    binding.btnSearch.isEnabled = false
                }

                SUCCESS -> {
                    activitySpinnerCallback?.dismissActivitySpinner()
                    Toast.makeText(requireContext(), it.data?.data?.message ?: "Status updates successfully", Toast.LENGTH_LONG)
                        .show()
                    // A lead marked as lost is removed, so the caller is told which one
                    if (lostConfirmed) {
                        // The callback receives the lead id from the view model, not the one from
                        // the arguments.
                        callback?.accept(viewModel.leadId)
                        dismiss()
                        return@observeAll
                    }
                    // Without lost confirmation the lead stays, so its details are reloaded before
                    // closing.
                    viewModel.refreshLeadDetails()
                    dismiss()
                }

                ERROR -> {
                    activitySpinnerCallback?.dismissActivitySpinner()
                    binding.btnSearch.isEnabled = true
                    showSnackbar(it.error.message)
                }

                else -> Unit
            }
        }
    }

    companion object {
        const val MAX_VISIBLE_ITEMS = 8
    }
}
