package `in`.drarovia.quickinsure.model

/**
 * The body of the quotation and proposal searches: the search term in a product, optionally
 * narrowed by product type, vehicle type and existing customers.
 */
class SearchRequest(
    search: String? = null,
    productType: String? = null,
    product_variant: String? = null,
    var car_type: String? = null,
    var is_existing_customer: Boolean? = null
) {
    var term: String? = search
    var product: String? = productType
    var product_type: String? = product_variant
}
