/*
 * Describes one screen with its fields, buttons, mappers and optional subtitle, and treats two
 * screens as equal exactly when their ids match, whatever else differs.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

class DynamicScreen(
    val id: String?,
    val type: String?,
    val title: String?,
    val fields: ArrayList<DynamicFields>?,
    val buttons: ArrayList<DynamicButtons>?,
    val mappers: ArrayList<JsonDataBindingMapper>?,
    val subtitle: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (other is DynamicScreen && other.id == this.id) {
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, and two screens with null ids also compare equal.
        return this.id?.hashCode() ?: 0
    }
}
