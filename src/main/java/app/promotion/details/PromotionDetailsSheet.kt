/*
 * A bottom sheet that shows and edits a name, phone number and email kept under promotion keys in
 * the application's user preferences. On setup it reads the stored values in a coroutine, falling
 * back to the user provider, then fills three inputs and wires four click handlers. Save runs
 * validation, which copies the inputs into the fields only when every check passes. It then
 * notifies a host activity that implements EventHandler, writes the fields back to preferences and
 * dismisses. Reset replaces the fields with values from the GlobalData singleton without storing
 * them.
 */
package app.promotion.details

import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonPanelBinding
import app.events.EventHandler
import user.UserProvider
import app.util.AppUtils
import app.util3.hasSystemBarInsets
import app.util3.nullIfBlank
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.drarovia.quickinsure.global.GlobalData
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionDetailsSheet : BaseBottomSheet() {

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * These three fields hold the working values; loading, reset and successful validation write
     * them, and binding and save read them.
     */
    private var name : String? = null
    private var phone : String? = null
    private var email : String? = null

    private lateinit var binding: ButtonPanelBinding

    override fun createContentView(): View {
        binding = ButtonPanelBinding.inflate(requireActivity().layoutInflater)
        return binding.root
    }

    override fun themeResId(): Int = 2132083217

    override fun setupSheet() {
        loadPromotions()
        bindInsets()
    }

    private fun bindInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            // Each edge uses the larger of the system bar and cutout insets; a top bar of 24 with
            // a top cutout of 32 gives top padding 32. Returning the insets unconsumed leaves them
            // available to child views.
            val topInset = max(systemBars.top, cutout.top)
            val bottomInset = max(cutout.bottom, systemBars.bottom)
            val leftInset = max(systemBars.left, cutout.left)
            val rightInset = max(systemBars.right, cutout.right)
            v.setPadding(leftInset, topInset, rightInset, bottomInset)
            insets
        }
    }

    private fun loadPromotions() {
        lifecycleScope.launch {
            val preference = (activity?.application as? GlobalData)?.userPrefs
            // Each stored value uses the matching user provider value as its default. The phone
            // value also passes through nullIfBlank before falling back to phoneNumber.
            name = preference?.getString("name-promotion", userProvider.fullName()) ?: userProvider.fullName()
            phone = (if (preference != null) preference.getString("phone-promotion", userProvider.mobileNumber()) else null).nullIfBlank() ?: userProvider.phoneNumber()
            email = preference?.getString("email-promotion", userProvider.email()) ?: userProvider.email()

            // Views are touched only after switching to the main dispatcher.
            withContext(Dispatchers.Main) {
                bindViews()
            }
        }
    }

    private fun bindViews() {
        val binding = binding
        // If the sheet is detached by the time loading finishes, inputs and listeners are left
        // untouched.
        if (isDetached) return
        binding.thirdInput.setText(name)
        binding.secondInput.setText(phone)
        binding.firstInput.setText(email)

        binding.firstButton.setOnClickListener { onSaveClick(it) }
        binding.secondRow.setOnClickListener { onShareClick(it) }
        binding.iconButton.setOnClickListener { onCancelClick(it) }
        binding.actionButton.setOnClickListener { onResetClick(it) }
    }

    private fun onSaveClick(view: View) {
        if (validateInputs()) {
            val host = activity as? EventHandler
            // The host hears the new values before they are saved, and a null field is sent as an
            // empty string.
            host?.onPromotionDetailsUpdated(name.orEmpty(), phone.orEmpty(), email.orEmpty())

            lifecycleScope.launch {
                val preference = (activity?.application as? GlobalData)?.userPrefs
                // Dismissal depends on the preferences being present; without them the sheet stays
                // open after the host is notified.
                if (preference != null) {
                    preference.edit()
                        .putString("name-promotion", name)
                        .putString("phone-promotion", phone)
                        .putString("email-promotion", email)
                        .apply()

                    withContext(Dispatchers.Main) {
                        dismiss()
                    }
                }
            }
        }
    }

    private fun onShareClick(view: View) {
        AppUtils.hideKeyboardFromView(activity, binding.root)
    }

    private fun onCancelClick(view: View) {
        runCatching {
            // With system bar insets on the root, cancel only hides the keyboard; otherwise it
            // closes the sheet. runCatching discards any exception from either path.
            if (binding.root.hasSystemBarInsets()) {
                AppUtils.hideKeyboardFromView(activity, binding.root)
            } else {
                dismiss()
            }
        }
    }

    private fun onResetClick(view: View) {
        runCatching {
            name = GlobalData.getInstance().fullName()
            phone = GlobalData.getInstance().phoneNumber()
            email = GlobalData.getInstance().email()

            binding.thirdInput.setText(name)
            binding.secondInput.setText(phone)
            binding.firstInput.setText(email)

            AppUtils.hideKeyboardFromView(activity, binding.root)
        }
    }

    /**
     * The checks run in order and the first failure throws; its message is shown, so the user sees
     * one problem at a time.
     */
    private fun validateInputs(): Boolean {
        return try {
            val fullNameString = binding.thirdInput.text?.toString().orEmpty()
            val phoneNumberString = binding.secondInput.text?.toString().orEmpty()
            val emailAddressString = binding.firstInput.text?.toString().orEmpty()

            // Full name
            if (Regex("\\s+").split(fullNameString.trim(), 0).size < 2) {
                throw IllegalStateException("Please enter valid full name")
            }

            // Phone number
            when {
                // The number must be exactly ten digits with a first digit from 6 to 9;
                // "9876543210" passes and "5876543210" fails.
                !TextUtils.isDigitsOnly(phoneNumberString) || !Regex("^[6-9]\\d{9}$").matches(
                    phoneNumberString
                ) -> throw IllegalStateException("Please enter valid 10 digit phone number")

                phoneNumberString.length != 10 -> throw IllegalStateException("Please enter valid 10 digit phone number")
            }

            if (!Regex("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$").matches(
                    emailAddressString
                )
            ) {
                throw IllegalStateException("Please enter valid email address")
            }

            name = fullNameString
            phone = phoneNumberString
            email = emailAddressString

            true
        } catch (e: Exception) {
            AppUtils.hideKeyboardFromView(context, binding.root)
            showMessage(e.message ?: "Please enter valid details")
            false
        }
    }

    override fun setupBehavior(behaviour: BottomSheetBehavior<*>) {
        super.setupBehavior(behaviour)
        // Peek height is set to the full screen height and the state to expanded, so the sheet
        // opens at full size.
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
        behaviour.setPeekHeight(resources.displayMetrics.heightPixels)
    }
}
