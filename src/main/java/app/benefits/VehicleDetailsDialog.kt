/*
 * A bottom sheet dialog fragment shows a registration number view in its left panel, prefills it
 * from the optional car data of an edit response, and hands the entered number to the submit
 * callback. onCreateDialog first inflates the binding, then builds the view in setupViews, then
 * applies the car data. Properties set before the view exists are kept in fields and read when it
 * is built. A number given to setRegistrationNo too early waits in pendingRegistrationNo until
 * applyVehicleDetails replays it.
 */
package app.benefits

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.binding.ButtonFormBinding2
import app.util3.convertDateFormat
import app.util3.showShortToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.drarovia.quickinsure.custom.RegistrationNoView
import `in`.drarovia.quickinsure.custom.RegistrationNoView.RegistrationNoListener
import `in`.drarovia.quickinsure.model.edit.EditDataResponse

class VehicleDetailsDialog(
    private val editDataResponse: EditDataResponse? = null,
    var onSubmit: ((registrationNo: String) -> Unit)? = null,
) : BottomSheetDialogFragment(), DialogInterface.OnShowListener {
    /**
     * Null until setupViews runs inside onCreateDialog, which is why every use goes through a safe
     * call.
     */
    private var registrationNoView: RegistrationNoView? = null

    /**
     * Forwards to the view at once if it exists; otherwise applyVehicleDetails copies the stored
     * value across later.
     */
    var registrationNoListener: RegistrationNoListener? = null
        set(l) {
            field = l
            registrationNoView?.listener = l
        }

    /**
     * Holds a number passed to setRegistrationNo while no view existed. It is cleared only after a
     * view has taken it.
     */
    private var pendingRegistrationNo: String? = null
    /**
     * The setter updates a live view, and setupViews reads the stored value when the view is
     * created, so either order works.
     */
    var registrationNoEnabled: Boolean = false
    set(value) {
        field = value
        registrationNoView?.isEnabled = value
    }

    /**
     * Lazy, so layoutInflater is first read when onCreateDialog touches binding.root, not when the
     * fragment is constructed.
     */
    val binding: ButtonFormBinding2 by lazy {
        ButtonFormBinding2.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireActivity(), 2132083215)
        dialog.setContentView(binding.root)
        dialog.setOnShowListener(this)
        // setupViews must come before applyVehicleDetails, which does nothing to the view while
        // registrationNoView is null.
        setupViews()
        applyVehicleDetails()
        return dialog
    }

    override fun onShow(di: DialogInterface) {
        // A dialog that is not a BottomSheetDialog makes the cast null, and the sheet is then left
        // unchanged.
        val d = di as? BottomSheetDialog
        val bottomSheet = d?.behavior
        // Sheet height is set to the full screen height
        bottomSheet?.setPeekHeight(resources.displayMetrics.heightPixels)
    }

    private fun setupViews() = binding.run {
        registrationNoView = RegistrationNoView(leftPanel)
        val rnv = registrationNoView
        rnv?.isEnabled = registrationNoEnabled
        button.setOnClickListener {
            onSubmitClick(it)
        }
        rightPanel.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * With no callback set the click does nothing, and a missing view submits an empty string. If
     * the callback throws, UnsupportedOperationException shows its own message as a toast. Any
     * other exception shows a fixed string resource. A null message shows nothing.
     */
    private fun onSubmitClick(view: View) {
        try {
            val onSubmit = onSubmit
            if (onSubmit != null) {
                val registrationNo = registrationNoView?.registrationNo
                onSubmit(registrationNo ?: "")
            }
        } catch (throwable: Throwable) {
            (if (throwable is UnsupportedOperationException)
                throwable.message
            else
                getString(2132017654)
                    )?.let {
                it.showShortToast(activity)
            }
        }
    }

    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    /**
     * The view is prefilled only when the car has an rto_name. regNo is passed as null here, and
     * the registration date is converted from yyyy-MM-dd to dd-MM-yyyy.
     */
    private fun applyVehicleDetails(): VehicleDetailsDialog = apply {
        registrationNoView?.listener = registrationNoListener
        val rto = editDataResponse?.car?.rto_name
        if (rto != null) {
            registrationNoView?.let {
                val dateOfRegistration = editDataResponse?.car?.registration_date
                it.populate(
                    regNo = null,
                    type = editDataResponse?.car?.car_type,
                    dateOfRegistration = dateOfRegistration?.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy"),
                    rto,
                    isOtp = true,
                    isRegNo = true
                )
            }
        }

        // Replays an early setRegistrationNo call, so its number goes over the car fields
        // populated just above.
        pendingRegistrationNo?.let(::setRegistrationNo)
    }

    /**
     * Returns this for chaining. Unlike applyVehicleDetails, it populates even when rto_name is
     * null.
     */
    fun setRegistrationNo(regNo: String?): VehicleDetailsDialog = apply {
        pendingRegistrationNo = regNo
        registrationNoView?.let {
            it.populate(
                regNo = regNo,
                type = editDataResponse?.car?.car_type,
                dateOfRegistration = editDataResponse?.car?.registration_date?.convertDateFormat(
                    "yyyy-MM-dd",
                    "dd-MM-yyyy"
                ),
                rto = editDataResponse?.car?.rto_name,
                isOtp = true,
                isRegNo = true
            )
            pendingRegistrationNo = null
        }
    }

    companion object

}
