/*
 * Shows a label and an amount in a text row, using the same currency rules as PriceBadgeModel but
 * with no background setting. The rupee symbol can come from the row's own view context when no
 * context attribute is given.
 */
package app.epoxy.models

import android.content.Context
import android.view.View
import app.binding.TextPairRowBinding
import app.util3.formatIndianDigits
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R

@EpoxyModelClass
abstract class PriceTextModel : EpoxyModelWithHolder<PriceTextModel.PriceTextHolder>() {

    @EpoxyAttribute
    var label: String? = null

    @EpoxyAttribute
    var context: Context? = null

    @EpoxyAttribute
    var amount: String? = null

    @EpoxyAttribute
    var currency: String? = null

    override fun bind(holder: PriceTextHolder) {
        holder.binding.firstText.text = label
        holder.binding.secondText.text = if (currency == "rupees") {
            // Uses the context attribute first and falls back to the row's context. Any exception
            // while reading the resource gives an empty symbol.
            val symbolStr = runCatching {
                (this.context ?: holder.binding.root.context).getString(R.string.rupees)
            }.getOrNull() ?: ""
            symbolStr + formatIndianDigits(amount)
        } else if (currency == "dollar") {
            "$ ${formatIndianDigits(amount)}"
        } else if (!currency.isNullOrBlank()) {
            // Other currencies stay unformatted; for example, "250" with "EUR" shows "250EUR".
            amount + currency
        } else {
            amount
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.text_pair_row
    }

    class PriceTextHolder : EpoxyHolder() {
        lateinit var binding: TextPairRowBinding
        override fun bindView(itemView: View) {
            binding = TextPairRowBinding.bind(itemView)
        }
    }
}
