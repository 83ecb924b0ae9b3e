/*
 * Holds a list of ShopIndexDTO rows plus nullable counts that default to zero when omitted.
 */
package `in`.drarovia.quickinsure.model.shop

import java.util.ArrayList

data class ShopIndexListResponse(
    val data: ArrayList<ShopIndexDTO>,
    val quotations: Int? = 0,
    val conversions: Int? = 0,
    val all: Int? = 0,
    val lead: Int? = 0,
    val pending: Int? = 0,
    val failed: Int? = 0
)
