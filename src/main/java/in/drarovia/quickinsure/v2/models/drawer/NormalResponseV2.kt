/*
 * Wraps a NormalResponse payload inside a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer

import `in`.drarovia.quickinsure.model.NormalResponse

data class NormalResponseV2(
        var data: NormalResponse
)
