/*
 * Binds a labelled text input to model attributes: length limit, enabled state, hint, text, input
 * type, an end icon and an optional caller-owned TextWatcher. The watcher is attached at the end
 * of bind and detached in unbind, so each bind must be paired with an unbind on the same holder.
 */
package app.epoxy.models

import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import app.binding.EditTextRowBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R

@EpoxyModelClass
abstract class TextFieldModel : EpoxyModelWithHolder<TextFieldModel.Holder>() {

    @EpoxyAttribute var textWatcher: TextWatcher? = null
    @EpoxyAttribute var inputText: String = ""
    @EpoxyAttribute var label: String = ""
    @EpoxyAttribute var hint: String = ""
    @EpoxyAttribute var endDrawable: Int? = null
    @EpoxyAttribute var inputType: Int = EditorInfo.TYPE_CLASS_TEXT
    @EpoxyAttribute var maxLength: Int? = 0
    @EpoxyAttribute var enabled: Boolean = true
    @EpoxyAttribute var action: Runnable? = null

    override fun bind(holder: Holder) {
        val binding = holder.binding
        // A positive maxLength installs a length filter, so 10 caps input at 10 characters. Zero,
        // negatives and null all set an empty filter array, which also clears a limit left from a
        // previous binding.
        maxLength?.let {
            if (it > 0)
                binding.inputField.filters = arrayOf(InputFilter.LengthFilter(it))
            else
                binding.inputField.filters = arrayOf()
        } ?: run {
            binding.inputField.filters = arrayOf()
        }

        binding.inputField.isEnabled = enabled
        binding.labelText.text = label
        binding.inputField.hint = hint
        binding.inputField.setInputText(inputText)
        binding.inputField.setInputType(inputType)
        binding.inputField.imeOptions = EditorInfo.IME_ACTION_DONE
        // Attached after the text is set, so the initial text does not reach the watcher.
        textWatcher?.let { binding.inputField.addTextChangedListener(it) }

        endDrawable?.let {
            // The resource goes in the right-hand slot. Passing all zeros clears an icon left over
            // from a recycled row.
            binding.inputField.setCompoundDrawablesWithIntrinsicBounds(0, 0, it, 0)
        } ?: run {
            binding.inputField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

    }

    override fun unbind(holder: Holder) {
        // Removes the same instance that bind added, so textWatcher must stay the same object
        // between bind and unbind.
        holder.binding.inputField.removeTextChangedListener(textWatcher)
    }

    override fun getDefaultLayout(): Int = R.layout.edit_text_row

    class Holder : EpoxyHolder() {
        lateinit var binding: EditTextRowBinding

        override fun bindView(itemView: View) {
            binding = EditTextRowBinding.bind(itemView)
        }
    }
}
