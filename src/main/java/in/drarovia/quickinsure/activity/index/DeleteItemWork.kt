/*
 * Waits half a second on the IO dispatcher, then switches to the main dispatcher to call
 * onRefresh.
 */
package `in`.drarovia.quickinsure.activity.index

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SingleTodoActivity.deleteItemWork() {
    withContext(Dispatchers.IO){
        delay(500)
    }
    withContext(Dispatchers.Main) {
        onRefresh()
    }

}
