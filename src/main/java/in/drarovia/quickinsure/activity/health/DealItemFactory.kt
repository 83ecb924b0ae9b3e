package `in`.drarovia.quickinsure.activity.health

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import databinding.DealItemBinding

internal class DealItemFactory(private val activity: ShowHealthQuotationOnlineActivity) :
    Function1<Context, RelativeLayout> {

    /**
     * Inflates the deal card once and wires close and accept; DealItemBinder fills in its text
     * separately.
     */
    override fun invoke(context: Context): RelativeLayout {
        val binding = DealItemBinding.inflate(LayoutInflater.from(context))
        binding.dealClose.setOnClickListener(ClearPromotionClickListener(activity))
        binding.dealAccept.setOnClickListener(ShowDealsClickListener(activity))
        return binding.root
    }
}
