package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient

import gf.F_2

import `in`.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexResponse

/**
 * Each invoke calls getDrcs again with the same stored query.
 */
internal class EndorsementIndexSearchBlock(private val query: String) : suspend () -> F_2<HealthEndorsementIndexResponse> {
    override suspend operator fun invoke() = ApiClient.api.getDrcs(query = query)
}
