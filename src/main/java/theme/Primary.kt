package theme

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/**
 * The app's primary blue, as the Compose screens draw it.
 */
val Primary: Color get() = Color(ColorPalette.getColor5().toULong())
