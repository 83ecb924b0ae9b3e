package `in`.drarovia.quickinsure.v2.repositories

import gf.F_2
import `in`.drarovia.quickinsure.model.health.GetAreaBodyRequest

/**
 * Returns area names as plain strings. The request is fixed at construction.
 */
class GetAreaListCall(private val request: GetAreaBodyRequest) :
    suspend () -> F_2<ArrayList<String>> {
    override suspend fun invoke(): F_2<ArrayList<String>> =
        NonMotorRepository.getAreaListApiCall(request)
}
