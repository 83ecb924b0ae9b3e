/*
 * Collects a health-insurance referral (pincode, age, gender, contact name and mobile, referrer
 * name) and submits it through ReferLeadsViewModel. The pincode comes back from
 * PincodeListActivity, and the contact name and number come from the system contact picker, which
 * is read off the main thread and written back on the UI thread. The view model's
 * contactPickerState decides which of the picker controls and the entry panels are visible. On
 * submit, validation runs first. The request's LiveData then shows a spinner while loading; on
 * success it toasts the server message and finishes, and on error it shows a snackbar.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import app.binding.RadioFormBinding
import resource.Resource.ResourceStatus
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.leads.ReferLeadsViewModel
import `in`.drarovia.quickinsure.activity.rewards.TravelRewardPlansActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.leads.HealthInsuranceReferRequest
import `in`.drarovia.quickinsure.v2.models.drawer.ReferCommonResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferHealthQuoteActivity : BaseToolbarActivity() {

    internal val referLeadsViewModel by viewModels<ReferLeadsViewModel>()
    internal val viewBinding by lazy { RadioFormBinding.inflate(layoutInflater) }

    /**
     * Only result code 201 is accepted, not RESULT_OK, so a cancelled or differently coded result
     * leaves endText unchanged.
     */
    private val pincodeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 201) {
            result.data?.apply {
                val pincode = getStringExtra("pincode")
                viewBinding.endText.setText(pincode)
            }
        }
    }

    private val pickContactIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (!isFinishing && !isDestroyed) {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let { uri ->
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val contact = AppUtils.getContactFromUri(this@ReferHealthQuoteActivity, uri)
                                runOnUiThread {
                                    // The error shows only when both the name and the number are
                                    // missing. A name without a number still fills the fields, and
                                    // validation then rejects the empty mobile.
                                    if (contact.first == null && contact.second.isNullOrEmpty()) {
                                        showContactPickerError()
                                    } else {
                                        viewBinding.apply {
                                            thirdInput.setText(contact.first)
                                            firstInput.setText(contact.second)
                                            referLeadsViewModel.contactPickedSuccessfully()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Exceptions while reading the contact are only printed; this path
                                // shows no snackbar and does not call errorPickingContact.
                                e.printStackTrace()
                            }
                        }

                    }
                }
            }
        }

    override fun init() {
        handleClickListeners()
        initializeObserver()
    }

    override fun initializeBinding() {
        setContentView(viewBinding.root)
    }

    override fun getToolbarTitle() = "REFER AND EARN"

    override fun getToolbarSubtitle() = "Health Insurance"

    @ColorRes
    override fun getNavigationBarColor() = R.color.white

    @ColorRes
    override fun getStatusBarColor() = 0

    private fun handleClickListeners() {
        viewBinding.apply {
            endText.setOnClickListener {
                val i = Intent(this@ReferHealthQuoteActivity, PincodeListActivity::class.java)
                i.putExtra("Pincode", "vehicle")
                pincodeLauncher.launch(i)
            }

            labelText.setOnClickListener {
                val intent = Intent(this@ReferHealthQuoteActivity, TravelRewardPlansActivity::class.java)
                startActivity(intent)
            }
            chip.setOnClickListener {
                try {
                    // The phone content type makes the picker return a phone-number row URI. If
                    // launching throws, the catch below shows the same picker error as an
                    // unreadable contact.
                    val intent = Intent(Intent.ACTION_PICK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
                    pickContactIntent.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showContactPickerError()
                }
            }

            subtitleText.setOnClickListener {
                // Tapping subtitleText makes the same view model call as a successful pick, so it
                // drives the same state change.
                referLeadsViewModel.contactPickedSuccessfully()
            }

            actionButton.setOnClickListener {
                if (validateFetchHealthRequest()) {
                    // Any selection other than female, including no selection, is sent as "Male".
                    val gender = if (optionGroup.checkedRadioButtonId == R.id.female) "Female" else "Male"
                    // Arguments go by position: pincode, age, gender, full name, mobile, referrer
                    // name.
                    val request = HealthInsuranceReferRequest(
                        endText.text.trim().toString(),
                        secondInput.text.trim().toString(),
                        gender,
                        thirdInput.text.trim().toString(),
                        firstInput.text.trim().toString(),
                        noteInput.text.trim().toString()
                    )

                    // Every tap that passes validation starts a new request and attaches a new
                    // observer to its LiveData.
                    referLeadsViewModel.fetchHealthReferHealthQuotation(GlobalData.getInstance().getUserId(), request).observe(this@ReferHealthQuoteActivity) {
                        when (it.status) {
                            ResourceStatus.SUCCESS -> {
                                dismissActivitySpinner()
                                // If the response or its message is null, the string template
                                // shows the literal text null in the toast.
                                val response = it.data as ReferCommonResponse?
                                Toast.makeText(this@ReferHealthQuoteActivity, "${response?.data?.message}", Toast.LENGTH_SHORT).show()
                                finish()
                            }

                            ResourceStatus.ERROR -> {
                                dismissActivitySpinner()
                                showSnackBar(contentRoot, it.error.message)
                            }

                            ResourceStatus.LOADING -> {
                                showActivitySpinner()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initializeObserver() {
        // For state -1, the panels show and both picker controls hide. For state 0, only the
        // picker controls show. For state 1, everything shows except subtitleText. Any other value
        // changes nothing.
        observeAll(this, referLeadsViewModel.contactPickerState) {
            when (it) {
                -1 -> {
                    viewBinding.apply {
                        subtitleText.isVisible = false
                        chip.isVisible = false
                        leftPanel.isVisible = true
                        rightPanel.isVisible = true
                    }
                }

                0 -> {
                    viewBinding.apply {
                        subtitleText.isVisible = true
                        chip.isVisible = true
                        leftPanel.isVisible = false
                        rightPanel.isVisible = false
                    }
                }

                1 -> {
                    viewBinding.apply {
                        subtitleText.isVisible = false
                        chip.isVisible = true
                        leftPanel.isVisible = true
                        rightPanel.isVisible = true
                    }
                }
            }
        }
    }

    /**
     * Shows the message on the root view and then reports the failure to the view model.
     */
    internal fun showContactPickerError() {
        showSnackBar(viewBinding.root, "Cannot read contacts, please select manually")
        referLeadsViewModel.errorPickingContact()
    }

    /**
     * Checks run top to bottom, and the first failing one shows its snackbar and returns false, so
     * the user sees one message at a time.
     */
    private fun validateFetchHealthRequest(): Boolean {
        return when {
            viewBinding.thirdInput.text.trim().isEmpty() -> {
                showSnackBar(viewBinding.contentRoot, "Please enter valid full name. (First Name and Last Name)")
                false
            }

            viewBinding.firstInput.text.trim().isEmpty() -> {
                showSnackBar(viewBinding.contentRoot, getString(R.string.invalid_mobile))
                false
            }

            // The mobile must be exactly ten digits starting with 6 to 9. For example, 9876543210
            // passes, while 5876543210 or a number with a +91 prefix fails.
            !"^[6-9]\\d{9}$".toRegex().matches(viewBinding.firstInput.text.trim { it <= ' ' }) -> {
                showSnackBar(viewBinding.contentRoot, getString(R.string.invalid_mobile))
                false
            }

            viewBinding.endText.text.trim().isEmpty() -> {
                showSnackBar(viewBinding.contentRoot, "Please select valid pincode.")
                false
            }

            viewBinding.secondInput.text.trim().isEmpty() -> {
                showSnackBar(viewBinding.contentRoot, "Please enter valid age.")
                false
            }

            // The name must split into at least two whitespace-separated words. A single word
            // fails and two words pass. An empty name never reaches this check because the first
            // check already rejected it.
            viewBinding.thirdInput.text.trim().isNotEmpty() && (viewBinding.thirdInput.text.trim().split("\\s+".toRegex()).size < 2) -> {
                showSnackBar(viewBinding.contentRoot, "Please enter valid name.")
                false
            }

            // This check does not trim, so a referrer name made only of spaces passes here. It
            // then trims to an empty string, which splits into one element and fails the next
            // check.
            viewBinding.noteInput.text.isNullOrEmpty() -> {
                showSnackBar(viewBinding.contentRoot, "Please enter referrer name.")
                false
            }

            // A referrer name such as one word fails with size 1, while a first and last name
            // gives size 2 and passes.
            viewBinding.noteInput.text.trim().split("\\s+".toRegex()).size < 2 -> {
                showSnackBar(viewBinding.contentRoot, "Please enter full name for referrer. (First Name and Last Name)")
                false
            }

            else -> {
                true
            }
        }
    }
}
