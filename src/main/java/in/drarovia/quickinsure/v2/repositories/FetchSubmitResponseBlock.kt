/*
 * Captures an id and a response type, and on each invocation passes them to getProducts, returning
 * the Retrofit Response unchanged as a suspend block.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient

import retrofit2.Response

import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2

internal class FetchSubmitResponseBlock(private val id: String, private val responseType: Int) : suspend () -> Response<SubmitResponseV2> {

    override suspend operator fun invoke() = ApiClient.api.getProducts(id, responseType)
}
