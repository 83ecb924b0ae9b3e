/*
 * Adapts a Kotlin function into a LiveData Observer, passing each changed value straight to the
 * wrapped function.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ShowHealthQuotationOnlineActivityFunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality and hashCode both follow the wrapped function, so two adapters built around the
     * same function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
