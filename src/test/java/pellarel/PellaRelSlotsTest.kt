package pellarel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import `in`.drarovia.quickinsure.AppTestRunner
import org.robolectric.Shadows.shadowOf
import theme.AppTheme

/** The lead details slots compose into the labels and icon descriptions that the lead screen shows. */
@RunWith(AppTestRunner::class)
class PellaRelSlotsTest {

    @Test
    fun slotsShowTheirLabelsAndIconDescriptions() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                Column {
                    NameLabelContent()
                    PincodeLabelContent()
                    WhatsappNumberLabelContent()
                    RegistrationNoLabelContent()
                    MakeLabelContent()
                    ModelLabelContent()
                    SubModelLabelContent()
                    PolicyExpiryLabelContent()
                    UpdateStatusLabelContent()
                    SetReminderLabelContent()
                    CallCustomerButtonContent()
                    WhatsappCustomerButtonContent()
                    EditVehicleButtonContent()
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            setOf(
                "Name", "Pincode", "Whatsapp No.", "Registration No", "Make", "Model", "Sub Model",
                "Policy Expiry", "Update Status", "Set Reminder",
                "Call Customer", "Whatsapp Customer", "Edit Vehicle Details"
            ),
            shownStrings(activity.window.decorView).toSet()
        )
    }

    /** Texts and content descriptions in the semantics tree of the Compose root below [view]. */
    private fun shownStrings(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        is ViewGroup -> (0 until view.childCount).flatMap { shownStrings(view.getChildAt(it)) }
        else -> emptyList()
    }
}
