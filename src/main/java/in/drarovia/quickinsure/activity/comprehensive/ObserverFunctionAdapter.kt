/*
 * Equality and hashing follow the wrapped function, so two adapters built around the same function
 * value count as the same observer.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a LiveData Observer
class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*>
        = function

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter and whose delegate
     * equals this one's.
     */
    override fun equals(other: Any?): Boolean = when {
        other !is Observer<*> ||
        other !is FunctionAdapter -> false

        else -> functionDelegate == other.functionDelegate
    }

    /**
     * Kept in step with equals: both rely only on the delegate.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
