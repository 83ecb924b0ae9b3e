/*
 * Suspend block with a CoroutineScope receiver that copies a shared string reference into the
 * paging source's error holder.
 */
package `in`.drarovia.quickinsure.v2.repositories

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

internal class ShowErrorStringBlock(
    private val pagingSource: InsuranceRepository.EndorsementPagingSource,
    private val errorString: Ref.ObjectRef<String?>,
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The reference's element is read when the block runs, not when it is built, so the latest
        // value written to it is the one published.
        pagingSource.error.setValue(errorString.element)
    }
}
