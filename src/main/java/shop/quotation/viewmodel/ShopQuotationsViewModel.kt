/*
 * Gets shop quotations by passing a sort key and a new MutableLiveData to the shop repository.
 */
package shop.quotation.viewmodel

import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.v2.repositories.ShopRepository

class ShopQuotationsViewModel(private val repository: ShopRepository) : ReportViewModel() {
    fun getShopQuotations(sortBy: String?) = repository.getShopQuotations(MutableLiveData(), sortBy)

}
