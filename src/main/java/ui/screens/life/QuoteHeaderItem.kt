/*
 * Adds one list item that shows the insurer's logo, name and plan, with a reward badge beside
 * them. The badge animates in only while the view model's isRewardShown LiveData holds true. Its
 * text comes from the response's reward points. A horizontal divider closes the header.
 */
package ui.screens.life

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ThemeColors as ColorPalette
import app.theme.ThemeDimens as DimensionTokens
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel
import androidx.compose.ui.layout.ContentScale

fun LazyListScope.QuoteHeaderItem(
    response: LifeQuotationPlanResponse,
    viewModel: PeldeVikViewModel
) {
  item {
    Column(
        verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start
    , modifier = Modifier) {
      // IntrinsicSize.Min sizes the row to its tallest child, so the divider's fillMaxHeight spans
      // only the logo and text height.
      Row(verticalAlignment = Alignment.Top, modifier = Modifier.height(IntrinsicSize.Min)) {
        // A null logo URL is passed as an empty string; the 76dp box still reserves its space.
        AsyncImage(
            model = (response.vendorLogo ?: ""), contentDescription = "${response.vendorName} Logo", modifier = Modifier.padding(12.dp).size(76.dp),
          contentScale = ContentScale.Fit)
        VerticalDivider(modifier = Modifier.width(1.dp).fillMaxHeight(), color = ColorPalette.divider())
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier =  Modifier.padding(12.dp)) {
          // Missing vendor or plan names render as empty text rather than "null".
          Text(text = response.vendorName ?: "", style = MaterialTheme.typography.titleMedium)
          Text(text = response.planName?: "", style = MaterialTheme.typography.bodyMedium)
          // observeAsState yields null until the LiveData emits, and the next line treats that
          // null as hidden.
          val showReward = viewModel.isRewardShown.observeAsState()
            AnimatedVisibility(showReward.value?:false){
              // This value is read only to key the remember below; the text itself comes from
              // response.rewardPoints.
              val selectedQuote = viewModel.selectedQuote.value
              // Rebuilt whenever the selected quote's or the response's reward points change
              val rewardText = remember (selectedQuote?.rewardPoints, response.rewardPoints) {
                buildAnnotatedString {
                  // Null, zero or negative points show "No Payout", so 0 or -5 both give that
                  // text.
                  if(response.rewardPoints == null || response.rewardPoints!! <= 0){
                    append("No Payout")
                  } else {
                    // toInt drops any fraction, so a value of 120.75 would show as "120 ARP".
                    append(response.rewardPoints!!.toInt().toString())
                    withStyle(
                        SpanStyle(
                            color = ColorPalette.highlight()
                        )
                    ) {
                      // Only the unit suffix takes the highlight color; the number keeps the
                      // Text's black.
                      append(" ARP")
                    }
                  }
                }
              }
              Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(Modifier.height(4.dp))
                // The gradient runs left to right from primaryContainer to surface and is drawn
                // within the theme's medium shape.
                Box(modifier = Modifier.background(Brush.horizontalGradient(listOf(MaterialTheme.colorScheme.primaryContainer,
                    MaterialTheme.colorScheme.surface
                )), shape = MaterialTheme.shapes.medium), contentAlignment = Alignment.Center) {
                  Text(
                      text = rewardText,
                      modifier = Modifier.padding(
                          vertical = 4.dp, horizontal = DimensionTokens.spacingSmall
                      ),
                      color = Color.Black,
                      style = MaterialTheme.typography.labelLarge
                  )
                }
              }
            }
          }
        }
        // Sits below the whole row, separating this header from the items that follow.
        HorizontalDivider(color = ColorPalette.divider())
      }
    }
  }
