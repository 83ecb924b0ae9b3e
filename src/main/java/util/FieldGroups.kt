package util

/**
 * Endorsement fields that go together: when the field named by a key is chosen, the fields
 * listed under it are shown as well.
 */
object FieldGroups {

    /**
     * A state transfer changes the vehicle's registration number and its registration address.
     */
    @JvmStatic
    fun getGroups(): Map<String, List<String>> = mapOf(
        "State Transfer" to listOf("Registration Number", "Registration Address")
    )
}
