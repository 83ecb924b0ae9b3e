package `in`.drarovia.quickinsure.activity.comprehensive

/**
 * Intent keys of the motor comparison screens.
 */
object Constants {
    /** The coupons handed to CouponListActivity (an array of Coupon). */
    const val COUPON_LIST = "coupon_list"
}
