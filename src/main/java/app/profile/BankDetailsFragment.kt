/*
 * Shows a bank-account form (account number, IFSC code and a cheque image), fills it from details
 * held by UserProvider, and sends edits through the activity-scoped view model. The action
 * button's text acts as a mode flag: "EDIT DETAILS" unlocks the fields, and any other text
 * validates and then submits. imagePath and rawUrl are shared state: they are set from stored
 * details or from the image picker's callback, validation checks imagePath, and submission sends
 * both. On a successful update the form locks again and the new details are saved locally, so
 * later loads show them.
 */
package app.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.RelativeFormBinding
import app.callbacks.PairListener
import resource.Resource.ResourceStatus
import app.dialogs.ProgressDialogHelper.createProgressDialog
import user.UserProvider
import app.util.InsuranceStatusUtils as KeyboardUtils
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.ProfileActivity
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.user.AccountDetails
import `in`.drarovia.quickinsure.v2.models.user.BankAccountDetailRequest
import `in`.drarovia.quickinsure.v2.viewmodels.user.UserScreensViewModel
import javax.inject.Inject

@AndroidEntryPoint
class BankDetailsFragment : Hilt_BankDetailsFragment(), PairListener {
    /**
     * Both start as empty strings, so a form with no stored image and no pick fails the cheque
     * check in validateInputs.
     */
    private var imagePath: String? = ""
    private var rawUrl: String? = ""

    private lateinit var binding: RelativeFormBinding
    /**
     * Scoped to the host activity, so the padding stream and the update call use the instance the
     * activity shares.
     */
    private val viewModel: UserScreensViewModel by activityViewModels()
    private var progressDialog: Dialog? = null

    @Inject
    lateinit var userProvider: UserProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RelativeFormBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initViews()

