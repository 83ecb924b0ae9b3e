/*
 * Shows a single line of text in a message row. bind copies the label into the text view, so a
 * null label clears the text a recycled view held.
 */
package app.epoxy.models

import android.view.View
import app.binding.MessageRowBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R

@EpoxyModelClass
abstract class TitleTextModel : EpoxyModelWithHolder<TitleTextModel.TitleTextHolder>() {

    @EpoxyAttribute
    var label: String? = null

    override fun bind(holder: TitleTextHolder) {
        holder.binding.messageText.text = label
    }

    override fun getDefaultLayout(): Int {
        return R.layout.message_row
    }

    /**
     * binding is set in bindView before any bind call reads it.
     */
    class TitleTextHolder : EpoxyHolder() {
        lateinit var binding: MessageRowBinding
        override fun bindView(itemView: View) {
            binding = MessageRowBinding.bind(itemView)
        }
    }
}
