/*
 * Renders a clickable card that previews a document, or shows an upload icon when there is none,
 * with a caption footer laid over the bottom edge. The URL picks the preview. A null or blank URL
 * shows the upload icon, a URL whose path ends in ".pdf" shows a fixed PDF drawable, and any other
 * URL is handed to Coil's AsyncImage. A tap anywhere in the card body runs the caller's Runnable,
 * so the caller decides whether that means picking a file or opening the existing one.
 */
package app.quote.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImage
import `in`.drarovia.quickinsure.R

@Composable
fun itemDocumentUpload(
    documentName: String?,
    docUrl: String?,
    onDocumentClicked: Runnable,
    modifier: Modifier = Modifier,
) {

    // Card for document upload UI
    Card(
        modifier = modifier, colors = CardDefaults.cardColors(), elevation =
            CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
        // Box for displaying the document or the upload icon
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The click modifier sits on the outer box, and the preview, the icon and the
                    // footer are all its children. A tap on any of them therefore runs this same
                    // callback.
                    onDocumentClicked.run()
                }
                .fillMaxHeight()
                .background(Color.White)
        ) {
            // If document exists, show it, else show upload icon
            if (docUrl != null && !docUrl.isBlank()) {
                // A PDF is detected by its suffix, ignoring case and any query string or fragment
                // after ".pdf".
                if (docUrl.substringBefore('?').substringBefore('#').endsWith(".pdf", ignoreCase = true)) {
                    // If it's a PDF, show a default image
                    Image(
                        painter = painterResource(id = R.drawable.baseline_picture_as_pdf_24),
                        contentDescription = "Document",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(40.dp)
                    )
                } else {
                    // If it's an image, load it with Coil
                    AsyncImage(
                        model = docUrl,
                        contentDescription = "Document",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
            } else {
                // Show upload icon if no document
                Image(
                    painter = painterResource(id = R.drawable.twotone_upload_24),
                    contentDescription = "Upload Document",
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .align(Alignment.Center)
                )
            }

            // Footer with the document name, pinned to the bottom of the box
            Column(
                modifier = Modifier.fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .align(Alignment.BottomCenter)
            ) {
                // The footer is declared after the preview inside the same Box, so it draws on top
                // of it. This divider marks where the caption starts.
                HorizontalDivider(color = Color(0xFFE3E3E3))
                // The 0x99 alpha makes this white band partly transparent, so the preview stays
                // faintly visible behind the caption.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0x99FFFFFF))
                ) {
                    // Div for document name
                    Text(
                        text = documentName ?: stringResource(id = R.string.document),
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.Center)
                            .alpha(0.8f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge.copy(color = colorResource(id = 2131099685))
                    )
                }
            }
        }
    }
}