        // Each emitted integer becomes the right panel's bottom padding, and the other sides are
        // reset to zero.
        viewModel.genericInt.observe(viewLifecycleOwner) {
            binding.rightPanel.setPadding(0, 0, 0, it)
        }
    }

    private fun initViews() {
        // Created only while attached to an activity, and made non-cancelable so the user cannot
        // dismiss it during a request.
        progressDialog = activity?.let { createProgressDialog(it) }
        progressDialog?.setCancelable(false)
        populateAccountDetails()

        binding.headerSection.titleText.setText(R.string.upload_cheque_copy)
        // Only a ProfileActivity host opens the picker; it passes this fragment as the
        // PairListener, so the chosen image comes back through onPairSelected.
        binding.headerSection.root.setOnClickListener {
            (activity as? ProfileActivity)?.customImagePicker(this)
        }
    }

    private fun populateAccountDetails() {
        val storedDetails = userProvider.getAccountDetails()
        storedDetails?.let { accountDetails ->

            if (accountDetails.account_number.isNullOrEmpty().not()) {
                binding.firstInput.setText(accountDetails.account_number)

                if (accountDetails.isIs_verified) {
                    binding.parentLayout.disableGroup()
                    // requireActivity throws when detached, and runCatching swallows that so the
                    // visibility change below still runs.
                    runCatching {
                        WindowCompat.getInsetsController(requireActivity().window, binding.root).setAppearanceLightNavigationBars(true)
                    }
                    binding.rightPanel.visibility = View.GONE
                } else {
                    runCatching {
                        WindowCompat.getInsetsController(requireActivity().window, binding.root).setAppearanceLightNavigationBars(false)
                    }
                    binding.rightPanel.visibility = View.VISIBLE
                }

                binding.actionButton.text = "EDIT DETAILS"
            }

            if (accountDetails.ifsc_code != null)
                binding.thirdInput.setText(accountDetails.ifsc_code)

            if (accountDetails.asset_attributes != null && accountDetails.asset_attributes.image.isNullOrEmpty()
                    .not()
            ) {
                imagePath = accountDetails.asset_attributes.image
                rawUrl = accountDetails.asset_attributes.raw_url

                // Paths that contain this host are loaded as they are, and all others are treated
                // as relative and prefixed with a fixed base address; onPairSelected uses the same
                // rule.
                if (imagePath.toString().contains("amazonaws.com")) {
                    Glide.with(requireActivity()).load(imagePath)
                        .placeholder(R.drawable.ic_baseline_image_24)
                        .error(R.drawable.ic_add_photo)
                        .into(binding.headerSection.iconStart)
                } else {
                    Glide.with(requireActivity())
                        .load("https://files.example/" + imagePath)
                        .placeholder(R.drawable.ic_baseline_image_24)
                        .error(R.drawable.ic_add_photo)
                        .into(binding.headerSection.iconStart)
                }
            }

        }

            // Attached even when no details are stored, so a new user starts in submit mode with
            // the button's default text.
            binding.actionButton.setOnClickListener {
                val userDetails = userProvider.getUser()
                if (userDetails != null && userDetails.isDoc_upload_status) {
                    // storedDetails was read once when the form was filled, so a later save in
                    // this fragment does not change this check.
                    if (storedDetails?.isIs_verified == true) return@setOnClickListener

                    // The comparison ignores case, so an "Edit Details" label also counts as edit
                    // mode.
                    if (binding.actionButton.text.toString()
                            .equals("EDIT DETAILS", true)
                    ) {
                        binding.parentLayout.enableGroup()
                        binding.actionButton.text = "SUBMIT DETAILS"
                    } else {
                        if (validateInputs(
                                binding.firstInput.text.toString().trim(),
                                binding.thirdInput.text.toString().trim()
                            )
                        ) {
                            // Sends the same trimmed values that passed validation.
                            submitBankDetails(
                                accountNumber = binding.firstInput.text.toString().trim(),
                                binding.thirdInput.text.toString().trim()
                            )
                        }
                    }
                } else {
                    Toast.makeText(
                        activity, "Please update basic document first", Toast.LENGTH_SHORT
                    ).show()
                }
            }

    }

    private fun submitBankDetails(
        accountNumber: String,
        ifscCode: String,
    ) {
        // Tags the current imagePath and rawUrl with the type "cheque_copy"; the token falls back
        // to an empty string when none is stored.
        val accountDetails = AccountDetails(
            accountNumber, ifscCode, AssetAttributes(
                imagePath, "cheque_copy", rawUrl
            )
        )
        val bankDetailRequest = BankAccountDetailRequest(accountDetails)
        viewModel.updateBankAccountDetails(
            userProvider.getToken() ?: "", bankDetailRequest
        ).observe(viewLifecycleOwner) {
            // Runs on every emission before the status is checked, so the progress dialog is
            // visible only while the status is LOADING.
            dismissProgress()
            when (it.getStatus()) {
                ResourceStatus.SUCCESS -> {
                    // A success with null data changes nothing, so the form stays editable.
                    if (it.getData() != null) {
                        binding.parentLayout.disableGroup()

                        binding.actionButton.text = "EDIT DETAILS"

                        Toast.makeText(
                            activity, "Bank details update successfully.", Toast.LENGTH_SHORT
                        ).show()

                        // Saved locally so that the next call to populateAccountDetails shows
                        // these values.
                        userProvider.saveAccountDetails(accountDetails)
                    }
                }
                ResourceStatus.ERROR -> {
                    Toast.makeText(activity, it.getError().message, Toast.LENGTH_SHORT).show()
                }
                ResourceStatus.LOADING -> {
                    showProgress()
                }
                else -> {}
            }
        }
    }

    /**
     * Runs the checks in order, shows a snackbar for the first one that fails and returns false.
     * The whole IFSC code must match: for example, "SBIN0001234" passes with four letters, then
     * '0', then six letters or digits, while "SBIN1001234" fails on its fifth character.
     */
    private fun validateInputs(accountNumber: String, ifscCode: String): Boolean {
        if (accountNumber.isNullOrEmpty()) {
            showSnackbar(binding.parentLayout, "Please enter account number.")
            return false
        }

        if (ifscCode.isNullOrEmpty()) {
            showSnackbar(binding.parentLayout, "Please enter IFSC code.")
            return false
        }

        // Reads the field again instead of the parameter; by this point ifscCode is already
        // non-empty, so this condition holds.
        if (binding.thirdInput.text.toString().trim().isNullOrEmpty().not()) {
            val UID_REGEX = "[A-Za-z]{4}[0][A-Za-z0-9-]{6}$"
            val p =
                Regex(UID_REGEX)
            if (!p.matches(ifscCode)
            ) {
                showSnackbar(binding.parentLayout, "Please enter valid IFSC code.")
                return false
            }
        }


        // Blank only when neither the stored details nor the picker has supplied an image path.
        if (
            imagePath?.trim()!!.isEmpty()
        ) {
            showSnackbar(binding.parentLayout, "Please upload cheque copy.")
            return false
        }

        return true
    }

    // Recursively disables the group and every view inside it.
    private fun ViewGroup.disableGroup() {
        // Disables the group itself first, then recurses into nested groups, so every descendant
        // ends up disabled.
        isEnabled = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewGroup) {
                child.disableGroup()
            } else {
                child.isEnabled = false
            }
        }
    }

    // Recursively enables the group and every view inside it.
    private fun ViewGroup.enableGroup() {
        // Mirrors disableGroup, so an edit after a lock re-enables every view it had turned off.
        isEnabled = true
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewGroup) {
                child.enableGroup()
            } else {
                child.isEnabled = true
            }
        }
    }

    /**
     * Does nothing when the dialog was never created because no activity was attached.
     */
    protected fun dismissProgress() {
        progressDialog?.dismiss()
    }

    protected fun showProgress() {
        progressDialog?.show()
    }

    protected fun showSnackbar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        // The keyboard is hidden only while attached, since the helper needs the activity.
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }

    override fun onPairSelected(path: String?, url: String?) {
        // Ignores the result if either value is null, or if the fragment is no longer added or
        // visible, or if its activity is finishing or destroyed.
        if (path == null || url == null || activity == null || requireActivity().isDestroyed || requireActivity().isFinishing
            || isAdded.not() || isVisible.not()
        ) return

        // Stored before the image loads, so the next submit uses the picked image even if loading
        // it fails.
        imagePath = path
        rawUrl = url
        // when selected image received back we'll have its url/path 'imagePath'
        if (path.isNullOrEmpty()
                .not()
        ) {
            if (imagePath!!.contains("amazonaws.com")) {
                Glide.with(requireActivity()).load(imagePath)
                    .placeholder(2131231676)
                    .error(R.drawable.ic_add_photo)
                    .into(binding.headerSection.iconStart)
            } else {
                Glide.with(requireActivity())
                    .load("https://files.example/" + imagePath)
                    .placeholder(2131231676)
                    .error(R.drawable.ic_add_photo)
                    .into(binding.headerSection.iconStart)
            }
        }
    }
}
