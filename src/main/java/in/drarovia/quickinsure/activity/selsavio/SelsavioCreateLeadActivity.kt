/*
 * Collects a claim lead: a city and garage picked through bottom-sheet dialogs, a registration
 * number typed in three parts, two spinner choices and several text fields. init builds the
 * widgets and then attaches observers to the view model's selectedCity and selectedGarage. Each
 * city change hides rowOne and fetches that city's garages with a Retrofit call, and rowOne
 * reappears only when a non-empty list arrives. Submitting hands the raw field values to the view
 * model, which either returns an error for a snackbar or hands a built request to successCallback,
 * whose result is observed until the screen closes.
 */
package `in`.drarovia.quickinsure.activity.selsavio

import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FormLayoutBinding3
import app.util3.nullIfBlank
import app.util3.showLongToastOnMain
import app.util3.showShortToast
import app.util.RemoteConfig
import app.util.AppUtils.hideKeyboard
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.selsavio.AMGarageDTO
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import `in`.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioLeadViewModel
import app.selsavio.picker.CityPickerDialog
import app.selsavio.picker.GaragePickerDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import resource.Resource.ResourceStatus as Status

@AndroidEntryPoint
class SelsavioCreateLeadActivity : Hilt_SelsavioCreateLeadActivity() {
    /**
     * Activity-scoped view model from Hilt that holds the selected city and garage, the insurance
     * options and the network calls.
     */
    private val viewModel: SelsavioLeadViewModel by viewModels()

    lateinit var binding: FormLayoutBinding3
    /**
     * Garages from the last successful non-empty fetch, passed to GaragePickerDialog. Until such a
     * fetch completes, the picker gets an empty list.
     */
    private var initialGarageList: ArrayList<AMGarageDTO>
    init {
        initialGarageList = ArrayList()
    }


    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun initializeBinding() {
        binding = FormLayoutBinding3.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getToolbarSubtitle(): String {
        return "Selsavio"
    }

    override fun getToolbarTitle(): String {
        return "REGISTER CLAIM"
    }

    override fun init() {
        RemoteConfig.loadDefaults()
        initializeWidgets()
        initializeObservers()
    }

    private fun initializeObservers() {
        // Every city emission, including null, hides the garage row and calls preloadGarageList,
        // which reads the city back from the view model and does nothing when it is null.
        observeAll(this, viewModel.selectedCity) { city ->
            binding.titleLabel.text = city?.name.orEmpty()
            binding.rowOne.isVisible = false
            preloadGarageList()
        }

        observeAll(this, viewModel.selectedGarage) { garage ->
            binding.labelFour.text = garage?.name.orEmpty()
        }
    }

    private fun initializeWidgets() {
        // Options come from the make string array; only the selected item's text is sent on
        // submit.
        binding.spinnerTwo.adapter = ArrayAdapter(
            this,
            R.layout.item_spinner_auto_insure_status, resources.getStringArray(R.array.make)
        )

        binding.header.submitButton.setOnClickListener {
            validateAndCreateLead()
        }
        binding.header.helpButton.isVisible = false
        binding.header.titleText.text = getString(R.string.social_follow_title)

        binding.titleLabel.setOnClickListener { onCityClicked() }
        binding.labelFour.setOnClickListener { onGarageClicked() }

        // Move focus to the next registration number part once the current one is complete
        binding.regA.doAfterTextChanged {
            if (it?.length == 2) {
                binding.regA.clearFocus()
                binding.regB.requestFocus()
            }
        }

        binding.regB.doAfterTextChanged {
            if (it?.length == 2) {
                binding.regB.clearFocus()
                binding.regC.requestFocus()
            }
        }

        binding.regC.doAfterTextChanged {
            // The third part needs three characters, not two, before focus moves on to inputSeven.
            if (it?.length == 3) {
                binding.regC.clearFocus()
                binding.inputSeven.requestFocus()
            }
        }

        // Shows the first element of each insuranceList pair. Only selectedItemPosition is
        // submitted, so this adapter's order must match insuranceList.
        binding.spinnerOne.adapter = ArrayAdapter(
            this,
            R.layout.item_spinner_auto_insure_status,
            ArrayList(viewModel.insuranceList.map { it.first })
        )
    }

    private fun validateAndCreateLead() {
// Arguments are positional and must match the view model's parameter order. Empty fields arrive as
// empty strings. A non-null return is a message to show; successCallback is passed so the view
// model can hand back the finished request.
val error = viewModel.validateAndCreateLead(
    binding.spinnerTwo.selectedItem.toString(),
    binding.inputThree.text.toString(),
    binding.inputTwo.text.toString(),
    binding.inputOne.text.toString(),
    binding.regA.text.toString(),
    binding.regB.text.toString(),
    binding.regC.text.toString(),
    binding.inputSeven.text.toString(),
    binding.spinnerOne.selectedItemPosition,::successCallback
)

        error?.let { showSnackBar(binding.root, it) }
    }

    fun successCallback (createLeadRequest: ClaimLeadRequest){
        // Each submission attaches a new observer to a fresh request stream, so repeated taps
        // start separate requests.
        observeAll(this, viewModel.createLeadRequest(createLeadRequest)) { result ->
            when (result.status) {
                Status.LOADING -> showActivitySpinner()

                Status.SUCCESS -> {
                    dismissActivitySpinner()
                    // A success with null data dismisses the spinner but keeps the screen open.
                    result.data?.let { response ->
                        showLongToastOnMain(response.data.message, this)
                        startBackAnimation(this)
                        finish()
                    }
                }
                Status.ERROR -> {
                    dismissActivitySpinner()
                    // If nullIfBlank yields null for the message, the spinner is dismissed with no
                    // snackbar.
                    result.error.message.nullIfBlank()?.let {
                        showSnackBar(binding.root, it)
                    }
                }
                else -> {}
            }
        }
    }

    private fun onCityClicked() {
        // Focus and keyboard are cleared first so the keyboard does not stay over the bottom
        // sheet.
        currentFocus?.clearFocus()
        hideKeyboard(this)
        (CityPickerDialog(this)).show(supportFragmentManager, "city_bottom_sheet")
    }

    private fun onGarageClicked() {
        currentFocus?.clearFocus()
        hideKeyboard(this)
        // The garage list depends on the chosen city, so a blank or missing city name blocks the
        // picker.
        if (viewModel.selectedCity.value?.name.isNullOrBlank()) {
            showShortToast("Please select city first", this)
        } else {
            GaragePickerDialog(this, initialGarageList).show(
                supportFragmentManager,
                "address_bottom_sheet"
            )
        }
    }

    fun preloadGarageList() {
        // The spinner is shown only when a city exists, and both callbacks dismiss it.
        viewModel.selectedCity.value?.let { city ->
            showActivitySpinner()
            viewModel.searchGarage(city.name).enqueue(
                object : Callback<ArrayList<AMGarageDTO>> {
                    override fun onFailure(call: Call<ArrayList<AMGarageDTO>>, t: Throwable) {
                        dismissActivitySpinner()
                    }

                    override fun onResponse(
                        call: Call<ArrayList<AMGarageDTO>>,
                        response: Response<ArrayList<AMGarageDTO>>
                    ) {
                        // An unsuccessful response, a null body or an empty list keeps the
                        // previous initialGarageList and leaves rowOne hidden.
                        if (response.isSuccessful) {
                            if (response.body()?.isNotEmpty() == true) {
                                initialGarageList = response.body()!!
                                binding.rowOne.isVisible = true
                            }
                        }

                        dismissActivitySpinner()
                    }
                }
            )
        }
    }

}
