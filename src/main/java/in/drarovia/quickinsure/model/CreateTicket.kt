package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A support ticket as the helpdesk lists it: its number, subject, status code (2 open, 3 pending,
 * 4 resolved, 5 closed) and when it was raised and last updated.
 */
@Parcelize
data class CreateTicket(
    val id: Long = 0,
    val subject: String? = null,
    val status: Int = 0,
    val created_at: String? = null,
    val updated_at: String? = null
) : Parcelable
