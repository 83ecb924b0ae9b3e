/*
 * Describes one choice by label, cost, value and two flags; documents_required falls back to false
 * when the constructor omits it.
 */
package `in`.drarovia.quickinsure.model.comprehensive

class InspectionModeV2(
    val text: String?,
    val cost: Int?,
    val value: String?,
    val should_validate: Boolean?,
    val documents_required: Boolean? = false
)
