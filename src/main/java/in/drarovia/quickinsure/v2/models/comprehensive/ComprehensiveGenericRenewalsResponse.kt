/*
 * Wraps a CompRenewals value, nesting its renewal rows and counts under data.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

data class ComprehensiveGenericRenewalsResponse(var data: CompRenewals)
