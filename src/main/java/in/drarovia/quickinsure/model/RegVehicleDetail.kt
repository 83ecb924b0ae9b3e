package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import `in`.drarovia.quickinsure.model.add.RegAddressData
import kotlinx.parcelize.Parcelize

/**
 * A vehicle as the registration check (GET /api/vehicle_rc_check) finds it: its registration,
 * owner, RTO, the variant in vehicle_master and, when it is insured already, the current policy
 * (comprehensive, or third party under the tp_ names). call_id is the partner's own policy of
 * the vehicle, which a renewal starts from.
 */
@Parcelize
data class RegVehicleDetail(
    var registration_no: String? = null,
    var registration_date: String? = null,
    var manufactureYear: Int? = null,
    var car_type: String = "",
    var category: String? = null,
    var gvw_range: String? = null,
    var title: String? = null,
    var owner_name: String? = null,
    var owner_mobile: String? = null,
    var engine_no: String? = null,
    var chassis_no: String? = null,
    var fitness_expiry: String? = null,
    var corrsponding_address: RegAddressData? = null,
    var registration_address: RegAddressData? = null,
    var vehicle_master: VehicleMasterDetails? = null,
    var rto_id: String? = null,
    var rto_name: String? = null,
    var rto_city: String? = null,
    var rto_state: String? = null,
    var rto_zone: String? = null,
    var can_change_fuel_type: Boolean? = null,
    var call_id: String? = null,
    var insurance_company: String? = null,
    var previous_vendor_id: String? = null,
    var policy_number: String? = null,
    var policy_expiry: String? = null,
    var tp_previous_vendor_id: String? = null,
    var tp_policy_no: String? = null,
    var tp_policy_expiry: String? = null,
) : Parcelable {

    /**
     * A renewal of the given policy type ("third_party" or any other for comprehensive): the
     * partner's own policy of that type is known for the vehicle.
     */
    fun isRenewal(policyType: String?): Boolean =
        !call_id.isNullOrBlank() &&
            if (policyType == "third_party") !tp_policy_no.isNullOrBlank() else !policy_number.isNullOrBlank()
}
