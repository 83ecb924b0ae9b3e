/*
 * Describes one feedback form and converts it to and from JSON with Gson, never letting an
 * exception escape.
 */
package `in`.drarovia.quickinsure.model.user

import com.google.gson.Gson

import java.util.ArrayList

data class FeedbackResponse(
    val products : ArrayList<String>?,
    val url : String?,
    val ref_id : String? = null,
    val form_name : String? = null,
    val cancellable : Boolean? = false,
    val message : String? = null
)
{
    /**
     * Any exception thrown while serialising yields the literal "{}".
     */
    fun toJson(): String {
        return runCatching { Gson().toJson(this) }.getOrDefault("{}")
    }
    companion object {
        /**
         * Malformed JSON or any other exception during parsing returns null, as does a null
         * string.
         */
        fun fromJson(jsonString: String?): FeedbackResponse? {
            return runCatching {
                Gson().fromJson(jsonString, FeedbackResponse::class.java)
            }.getOrNull()
        }
    }

}
