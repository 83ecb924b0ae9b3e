/*
 * Three composables draw clickable gradient buttons: a full-width one that pads slot content for
 * window insets, a full-width one showing a nullable string, and a shadowed shaped one with
 * caller-set padding and text colors. Each fills with a primary-to-secondary gradient when enabled
 * and a fixed pair of disabled colors otherwise. Slot content gets its default text style from
 * ProvideTextStyle, so plain Text inside needs no color of its own.
 */
package app.quote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.DisabledGradientEnd
import app.theme.DisabledGradientStart

@Composable
fun PrimaryButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  content: @Composable BoxScope.() -> Unit
) {
  // fillMaxWidth comes before clickable, so the whole width takes touches; with enabled false the
  // clickable ignores taps instead of the callback checking.
  val buttonModifier = modifier
      .fillMaxWidth()
      .clickable(enabled = enabled, onClick = onClick)

  Box(
      modifier = buttonModifier.background(
          brush = Brush.horizontalGradient(
              if (enabled) listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary)
              else listOf(Color.LightGray, Color.Gray)
          )
      ),
      contentAlignment = Alignment.Center
  ) {
    // Pads the content by the window insets
    val bottomInsets = WindowInsets.navigationBars.asPaddingValues()
    // Start and end padding come from the IME insets, resolved through the layout direction, so in
    // right-to-left layouts start is the right edge; bottom padding comes from the navigation bar
    // insets.
    val sideInsets = WindowInsets.ime.asPaddingValues()
    // Modifier order matters: the padding and IME inset padding sit outside heightIn, so the 48dp
    // cap limits only the content, and the total height is the insets plus at most 48dp.
    Box(
        modifier = Modifier
            .padding(
                start = sideInsets.calculateStartPadding(LocalLayoutDirection.current),
                end = sideInsets.calculateEndPadding(LocalLayoutDirection.current),
                bottom = bottomInsets.calculateBottomPadding(),
            )
            .windowInsetsPadding(WindowInsets.ime)
            .heightIn(max = 48.dp),
        contentAlignment = Alignment.Center
    ) {
      // White titleMedium becomes the default text style for the slot; a style set explicitly
      // inside content overrides it.
      ProvideTextStyle(MaterialTheme.typography.titleMedium.copy(color = Color.White)) {
        content()
      }
    }
  }
}

@Composable
fun PrimaryButtonText(
    sample: String?,
    onClick: Runnable,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
  // defaultMinSize gives a 96dp minimum height only when the caller's modifier sets no tighter
  // constraint; the Runnable is adapted to the lambda that clickable expects.
  Box(
      modifier = modifier
          .fillMaxWidth()
          .defaultMinSize(minWidth = 48.dp, minHeight = 96.dp)
          .clickable(enabled = enabled) { onClick.run() }
          .background(
              brush = Brush.horizontalGradient(
                  if (enabled) listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary)
                  else listOf(Color.LightGray, Color.Gray)
              )
          )
  ) {
    // A null sample renders as empty text, keeping the button's size; fillMaxWidth with centered
    // alignment keeps wrapped lines centered.
    Text(
        text = sample ?: "",
        modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium.copy(color = Color.White),
    )
  }
}

@Composable
fun PrimaryButtonRound(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  shape: Shape = MaterialTheme.shapes.medium,
  enabled: Boolean = true,
  contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
  contentColor: Color = Color.White,
  disabledContentColor: Color = Color.Black,
  textStyle: TextStyle = MaterialTheme.typography.labelLarge,
  content: @Composable () -> Unit
) {
  val buttonModifier = modifier
      .heightIn(max = 42.dp)
      .shadow(elevation = 4.dp, shape = shape)

  // The gradient runs top to bottom, with offsets in pixels, so past 96 px below the top the end
  // color continues. Unlike the other buttons, clickable stays active when disabled and only the
  // lambda skips onClick, so touches still show indication.
  Box(
      modifier = buttonModifier
          .background(
              brush = Brush.linearGradient(
                  if (enabled) listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary)
                  else listOf(DisabledGradientStart, DisabledGradientEnd),
                  start = Offset(0f, 0f),
                  end = Offset(0f, 96.dp.value)
              ),
              shape = shape
          )
          .clickable(onClick = { if (enabled) onClick() }),
      contentAlignment = Alignment.Center
  ) {
    Box(
        modifier = Modifier.padding(contentPadding)
    ) {
      // Text color follows enabled: contentColor (white by default) when enabled,
      // disabledContentColor (black by default) otherwise.
      ProvideTextStyle(textStyle.copy(color = if (enabled) contentColor else disabledContentColor)) {
        content()
      }
    }
  }
}
