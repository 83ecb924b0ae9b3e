/*
 * Bottom-sheet picker that shows a header, a search hint and a list of strings passed in through
 * the arguments bundle. The list is filtered as the user types, after a short pause. Tapping an
 * item sends it to the listener and closes the sheet. The sheet opens at full screen height on a
 * transparent window.
 */
package app.base.hilt

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import app.binding.SearchPanelBinding2
import app.dynamic.ui.FilterAdapter
import app.todo.ui.DateSelectListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicFields

class SelectionBottomSheet: BottomSheetDialogFragment(), DialogInterface.OnShowListener {
    private lateinit var binding: SearchPanelBinding2
    /**
     * Starts as a listener that does nothing. newInstance replaces it directly on the instance,
     * not through the arguments bundle.
     */
    private  var listener: DateSelectListener = DateSelectListener {d-> }
    private  var header: String?= null
    private var items: List<String> = listOf()
    private var hint: String?= null

    companion object Factory {
        fun newInstance(field: DynamicFields, list: List<String>, listener: DateSelectListener): SelectionBottomSheet {
            // Header, hint and items go into the arguments, so bindArguments can read them back
            // when the dialog is built.
            return SelectionBottomSheet().apply { this.setArguments(bundleOf("header" to field.header, "hint" to field.hint, "list" to list.toTypedArray())) .also { setListener(this,listener) } }
        }
        private fun setListener(sheet: SelectionBottomSheet,listener: DateSelectListener) { sheet.listener = listener }
        /**
         * Dismisses only after the listener has received the chosen string.
         */
        private fun onItemSelected(sheet: SelectionBottomSheet, str:String) { sheet.listener.onStringAction(str).also { sheet.dismiss() } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog).apply {
            binding = SearchPanelBinding2.inflate(this.layoutInflater)
            setContentView(binding.root)
            setOnShowListener(this@SelectionBottomSheet)
            // Runs after the content is set, because it writes into views that belong to that
            // binding.
            bindArguments()
        }
    }

    private fun bindArguments() {
        arguments?.let {arguments->
            header = arguments.getString("header")
            hint = arguments.getString("hint")
            // A missing list gives an empty picker instead of a crash.
            items = arguments.getStringArray("list")?.asList() ?: listOf()
        }
        binding.statusText.text = header?:""
        binding.searchInput.hint = hint?:""
        val adapter = FilterAdapter(items) { onItemSelected(this@SelectionBottomSheet, it) }
        binding.recyclerView.adapter = adapter
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            private var pending: Runnable? = null
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Each keystroke cancels the filter still waiting and schedules a new one.
                    // Typing "abc" quickly therefore filters once, 500 ms after the "c".
                    pending?.let { r -> binding.recyclerView.handler?.removeCallbacks(r) }
                    // The Editable is read when the runnable runs, so the filter uses the text as
                    // it is at that moment.
                    val r = Runnable { adapter.filter(it.toString()) }
                    pending = r
                    // If the list is not attached to a window, its handler is null and nothing is
                    // posted.
                    binding.recyclerView.handler?.postDelayed(r, 500)
                }
            }
        })
    }

    override fun onShow(dialog: DialogInterface) {
        val sheet = dialog as? BottomSheetDialog ?: return
        // A peek height equal to the screen height makes the sheet open fully expanded, not
        // half-collapsed.
        sheet.behavior.peekHeight = resources.displayMetrics.heightPixels
    }
    override fun onStart() {
        super.onStart()
        // The transparent window background leaves only the content layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
    }


}
