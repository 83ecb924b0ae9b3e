/*
 * Asks whether the car's ownership changed in the last few months and reports the answer to a
 * WaiverListener. The dialog has only two answer buttons. Each one passes "Yes" or "No" to the
 * listener, together with the quotation and option index that newInstance stored in fields, and
 * then closes the dialog. onCreateDialog builds the view from those fields and starts a looping
 * Lottie animation. onStart then makes the window background transparent and turns off cancelling.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.todo.ui.WaiverListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class CarOwnershipDialog : DialogFragment(), View.OnClickListener {

    lateinit var hostActivity : Activity
    lateinit var vendorQuotation : VendorQuotation
    lateinit var iOnWaiverCaseOptionSelected: WaiverListener
    /**
     * Stays -1 unless newInstance sets it; the value is passed to the listener unchanged.
     */
    var optionIndex : Int = -1
    var ownershipMonths : Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        hostActivity = context as Activity
    }

    /**
     * Recreated by the system with the no-arg constructor (a rotation or a restored process), the
     * dialog has no quotation or listener to answer to, so it closes without being shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::iOnWaiverCaseOptionSelected.isInitialized) { showsDialog = false; dismiss() }
    }

    override fun onClick(view: View) {

        when(view.id)
        {
            // The EnterButton view is the "No" answer, and the ExitButton view below is the "Yes"
            // answer. The order of the strings follows the view IDs, not the button labels.
            R.id.EnterButton -> {
                iOnWaiverCaseOptionSelected.onVendorQuotationSelected("No",vendorQuotation,optionIndex)
                this.dialog?.dismiss()
            }
            R.id.ExitButton -> {
                iOnWaiverCaseOptionSelected.onVendorQuotationSelected("Yes",vendorQuotation,optionIndex)
                this.dialog?.dismiss()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireActivity())

        val inflater = requireActivity().layoutInflater

        // The parent is null because AlertDialog supplies the container once setView is called.
        val dialogView = inflater.inflate(R.layout.car_ownership_dialog,null)

        val questionText : TextView = dialogView.findViewById(R.id.QuestionText)
        val noButton : Button = dialogView.findViewById(R.id.EnterButton)
        val yesButton : Button = dialogView.findViewById(R.id.ExitButton)

        noButton.setOnClickListener(this)
        yesButton.setOnClickListener(this)

        // With ownershipMonths 12, the text reads "Any change in car ownership in the last 12
        // months?"; it is 0 if newInstance was not used.
        questionText.text = "Any change in car ownership in the last $ownershipMonths months?"

        val animationView : LottieAnimationView = dialogView.findViewById(R.id.transform)
        // Images that the animation refers to are loaded from the "images/" assets folder, so this
        // must be set before setAnimation loads the JSON.
        animationView.setImageAssetsFolder("images/")
        animationView.setAnimation("car_inspection.json")
        animationView.playAnimation()
        // INFINITE makes the animation loop for as long as the dialog is shown.
        animationView.repeatCount = LottieDrawable.INFINITE

        builder.setView(dialogView)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        val dialog  = dialog
        val window  = dialog!!.window

        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // Set in onStart, after the fragment has created the dialog, so back presses and outside
        // touches do not close it; only the two answer buttons do.
        dialog.setCancelable(false)
    }


    /**
     * Use newInstance. The state is held only in fields, not in arguments, so a bare constructor
     * leaves the lateinit members unset and the dialog closes in onCreate.
     */
    companion object
    {
        fun newInstance(ownershipMonths : Int, vendorQuotation: VendorQuotation, optionIndex: Int, iOnWaiverCaseOptionSelected: WaiverListener) : CarOwnershipDialog{

            val fragment = Bundle()

            val carOwnershipDialog = CarOwnershipDialog()
            carOwnershipDialog.ownershipMonths = ownershipMonths
            carOwnershipDialog.vendorQuotation = vendorQuotation
            carOwnershipDialog.iOnWaiverCaseOptionSelected = iOnWaiverCaseOptionSelected
            carOwnershipDialog.optionIndex = optionIndex

            carOwnershipDialog.arguments = fragment

            return carOwnershipDialog
        }
    }

}
