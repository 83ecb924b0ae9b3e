/*
 * Describes one action as nullable fields that default to null; only screen_id is mutable, and the
 * class is Serializable.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import `in`.drarovia.quickinsure.model.add.ApiParams
import java.io.Serializable

data class ActionDescription(
    val action_type: String? = null,
    var screen_id: String? = null,
    val api_params: ApiParams? = null,
    val data: String? = null,
    val url: String? = null,
    val share_string: String? = null
): Serializable
