/*
 * Serializable wrapper that carries one TravelVendorDataResponse in its data field.
 */
package `in`.drarovia.quickinsure.v2.models.travel

import `in`.drarovia.quickinsure.model.travel.TravelVendorDataResponse
import java.io.Serializable

data class TravelVendorDataResponseV2(var data : TravelVendorDataResponse) : Serializable
