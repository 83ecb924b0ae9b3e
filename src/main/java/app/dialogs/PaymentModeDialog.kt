/*
 * Lets the user pick between direct payment and EMI options listed in a RecyclerView, then acts on
 * the choice when Submit is pressed. The dialog is its own PaymentModeListener and
 * EmiOptionsLoader for the adapter. Row taps arrive in onPaymentModeSelected, which records
 * selectedPaymentMode and updates each row's selected flag. A toggle arrives in onToggle, which
 * rebuilds the rows and the adapter. On submit, "direct" goes straight to the outer listener, and
 * any other mode opens EmiDetailDialog through the stored FragmentManager. onCreateDialog must run
 * before row callbacks arrive, because it creates list, emiRecycler and the adapter.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PaymentModeAdapter
import app.adapters.PaymentModeAdapter.PaymentOption
import app.todo.ui.EmiOptionsLoader
import app.todo.ui.PaymentModeListener
import `in`.drarovia.quickinsure.R

class PaymentModeDialog : DialogFragment(), PaymentModeListener, EmiOptionsLoader {

    lateinit var iPaymentModeListener: PaymentModeListener
    lateinit var emiOptions: ArrayList<String>
    var vendorLogo: String = ""

    var hostFragmentManager : FragmentManager? = null

    lateinit var mContext: Context

    lateinit var emiOptionsAdapter : PaymentModeAdapter
    lateinit var list : ArrayList<PaymentOption>
    lateinit var emiRecycler : RecyclerView

    private var selfListener : PaymentModeListener = this
    /**
     * Starts as "direct", so pressing Submit without tapping a row reports direct payment.
     */
    private var selectedPaymentMode = "direct"

    companion object {
        fun newInstance(
            iPaymentModeListener: PaymentModeListener,
            emiOptions: ArrayList<String>,
            vendorLogo: String,
            fragmentManager : FragmentManager
        ): PaymentModeDialog {

            val paymentModeDialog = PaymentModeDialog()

            paymentModeDialog.iPaymentModeListener = iPaymentModeListener
            // The outer listener must also be an Activity, which supplies the strings read in
            // onSubmitClicked; otherwise the cast throws.
            paymentModeDialog.mContext = iPaymentModeListener as Activity
            paymentModeDialog.emiOptions = emiOptions
            paymentModeDialog.vendorLogo = vendorLogo
            paymentModeDialog.hostFragmentManager = fragmentManager

            return paymentModeDialog

        }
    }

    /**
     * Recreated by the system with the no-arg constructor (a rotation or a restored process), the
     * dialog has no listener or EMI options, so it closes without being shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::iPaymentModeListener.isInitialized) { showsDialog = false; dismiss() }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onSubmitClicked(v: View) {
        dismiss()
        // The dialog is dismissed first; then the outer listener gets "direct", or an EMI detail
        // dialog opens.
        if (selectedPaymentMode == "direct")
            iPaymentModeListener.onPaymentModeSelected(selectedPaymentMode)
        else
        {
            // The mode is mapped to a drawable, a title and a description. "mudrasure" and
            // "early_salary" get their own resources, and any other mode gets the lazypay drawable
            // and title with the zip_detail description. For example, "early_salary" picks
            // R.drawable.early_salary, R.string.early_salary and R.string.early_salary_detail.
            val drawable=if(selectedPaymentMode=="mudrasure") R.drawable.mudrasure else if(selectedPaymentMode=="early_salary") R.drawable.early_salary else R.drawable.lazypay
            val title=if(selectedPaymentMode=="mudrasure") mContext.getString(R.string.mudrasure) else if(selectedPaymentMode=="early_salary") mContext.getString(R.string.early_salary) else mContext.getString(R.string.lazypay)
            val description=if(selectedPaymentMode=="mudrasure") mContext.getString(R.string.mudrasure_detail) else if(selectedPaymentMode=="early_salary") mContext.getString(R.string.early_salary_detail) else mContext.getString(R.string.zip_detail)

            showEmiDialog(drawable, title, description)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        val inflater: LayoutInflater = requireActivity().layoutInflater

        val dialogView: View = inflater.inflate(R.layout.payment_mode_dialog_layout, null)

        dialogView.setBackgroundResource(android.R.color.transparent)

        val closeButton : ImageView = dialogView.findViewById(R.id.close_dialog)
        val submitButton : AppCompatButton = dialogView.findViewById(R.id.submit_button)

        emiRecycler = dialogView.findViewById(R.id.emi_options)
        list = ArrayList<PaymentOption>()

        // Two leading rows are built from the vendor logo, with values "direct" and "" and types 1
        // and 2. One row per EMI option string follows, with its last flag false.
        list.add(PaymentOption(true, "direct", vendorLogo, 1, true))
        list.add(PaymentOption(true, "", vendorLogo, 2, true))

        for (emiOption in emiOptions)
        {
            list.add(PaymentOption(false, emiOption, "", 1, false))
        }

        // activity!! throws if the fragment is not attached when the dialog is built.
        emiRecycler.layoutManager = LinearLayoutManager(activity!!)
        // This fragment is passed as both the selection listener and the toggle loader, so the
        // adapter's callbacks return here.
        emiOptionsAdapter = PaymentModeAdapter(mContext, list, this, false, this)
        emiRecycler.adapter = emiOptionsAdapter

        submitButton.setOnClickListener { v -> onSubmitClicked(v) }
        closeButton.setOnClickListener { v -> onCloseClicked(v) }

        builder.setCancelable(false)
        builder.setView(dialogView)

        return builder.create()
    }

    override fun onPaymentModeSelected(paymentMode: String) {
        // Every row whose emiOptionValue equals the mode is marked selected and all others are
        // cleared. For example, "direct" leaves only the direct row selected, and a value matching
        // no row clears them all.
        selectedPaymentMode = paymentMode

        for (s in list)
        {
            s.selected = (paymentMode == s.emiOptionValue)
        }

        // A full refresh is used because any number of rows may have changed their selected state.
        emiOptionsAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        val dialog  = dialog
        val window  = dialog!!.window

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false)
    }

    override fun onToggle(isOn: Boolean) {
        // Builds new rows and a new adapter instead of changing the existing ones, so isOn reaches
        // every EMI row and the adapter. Row selection flags start again from the constructor
        // values, while selectedPaymentMode keeps its value.
        list = ArrayList<PaymentOption>()

        list.add(PaymentOption(true, "direct", vendorLogo, 1, true))
        list.add(PaymentOption(true, "", vendorLogo, 2, true))

        for (emiOption in emiOptions)
        {
            list.add(PaymentOption(false, emiOption, "", 1, isOn))
        }

        emiRecycler.layoutManager = LinearLayoutManager(activity!!)
        emiOptionsAdapter = PaymentModeAdapter(mContext, list, this, isOn, this)
        emiRecycler.adapter = emiOptionsAdapter

    }

    private fun showEmiDialog(drawable: Int, title: String, description: String) {
        val newFragment: EmiDetailDialog =
            EmiDetailDialog.newInstance(drawable, title, description, iPaymentModeListener, selectedPaymentMode)

        // If no FragmentManager was stored, the detail dialog is not shown.
        hostFragmentManager?.let { manager -> newFragment.show(manager, "s d") }
    }
}
