/*
 * Verifies the password-reset OTP the user entered. When a network is available, it wraps userId,
 * the OTP and the app identifier in Data and observes userViewModel.verifyUser: loading shows the
 * spinner, an error shows its message, and success opens ResetPasswordActivity. userId,
 * mobileNumber and userViewModel are taken from the superclass.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.view.View
import resource.Resource
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.User

@AndroidEntryPoint
class ResetPasswordVerificationScreen : Hilt_ResetPasswordVerificationScreen(){
    override fun verifyOtpRequest(otp: String) {
        // The same view anchors both the network snackbar and the server error snackbar.
        val view = findViewById<View>(2131429707)
        // Offline, no request is made and only the network error message is shown.
        if (NetworkChecker.isNetworkAvailable(this@ResetPasswordVerificationScreen)) {
            val data: Data = Data(User(userId, otp, InsuranceStatusUtils.getAppIdentifier(this@ResetPasswordVerificationScreen)))
            userViewModel.verifyUser(data).observe(this@ResetPasswordVerificationScreen) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(view, resource.error.message)

                    }

                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()

                        val intent = Intent(this@ResetPasswordVerificationScreen, ResetPasswordActivity::class.java)
                        // Forwards the mobile number, the verified OTP and userId as extras to the
                        // reset screen.
                        intent.putExtra("mobile", mobileNumber)
                            .putExtra("otp", otp)
                            .putExtra("userId", userId)
                        startActivity(intent)
                        // Finishing removes this screen from the back stack, so Back from the
                        // reset screen does not return to OTP entry.
                        finish()

                    }
                }
            }
        } else showSnackBar(view, getString(R.string.network_error))
    }

}
