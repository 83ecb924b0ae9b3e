/*
 * Lists each extra benefit as a title-value field, with keys from ExtraBenefitKey so they stay
 * apart from other sections.
 */
package ui.screens.life

import androidx.compose.foundation.lazy.LazyListScope
import pellarel.VerticalField
import `in`.drarovia.quickinsure.model.pa.Benefit

fun LazyListScope.ExtraBenefitItem(
    benefits: List<Benefit>
) = items(
    count = benefits.size,
    key =  ExtraBenefitKey
) { index ->
    VerticalField(
        title = benefits[index].benefit_name,
        value = benefits[index].benefit_value ,
    )
}
