/*
 * Runs the OTP step of an early-salary EMI flow. On creation it reads the proposal id and
 * quotation request from the launching intent, shows the customer's mobile number, and requests an
 * OTP. Tapping the action text verifies the entered code, and tapping the empty-text view asks for
 * a resend. Each call returns LiveData observed with this activity as lifecycle owner, which shows
 * the spinner while loading and hides it on a result. A successful verification forwards the
 * request to EMIDetailsActivity and closes this screen.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.binding.SearchScreenBinding
import resource.Resource
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.early_salary.EarlySalaryViewModel
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.User

class EMIOtpVerificationActivity : BaseActivity() {
    lateinit var request: CreateHealthQuotationRequest
    lateinit var proposalId: String
    val earlySalaryViewModel: EarlySalaryViewModel by viewModels()
    private lateinit var binding: SearchScreenBinding
    /**
     * Sends a resend request built from the globally stored user id. Without a network connection
     * the method returns without calling the view model and without telling the user. Errors here
     * appear as a snackbar anchored to the header panel, while the other calls use toasts.
     */
    private fun callResendOtpRequest() {
        val data = Data(User(GlobalData.getInstance().userId))
        if (NetworkChecker.isNetworkAvailable(this)) {
            earlySalaryViewModel.resendOtpForEarlySalary(data).observe(this, Observer {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.headerPanel, it.error.message)
                    }
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }
                    else -> {

                    }
                }
            })
        }
    }

    override fun getStatusBarColor(): Int = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the next line, because request and proposalId are lateinit and are read
        // there and in every server call.
        handleIntentData()
        // The "+91" country prefix is fixed here and joined to the mobile number stored in the
        // quotation request.
        binding.subtitle.text = getString(R.string.Enter_OTP)+" +91 "+request.healthProposalRequest.health_insurance.customer_attributes.mobile
        fetchOtp()
        binding.actionText.setOnClickListener {
            // Only surrounding whitespace is trimmed before the code is sent.
            verifyEmIOtp(binding.searchInput.text.toString().trim())
        }
        binding.emptyText.setOnClickListener {
            callResendOtpRequest()
        }
    }

    private fun fetchOtp() {
        // The spinner is shown before the observer is attached, so it is already visible before
        // the first LOADING emission arrives.
        showActivitySpinner()
        earlySalaryViewModel.getOtpForEMi("early_salary", proposalId).observe(this,
            Observer {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        Toast.makeText(this,it.error.message, Toast.LENGTH_SHORT).show()
                    }
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()

                    }
                    else -> {

                    }
                }
            })
    }

    private fun handleIntentData() {
        // A missing proposalId becomes an empty string, which is still passed to the OTP calls.
        proposalId = this.intent.extras?.getString("proposalId") ?: ""
        // The double-bang throws if the "request" extra is absent, and the cast throws if the
        // extra holds another Parcelable type.
        request =
            this.intent.getParcelableExtra<Parcelable>("request")!! as CreateHealthQuotationRequest
    }

    private fun verifyEmIOtp(receivedOtp: String) {
        earlySalaryViewModel.verifyEmIOtp(
            "early_salary", proposalId,
            receivedOtp
        ).observe(this, Observer {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    Toast.makeText(this,
                        it.data?.data?.message ?: "",
                        Toast.LENGTH_SHORT).show()

                    val intent = Intent(this, EMIDetailsActivity::class.java)
                    intent.putExtra("request",request)
                    intent.putExtra("proposalId",proposalId)
                    intent.putExtra("proposalType", "HealthInsurance")
                    startActivity(intent)
                    // Finishing removes the OTP screen from the back stack, so pressing back from
                    // the details screen skips it.
                    finish()
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    Toast.makeText(this,it.error.message, Toast.LENGTH_SHORT).show()
                }
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                else -> {

                }
            }
        })

    }
}
