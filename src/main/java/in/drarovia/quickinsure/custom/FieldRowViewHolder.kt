package `in`.drarovia.quickinsure.custom

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R

/**
 * A changed field of an endorsement: its name, current value and new value.
 */
class FieldRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.label)
    val currentValue: TextView = view.findViewById(R.id.current_value)
    val newValue: TextView = view.findViewById(R.id.new_value)
}
