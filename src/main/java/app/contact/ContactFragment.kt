/*
 * Builds a contact screen with three parts: the user's relationship manager (name, photo, phones,
 * email, optional video), the support number's dial, WhatsApp and email chips, and a sales manager
 * card. After the view exists, the relationship manager is bound from the GlobalData singleton, or
 * fetched through UserViewModel and cached back into GlobalData so later opens skip the request.
 * Each contact action goes through one of three helpers that launch external intents and react to
 * failure with a snackbar, a log, or a toast.
 */
package app.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import resource.Resource
import app.events.ActivitySpinnerHost
import app.events.BackAnimationHost
import app.binding.ItemDetailBinding2
import app.util.AppUtils
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.videos.VideoPlayActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.Manager
import `in`.drarovia.quickinsure.model.user.User
import `in`.drarovia.quickinsure.v2.viewmodels.user.UserViewModel

/**
 * Every helper writes to the lateinit binding, so none of them may run before onCreateView has
 * assigned it.
 */
class ContactFragment : Hilt_ContactFragment() {

    private lateinit var binding: ItemDetailBinding2

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes along
     * with the fragment.
     */
    private val viewModel: UserViewModel by viewModels()

    companion object {
        // Takes no arguments; all data comes from GlobalData and the view model.
        fun newInstance(): Fragment = ContactFragment()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. When no app
     * handles it, a snackbar is shown instead of a crash.
     */
    private fun dialPhone(phone: String) {
        try {
            startActivity(
                Intent(Intent.ACTION_DIAL).apply {
                    data = "tel:$phone".toUri()
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

            )
        } catch (_: ActivityNotFoundException) {
            showSnackbar("You do not have a Phones app installed on your device or your device is incapable of making calls")
        }
    }


    /**
     * When offline, the details are hidden and a message is shown, and no request is made.
     * Otherwise the returned LiveData is observed with viewLifecycleOwner, so updates stop once
     * the view is destroyed.
     */
    private fun loadUserProfile() {
        if (!NetworkChecker.isNetworkAvailable(context)) {
            binding.detailScroll.visibility = GONE
            binding.headerInclude.messageText.visibility = VISIBLE
            binding.headerInclude.messageText.text = getText(R.string.exception_no_internet)
            return
        }
        // The activity may not implement ActivitySpinnerHost; then the cast gives null and no
        // spinner is shown.
        val spinnerHost = activity as? ActivitySpinnerHost
        val fetchLive = viewModel.getUserProfileDetails(
            Data(
                User(
                    GlobalData.getInstance().userId,
                    AppUtils.getAppIdentifier(context)
                )
            )
        )
        // Each emission first dismisses the spinner and LOADING shows it again, so the spinner
        // stays up only while the latest status is LOADING.
        fetchLive.observe(viewLifecycleOwner) { resource ->
            spinnerHost?.dismissActivitySpinner()
            when (resource.status) {
                // The manager is stored in GlobalData and then read back for binding. If the data
                // is not a LoginResponse or has no user, the screen is left unchanged.
                Resource.ResourceStatus.SUCCESS -> {
                    (resource.data as? LoginResponse)?.data?.user?.let { user ->
                        GlobalData.getInstance().setRelationshipManager(user.relationship_manager)
                        bindUser(GlobalData.getInstance().relationshipManager)
                    }
                }

                // An error replaces the whole details view with the error message; a null message
                // leaves the text empty.
                Resource.ResourceStatus.ERROR -> {
                    binding.detailScroll.visibility = GONE
                    binding.headerInclude.messageText.visibility = VISIBLE
                    binding.headerInclude.messageText.text = resource.error?.message
                }

                Resource.ResourceStatus.LOADING -> spinnerHost?.showActivitySpinner()
            }
        }
    }


    /**
     * A cached relationship manager is bound at once, with no network request.
     */
    private fun showUserOrFetch() {
        if (GlobalData.getInstance().relationshipManager != null) {
            bindUser(GlobalData.getInstance().relationshipManager)
        } else {
            loadUserProfile()
        }
    }

    private fun setupContactViews() {
        // TextUtils.isEmpty is true for both null and "".
        val isEmpty = android.text.TextUtils.isEmpty(GlobalData.getInstance().supportNumber)
        // An empty support number finishes the host activity instead of showing the contact chips.
        if (!isEmpty) {
            binding.firstChip.visibility = VISIBLE

            val supportNumber = GlobalData.getInstance().supportNumber
            // Strips a leading "91" or "+91" for display only, e.g. "+919876543210" shows as
            // "9876543210"; dialing still uses the full number.
            val phoneLabel = supportNumber?.replace("^\\+?91".toRegex(), "")
            binding.fourthChip.text = phoneLabel

            // Click actions for expanded chips
            binding.fourthChip.setOnClickListener {
                // The number is re-read at click time. If it is null by then, the dialer opens with
                // an empty "tel:" number.
                dialPhone(GlobalData.getInstance().supportNumber ?: "")
            }
            // Unlike the fourth chip, this one shows the number unchanged, prefix included.
            binding.fifthChip.text = GlobalData.getInstance().supportNumber
            binding.fifthChip.setOnClickListener {
                openWhatsApp(GlobalData.getInstance().supportNumber ?: "")
            }
        } else {
            // support number empty - finish activity with animation
            activity?.finish()
            (activity as? BackAnimationHost)?.startBackAnimation(activity)
        }

        // This listener is set in both branches, but the chip is only made visible when a number
        // exists.
        binding.firstChip.setOnClickListener {
            sendEmail("service@insurer.example")
        }
    }

    /**
     * The mailto: data with ACTION_SENDTO limits the chooser to email apps, and the address goes
     * in EXTRA_EMAIL. Any failure is only logged, so the user sees nothing.
     */
    private fun sendEmail(emailAddress: String, title: String = "Reach us on E-mail") {
        val iEmail = Intent(Intent.ACTION_SENDTO)
            .setData("mailto:".toUri())
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            .putExtra(Intent.EXTRA_SUBJECT, "")
            .putExtra(Intent.EXTRA_TEXT, "")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            startActivity(Intent.createChooser(iEmail, title))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Examples: "98765 43210" becomes "+919876543210", while "919876543210" matches the pattern
     * and is kept as is.
     */
    private fun openWhatsApp(phoneRaw: String) {
        // Prefix +91 unless the number already carries the 91 country code.
        val phone = if (phoneRaw.matches(Regex("^\\+?91[0-9]{10}$"))) {
            // already includes 91 and maybe +; pass as-is
            phoneRaw
        } else {
            // remove spaces and prepend +91
            "+91" + phoneRaw.replace(" ", "")
        }

        // Build the wa.me link: https://wa.me/<countrycode+number>
        val uri = "https://wa.me/$phone".toUri()

        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

            // The open transition runs only after startActivity returns without throwing.
            AppUtils.applyOpenTransition(requireActivity())
        } catch (e: Exception) {
            // If WhatsApp isn't installed or handled, fall back to showing a toast
            e.printStackTrace()
            // Any exception from launching the link ends up here, not only a missing WhatsApp.
            val text = getString(R.string.message_whatsapp_app_not_installed)
            showShortToast(text, activity)
        }
    }


    /**
     * A null user leaves every view as it is. An empty name keeps whatever text the layout already
     * holds.
     */
    private fun bindUser(user: User?) {
        if (user == null) return
        if (!android.text.TextUtils.isEmpty(user.name)) binding.subtitleText.text = user.name

        // Email action
        val email = user.email
        // The email button is hidden when the address is null or blank, so no stale listener stays
        // reachable.
        if (!email.isNullOrBlank()) {
            binding.menuButton.visibility = VISIBLE
            binding.menuButton.setOnClickListener {
                sendEmail(email, "Mail ${user.name}")
            }
        } else {
            binding.menuButton.visibility = GONE
        }

        if (!android.text.TextUtils.isEmpty(user.mobile)) {
            // safe split with fallback
            val mobiles = try {
                // Multiple numbers are separated by " / ", e.g. "A / B" gives ["A", "B"]; only the
                // first is used for actions, while the description shows the whole string.
                user.mobile!!.split(" / ")
            } catch (e: Exception) {
                listOf(user.mobile!!)
            }

            // set description to full string
            binding.descriptionText.text = user.mobile

            // share button: opens WhatsApp chat for first mobile
            val share = binding.shareButton
            share.setOnClickListener {
                // split always returns at least one element, so index 0 exists even when there is
                // no separator.
                openWhatsApp(mobiles[0])
            }

            binding.backButton.setOnClickListener {
                dialPhone(mobiles[0])
            }

            binding.descriptionText.setOnClickListener {
                dialPhone(mobiles[0])
            }
        }

        // Glide.with(this) ties the load to the fragment's lifecycle. The video click is wired
        // only when a thumbnail is also present.
        if (!android.text.TextUtils.isEmpty(user.thumbnail)) {
            Glide.with(this)
                .load(user.thumbnail)
                .placeholder(R.drawable.ic_gradient_placeholder)
                .error(R.drawable.ic_ri_person)
                .into(binding.coverImage)
            if (!android.text.TextUtils.isEmpty(user.video_url)) {
                binding.coverImage.setOnClickListener {
                    // runCatching swallows any failure to start the player, so a tap can do
                    // nothing without telling the user.
                    runCatching {
                        val intent = Intent(requireActivity(), VideoPlayActivity::class.java)
                        intent.putExtra("VideoUrl", user.video_url)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The card is shown only when a manager arrives with both a non-blank name and a non-blank
     * mobile; otherwise it is hidden.
     */
    private fun bindSalesManager() {
        observeAll(this, viewModel.getSalesManager()) { manager: Manager? ->
            if (manager != null && !manager.name.isNullOrBlank() && !manager.mobile.isNullOrBlank()) {
                binding.summaryCard.visibility = VISIBLE
                binding.infoBody.text = manager.name
                binding.thirdChip.text = manager.mobile

                // "SALES_MANAGER" becomes "SALES MANAGER", and "sales_manager" becomes "Sales
                // manager", since only the first character is uppercased. A null role leaves the
                // text empty.
                binding.summaryText.text = manager.role?.name
                    ?.replace("_", " ")
                    ?.replaceFirstChar { it.uppercaseChar() }

                binding.thirdChip.setOnClickListener {
                    // The mobile was checked non-blank above, and the lambda captures this same
                    // manager.
                    dialPhone(manager.mobile!!)
                }
                binding.sixthChip.setOnClickListener {
                    openWhatsApp(manager.mobile!!)
                }

                val email = manager.email
                if (!email.isNullOrBlank()) {
                    binding.secondChip.visibility = VISIBLE
                    binding.secondChip.setOnClickListener {
                        sendEmail(email)
                    }
                } else {
                    binding.secondChip.visibility = GONE
                }

                // The thumbnail controls both the info card and the badge, so the two are always
                // shown or hidden together.
                if (!manager.thumbnail.isNullOrBlank()) {
                    binding.infoCard.visibility = VISIBLE
                    binding.badgeImage.visibility = VISIBLE
                    Glide.with(binding.badgeImage)
                        .load(manager.thumbnail)
                        .placeholder(R.drawable.ic_gradient_manager_placeholder)
                        .error(R.drawable.ic_manager)
                        .into(binding.badgeImage)
                } else {
                    binding.infoCard.visibility = GONE
                    binding.badgeImage.visibility = GONE
                }

            } else {
                binding.summaryCard.visibility = GONE
            }
        }
    }

    /**
     * The snackbar is skipped for blank messages and while the fragment is detached or being
     * removed.
     */
    private fun showSnackbar(message: String?) {
        if (!isDetached && !isRemoving && !message.isNullOrBlank()) {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = ItemDetailBinding2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. setupContactViews may finish the activity when there is no support
     * number, but the relationship manager bind or fetch has already started and bindSalesManager
     * still runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showUserOrFetch()
        setupContactViews()
        bindSalesManager()
    }

}
