package `in`.drarovia.quickinsure.activity.comprehensive

import api.ApiClient
import `in`.drarovia.quickinsure.model.Coupon

/**
 * Suspending look-ups for the comparison screen's coupon button.
 */
object FirebaseKtx {

    /**
     * The user's saved coupons: the first page of their coupon list. Empty when the list can't be
     * had (no network, an error answer).
     */
    suspend fun getSavedCouponList(): Array<Coupon> = runCatching {
        ApiClient.api.getCoupons().body()?.data?.coupons.orEmpty().toTypedArray()
    }.getOrDefault(emptyArray())
}
