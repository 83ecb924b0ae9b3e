package `in`.drarovia.quickinsure.activity.health

/**
 * Forwards the hospitals click, with its string argument, to the activity.
 */
internal class HospitalsClickHandler(private val receiver: ShowHealthQuotationOnlineActivity) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.onHospitalsClicked(p1)
    }
}
