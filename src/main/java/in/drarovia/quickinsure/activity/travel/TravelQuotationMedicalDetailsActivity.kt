/*
 * Collects each insured member's pre-existing disease and "suffering since" date for a travel
 * quotation, then moves on to the address step. init restores the view model from the intent
 * extras and builds its disease map. It then gives the member list and that map to MembersAdapter,
 * whose two row callbacks open a disease chooser or a date picker. Choices are written into
 * travelVM.diseaseMap under the row's title, and that row is redrawn. The action button validates
 * and saves through the view model, then launches the next activity with the view model state as
 * extras.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.CoordinatorBinding
import app.dialogs.IconAlertDialog
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeOnce
import travel.MembersAdapter
import travel.viewmodel.TravelInsuranceViewModel

class TravelQuotationMedicalDetailsActivity : BaseToolbarActivity(), View.OnClickListener {

    private lateinit var binding: CoordinatorBinding
    private var adapter: MembersAdapter? = null

    private val travelVM: TravelInsuranceViewModel by viewModels()

    /**
     * These codes only pick which member's stored string and label showDiseasePopup reads and
     * writes; the shown code never passes them to an activity launch.
     */
    private var RESULT_SELF = 101
    private var RESULT_SPOUSE = 102
    private var RESULT_CHILD1 = 103
    private var RESULT_CHILD2 = 104
    private var RESULT_FATHER = 105
    private var RESULT_MOTHER = 106
    /**
     * Disease name last chosen per member in showDiseasePopup, which reads it back to preselect
     * that item when the dialog reopens.
     */
    private var diseasesSelf = ""
    private var diseasesSpouse = ""
    private var diseasesChild1 = ""
    private var diseasesChild2 = ""
    private var diseasesFather = ""
    private var diseasesMother = ""

    override fun getToolbarTitle(): String = "MEDICAL DETAILS"
    override fun getStatusBarColor(): Int = 0

    override fun initializeBinding() {
        binding = CoordinatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // Must run before buildDiseaseMap and initializeWidgets, because the adapter reads
        // travelInsurance, vendorDataResponse and diseaseMap when it is built.
        travelVM.restoreState(intent.extras)
        travelVM.buildDiseaseMap()
        initializeWidgets()
    }

    private fun initializeWidgets() {
        val columnCount = resources.getInteger(R.integer.quote_column_count)
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        // A null insurance object or member list gives an empty list, so the grid shows no rows
        // instead of failing.
        val memberList = travelVM.travelInsurance?.membersAttributes ?: emptyList()
        // Each callback gets a pair whose first value is the row title (the diseaseMap key) and
        // whose second is the adapter position. The suffering-since flag is false when no vendor
        // data is loaded.
        adapter = MembersAdapter(
            memberList,
            { r -> showDiseasePopupForAdapter(r.first, r.second) },
            { r -> showSufferingSincePicker(r.first, r.second) },
            travelVM.vendorDataResponse?.isSufferingSinceRequired ?: false,
            travelVM.diseaseMap
        )
        binding.recyclerView.adapter = adapter

        binding.actionButton.setOnClickListener { validateAndSaveData() }
    }

    private fun openNextActivity() {
        val intent = travelVM.putStateExtras(Intent(this, TravelQuotationAddressDetailsActivity::class.java))
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    override fun onClick(view: View?) {
        AppUtils.hideKeyboard(this)
        view?.let {
            when (it.id) {
                R.id.btn_self -> showDiseasePopup(RESULT_SELF)
                R.id.btn_spouse -> showDiseasePopup(RESULT_SPOUSE)
                R.id.btn_child_1 -> showDiseasePopup(RESULT_CHILD1)
                R.id.btn_child_2 -> showDiseasePopup(RESULT_CHILD2)
                R.id.btn_father -> showDiseasePopup(RESULT_FATHER)
                R.id.btn_mother -> showDiseasePopup(RESULT_MOTHER)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        // Returns true for every item, so all menu selections are consumed, not only home.
        return true
    }

    private fun showDiseasePopup(buttonId: Int) {
        // Uses the vendor's disease names when present, and otherwise a fixed local list.
        val diseases = travelVM.vendorDataResponse?.diseases?.map { it.name }?.toTypedArray() ?: arrayOf("None", "Liver Disease", "Cancer / Tumor", "Kidney Disease", "Coronary Artery Heart Disease", "Paralysis / Stroke")
        // -1 leaves every item unchecked when the stored name matches no entry.
        var selectedItem = -1

        val selectedDiseases = when (buttonId) {
            RESULT_SELF -> diseasesSelf
            RESULT_SPOUSE -> diseasesSpouse
            RESULT_CHILD1 -> diseasesChild1
            RESULT_CHILD2 -> diseasesChild2
            RESULT_FATHER -> diseasesFather
            RESULT_MOTHER -> diseasesMother
            else -> ""
        }

        // Exact string match; if a name appears twice, the first index wins.
        for (i in diseases.indices) {
            if (diseases[i] == selectedDiseases) {
                selectedItem = i
                break
            }
        }

        IconAlertDialog(this)
            .setTitle("Select Disease")
            .setSingleChoiceItems(diseases, selectedItem) { dialog, which ->
                if (buttonId == RESULT_SELF) {
                    // Each branch stores the picked name as well as showing it, so reopening the
                    // dialog for that member preselects it.
                    binding.labelSeven.text = ""
                    diseasesSelf = diseases[which]
                    binding.labelSeven.text = diseasesSelf
                }
                if (buttonId == RESULT_SPOUSE) {
                    binding.labelEight.text = ""
                    diseasesSpouse = diseases[which]
                    binding.labelEight.text = diseasesSpouse
                }
                if (buttonId == RESULT_CHILD1) {
                    binding.labelThree.text = ""
                    diseasesChild1 = diseases[which]
                    binding.labelThree.text = diseasesChild1
                }
                if (buttonId == RESULT_CHILD2) {
                    binding.labelFour.text = ""
                    diseasesChild2 = diseases[which]
                    binding.labelFour.text = diseasesChild2
                }
                if (buttonId == RESULT_FATHER) {
                    binding.labelFive.text = ""
                    diseasesFather = diseases[which]
                    binding.labelFive.text = diseasesFather
                }
                if (buttonId == RESULT_MOTHER) {
                    binding.labelSix.text = ""
                    diseasesMother = diseases[which]
                    binding.labelSix.text = diseasesMother
                }
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun showDiseasePopupForAdapter(title: String, position: Int) {
        val diseases = travelVM.vendorDataResponse?.diseases?.map { it.name }?.toTypedArray() ?: arrayOf("None", "Liver Disease", "Cancer / Tumor", "Kidney Disease", "Coronary Artery Heart Disease", "Paralysis / Stroke")
        var selectedItem = -1

        // diseaseMap values pair a disease name with a suffering-since date; a null map or a
        // missing title gives an empty string, so nothing is preselected.
        val selected = travelVM.diseaseMap?.get(title)?.first ?: ""

        for (i in diseases.indices) {
            if (diseases[i] == selected) {
                selectedItem = i
                break
            }
        }

        IconAlertDialog(this)
            .setTitle("Select Disease")
            .setSingleChoiceItems(diseases, selectedItem) { dialog, which ->
                val member = travelVM.travelInsurance?.membersAttributes?.getOrNull(position)
                if (member != null) {
                    // Picking a disease resets the date to null, so a date chosen for the previous
                    // disease does not carry over.
                    travelVM.diseaseMap?.set(title, Pair(diseases[which], null))
                    // Any exception from the row refresh is caught and dropped; the map update
                    // above still stands.
                    runCatching { adapter?.notifyItemChanged(position) }
                }
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun showSufferingSincePicker(title: String, position: Int) {
        // A new LiveData for each picker, observed once, so only one date per opening reaches the
        // map.
        val dataObs = MutableLiveData<String>()
        // The date already stored for this title is passed as the picker's maxDate argument.
        val maxDate = travelVM.diseaseMap?.get(title)?.second
        AppUtils.showDatePickerForMutableLiveData(
            this, dataObs, maxDate,
            outputFormat = "dd-MMM-yyyy", allowFutureDates = false, title = "Select suffering since"
        )
        dataObs.observeOnce(this) { selected ->
            travelVM.diseaseMap?.set(title, Pair(travelVM.diseaseMap?.get(title)?.first, selected))
            adapter?.notifyItemChanged(position)
        }
    }

    private fun validateAndSaveData() {
        // Ignores taps that arrive while the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return

        // null means valid; otherwise the message is shown in a snack bar and nothing is saved.
        val validationError = travelVM.validateSufferingDetails()
        if (validationError != null) {
            showSnackBar(binding.sectionFive, validationError)
            return
        }

        travelVM.updateSufferingDetails()
        openNextActivity()
    }
}
