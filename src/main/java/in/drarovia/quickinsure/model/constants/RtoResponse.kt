/*
 * Holds a list of Rto entries under a single data field.
 */
package `in`.drarovia.quickinsure.model.constants

import java.util.ArrayList

data class RtoResponse(val data:ArrayList<Rto>){
}
