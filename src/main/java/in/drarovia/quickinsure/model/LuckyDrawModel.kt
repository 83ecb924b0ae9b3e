package `in`.drarovia.quickinsure.model

import java.io.Serializable

/**
 * A lucky draw contest as the push message "8" carries it, and the body of the opt-in to it.
 * The app reads none of its fields; it only hands the object on.
 */
class LuckyDrawModel : Serializable
