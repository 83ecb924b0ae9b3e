/*
 * Wraps one ESSubmitResponse under a data property, without Parcelable support.
 */
package `in`.drarovia.quickinsure.v2.models.emi

import `in`.drarovia.quickinsure.model.ESSubmitResponse

data class ESSubmitResponseV2(var data: ESSubmitResponse) {

}
