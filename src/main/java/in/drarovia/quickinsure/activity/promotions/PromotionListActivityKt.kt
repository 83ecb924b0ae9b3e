/*
 * Intent extra keys that PromotionListActivity reads its categories and initial selection from.
 */
@file:JvmName("PromotionListActivityKt")

package `in`.drarovia.quickinsure.activity.promotions

val EXTRA_PROMOTION_CATEGORIES = "EXTRA_PROMOTION_CATEGORIES"
val EXTRA_SELECTED_PROMOTION_CATEGORY = "EXTRA_SELECTED_CATEGORY"
