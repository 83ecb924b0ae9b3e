package `in`.drarovia.quickinsure.activity.comprehensive

import kotlin.jvm.functions.Function1
import app.binding.EditorFormBinding
import app.util3.booleanToVisibility
import kotlin.jvm.internal.Lambda

/**
 * Shows the container only when the observed value is zero.
 */
internal class ZeroValueVisibilityObserver(
    private val binding: EditorFormBinding
) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(isZeroValue: Int?) {
        binding.containerCompat.visibility = booleanToVisibility(isZeroValue == 0)
    }
}
