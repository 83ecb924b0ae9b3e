package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.drarovia.quickinsure.v2.repositories.DealEngineRepository

/**
 * The deal-engine calls of the current-cycle and history screens: each call fetches the partner's
 * data for the product into a LiveData of its own.
 */
class DealEngineViewModel : ViewModel() {

    fun getDealEngineForProduct(product: String?, userId: String?) =
        DealEngineRepository.getDealEngineForProduct(MutableLiveData(), product, userId)

    fun fetchTypeJulyDeal(product: String?, userId: String) =
        DealEngineRepository.fetchTypeJulyDeal(MutableLiveData(), product, userId)

    fun getDealEngineHistoryForProduct(product: String?, userId: String?) =
        DealEngineRepository.getDealEngineHistoryForProduct(MutableLiveData(), product, userId)
}
