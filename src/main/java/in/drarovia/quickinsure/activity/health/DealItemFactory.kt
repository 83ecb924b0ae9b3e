/*
 * Inflates the deal item layout and wires its two buttons: close clears the view model's promotion
 * deal, accept asks the activity to confirm the current deal. The text is left unfilled here.
 */
package `in`.drarovia.quickinsure.activity.health

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.DealItemBinding

internal class DealItemFactory(private val activity: ShowHealthQuotationOnlineActivity) :
    Function1<Context, LinearLayout> {

    override fun invoke(context: Context): LinearLayout {
        val binding = DealItemBinding.inflate(LayoutInflater.from(context))
        binding.btnClose.setOnClickListener(ClearPromotionClickListener(activity))
        binding.btnAccept.setOnClickListener(ShowDealsClickListener(activity))
        return binding.root
    }
}
