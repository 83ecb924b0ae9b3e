/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value straight to the
 * function. equals and hashCode compare the wrapped function, so two adapters around the same
 * function are equal and hash alike.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TpAdditionalDetailActivityObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*>
        = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
