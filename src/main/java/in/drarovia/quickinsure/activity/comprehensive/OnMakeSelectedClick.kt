/*
 * Opens the model list by handing the subtitle text view to info's openModelListClick handler.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import app.binding.VehicleDetailsFormBinding

fun onMakeSelectedClick(info: InputComprehensiveQuotationInfo, binding: VehicleDetailsFormBinding) {
    info.openModelListClick.onClick(binding.subtitleText)
}
