/*
 * Hosts the terms-and-conditions screen in Compose with a Hilt-injected view model. The view model
 * supplies the terms, which tabs are expanded, and the expand handler.
 */
package `in`.drarovia.quickinsure.activity

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.v2.viewmodels.TermsOfUseViewModel
import ui.tnc.TncScreen

@AndroidEntryPoint
class TermsOfUseActivity : Hilt_TermsOfUseActivity() {

    private val viewModel: TermsOfUseViewModel by viewModels()

    override fun getToolbarTitle(): String
        = ""

    /**
     * Left empty because the whole UI comes from setContent in init, not a view binding.
     */
    override fun initializeBinding() {

    }

    override fun getStatusBarColor(): Int = 0

    override fun getNavigationBarColor(): Int
        = R.color.white

    override fun init() {
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(0, 0))
        // The check is started before setContent, so TncScreen's first render already reads the
        // view model's current terms state.
        viewModel.checkForUserSpecificTerms()
        setTransitionAnimations()
        setContent {
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                   // Passing onExpandClicked as a function reference sends expand taps back to the
                   // view model, which owns expandedTabs.
                   TncScreen(viewModel.termsAndConditions,viewModel.expandedTabs,viewModel::onExpandClicked)
                }
            }
        }
    }
}
