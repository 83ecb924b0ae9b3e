package pellarel

import lambdas.composableLambdaInstance
import runtime.Composer

/**
 * Cached composable lambdas used by [PellaRelDetailsScreen]. Each entry
 * wraps one content object via [composableLambdaInstance] under its own
 * group key.
 */
object PellaRelComposables {

    /**
     * Each key here equals the key the matching content object passes to traceEventStart, for
     * example -1513241539 for the preview. Change both together so the two stay in step.
     */
    val pellaRelPreview: Function2<Composer, Int, Any?> = composableLambdaInstance(-1513241539, false, PellaRelPreviewContent)
    /**
     * These are vals in an object, so each wrapper is built once and every composition receives
     * the same instance. DividerContent reads pellaRelPreview only when it runs, not while this
     * object initializes.
     */
    val divider: Function2<Composer, Int, Any?> = composableLambdaInstance(1580251704, false, DividerContent)

    val updateStatusLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(-2048435532, false, UpdateStatusLabelContent)
    val setReminderLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(978142685, false, SetReminderLabelContent)

    val callCustomerButton: Function2<Composer, Int, Any?> = composableLambdaInstance(-2099475878, false, CallCustomerButtonContent)
    val whatsappCustomerButton: Function2<Composer, Int, Any?> = composableLambdaInstance(-831303741, false, WhatsappCustomerButtonContent)

    val nameLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(612968463, false, NameLabelContent)
    val pincodeLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(2073963768, false, PincodeLabelContent)
    val whatsappNumberLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(1185926231, false, WhatsappNumberLabelContent)

    val editVehicleButton: Function2<Composer, Int, Any?> = composableLambdaInstance(-1837229076, false, EditVehicleButtonContent)

    val registrationNoLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(-1343752620, false, RegistrationNoLabelContent)
    val makeLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(-1434288643, false, MakeLabelContent)
    val modelLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(1972641116, false, ModelLabelContent)
    val subModelLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(1084603579, false, SubModelLabelContent)
    val policyExpiryLabel: Function2<Composer, Int, Any?> = composableLambdaInstance(196566042, false, PolicyExpiryLabelContent)
}
