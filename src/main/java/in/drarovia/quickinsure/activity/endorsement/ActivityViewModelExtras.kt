package `in`.drarovia.quickinsure.activity.endorsement

import K2.a_2
import androidx.activity.ComponentActivity

class ActivityViewModelExtras(
  private val extrasProducer: (() -> a_2?)?,
  private val activity: ComponentActivity,
) : () -> a_2 {
  /**
   * Falls back to the activity's default extras if the producer is absent or returns null.
   */
  public override operator fun invoke(): a_2 = extrasProducer?.invoke() ?:
      activity.getDefaultViewModelCreationExtras()
}
