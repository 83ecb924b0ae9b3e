/*
 * Wraps the activity's chipIconProvider as a plain (String) -> Int? function object.
 */
package `in`.drarovia.quickinsure.activity.index

private class ChipIconProvider(private val receiver: SingleTodoActivity) : (String) -> Int? {
    override fun invoke(text: String): Int? {
        return receiver.chipIconProvider(text)
    }
}
