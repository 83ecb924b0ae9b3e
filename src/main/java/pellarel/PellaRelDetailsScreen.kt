/*
 * Draws a lead's details from uiState. Until details arrive, it shows a spinner, or the error
 * message once the state is ERROR. After that it shows a scrolling column of sections above a
 * create button that stays fixed at the bottom. Each action callback receives the whole
 * LeadDetails, and the create callback also gets the button's text. The dial and chat buttons
 * start activities themselves through the composition's Context.
 */
package pellarel

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.nortadex.LeadDetailsResponse
import resource.Resource
import user.UserProvider

/**
 * NortaDex lead details: customer and vehicle fields, status history, and the actions the host
 * handles (edit WhatsApp number, edit vehicle, update status, follow-up, create/edit quotation).
 * The create button's text tells the host which action to run: call details once the lead has a
 * call, edit quotation once it has a quotation, create quotation otherwise.
 * [userProvider] is accepted for the host's user context; the screen itself does not read it.
 */
@Composable
fun PellaRelDetailsScreen(
    uiState: State<Resource<out LeadDetailsResponse?>?>,
    onEditWhatsappNumberClicked: (LeadDetails) -> Unit = {},
    onEditVehicleDetailsClicked: (LeadDetails) -> Unit = {},
    onUpdateStatusClicked: (LeadDetails) -> Unit = {},
    onFollowUpClicked: (LeadDetails) -> Unit = {},
    onCreateClicked: (Pair<LeadDetails, String?>) -> Unit = {},
    userProvider: UserProvider? = null,
    isCreateButtonVisible: State<Boolean> = remember { mutableStateOf(true) },
) {
    val resource = uiState.value
    val details = resource?.data?.data
    // Null details cover loading, error and a success whose payload has no details; only the ERROR
    // status shows text, and every other case shows the progress indicator.
    if (details == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // An error without a message is shown as empty text.
            if (resource?.status == Resource.ResourceStatus.ERROR) Text(resource.error?.message ?: "")
            else CircularProgressIndicator()
        }
        return
    }
    val context = LocalContext.current
    // Checks run in order, so a lead with both a call id and a quotation id gets the call-details
    // text.
    val createText = stringResource(
        when {
            !details.callId.isNullOrEmpty() -> R.string.call_details
            !details.quotationId.isNullOrEmpty() -> R.string.text_edit_quotation
            else -> R.string.create_quotation
        }
    )
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the scrolling part only the height left over by the button, which keeps
        // the button pinned below the content.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            HorizontalHeader("Customer Details")
            HorizontalField(PellaRelComposables.nameLabel, { Text(details.name ?: "") }, isHighlighted = true)
            HorizontalField(PellaRelComposables.pincodeLabel, { Text(details.pincode ?: "") })
            HorizontalField(PellaRelComposables.whatsappNumberLabel, {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The WhatsApp number falls back to the plain mobile number, then to empty
                    // text.
                    Text(details.whatsappMobile ?: details.mobile ?: "", Modifier.weight(1f))
                    IconButton({ onEditWhatsappNumberClicked(details) }, content = PellaRelComposables.editVehicleButton)
                }
            })
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                IconButton({
                    // ACTION_DIAL only opens the dialer with the number filled in and needs no
                    // call permission; a missing mobile opens it empty.
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${details.mobile ?: ""}")))
                }, content = PellaRelComposables.callCustomerButton)
                IconButton({
                    val number = details.whatsappMobile ?: details.mobile ?: ""
                    // The country code 91 is put in front of the stored number, so a ten-digit
                    // number becomes 91 followed by those digits.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/91$number")))
                }, content = PellaRelComposables.whatsappCustomerButton)
            }
            HorizontalDivider()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { HorizontalHeader("Vehicle Details") }
                IconButton({ onEditVehicleDetailsClicked(details) }, content = PellaRelComposables.editVehicleButton)
            }
            HorizontalField(PellaRelComposables.registrationNoLabel, { Text(details.registrationNo ?: "") }, isHighlighted = true)
            HorizontalField(PellaRelComposables.makeLabel, { Text(details.make ?: "") })
            HorizontalField(PellaRelComposables.modelLabel, { Text(details.model ?: "") })
            HorizontalField(PellaRelComposables.subModelLabel, { Text(details.subModel ?: "") })
            HorizontalField(PellaRelComposables.policyExpiryLabel, { Text(details.policyExpiry ?: "") })
            HorizontalDivider()
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                TextButton({ onUpdateStatusClicked(details) }, content = { PellaRelComposables.updateStatusLabel() })
                TextButton({ onFollowUpClicked(details) }, content = { PellaRelComposables.setReminderLabel() })
            }
            // The history header and rows appear only for a non-empty list; null and empty lists
            // both leave the section out.
            details.statusHistory?.takeIf { it.isNotEmpty() }?.let { history ->
                HorizontalHeader("Status History")
                // Null parts are skipped before joining: a status with no time shows the status
                // alone, and remark and note go on separate lines.
                history.forEach { VerticalField(listOfNotNull(it.status, it.time).joinToString(" • "), listOfNotNull(it.remark, it.note).joinToString("\n")) }
            }
        }
        // Visibility is read from State, so a change to the host's flag recomposes and shows or
        // hides the button.
        if (isCreateButtonVisible.value) {
            // The resolved string itself is passed on, so the host can only tell the actions apart
            // by comparing it with the same string resources.
            Button({ onCreateClicked(details to createText) }, Modifier.fillMaxWidth().padding(16.dp)) { Text(createText) }
        }
    }
}
