/*
 * Shows the choices as Material chips instead of radio buttons. It keeps all selection logic from
 * ChoiceAdapter and only replaces the view holder, which may also show an icon looked up from each
 * chip's label by the optional iconConverter.
 */
package app.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ChipItemBinding
import com.google.android.material.chip.Chip

class ChipChoiceAdapter(
        private val iconConverter: ((String) -> Int?)? = null,
        stringConverter: (item: Any) -> String,
        onCheckChanged: (item: Any) -> Unit
    ) : ChoiceAdapter(stringConverter = stringConverter, onCheckChanged = onCheckChanged) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
            val binding = ChipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChipChoiceViewHolder(binding, iconConverter)
        }

        class ChipChoiceViewHolder(private val binding: ChipItemBinding, private val iconConverter: ((String) -> Int?)?) : ChoiceViewHolder(binding.root) {
            override fun bind(name: String, checked: Boolean, onChecked: (isChecked: Boolean) -> Unit) {
                binding.chip.run {
                    text = name
                    isChecked = checked
                    // A null id leaves the chip without an icon. So does an id that makes
                    // setChipIconResource throw, and the bind goes on rather than failing.
                    val iconResourceId = iconConverter?.invoke(name)
                    val hasIcon = if(iconResourceId == null) false else runCatching { setChipIconResource(iconResourceId) }.isSuccess
                    isChipIconVisible = hasIcon
                    setOnClickListener { onChipClick(onChecked, this, it) }
                }
            }

            /**
             * The listener gets the chip's checked state when the click is handled. Forcing it
             * back to true afterwards means tapping the selected chip cannot uncheck it.
             */
            private fun onChipClick(onChecked: (isChecked: Boolean) -> Unit, chip: Chip, view: View) {
                onChecked(chip.isChecked)
                chip.isChecked = true
            }
        }
    }
