/*
 * A selection listener whose two callbacks are empty, so picking an item or losing the selection
 * has no effect.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import android.view.View
import android.widget.AdapterView

internal class TpAdditionalDetailActivityVehicleBodyTypeListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {}
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
