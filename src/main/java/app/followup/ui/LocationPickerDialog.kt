/*
 * Finds the user's pincode, city and state, shows them in a status panel, and on confirmation asks
 * the shared view model to request leads for that place. Creating the dialog inflates the panel,
 * starts the permission check, wires the action button and the pincode text, and observes the
 * activity-scoped view model, whose pincode, city, state and loading values drive the panel. The
 * location comes either from a single device fix, whose coordinates the view model resolves to an
 * address, or from a pincode picker opened by tapping the pincode text. Confirmation passes
 * through a charge prompt when the next request is chargeable, and only then is requestLeads
 * called.
 */
package app.followup.ui

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import app.binding.StatusPanelBinding
import contracts.PincodeContract as PincodePickerContract
import app.dialogs.IconAlertDialog
import resource.Resource
import app.permission.PermissionHelper
import app.util.CompanyTypes
import app.util.LocationHelper
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel

class LocationPickerDialog :
    DialogFragment(),
    LocationHelper.LocationCallback {

    /**
     * Assigned in onCreateDialog. The isInitialized guards elsewhere keep observers and location
     * callbacks from touching it when it has not been assigned.
     */
    private lateinit var binding: StatusPanelBinding
    /**
     * Optional. onCreateDialog reads it once, for the permission request and the subtitle
     * visibility. When it is null, no permission request or location fix is started.
     */
    private var permissionRequester: PermissionHelper.PermissionRequester? = null

    /**
     * Scoped to the hosting activity through activityViewModels, so values written here are shared
     * with the activity and outlive this dialog.
     */
    private val leadsViewModel:
            NortaDexIndexViewModel by activityViewModels()

    /**
     * Must be called before the dialog is created to have any effect, because onCreateDialog is
     * the only place the requester is read.
     */
    fun setPermissionRequester(
        requester: PermissionHelper.PermissionRequester?
    ) {
        permissionRequester = requester
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        // The binding must exist before the three calls below. Otherwise setupClickListeners
        // returns early and the observers skip every update.
        binding = StatusPanelBinding.inflate(
            layoutInflater
        )

        val dialog = IconAlertDialog(requireContext())
            .setTitle("Your Location")
            .setView(binding.root)

        // When permission is granted, locationGrantedAction sets loading and asks LocationHelper
        // for one fix. The fix is delivered to onNewLocationAvailable.
        requestLocationPermission()
        setupClickListeners()
        observeLocationState()

        return dialog.create()
    }

    /**
     * Each observer copies one view-model value into the panel: pincode into messageText, city
     * into titleText and state into footerText.
     */
    private fun observeLocationState() {
        observeAll(
            leadsViewModel.pincode
        ) { pincode ->
            if (this::binding.isInitialized) {
                binding.messageText.text = pincode
            }
        }

        observeAll(
            leadsViewModel.city
        ) { city ->
            if (this::binding.isInitialized) {
                binding.titleText.text = city
            }
        }

        observeAll(
            leadsViewModel.state
        ) { state ->
            if (this::binding.isInitialized) {
                binding.footerText.text = state
            }
        }

        // While loading, the group is made INVISIBLE, so it keeps its space, and the action button
        // is disabled so a request cannot be confirmed while the address is still being looked up.
        observeAll(
            leadsViewModel.loading
        ) { isLoading ->
            if (!this::binding.isInitialized) return@observeAll

            if (isLoading) {
                binding.group.visibility = View.INVISIBLE
                binding.progressIndicator.visibility =
                    View.VISIBLE
                binding.subtitleText.setText(
                    R.string.finding_your_location
                )
                binding.actionButton.isEnabled = false
            } else {
                binding.group.visibility = View.VISIBLE
                binding.progressIndicator.visibility =
                    View.GONE
                binding.subtitleText.setText(
                    R.string.determining_location
                )
                binding.actionButton.isEnabled = true
            }
        }
    }

    private fun setupClickListeners() {
        if (!this::binding.isInitialized) return

        binding.actionButton.setOnClickListener {
            showLocationConfirmation()
        }

        // The subtitle is visible only when a permission requester was supplied, meaning a device
        // fix can be attempted.
        if (permissionRequester == null) {
            binding.subtitleText.visibility =
                View.INVISIBLE
        } else {
            binding.subtitleText.visibility =
                View.VISIBLE
        }

        // Tapping the pincode text opens the pincode picker as an alternative to the device fix.
        // Its result arrives in locationLauncher.
        binding.messageText.setOnClickListener {
            locationLauncher.launch(101)
        }
    }

    private fun requestLocationPermission() {
        // Without a requester this returns at once, so neither a permission check nor a location
        // fix happens.
        val requester = permissionRequester ?: return

        requester.checkAndRequest(
            permissions = CompanyTypes.locationPermissions(),
            runOnPermissionGranted = locationGrantedAction,
            customDialogRationale = "We need your location to " +
                    "fetch leads close to you. " +
                    "Please allow the location permission."
        ) {
            binding.subtitleText.visibility =
                View.INVISIBLE
        }
    }

    /**
     * Passed as runOnPermissionGranted. As a property initializer it is set at construction, so it
     * is ready before onCreateDialog uses it. No fix is requested once the fragment is being
     * removed or is detached.
     */
    private val locationGrantedAction = Runnable {
        if (
            !this@LocationPickerDialog.isRemoving &&
            !this@LocationPickerDialog.isDetached
        ) {
            leadsViewModel.loading.setIfChanged(true)
            LocationHelper.requestSingleLocation(
                requireActivity(),
                this@LocationPickerDialog
            )
        }
    }

    override fun onNewLocationAvailable(
        coordinates: LocationHelper.Coordinates?
    ) {
        // A missing fix only hides the subtitle. The pincode, city and state shown so far stay
        // unchanged.
        if (coordinates == null) {
            if (this::binding.isInitialized) {
                binding.subtitleText.visibility =
                    View.INVISIBLE
            }
            return
        }

        observeAll(
            leadsViewModel.getPincodeForLocation(
                coordinates.latitude.toDouble(),
                coordinates.longitude.toDouble()
            )
        ) { response ->
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    leadsViewModel.loading.setIfChanged(false)

                    val data =
                        response.data?.data

                    // A success without a payload hides the subtitle and leaves the current
                    // pincode, city and state as they are.
                    if (data == null) {
                        if (this::binding.isInitialized) {
                            binding.subtitleText
                                .visibility =
                                View.INVISIBLE
                        }
                        return@observeAll
                    }

                    // Writing these three values fires the observers from observeLocationState,
                    // which fill in the panel.
                    leadsViewModel.pincode.setIfChanged(
                        data.pincode
                    )
                    leadsViewModel.city.setIfChanged(
                        data.city
                    )
                    leadsViewModel.state.setIfChanged(
                        data.state
                    )
                }

                Resource.ResourceStatus.ERROR -> {
                    leadsViewModel.loading.setIfChanged(false)
                    if (this::binding.isInitialized) {
                        binding.subtitleText.visibility =
                            View.INVISIBLE
                    }
                    Toast.makeText(
                        requireContext(),
                        response.error.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                Resource.ResourceStatus.LOADING -> {
                    leadsViewModel.loading.setIfChanged(true)
                }

                else -> {}
            }
        }
    }

    /**
     * With no activity, confirmation is asked through a Snackbar on the dialog's root, shown for
     * 4000 ms. Otherwise an alert dialog built with requireActivity is used.
     */
    private fun showLocationConfirmation() {
        if (activity == null) {
            val city = leadsViewModel.city.value
            val state = leadsViewModel.state.value
            val pincode = leadsViewModel.pincode.value

            val snackbar = Snackbar.make(
                binding.root,
                "Are you sure you want to request " +
                        "leads for $city, $state" +
                        " ($pincode)?" +
                        "\nClick on 'Yes' to confirm.",
                4000
            )

            // Choosing Yes dismisses the snackbar first, then moves on to the charge check.
            snackbar.setAction("Yes") {
                snackbar.dismiss()
                confirmChargeAndRequest()
            }.setBackgroundTint(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primary_text,
                    null
                )
            ).setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.background_secondary2,
                    null
                )
            ).setActionTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.icon_color_secondary,
                    null
                )
            ).setTextMaxLines(10)

            snackbar.show()

        } else {
            IconAlertDialog(requireActivity())
                .setTitle("Confirm Location")
                .setMessage(
                    "Are you sure you want to request " +
                            "leads for ${leadsViewModel.city.value}, " +
                            "${leadsViewModel.state.value} (${leadsViewModel.pincode.value})?"
                )
                .setPositiveButton("Yes") { _, _ ->
                    confirmChargeAndRequest()
                }
                .setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * A charge prompt appears only when charges is non-null and isNextRequestChargeable is exactly
     * true. A null or false value goes straight to requestLeads. The cost shown falls back to 0
     * when it is null.
     */
    private fun confirmChargeAndRequest() {
        val charges = leadsViewModel.charges.value

        if (charges != null && charges.isNextRequestChargeable == true) {
            IconAlertDialog(requireContext())
                .setTitle("Request Leads")
                .setMessage(
                    "You will be charged ${leadsViewModel.charges.value?.cost ?: 0} ARP for this request. Do you want to continue?"
                )
                .setPositiveButton("Yes") { _, _ ->
                    requestLeads()
                }
                .setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                    // Choosing No closes the charge prompt and also this picker dialog.
                    dismiss()
                }
                .create()
                .show()
        } else {
            requestLeads()
        }
    }

    private fun requestLeads() {
        // Stops back presses and outside taps from dismissing the dialog while the request runs.
        // Both SUCCESS and ERROR restore cancelability.
        setCancelable(false)

        observeAll(
            leadsViewModel.requestLeads()
        ) { response ->
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    leadsViewModel.loading.setIfChanged(false)
                    setCancelable(true)

                    val data =
                        response.data?.data

                    // A response without a message falls back to a fixed success text.
                    val message =
                        data?.message
                            ?: "Leads assigned successfully"

                    // With a BaseToolbarActivity host, success is shown through its alert dialog,
                    // and onRefresh runs if the host also implements OnRefreshListener. Any other
                    // host gets a Toast.
                    if (activity is BaseToolbarActivity) {
                        (activity as? BaseToolbarActivity)
                            ?.showAlertDialog(
                                message,
                                true,
                                false
                            )

                        (activity
                                as? SwipeRefreshLayout
                                .OnRefreshListener)
                            ?.onRefresh()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // The dialog dismisses itself only on success. On error it stays open so the
                    // user can try again.
                    this@LocationPickerDialog.dismiss()
                }

                Resource.ResourceStatus.ERROR -> {
                    leadsViewModel.loading.setIfChanged(false)
                    showErrorSnackbar(
                        response.error.message
                    )
                    setCancelable(true)
                }

                Resource.ResourceStatus.LOADING -> {
                    leadsViewModel.loading.setIfChanged(true)
                }

                else -> {}
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as registerForActivityResult requires. Each value is assigned directly, so a null
     * result sets all three to null. State and city fall back to the first entry of details when
     * the top-level field is null. For example, a null state with details whose first entry has
     * state X gives X.
     */
    private val locationLauncher = registerForActivityResult(
        PincodePickerContract()
    ) { result ->
        leadsViewModel.pincode.value =
            result?.second?.data?.pincode?.code
        leadsViewModel.state.value =
            result?.second?.data?.state?.name
                ?: result?.second?.data?.details?.firstOrNull()
                    ?.state?.name
        leadsViewModel.city.value =
            result?.second?.data?.city?.name
                ?: result?.second?.data?.details?.firstOrNull()
                    ?.city?.name
    }

    private fun showErrorSnackbar(
        message: String?
    ) {
        // A null message uses the R.string.except_msg text instead.
        val text =
            message ?: getString(R.string.except_msg)

        // LENGTH_INDEFINITE keeps the error on screen until OK is pressed or another snackbar
        // replaces it.
        val snackbar = Snackbar.make(
            binding.root,
            text,
            Snackbar.LENGTH_INDEFINITE
        )

        snackbar.setBackgroundTint(
            ResourcesCompat.getColor(
                resources,
                R.color.content_color_default,
                null
            )
        ).setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.content_color_alert,
                null
            )
        ).setAction("OK") {
            snackbar.dismiss()
        }.setActionTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.primary_text1,
                null
            )
        ).setTextMaxLines(10)

        snackbar.show()
    }

    companion object
}
