package `in`.drarovia.quickinsure.model

/**
 * The plain reply of a password change: the server's message, shown to the partner.
 */
data class NormalResponse(
    var message: String? = null
)
