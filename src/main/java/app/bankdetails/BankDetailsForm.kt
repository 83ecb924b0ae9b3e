/*
 * Binds a bank-account form to a BankDetails record and looks up bank details from an IFSC code.
 * populateFields fills the inputs from saved state or the record and wires the IFSC submit
 * actions. copyToCustomer, saveState and validateInput read the same inputs back. A submitted IFSC
 * is checked locally by submitIfsc, then fetched over HTTP by fetchBankDetails, and
 * fillFromResponse writes the result into the inputs on the main thread. Spinner and snackbar
 * calls reach the host only when the Context implements those interfaces.
 */
package app.bankdetails

import api.ApiClient2
import app.binding.GridFormBinding
import app.events.ActivitySpinnerHost
import callbacks.ActivityMessages as SnackbarHost
import app.util.InsuranceStatusUtils
import app.util.Logger

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson

import `in`.drarovia.quickinsure.model.add.BankDetails
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.RazorpayBankDetailsResponse

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Keeps no state beyond the binding and context; what each input holds follows from the keys and
 * fields it maps to, for example emailInput carries the account number and zipInput the IFSC.
 */
class BankDetailsForm(
    val binding: GridFormBinding,
    private val context: Context
) {

    private fun fetchBankDetails(ifscCode: String) {

        val okHttpClient = ApiClient2().buildClient(context, false)
        // The IFSC becomes the last path segment. The base is GlobalData's localIp when it is
        // non-null and non-blank, otherwise the Razorpay IFSC host.
        val request = Request.Builder()
            .get()
            .url("${`in`.drarovia.quickinsure.global.GlobalData.getInstance()?.localIp?.takeUnless { it.isBlank() } ?: "https://ifsc.razorpay.com"}/$ifscCode")
            .addHeader("Content-Type", "application/json")
            .build()

        // Either cast yields null when the Context lacks that interface, and every spinner or
        // snackbar call below is then skipped.
        val spinnerHost = context as? ActivitySpinnerHost
        val snackbarHost = context as? SnackbarHost
        val gson = Gson()
        spinnerHost?.showActivitySpinner()
        // OkHttp runs these callbacks off the main thread, which is why view updates are posted to
        // Dispatchers.Main further down.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Once the host Activity is finishing or destroyed, all UI work is skipped,
                // including dismissing the spinner.
                if (isHostFinishing() || isHostDestroyed()) { response.close(); return }
                spinnerHost?.dismissActivitySpinner()
                // Only status 200 is parsed; any other code, even another 2xx, takes the snackbar
                // branch.
                if (response.isSuccessful && response.code == 200) {
                    val responseString = response.body?.string()
                    if (responseString.isNullOrBlank()) {
                        snackbarHost?.showSnackBar(
                            binding.root,
                            "Oops! Could not fetch Bank Details, please proceed manually"
                        )
                    } else {
                        Logger.debug("BankDetailsBody: $responseString")
                        try {
                            val bankDetailsResponse = gson.fromJson(
                                responseString,
                                RazorpayBankDetailsResponse::class.java
                            )
                            // Gson can yield null here; then no field changes and no message is
                            // shown.
                            if (bankDetailsResponse != null) {
                                // The views may only be touched on the main thread.
                                CoroutineScope(Dispatchers.Main).launch {
                                    this@BankDetailsForm.fillFromResponse(
                                        bankDetailsResponse
                                    )
                                }
                            }
                        } catch (ex: Exception) {
                            // A parse failure shows the same message as a network failure, so the
                            // user just fills the fields manually.
                            Logger.errorWithThrowable("Error Parsing response", ex)
                            snackbarHost?.showSnackBar(
                                binding.root,
                                "Oops! Could not fetch Bank Details, please proceed manually"
                            )
                        }
                    }
                } else {
                    response.close()
                    snackbarHost?.showSnackBar(
                        binding.root,
                        "Oops! Could not fetch Bank Details, please proceed manually"
                    )
                }
            }

            // Network errors get the same host check and message as a failed response.
            override fun onFailure(call: Call, e: IOException) {
                if (isHostFinishing() || isHostDestroyed()) return
                spinnerHost?.dismissActivitySpinner()
                snackbarHost?.showSnackBar(
                    binding.root,
                    "Oops! Could not fetch Bank Details, please proceed manually"
                )
            }
        })
    }

    private fun isHostDestroyed(): Boolean {
        // A Context that is not an Activity counts as alive, so the callbacks always touch the
        // views in that case.
        return (context as? Activity)?.isDestroyed ?: false

    }

    private fun isHostFinishing(): Boolean {
        return (context as? Activity)?.isFinishing ?: false
    }

    private fun submitIfsc(ifsc: String) {
        // Hides the keyboard on every submit, even when the code is then rejected.
        InsuranceStatusUtils.hideKeyboardFromView(context, binding.zipInput)
        // matches() needs the whole string to fit. For example, "ABCD0123456" passes, while
        // "ABCD1123456" fails because the fifth character must be the digit 0. Letters may be
        // either case.
        if (!Regex("[A-Za-z]{4}[0][A-Za-z0-9-]{6}$").matches(
                ifsc
            )
        ) {
            (context as? SnackbarHost)?.showSnackBar(
                binding.root,
                "Please enter proper IFSC code"
            )
            return
        }
        fetchBankDetails(ifsc)
    }

    /**
     * Maps micrNo, bank, branch and city to the same inputs saveState stores as micr_code,
     * bank_name, branch_name and bank_city. A null field keeps the input's current text.
     */
    private fun fillFromResponse(bankDetailsResponse: RazorpayBankDetailsResponse) {
        binding.countryInput.setText(
            bankDetailsResponse.micrNo ?: binding.countryInput.text
        )
        binding.addressInput.setText(
            bankDetailsResponse.bank ?: binding.addressInput.text
        )
        binding.cityInput.setText(
            bankDetailsResponse.branch ?: binding.cityInput.text
        )
        binding.phoneInput.setText(
            bankDetailsResponse.city ?: binding.phoneInput.text
        )
    }


    /**
     * Each input takes the saved-state value first, then the record's value, then an empty string,
     * so restored edits win over the record.
     */
    fun populateFields(
        customerDetails: BankDetails?,
        savedInstanceState: Bundle?
    ) {
        binding.emailInput.setText(
            savedInstanceState?.getString(
                "account_number"
            )
                ?: customerDetails?.accountNumber ?: ""
        )
        // The holder name falls back from accountHolderName to fullName before becoming empty.
        binding.nameInput.setText(
            savedInstanceState?.getString(
                "account_holder_name"
            ) ?: customerDetails?.accountHolderName
            ?: customerDetails?.fullName.orEmpty()
        )
        binding.zipInput.setText(
            savedInstanceState?.getString(
                "ifsc_code"
            ) ?: customerDetails?.ifscCode ?: ""
        )
        binding.addressInput.setText(
            savedInstanceState?.getString(
                "bank_name"
            ) ?: customerDetails?.bankName ?: ""
        )
        binding.cityInput.setText(
            savedInstanceState?.getString(
                "branch_name"
            ) ?: customerDetails?.branch ?: ""
        )
        binding.countryInput.setText(
            savedInstanceState?.getString(
                "micr_code"
            ) ?: customerDetails?.micrNumber ?: ""
        )
        binding.phoneInput.setText(
            savedInstanceState?.getString(
                "bank_city"
            ) ?: customerDetails?.city ?: ""
        )
        // Matching is case-insensitive, so "CURRENT" checks primaryChip. Empty or unknown values
        // select secondaryChip, the same as "savings".
        when (
            (savedInstanceState?.getString("account_type") ?: customerDetails?.accountType).orEmpty()
                .lowercase(Locale.ROOT)
        ) {
            "savings" -> {
                binding.secondaryChip.isChecked = true
                binding.primaryChip.isChecked = false
            }
            "current" -> {
                binding.secondaryChip.isChecked = false
                binding.primaryChip.isChecked = true
            }
            else -> {
                binding.secondaryChip.isChecked = true
                binding.primaryChip.isChecked = false
            }
        }
        // Each call replaces the previous listeners rather than adding more.
        binding.tertiaryChip.setOnClickListener {
            submitIfsc(binding.zipInput.text.toString())
        }

        // Returning true consumes the four listed actions; any other action returns false and is
        // left to the default handling.
        binding.zipInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                -> {
                    submitIfsc(binding.zipInput.text.toString())
                    true
                }
                else -> false
            }
        }
        // This runs after the account-type choice, so a CustomerDetails whose type is "company" in
        // any case always ends with primaryChip checked and secondaryChip disabled.
        if (customerDetails is CustomerDetails && customerDetails.customer_type?.lowercase(Locale.ROOT) == "company") {
            binding.secondaryChip.isEnabled = false
            binding.primaryChip.isChecked = true
        }
    }

    fun copyToCustomer(customer: BankDetails) {
        // secondaryChip is tested first, so it decides when both are checked; with neither checked
        // the type is an empty string.
        customer.accountType = when {
            binding.secondaryChip.isChecked -> "savings"
            binding.primaryChip.isChecked -> "current"
            else -> ""
        }
        customer.micrNumber = binding.countryInput.text.toString()
        customer.accountNumber = binding.emailInput.text.toString()
        customer.accountHolderName = binding.nameInput.text.toString()
        customer.bankName = binding.addressInput.text.toString()
        customer.branch = binding.cityInput.text.toString()
        customer.ifscCode = binding.zipInput.text.toString()
        customer.city = binding.phoneInput.text.toString()
    }

    /**
     * The keys mirror those read in populateFields. For example, with no chip checked,
     * "account_type" is saved as "" and restored as savings.
     */
    fun saveState(outState: Bundle) {
        outState.putString(
            "account_number",
            binding.emailInput.text.toString()
        )
        outState.putString(
            "account_holder_name",
            binding.nameInput.text.toString()
        )
        outState.putString("bank_name", binding.addressInput.text.toString())
        outState.putString("branch_name", binding.cityInput.text.toString())
        outState.putString("ifsc_code", binding.zipInput.text.toString())
        outState.putString("micr_code", binding.countryInput.text.toString())
        outState.putString("bank_city", binding.phoneInput.text.toString())
        outState.putString("account_type", when {
            binding.secondaryChip.isChecked -> "savings"
            binding.primaryChip.isChecked -> "current"
            else -> ""
        })
    }

    /**
     * Checks run in this order and return the first failing message; null means every check
     * passed.
     */
    fun validateInput(): String? {
        return when {
            binding.emailInput.text.isNullOrBlank() -> {
                "Please enter account number"
            }
            binding.nameInput.text.isNullOrBlank() -> {
                "Please enter account holder name"
            }
            binding.addressInput.text.isNullOrBlank() -> {
                "Please enter bank name"
            }
            binding.cityInput.text.isNullOrBlank() -> {
                "Please enter branch name"
            }
            // Uses the same IFSC pattern as submitIfsc, so a code accepted for lookup also passes
            // here.
            binding.zipInput.text.isNullOrBlank() || !Regex("[A-Za-z]{4}[0][A-Za-z0-9-]{6}$").matches(
                  binding.zipInput.text
            ) -> {
                "Please enter proper IFSC code"
            }
            // The MICR code is optional, but must be nine digits when given.
            !binding.countryInput.text.isNullOrBlank() && !Regex("^[0-9]{9}\$").matches(
                binding.countryInput.text
            ) -> {
                "Please enter proper 9 digit MICR code"
            }
            binding.phoneInput.text.isNullOrBlank() -> {
                "Please enter bank city"
            }
            // Fails only when neither chip is checked.
            !binding.secondaryChip.isChecked && !binding.primaryChip.isChecked -> {
                "Please select account type"
            }
            else -> {
                null
            }
        }
    }
}
