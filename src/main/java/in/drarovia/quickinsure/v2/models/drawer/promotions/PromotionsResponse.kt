/*
 * Holds a list of PromotionAsset items in one mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer.promotions

data class PromotionsResponse (
    var data:ArrayList<PromotionAsset>
)
