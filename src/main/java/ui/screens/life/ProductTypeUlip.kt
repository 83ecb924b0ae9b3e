/*
 * Callback that sets the view model's productType state to the string "ulip".
 */
package ui.screens.life

import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel

class ProductTypeUlip(
    private val viewModel: LifeQuotationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.productType.value = "ulip"
    }
}
