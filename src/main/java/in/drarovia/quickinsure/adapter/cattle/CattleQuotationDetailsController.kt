/*
 * Builds the cattle quotation form as an Epoxy list: customer title, name and mobile, previous
 * insurance and claim, address with pincode lookup, and loan and financier details. Assigning
 * proposal copies its values into private backing fields and rebuilds once. After that, user edits
 * only touch those fields. Text watchers store typed text without rebuilding, while toggles flip a
 * flag and then rebuild to add or remove dependent rows. The public getters return the edited
 * values, blanking previous-insurance and financier answers when their parent flag is off. The
 * host screen supplies the pincode launcher and the previous-insurer click handler, and passes
 * their results back through setPincode and updatePreviousInsurer.
 */
package `in`.drarovia.quickinsure.adapter.cattle

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.airbnb.epoxy.EpoxyController
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetails
import `in`.drarovia.quickinsure.model.signup.PincodeDetails
import app.epoxy.models.AddressEpoxyModel
import app.epoxy.models.CheckboxEpoxyModel
import app.epoxy.models.CustomerNameEpoxyModel
import app.epoxy.models.TextClickEpoxyModel
import app.epoxy.models.TextInputEpoxyModel
import app.util3.showShortToast

class CattleQuotationDetailsController(
    private val mContext: Context,
    private val pincodeLauncher: ActivityResultLauncher<Int>,
    private val onPreviousInsurerClicked: View.OnClickListener) : EpoxyController() {

    /**
     * Setting this overwrites every edited field with the proposal's values. A null proposal
     * resets everything to empty or false. A customer with first name "A" and a null last name
     * gives the name "A " with a trailing space. A null customer gives "" because the let block is
     * skipped.
     */
    var proposal: CattleProposalDetails? = null
        set(value) {
            field = value

            val customer = value?.customer

            this._customerTitle = customer?.getTitle() ?: ""
            this._customerName = customer?.let {
                (it.getFirst_name() ?: "") + " " + (it.getLast_name() ?: "")
            } ?: ""
            this._mobile = customer?.getMobile() ?: ""
            // Falls back to a fresh RegAddressData, so address is never null when buildModels and
            // setPincode use it.
            address = customer?.getCorrsponding_address() ?: RegAddressData()
            // The cattle copy decides whether the loan question can still be toggled in
            // buildModels.
            cattle = value?.cattleList() ?: arrayListOf<CattleInfoDTO>()
            this._isPreviouslyInsured = value?.isPreviouslyInsured() ?: false
            this._previousInsurerId = value?.previousInsurerId;
            this._previousInsurer = value?.previousInsurer;
            this._isPreviousClaim = value?.isPreviousClaim ?: false
            this._financed = value?.hypothecated ?: false
            this._financierName = value?.financierName ?: ""

            // All fields are assigned before this single rebuild, so the models never see a
            // half-updated proposal.
            requestModelBuild()
        }
    private var cattle: ArrayList<CattleInfoDTO> = arrayListOf<CattleInfoDTO>()

    val customerName
        get() = this._customerName
    val customerTitle
        get() = this._customerTitle
    val mobile
        get() = this._mobile
    /**
     * Hides a stale answer. If claim was ticked and previous insurance was then unticked, the
     * backing flag stays true, but this returns false.
     */
    val isPreviousClaim
        get() = if (this._isPreviouslyInsured) this._isPreviousClaim else false
    /**
     * Returns "" rather than the stored id while not previously insured. The id may still be null
     * when insured but no insurer has been picked.
     */
    val previousInsurerId
        get() = returnIfPreviouslyInsured(this._previousInsurerId)
    val isPreviouslyInsured
        get() = this._isPreviouslyInsured
    val financed
        get() = this._financed
    /**
     * Like isPreviousClaim, a name typed while financed is kept in the backing field but reported
     * as "" once financed is switched off.
     */
    val financierName
        get() = if (this._financed) this._financierName else ""

    /**
     * Replaced with a new instance by setPincode, so callers holding the old reference will not
     * see later pincode changes.
     */
    var address: RegAddressData = RegAddressData()

    private var _previousInsurerId: String? = null
    private var _previousInsurer: String? = null
    private var _isPreviouslyInsured: Boolean = false
    private var _isPreviousClaim: Boolean = false
    private var _customerName: String = ""
    private var _customerTitle: String = ""
    private var _mobile: String = ""
    private var _financed: Boolean = false
    private var _financierName: String = ""

    /**
     * The same watcher instances are handed to the models on every build, so only the backing
     * fields change and no new watchers are created.
     */
    private val customerNameTextWatcher = CustomerNameWatcher()
    private val mobileTextWatcher = MobileWatcher()

    private inner class CustomerNameWatcher : TextWatcher {
        // Stores the text without calling requestModelBuild, so typing does not rebuild the list.
        // The value reaches the model through setCurrentValue on the next rebuild.
        override fun afterTextChanged(s: Editable?) {
            this@CattleQuotationDetailsController._customerName = s.toString()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) { /* Intentionally Blank **/
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) { /* Intentionally Blank **/
        }
    }

    private inner class MobileWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            this@CattleQuotationDetailsController._mobile = s.toString()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) { /* Intentionally Blank **/
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) { /* Intentionally Blank **/
        }

    }

    /**
     * Models are added in this order: name, mobile, previous-insurance checkbox, the insurer and
     * claim rows when insured, address, loan question, and the financier name when financed.
     * Conditional rows appear or disappear only on a rebuild.
     */
    override fun buildModels() {
        CustomerNameEpoxyModel()
            .text("customer_name_and_title")
            .setHeader("Customer Name")
            .setCustomerTitle(_customerTitle)
            .setOnTitleChanged {
                // Rebuilds so the name model shows the newly chosen title.
                _customerTitle = it!! as String
                requestModelBuild()
            }
            .setCurrentValue(_customerName)
            .textWatcher(customerNameTextWatcher)
            .inputType(4192)
            .drawableEnd(2131231225)
            .addTo(this)

        TextInputEpoxyModel()
            .text("mobile")
            .setHeader("Mobile")
            .setCurrentValue(_mobile)
            .textWatcher(mobileTextWatcher)
            .maxLength(10)
            .inputType(InputType.TYPE_CLASS_NUMBER)
            .drawableEnd(2131231220)
            .addTo(this)

        CheckboxEpoxyModel()
            .text("is_previously_insured")
            .setTitle("Have you taken insurance last year?")
            .checked(_isPreviouslyInsured)
            .setOnNonEpoxyClick {
                _isPreviouslyInsured = !_isPreviouslyInsured
                requestModelBuild()
            }
            .addTo(this)

        // Values entered in these rows stay in the backing fields while the rows are hidden, so
        // ticking the box again shows them unchanged.
        if (_isPreviouslyInsured) {
            TextClickEpoxyModel()
                .text("previous_insurer")
                .setHeader("Previous Insurer")
                .setOnClickListener(onPreviousInsurerClicked)
                .setCurrentValue(_previousInsurer)
                .addTo(this)

            CheckboxEpoxyModel()
                .text("is_previous_claim")
                .setTitle("Have you made any claim in last 1 year?")
                .checked(_isPreviousClaim)
                .setOnNonEpoxyClick {
                    _isPreviousClaim = !_isPreviousClaim
                    requestModelBuild()
                }
                .addTo(this)
        }

        // Passing the address hash gives the model a value that changes when the address contents
        // change, so the row can refresh after setPincode.
        AddressEpoxyModel()
            .text("address")
            .address(address)
            .setOnPincodeClick { pincodeLauncher.launch(101) }
            .setAddressHash(address.hashCode())
            .addTo(this)

        // With no cattle, the loan answer is an editable checkbox. Once any cattle exist, it
        // becomes a read-only "Yes"/"No" row whose click only shows a toast.
        if (cattle.isEmpty()) {
            CheckboxEpoxyModel()
                .text("financed")
                .setTitle("Are cattle under Loan?")
                .checked(_financed)
                .setOnNonEpoxyClick {

                    // Repeats the build-time check at click time, so the toggle is refused with a
                    // toast if cattle are present.
                    if (cattle.isEmpty())
                        _financed = !_financed
                    else
                        showShortToast("You can edit this only when there are no cattle added.", mContext)

                    requestModelBuild()
                }
                .enabled(cattle.isEmpty())
                .addTo(this)
        } else {
            TextClickEpoxyModel()
                .text("financed_non_click")
                .setHeader("Are cattle under Loan?")
                .setCurrentValue(if (_financed) "Yes" else "No")
                .setOnClickListener {
                    showShortToast("You can edit this only when there are no cattle added.", mContext)
                }
                .addTo(this)
        }

        // Unlike the name and mobile, this row gets a new anonymous watcher on every build that
        // includes it.
        if (_financed) {
            TextInputEpoxyModel()
                .text("financierNameEditable")
                .setHeader("Financier Name")
                .hint("Financier or Scheme Name")
                .setCurrentValue(_financierName)
                .textWatcher(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable is stored as "" so financierName never holds null.
                        _financierName = s?.toString() ?: ""
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) { /** Intentionally Blank **/
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) { /** Intentionally Blank **/
                    }
                })
                .addTo(this)
        }
    }


    /**
     * Copies the pincode code into address. City and state come from the first entry of details
     * when it is non-empty, otherwise from the top-level city and state. For example, a lookup
     * with two detail entries uses only the first entry's city and state.
     */
    fun setPincode(pincode: PincodeDetails) {
        address.setPincode(pincode.pincode.code)

        if (pincode.details.isNotEmpty()) {
            address.setCity(pincode.details.first().city.name)
            address.setState(pincode.details.first().state.name)
        } else {
            address.setCity(pincode.city.name)
            address.setState(pincode.state.name)
        }

        // Swaps in a new RegAddressData built from the edited one, so the model receives a
        // different address instance along with the new hash.
        address = RegAddressData(address)
        requestModelBuild()
    }

    /**
     * Both values may be null. The name fills the Previous Insurer row, and the id is read back
     * through previousInsurerId.
     */
    fun updatePreviousInsurer(previousInsurer: String?, previousInsurerId: String?) {
        _previousInsurer = previousInsurer
        _previousInsurerId = previousInsurerId
        requestModelBuild()
    }

    /**
     * Gives "" rather than the passed value whenever the previous-insurance box is unticked.
     */
    private fun returnIfPreviouslyInsured(value: String?) =
        if (_isPreviouslyInsured) value else ""
}
