/*
 * Renders a list of AdditionalInput fields in a RecyclerView as dropdowns, date labels, or text
 * and numeric inputs, and writes each answer into the shared selectedBenefits map under the
 * input's key. Binding a row first resets its views and then decides whether to show it from
 * another field's stored answer. If shown, it wires one listener for the field's type. Each
 * listener writes to selectedBenefits and calls refreshDependentItems, which rebinds the rows
 * whose visibility depends on that key, so fields appear and disappear as answers change. Dates
 * are shown as dd-MMM-yyyy but stored as dd-MM-yyyy.
 */
package app.benefits.form

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdditionalInputItemBinding
import app.util.AppUtils
import app.util3.convertDateFormat
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.AdditionalInput

class AdditionalInputAdapter(
	private val items: List<AdditionalInput>,
	val selectedBenefits: HashMap<String, String>,
	private val onDownloadPdfClicked: ((url: String?) -> Unit)
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	class AdditionalInputViewHolder(val binding: AdditionalInputItemBinding) :
		RecyclerView.ViewHolder(binding.root) {
		/**
		 * Kept so the next bind of this recycled row can detach the old watcher first; otherwise
		 * edits would still write under the previous item's key.
		 */
		var watcher: TextWatcher? = null
	}

	private class DropdownSelectionListener(
		private val binding: AdditionalInputItemBinding,
		private val input: AdditionalInput,
		private val adapter: AdditionalInputAdapter
	) : AdapterView.OnItemSelectedListener {
		override fun onItemSelected(
			arg0: AdapterView<*>?, arg1: View?, arg2: Int, arg3: Long
		) {
			val text = binding.spinner.selectedItem.toString()
			// Maps the shown text back to an option value, taking the first option with that text;
			// when nothing matches, nothing is stored or refreshed.
			val value = input.value?.firstOrNull {
				it.text == text
			}?.value
			value?.run {
				// The key comes from the hint tag, which onBindViewHolder sets to the item's key.
				adapter.selectedBenefits[binding.hint.tag.toString()] = this
				adapter.refreshDependentItems(binding.hint.tag.toString())
			}
			binding.spinner.tag = true
		}

		override fun onNothingSelected(arg0: AdapterView<*>?) {

		}
	}

	private class DateFieldWatcher(
		private val input: AdditionalInput,
		private val binding: AdditionalInputItemBinding,
		private val format: String,
		private val adapter: AdditionalInputAdapter
	) : TextWatcher {

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { // Do nothing
		}

		/**
		 * Reads the label rather than s and stores the value only when convertDateFormat returns
		 * non-null, turning the shown dd-MMM-yyyy text into the given storage format.
		 */
		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			input.key?.let { hint ->
				binding.label.text.toString().convertDateFormat("dd-MMM-yyyy", format)?.run {
					adapter.selectedBenefits[hint] = this
					adapter.refreshDependentItems(hint)
				}
			}
		}

		override fun afterTextChanged(s: Editable?) {
			//Date Formatting with Selected pattern
			s?.let {
				s.toString().convertDateFormat("dd-MMM-yyyy", format)
			}
		}
	}

	private class NumericFieldWatcher(
		private val input: AdditionalInput,
		private val adapter: AdditionalInputAdapter,
		private val binding: AdditionalInputItemBinding
	) : TextWatcher {

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { // Do nothing
		}

		/**
		 * Stores the raw field text on every change, empty string included, and then refreshes
		 * dependants.
		 */
		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			input.key?.let { hint ->
				adapter.selectedBenefits[hint] = binding.input.text.toString()
				adapter.refreshDependentItems(hint)
			}
		}

		override fun afterTextChanged(s: Editable?) { // Do nothing
		}
	}

	private class TextFieldWatcher(
		private val input: AdditionalInput,
		private val adapter: AdditionalInputAdapter,
		private val binding: AdditionalInputItemBinding
	) : TextWatcher {

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { // Do nothing
		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			input.key?.let { hint ->
				adapter.selectedBenefits[hint] = binding.input.text.toString()
				adapter.refreshDependentItems(hint)
			}
		}

		override fun afterTextChanged(s: Editable?) { // Do nothing
		}
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		items.getOrNull(position)?.run {
			if (viewHolder is AdditionalInputViewHolder) {
				val binding = viewHolder.binding
				// The listener is cleared before the row is reset, so the previous item's listener
				// is not left attached while this item's options are loaded.
				binding.hint.text = tnc ?: name
				binding.spinner.onItemSelectedListener = null

				binding.hint.tag = key
				binding.spinner.tag = false
				binding.container.visibility = View.GONE
				binding.input.visibility = View.GONE
				binding.label.visibility = View.GONE
				binding.label.setOnClickListener(null)

				// A visibility rule shows the field only when the answer stored under dependentKey
				// is one of values; a missing answer or null dependentKey compares as "". For
				// example, values ["Yes"] with "No" stored hides the row. Items without a rule are
				// always shown.
				val shouldShowField = visibility?.let {
					val values = it.values ?: listOf()
					binding.section.run {
						if (values.contains(
								selectedBenefits[it.dependentKey ?: ""] ?: ""
							)) {
							binding.hint.visibility = View.VISIBLE; visibility = View.VISIBLE; true
						} else {
							binding.hint.visibility = View.GONE; visibility = View.GONE; false
						}
					}
				} ?: run {
					binding.hint.visibility = View.VISIBLE
					binding.section.visibility = View.VISIBLE; true
				}

				// Hidden rows get no listener; their container, input and label were already set
				// to GONE above.
				if (shouldShowField) {
					viewHolder.watcher?.run {
						runCatching { binding.input.removeTextChangedListener(this) }
						runCatching { binding.label.removeTextChangedListener(this) }
					}
					// A null or blank pdf_url hides the counter view that opens the PDF.
					val hasPdf = pdf_url?.isNotBlank() ?: false
					if (hasPdf) {
						binding.counter.visibility = View.VISIBLE
						binding.counter.setOnClickListener {
							openPdf(this@AdditionalInputAdapter, this, it)
						}
					} else {
						binding.counter.visibility = View.GONE
					}
					when (type?.lowercase()) {

						"dropdown" -> {
							binding.container.visibility = View.VISIBLE
							val selectedValue = key?.run { selectedBenefits[this] }
							// Ends as the index of the last option whose value equals the stored
							// answer; at -1 the spinner keeps its default selection.
							var position = -1
							binding.spinner.adapter = ArrayAdapter(
								binding.root.context, R.layout.layout_dropdown,
								ArrayList<String?>().apply {
									value?.forEachIndexed { i, it ->
										if (it.value == selectedValue) {
											position = i
										}
										add(it.text)
									}
								}
							)
							if (position >= 0) {
								binding.spinner.setSelection(position)
							}
							binding.spinner.onItemSelectedListener =
								DropdownSelectionListener(binding, this, this@AdditionalInputAdapter)
						}

						"date", "futuredate" -> {
							binding.label.visibility = View.VISIBLE
							// The stored dd-MM-yyyy value is converted for display, and it is set
							// before the watcher is attached so that this setText does not write
							// back and trigger a refresh.
							runCatching {
								binding.label.setText(selectedBenefits[key]?.let {
									it.convertDateFormat("dd-MM-yyyy", "dd-MMM-yyyy")
								})
							}
							viewHolder.watcher = DateFieldWatcher(
								this, binding, "dd-MM-yyyy",
								this@AdditionalInputAdapter
							)
							binding.label.addTextChangedListener(viewHolder.watcher)
							binding.label.setOnClickListener {
								showDatePicker(binding, this, it)
							}
						}

						"text" -> {
							binding.input.visibility = View.VISIBLE
							// Plain text with a Done action; the numeric branch below also accepts
							// a sign.
							binding.input.inputType = InputType.TYPE_CLASS_TEXT
							binding.input.imeOptions = EditorInfo.IME_ACTION_DONE
							runCatching {
								// Set before the watcher is added, so restoring the stored text
								// during bind does not write it back or call notifyItemChanged on
								// dependants.
								binding.input.setText(selectedBenefits[key])
							}
							viewHolder.watcher = TextFieldWatcher(
								this, this@AdditionalInputAdapter, binding
							)
							binding.input.addTextChangedListener(viewHolder.watcher)
						}

						"numeric" -> {
							binding.input.visibility = View.VISIBLE
							binding.input.inputType =
								InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
							binding.input.imeOptions = EditorInfo.IME_ACTION_DONE
							runCatching {
								binding.input.setText(selectedBenefits[key])
							}
							viewHolder.watcher = NumericFieldWatcher(
								this, this@AdditionalInputAdapter, binding
							)
							binding.input.addTextChangedListener(viewHolder.watcher)
						}

						else -> Unit
					}
				}
			}
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return AdditionalInputViewHolder(
			AdditionalInputItemBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
		)
	}

	/**
	 * Called on each keystroke or selection; it rebinds every row whose visibility rule names this
	 * key, so those rows re-check it against the new answer.
	 */
	private fun refreshDependentItems(dependentKey: String) {
		items.forEachIndexed { index, additionalInput ->
			if (additionalInput.visibility?.dependentKey == dependentKey) {
				notifyItemChanged(index)
			}
		}
	}

	companion object {
		/**
		 * Hands the item's pdf_url to the callback passed to the constructor.
		 */
		private fun openPdf(adapter: AdditionalInputAdapter, input: AdditionalInput, view: View) {
			adapter.onDownloadPdfClicked.invoke(input.pdf_url)
		}

		/**
		 * Opens the shared date picker over the label in dd-MMM-yyyy; the last argument is true
		 * only for type "futuredate", compared ignoring case. The chosen date lands in the label,
		 * where DateFieldWatcher picks it up.
		 */
		private fun showDatePicker(binding: AdditionalInputItemBinding, item: AdditionalInput, image: View) {
			binding.root.context?.run {
				AppUtils.showDatePickerIntoView(
					this,
					binding.label,
					null,
					null,
					null,
					"dd-MMM-yyyy",
					"futuredate".equals(item.type, true)
				)
			}
		}

	}

}
