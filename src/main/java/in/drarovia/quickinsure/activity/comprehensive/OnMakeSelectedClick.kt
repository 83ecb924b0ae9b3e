package `in`.drarovia.quickinsure.activity.comprehensive

import app.binding.EditFormBinding

fun onMakeSelectedClick(info: InputComprehensiveQuotationInfo, binding: EditFormBinding) {
    // Reuses the model-list click handler, passing the subtitle view as the source.
    info.openModelListClick.onClick(binding.subtitleText)
}
