/*
 * Binds a label and value row whose value view either runs a caller-supplied click listener or
 * opens a popup menu of string options. bind picks the handler, and showOptionsMenu builds the
 * popup anchored to the value view. The chosen item's title is passed to selectionListener. unbind
 * swaps in a no-op listener so the recycled view no longer holds a closure over this model.
 */
package app.epoxy.models

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.binding.PairBinding
import app.todo.ui.DateSelectListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R

@EpoxyModelClass
abstract class DropdownModel : EpoxyModelWithHolder<DropdownModel.Holder>() {
    @EpoxyAttribute var label: String = ""
    @EpoxyAttribute var hint: String = ""
    @EpoxyAttribute var value: String? = ""
    @EpoxyAttribute var clickListener: View.OnClickListener? = null
    @EpoxyAttribute var options: List<String>? = null
    @EpoxyAttribute var context: Context? = null

    @EpoxyAttribute
    var selectionListener: DateSelectListener? = null

    private fun showOptionsMenu(
        model: DropdownModel,
        binding: PairBinding,
        view: View
    ) {

        // Anchored to the value view rather than the tapped view. bind only reaches here when
        // context is non-null and options has at least one entry.
        val popup = PopupMenu(model.context, binding.second)
        model.options?.forEach {
            popup.menu.add(it)
        }

        popup.setOnMenuItemClickListener { item -> onMenuItemClick(model, item) }
        popup.show()
    }

    private fun onMenuItemClick(
        model: DropdownModel,
        item: MenuItem
    ): Boolean {
        // Returning true marks the selection as handled. The shown value does not change here,
        // only through a later bind with a new value.
        model.selectionListener?.onStringAction(item.title.toString())
        return true
    }

    private fun ignoreClick(view: View) {
    }

    override fun bind(holder: Holder) {
        val binding = holder.binding
        binding.first.text = label
        binding.second.hint = hint
        binding.second.text = value

        // Without an explicit listener, a popup of the options is shown when there are any
        if (clickListener != null || options.isNullOrEmpty() || context == null)
            // Example: a null clickListener with options ["A","B"] and a context takes the popup
            // branch. The same model with empty options lands here with a null listener, which
            // clears any handler left on a recycled view.
            binding.second.setOnClickListener(clickListener)
        else
            binding.second.setOnClickListener { view ->
                showOptionsMenu(this, binding, view)
            }

    }

    override fun unbind(holder: Holder) {
        holder.binding.second.setOnClickListener { view ->ignoreClick(view) }
    }

    override fun getDefaultLayout(): Int = R.layout.dropdown_row

    class Holder : EpoxyHolder() {
        lateinit var binding: PairBinding

        override fun bindView(itemView: View) {
            binding = PairBinding.bind(itemView)
        }
    }

}
