/*
 * Shows a bottom sheet of vendor declarations with checkboxes and reports the user's chosen
 * action, together with each declaration's checked state, to a listener. The create function
 * stores the offline flag, declarations and total in the arguments and attaches the listener.
 * initializeViews reads those values back, then wires the views. checkboxStates is an observable
 * list passed to the Compose declarations content and later read by index alongside
 * additionalDeclarations. Submitting validates mandatory declarations first, and only on success
 * calls the listener and dismisses.
 */
package declaration

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateListOf
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import app.binding.ActionGridBinding
import theme.AppTheme
import app.util3.formatIndianNumber
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.model.add.VendorDeclaration
import ui.tnc.motorDeclarations

class DeclarationDialog : BaseBottomSheetDialogFragment() {

    fun interface OnDeclarationSubmitListener {
        fun onSubmit(action: String, isOffline: Boolean, resultMap: HashMap<String, Any?>)
    }

    companion object {
        private const val ARG_IS_OFFLINE = "is_offline"
        private const val ARG_ADDITIONAL_DECLARATIONS = "additional_declarations"
        private const val ARG_TOTAL = "total"

        @JvmStatic
        fun create(
            isOffline: Boolean,
            additionalDeclarations: ArrayList<VendorDeclaration>,
            total: Double,
            onClickListener: OnDeclarationSubmitListener
        ): DeclarationDialog {
            val dialog = DeclarationDialog()
            val args = Bundle()
            args.putBoolean(ARG_IS_OFFLINE, isOffline)
            args.putParcelableArrayList(ARG_ADDITIONAL_DECLARATIONS, additionalDeclarations)
            args.putDouble(ARG_TOTAL, total)
            dialog.arguments = args
            // Only the three values in args are read back by readArguments. The listener is held
            // solely in this instance field.
            dialog.listener = onClickListener
            return dialog
        }
    }

    private var listener: OnDeclarationSubmitListener? = null
    private var isOffline = false
    private var total = 0.0
    private var additionalDeclarations: ArrayList<VendorDeclaration> = ArrayList()
    private lateinit var binding: ActionGridBinding

    override fun shouldFitToContents(): Boolean = false

    override fun getThemeResId(): Int {
        return R.style.DeclarationBottomSheetDialogTheme
    }

    override fun createContentView(): View {
        binding = ActionGridBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initializeViews() {
        readArguments()
        setupViews()
    }

    private fun readArguments() {
        // With no arguments, the defaults are false and 0.0, which hide the total panel and show
        // every button.
        isOffline = arguments?.getBoolean(ARG_IS_OFFLINE) ?: false
        total = arguments?.getDouble(ARG_TOTAL) ?: 0.0
        val list = arguments?.let {
            BundleCompat.getParcelableArrayList(it, ARG_ADDITIONAL_DECLARATIONS, VendorDeclaration::class.java)
        }
        // A missing list becomes empty, so validation passes and the result map is empty.
        additionalDeclarations = list ?: ArrayList()
    }

    private fun setupViews() {
        binding.apply {
            // Checkbox state holder
            val checkboxStates = mutableStateListOf<Boolean>()
            // Adds one unchecked entry per declaration, so index i of checkboxStates always pairs
            // with additionalDeclarations[i].
            additionalDeclarations.forEach { _ ->
                checkboxStates.add(false)
            }

            composeView.setContent {
                AppTheme {
                    motorDeclarations(
                        checkedStates = checkboxStates,
                        declarations = additionalDeclarations
                    )
                }
            }

            // Only a positive total is shown. Zero or a negative total hides the whole right
            // panel.
            if (total > 0) {
                titleText.text = "${getString(R.string.total)} ${formatIndianNumber(total)}"
                rightPanel.visibility = View.VISIBLE
            } else {
                rightPanel.visibility = View.GONE
            }
            // Offline mode hides the share and pay buttons, which leaves save as the only action.
            if (isOffline) {
                thirdButton.visibility = View.GONE
                firstButton.visibility = View.GONE
            } else {
                thirdButton.visibility = View.VISIBLE
                firstButton.visibility = View.VISIBLE
            }
            // These action strings ("save", "share", "pay") are what the listener receives to tell
            // the buttons apart.
            secondButton.setOnClickListener {
                submit(checkboxStates,"save")
            }
            thirdButton.setOnClickListener {
                submit(checkboxStates,"share")
            }
            firstButton.setOnClickListener {
                submit(checkboxStates,"pay")
            }
            iconButton.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun submit(checkboxStates: MutableList<Boolean>, action: String) {
        val errorMessage = validateDeclarations(checkboxStates)
        // A null or blank message counts as valid, so the listener is called.
        if (!errorMessage.isNullOrBlank()) {
            showSnackbar(binding.contentLayout, errorMessage)
            return
        }

        // With no listener, the dialog still dismisses and the result is dropped.
        listener?.onSubmit(action, isOffline, buildResultMap(checkboxStates))
        dismiss()
    }

    private fun validateDeclarations(checkboxStates: List<Boolean>): String? {
        if (additionalDeclarations.isEmpty()) return null

        // Returns on the first unchecked mandatory entry. A null isMandatory counts as optional.
        // For example, with states [true, false] and the second declaration mandatory, the message
        // uses the second declaration's text with its HTML rendered as plain text.
        checkboxStates.forEachIndexed { index, isChecked ->
            if (!isChecked && additionalDeclarations[index].isMandatory == true) {
                return "Please check ${HtmlCompat.fromHtml(
                    additionalDeclarations[index].declaration ?: "",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )}"
            }
        }
        return null
    }

    private fun buildResultMap(checkboxStates: List<Boolean>): HashMap<String, Any?> {
        val resultMap = HashMap<String, Any?>()
        if (additionalDeclarations.isNotEmpty()) {
            for (i in additionalDeclarations.indices) {
                // A null key becomes "", and entries with the same key overwrite each other. For
                // example, two declarations with null keys leave one "" entry that holds the
                // second one's state.
                val key = additionalDeclarations[i].key ?: ""
                resultMap[key] = checkboxStates[i]
            }
        }
        return resultMap
    }
}
