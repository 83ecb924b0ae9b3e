/*
 * Builds the terms for requesting leads as an alert dialog in one of two modes, picked from the
 * fragment argument isInfoOnly. In info-only mode a single OK button just closes it. Otherwise
 * Accept records acceptance on the view model, closes the dialog and then runs a callback the
 * caller registered earlier, while Cancel only closes it.
 */
package app.followup.ui

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.dialogs.IconAlertDialog
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel

class TermsDialog : Hilt_TermsDialog() {

    /**
     * Obtained through viewModels(), so it is scoped to this dialog fragment, and the acceptance
     * flag is written to that instance.
     */
    private val leadsViewModel: NortaDexIndexViewModel by viewModels()
    /**
     * Stays null until setOnAcceptCallback is called; while null, accepting only sets the flag and
     * dismisses.
     */
    private var onAcceptCallback: Runnable? = null
    companion object
    /**
     * Sets the flag before dismissing and runs the callback last, so the callback already sees
     * hasAcceptedTnC as true.
     */
    private fun acceptTerms(dialog: DialogInterface, which: Int) {
        leadsViewModel.hasAcceptedTnC = true
        dismiss()
        onAcceptCallback?.run()
    }

    private fun dismissOnCancel(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    private fun dismissInfo(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    /**
     * Must be called before the user presses Accept to have any effect; passing null clears an
     * earlier callback.
     */
    fun setOnAcceptCallback(callback: Runnable?) {
        this.onAcceptCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()



        val dialogBuilder = IconAlertDialog(context)
            .setTitle("Terms for Requesting Leads")
            .setMessage(
                "1. 10 leads will be assigned for each request.\n" +
                        "2. Only 20 leads are available every day.\n" +
                        "3. First 100 leads are given away for free.\n" +
                        "4. After that, 10 leads will cost 1 ARP.\n" +
                        "5. Quickinsure will not be responsible for your calls on DND numbers.\n" +
                        "6. It is not possible to request new leads until the status of the existing leads is updated.\n" +
                        "7. In the leads section, POS is not permitted to retain more than 100 leads.\n" +
                        "8. After 30 days following the policy expiration date, leads that have not been successfully converted will be auto removed.\n" +
                        "9. The leads' data accuracy is above 80%.\n" +
                        "10. There may be instances where the policy issuance or expiry dates might differ slightly."

            )

        // Info-only mode shows the terms with a single OK button and no acceptance
        if (arguments?.getBoolean("isInfoOnly") == true) {
            dialogBuilder.setPositiveButton("OK") { dialog, which -> dismissInfo(dialog, which) }
        } else {
            // This branch runs when the arguments are null or isInfoOnly is absent or false, so
            // acceptance mode is the default.
            dialogBuilder
                .setPositiveButton("Accept") { dialog, which -> acceptTerms(dialog, which) }
                .setNegativeButton("Cancel") { dialog, which -> dismissOnCancel(dialog, which) }
        }

        // Only builds the dialog; the DialogFragment machinery shows it.
        return dialogBuilder.create()
    }

}
