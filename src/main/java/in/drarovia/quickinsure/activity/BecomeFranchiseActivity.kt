/*
 * Collects a franchise referral form (name, phone, location and notes), either typed in or filled
 * from a device contact, then validates it and posts it through the view model with the current
 * user id. A picked contact is read on an IO coroutine and written into the form on the UI thread.
 * The view model is then told the outcome, and an observer maps its integer picker state to which
 * views are visible. Submitting observes the returned stream: it shows a spinner while loading, a
 * snackbar on error, and a toast followed by finish on success.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.binding.ChipFormBinding2
import resource.Resource
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.leads.ReferLeadsViewModel
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.leads.FranchiseRequest
import `in`.drarovia.quickinsure.v2.models.drawer.ReferCommonResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BecomeFranchiseActivity : BaseToolbarActivity() {

    /**
     * The viewModels delegate scopes this view model to the activity, so picker state survives
     * configuration changes.
     */
    private val referLeadsViewModel by viewModels<ReferLeadsViewModel>()

    /**
     * The lazy delegate inflates once on first access; initializeBinding sets its root as content,
     * so every listener and observer touches the same views.
     */
    val binding: ChipFormBinding2 by lazy {
        ChipFormBinding2.inflate(
            layoutInflater
        )
    }

    private fun initClickListeners() {
        binding.submitButton.setOnClickListener {
            // Validation shows its own snackbar on failure, so a failed check simply sends
            // nothing.
            if (validateBecomeFranchiseRequest()) sendFranchiseDetails()
        }
        binding.chipView.setOnClickListener {
            try {
                // Picking with the phone content type returns a phone data row; the read-grant
                // flag lets the result URI be queried.
                val intent = Intent(Intent.ACTION_PICK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
                pickContactIntent.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                showContactPickerError()
            }
        }
        binding.titleText.setOnClickListener {
            // Tapping the title calls the same view-model method a successful pick calls, without
            // filling any field.
            referLeadsViewModel.contactPickedSuccessfully()
        }
    }

    private fun initializeObserver() {
        // 0 shows the title and chip with the inputs hidden; 1 adds both input layouts and hides
        // the title; -1 also hides the chip, leaving only manual entry. Any other value leaves
        // visibility unchanged.
        observeAll(this, referLeadsViewModel.contactPickerState) { state ->
            when (state) {
                0 -> {
                    binding.titleText.visibility = View.VISIBLE
                    binding.chipView.visibility = View.VISIBLE
                    binding.leftLayout.visibility = View.GONE
                    binding.rightLayout.visibility = View.GONE
                }
                1 -> {
                    binding.titleText.visibility = View.GONE
                    binding.chipView.visibility = View.VISIBLE
                    binding.leftLayout.visibility = View.VISIBLE
                    binding.rightLayout.visibility = View.VISIBLE
                }
                -1 -> {
                    binding.titleText.visibility = View.GONE
                    binding.chipView.visibility = View.GONE
                    binding.leftLayout.visibility = View.VISIBLE
                    binding.rightLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun sendFranchiseDetails() {
        // The constructor is positional, so the order thirdInput, firstInput, secondInput,
        // notesInput decides which field gets the name, phone, location and notes.
        val franchiseRequest = FranchiseRequest(
            binding.thirdInput.text.trim().toString(),
            binding.firstInput.text.trim().toString(),
            binding.secondInput.text.trim().toString(),
            binding.notesInput.text.trim().toString(),
        )
        // Each submit starts a new observation of a fresh request.
        referLeadsViewModel.postSEPDetails(
            GlobalData.getInstance().userId,
            franchiseRequest
        ).observe(this) { responseData ->
            when (responseData.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // If the response or its message is null, toString() yields the text "null"
                    // for the toast.
                    val response = responseData.data as ReferCommonResponse?
                    Toast.makeText(this, response?.data?.message.toString(), Toast.LENGTH_SHORT).show()
                    finish()
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, responseData.error.message)
                }
                // The spinner shown here is dismissed only by the SUCCESS and ERROR branches.
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the result API requires.
     */
    private val pickContactIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (!isFinishing && !isDestroyed && result.resultCode == Activity.RESULT_OK) {
                // A result with no data intent is ignored silently.
                val intent = result.data ?: return@registerForActivityResult
                intent.data?.let { data ->
                    // The contact is read off the main thread, the form is filled on it
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val resultContact = AppUtils.getContactFromUri(this@BecomeFranchiseActivity, data)
                            runOnUiThread {
                                // The pair's first value is used as the name and the second as the
                                // phone. The form is filled if either is present. For example,
                                // name "Ravi Kumar" with a null phone sets the name and clears the
                                // phone field.
                                if (resultContact.first != null || !resultContact.second.isNullOrEmpty()) {
                                    var name = ""
                                    var phoneNo = ""
                                    resultContact.first?.let {
                                        name = it
                                    }
                                    resultContact.second?.let {
                                        phoneNo = it
                                    }
                                    // Both fields are always overwritten, so a missing part
                                    // replaces earlier text with an empty string.
                                    binding.thirdInput.setText(name)
                                    binding.firstInput.setText(phoneNo)
                                    referLeadsViewModel.contactPickedSuccessfully()
                                } else {
                                    showContactPickerError()
                                }
                            }
                        } catch (e: Exception) {
                            // A failed contact read is logged, and the user is sent to the
                            // manual-entry fallback.
                            e.printStackTrace()
                            // The snackbar must be shown on the UI thread, so the error path
                            // switches back before reporting.
                            runOnUiThread { showContactPickerError() }
                        }
                    }
                }
            }
        }

    /**
     * Shared by the launch failure, an empty contact and a read exception, so every picker failure
     * moves the view model the same way.
     */
    private fun showContactPickerError() {
        showSnackBar(binding.root, "Cannot read contacts, please select manually")
        referLeadsViewModel.errorPickingContact()
    }

    /**
     * Listeners are set before the observer, and both need the binding that initializeBinding has
     * already attached.
     */
    override fun init() {
        initClickListeners()
        initializeObserver()
    }

    override fun getToolbarTitle(): String =
        "REFER AND EARN"
    override fun getToolbarSubtitle(): String? =
        "Franchisee"
    override fun getStatusBarColor(): Int =
        0
    override fun getNavigationBarColor(): Int =
        R.color.yellow

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    /**
     * Checks run in order and stop at the first failure: name, location, phone presence, then
     * phone format. "9876543210" passes the format check, while "5876543210" and "98765" fail.
     */
    private fun validateBecomeFranchiseRequest(): Boolean {
        if (TextUtils.isEmpty(binding.thirdInput.text.trim())) {
            showSnackBar(
                binding.containerLayout,
                "Please enter valid name."
            )
            return false
        } else if (TextUtils.isEmpty(binding.secondInput.text.trim())) {
            showSnackBar(
                binding.containerLayout,
                "Please enter valid Location."
            )
            return false
        } else if (TextUtils.isEmpty(binding.firstInput.text.trim())) {
            showSnackBar(
                binding.containerLayout,
                getString(R.string.invalid_inputMobile)
            )
            return false
        } else if (!Regex("^[6-9]\\d{9}$").matches(
                binding.firstInput.text.trim { it <= ' ' }
            )
        ) {
            showSnackBar(
                binding.containerLayout,
                getString(R.string.invalid_inputMobile)
            )
            return false
        } else if (!TextUtils.isEmpty(binding.thirdInput.text.trim())) {
            // Splitting trimmed text on whitespace runs means "Ravi" gives one part and is
            // rejected, while "Ravi  Kumar" gives two.
            val names = Regex("\\s+").split(
                binding.thirdInput.text.trim(),
                0
            )
            if (names.size < 2) {
                showSnackBar(
                    binding.containerLayout,
                    "Please enter valid name."
                )
                return false
            }
        }
        // Notes are optional, but when given they must contain at least two words.
        if (!TextUtils.isEmpty(binding.notesInput.text.trim())) {
            val names = Regex("\\s+").split(
                binding.notesInput.text.trim(),
                0
            )
            if (names.size < 2) {
                showSnackBar(
                    binding.containerLayout,
                    "Please enter valid referral name."
                )
                return false
            }
        }
        return true
    }
}
