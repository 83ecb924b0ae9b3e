/*
 * A bottom sheet that lists extra benefit inputs, pre-fills their selected values and hands them
 * back through a callback. initializeViews fills in the default input type and sets up insets. A
 * coroutine then seeds the selection map and posts setupList to build the list. The map goes to
 * the adapter, and submit validates the adapter's selectedBenefits before passing them to
 * onBenefitsSelected and dismissing. The sheet opens expanded, capped at the screen height.
 */
package app.benefits

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.benefits.form.AdditionalInputAdapter
import app.binding.ListBinding
import app.util3.showShortToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.model.add.AdditionalInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class BenefitsBottomSheet(
    private val additionalBenefits: ArrayList<AdditionalInput>,
    private val selectedBenefits: HashMap<String, String>,
    private val onBenefitsSelected: (HashMap<String, String>?) -> Unit,
    private val openPdf: (String) -> Unit,
    private val defaultType: String? = null
) : BaseBottomSheetDialogFragment() {

    /**
     * Builds the sheet with an empty list, an empty map and callbacks that do nothing, so
     * initializeViews dismisses it at once.
     */
    constructor() : this(ArrayList<AdditionalInput>(), HashMap<String, String>(), { _: HashMap<String, String>? -> }, { _: String -> }, null)

    /**
     * The form the life quotes use: no PDF links, and [onDismiss] runs when the sheet closes.
     */
    constructor(
        list: ArrayList<AdditionalInput>?,
        preSelectedBenefits: HashMap<String, String>,
        onBenefitListener: (HashMap<String, String>?) -> Unit,
        onDismiss: () -> Unit,
        defaultType: String? = null
    ) : this(list ?: ArrayList(), preSelectedBenefits, onBenefitListener, { _: String -> }, defaultType) {
        // The field's null initializer runs inside the primary constructor, before this body, so
        // this assignment is the value that stays.
        dismissListener = onDismiss
    }

    private var dismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every close, including after submit and the early close
        // for an empty list.
        dismissListener?.invoke()
    }

    private lateinit var binding: ListBinding
    private var adapter: AdditionalInputAdapter? = null

    private fun openPdfFile(url: String?) {
        // A null URL is dropped, so openPdf only ever receives a non-null string.
        url?.let(openPdf)
    }

    private fun applyDefaultInputType() {
        if (defaultType == null) return

        for (i in additionalBenefits.indices) {
            val item = additionalBenefits[i]
            // Items are replaced in the list given to the constructor, so the caller's list
            // changes too. A null-typed item given defaultType "dropdown" then gets the dropdown
            // pre-selection below; items that already have a type keep it.
            if (item.type == null) {
                // Make a copy with the default type injected
                additionalBenefits[i] = item.copy(type = defaultType)
            }
        }
    }

    /**
     * Set up the edge-to-edge insets handling.
     */
    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            return@setOnApplyWindowInsetsListener applyInsets(v, insets)
        }
    }

    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

        // Each side's padding is the larger of the system bar and cutout insets; for example, a
        // top bar of 24 and a cutout of 80 give a top padding of 80.
        v.setPadding(
            max(systemInsets.left, displayCutout.left),
            max(systemInsets.top, displayCutout.top),
            max(systemInsets.right, displayCutout.right),
            max(systemInsets.bottom, displayCutout.bottom)
        )

        // Consuming the insets keeps child views from applying them again, so only the root is
        // padded.
        return WindowInsetsCompat.CONSUMED
    }

    override fun getThemeResId(): Int {
        return R.style.CustomCustomBottomSheetDialogTheme
    }

    override fun shouldFitToContents(): Boolean {
        return true
    }

    override fun initializeViews() {
        // An empty list closes the sheet before any setup, and no selection callback runs.
        if (additionalBenefits.isEmpty()) {
            dismiss()
            return
        }

        applyDefaultInputType()

        // Setup Insets for dialog
        setupInsets()

        lifecycleScope.launch {
            if (additionalBenefits.isEmpty()) {
                withContext(Dispatchers.Main) {
                    onBenefitsSelected.invoke(null)
                    dismiss()
                }
                return@launch
            }
            // Items without a key are skipped. A dropdown with options ["A","B"] and no entry gets
            // "A". Any other keyed item keeps its existing value or gets "".
            additionalBenefits.forEach { itemAdditional ->
                val key = itemAdditional.key ?: return@forEach
                val condition =
                    itemAdditional.type == "dropdown" && itemAdditional.value?.isNotEmpty() == true
                        && selectedBenefits[key] == null
                selectedBenefits[key] = if (condition) {
                    itemAdditional.value?.getOrNull(0)?.value ?: ""
                } else {
                    selectedBenefits[key] ?: ""
                }
            }

            withContext(Dispatchers.Main) {
                // Posting to the root builds the list on a later pass of the view's queue, after
                // the map has been seeded.
                binding.root.post { setupList(binding) }
            }
        }
    }

    override fun createContentView(): View {
        val inflater = activity?.layoutInflater ?: layoutInflater
        binding = ListBinding.inflate(inflater)
        return binding.root
    }

    override fun configureBehavior(behaviour: BottomSheetBehavior<*>) {
        super.configureBehavior(behaviour)
        // The sheet may grow to the full screen height and starts fully expanded.
        behaviour.maxHeight = resources.displayMetrics.heightPixels
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupList(binding: ListBinding) {
        adapter = AdditionalInputAdapter(additionalBenefits, selectedBenefits, ::openPdfFile)
        binding.recyclerList.layoutManager = LinearLayoutManager(getHostActivity())
        binding.recyclerList.adapter = adapter
        binding.actionButton.setOnClickListener(::onSubmit)
    }

    private fun onSubmit(view: View) {
        if (validateInputs()) {
            // Only reachable after setupList has set the click listener, so the adapter exists
            // here.
            onBenefitsSelected.invoke(adapter?.selectedBenefits)
            dismiss()
        }
    }

    /**
     * Returns true when there is no adapter yet, and stops at the first failing field. For numeric
     * fields, the first and second options are the inclusive minimum and maximum, and a missing
     * bound counts as 0.0. With bounds "1000" and "5000", an entry of "3000" passes and "6000"
     * fails with the range message. An empty numeric entry is not checked. An entry or bound that
     * is not a number shows the "proper" message. Other fields use their validation object, and a
     * null validation passes.
     */
    fun validateInputs(): Boolean {
        val selectedBenefits = adapter?.selectedBenefits ?: return true

        for (field in additionalBenefits) {
            // Numeric range validation
            if (field.type == "numeric" && field.value?.isNotEmpty() == true) {
                val selectedValue = selectedBenefits[field.key]
                if (selectedValue?.isNotEmpty() == true) {
                    try {
                        val parsedValue = selectedValue.toDouble()
                        val leftSideSum = field.value?.getOrNull(0)?.value?.toDouble() ?: 0.0
                        val rightSideSum = field.value?.getOrNull(1)?.value?.toDouble() ?: 0.0
                        if (!(leftSideSum <= parsedValue && parsedValue <= rightSideSum)) {
                            showShortToast("Please enter ${field.name} between ${leftSideSum.toInt()} and ${rightSideSum.toInt()}",getHostActivity())
                            return false
                        }
                    } catch (e: Exception) {
                        showShortToast("Please enter proper ${field.name}",getHostActivity())
                        e.printStackTrace()
                        return false
                    }
                }
            } else {
                // Field validation rules
                if (field.validation?.validate(selectedBenefits[field.key]) == false) {
                    showShortToast("${field.name} is not valid",getHostActivity())
                    return false
                }
            }
        }
        return true
    }
}
