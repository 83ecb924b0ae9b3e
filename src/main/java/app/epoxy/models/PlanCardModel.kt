/*
 * Fills a card with a quote's vendor logo, plan name and vendor name. When quote is null, bind
 * changes nothing, so a recycled card keeps whatever the previous binding showed.
 */
package app.epoxy.models

import android.view.View
import app.binding.InfoCardBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.QuoteBasicInfo

@EpoxyModelClass
abstract class PlanCardModel : EpoxyModelWithHolder<PlanCardModel.Holder>() {
    @EpoxyAttribute
    var quote: QuoteBasicInfo? = null

    override fun bind(holder: Holder) {
        val binding = holder.binding
        quote?.let {
            // Glide shows the travel icon in the image view until the vendor logo has loaded.
            Glide.with(binding.iconImage)
                .load(it.vendor_logo)
                .placeholder(R.drawable.ic_travel)
                .into(binding.iconImage)

            if (it.plan_name.isNullOrBlank()){
                binding.titleText.visibility = View.GONE
            } else{
                // VISIBLE is set explicitly because a recycled card may still be hidden from an
                // earlier quote with a blank plan name.
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = it.plan_name
            }

            binding.subtitleText.text = it.vendor
        }
    }

    override fun getDefaultLayout(): Int = R.layout.info_card

    class Holder : EpoxyHolder() {
        lateinit var binding: InfoCardBinding

        override fun bindView(itemView: View) {
            binding = InfoCardBinding.bind(itemView)
        }
    }
}
