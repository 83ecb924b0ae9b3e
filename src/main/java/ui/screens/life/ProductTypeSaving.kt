/*
 * Callback that sets the view model's productType state to the string "saving".
 */
package ui.screens.life

import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel

class ProductTypeSaving(
    private val viewModel: LifeQuotationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.productType.value = "saving"
    }
}
