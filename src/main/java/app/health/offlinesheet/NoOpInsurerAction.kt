/*
 * Insurer callback that ignores the insurer it receives and does nothing.
 */
package app.health.offlinesheet

import `in`.drarovia.quickinsure.model.health.HealthInsurerEntity

internal object NoOpInsurerAction : Function1<HealthInsurerEntity, Unit> {
    override fun invoke(p1: HealthInsurerEntity) {}
}
