package pellarel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Surface filling the available size, hosting the preview content.
internal object DividerContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the modifier, the color and the content are supplied; the other arguments keep their
        // defaults. The content is the cached preview wrapper.
        Surface(Modifier.fillMaxSize(), color = Color.White, content = PellaRelComposables.pellaRelPreview)
    }
}
