/*
 * Plain holder for a drawer entry's text, value and optional Int icon.
 */
package `in`.drarovia.quickinsure.v2.models.common

data class DrawerItem(
        val text: String,
        val value: String,
        val icon: Int?
)
