/*
 * Shows a label and an amount on a card whose background drawable can be chosen per row. The
 * amount text depends on currency. "rupees" puts the rupee string resource from the supplied
 * context before formatIndianDigits(amount), and "dollar" puts "$ " before it. Any other non-blank
 * currency is appended to the raw amount, while a null or blank currency shows the raw amount
 * alone.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import app.binding.TextPairCardBinding
import app.util3.formatIndianDigits
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R

@EpoxyModelClass
abstract class PriceBadgeModel : EpoxyModelWithHolder<PriceBadgeModel.PriceBadgeHolder>() {

    @EpoxyAttribute
    var label: String? = null

    @EpoxyAttribute
    var context: Context? = null

    @EpoxyAttribute
    var amount: String? = null

    @EpoxyAttribute
    var currency: String? = null

    /**
     * The default value and the null fallback in bind are the same drawable.
     */
    @EpoxyAttribute
    var backgroundRes: Int? = R.drawable.bg_filled_blue_15_5_radius

    override fun bind(holder: PriceBadgeHolder) {
        holder.binding.firstText.text = label
        holder.binding.root.setBackgroundResource(backgroundRes ?: R.drawable.bg_filled_blue_15_5_radius)
        holder.binding.secondText.text = if (currency == "rupees") {
            // With no context the symbol is an empty string, so only the formatted digits appear.
            val symbolStr = context?.getString(R.string.rupees) ?: ""
            symbolStr + formatIndianDigits(amount)
        } else if (currency == "dollar") {
            "$ ${formatIndianDigits(amount)}"
        } else if (!currency.isNullOrBlank()) {
            // Other currencies are not formatted and get no space; for example, amount "1500" with
            // currency "AED" shows "1500AED".
            amount + currency
        } else {
            amount
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.text_pair_card
    }

    /**
     * binding is assigned in bindView, which Epoxy calls before bind.
     */
    class PriceBadgeHolder : EpoxyHolder() {
        lateinit var binding: TextPairCardBinding
        override fun bindView(itemView: View) {
            binding = TextPairCardBinding.bind(itemView)
        }
    }
}
