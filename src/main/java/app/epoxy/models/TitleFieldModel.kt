/*
 * Binds a row that pairs a title selector with a text input. Tapping the title view opens a popup
 * of titles, and the picked title goes to selectionCallback. The shown title only changes when a
 * later bind supplies a new selectedTitle. The input follows the same length-filter, hint,
 * input-type and end-icon rules as a plain text field, but its TextWatcher is attached only while
 * the input is enabled. unbind replaces the title click handler with a no-op and detaches the
 * watcher.
 */
package app.epoxy.models

import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.PopupMenu
import app.binding.AmountInputBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R
import pool.StringConsumer

@EpoxyModelClass
abstract class TitleFieldModel : EpoxyModelWithHolder<TitleFieldModel.Holder>() {

    @EpoxyAttribute
    var textWatcher: TextWatcher? = null

    @EpoxyAttribute
    var inputText: String = ""

    @EpoxyAttribute
    var label: String = ""

    @EpoxyAttribute
    var hint: String = ""

    @EpoxyAttribute
    var endDrawable: Int? = null

    @EpoxyAttribute
    var inputType: Int = EditorInfo.TYPE_CLASS_TEXT

    @EpoxyAttribute
    var maxLength: Int? = 0

    @EpoxyAttribute
    var enabled: Boolean = true

    @EpoxyAttribute
    var action: Runnable? = null

    @EpoxyAttribute
    var selectedTitle: String? = null

    @EpoxyAttribute
    var titles: List<String>? = null

    @EpoxyAttribute
    var selectionCallback: StringConsumer<String>? = null

    private fun resolveTitles(): List<String> {
        // A null list falls back to three default titles. An explicit empty list stays empty, so
        // showTitleMenu shows nothing.
        return titles ?: listOf("Mr", "Mrs", "Ms")
    }

    private fun showTitleMenu(model: TitleFieldModel, view: View) {
        if (model.resolveTitles().isNotEmpty()) {
            // Anchored to the tapped title view and built with that view's context.
            val popup = PopupMenu(view.context, view)
            model.resolveTitles().forEach {
                popup.menu.add(it)
            }

            popup.setOnMenuItemClickListener { item -> onTitleMenuItemClick(model, item) }
            popup.show()
        }
    }

    private fun onTitleMenuItemClick(model: TitleFieldModel, item: MenuItem): Boolean {
        model.selectionCallback?.accept(item.title.toString())
        // Returning true marks the menu click as handled.
        return true
    }

    private fun ignoreClick(view: View?){}

    override fun bind(holder: Holder) {
        val binding = holder.binding

        binding.currencyText.text = selectedTitle ?: ""
        // A disabled view does not deliver clicks, so the popup cannot open while the row is
        // disabled.
        binding.currencyText.isEnabled = enabled
        binding.currencyText.setOnClickListener { view -> showTitleMenu(this, view) }

        // A positive maxLength caps input, so 3 allows at most 3 characters. Zero, negatives and
        // null clear any filter left from an earlier binding.
        maxLength?.let {
            if (it > 0)
                binding.amountInput.filters = arrayOf(InputFilter.LengthFilter(it))
            else
                binding.amountInput.filters = arrayOf()
        } ?: run {
            binding.amountInput.filters = arrayOf()
        }

        binding.amountInput.isEnabled = enabled
        binding.labelText.text = label
        binding.amountInput.hint = hint
        binding.amountInput.setInputText(inputText)
        binding.amountInput.setInputType(inputType)
        binding.amountInput.imeOptions = EditorInfo.IME_ACTION_DONE
        // Attached after the text is set, so the initial text does not reach the watcher. A
        // disabled input gets no watcher at all.
        if (binding.amountInput.isEnabled) {
            textWatcher?.let { binding.amountInput.addTextChangedListener(it) }
        }

        endDrawable?.let {
            binding.amountInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, it, 0)
        } ?: run {
            binding.amountInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

    }

    override fun unbind(holder: Holder) {
        holder.binding.currencyText.setOnClickListener { view ->ignoreClick(view) }
        // Runs whether or not bind attached the watcher.
        holder.binding.amountInput.removeTextChangedListener(textWatcher)
    }

    override fun getDefaultLayout(): Int = R.layout.amount_input

    class Holder : EpoxyHolder() {
        lateinit var binding: AmountInputBinding

        override fun bindView(itemView: View) {
            binding = AmountInputBinding.bind(itemView)
        }
    }
}
