/*
 * Binds a labelled switch with custom on and off captions, and routes clicks according to the
 * enabled state. An enabled row sends switch clicks to enabledClickListener. A disabled row sends
 * clicks on the whole row to disabledClickListener.
 */
package app.epoxy.models

import android.view.View
import app.binding.SwitchRowBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R

@EpoxyModelClass
abstract class ToggleModel : EpoxyModelWithHolder<ToggleModel.Holder>() {
    @EpoxyAttribute
    var label: String = ""

    @EpoxyAttribute
    var onText: String = "Yes"

    @EpoxyAttribute
    var offText: String = "No"

    @EpoxyAttribute
    var checked: Boolean = false

    @EpoxyAttribute
    var enabled = true

    @EpoxyAttribute
    var enabledClickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var disabledClickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        val binding = holder.binding
        binding.switchView.textOff = offText
        binding.switchView.textOn = onText
        binding.switchView.text = label
        // The checked state comes only from the model, so every bind overwrites whatever state the
        // recycled switch last showed.
        binding.switchView.isChecked = checked
        binding.switchView.isEnabled = enabled

        // When disabled, clicks go to the whole row instead of the switch
        if (enabled) {
            binding.switchView.setOnClickListener(enabledClickListener)
            // Clears a row listener left by a disabled binding of this recycled view, so an
            // enabled row reports taps only through the switch.
            binding.root.setOnClickListener(null)
        } else {
            binding.switchView.setOnClickListener(null)
            // The switch listener is nulled as well, so a recycled view keeps no enabled-state
            // handler.
            binding.root.setOnClickListener(disabledClickListener)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.switch_row

    class Holder : EpoxyHolder() {
        lateinit var binding: SwitchRowBinding

        override fun bindView(itemView: View) {
            binding = SwitchRowBinding.bind(itemView)
        }
    }


}
