/*
 * Shows a two-button landing screen. The negative button opens YoutubeTutorials and the positive
 * button opens KCenterIndustrialActivity, each followed by the forward transition.
 * initializeBinding must run before init, because init reads the lateinit binding to attach these
 * listeners. A failure while setting light navigation bar icons is ignored.
 */
package `in`.drarovia.quickinsure.activity.kcenter

import android.content.Intent

import androidx.core.view.WindowCompat

import app.binding.DialogButtonsBinding

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.YoutubeTutorials
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

class KCenterLandingScreen : BaseToolbarActivity() {
    override fun getStatusBarColor(): Int = 0
    /**
     * Uses the knowledge center colour from Android O onward and white on earlier versions.
     */
    override fun getNavigationBarColor(): Int {
        return if (isAndroidOOrAbove) R.color.appViewColorKCenter else R.color.colorWhite
    }

    override fun getToolbarTitle(): String? {
        return "KNOWLEDGE CENTER"
    }

    lateinit var binding: DialogButtonsBinding

    override fun init() {
        binding.negativeButton.setOnClickListener {
            startActivity(Intent(this, YoutubeTutorials::class.java))
            startFwdAnimation(this)
        }
        binding.positiveButton.setOnClickListener {
            startActivity(Intent(this, KCenterIndustrialActivity::class.java))
            startFwdAnimation(this)
        }
        runCatching {
            WindowCompat.getInsetsController(window, binding.root)
                .setAppearanceLightNavigationBars(true)
        }
    }

    override fun initializeBinding() {
        binding = DialogButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
