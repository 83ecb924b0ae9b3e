/*
 * Shows each tag as a checkbox and keeps the caller's selectedTags set in step with it. Binding
 * checks the boxes whose tag is in the set, and toggling adds or removes the checkbox text.
 * getSelectedTags returns that same shared set, not a copy.
 */
package app.calllist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxBinding

class TagAdapter(
    private val allTags: List<String>,
    private val selectedTags: HashSet<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TagViewHolder(val binding: CheckBoxBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return allTags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            val tag = allTags[position]
            val isSelected = selectedTags.contains(tag)
            // Removing the listener first stops the restored check state on a recycled row from
            // adding or removing tags.
            holder.binding.rememberCheckBox.setOnCheckedChangeListener(null)
            with(holder.binding.rememberCheckBox) {
                this.isChecked = isSelected
                text = tag
                setOnCheckedChangeListener { button, isChecked ->
                    onTagToggled(button, isChecked)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowBinding = CheckBoxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TagViewHolder(rowBinding)
    }

    private fun onTagToggled(button: CompoundButton, isChecked: Boolean) {
        // Keyed by the checkbox text, which binding sets to the tag. runCatching discards any
        // exception the set throws, leaving the selection unchanged.
        runCatching {
            if (isChecked) {
                selectedTags.add(button.text.toString())
            } else {
                selectedTags.remove(button.text.toString())
            }
        }
    }

    fun getSelectedTags(): HashSet<String> {
        return selectedTags
    }
}
