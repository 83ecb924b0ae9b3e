package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The named colours and sizes that the Compose screens read. ColorPalette and DimensionTokens
// (Java) hold the values, but Kotlin sees them there only as long and float; these give them as
// Color and Dp. Callers import them under the names they use (e.g. "ThemeColors as ColorPalette").

private fun palette(value: Long) = Color(value.toULong())

object ThemeColors {
    /** Orange accent of reward points and other highlighted figures. */
    fun highlight(): Color = palette(ColorPalette.getColor1())

    fun highlightColor(): Color = highlight()

    /** Light grey screen background. */
    fun background(): Color = palette(ColorPalette.getColor2())

    val grey: Color get() = palette(ColorPalette.getColor3())

    fun helpIconTint(): Color = palette(ColorPalette.getColor4())

    fun primary(): Color = palette(ColorPalette.getColor5())

    /** Outline grey of dividers. */
    fun divider(): Color = palette(ColorPalette.getColor33())

    fun dividerColor(): Color = divider()

    fun acceptColor(): Color = palette(ColorPalette.getColor13())

    fun rejectColor(): Color = palette(ColorPalette.getColor17())

    /** Light blue background of tags on cards. */
    fun cardBackground(): Color = palette(ColorPalette.getColor25())

    fun tagTextColor(): Color = palette(ColorPalette.getColor32())

    /** Grey of loading placeholders. */
    fun chip(): Color = palette(ColorPalette.getColor33())

    val topBarContainer: Color get() = palette(ColorPalette.getColor6())
}

val DividerColor: Color get() = ThemeColors.divider()

val AccentColor: Color get() = ThemeColors.highlight()

val DisabledGradientStart: Color = Color.LightGray

val DisabledGradientEnd: Color = Color.Gray

object ThemeDimens {
    val spacingSmall: Dp = DimensionTokens.getSpacingSmall().dp

    val spacingLarge: Dp = DimensionTokens.getSpacingLarge().dp
}
