/*
 * Shows each additional input as a labelled spinner row and keeps the chosen option's value in the
 * shared addons map under the input's key. On creation every keyed input is seeded with its first
 * option's value, or an empty string, and onChanged runs once after a short delay. Binding selects
 * the option whose value matches addons. A user selection writes the matching option value back
 * and calls onChanged only when the position differs from the one stored in the spinner's tag.
 */
package app.calllist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpinnerRowBinding2 as SpinnerRowBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder
import `in`.drarovia.quickinsure.model.add.AdditionalInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdditionalInputAdapter(
    val inputs: ArrayList<AdditionalInput>?,
    var addons: HashMap<String, String>,
    private val readOnly: Boolean,
    private val onChanged: Runnable?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class SpinnerViewHolder(val binding: SpinnerRowBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        inputs?.forEach { input->
            input.key?.let {
                // Overwrites whatever addons already held for this key, so values passed in with
                // the map are replaced by the first option's value. An input with no options is
                // stored as an empty string.
                val value =
                    (input.value?.getOrNull(0)?.value ?: "")
                addons[it] = value
            }
        }
        // Report the initial values once, shortly after creation, on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            delay(300)
            withContext(Dispatchers.Main) {
                onChanged?.run()
            }
        }
    }

    /**
     * Anchors the banner to the row's menu button, above it, and hides it after 3000 ms.
     */
    private fun showDescriptionTooltip(binding: SpinnerRowBinding, item: AdditionalInput, v: View) {
        MessageBannerBuilder.create(binding.menuButton)
            .setAutoHide(true, 3000)
            .setPosition(MessageBannerBuilder.TooltipPosition.TOP)
            .setMessage(item.description)
            .show()
    }
    override fun getItemCount(): Int {
        return inputs?.size?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        inputs?.let {
            // Holders of another type and positions outside the list leave the row unbound.
            if (holder is SpinnerViewHolder && it.getOrNull(position) != null) {
                val binding = holder.binding
                val item = it[position]
                if (!item.description.isNullOrBlank()) {
                    binding.menuButton.visibility = View.VISIBLE
                    binding.menuButton.setOnClickListener { v ->
                        showDescriptionTooltip(binding, item, v)
                    }
                } else {
                    binding.menuButton.visibility = View.GONE
                }
                binding.label.text = item.name
                // Detaches the listener left by the row's previous item, so swapping the adapter
                // and selection below cannot write into that item's key.
                binding.spinner.onItemSelectedListener = null
                val value = item.key?.let { addons[it] }
                var list: ArrayList<String?> = arrayListOf()
                var pos = -1
                var idx = 0
                // Example: options valued A, B, C with addons holding B give the three display
                // texts and pos 1. If no value matches, pos stays -1 and the spinner shows its
                // default entry. If several values match, the last one wins.
                item.value?.forEach { element ->
                    if (element.value == value) {
                        pos = idx
                    }
                    list.add(element.text)
                    idx++
                }
                var adapter: ArrayAdapter<String> =
                    ArrayAdapter<String>(
                        binding.root.context,
                        R.layout.spinner_dropdown_item,
                        list
                    )
                binding.spinner.adapter = adapter
                binding.label.tag = item.key
                if (pos >= 0) {
                    // The tag holds the restored position, so the selection callback the spinner
                    // delivers for it sees no change and does not fire onChanged.
                    binding.spinner.tag = pos
                    binding.spinner.setSelection(pos)
                }
                binding.spinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            adapter: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            val selected = binding.spinner.selectedItem.toString()
                            // Maps back by display text to the first option with that text, so
                            // options sharing a text resolve to the first. If nothing matches,
                            // addons is left unchanged.
                            var v = item.value?.find { it.text == selected }?.value
                            v?.let {
                                // The key comes from the label tag set during binding, which is
                                // item.key; a null key is stored under the string "null".
                                addons[binding.label.tag.toString()] = it
                            }
                            val lastPosition = binding.spinner.tag as? Int
                            // A row with no position in its tag treats its first selection as a
                            // change.
                            if (lastPosition == null || lastPosition != position) {
                                onChanged?.run()
                            }
                            binding.spinner.tag = position
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }
                    }
                // Read-only rows still show the stored choice but the user cannot change it.
                if (readOnly) {
                    binding.spinner.isEnabled = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowBinding = SpinnerRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SpinnerViewHolder(rowBinding)
    }
}
