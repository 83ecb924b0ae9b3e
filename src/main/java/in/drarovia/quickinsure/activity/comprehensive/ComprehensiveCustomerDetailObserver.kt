/*
 * Wraps a function as a LiveData Observer that hands each value straight to it.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ComprehensiveCustomerDetailObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*>
        = function

    override fun equals(other: Any?): Boolean {
        // Observers are equal when both also implement FunctionAdapter and wrap equal functions.
        // hashCode uses the same function, so the two stay consistent.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
