/*
 * Shows one promotion image full screen with overlay controls, loading its URL from the launching
 * intent with Picasso and showing the caption, meta row and buttons only after a successful load.
 * init parses the intent, sets up widgets, registers the back callback and applies insets, in that
 * order. Contact details come from user preferences, fall back to GlobalData, and are written into
 * the card through onPromotionDetailsUpdated. A predictive back gesture shrinks the card and fades
 * its overlays, and a completed back hides the overlays before reversing the transition.
 */
package `in`.drarovia.quickinsure.activity.promotions

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.squareup.picasso.Callback as ImageLoadCallback
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CardItemBinding16
import app.events.EventHandler
import `in`.drarovia.quickinsure.global.GlobalData
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.promotion.details.PromotionDetailsSheet
import app.util.DebouncedClickListener.Companion.setOnDebouncedClick
import utils.captureView
import app.util3.nullIfBlank
import utils.saveImage
import utils.shareImage

@AndroidEntryPoint
class PromotionDetailActivity : Hilt_PromotionDetailActivity(), EventHandler {

    private lateinit var binding: CardItemBinding16

    /**
     * Text from Intent.EXTRA_TEXT that is passed along when the captured card is shared. It stays
     * null if the intent has no such extra.
     */
    private var message: String? = null

    /**
     * Built on first access, which happens only when the share button opens the sheet.
     */
    private val editor: PromotionDetailsSheet by lazy {
        PromotionDetailsSheet()
    }

    private var promotionRawUrl: String? = null

    private var isImageLoaded = false // Track image load state
    /**
     * Stays empty when the intent lacks promotionImage, which sends loadImage straight to
     * showError.
     */
    private var promotionUrl = ""

    private val onBackPressedCallbackMain = object : OnBackPressedCallback(true) {
        override fun handleOnBackStarted(backEvent: BackEventCompat) {
            // A swipe from the left edge pivots on the right side, so the opposite edge stays
            // fixed while the card scales.
            binding.cardView.pivotX = if (backEvent.swipeEdge == BackEventCompat.EDGE_LEFT) {
                binding.cardView.width.toFloat() // Right side pivot
            } else {
                0f // Left side pivot
            }
            super.handleOnBackStarted(backEvent)
        }

        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            super.handleOnBackProgressed(backEvent)
            // At progress 0.5 the card scales to 0.9 and the overlays fade to 0.125 (0.5 cubed).
            // At full progress the scale reaches 0.8 and the alpha reaches 0.
            val scale = 1 - backEvent.progress * 0.2f
            val raw = abs(1f - backEvent.progress)
            val smooth = raw * raw * raw   // cubic

            binding.captionText.alpha = smooth
            binding.metaRow.alpha = smooth
            binding.shareButton.alpha = smooth
            binding.likeButton.alpha = smooth

            binding.cardView.scaleX = scale
            binding.cardView.scaleY = scale
        }

        // Restores full opacity and scale, so an abandoned gesture leaves the card unchanged.
        override fun handleOnBackCancelled() {
            super.handleOnBackCancelled()
            binding.captionText.alpha = 1f
            binding.metaRow.alpha = 1f
            binding.shareButton.alpha = 1f
            binding.likeButton.alpha = 1f
            binding.cardView.scaleX = 1f
            binding.cardView.scaleY = 1f

        }

