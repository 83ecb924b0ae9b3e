/*
 * Collects a referral for a "prime_partner" franchise request and posts it through
 * ReferLeadsViewModel. The view model's contactPickerState decides which parts of the form are
 * visible. The chip opens the system phone picker, and a returned contact is read on an IO
 * coroutine and then written into the name and phone fields on the UI thread. The action button
 * runs validateBecomeFranchiseRequest first and, only if it passes, sends the form and observes
 * the returned Resource to drive a spinner, a toast and closing the screen.
 */
package `in`.drarovia.quickinsure.activity

import resource.Resource
import android.content.Intent
import android.graphics.Color
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.binding.ChipFormBinding
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.activity.leads.ReferLeadsViewModel
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.leads.FranchiseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferBigAgentActivity : BaseToolbarActivity() {


    /**
     * Lazy, so inflation happens on first access, which is the setContentView call in
     * initializeBinding.
     */
    private val binding: ChipFormBinding by lazy {  ChipFormBinding.inflate(layoutInflater) }
    private val referLeadsViewModel : ReferLeadsViewModel by viewModels()


    override fun getToolbarSubtitle(): String? {
        return "Prime Partner"
    }
    override fun getToolbarTitle(): String? {
        return "REFER AND EARN"
    }

    override fun getStatusBarColor() = Color.TRANSPARENT
    override fun getNavigationBarColor() = R.color.bg_color

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    override fun init() {
        initClickListeners()
        initializeObserver()
    }

    private fun initClickListeners() {

        binding.actionButton.setOnClickListener {
            if (validateBecomeFranchiseRequest()) {
                sendBigAgentDetails()
            }
        }

        binding.chip.setOnClickListener {
            try {
                // The phone content type limits the picker to phone entries, so the returned Uri
                // points at a phone row. The catch covers a launch that throws, for example when
                // no app handles the intent, and falls back to the error path.
                val intent = Intent(Intent.ACTION_PICK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
                pickContactIntent.launch(intent)
            }catch (e: Exception) {
                e.printStackTrace()
                showContactPickerError()
            }
        }

        binding.titleText.setOnClickListener {
            // Makes the same view model call as a successful pick, but leaves every field
            // unchanged.
            referLeadsViewModel.contactPickedSuccessfully()
        }
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A result that arrives while the activity is finishing or
     * destroyed is ignored.
     */
    private val pickContactIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ it ->
        if(!isFinishing && !isDestroyed){

            if (it.resultCode == RESULT_OK) {
                val contactUri = it.data?.data
                contactUri?.let { uri ->
                    // Offload contact retrieval to a background thread using coroutines
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val contact = AppUtils.getContactFromUri(this@ReferBigAgentActivity, uri)

                            // Views may only be changed on the main thread, so the result is
                            // applied there after the IO lookup.
                            runOnUiThread {
                                // Check if contact name or phone is available
                                if (contact.first != null || !contact.second.isNullOrEmpty()) {
                                    binding.inputThree.setText(contact.first)
                                    binding.inputOne.setText(contact.second)
                                    referLeadsViewModel.contactPickedSuccessfully()
                                } else {
                                    showContactPickerError()
                                }
                            }
                        } catch (e: Exception) {
                            // Lookup failures are only printed. No snackbar is shown and the
                            // picker state does not change.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }



    }

    private fun initializeObserver() {

        // State 0 shows only the title prompt and the chip. State 1 adds both input rows. State -1
        // hides the title and the chip and leaves the inputs for manual entry. Any other value
        // changes nothing.
        observeAll(this, referLeadsViewModel.contactPickerState) { status ->
            when(status) {
                0 -> {
                    binding.titleText.visibility = View.VISIBLE
                    binding.chip.visibility = View.VISIBLE
                    binding.relativeOne.visibility = View.GONE
                    binding.relativeTwo.visibility = View.GONE
                }
                1 -> {
                    binding.titleText.visibility = View.GONE
                    binding.chip.visibility = View.VISIBLE
                    binding.relativeOne.visibility = View.VISIBLE
                    binding.relativeTwo.visibility = View.VISIBLE
                }
                -1 -> {
                    binding.titleText.visibility = View.GONE
                    binding.chip.visibility = View.GONE
                    binding.relativeOne.visibility = View.VISIBLE
                    binding.relativeTwo.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }


    private fun sendBigAgentDetails() {
        val name: String = binding.inputThree.text.toString().trim()
        val phone: String = binding.inputOne.text.toString().trim()
        val city: String = binding.inputTwo.text.toString().trim()
        val referredBy: String = binding.inputFour.text.toString().trim()

        // The fields are passed in the order name, phone, city, referrer, followed by a fixed
        // request type.
        val payload = FranchiseRequest(name,phone,city,referredBy,"prime_partner")

        // Each submit creates and observes a new LiveData bound to this activity's lifecycle. On
        // ERROR, only a 401 triggers authorization handling. Any other error just hides the
        // spinner without a message.
        referLeadsViewModel.postSEPDetails(GlobalData.getInstance().userId, payload).observe(this) {
            when(it.status){
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val message = it.data?.data?.message
                    Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
                    finish()
                }
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    if(it.error.statusCode == 401){
                        handleAuthorizationFailed()
                    }
                }
                else -> {}
            }

        }

    }

    /**
     * Anchored on binding.root, whereas the validation messages use rootConstraint.
     */
    fun showContactPickerError(){
        showSnackBar(
            binding.root,
            "Cannot read contacts, please select manually")
        referLeadsViewModel.errorPickingContact()
    }

    /**
     * Checks run in this order: name, city, phone presence, phone format, name word count, and
     * then the optional referrer. The first failure shows its snackbar and returns false.
     */
    private fun validateBecomeFranchiseRequest(): Boolean {

        val name: String = binding.inputThree.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showSnackBar(binding.rootConstraint, "Please enter valid name.")
            return false
        }

        val city: String = binding.inputTwo.text.toString().trim()
        if (TextUtils.isEmpty(city)) {
            showSnackBar(binding.rootConstraint, "Please enter valid Location.")
            return false
        }

        val phone: String = binding.inputOne.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            showSnackBar(binding.rootConstraint, getString(R.string.please_enter_valid_mobile_no))
            return false
        }

        // Ten digits starting with 6 to 9. For example, "9876543210" passes, while "5876543210"
        // and "+919876543210" fail.
        val pattern = Regex("^[6-9]\\d{9}$")
        if (!pattern.matches(binding.inputOne.text.toString().trim { it <= ' ' })) {
            showSnackBar(binding.rootConstraint, getString(R.string.please_enter_valid_mobile_no))
            return false
        }

        // The name is already known to be non-empty here. Because it was trimmed, splitting "A B"
        // gives two parts and passes, while a single word gives one part and is rejected.
        if (!TextUtils.isEmpty(name)) {
            val namePattern = Regex("\\s+")
            val splitName: List<String> = namePattern.split(name, 0)
            if (splitName.size < 2) {
                showSnackBar(binding.rootConstraint, "Please enter valid name.")
                return false
            }
        }

        // The referrer may be left blank. If it is filled in, it must also contain at least two
        // words.
        val call: String = binding.inputFour.text.toString().trim()
        if (!TextUtils.isEmpty(call)) {
            val whitespace = Regex("\\s+")
            val nameParts: List<String> = whitespace.split(call, 0)
            if (nameParts.size < 2) {
                showSnackBar(binding.rootConstraint, "Please enter valid referral name.")
                return false
            }
        }

        return true
    }


}
