/*
 * Holds a list of strings in data, which starts empty when the constructor gets no argument.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

data class FuelListResponse(
    var data: ArrayList<String> = ArrayList()
)
