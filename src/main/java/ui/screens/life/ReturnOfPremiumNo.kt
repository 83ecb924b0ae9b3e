/*
 * Callback that stores false in the view model's returnOfPremium state when invoked.
 */
package ui.screens.life

import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel

class ReturnOfPremiumNo(
    private val viewModel: LifeQuotationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.returnOfPremium.value = false
    }
}
