/*
 * Carries optional extra details for a to-do item: vehicle, inspection, customer, policy, coverage
 * and cattle fields, plus three free-text fields.
 */
package `in`.drarovia.quickinsure.model.singleTodo

import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * named fields.
 */
data class TodoDTOExtras(

    val car_make: String? = null,
    val car_model: String? = null,
    val rto: String? = null,
    val car_type: String? = null,
    val registration_number: String?=null,
    val show_inspection_icon: Boolean? = null,
    val inspection_uuid: String? = null,
    val customer_name: String? = null,
    val policy_type: String? = null,

    val sum_insured: Int? = null,
    val sum_insured_range: String? = null,
    val countries: List<String>? = null,
    val is_renewal: Boolean? = null,

    val cattle_info: ArrayList<CattleInfoDTO>? = null,

    val text_one: String? = null,
    val text_two: String? = null,
    val text_three: String? = null
)
