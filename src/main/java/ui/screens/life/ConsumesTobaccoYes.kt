/*
 * Callback that writes 1 into the view model's consumesTobacco int state when invoked.
 */
package ui.screens.life

import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel

class ConsumesTobaccoYes(
    private val viewModel: LifeQuotationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.consumesTobacco.intValue = 1
    }
}
