/*
 * Product callback that ignores the product it receives and does nothing.
 */
package app.health.offlinesheet

import `in`.drarovia.quickinsure.model.health.HealthProductEntity

internal object NoOpProductAction : Function1<HealthProductEntity, Unit> {
    override fun invoke(p1: HealthProductEntity) {}
}
