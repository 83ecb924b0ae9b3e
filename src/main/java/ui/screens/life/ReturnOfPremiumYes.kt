/*
 * Callback that stores true in the view model's returnOfPremium state when invoked.
 */
package ui.screens.life

import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel

class ReturnOfPremiumYes(
    private val viewModel: LifeQuotationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.returnOfPremium.value = true
    }
}
