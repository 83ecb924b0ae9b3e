/*
 * Adds a range spinner (unitSpinner) and a dependent category spinner to the comprehensive
 * quotation input screen. The range spinner is filled from the keys of GlobalData's shared map.
 * Picking a key fills the category spinner from that key's SubCategory list, and picking a
 * category sets categoryValue and the state of the two picker radio buttons. Saved choices in
 * createQuotationRequest are restored by selecting index plus one, because each spinner starts
 * with a blank entry. gvwRangeValue and categoryValue are the state shared by the listeners and
 * the form code.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.util.Logger
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.constants.SubCategory
import `in`.drarovia.quickinsure.model.constants.Value

class GCVQuotationInfoActivity : InputComprehensiveQuotationInfo() {
    /**
     * SubCategory list for the selected range. The category listener reads it at spinner position
     * minus one, so its order must match the category adapter's.
     */
    var categoryList = ArrayList<SubCategory>()

    /**
     * Returns at once when GlobalData has no map, so in that case none of the rows below are made
     * visible and neither spinner is wired by this method.
     */
    private fun handleGCVChanges() {
        if (GlobalData.getInstance().dataMap == null) return
        val dataMap: MutableMap<String, ArrayList<SubCategory>> = GlobalData.getInstance().dataMap
            ?: LinkedHashMap()
        binding.noteRow.visibility = View.VISIBLE
        binding.amountHint.visibility = View.VISIBLE
        binding.unitSpinner.visibility = View.VISIBLE
        val stringArrayList: ArrayList<String> = ArrayList<String>(dataMap.keys)
        // The blank first entry stands for no choice, so each map key sits at its index plus one,
        // the offset getGcvRangeList uses when it selects a saved range.
        stringArrayList.add(0, "")
        val adapter: ArrayAdapter<*> = ArrayAdapter<Any?>(this, R.layout.spinner_item,
            stringArrayList as List<Any?>)
        binding.unitSpinner.setAdapter(adapter)
        binding.unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val adapterList = ArrayList<String>()
                // Choosing the blank entry, or a key with an empty list, clears gvwRangeValue and
                // leaves the category spinner unchanged.
                if (dataMap.containsKey(binding.unitSpinner.selectedItem.toString())) {
                    categoryList = dataMap[binding.unitSpinner.selectedItem.toString()] ?: ArrayList()
                    if (!categoryList.isEmpty()) {
                        gvwRangeValue = binding.unitSpinner.selectedItem.toString()
                        for (s in categoryList) {
                            val title: String = s.text
                            adapterList.add(title)
                        }
                        // Same blank-first layout: the third SubCategory, index 2, appears at
                        // position 3.
                        adapterList.add(0, "")
                        val categoryAdapter: ArrayAdapter<*> =
                            ArrayAdapter<Any?>(this@GCVQuotationInfoActivity,
                                R.layout.spinner_item,
                                adapterList as List<Any?>)
                        binding.categorySpinner.adapter = null
                        binding.categorySpinner.setAdapter(categoryAdapter)
                        // Restores a saved category by comparing quotation.category with each
                        // SubCategory.value, ignoring case, and selecting the first match.
                        if (createQuotationRequest != null && createQuotationRequest!!.quotation != null && createQuotationRequest!!.quotation!!.category != null) {
                            val category: String? = createQuotationRequest!!.quotation!!.category
                            for (i in categoryList.indices) {
                                val categoryType = categoryList[i].value
                                if (category.equals(categoryType, true)) {
                                    binding.categorySpinner.setSelection(i + 1)
                                    categoryValue = createQuotationRequest!!.quotation!!.category!!
                                    // Every category except "pick_up_van" forces the second radio
                                    // on and disables the first. Only "pick_up_van" re-enables the
                                    // first, without checking it.
                                    if (!categoryValue.equals("pick_up_van", true)) {
                                        binding.pickerSection.secondRadio.setChecked(true)
                                        binding.pickerSection.firstRadio.setEnabled(false)
                                    } else {
                                        binding.pickerSection.firstRadio.setEnabled(true)
                                    }
                                    break
                                }
                            }
                        }
                        // The listener is replaced on each range change, so only the one bound to
                        // the current categoryList stays attached.
                        binding.categorySpinner.onItemSelectedListener = null
                        binding.categorySpinner.setOnItemSelectedListener(object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                if (binding.categorySpinner.selectedItemPosition != 0) {
                                    if (categoryList.size > 0) {
                                        // A different category clears the title, subtitle and help
                                        // text. Reselecting the same value, compared without case,
                                        // keeps them.
                                        if (!categoryValue.equals(
                                                categoryList[(position - 1)].value,
                                                true
                                            )
                                        ) {
                                            binding.titleText.text = ""
                                            binding.subtitleText.text = ""
                                            binding.helpText.text = ""
                                        }
                                        categoryValue =
                                            categoryList[(position - 1)].value
                                        if (!categoryValue.equals("pick_up_van", true)) {
                                            binding.pickerSection.secondRadio.setChecked(true)
                                            binding.pickerSection.firstRadio.setEnabled(false)
                                        } else {
                                            binding.pickerSection.firstRadio.setEnabled(true)
                                        }
                                        Logger.debug("categoryValue : $categoryValue")
                                    }
                                } else {
                                    // Position 0 is the blank entry, so no category is held.
                                    categoryValue = ""
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        })
                    } else {
                        gvwRangeValue = ""
                    }
                } else {
                    gvwRangeValue = ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }



        // The range listener is attached before this call, so selecting the saved range here goes
        // through the same path that fills the categories.
        getGcvRangeList()
        getFormData()
    }

    private fun handleSubCategoriesChanges() {
        // Starts with the second radio checked, matching the default for any category other than
        // "pick_up_van".
        binding.pickerSection.secondRadio.isChecked = true
    }

    /**
     * Appends six consecutive bound pairs to gvwRangeListLocal. init calls this before super.init,
     * so the list is already filled when the parent setup runs.
     */
    private fun initGCVCategories() {
        gvwRangeListLocal.add(Value("0", "3500"))
        gvwRangeListLocal.add(Value("3501", "7500"))
        gvwRangeListLocal.add(Value("7501", "12000"))
        gvwRangeListLocal.add(Value("12001", "25000"))
        gvwRangeListLocal.add(Value("25001", "40000"))
        gvwRangeListLocal.add(Value("40001", "99999"))
    }

    /**
     * Runs the parent's form loading, then reapplies the radio rule for the current categoryValue.
     * With an empty categoryValue, the second radio is checked and the first is disabled.
     */
    override fun getFormData() {
        super.getFormData()
        if (!categoryValue.equals("pick_up_van", true)) {
            binding.pickerSection.secondRadio.setChecked(true)
            binding.pickerSection.firstRadio.setEnabled(false)
        } else {
            binding.pickerSection.firstRadio.setEnabled(true)
        }
    }


    /**
     * Needs a non-null quotation. For each map key in order, it first tries quotation.gvw_range
     * ignoring case, then an exact match with the proposal's car_detail gvw_range. The first key
     * that matches either one wins. Example: keys [A, B] and a quotation range "b" give selection
     * 2.
     */
    protected fun getGcvRangeList() {
        if (createQuotationRequest == null || createQuotationRequest!!.quotation == null) return
        val quotation = createQuotationRequest!!.quotation!!
        val gvw_range = createQuotationRequest?.proposal?.car_detail?.gvw_range
        // Goes on if either source holds a range. A key can match only a value that is non-empty.
        if (TextUtils.isEmpty(quotation.gvw_range).not() || TextUtils.isEmpty(gvw_range).not()) {
            val dataMap = GlobalData.getInstance().dataMap ?: LinkedHashMap()
            val stringArrayList = ArrayList<String>(dataMap.keys)
            for (i in stringArrayList.indices) {
                if (quotation.gvw_range.equals(stringArrayList[i], true)) {
                    binding.unitSpinner.setSelection(i + 1)
                    gvwRangeValue = quotation.gvw_range!!
                    break
                } else if (!TextUtils.isEmpty(gvw_range) && stringArrayList[i] == gvw_range) {
                    binding.unitSpinner.setSelection(i + 1)
                    gvwRangeValue = gvw_range!!
                    break
                }
            }
        }

    }

    /**
     * Order matters: the local ranges are filled first, the parent sets up binding and the
     * request, and the spinners are wired afterwards. getFormData runs again last, so the radio
     * rule reflects any restored category.
     */
    override fun init() {
        initGCVCategories()
        super.init()
        handleGCVChanges()
        handleSubCategoriesChanges()
        getFormData()
    }
    /**
     * After the parent updates the date, insurance_type is set to 3 whenever a quotation exists.
     */
    override fun updateDate(year: Int, month: Int, dayOfMonth: Int) {
        super.updateDate(year, month, dayOfMonth)
        if (createQuotationRequest != null && createQuotationRequest!!.quotation != null) createQuotationRequest!!.quotation!!.insurance_type =
            3
    }
}
