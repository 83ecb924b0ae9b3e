/*
 * Wraps an area request body; invoking it forwards the body to NonMotorRepository and returns a
 * list of strings.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.health.GetAreaBodyRequest

class GetAreaListCall(private val request: GetAreaBodyRequest) :
    suspend () -> Response<ArrayList<String>> {
    override suspend fun invoke(): Response<ArrayList<String>> =
        NonMotorRepository.getAreaListApiCall(request)
}
