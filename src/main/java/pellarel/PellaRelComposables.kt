package pellarel

import androidx.compose.runtime.Composable

/**
 * Cached composable lambdas used by [PellaRelDetailsScreen]. Each entry
 * calls one content object (the objects themselves fail when passed as a composable value).
 */
object PellaRelComposables {

    val pellaRelPreview: @Composable () -> Unit = { PellaRelPreviewContent() }
    /**
     * These are vals in an object, so each one is set once and every composition receives
     * the same instance. DividerContent reads pellaRelPreview only when it runs, not while this
     * object initializes.
     */
    val divider: @Composable () -> Unit = { DividerContent() }

    val updateStatusLabel: @Composable () -> Unit = { UpdateStatusLabelContent() }
    val setReminderLabel: @Composable () -> Unit = { SetReminderLabelContent() }

    val callCustomerButton: @Composable () -> Unit = { CallCustomerButtonContent() }
    val whatsappCustomerButton: @Composable () -> Unit = { WhatsappCustomerButtonContent() }

    val nameLabel: @Composable () -> Unit = { NameLabelContent() }
    val pincodeLabel: @Composable () -> Unit = { PincodeLabelContent() }
    val whatsappNumberLabel: @Composable () -> Unit = { WhatsappNumberLabelContent() }

    val editVehicleButton: @Composable () -> Unit = { EditVehicleButtonContent() }

    val registrationNoLabel: @Composable () -> Unit = { RegistrationNoLabelContent() }
    val makeLabel: @Composable () -> Unit = { MakeLabelContent() }
    val modelLabel: @Composable () -> Unit = { ModelLabelContent() }
    val subModelLabel: @Composable () -> Unit = { SubModelLabelContent() }
    val policyExpiryLabel: @Composable () -> Unit = { PolicyExpiryLabelContent() }
}
