/*
 * Runs a change-password form on a profile screen. onCreateView inflates a two-field form binding.
 * onViewCreated wires the submit button and sets the footer's bottom padding from the
 * activity-scoped view model's genericInt. A tap checks connectivity, reads and validates three
 * fields, then calls UserScreensViewModel.changePassword, whose LOADING, SUCCESS and ERROR states
 * open and close a progress dialog and show snackbar messages. The context saved in onAttach is
 * what the lazily built dialog and the keyboard hiding rely on.
 */
package `in`.drarovia.quickinsure.fragment.profile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.Snackbar
import app.binding.TwoFieldFormBinding
import app.dialogs.ProgressDialogHelper
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.ChangePassword
import `in`.drarovia.quickinsure.model.NormalResponse
import `in`.drarovia.quickinsure.v2.models.drawer.NormalResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.user.UserScreensViewModel

class ChangePasswordFragment : BaseProfileFragment() {

    private lateinit var binding: TwoFieldFormBinding
    private var activity: Activity? = null
    private var mContext: Context? = null

    /**
     * Built once on first use; if mContext is still null then, the dialog stays null and show or
     * dismiss do nothing.
     */
    val progressDialog: Dialog? by lazy {
        mContext?.let { ProgressDialogHelper.createProgressDialog(it) }
    }

    val viewModel: UserScreensViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // A safe cast, so a non-Activity context leaves this null, and that null is what
        // showSnackbar then passes to hideKeyboard.
        activity = context as? Activity
    }

    private fun hideLoader() {
        progressDialog?.dismiss()
    }

    private fun showLoader() {
        progressDialog?.show()
    }

    private val clickListener = View.OnClickListener { view -> onSubmitClicked(view) }

    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = TwoFieldFormBinding.inflate(inflater, group, false)
        rootView = binding.root
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.submitButton.setOnClickListener(clickListener)
        viewModel.genericInt.observe(viewLifecycleOwner) {
            // The non-null assertion throws if the view model ever posts null to genericInt.
            binding.footerLayout.setPadding(0, 0, 0, it!!)
        }

    }

    private fun onSubmitClicked(view: View) {
        if (NetworkChecker.isNetworkAvailable(context)) {
            // The fields map out of order: secondEdit holds the current password, thirdEdit the
            // new one and firstEdit the confirmation. Trimming strips spaces and control
            // characters at both ends, so " pw1 " is validated and sent as "pw1".
            val currentPassword = binding.secondEdit.text.toString().trim { it <= ' ' }
            val newPassword = binding.thirdEdit.text.toString().trim { it <= ' ' }
            val confirmPassword = binding.firstEdit.text.toString().trim { it <= ' ' }
            if (validateInputs(currentPassword, newPassword, confirmPassword)) {
                submitPasswordChange(currentPassword, newPassword)
            }
        } else {
            showSnackbar(
                binding.root,
                getString(R.string.no_internet_connection_message)
            )
        }
    }

    private fun submitPasswordChange(currentPassword: String, newPassword: String) {
        if(NetworkChecker.isNetworkAvailable(mContext)) {
            val changePassword = ChangePassword()
                .setCurrentPassword(currentPassword)
                .setNewPassword(newPassword)
            // Each valid tap calls changePassword again and attaches a new observer bound to the
            // fragment's lifecycle, not the view's.
            viewModel.changePassword(changePassword).observe(this){
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        hideLoader()
                        // The V2 wrapper's inner data is the NormalResponse that carries the
                        // message; if either is null, the loader is hidden and nothing is shown.
                        val data = it.data as NormalResponseV2?
                        data?.data?.let { response -> showResponseMessage(response) }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        hideLoader()
                        // The error message may be null; showSnackbar then shows empty text.
                        val message = it.error.message
                        showSnackbar(rootView,message)
                    }
                    Resource.ResourceStatus.LOADING -> {
                        showLoader()
                    }
                    else -> {}
                }
            }

        }else{
            showSnackbar(rootView,getString(R.string.no_internet_connection_message))
        }
    }

    /**
     * A server message is shown twice, as a snackbar and as a toast. A missing message, or any
     * exception while showing it, falls back to the generic no-response string.
     */
    private fun showResponseMessage(response: NormalResponse) {
        try {
            var message: String?
            if (response.message != null) {
                message = response.message
                showSnackbar(rootView, message)
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
            } else {
                message = getString(R.string.no_response_error_message)
                showSnackbar(rootView, message)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            val message = getString(R.string.no_response_error_message)
            showSnackbar(rootView, message)
        }

    }

    /**
     * Reports only the first problem found, so one snackbar at most per tap. All three fields
     * empty gives one combined message. Otherwise the first empty field, checked as current, new,
     * confirm, is named. For example, current "a", new "x" and an empty confirmation give the
     * confirm-password message. Nothing checks whether the new password differs from the current
     * one.
     */
    private fun validateInputs(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Boolean {
        var result = true
        if (currentPassword.isEmpty() && newPassword.isEmpty() && confirmPassword.isEmpty()) {
            result = false
            showSnackbar(
                rootView,
                getString(R.string.validation_error_empty_date_fields)
            )
        } else if (currentPassword.isEmpty()) {
            result = false
            showSnackbar(
                rootView,
                getString(R.string.validation_error_empty_current_password)
            )
        } else if (newPassword.isEmpty()) {
            result = false
            showSnackbar(
                rootView,
                getString(R.string.validation_error_empty_new_password)
            )
        } else if (confirmPassword.isEmpty()) {
            result = false
            showSnackbar(
                rootView,
                getString(R.string.validation_error_confirm_password)
            )
        } else if (!(newPassword.trim({ it <= ' ' })
                .equals(confirmPassword))

        ) {
            // Reached only when all three fields are non-empty. The comparison is exact and
            // case-sensitive, so "Abc" against "abc" lands here.
            result = false
            showSnackbar(
                rootView,
                getString(R.string.validation_error_confirm_password_mismatch)
            )
        }

        return result
    }


    /**
     * Hides the soft keyboard after each message so the snackbar is not covered.
     */
    fun showSnackbar(view: View, message: String?) {
        Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG).show()
        InsuranceStatusUtils.hideKeyboard(activity)
    }
}
