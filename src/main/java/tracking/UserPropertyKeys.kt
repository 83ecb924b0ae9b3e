package tracking

/**
 * The names of the Analytics user properties that the home screen sets for the signed-in partner.
 */
object UserPropertyKeys {
    const val ACTS_AS = "acts_as"
    const val CAN_REFER_LEAD = "can_refer_lead"
    const val PRIVATE_CAR_QUOTES_TIER = "private_car_quotes_tier"
    const val TWO_WHEELER_QUOTES_TIER = "two_wheeler_quotes_tier"
    const val PCV_QUOTES_TIER = "pcv_quotes_tier"
    const val GCV_QUOTES_TIER = "gcv_quotes_tier"
    const val MCV_QUOTES_TIER = "mcv_quotes_tier"
    const val TP_QUOTES_TIER = "tp_quotes_tier"
    const val HEALTH_QUOTES_TIER = "health_quotes_tier"
    const val TRAVEL_QUOTES_TIER = "travel_quotes_tier"
}
