/*
 * Shows up to three configured screen buttons in a button bar and runs each one's action list when
 * it is clicked. bindButtons maps buttons in order onto the cancel, ok and neutral views, ignores
 * any extras and leaves unused views as they are. A click first calls validateAndSetData, and only
 * on true reads getData and passes it, the activity and the product to DynamicActionHandler.
 */
package app.dynamic.ui

import android.view.View
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.activity.dynamicProduct.DynamicInputActivity
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicButtons
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicScreen
import app.util.DynamicActionHandler
import app.binding.ButtonBarBinding

class DynamicButtonBinder(
    private val validateAndSetData: () -> Boolean,
    private val getData: () -> JsonObject,
    private val dynamicInputActivity: DynamicInputActivity,
    private val screen: DynamicScreen,
    private val product: String
) {
    fun bindButtons(binding: ButtonBarBinding) {
        val buttons = screen.buttons ?: return

        val list = listOf(binding.btnCancel, binding.btnOk, binding.btnNeutral)

        // At most three buttons are available in the layout
        for ((i, btn) in buttons.withIndex()) {
            // Index 0 is btnCancel, 1 is btnOk and 2 is btnNeutral, so a fourth button stops the
            // loop.
            if (i > 2) break

            val btnVw = list[i]
            btnVw.visibility = View.VISIBLE
            btnVw.text = btn.name
            btnVw.setOnClickListener { onButtonClick(btn, it) }
        }
    }

    private fun onButtonClick(button: DynamicButtons, v: View) {
        // getData is read only after validation has run, so the handler gets the data as it stands
        // then.
        if (!validateAndSetData()) return
        DynamicActionHandler.handleActionList(
            button.action,
            getData(),
            dynamicInputActivity,
            product
        )
    }
}
