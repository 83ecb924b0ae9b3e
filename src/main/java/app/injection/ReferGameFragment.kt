/*
 * Collects a referral lead (name, pincode, business type, state and city) and submits it through a
 * view model shared with the host activity. On success it offers to open a spin game list screen.
 * State and city come back from picker activities through one shared result launcher, and the
 * business type comes from a popup menu. All three are stored in view model holders, and observers
 * copy them onto their labels. Submitting observes the Resource stream from generateLead: loading
 * shows live button text and disables the button, and success or error restores it. setUpViews
 * must run after createContentView, because the listeners read the binding.
 */
package app.injection

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.EditFormBinding3
import resource.Resource
import app.util.AppUtils
import app.util.DebouncedClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CityListActivity
import `in`.drarovia.quickinsure.activity.StateListActivity
import `in`.drarovia.quickinsure.activity.referGame.SpinGameListActivity
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReferGameFragment : BaseFragment() {

    // ----------------------------------------------------------------
    // ✅ Views
    // ----------------------------------------------------------------
    private lateinit var binding: EditFormBinding3

    /**
     * Holds the coroutine that copies loadingFlow text onto the confirm button, kept so
     * restoreRaffleButton can cancel it.
     */
    private var loadingJob: Job? = null

    // ----------------------------------------------------------------
    // ✅ ViewModel
    // ----------------------------------------------------------------
    private val viewModel by activityViewModels<ReferGameViewModel>()

    /**
     * One launcher serves both the state and the city picker, so its handler checks both extras
     * and applies whichever came back.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCityPicked(result)
        }

    private fun onCityPicked(result: ActivityResult) {
        // A cancelled picker returns without touching the current selections.
        if (result.resultCode != Activity.RESULT_OK) return

        result.data?.getParcelableExtra<City>("cityObject")
            ?.let { viewModel.city.setIfChanged(it) }

        // The state extra is also read as a City, under its own key, and stored in the state
        // holder.
        result.data?.getParcelableExtra<City>("stateObject")
            ?.let { viewModel.state.setIfChanged(it) }
    }

    /**
     * Nulling the view model holders makes the observers below blank the state, city and business
     * labels, so only the two text fields need clearing here.
     */
    private fun clearInputs() {
        viewModel.city.value = null
        viewModel.state.value = null
        viewModel.typeOfBusiness.value = null

        binding.firstInput.setText("")
        binding.secondInput.setText("")
    }

    // ----------------------------------------------------------------
    // ✅ UI Listeners
    // ----------------------------------------------------------------
    private fun setupListeners() {

        // Uppercase input
        binding.firstInput.filters = arrayOf(InputFilter.AllCaps())

        // ------------------------------------------------------------
        // ✅ State picker
        // ------------------------------------------------------------
        DebouncedClickListener.setOnClickAction(binding.hintText) {
            resultLauncher.launch(
                Intent(baseActivity, StateListActivity::class.java)
            )
        }

        // ------------------------------------------------------------
        // ✅ City picker
        // ------------------------------------------------------------
        DebouncedClickListener.setOnClickAction(binding.secondLabel) {

            // The city list is requested by state name, so a state must be chosen first; a null or
            // blank name shows a snackbar instead of opening the picker.
            val selectedState = viewModel.state.value?.name

            if (!selectedState.isNullOrBlank()) {

                val request = StateRequest(selectedState)

                val intent = Intent(
                    baseActivity,
                    CityListActivity::class.java
                ).apply {
                    putExtra("request", request)
                }

                resultLauncher.launch(Intent(intent))

            } else {
                showSnackBar(binding.root, "Please select state to continue")
            }
        }

        // ------------------------------------------------------------
        // ✅ Business Type Menu
        // ------------------------------------------------------------
        DebouncedClickListener.setOnClickAction(binding.firstLabel) { clickedView ->

            val popupMenu = PopupMenu(baseActivity, clickedView)

            // Each string is both the menu label and, through the clicked item's title, the value
            // stored as the business type.
            val businessTypes = arrayListOf(
                "Mutual Fund Agent",
                "RTO Agent",
                "Second hand vehicles dealer",
                "Health Insurance Agent",
                "Life Insurance Agent",
                "Motor Insurance Agent",
                "Part-time Insurance Agent",
                "Other"
            )

            businessTypes.forEach {
                popupMenu.menu.add(it)
            }

            popupMenu.setOnMenuItemClickListener {
                onBusinessTypeSelected(it)
            }

            popupMenu.show()
        }

        // ------------------------------------------------------------
        // ✅ Observe UI State
        // ------------------------------------------------------------
        observeAll(viewModel.city) {
            // Shows the picked city's name, or empty text after clearInputs sets the city to null.
            binding.secondLabel.text = it?.name
        }

        observeAll(viewModel.state) {
            binding.hintText.text = it?.name
        }

        observeAll(viewModel.typeOfBusiness) {
            binding.firstLabel.text = it?.toString()
        }

        // ------------------------------------------------------------
        // ✅ Submit Button
        // ------------------------------------------------------------
        DebouncedClickListener.setOnClickAction(binding.confirmButton) {

            // Name and pincode are passed as raw strings, which are null only if the field has no
            // text object.
            val name =
                binding.firstInput.text?.toString()

            val pincode =
                binding.secondInput.text?.toString()

            // Read back from the label, which the typeOfBusiness observer keeps in step with the
            // menu choice.
            val businessType =
                binding.firstLabel.text?.toString()

            // Each confirm click calls generateLead again and registers a new observer on the
            // stream it returns.
            observeAll(
                viewModel.generateLead(
                    name,
                    pincode,
                    businessType
                )
            ) { result ->

                when (result.status) {

                    // Starts the button's loading text and disables it until SUCCESS or ERROR
                    // restores it.
                    Resource.ResourceStatus.LOADING ->
                        startLoadingCollection()

                    Resource.ResourceStatus.SUCCESS -> {

                        // The button is restored before the form is cleared and the dialog is
                        // shown.
                        restoreRaffleButton()

                        clearInputs()

                        // Falls back to the generic network error string when the response carries
                        // no message; the "Raffle Now" action routes to onRaffleNowClick.
                        baseActivity.showAlertDialog(
                            result.data?.data?.message
                                ?: getString(
                                    R.string.alert_error_generic_network
                                ),

                            true,

                            false,

                            "Raffle Now",

                            ::onRaffleNowClick
                        )

                        // The event is logged only while the fragment still has a context.
                        context?.let { ctx ->
                            FirebaseAnalytics
                                .getInstance(ctx)
                                .logEvent(
                                    "earn_virtual_currency",
                                    null
                                )
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {

                        restoreRaffleButton()

                        // Shows the error's message and leaves the form contents in place for a
                        // retry.
                        showSnackBar(binding.root, result.error.message)
                    }

                    else -> Unit
                }
            }
        }
    }

    // ----------------------------------------------------------------
    // ✅ Business Type Selection
    // ----------------------------------------------------------------
    private fun onBusinessTypeSelected(
        item: MenuItem
    ): Boolean {

        // A menu item with a null title stores null, which the observer shows as empty label text.
        viewModel.typeOfBusiness.value =
            item.title?.toString()

        // Returning true marks the menu click as handled.
        return true
    }

    // ----------------------------------------------------------------
    // ✅ Raffle Actions
    // ----------------------------------------------------------------
    private fun onRaffleNowClick(view: View) {

        // Sets the shared currentPage to 1 before the game list opens.
        viewModel.currentPage.setIfChanged(1)

        openSpinGame()
    }

    private fun openSpinGame() {
        // runCatching swallows any exception from the launch, including requireActivity throwing
        // when the fragment is detached; the inline lambda's return exits openSpinGame.
        runCatching {

            if (
                requireActivity().isFinishing ||
                requireActivity().isDestroyed
            ) return

            startActivity(
                Intent(
                    activity,
                    SpinGameListActivity::class.java
                )
            )

            // The open transition is applied right after startActivity so it affects that launch.
            AppUtils.applyOpenTransition(
                activity
            )
        }
    }

    // ----------------------------------------------------------------
    // ✅ Loading UI
    // ----------------------------------------------------------------
    private fun startLoadingCollection() {

        // collectLatest writes each loading text onto the confirm button until restoreRaffleButton
        // cancels this job.
        loadingJob = lifecycleScope.launch {

            viewModel.loadingFlow.collectLatest { text ->
                binding.confirmButton.text = text
            }
        }

        // Disabled so the form can't be resubmitted while a request is in flight.
        binding.confirmButton.isEnabled = false
    }

    private fun restoreRaffleButton() {

        // Cancelling first stops a late loading text from overwriting the restored label below.
        loadingJob?.cancel()

        binding.confirmButton.apply {
            isEnabled = true
            text =
                getString(R.string.action_raffle_now)
        }
    }

    // ----------------------------------------------------------------
    // ✅ Base Views
    // ----------------------------------------------------------------
    override fun shouldHaveOptionsMenu() = false

    override fun setUpViews() {
        // The listeners read the binding, so this relies on createContentView having run first.
        setupListeners()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        // attachToParent is false, so the returned root is not yet attached to the container.
        binding =
            EditFormBinding3.inflate(
                inflater,
                container,
                false
            )

        return binding.root
    }
}
