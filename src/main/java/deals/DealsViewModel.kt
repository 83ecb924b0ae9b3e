package deals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.drarovia.quickinsure.model.stardeals.GetDealFilterRequest
import `in`.drarovia.quickinsure.v2.repositories.DealsRepository

/**
 * The star-deal calls of the deal screens and of the quote screens that opt in to a deal. Each
 * read or call fetches again into a LiveData of its own.
 */
class DealsViewModel : ViewModel() {

    val allDeals
        get() = DealsRepository.getAllDeals(MutableLiveData())

    val myDeals
        get() = DealsRepository.getMyDeals(MutableLiveData())

    val dealsHistory
        get() = DealsRepository.getStarDealsHistory(MutableLiveData())

    fun filterDeals(request: GetDealFilterRequest) = DealsRepository.filterDeals(MutableLiveData(), request)

    fun getOptInResponse(refId: String) = DealsRepository.getOptInResponse(MutableLiveData(), refId)
}
