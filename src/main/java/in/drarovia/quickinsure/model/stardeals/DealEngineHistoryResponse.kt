/*
 * Wraps the deal history payload; data stays null when absent.
 */
package `in`.drarovia.quickinsure.model.stardeals

data class DealEngineHistoryResponse(
    var data : DealEngineHistoryResponseData? = null
)
