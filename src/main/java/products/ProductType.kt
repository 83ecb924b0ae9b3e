package products

/**
 * The products of the standard-commission table; a commission row belongs to a product when its
 * product string is the constant's toString() (its name).
 */
enum class ProductType {
    COMPREHENSIVE,
    HEALTH,
    PA,
    TP,
    TRAVEL,
}
