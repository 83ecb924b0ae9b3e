/*
 * Collects cattle-insurance eligibility answers in a bottom sheet and submits them. The answers
 * are a yes/no chip choice, a cattle-count range and a list of states. State names come from a
 * fragment-scoped UtilsViewModel into selectedStates, a list of name/checked pairs. The
 * multi-choice picker edits that list directly, and the submit step reads it back. The confirm
 * button works in two phases. The first press validates the form and swaps the scroll view for a
 * terms list. The next press submits through the activity-scoped CattleViewModel. Loading spinners
 * are shown only when the host activity implements ActivitySpinnerHost.
 */
package app.cattle.form

import android.content.DialogInterface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.adapters.EligibilityTermsAdapter
import app.binding.ChipFilterBinding
import app.binding.TextOnlyBinding
import app.dialogs.IconAlertDialog
import app.events.ActivitySpinnerHost
import resource.Resource
import app.util3.joinNonBlank
import app.util3.showShortToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel

class CattleEligibilityDialog : BaseBottomSheetDialogFragment() {

    private lateinit var binding: ChipFilterBinding
    private var headerBinding: TextOnlyBinding? = null
    private val statesViewModel: UtilsViewModel by viewModels()
    private val cattleViewModel: CattleViewModel by activityViewModels()
    /**
     * Stays null until the states request succeeds. The !! uses in the picker callbacks are only
     * reachable through the picker dialog, and onSelectStatesClick opens that dialog only when
     * this list is non-empty.
     */
    var selectedStates: ArrayList<Pair<String, Boolean>>? = null

    override fun createContentView(): View {
        // Assigns the field through also, so the isInitialized guard in setupViews passes.
        val binding = ChipFilterBinding.inflate(layoutInflater).also { binding = it }

        return binding.root
    }

    override fun initializeViews() {
        setupViews()
        observeStates()
    }

    private fun observeStates() {
        statesViewModel.states.observe(this) {
            val progressSpinnerController = activity as? ActivitySpinnerHost
            when (it.status) {
                Resource.ResourceStatus.LOADING -> {
                    progressSpinnerController?.showActivitySpinner()
                }
                Resource.ResourceStatus.SUCCESS -> {
                    progressSpinnerController?.dismissActivitySpinner()
                    // Each state becomes (name, false), sorted by name. For example, names
                    // [Punjab, Assam] become [(Assam, false), (Punjab, false)]. Null data gives an
                    // empty list, which makes the state picker do nothing. A repeated success
                    // replaces the list and drops earlier checks.
                    val states = it.data?.map { state ->
                        Pair(
                            state.name,
                            false
                        )
                    }?.sortedWith { first, second ->
                        compareValues(first.first, second.first)
                    } ?: emptyList()
                    selectedStates = ArrayList(states)
                }
                Resource.ResourceStatus.ERROR -> {
                    progressSpinnerController?.dismissActivitySpinner()
                    showShortToast(it.error.message, context)
                    // The sheet closes on error, because the form cannot be completed without a
                    // state list.
                    dismiss()
                }
            }
        }
    }

    private fun setupViews() {
        if (!::binding.isInitialized) return
        val binding = this.binding
        val years = arrayOf("1-50", "51-100", "More than 100")
        binding.autoComplete1.setAdapter(
            ArrayAdapter(requireContext(), R.layout.simple_list_item_1, years)
        )
        // Closing ends the host activity as well as the sheet.
        binding.imageButton.setOnClickListener(this::onCloseClick)
        // chip1 and chip2 drive group visibility in opposite directions: checking chip2 shows the
        // count field, and checking chip1 hides it.
        binding.chip1.setOnCheckedChangeListener { button, checked ->
            hideCattleCountWhenChecked(binding, button, checked)
        }

        binding.chip2.setOnCheckedChangeListener { button, checked ->
            showCattleCountWhenChecked(binding, button, checked)
        }
        binding.autoComplete2.setOnClickListener {
            onSelectStatesClick(binding, it)
        }
        // The header is inflated without a parent and its drawables are cleared. Its text is
        // filled in later by validateAndShowTerms.
        val headerBinding = TextOnlyBinding.inflate(layoutInflater, null, false).apply {
            textView.setCompoundDrawables(null, null, null, null)
        }
        binding.listView.addHeaderView(headerBinding.root)
        this.headerBinding = headerBinding
        binding.plainView.setOnClickListener(this::onEmptyClick)
        // The terms are read once from the current eligibility value at setup time, so a later
        // value is not picked up here.
        binding.listView.adapter =
            EligibilityTermsAdapter(cattleViewModel.eligibility.value?.data?.terms)
        binding.listView.divider = null
        // The same button serves both phases; onCattleCountToggle picks the phase from scrollView
        // visibility.
        binding.confirmButton.setOnClickListener {
            onCattleCountToggle(binding, it)
        }
    }

