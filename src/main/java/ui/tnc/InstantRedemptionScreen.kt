/*
 * Renders the instant-payout screen in Compose. The loading and error states of the two Resource
 * inputs decide which of three bodies shows, and the loaded options are split by insurer into one
 * card each. Choices live in the caller's map, keyed by option id: the chips both read and write
 * it, and the host reads the same map later. A chip tap redraws the chips only when a write to
 * that map makes Compose recompose, as a snapshot state map does.
 */
package ui.tnc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.drarovia.quickinsure.model.tnc.InstantRedemptionOptionEntity
import `in`.drarovia.quickinsure.model.tnc.InstantRedemptionOptionsResponse
import `in`.drarovia.quickinsure.model.user.User
import resource.Resource
import ui.components.qiScaffold
import ui.components.qiTopBar

/**
 * Instant payout options grouped by insurer. Each option is accepted ("allowed") or rejected
 * ("not_interested") in [selectedRedemptions] (missing or "eligible" means undecided); a group's
 * "Update Selection" hands its options to [onOptionSelected], whose host validates the whole group
 * and shows the terms of the option passed. While the user or the options load a spinner shows;
 * on an error the message and a retry ([onRefresh]) show. [onAccept] checks and sends all
 * choices. [onDismiss] is kept for the host; the screen has no dismiss action of its own.
 */
@Composable
fun InstantRedemptionScreen(
    user: Resource<User?>?,
    onAccept: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onOptionSelected: (InstantRedemptionOptionEntity, String) -> Unit = { _, _ -> },
    onRefresh: () -> Unit = {},
    snackbarState: SnackbarHostState = SnackbarHostState(),
    redemptionOptions: State<Resource<InstantRedemptionOptionsResponse?>?>,
    selectedRedemptions: MutableMap<String, String?>,
) {
    // Reading State.value here subscribes this screen, so each new Resource the host sets
    // recomposes it.
    val options = redemptionOptions.value
    qiScaffold(
        topBar = { qiTopBar("INSTANT PAYOUT") },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { paddings ->
        val error = options?.error?.message ?: user?.error?.message
        when {
            // Loading wins over error. While either input loads, or before the options arrive at
            // all (null), only the spinner shows. A null user does not block the screen.
            user?.status == Resource.ResourceStatus.LOADING || options == null || options.status == Resource.ResourceStatus.LOADING ->
                Box(Modifier.fillMaxSize().padding(paddings), contentAlignment = Alignment.Center) { CircularProgressIndicator() }

            // Reached only with non-null options that are not loading. An error in either input
            // shows the retry view, for example options SUCCESS with the user in ERROR.
            options.status == Resource.ResourceStatus.ERROR || user?.status == Resource.ResourceStatus.ERROR ->
                Column(Modifier.fillMaxSize().padding(paddings).padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                    // error can still be null here, for example an ERROR status that carries no
                    // error object.
                    Text(error ?: "Something went wrong")
                    Spacer(Modifier.height(16.dp))
                    // Retry only calls onRefresh; the spinner returns once the host sets a LOADING
                    // resource.
                    Button(onRefresh) { Text("Retry") }
                }

            else -> Column(Modifier.fillMaxSize().padding(paddings)) {
                // weight(1f) gives the scroller only the height left after the Accept button, so
                // that button stays pinned at the bottom however many cards there are.
                Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    // A null data payload gives an empty map, which shows the empty-state text
                    // below.
                    val groups = options.data?.groupByInsurer().orEmpty()
                    if (groups.isEmpty()) Text("You do not have any instant redemption policy available for you", Modifier.padding(16.dp))
                    groups.forEach { (insurer, group) ->
                        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                            Text(insurer, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                            group.forEach { option ->
                                val selected = selectedRedemptions[option.id]
                                Text(option.condition ?: "", Modifier.padding(horizontal = 16.dp))
                                Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    // Tapping a chip that is already on writes the same value
                                    // again, so the chips cannot clear a choice back to undecided.
                                    FilterChip(selected == "allowed", { selectedRedemptions[option.id] = "allowed" }, { Text("Accept") })
                                    FilterChip(selected == "not_interested", { selectedRedemptions[option.id] = "not_interested" }, { Text("Reject") })
                                }
                            }
                            OutlinedButton(
                                {
                                    // Takes the first option that has terms and is accepted. If
                                    // there is none, the group's first option goes, so its terms
                                    // are what the host shows. group.first() needs every group to
                                    // be non-empty.
                                    val option = group.firstOrNull { !it.tnc.isNullOrEmpty() && selectedRedemptions[it.id] == "allowed" } ?: group.first()
                                    // An option with no entry in the map is passed as "eligible",
                                    // meaning undecided.
                                    onOptionSelected(option, selectedRedemptions[option.id] ?: "eligible")
                                },
                                Modifier.fillMaxWidth().padding(16.dp)
                            ) { Text("Update Selection") }
                        }
                    }
                }
                // Passes no arguments, so the host must take the choices from the map it passed in
                // as selectedRedemptions.
                Button(onAccept, Modifier.fillMaxWidth().padding(16.dp)) { Text("Accept") }
            }
        }
    }
}
