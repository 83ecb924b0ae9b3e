/*
 * Shows the user's profile fields and lets them change their alternate mobile number and preferred
 * language, and open agreement, amendment and certificate documents. onViewCreated first fills the
 * text views from GlobalData. It then calls showUser, which overwrites those views from
 * userProvider.user, stores that user through GlobalData.saveUser and decides which agreement
 * sections are visible. Edits go through UserScreensViewModel, whose Resource statuses drive the
 * host activity's spinner and snackbars. A successful edit is written back to GlobalData or the
 * shared preferences and to the view. Document taps go to the activity's downloader, and the
 * agreement flow is a separate activity whose result code 3 also finishes the host.
 */
package app.profile

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.activityViewModels
import app.binding.DetailScrollBinding
import app.dialogs.IconAlertDialog
import app.download.DownloadController
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.AgreementProcessActivity
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.user.AlternateMobileRequest
import `in`.drarovia.quickinsure.model.user.PosProfile
import `in`.drarovia.quickinsure.model.user.User
import `in`.drarovia.quickinsure.v2.viewmodels.user.UserScreensViewModel
import support.FormOptions
import resource.Resource
import user.UserProvider
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    @Inject lateinit var userProvider: UserProvider
    /**
     * Scoped to the host activity by activityViewModels, so every fragment of that activity using
     * the same call gets this same instance and its genericInt padding value.
     */
    private val viewModel: UserScreensViewModel by activityViewModels()

    private lateinit var binding: DetailScrollBinding

    /**
     * Stays null when the host activity does not implement HasDownloader; every download goes
     * through ?. so taps then do nothing.
     */
    private var downloader: DownloadController? = null

    /**
     * Assigned only when the attaching context is a BaseActivity; otherwise any later use throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            mActivity = context
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater
        , container: ViewGroup?
        , savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DetailScrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Resolved before showUser so the section click listeners it installs already see the
        // downloader.
        downloader = (activity as? HasDownloader)?.downloader

        // Order matters: bindUserDetails shows the cached GlobalData values, then showUser
        // replaces them with the provider's user when that user is not null.
        bindUserDetails()
        showUser(userProvider.user)
        applyBottomPadding()
    }

    private fun applyBottomPadding() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // cannot pad a stale view.
        viewModel.genericInt.observe(viewLifecycleOwner) { paddingBottom ->
            if (::binding.isInitialized) {
                binding.root.setPadding(0, 0, 0, paddingBottom)
            }
        }
    }

    private fun bindUserDetails(): Unit = with(binding) {
        // Reattach the listener to a mobile number dialog restored after recreation
        runCatching {
            // runCatching discards any exception thrown by the lookup or rebinding, leaving the
            // restored dialog without a listener in that case.
            childFragmentManager.findFragmentByTag(MobileNumberDialog.getDialogTag())?.let {
                if (it is MobileNumberDialog) {
                    it.setTextChangedListener { onAlternateMobileChosen(it) }
                    it.setPhoneNumber(userProvider.alternateMobile)
                }
            }
        }

        valueEleven.text=GlobalData.getInstance().name
        valueNine.text=GlobalData.getInstance().mobile
        valueSeven.text=GlobalData.getInstance().email
        valueFive.text=GlobalData.getInstance().posCode

        // Only the first character is upper-cased, e.g. "hindi" shows as "Hindi"; a missing
        // preference shows an empty string.
        valueThirteen.text = GlobalData.getInstance().userPrefs.getString("default_language", "")?.replaceFirstChar {
            if (it.isLetter()) it.uppercaseChar() else it
        }

        valueThirteen.setOnClickListener { showLanguagePopup(it) }

        valueTwo.apply {
            text = GlobalData.getInstance().alternateMobile
            setOnClickListener { showAlternateMobileDialog(it) }
        }
    }

    /**
     * Declared on TextView so the dialog starts with the number currently shown in that view.
     */
    private fun TextView.showAlternateMobileDialog(view: View) {
        MobileNumberDialog()
                .setPhoneNumber(text.toString())
                .setTextChangedListener { onAlternateMobileEntered(it) }
                .show(childFragmentManager, MobileNumberDialog.getDialogTag())
    }

    private fun onAlternateMobileEntered(it: String) {
        updateAlternateMobile(it)
    }

    private fun onAlternateMobileChosen(it: String) {
        updateAlternateMobile(it)
    }

    private fun showLanguagePopup(view: View) {
        // Built with mActivity, so the popup requires the fragment to have been attached to a
        // BaseActivity.
        val listPopup = ListPopupWindow(mActivity).apply {
            setAdapter(
                ArrayAdapter<String>(
                    mActivity,
                    R.layout.support_simple_spinner_dropdown_item,
                    FormOptions.languages
                )
            )
            anchorView = view
            // getOrNull turns an out-of-range index into null, which confirmLanguageChange
            // ignores.
            setOnItemClickListener { _, _, index, _ ->
                confirmLanguageChange(FormOptions.languages.getOrNull(index))
                dismiss()
            }
        }
        listPopup.show()
    }

    private fun updateAlternateMobile(mobile: String?) {
        // A null mobile is sent as an empty string, while the view and GlobalData receive the raw
        // null on success.
        val request = AlternateMobileRequest(mobile.orEmpty())
        val liveData = viewModel.updateAlternateMobile(GlobalData.getInstance().userId, request)
        // Observed with the fragment itself as owner, on whatever LiveData this call returns; each
        // call adds its own observer.
        liveData.observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    binding.valueTwo.text = mobile
                    GlobalData.getInstance().alternateMobile=mobile
                    // Falls back to a fixed text when the response carries no message.
                    mActivity.showSnackBar(it.data?.data?.message
                            ?: "Alternate Mobile Number Updated Successfully.")
                    mActivity.dismissActivitySpinner()
                }

                Resource.ResourceStatus.ERROR -> {
                    mActivity.dismissActivitySpinner()
                    mActivity.showSnackBar(it.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    mActivity.showActivitySpinner()
                }
                else -> { }
            }
        }
    }

    private fun updatePreferredLanguage(
        language: String,
    ) {
        // Same status handling as the mobile update, but messages use Snackbar on this fragment's
        // root instead of the activity helper.
        observeAll(
            viewModel.updatePreferredLanguage(GlobalData.getInstance().userId, language),
        ) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // Saved under the key bindUserDetails reads. This view shows the raw language,
                    // while the next bind shows it with a capitalised first letter.
                    GlobalData.getInstance().userPrefs.edit().putString("default_language", language).apply()
                    binding.valueThirteen.text = language
                    Snackbar.make(binding.root, "Preferred language changed to $language", Snackbar.LENGTH_LONG)
                            .show()
                    mActivity.dismissActivitySpinner()
                }

                Resource.ResourceStatus.ERROR -> {
                    mActivity.dismissActivitySpinner()
                    Snackbar.make(binding.root, it.error.message, Snackbar.LENGTH_LONG).show()
                }

                Resource.ResourceStatus.LOADING -> {
                    mActivity.showActivitySpinner()
                }
                else -> { }
            }
        }
    }

    private fun showUser(user: User?) {
        // Skips the update when there is no user or the host is gone or finishing, leaving the
        // GlobalData values from bindUserDetails on screen.
        if (user == null || activity == null || activity?.isFinishing == true) {
            return
        }
        GlobalData.getInstance().saveUser(user)
        binding.apply {
            valueEleven.setText(user.name)
            valueNine.setText(user.mobile)
            valueSeven.setText(user.email)
            // A null pos code clears the field instead of keeping the cached value.
            if (user.pos_code != null) {
                valueFive.setText(user.pos_code)
            } else {
                valueFive.setText("")
            }

            val posProfile = user.pos_profile
            // Three cases by precedence. A non-blank agreement url offers viewing it. Otherwise a
            // non-blank sign url means waiting for approval. Otherwise the user is asked to sign.
            if (user.isCan_sign_agreement) {
                sectionOne.visibility = View.VISIBLE
                // trim makes a url of only spaces count as absent, so " " falls through to the
                // sign url check.
                if (posProfile != null && posProfile.pos_agreement_url != null && posProfile.pos_agreement_url.toString().trim().isNotEmpty()) {
                    titleOne.setText(R.string.label_view_agreement)
                    titleTwo.setText(R.string.label_update_agreement_details)
                } else if (posProfile != null && posProfile.pos_sign_url != null && posProfile.pos_sign_url.toString().trim().isNotEmpty()) {
                    titleOne.text = "WAITING FOR APPROVAL"
                    titleTwo.text = "EDIT AGREEMENT"
                } else {
                    titleOne.setText(R.string.label_sign_digital_agreement)
                    titleTwo.setText(R.string.label_update_agreement_details)
                }
            } else {
                sectionOne.visibility = View.GONE
            }

            // The certificate section is shown only when a non-blank certificate url exists.
            if (user.pos_certificate_url != null && user.pos_certificate_url.toString().trim().isNotEmpty()) {
                sectionThree.visibility = View.VISIBLE
            } else {
                sectionThree.visibility = View.GONE
            }


            val amendmentUrl = posProfile?.posAmendmentUrl
            // A blank amendment url hides the section, and the click listener is only installed
            // when it is visible.
            if (amendmentUrl != null && !amendmentUrl.isBlank()) {
                sectionTwo.visibility = View.VISIBLE
                sectionTwo.setOnClickListener{
                    onAmendmentClick(
                        posProfile,
                        it
                    )
                }
            }else{
                sectionTwo.visibility = View.GONE
            }

            // Installed even when sectionOne is GONE; a gone view takes no taps.
            sectionOne.setOnClickListener { onAgreementClick(posProfile, it) }
            sectionThree.setOnClickListener {
                onCertificateClick(
                    posProfile,
                    user,
                    it
                )
            }
        }
    }

    private fun onAmendmentClick(pos_profile: PosProfile?, it: View?) {
        downloader?.download(null, null, pos_profile?.posAmendmentUrl)
    }

    private fun onAgreementClick(pos_profile: PosProfile?, v: View?) {
        // Uses the same precedence as the labels in showUser, so the tap matches the title shown.
        if (pos_profile != null && pos_profile.pos_agreement_url != null && pos_profile.pos_agreement_url.toString().trim().isNotEmpty()) {
            downloader?.download(null, null, pos_profile.pos_agreement_url)
            AppUtils.applyOpenTransition(activity)
            return
        }
        if (pos_profile != null && pos_profile.pos_sign_url != null && pos_profile.pos_sign_url.toString().trim().isNotEmpty()) {
            // The extras carry the existing profile photo and signature urls, in both their
            // display and raw forms.
            val intent = Intent(activity, AgreementProcessActivity::class.java).apply {
                putExtra("profilePhoto", pos_profile.profile_image_url)
                putExtra("signaturePhoto", pos_profile.pos_sign_url)
                putExtra("signature_raw_url", pos_profile.sign_raw_url)
                putExtra("photo_raw_url", pos_profile.profile_raw_url)
            }

            // Started through the activity with request code 3.
            activity?.startActivityForResult(intent, 3)
            AppUtils.applyOpenTransition(activity)
        } else {
            // With no signature yet, the agreement screen is started without extras or a request
            // code.
            startActivity(Intent(activity, AgreementProcessActivity::class.java))
            AppUtils.applyOpenTransition(activity)
        }
    }

    private fun onCertificateClick(pos_profile: PosProfile?, user: User, v: View?) {
        // The certificate is downloaded only when a sign url exists; otherwise the tap does
        // nothing.
        if (pos_profile != null && pos_profile.pos_sign_url != null && pos_profile.pos_sign_url.toString().trim().isNotEmpty()) {
            downloader?.download(null, null, user.pos_certificate_url)
        }
    }

    private fun confirmLanguageChange(language: String?) {
        // Null comes from an out-of-range popup index; no dialog is shown then.
        if (language==null) return
        val dialog = IconAlertDialog(mActivity).setTitle("Change Language")
                .setMessage("Are you sure you want to change your preferred language to $language?")
                .setPositiveButton("Yes") { _, _ ->
                    updatePreferredLanguage(language = language)
                }
                .setNegativeButton("No") { d, _ -> d.dismiss() }
                .create()
        dialog.show()
    }

    // Result code 3 from the agreement flow closes the host activity
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code; it is passed on to the host's
        // caller before the host finishes.
        if (resultCode == 3) {
            activity?.setResult(3)
            activity?.finish()
        }
    }

}
