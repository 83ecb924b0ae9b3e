/*
 * Renders payment options in two row layouts, chosen by each option's viewType: mode cards with an
 * icon and a selection marker, and a toggle row whose arrow shows whether the EMI window is open.
 * Taps do not change the adapter. A mode card reports its raw option value to PaymentModeListener,
 * and the toggle row asks EmiOptionsLoader for the opposite of the open state the adapter was
 * built with. Options flagged invisible stay in the list but collapse to a zero-size view, with
 * their real layout params parked in the view's tag until shown again.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import app.binding.ImageTextItemBinding
import app.todo.ui.EmiOptionsLoader
import app.todo.ui.PaymentModeListener
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R

class PaymentModeAdapter(private val mContext: Context, private val emiOptions: ArrayList<PaymentOption>, private var iPaymentModeListener: PaymentModeListener, private var emiWindowOpen: Boolean, private var iEmiWindowOptionsClicked: EmiOptionsLoader) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Splits on underscores, capitalises each part and follows it with a space, so 'early_salary'
     * becomes 'Early Salary ' with a trailing space; the label comparisons below depend on that
     * space. An empty part, as from a double or trailing underscore, makes it[0] throw.
     */
    private fun formatPaymentLabel(key: String): String {
        val parts = Regex("_").split(key, 0).toTypedArray()
        return parts.joinToString("") {
            it[0].uppercaseChar().toString() + it.substring(1) + " "
        }
    }

    open inner class EmiWindowViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    open inner class PaymentModeViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = emiOptions.size

    override fun getItemViewType(position: Int): Int {
        return emiOptions[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(emiOptions[position].visible) {
            holder.itemView.visibility = View.VISIBLE
            (holder.itemView.tag as? ViewGroup.LayoutParams)?.let {
                holder.itemView.layoutParams = it
                holder.itemView.tag = null
            }
            when (holder) {
                is PaymentModeViewHolder -> {
                    holder.binding.let {
                        val paymentMode = formatPaymentLabel(emiOptions[position].emiOptionValue)
                        it.titleText.text = paymentMode
                        // 'direct' formats to 'Direct ', which gets the auto-pay label and a
                        // vendor logo loaded by URL instead of a fixed icon.
                        if (paymentMode == "Direct ") {
                            it.titleText.text = it.root.context.getString(R.string.auto_pay)
                            Glide.with(mContext).load(emiOptions[position].vendorLogo).placeholder(R.drawable.diest_loan_icon).error(R.drawable.placeholder).into(it.badgeImage)
                            it.badgeImage.visibility = View.VISIBLE
                            it.imageOne.visibility = View.GONE
                        } else {
                            it.badgeImage.visibility = View.GONE
                            it.imageOne.visibility = View.VISIBLE
                            // Any label other than these two falls through to the direct drawable.
                            it.imageOne.setImageResource(
                                if (paymentMode == "Early Salary ")
                                    R.drawable.coins
                                else if (paymentMode == "Mudrasure ")
                                    R.drawable.mudrasure
                                else
                                    R.drawable.direct
                            )
                        }
                        if (emiOptions[position].selected) {
                            it.imageTwo.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE keeps the marker's space, so the card keeps its width
                            // whether selected or not.
                            it.imageTwo.visibility = View.INVISIBLE
                        }
                        // The handler reads emiOptions at the position captured during this bind.
                        holder.itemView.setOnClickListener { iPaymentModeListener.onPaymentModeSelected(emiOptions[position].emiOptionValue) }
                    }
                }
                is EmiWindowViewHolder -> {
                    holder.binding.let {
                        if(emiWindowOpen){
                            it.iconView.setImageResource(0)
                            it.iconView.setImageResource(R.drawable.ic_arrow_drop_up)
                        } else {
                            it.iconView.setImageResource(0)
                            it.iconView.setImageResource(R.drawable.ic_keyboard_arrow_down)
                        }
                        // Requests the opposite of emiWindowOpen, which is set at construction;
                        // the adapter never flips it itself.
                        holder.itemView.setOnClickListener { iEmiWindowOptionsClicked.onToggle(!emiWindowOpen) }
                    }
                }
            }
        } else {
            holder.itemView.visibility = View.GONE
            if (holder.itemView.tag == null) holder.itemView.tag = holder.itemView.layoutParams
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType 1 is a mode card and 2 the toggle row. Any other value falls back to a mode
        // card.
        return when (viewType) {
            1 -> PaymentModeViewHolder(CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> EmiWindowViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> PaymentModeViewHolder(CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    }

    /**
     * selected is the only mutable field, so selection can change in place while the value, logo,
     * type and visibility stay fixed.
     */
    class PaymentOption(var selected: Boolean, val emiOptionValue: String, val vendorLogo: String, val viewType: Int, val visible: Boolean)

}
