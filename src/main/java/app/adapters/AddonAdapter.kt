/*
 * Lists the add-on plans of one vendor quotation and reports the chosen plan through
 * onAddOnClicked. When tags are given, the first plan whose tag set holds all of them becomes the
 * selected row, and every other row is collapsed to zero size, so only that plan shows. With no
 * tags, every plan shows with its price. A price click may first open an ownership-waiver dialog,
 * which calls back into onVendorQuotationSelected before the callback fires. An info icon lists a
 * plan's covers together with their dependent covers from the quotation's dependentCovers map.
 */
package app.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding15
import app.dialogs.CarOwnershipDialog
import app.todo.ui.WaiverListener
import app.util3.booleanToVisibility
import app.util3.formatIndianNumber
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder
import `in`.drarovia.quickinsure.model.quotation.AddonPlan
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class AddonAdapter(
    private val addOns: ArrayList<AddonPlan>,
    private val activity: FragmentActivity,
    private val vendorQuotation: VendorQuotation,
    private val onAddOnClicked: (VendorQuotation, AddonPlan, Boolean) -> Unit,
    private val tags: HashSet<String>
) :
  RecyclerView.Adapter<AddonAdapter.AddOnViewHolder>() , WaiverListener {
  /**
   * -1 means no selection: either tags is empty or no plan carries all of them, since indexOfFirst
   * then returns -1. For example, tags {"A","B"} with plans tagged {"A"} and {"A","B","C"} gives
   * index 1. The value is computed once at construction and nothing here changes it.
   */
  private var selectedIndex: Int = if (tags.isEmpty()) {
    -1
  } else {
    addOns.indexOfFirst {
      it.tagsSet.containsAll(tags)
    }
  }
  /**
   * Maps a cover name to the covers that depend on it; an absent map becomes empty so lookups
   * simply return null.
   */
  private var dependentCovers: HashMap<String, ArrayList<String>?> =
      vendorQuotation.dependentCovers ?: hashMapOf()

  inner class AddOnViewHolder(val binding: CardItemBinding15) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): AddOnViewHolder {
    val binding = CardItemBinding15.inflate(LayoutInflater.from(activity), parent, false)
    return AddOnViewHolder(binding)
  }

  override fun getItemCount(): Int = addOns.size

  /**
   * Returns null while selectedIndex is -1, because getOrNull treats it as out of range.
   */
  fun getSelectedPlan(): AddonPlan? = addOns.getOrNull(selectedIndex)

  override fun onBindViewHolder(
      holder: AddOnViewHolder,
      position: Int
  ) {
    val addon = addOns[position]
    val binding = holder.binding
    binding.valueText.visibility = View.GONE

    // The selected row shows its tags in place of the covers and hides the price, and only in this
    // state is the whole card clickable.
    if (selectedIndex == position) {
      val tagsText = buildTagsText(addon)
      binding.dateText.setText(tagsText, TextView.BufferType.SPANNABLE)
      binding.titleText.visibility = View.GONE

      binding.root.setOnClickListener {
        handleAddOnClick(this,addon,it)
      }
    } else {
      binding.dateText.text = addon.covers ?: ""
      binding.titleText.visibility = View.VISIBLE
      binding.titleText.text =
          "${binding.titleText.resources.getString(R.string.rupee)}${formatIndianNumber(addon.total)}"

      // Clears any card listener left behind when a recycled holder was last bound as the selected
      // row.
      binding.root.setOnClickListener(null)
    }

    binding.titleText.setOnClickListener {
      handleAddOnClickWithWaiver(this,position,addon,it)
    }

    // Collects covers plus their dependents for the icon tooltip. For covers "Zero Dep + RSA" with
    // dependentCovers {"Zero Dep": ["Engine"]}, the set holds Zero Dep, Engine and RSA. If no
    // cover has an entry, depCover stays null and the icon is hidden. The joined order follows
    // HashSet iteration, not the order of the covers.
    val hashSet = hashSetOf<String>()
    val addonCovers = addon.covers.split("+").map {
      it.trim()
    }
    var depCover: String? = null
    if (addonCovers.isNotEmpty()) {
      addonCovers.forEach {
        val dependent = dependentCovers[it]
        if (dependent != null) {
          hashSet.add(it)
          dependent.forEach { depCovers ->
            hashSet.add(depCovers)
          }
        }
      }
      if (hashSet.isNotEmpty()) {
        addonCovers.forEach {
          hashSet.add(it)
        }
        depCover = hashSet.joinToString(separator = ", ")
      }
    }

    // Visibility and layout params are set on every path because holders are recycled; hidden rows
    // get 0x0 params so they take no space in the list.
    if (selectedIndex == -1) {
      holder.itemView.visibility = View.VISIBLE
      holder.itemView.layoutParams =
          RecyclerView.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
          )
    } else {
      binding.subtitleText.text = ""
      if (selectedIndex == position) {
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.layoutParams =
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
      } else {
        holder.itemView.visibility = View.GONE
        holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
      }
    }

    setupTooltipOnIcon(binding.iconImage,depCover)
  }

  /**
   * Joins the plan's tags with ", " and gives the semibold appearance only to tags that are also
   * in the adapter's tags.
   */
  private fun buildTagsText(addon: AddonPlan): Spanned {
    val priorityTags = addon.tagsSet
    val ssb = SpannableStringBuilder()
    priorityTags.forEach {
      if (tags.contains(it)) {
        ssb.append(
            it,
            TextAppearanceSpan(activity, R.style.TextAppearance_Garuda_SemiBold_16sp),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      } else {
        ssb.append(it)
      }
      ssb.append(", ")
    }
    // Turns the final comma into a space, so "A, B, " ends as "A, B" followed by two spaces. This
    // is only reached for the selected plan, which holds every tag of a non-empty set, so at least
    // one tag was appended and the range is valid.
    ssb.replace(ssb.length - 2, ssb.length - 1, " ")
    return ssb
  }

  private fun handleAddOnClick(adapter: AddonAdapter, addon: AddonPlan, view: View) {
    // View types 4 and 5 count as floater; the flag is passed through to the callback.
    val isFloater = adapter.vendorQuotation.viewType == 4 || adapter.vendorQuotation.viewType == 5
    adapter.onAddOnClicked(adapter.vendorQuotation, addon, isFloater)
  }

  private fun handleAddOnClickWithWaiver(adapter: AddonAdapter, position: Int, addon: AddonPlan, view: View){
    // The waiver dialog opens only for a quote that is not break-in and has a non-zero waiver
    // period. It gets this adapter as listener and the row position so that
    // onVendorQuotationSelected can find the plan; otherwise the callback fires at once.
    if (!adapter.vendorQuotation.isBreakInQuote && adapter.vendorQuotation.ownerTransferWaiverPeriod != 0) {
      val dialog = CarOwnershipDialog.newInstance(adapter.vendorQuotation.ownerTransferWaiverPeriod,adapter.vendorQuotation,position, adapter)
      dialog.show(adapter.activity.supportFragmentManager,"s d")
    } else {
      val isFloater = adapter.vendorQuotation.viewType == 4 || adapter.vendorQuotation.viewType == 5
      adapter.onAddOnClicked(adapter.vendorQuotation, addon, isFloater)
    }
  }

  private fun setupTooltipOnIcon(iconImageView: View, texts:String?) {
    val effectiveIcon = iconImageView

    val hasTooltip = texts != null
    if (hasTooltip) {
      effectiveIcon.setOnClickListener {
        MessageBannerBuilder.from(effectiveIcon)
          .autoDismiss(true, 2000L)
          .position(MessageBannerBuilder.TooltipPosition.LEFT)
          .message(texts!!)
          .show()
      }
    }

    // The icon shows only when there is tooltip text and no row is selected; the click listener
    // set above stays, but it is unreachable while the icon is hidden.
    effectiveIcon.visibility = booleanToVisibility(hasTooltip && selectedIndex == -1)
  }

  override fun onVendorQuotationSelected(
    response: String,
    vendorQuotation: VendorQuotation,
    addOnPosition: Int,
  ) {
    // A "Yes" response marks the quotation passed in as break-in before setWaiverCase. The floater
    // flag comes from this adapter's own quotation, while the callback receives the quotation
    // handed over by the dialog.
    vendorQuotation.isBreakInQuote = response == "Yes"
    vendorQuotation.setWaiverCase(response)
    val addon = addOns[addOnPosition]
    val isFloater = this.vendorQuotation.viewType == 4 || this.vendorQuotation.viewType == 5
    onAddOnClicked(vendorQuotation, addon, isFloater)
  }
}
