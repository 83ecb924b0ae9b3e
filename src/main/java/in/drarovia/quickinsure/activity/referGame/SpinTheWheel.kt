package `in`.drarovia.quickinsure.activity.referGame

import app.binding.GuidelineBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

class SpinTheWheel : BaseToolbarActivity() {

    /**
     * Inflated on first access and reused after that, so the view set as content in
     * initializeBinding is the same one init wires up.
     */
    private val binding by lazy { GuidelineBinding.inflate(layoutInflater) }

    override val appbarLayoutId: Int
        get() = R.layout.toolbar_border

    override val toolbarTitle: String
        get() = "WHEEL"

    override val toolbarSubtitle: String?
        get() = null

    override val homeAsUpIndicatorResource: Int
        get() = R.drawable.abc_ic_ab_back_material

    override val statusBarColor: Int
        get() = R.color.design_default_color_primary

    override fun init() {
        useZeroElevationAppBar()
        binding.actionButton.setOnClickListener {

        }
    }

    override fun initializeBinding() {
        setContentView(binding.root)
    }
}
