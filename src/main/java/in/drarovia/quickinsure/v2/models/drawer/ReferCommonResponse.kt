/*
 * Models a response whose data carries one message that defaults to empty.
 */
package `in`.drarovia.quickinsure.v2.models.drawer

data class ReferCommonResponse(
        var data: Data = Data()
){
    data class Data(
            var message: String = ""
    )
}
