/*
 * Wraps one nullable plan response held under a top-level data field.
 */
package `in`.drarovia.quickinsure.model.life

data class LifeSelectAddonResponse(val data: LifeQuotationPlanResponse?)
