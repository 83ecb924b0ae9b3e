package `in`.drarovia.quickinsure.ui.screens.life

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block run in a [CoroutineScope] that calls [action] once.
 */
private class QuoteSuspendAction(
    private val action: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * [action] runs directly in the caller's coroutine and never suspends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
