/*
 * Shows one promotion as a card dismissed like a sheet, built from intent extras: a title, a
 * message with tappable HTML links, a date, one image or a flipper of images, and an optional
 * action button that opens a link or an activity of this app. onCreate reads the extras into
 * fields, lets setPromotionType replace them for a known promotion type, then fills the binding,
 * and the click listeners read those fields later. A registered back callback shrinks and slides
 * the card while a back gesture is in progress, and executeBackPressed does the actual exit. Card
 * margins come from window insets in onCreate, and on Android 12 or later also from the root's
 * corner radius on every resume.
 */
package `in`.drarovia.quickinsure.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import app.binding.ItemDetailBinding5
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import app.util3.dpToPx
import extensions.getCornerRadius
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import app.util.AppUtils
import app.util.DateUtils
import app.util.HtmlLinkHelper
import java.util.ArrayList

class PromotionActivity : AppCompatActivity() {

    private var title = ""
    private var message = ""
    private var url = ""
    /**
     * Image addresses from the "images" extra; they are shown only when the single url is empty.
     */
    private var urls = ArrayList<String>()
    private var date = ""

    /**
     * A null or blank actionName hides the action button whatever the other action fields hold.
     */
    private var promotionType: String? = null
    private var actionName: String? = null
    private var actionClass: String? = null
    private var actionUrl: String? = null

    private lateinit var binding: ItemDetailBinding5

    /**
     * Shared exit path for the back callback and for taps on contentFrame: the divider goes fully
     * transparent before the activity finishes and the back transition is applied.
     */
    private fun executeBackPressed() {
        binding.divider.setAlpha(0f)
        finish()
        AppUtils.applyBackTransition(this)
    }

