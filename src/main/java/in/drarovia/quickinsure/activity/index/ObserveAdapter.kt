/*
 * Hands a paging stream to the activity's adapter, doing nothing while adapter is null.
 */
package `in`.drarovia.quickinsure.activity.index

import androidx.paging.PagingData

private suspend fun SingleTodoActivity.observeAdapter(pagingData: PagingData<Any>) {
    adapter?.submitData(pagingData)
}
