/*
 * Singleton function object that returns its String argument unchanged.
 */
package `in`.drarovia.quickinsure.activity.index

private object IdentityString : (String) -> String {
    override fun invoke(it: String): String {
        return it
    }
}
