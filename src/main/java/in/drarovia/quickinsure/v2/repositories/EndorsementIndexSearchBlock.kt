/*
 * Wraps one getDrcs request for a fixed query string as a no-argument suspend function that
 * returns the raw Retrofit Response.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient

import retrofit2.Response

import `in`.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexResponse

internal class EndorsementIndexSearchBlock(private val query: String) : suspend () -> Response<HealthEndorsementIndexResponse> {
    /**
     * Each invocation sends a new request; the block keeps no result between calls.
     */
    override suspend operator fun invoke() = ApiClient.api.getDrcs(query = query)
}
