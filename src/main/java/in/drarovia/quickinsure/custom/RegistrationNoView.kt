package `in`.drarovia.quickinsure.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.util.Consumer
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import java.util.Locale

/**
 * The registration-number input of the motor forms, added to the given container: the RTO code
 * (tapping it asks the listener for another RTO), the rest of the number, and a BH-series switch
 * with its own number field. Reading [registrationNo] or [vehicleRegistrationNumber] validates the
 * input and throws UnsupportedOperationException with the message to show when it is not valid;
 * a hidden input (a new vehicle) asks for no number and reads as "".
 */
class RegistrationNoView(private val container: View) {

    /** Asks the screen for an RTO; the picked one is handed back through the consumer. */
    interface RegistrationNoListener {
        fun requestRtoChange()
        fun setRtoConsumer(consumer: Consumer<RTOEntity>)
    }

    var listener: RegistrationNoListener? = null

    private val content: View = LayoutInflater.from(container.context)
        .inflate(R.layout.include_registration_no, container as? ViewGroup, false)
        .also { (container as? ViewGroup)?.addView(it) }
    private val rtoCode: TextView = content.findViewById(R.id.reg_rto_code)
    private val numberInput: EditText = content.findViewById(R.id.reg_number_input)
    private val bhSwitch: SwitchCompat = content.findViewById(R.id.reg_bh_switch)
    private val bhInput: EditText = content.findViewById(R.id.reg_bh_input)

    /** A regular expression a full number must match; null uses [DEFAULT_RULE]. */
    private var rule: Regex = DEFAULT_RULE

    var isEnabled: Boolean = true
        set(value) {
            field = value
            rtoCode.isEnabled = value
            numberInput.isEnabled = value
            bhSwitch.isEnabled = value
            bhInput.isEnabled = value
        }

    init {
        rtoCode.setOnClickListener {
            val l = listener ?: return@setOnClickListener
            if (!isEnabled) return@setOnClickListener
            l.setRtoConsumer { rto -> rtoCode.text = rtoPrefix(rto.name) }
            l.requestRtoChange()
        }
        bhSwitch.setOnCheckedChangeListener { _, checked -> showBh(checked) }
    }

    /** The number as typed, upper case without spaces or dashes; validated. */
    val registrationNo: String
        get() = validated()

    /** The same number, for the forms that send it as the vehicle's registration_no. */
    val vehicleRegistrationNumber: String
        get() = validated()

    /**
     * Fills the fields: a BH number turns the switch on, any other number is split into its RTO
     * code and the rest. Without a number the RTO code comes from [rto] (e.g. "MH-12").
     * [type], [dateOfRegistration], [isOtp] and [isRegNo] are kept for the callers' signature;
     * a false [isRegNo] hides the input.
     */
    fun populate(
        regNo: String?,
        type: String?,
        dateOfRegistration: String?,
        rto: String?,
        isOtp: Boolean,
        isRegNo: Boolean
    ) {
        content.visibility = if (isRegNo) View.VISIBLE else View.GONE
        val number = normalize(regNo)
        when {
            number.isEmpty() -> {
                if (!rto.isNullOrBlank()) rtoCode.text = rtoPrefix(rto)
            }
            BH_RULE.matches(number) -> {
                bhSwitch.isChecked = true
                bhInput.setText(number)
            }
            else -> {
                bhSwitch.isChecked = false
                val prefix = RTO_PREFIX.find(number)?.value ?: ""
                if (prefix.isNotEmpty()) rtoCode.text = prefix
                numberInput.setText(number.removePrefix(prefix))
            }
        }
    }

    /**
     * Sets the input up for a form: shown only for a used vehicle when [shouldShowRegNo] is true,
     * the BH switch only when [isBhEnabled]; [repoRule] (a regular expression) replaces the
     * default rule when given. [carType] and [registrationDate] are passed through to [populate].
     * Without a number, the RTO code is that of the RTO picked on the vehicle step, whose name the
     * step keeps as GlobalData's source (the screens that call this set no [listener]).
     */
    fun setUpRegistrationNumber(
        registrationNumber: String?,
        carType: String?,
        registrationDate: String?,
        repoRule: String?,
        isUsedVehicle: Boolean,
        shouldShowRegNo: Boolean,
        isBhEnabled: Boolean
    ) {
        rule = repoRule?.takeIf { it.isNotBlank() }?.let { runCatching { Regex(it) }.getOrNull() }
            ?: DEFAULT_RULE
        bhSwitch.visibility = if (isBhEnabled) View.VISIBLE else View.GONE
        if (!isBhEnabled) bhSwitch.isChecked = false
        populate(
            registrationNumber?.takeUnless { it.equals("NEW", ignoreCase = true) },
            carType,
            registrationDate,
            GlobalData.getInstance().source,
            isOtp = false,
            isRegNo = isUsedVehicle && shouldShowRegNo
        )
    }

    private fun showBh(checked: Boolean) {
        bhInput.visibility = if (checked) View.VISIBLE else View.GONE
        rtoCode.visibility = if (checked) View.GONE else View.VISIBLE
        numberInput.visibility = if (checked) View.GONE else View.VISIBLE
    }

    private fun validated(): String {
        if (content.visibility != View.VISIBLE) return ""
        if (bhSwitch.isChecked) {
            val number = normalize(bhInput.text?.toString())
            if (!BH_RULE.matches(number))
                throw UnsupportedOperationException("Please enter a valid BH registration number")
            return number
        }
        val prefix = normalize(rtoCode.text?.toString())
        if (prefix.isEmpty()) throw UnsupportedOperationException("Please select the RTO")
        val rest = normalize(numberInput.text?.toString())
        if (rest.isEmpty()) throw UnsupportedOperationException("Please enter the registration number")
        val number = prefix + rest
        if (!rule.matches(number))
            throw UnsupportedOperationException("Please enter a valid registration number")
        return number
    }

    companion object {
        /** State code, RTO number, up to three series letters, one to four digits: MH12CD4321. */
        private val DEFAULT_RULE = Regex("^[A-Z]{2}[0-9]{1,2}[A-Z]{0,3}[0-9]{1,4}$")
        /** Year, BH, four digits, one or two letters: 22BH1234AA. */
        private val BH_RULE = Regex("^[0-9]{2}BH[0-9]{4}[A-Z]{1,2}$")
        private val RTO_PREFIX = Regex("^[A-Z]{2}[0-9]{1,2}")

        private fun normalize(text: String?) =
            text.orEmpty().uppercase(Locale.ROOT).replace(Regex("[^A-Z0-9]"), "")

        /** "MH-12 Pune" or "MH-12" gives "MH12". */
        private fun rtoPrefix(name: String?) =
            RTO_PREFIX.find(normalize(name?.trim()?.substringBefore(' ')))?.value ?: normalize(name)
    }
}
