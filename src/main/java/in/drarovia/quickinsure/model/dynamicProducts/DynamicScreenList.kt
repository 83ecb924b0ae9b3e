/*
 * Groups screens in a HashSet, so screens sharing an id keep only one copy.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

data class DynamicScreenList(
    val version: String?,
    val product: String?,
    val screens: HashSet<DynamicScreen>?
){
    constructor(set : HashSet<DynamicScreen>?) : this(null, null, set)
}
