package `in`.drarovia.quickinsure.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The "data" of a login or profile response, and the body of the user requests: the user, with the
 * tokens the server hands out beside it. The callers read the user without a null check, so it
 * is never null: an empty User stands in when none is given.
 */
@Parcelize
data class Data @JvmOverloads constructor(
    var user: User = User(),
    @SerializedName("auth_token")
    var authToken: String? = null,
    @SerializedName("api_key")
    var apiKey: String? = null,
    @SerializedName("refresh_token")
    var refreshToken: String? = null
) : Parcelable
