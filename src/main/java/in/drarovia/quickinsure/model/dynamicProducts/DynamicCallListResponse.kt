/*
 * Holds raw JSON rows with per-status counts and ProductIndexMapping values, all mutable.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import com.google.gson.JsonObject
import java.util.ArrayList

/**
 * Counts default to 0 and mappings default to null, so only data must be passed.
 */
data class DynamicCallListResponse(
    var data: ArrayList<JsonObject>?,
    var quotations: Int? = 0,
    var conversions: Int? = 0,
    var lead_mapping: ProductIndexMapping? = null,
    var pending_mapping: ProductIndexMapping? = null,
    var failed_mapping: ProductIndexMapping? = null,
    var all: Int? = 0,
    var lead: Int? = 0,
    var pending: Int? = 0,
    var failed: Int? = 0,
)
