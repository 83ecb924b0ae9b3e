/*
 * Holds the home dashboard's data as LiveData: bar charts, alerts, promotions and knowledge-center
 * slides. Alerts load once at construction and again on each refresh. For promotions, slides and
 * bar charts, refreshData writes placeholder error values rather than loading at once, and the
 * matching fetch methods treat those values as a signal to reload. So after refreshData, the
 * screen must call the fetch methods again before stale promotions, slides or charts are replaced.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.utils

import androidx.lifecycle.MutableLiveData
import resource.Resource
import user.UserProvider
import `in`.drarovia.quickinsure.model.BarChartBase
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.repositories.PromotionsRepository
import `in`.drarovia.quickinsure.v2.repositories.UserRepository
import `in`.drarovia.quickinsure.v2.models.user.AlertsListResponse

class DashboardViewModel(
    val userProvider: UserProvider,
    private val userRepository: UserRepository,
    private val promotionsRepository: PromotionsRepository
) : UtilsViewModel() {

    /**
     * Filled by the repository. A null value or any ERROR status makes fetchBarCharts load again.
     */
    val barChartsData = MutableLiveData<Resource<BarChartBase>>()

    private fun fetchDashBoardBarChartData(user_id: String) =
        userRepository.fetchDashBoardBarChartData(barChartsData, user_id)

    val alertsListResponse = MutableLiveData<Resource<AlertsListResponse>>()

    init {
        fetchAlertsList()
    }

    /**
     * Any ERROR status is enough for fetchBarCharts to reload, so this one carries no "invalidate"
     * marker.
     */
    private fun invalidateBarCharts() {
        barChartsData.value = Resource.error(APIError("Loading..."))
    }

    /**
     * The "invalidate" error string is the marker fetchKnowledgeCenterForHome checks before
     * reloading.
     */
    private fun invalidateKnowledgeCenterSlides() {
        knowledgeSlidesResponse.value =
            Resource.error(APIError(500, "Loading...", "invalidate"))
    }

    private fun invalidatePromotions() {
        promotionsResponse.value =
            Resource.error(APIError(500, "Loading...", "invalidate"))
    }

    fun fetchAlertsList() {
        userRepository.fetchAlerts(
            alertsListResponse,
            userProvider.user_id,
            true
        )
    }

    /**
     * Skips the request only when a usable value is already present and the caller did not force
     * it.
     */
    fun fetchBarCharts(isForced: Boolean) {
        if (this.barChartsData.value != null &&
            this.barChartsData.value?.status != Resource.ResourceStatus.ERROR
            && !isForced) {
            return
        }
        fetchDashBoardBarChartData(
            userProvider.user_id
        )
    }

    fun fetchKnowledgeCenterForHome() {
        // Reloads only if nothing has loaded yet or refreshData left its marker. Other errors stay
        // as they are and are not retried.
        if (this.knowledgeSlidesResponse.value == null ||
            (this.knowledgeSlidesResponse.value?.status == Resource.ResourceStatus.ERROR &&
                    this.knowledgeSlidesResponse.value?.error?.error == "invalidate")) {
            getFreshKnowledgeCenterSlides()
        }
    }

    fun fetchPromotionsForHome() {
        if (this.promotionsResponse.value == null ||
            (this.promotionsResponse.value?.status == Resource.ResourceStatus.ERROR &&
                    this.promotionsResponse.value?.error?.error == "invalidate")) {
            promotionsRepository.getLatestPromotions(promotionsResponse)
        }
    }

    /**
     * Agents reload bar charts now. For others the charts are only marked stale, so they reload on
     * the next fetchBarCharts call.
     */
    fun refreshData(isAgent: Boolean) {
        if (isAgent) {
            fetchBarCharts(true)
        } else {
            invalidateBarCharts()
        }
        invalidatePromotions()
        invalidateKnowledgeCenterSlides()
        fetchAlertsList()
    }
}