    /**
     * On Android 12 or later, once the root is attached, each side's margin becomes 16dp in pixels
     * minus the root's corner radius. For example, at density 2, 16dp is 32px, so a 20px radius
     * gives 12px margins. A radius of 32px or more leaves the margins unchanged, and only
     * FrameLayout params are touched. Because onResume calls this, it runs on every resume, and
     * any exception is printed and ignored.
     */
    private fun handleCornerRadius() {
        try {
            if (!AppUtils.isAndroid12OrLater()) return
            with(binding) {
                root.doOnAttach {
                    try {
                        val outerCorner = root.getCornerRadius()
                        try {
                            val screenCorner = dpToPx(16, resources)
                            val innerCorner = screenCorner - outerCorner

                            if (innerCorner > 0) {
                                secondCard.layoutParams.let { params ->
                                    if (params is FrameLayout.LayoutParams) {
                                        params.setMargins(innerCorner, innerCorner, innerCorner, innerCorner)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only "refer_and_raffle" has an effect here. It overwrites the title, message and action name
     * and class taken from the extras, but keeps actionUrl, so a URL extra still takes priority
     * over the class on click. If GlobalData reports that referring is not allowed, the activity
     * finishes, and onCreate checks for that right after this call.
     */
    private fun setPromotionType(promotionType: String?) {
        this.promotionType = promotionType
        if (promotionType == "refer_and_raffle") {
            title = getString(R.string.promotion_title_refer_and_raffle)
            message = getString(R.string.promotion_message_refer_and_raffle)
            actionName = "REFER"
            actionClass = "activity.referGame.GenerateLeadActivity"
            if (!GlobalData.getInstance().canReferLead()){
                finish()
            }
        }
    }

    /**
     * The 50dp is converted to pixels once, outside the callback, and reused on every gesture
     * frame.
     */
    private fun updateBackPressCallback() {
        val translationFactor = dpToPx(50, resources)
        // The callback is created enabled, so it handles every back press for this activity
        // instead of the default finish.
        val animationCallback = object : OnBackPressedCallback(true) {

            // Progress runs from 0 to 1. At 0.5 the divider alpha is 0.5, the card scales to 0.95,
            // and it moves down by half of the 50dp in pixels.
            override fun handleOnBackStarted(backEvent: BackEventCompat) {
                val progress = backEvent.progress
                binding.divider.setAlpha(1f - progress) // fade out as the gesture progresses
                binding.secondCard.scaleX = 1f - 0.1f * progress
                binding.secondCard.scaleY = 1f - 0.1f * progress
                binding.secondCard.translationY = translationFactor * progress // slide down ~50dp
            }

            override fun handleOnBackProgressed(backEvent: BackEventCompat) {
                val progress = backEvent.progress
                binding.divider.setAlpha(1f - progress)
                binding.secondCard.scaleX = 1f - 0.1f * progress
                binding.secondCard.scaleY = 1f - 0.1f * progress
                binding.secondCard.translationY = translationFactor * progress
            }

            override fun handleOnBackPressed() {
                executeBackPressed()
            }

            // Restores the exact resting values so a cancelled gesture leaves no leftover scale or
            // offset.
            override fun handleOnBackCancelled() {
                binding.divider.setAlpha(1f)
                binding.secondCard.scaleX = 1f
                binding.secondCard.scaleY = 1f
                binding.secondCard.translationY = 0f
            }
        }

        onBackPressedDispatcher.addCallback(animationCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemDetailBinding5.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Each margin is 16dp plus the larger of the system bar inset and the display cutout inset
        // on that side. For example, a 24px status bar, an 80px cutout and a 32px edge give a
        // 112px top margin. Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // If the dp conversion throws, the base edge falls back to 0 so the insets alone
            // decide the margins.
            val edge = runCatching {
                dpToPx(16, resources)
            }.getOrNull() ?: 0
            val cardParams = binding.secondCard.layoutParams as? FrameLayout.LayoutParams

            cardParams?.setMargins(
                edge + maxOf(statusBarInsets.left, displayCutoutInsets.left),
                edge + maxOf(statusBarInsets.top, displayCutoutInsets.top),
                edge + maxOf(statusBarInsets.right, displayCutoutInsets.right),
                edge + maxOf(statusBarInsets.bottom, displayCutoutInsets.bottom)
            )

            WindowInsetsCompat.CONSUMED
        }
        updateBackPressCallback()
        // Tapping the area around the card dismisses the screen the same way a back press does.
        binding.contentFrame.setOnClickListener { executeBackPressed() }

        // Without extras all text fields stay empty and actionName stays null, so the screen shows
        // no button and falls through to the alert animation.
        if (intent.extras != null) {
            title = intent.getStringExtra("title") ?: ""
            message = intent.getStringExtra("message") ?: ""
            url = intent.getStringExtra("url") ?: ""
            date = intent.getStringExtra("date") ?: ""
            urls = intent.getStringArrayListExtra("images") ?: ArrayList()
            actionName = intent.getStringExtra("action_name")
            actionClass = intent.getStringExtra("action_class")
            actionUrl = intent.getStringExtra("action_url")
            setPromotionType(intent.getStringExtra("promotion_type"))

            // setPromotionType may already have called finish; returning here skips filling views
            // for a screen that is closing.
            if (isFinishing || isDestroyed) {
                return
            }
        }

        binding.run {
            footerText.text = title
            HtmlLinkHelper.setHtmlLinks(promotionMessage, message, this@PromotionActivity)
            promotionMessage.movementMethod = LinkMovementMethod.getInstance()
            // Show/hide action button based on availability and configure
            try {
                // The button needs a label plus at least one target, either a class or a URL.
                if (!actionName.isNullOrBlank() && (!actionClass.isNullOrBlank() || !actionUrl.isNullOrBlank())) {
                    actionButton.visibility = View.VISIBLE
                    actionButton.text = actionName
                    actionButton.setOnClickListener {
                        try {
                            // When a URL is present it wins over actionClass.
                            if (!actionUrl.isNullOrBlank()) {
                                // Prefer handling the link inside this app, otherwise any app; fall back to WebviewActivity
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(actionUrl)
                                    // The intent is first limited to this app's package. If no
                                    // activity here resolves it, the package is cleared so any
                                    // installed app can handle it.
                                    intent.setPackage(packageName)
                                    val pm = packageManager
                                    if (pm.resolveActivity(intent, 0) == null)
                                        intent.setPackage(null)
                                    startActivity(intent)
                                    finish()
                                } catch (e: ActivityNotFoundException) {
                                    val intent = Intent(this@PromotionActivity, WebviewActivity::class.java)
                                    intent.putExtra("KWebLink", actionUrl)
                                    startActivity(intent)
                                    finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    val intent = Intent(this@PromotionActivity, WebviewActivity::class.java)
                                    intent.putExtra("KWebLink", actionUrl)
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                // actionClass is relative to the app package, so
                                // "activity.referGame.GenerateLeadActivity" resolves to
                                // "in.drarovia.quickinsure.activity.referGame.GenerateLeadActivity".
                                val c: Class<*> =
                                    Class.forName("in.drarovia.quickinsure.$actionClass")
                                // Class.forName throws for an unknown name, and the Throwable
                                // catch around this block swallows that, so the tap then does
                                // nothing.
                                startActivity(Intent(this@PromotionActivity, c))
                                finish()
                            }
                        } catch (e: Throwable) {}
                    }
                } else {
                    actionButton.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                actionButton.visibility = View.GONE
            }
            when {
                // A single url takes precedence; the flipper is hidden even when urls is also
                // non-empty.
                !TextUtils.isEmpty(url) -> {
                    Glide.with(this@PromotionActivity).load(url)
                        .placeholder(R.drawable.loader_small)
                        .error(R.drawable.ic_warning).into(iconImage)
                    iconImage.visibility = View.VISIBLE
                    flipper.visibility = View.GONE
                    iconImage.setOnClickListener {
                        val intent =
                            Intent(this@PromotionActivity, ImageFullScreenActivity::class.java)
                        intent.putExtra("ImagePath", url)
                        startActivity(intent)
                    }
                }
                urls.isNotEmpty() -> {
                    // Each address gets its own image view in the flipper, and its click opens
                    // that same address full screen.
                    for (s in urls) {
                        val currentImage = AppCompatImageView(this@PromotionActivity)
                        currentImage.scaleType = ImageView.ScaleType.FIT_CENTER
                        currentImage.adjustViewBounds = true
                        currentImage.setOnClickListener{
                            val intent =
                                Intent(this@PromotionActivity, ImageFullScreenActivity::class.java)
                            intent.putExtra("ImagePath", s)
                            startActivity(intent)
                        }
                        Glide.with(this@PromotionActivity).load(s)
                            .placeholder(R.drawable.loader_small)
                            .error(R.drawable.ic_warning).into(currentImage)
                        flipper.addView(currentImage)
                    }
                    iconImage.visibility = View.GONE
                    flipper.visibility = View.VISIBLE
                }
                else -> {
                    iconImage.visibility = View.GONE
                    // Only the refer_and_raffle promotion gets a fallback picture in the animation
                    // view when there are no images.
                    if (promotionType == "refer_and_raffle")
                        Glide.with(this@PromotionActivity).load(R.drawable.refer_and_raffle)
                            .into(animation)
                }
            }
            // The literal "null" and blank strings both count as no date and give empty text;
            // anything else goes to DateUtils.formatTimestamp.
            titleText.text = if (date != "null" && date.trim() != "")
                DateUtils.formatTimestamp(date) else ""
            // No image shown: fall back to the looping alert animation
            if (iconImage.visibility != View.VISIBLE && flipper.visibility != View.VISIBLE) {
                animation.visibility = View.VISIBLE
                animation.imageAssetsFolder = "images/"
                animation.speed = 1f
                animation.setAnimation("alert.json")
                animation.playAnimation()
                // An infinite repeat count makes the alert loop endlessly even though it is set
                // after playback starts.
                animation.repeatCount = LottieDrawable.INFINITE
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume rather than once, so the corner-based margins are applied again
        // each time the screen returns.
        handleCornerRadius()
    }

    companion object
}
