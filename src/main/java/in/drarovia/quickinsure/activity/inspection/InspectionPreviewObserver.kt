/*
 * Wraps a Kotlin function as a LiveData Observer. Each value goes to that function, and equality
 * and hash code follow the wrapped function, so two wrappers of one function compare equal.
 */
package `in`.drarovia.quickinsure.activity.inspection

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class InspectionPreviewObserver(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*>
        = function

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
