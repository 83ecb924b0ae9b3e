/*
 * Graphics layer block that reads the alpha state each time it runs and applies that number,
 * converted to a float, as the layer's opacity.
 */
package app.quote.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class GraphicsAlphaLayer(
    private val alphaState: State<Number>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = alphaState.value.toFloat()
    }
}
