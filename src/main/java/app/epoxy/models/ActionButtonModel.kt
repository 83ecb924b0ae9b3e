/*
 * Binds one button row in an Epoxy list. The holder finds the button once, when the view is
 * created. bind then copies the label, the click listener and the enabled flag onto that button.
 * After that, bind may zero some of the button's margins depending on the style string. Margins
 * change only when the button's layout params are FrameLayout params; any other params leave them
 * as laid out.
 */
package app.epoxy.models

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R

@EpoxyModelClass
abstract class ActionButtonModel : EpoxyModelWithHolder<ActionButtonModel.ActionButtonHolder>() {

    @EpoxyAttribute
    var label: String? = null

    @EpoxyAttribute
    var style: String? = null

    @EpoxyAttribute
    var onClick: View.OnClickListener? = null

    @EpoxyAttribute
    var enabled: Boolean = true

    override fun bind(holder: ActionButtonHolder) {
        super.bind(holder)
        // If the holder found no AppCompatButton, bind does nothing at all.
        holder.button?.let { btn ->
            btn.setText(label)
            // A null onClick removes any listener left from an earlier binding of this view.
            btn.setOnClickListener(onClick)
            btn.isEnabled = enabled
            // Exceptions from the margin edits are swallowed, and text, listener and enabled state
            // are already applied by this point.
            try {
                val lp = btn.layoutParams as? android.widget.FrameLayout.LayoutParams
                if (lp != null) {
                    // A null or unknown style leaves all four margins alone. For example,
                    // "skip_top" on margins 8/8/8/8 gives a top of 0 and keeps 8 on the other
                    // three sides.
                    when (style) {
                        "vertical_only" -> {
                            lp.leftMargin = 0
                            lp.rightMargin = 0
                        }
                        "horizontal_only" -> {
                            lp.topMargin = 0
                            lp.bottomMargin = 0
                        }
                        "skip_top" -> {
                            lp.topMargin = 0
                        }
                        "skip_bottom" -> {
                            lp.bottomMargin = 0
                        }
                    }
                }
            } catch (_: Exception) {}
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.list_button
    }

    class ActionButtonHolder : EpoxyHolder() {
        var button: AppCompatButton? = null
            private set

        override fun bindView(itemView: View) {
            // Looks for actionButton inside the item and falls back to the item view itself. The
            // result is null when neither one is an AppCompatButton.
            button = (itemView.findViewById<View>(R.id.actionButton) ?: itemView) as? AppCompatButton
        }
    }
}
