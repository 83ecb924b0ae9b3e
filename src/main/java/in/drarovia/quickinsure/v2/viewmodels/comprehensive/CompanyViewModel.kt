/*
 * Stores the chosen company type as a key of CompanyTypes.getTypes() and derives whether the
 * company name field shows, which happens only when the type is "Proprietor" and the name is
 * marked as required. Because the required flag is a plain field rather than a LiveData source,
 * setCompanyNameRequired recomputes visibility itself.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.comprehensive

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.CompanyTypes
import app.util.Logger
import `in`.drarovia.quickinsure.activity.vechileregno.ComprehensiveRepository

class CompanyViewModel : ViewModel() {
    private var isCompanyNameRequired = false

    val companyType = MutableLiveData("")
    val isCompanyNameVisible = MediatorLiveData(false).apply {
        addSource(companyType) {
            value = it == "Proprietor" && isCompanyNameRequired
            Logger.error("Company Name Required: ${value} ($it)")
        }
    }

    fun getCompanyTypeValue(): String {
        // Maps the stored key to its display value; a null or unknown key yields an empty string.
        return companyType.value?.let { CompanyTypes.getTypes()[it] } ?: ""
    }

    fun setCompanyTypeValue(value: String) {
        // Reverse lookup by display value, where the first matching entry wins and no match clears
        // the type to "".
        companyType.value = CompanyTypes.getTypes().entries.firstOrNull { it.value == value }?.key ?: ""
    }

    fun setCompanyType(type: String) {
        Logger.error("Company Type: $type")
        companyType.value = type
    }

    fun setCompanyNameRequired(isCompanyNameRequired: Boolean) {
        this.isCompanyNameRequired = isCompanyNameRequired
        isCompanyNameVisible.value = isCompanyNameRequired && companyType.value == "Proprietor"
        Logger.error("Company Name Required: $isCompanyNameRequired")
    }

    fun doesGSTNumberMatchState(gstin: String?, state: String?): Boolean {
        return ComprehensiveRepository.doesGSTNumberMatchState(gstin, state)
    }

    fun getCompanyTypeNames(): List<String> {
        return CompanyTypes.getTypes().keys.toList()
    }
}
