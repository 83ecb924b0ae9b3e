/*
 * Wraps the add-on inputs for a health product in its data field.
 */
package `in`.drarovia.quickinsure.model.health

import `in`.drarovia.quickinsure.model.add.AdditionalInput

data class HealthProductAddonsResponse (val data: List<AdditionalInput>)
