/*
 * Holds one list record that Gson reads from JSON: snake_case keys map through SerializedName, and
 * the other keys match the property names.
 */
package `in`.drarovia.quickinsure.model.nortadex

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. Any key
 * missing from the JSON leaves its property null, and dates stay unparsed strings.
 */
data class NortaDexIndexItem(
    val id: String? = null,
    val name: String? = null,
    val mobile: String? = null,
    val make: String? = null,
    val model: String? = null,
    @field:SerializedName("sub_model")
    val subModel: String? = null,
    @field:SerializedName("registration_no")
    val registrationNo: String? = null,
    @field:SerializedName("created_at")
    val createdAt: String? = null,
    @field:SerializedName("scheduled_at")
    val scheduledAt: String? = null,
    @field:SerializedName("latest_remark")
    val latestRemark: String? = null,
    @field:SerializedName("latest_status")
    val latestStatus: String? = null,
    val expiry: String? = null,
    val state: String? = null,
    @field:SerializedName("policy_download_url")
    val policyDownloadUrl: String? = null
) : Serializable
