/*
 * Holds report screen state as lazily created LiveData: the counts start at 0 and the ticket
 * status filter starts at ALL. Network calls are passed on to AuthRepository. Each call hands over
 * a new MutableLiveData and returns AuthRepository's result, so separate calls never share a
 * result stream. It also offers two endless, cancellable flows for animated loading text and a
 * simple counter.
 */
package `in`.drarovia.quickinsure.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.todo.ui.ToggleTextListener
import `in`.drarovia.quickinsure.model.ProductReportRequest
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.FetchReportResponse
import `in`.drarovia.quickinsure.v2.models.drawer.tutorials.TutorialResponse
import resource.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flow
import support.TicketStatus

open class ReportViewModel : ViewModel() {
    var navigationBarHeight: Int = 0
    var registrationCallback: ToggleTextListener? = null

    /**
     * lazy creates each LiveData on first access, already holding 0.
     */
    val quotationsCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    val conversionsCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }

    val totalCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    val leadCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    val pendingCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    val failedCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    val quotationState: MutableLiveData<TicketStatus> by lazy { MutableLiveData(TicketStatus.ALL) }

    fun deleteQuotation(quotation: String, product: String): LiveData<Resource<CommonResponseV2>> {
        return AuthRepository.deleteQuotation(MutableLiveData(), quotation, product)
    }

    fun fetchPAConstants(version: String): LiveData<Resource<PAConstantData>> {
        return AuthRepository.fetchPAConstants(MutableLiveData(), version)
    }

    fun fetchYouTubeLinks(): LiveData<Resource<TutorialResponse>> {
        return AuthRepository.fetchYouTubeLinks(MutableLiveData())
    }

    // Cycles through "Loading" followed by zero to four dots, every 300 ms.
    val loadingFlow: Flow<String> by lazy {
        // The flow is cold, so each collector starts again at "Loading". The loop stops only when
        // the collecting coroutine is cancelled.
        flow {
            while (true) {
                emit("Loading")
                delay(300)
                emit("Loading.")
                delay(300)
                emit("Loading..")
                delay(300)
                emit("Loading...")
                delay(300)
                emit("Loading....")
                delay(300)
            }
        }.cancellable()
    }

    // Emits 0, 1, 2, ... waiting the given period after each value.
    fun getCounter(period: Long): Flow<Int> =
        flow {
            // For example, with period 1000, the values 0, 1 and 2 arrive at roughly 0, 1 and 2
            // seconds.
            var i = 0
            while (true) {
                emit(i++)
                delay(period)
            }
        }.cancellable()

    fun sendReport(request: ProductReportRequest): LiveData<Resource<FetchReportResponse>> {
        return AuthRepository.sendReport(MutableLiveData(), request)
    }
}
