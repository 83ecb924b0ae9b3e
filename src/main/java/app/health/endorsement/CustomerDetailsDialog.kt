/*
 * Presents a bottom sheet for editing a customer's mobile, e-mail, name, birth date, gender, title
 * and address, prefilled from the activity-scoped view model's current customer. Setup posts its
 * work to the view tree, so field values, spinner selections and listeners are applied after
 * layout. Pincode selection is handed to the caller's runnable, and results come back through
 * pincodeDetails, which fills city, state and pincode. Saving checks the inputs in a fixed order,
 * builds a CustomerAttributes from the current customer with the edited values and passes it to
 * updateContactDetails before dismissing. The first failed check is shown as a toast instead.
 */
package app.health.endorsement

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import app.binding.CustomerEditBinding
import app.util.AppUtils
import app.util3.convertDateFormat
import app.util3.showLongToastOnMain
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthEndorsementViewModel

/**
 * The host activity goes to the base class, and openPincodeList runs when the pincode field is
 * tapped, so the caller decides how a pincode is chosen.
 */
class CustomerDetailsDialog(
    mActivity: BaseToolbarActivity,
    private val openPincodeList: Runnable
) : BaseBottomSheetDialogFragment(mActivity) {

    /**
     * This is assigned in createContentView, and reading it earlier throws, so every setup step
     * must run after the content view exists.
     */
    private lateinit var binding: CustomerEditBinding

    /**
     * Scoped to the host activity, so the customer and pincode details outlive this dialog.
     */
    val viewModel: HealthEndorsementViewModel by activityViewModels<HealthEndorsementViewModel>()

    override fun shouldFitToContents(): Boolean = false

    /**
     * Views are set up first, so the pincodeDetails observer already exists when
     * updatePincodeFromCustomer is asked for a pincode.
     */
    override fun initializeViews() {
        setupViews()
        viewModel.updatePincodeFromCustomer()
    }

    override fun createContentView(): View {
        binding = CustomerEditBinding.inflate(layoutInflater)
        return binding.root
    }


    fun setupViews() {
        val binding = binding
        setupGenderSpinner()
        populateStateSpinner()

        binding.root.post {
            binding.linearLayout2.setOnClickListener { dismiss() }

            // With no customer loaded, the fields stay empty but the save listener is still set.
            viewModel.customer.value?.let { c ->
                binding.editText3.setText(c.mobile)
                binding.editText1.setText(c.primary_email)
                // Save splits this back on the first run of whitespace.
                binding.editText2.setText(c.first_name + " " + c.last_name)
                // For example, 1990-04-05 is shown as 05-Apr-1990, and the date picker writes in
                // the same pattern.
                binding.textView1.text = c.birth_date.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")
                binding.textView1.setOnClickListener {
                    AppUtils.showBirthDatePicker(
                        hostActivity,
                        binding.textView1,
                        binding.textView1.text.toString(),
                        "dd-MMM-yyyy"
                    )
                }
                val addrs = binding.searchBar
                // Only the three street lines are prefilled here; city, state and pincode arrive
                // from the pincodeDetails observer.
                c.registration_address?.let {
                    addrs.amountInput.setText(it.address_1)
                    addrs.firstInput.setText(it.address_2)
                    addrs.secondInput.setText(it.address_3)
                }
            }

            binding.searchBar.valueOne.setOnClickListener {
                openPincodeList.run()
            }

            binding.button.setOnClickListener {
                try {

                    val mobile = binding.editText3.text.toString().trim()
                    // Requires exactly ten digits starting with 6 to 9. For example, 9876543210
                    // passes, while 5876543210 and 987654321 fail; the thrown message becomes the
                    // toast.
                    if (mobile.matches("^[6-9]\\d{9}$".toRegex()).not()) throw IllegalStateException(getString(R.string.enter_valid_mobile_number))

                    // The e-mail is required and must be well-formed
                    if (binding.editText1.text.toString().trim().isBlank() ||
                        binding.editText1.text.toString().trim().matches(
                            "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$".toRegex()
                        ).not()
                    ) {
                        throw IllegalStateException(getString(R.string.wrongEmailId))
                    }
                    val comAddrs = binding.searchBar
                    // All six address fields must be non-blank, including the three filled by the
                    // pincode observer.
                    if (comAddrs.amountInput.text.isBlank() ||
                        comAddrs.firstInput.text.isBlank() ||
                        comAddrs.secondInput.text.isBlank() ||
                        comAddrs.valueOne.text.isBlank() ||
                        comAddrs.labelThree.text.isBlank() ||
                        comAddrs.valueTwo.text.isBlank()
                    ) {
                        throw IllegalStateException("Please fill all address fields")
                    }

                    // The limit of 2 keeps the remainder together: "A B C" gives ["A", "B C"], so
                    // got takes the first word and ast the rest. A single word gives one part and
                    // is rejected.
                    val fullName = binding.editText2.text.toString().trim().split("\\s+".toRegex(), 2)
                    if (fullName.size < 2) throw IllegalStateException("Please enter full name")

                    val got = fullName[0]
                    val ast = fullName[1]

                    // The non-null assertion throws when no customer is loaded, and the catch
                    // below turns that into a toast.
                    val customer = CustomerAttributes(viewModel.customer.value!!).apply {
                        this.mobile = binding.editText3.text.toString().trim()
                        this.primary_email = binding.editText1.text.toString().trim()
                        // This converts back from the dd-MMM-yyyy display pattern to yyyy-MM-dd.
                        this.birth_date =
                            binding.textView1.text.toString().convertDateFormat("dd-MMM-yyyy", "yyyy-MM-dd")
                        this.first_name = got
                        this.last_name = ast

                        val addrs = binding.searchBar
                        this.registration_address.apply {
                            this.address_1 = addrs.amountInput.text.toString()
                            this.address_2 = addrs.firstInput.text.toString()
                            this.address_3 = addrs.secondInput.text.toString()
                            this.city = addrs.labelThree.text.toString()
                            this.state = addrs.valueTwo.text.toString()
                            this.pincode = addrs.valueOne.text.toString()
                        }
                    }
                    viewModel.updateContactDetails(customer)

                    // The dialog is dismissed only after every check has passed and the update has
                    // been handed over.
                    dismiss()


                } catch (e: Exception) {
                    // Falls back to a string resource when the exception has no message.
                    val message = e.message ?: getString(2132017693)
                    message.showLongToastOnMain(context)
                }
            }
        }

        // Each emission posts the city, state and pincode names into the address block.
        observeAll(viewModel.pincodeDetails) {
            val searchBarBinding = binding.searchBar
            searchBarBinding.root.post {
                searchBarBinding.labelThree.setText(it.city.name)
                searchBarBinding.valueTwo.setText(it.state.name)
                searchBarBinding.valueOne.setText(it.pincode.code)
            }
        }
    }

    private fun setupGenderSpinner() {
        val binding = binding
        val customer = viewModel.customer.value ?: return

        // Run spinner operations after the view tree is ready
        binding.spinner1.post {
            // Any gender other than MALE, null included, selects position 2; MALE selects 1.
            val genderIndex = if (!"MALE".equals(customer.gender, ignoreCase = true)) 2 else 1
            binding.spinner1.setSelection(genderIndex)

            // Writes the chosen item back into the customer's gender and rebuilds the prefix list,
            // so spinner2 follows the current gender. runCatching discards any failure without
            // notice.
            binding.spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    runCatching {
                        if (!binding.spinner1.selectedItem.toString().isBlank()) {
                            customer.gender = binding.spinner1.selectedItem.toString()
                            populateStateSpinner()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    private fun populateStateSpinner() {
        val binding = binding
        val customer = viewModel.customer.value ?: return

        binding.spinner2.post {
            // Chooses the male array only when gender is MALE, ignoring case, and the female array
            // otherwise.
            states = if ("MALE".equals(customer.gender, ignoreCase = true))
                resources.getStringArray(R.array.malePrefix)
            else resources.getStringArray(R.array.femalePrefix)

            binding.spinner2.adapter = ArrayAdapter(hostActivity, 2131624668, states)

            // Selects the entry equal to the customer's title, ignoring case; when nothing
            // matches, no selection is made.
            val idx = states.indexOfFirst { customer.title.equals(it, ignoreCase = true) }
            if (idx >= 0) binding.spinner2.setSelection(idx)
        }
    }

    /**
     * This holds the array last loaded into spinner2 and is replaced on each populateStateSpinner
     * run.
     */
    private var states: Array<String> = emptyArray()


}