        override fun handleOnBackPressed() {
            hideButtonsForBack()
        }

    }

    override fun getStatusBarColor() = android.R.color.transparent

    override fun getNavigationBarColor() = 2131100659

    override fun init() {
        handleIntentData()
        initialiseWidgets()
        // The callback is registered enabled, so it handles every back press for this activity.
        onBackPressedDispatcher.addCallback(onBackPressedCallbackMain)
        enableEdgeToEdge()
        decorateWindow()
    }

    private fun decorateWindow() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutouts = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // Each side takes the larger of the system-bar and cutout insets. For example, a 24px
            // status bar under an 80px notch gives 80px of top padding. The insets are returned
            // unconsumed.
            val top = maxOf(systemBars.top, cutouts.top)
            val bottom = maxOf(systemBars.bottom, cutouts.bottom)
            val left = maxOf(systemBars.left, cutouts.left)
            val right = maxOf(systemBars.right, cutouts.right)

            v.setPadding(left, top, right, bottom)
            insets
        }

    }

    private fun handleIntentData() {
        if (intent?.extras?.getString("promotionImage") != null) {
            promotionUrl = intent?.extras?.getString("promotionImage")!!
        }
        promotionRawUrl = intent?.getStringExtra("promotionRawUrl")
        message = intent?.getStringExtra(Intent.EXTRA_TEXT)
    }

    override fun getToolbarTitle() = ""

    override fun onEnterAnimationComplete() {
        binding.thumbnailImage.adjustViewBounds = true
        binding.thumbnailImage.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Overlay views are hidden before finishAfterTransition, so the reverse transition carries
     * only the image.
     */
    private fun hideButtonsForBack() {
        try {
            binding.captionText.visibility = View.GONE
            binding.metaRow.visibility = View.GONE
            binding.shareButton.visibility = View.GONE
        } catch (e: Exception) {
        }
        finishAfterTransition()

    }

    private fun initialiseWidgets() {
        isDefaultToolBarEnabled = false
        binding.captionText.visibility = View.GONE
        binding.metaRow.visibility = View.GONE
        binding.shareButton.visibility = View.GONE

        binding.captionText.visibility = View.GONE
        loadImage(promotionUrl)
        // likeButton acts as a close control and takes the same path as a committed back press.
        binding.likeButton.setOnClickListener {
            hideButtonsForBack()
        }
        // Renders contentLayout to a bitmap, saves it to a file and shares that file together with
        // the intent's message.
        binding.captionText.setOnClickListener {
            val view = binding.contentLayout
            val bitmap = captureView(view)
            val imageFile = saveImage(this, bitmap)
            shareImage(this, imageFile, message)
        }

        lifecycleScope.launch {
            // Name and email fall back to GlobalData when the preference is missing. Phone also
            // skips blank values, trying the stored mobile number and then the support number.
            val prefs = GlobalData.getInstance().getUserPrefs()
            val name = prefs.getString(
                "name-promotion",
                GlobalData.getInstance().getName()
            ) ?: GlobalData.getInstance().getName()
            val phone = (prefs.getString("phone-promotion", "")
                .nullIfBlank()
                ?: GlobalData.getInstance().getMobile().nullIfBlank()
                ?: GlobalData.getInstance().getSupportNumber())
            val email = prefs.getString(
                "email-promotion",
                GlobalData.getInstance().getEmail()
            ) ?: GlobalData.getInstance().getEmail()

            withContext(Dispatchers.Main) {
                // Results are applied through onPromotionDetailsUpdated, which ignores them once
                // the activity is finishing or destroyed.
                onPromotionDetailsUpdated(name, phone, email)
            }
        }

        binding.shareButton.setOnDebouncedClick {
            // The tag check stops a second sheet from opening while one is already attached.
            if (supportFragmentManager.findFragmentByTag("promotions-detail-editor") == null) {
                editor.show(supportFragmentManager, "promotions-detail-editor")
            }
        }
    }

    /**
     * Must run before init, because every other method reads binding.
     */
    override fun initializeBinding() {
        binding = CardItemBinding16.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun loadImage(imageUrl: String?) {
        // A null or blank URL skips Picasso and shows the error state.
        if (imageUrl.isNullOrBlank()) {
            showError()
            return
        }

        Picasso.get()
            .load(imageUrl)
            .placeholder(2131231465)
            .error(2131231465)
            .into(binding.thumbnailImage, object : ImageLoadCallback {
                // Overlays stay hidden until the image arrives. onEnterAnimationComplete is called
                // here as well, so fit-center layout is applied once the image is shown and not
                // only when the enter transition ends.
                override fun onSuccess() {
                    isImageLoaded = true
                    binding.thumbnailImage.visibility = View.VISIBLE
                    binding.metaRow.visibility = View.VISIBLE
                    binding.likeButton.visibility = View.VISIBLE
                    binding.captionText.visibility = View.VISIBLE
                    binding.shareButton.visibility = View.VISIBLE
                    onEnterAnimationComplete()
                }

                override fun onError(e: Exception?) {
                    showError()
                }
            })

    }

    internal fun showError(msg: String? = "Failed to load image") {
        // Hides the image and the overlays, leaving the snackbar message. likeButton keeps its
        // current visibility.
        isImageLoaded = false
        binding.captionText.visibility = View.GONE
        binding.thumbnailImage.visibility = View.GONE
        binding.metaRow.visibility = View.GONE
        binding.shareButton.visibility = View.GONE

        binding.captionText.visibility = View.GONE
        showSnackBar(binding.root, msg)
    }

    override fun onPromotionDetailsUpdated(name: String?, phone: String?, email: String?) {
        // Returns early because the preference coroutine may finish after the activity has started
        // closing.
        if (isFinishing || isDestroyed) return
        // actionRow and separator show only when the name equals the account name from GlobalData,
        // which stops being true once a different name-promotion value is stored.
        if (name == GlobalData.getInstance().getName()) {
            binding.actionRow.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
        } else {
            binding.actionRow.visibility = View.GONE
            binding.separator.visibility = View.GONE
        }
        // Fields map as name to dateText, phone to authorText and email to titleText.
        binding.dateText.text = name
        binding.authorText.text = phone
        binding.titleText.text = email
    }
}
