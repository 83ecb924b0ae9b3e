/*
 * A toolbar screen that shows the GuidelineBinding layout and supplies the base activity's title,
 * app bar layout, back icon and status bar color through overrides. Its init flattens the app bar
 * and attaches a click listener to the menu button.
 */
package `in`.drarovia.quickinsure.activity.referGame

import app.binding.GuidelineBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

class SpinTheWheel : BaseToolbarActivity() {

    /**
     * Inflated on first access, and every later access returns that same binding instance.
     */
    private val binding by lazy { GuidelineBinding.inflate(layoutInflater) }

    override fun getAppbarLayoutId(): Int =
        R.layout.toolbar_border

    override fun getToolbarTitle(): String =
        "WHEEL"

    override fun getToolbarSubtitle(): String? =
        null

    override fun getHomeAsUpIndicatorResource(): Int =
        R.drawable.abc_ic_ab_back_material

    override fun getStatusBarColor(): Int =
        R.color.design_default_color_primary

    override fun init() {
        useZeroElevationAppBar()
        binding.menuButton.setOnClickListener {

        }
    }

    override fun initializeBinding() {
        setContentView(binding.root)
    }
}
