/*
 * Presents a full-height bottom sheet where the user types a registration number, titled with the
 * current product name. Each action reports to registrationCallback on the activity-scoped
 * ReportViewModel and then closes the sheet: submitted text goes to onTextChanged, and the two
 * links call onFlagChanged with false or true. When the sheet is shown it is expanded to screen
 * height, and a window insets listener keeps its bottom padding clear of the keyboard and system
 * bars.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.EditCardBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.ReportViewModel
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.max

class RegistrationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned at the start of onCreateDialog; the click lambdas and the insets listener all read
     * it afterwards.
     */
    private lateinit var binding: EditCardBinding

    private val viewModel by activityViewModels<ReportViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = EditCardBinding.inflate(layoutInflater)

        // Prefers the host activity's action bar title, then the productName argument, then an
        // empty string.
        val productName = (activity as? AppCompatActivity)?.supportActionBar?.title
            ?: arguments?.getString("productName") ?: ""

        // A missing argument counts as false.
        val isTpFlow = arguments?.getBoolean("isTpFlow") ?: false

        with(binding) {
            // Starting bottom padding comes from the view model; the insets listener overwrites it
            // later.
            root.setPadding(0, 0, 0, viewModel.navigationBarHeight)

            // Hiding titleText also removes the only path that calls onFlagChanged(true).
            if (isTpFlow) {
                titleText.visibility = View.GONE
            }

            inputField.requestFocus()

            // Upper-cases only the first character and keeps the rest, so "car insurance" becomes
            // "Car insurance"; an empty name is left as it is, which keeps first() from throwing.
            subtitleText.text = if (productName.isEmpty()) productName else
                productName.first().toString().uppercase() + productName.subSequence(
                    1,
                    productName.length
                )

            actionRow.setOnClickListener {
                // Blank or whitespace-only input is ignored and the sheet stays open.
                if (TextUtils.isEmpty(inputField.text.toString().trim())) {
                    return@setOnClickListener
                }

                // Spaces and hyphens are stripped, so "AB 12-CD 3456" is passed on as
                // "AB12CD3456"; other characters and letter case are unchanged.
                val regNo = inputField.text.toString().replace(" ", "").replace("-", "")
                // When registrationCallback is null the text is dropped, but the sheet still
                // closes.
                viewModel.registrationCallback?.onTextChanged(regNo)
                dialog?.dismiss()
            }

            iconImage.setOnClickListener {
                dialog?.dismiss()
            }

            hintText.setOnClickListener {
                viewModel.registrationCallback?.onFlagChanged(false)
                dialog?.dismiss()
            }

            titleText.setOnClickListener {
                viewModel.registrationCallback?.onFlagChanged(true)
                dialog?.dismiss()
            }
        }

        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme).apply {
            setContentView(binding.root)
            setOnShowListener {
                val bottomSheetDialog = it as? BottomSheetDialog ?: return@setOnShowListener

                val bottomSheet =
                    bottomSheetDialog.behavior

                bottomSheet.apply {
                    // A peek height equal to the screen height, together with the expanded state,
                    // opens the sheet fully rather than part way.
                    peekHeight = resources.displayMetrics.heightPixels
                    state = BottomSheetBehavior.STATE_EXPANDED
                }

                try {
                    // Keeps the sheet content above the keyboard and the system bars
                    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                        try {
                            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                            val systemInsets =
                                insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            // Uses whichever bottom inset is larger: with a 900 px keyboard over a
                            // 48 px navigation bar the padding becomes 900, and with the keyboard
                            // hidden it falls back to 48.
                            val bottomInset = max(imeInsets.bottom, systemInsets.bottom)
                            binding.root.setPadding(
                                binding.root.paddingLeft,
                                binding.root.paddingTop,
                                binding.root.paddingRight,
                                bottomInset
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Returning CONSUMED stops child views from receiving these insets, so the
                        // padding set here is the only adjustment made.
                        return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    companion object
}
