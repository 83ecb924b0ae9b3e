/*
 * Supplies the content for each page of a two-page quote pager. Index 0 shows the premium details
 * page, fed from the view model's quotation request and two caller-held states. Index 1 shows the
 * benefit details page, and any other index renders nothing. onAction becomes the premium page's
 * edit-benefits handler.
 */
package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel
import ui.screens.life.PeldeVikBenefitDetailsPage
import ui.screens.life.PeldeVikPremiumDetailsPage

/**
 * Renders either the first page or the second page of the quote details screen.
 */
private class QuotePagerContent(
    private val viewModel: PeldeVikViewModel,
    private val planState: State<*>,
    private val onAction: () -> Unit,
    private val quotationState: State<*>,
) {
    @Composable
    internal fun renderPage(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // Both pages get the same full-size white background modifier.
        val baseModifier =
            Modifier
                .fillMaxSize()
                .background(Color.White)

        if (page == 0) {
            val quotationRequest = viewModel.quotationRequest
            // Reading value subscribes this page to planState. The cast throws ClassCastException
            // unless planState holds a LifeQuotationPlanResponse or null.
            val planResponse = planState.value as LifeQuotationPlanResponse?
            PeldeVikPremiumDetailsPage(
                onEditBenefitsClicked = onAction,
                response = planResponse,
                quotation = quotationRequest,
                isRewardShown = quotationState as State<Boolean?>,
                modifier = baseModifier,
            )
        } else if (page == 1) {
            PeldeVikBenefitDetailsPage(viewModel = viewModel, modifier = baseModifier)
        }
    }
}
