/*
 * Holds a mutable list of CarMakeList entries under a data property.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.vehicleinfo.CarMakeList
import java.util.ArrayList

data class CarMakeListResponse(var data: ArrayList<CarMakeList>)
