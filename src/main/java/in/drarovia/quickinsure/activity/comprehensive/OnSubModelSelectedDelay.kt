/*
 * Waits 310 ms, then clicks footnote on the main dispatcher, because views must be touched on that
 * thread.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import app.binding.VehicleDetailsFormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun onSubModelSelectedDelay(binding: VehicleDetailsFormBinding) {
    delay(310)

    withContext(Dispatchers.Main) {
        binding.footnote.performClick()
    }
}