    private fun onSelectStatesClick(binding: ChipFilterBinding, it: View) {
        val states = selectedStates?.takeIf { it.isNotEmpty() } ?: return
        val names = states.map {
            it.first
        }.toTypedArray()
        // The checked array is a snapshot of selectedStates. Each tap writes straight back through
        // onStateChecked, so the stored flags change before Select is pressed. Because the dialog
        // cannot be cancelled, it closes only through Select or Reset.
        IconAlertDialog(
            requireActivity(),
            R.style.NXEDialogStyleInfo
        )
            .setCancelable(false)
            .setTitle("Select states")
            .setMultiChoiceItems(names, states.map { it.second }.toBooleanArray(), this::onStateChecked)
            .setPositiveButton("Select") { dialog, which ->
                onStatesConfirmed(binding, dialog, which)
            }
            .setNegativeButton("Reset") { dialog, which ->
                onStatesReset(binding, dialog, which)
            }
            .create()
            .show()
    }

    private fun onStatesConfirmed(
        binding: ChipFilterBinding,
        dialog: DialogInterface,
        it: Int
    ) {
        dialog.dismiss()
        val selectedStates = selectedStates!!.filter { it.second }
        // Pressing Select with nothing checked keeps the field's previous text.
        if (selectedStates.isEmpty()) {
            return
        }
        binding.autoComplete2.setText(joinNonBlank(selectedStates.map { it.first }))
    }

    private fun onStatesReset(
        binding: ChipFilterBinding,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // Reset clears every flag and empties the field, so validation will then block until
        // states are chosen again.
        selectedStates = ArrayList(selectedStates!!.map {
            Pair(it.first, false)
        })
        binding.autoComplete2.setText("")
    }

    private fun onStateChecked(
        dialog: DialogInterface,
        which: Int,
        checked: Boolean
    ) {
        // runCatching swallows a null list or an out-of-range index, leaving the list unchanged.
        runCatching {
            selectedStates!![which] = Pair(
                selectedStates!![which].first,
                checked
            )
        }
    }

    private fun onEmptyClick(view: View) {
    }

    private fun onCattleCountToggle(binding: ChipFilterBinding, it: View) {
        // The scroll view is visible only before the first successful validation. After that, each
        // press submits.
        if (binding.scrollView.visibility == View.VISIBLE) {
            validateAndShowTerms()
        } else {
            submitEligibility()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        activity?.finish()
    }

    private fun showCattleCountWhenChecked(
        binding: ChipFilterBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        binding.group.visibility = if (checked) View.VISIBLE else View.GONE
    }

    private fun hideCattleCountWhenChecked(
        binding: ChipFilterBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        binding.group.visibility = if (!checked) View.VISIBLE else View.GONE
    }

    private fun submitEligibility() {
        // Only checked state names are sent. The count text is sent only when chip2 is checked;
        // otherwise it is null.
        val states = this.selectedStates?.filter {
            it.second
        }?.map {
            it.first
        } ?: emptyList()
        // Each submit creates and observes a fresh LiveData, with the fragment as lifecycle owner.
        cattleViewModel.submitCattleEligibility(
            binding.takeIf { it.chip2.isChecked }?.autoComplete1?.text?.toString(),
            states
        ).observe(this) {
            val progressSpinnerController = activity as? ActivitySpinnerHost
            when (it.status) {
                Resource.ResourceStatus.ERROR -> {
                    progressSpinnerController?.dismissActivitySpinner()
                    showSnackbar(binding.root, it.error.message)
                }
                Resource.ResourceStatus.LOADING -> {
                    progressSpinnerController?.showActivitySpinner()
                }
                Resource.ResourceStatus.SUCCESS -> {
                    progressSpinnerController?.dismissActivitySpinner()
                    val activity = activity as? BaseToolbarActivity
                    // The server's message is preferred, and the fixed text is used only when it
                    // is absent. The sheet closes after the alert is requested.
                    activity?.showAlertDialog(
                        it.data?.data?.message ?: "Thank you for your interest. You need to be a Northwind Certified POSP for doing cattle insurance business. You will receive a call from our cattle insurance division a couple of days.",
                        true,
                        true
                    )
                    dismiss()
                }
            }
        }
    }

    private fun validateAndShowTerms() {
        val binding: ChipFilterBinding = this.binding
        // The checks run in order: chip choice, count (needed only when chip2 is checked), then
        // states. The first one that fails shows a snackbar and stops.
        if (binding.chipGroup.checkedChipIds.isEmpty()) {
            showSnackbar(
                binding.root,
                "Please select weather you have done cattle insurance business before."
            )
            return
        }
        if (binding.autoComplete1.text.isNullOrBlank() && binding.chip2.isChecked) {
            showSnackbar(binding.root, "Please select how many cattle you have insured by now.")
            return
        }
        if (binding.autoComplete2.text.isNullOrBlank()) {
            showSnackbar(
                binding.root,
                "Please select states you wish to do cattle insurance business in."
            )
            return
        }
        // The header repeats the comma-joined state text, so the user sees exactly what will be
        // submitted.
        headerBinding?.textView?.text =
            "You have confirmed that you wish to conduct business in ${binding.autoComplete2.text}, please read below terms and conditions carefully and click on submit to continue.\n"
        // Hiding the scroll view is what switches onCattleCountToggle to submission on the next
        // press.
        binding.scrollView.visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
        binding.confirmButton.setText(R.string.s6)
    }

    override fun onShow(dialog: DialogInterface?) {
        super.onShow(dialog)
        // Blocks dismissal by back press and outside touch, so the sheet ends only through the
        // close button, an error, or a completed submit.
        if (dialog is BottomSheetDialog) {
            dialog.setCancelable(false)
        }
    }
}
