package numberformat

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.util.Logger
import app.util3.formatIndianDigits

object CommaOffsetTransformation {

    fun transformation(currentValueProvider: () -> String): VisualTransformation {
        // The provider is read when offsets are mapped rather than when text is transformed, so
        // mapping follows the latest value.
        return VisualTransformation {
            transformText(currentValueProvider, it)
        }
    }

    private fun transformText(
        currentValueProvider: () -> String,
        text: AnnotatedString
    ): TransformedText {
        val formatted = text.text.formatIndianDigits()
        return TransformedText(AnnotatedString(formatted), CommaOffsetMapping(currentValueProvider))
    }

    private class CommaOffsetMapping(
        private val currentValueProvider: () -> String
    ) : OffsetMapping {
        /**
         * Offsets below 2 return unchanged without scanning. Otherwise non-digits are counted
         * until offset digits are seen, e.g. "12,345" at offset 4 gives 5 and "1,234" at offset 2
         * gives 3. Fewer digits than offset returns offset unchanged.
         */
        override fun originalToTransformed(offset: Int): Int {
            val currentValue = currentValueProvider()
            if (offset < 2) return offset
            var digitCount = 0
            var commasBefore = 0
            currentValue.forEach { char ->
                if (char.isDigit()) digitCount++
                else {
                    commasBefore++
                }
                if (digitCount == offset) return offset + commasBefore
            }
            return offset
        }

        /**
         * Subtracts the commas before offset, e.g. "12,345" at offset 4 gives 3, and so does
         * "1,23,456" at offset 4 (before its second comma).
         * Indices past the end read null, so the loop still stops at offset.
         */
        override fun transformedToOriginal(offset: Int): Int {
            val currentValue = currentValueProvider.invoke()
            val actualOffset: Int
            if (offset < 2) {
                actualOffset = offset
            } else {
                // Count the commas before the offset
                var commasBefore = 0
                var index = 0
                while (true) {
                    val character = currentValue.getOrNull(index)
                    if (index < offset && character?.compareTo(',') == 0)
                        commasBefore++
                    if (index == offset)
                        break
                    index++
                }
                actualOffset = offset - commasBefore
            }
            Logger.error("Transformed to Original: $offset -> $actualOffset")
            return actualOffset
        }
    }

}
