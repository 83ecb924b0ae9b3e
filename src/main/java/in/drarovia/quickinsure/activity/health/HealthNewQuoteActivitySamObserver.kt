/*
 * Passes each observed value to the wrapped function. equals and hashCode are based on that
 * function, so two wrappers around the same function count as the same observer wherever observers
 * are compared.
 */
package `in`.drarovia.quickinsure.activity.health

import kotlin.jvm.internal.FunctionAdapter

/* SAM adapter wrapping a function as an Observer */
internal class HealthNewQuoteActivitySamObserver(
    private val function: Function1<Any?, Unit>
) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*>
                && other is FunctionAdapter
                && this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
