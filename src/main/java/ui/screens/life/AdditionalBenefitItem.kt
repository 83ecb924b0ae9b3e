/*
 * Lists each additional benefit as a title-value field, keyed by position so its rows stay
 * distinct from the other benefit sections.
 */
package ui.screens.life

import androidx.compose.foundation.lazy.LazyListScope
import pellarel.VerticalField
import `in`.drarovia.quickinsure.model.pa.Benefit

fun LazyListScope.AdditionalBenefitItem(
    benefits: List<Benefit>
) = items(
    count = benefits.size,
    key =  AdditionalBenefitKey
) { index ->
    VerticalField(
        title = benefits[index].benefit_name,
        value = benefits[index].benefit_value ,
    )
}
