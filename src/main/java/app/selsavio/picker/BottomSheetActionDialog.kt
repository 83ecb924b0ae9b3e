/*
 * Shows a list of lead actions in a Material bottom sheet tied to the hosting activity. onCreate
 * closes the fragment when no list was passed in. Otherwise onCreateDialog builds a
 * BottomSheetDialog around the shared binding, registers the fragment as its show listener and
 * fills the RecyclerView. onShow then sets the peek height to the screen height, and onStart
 * clears the window background.
 */
package app.selsavio.picker

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ItemPanelBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioLeadViewModel as LeadViewModel
import adapters.ActionListAdapter
import `in`.drarovia.quickinsure.model.selsavio.AMLeadActivityEntity as ItemDefinedAction

/**
 * Takes the activity and the action list through its second constructor. Recreated by the system
 * with the no-arg constructor (a rotation or a restored process), it has no list to show, so it
 * closes without being shown.
 */
class BottomSheetActionDialog(): BottomSheetDialogFragment(), DialogInterface.OnShowListener {
    /**
     * Used as the context for both the dialog and the layout manager, so these must be set before
     * onCreateDialog runs.
     */
    private lateinit var mActivity: BaseToolbarActivity
    private lateinit var actionList: List<ItemDefinedAction>

    constructor(mActivity: BaseToolbarActivity, actionList: List<ItemDefinedAction>) : this() {
        this.mActivity = mActivity; this.actionList = actionList
    }

    private val viewModel: LeadViewModel by activityViewModels()
    /**
     * Read from the current resources on every access, so it follows rotation but needs an
     * attached fragment.
     */
    private val screenHeight: Int get() = resources.displayMetrics.heightPixels
    
    /**
     * Lazy, so setContentView and setupRecycler both get the same inflated view.
     */
    val binding: ItemPanelBinding by lazy {
        ItemPanelBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting showsDialog to false keeps the fragment from creating a dialog, so
        // onCreateDialog and its reads of the lateinit fields are not reached.
        if (!::actionList.isInitialized) { showsDialog = false; dismiss() }
    }

    private fun setupRecycler(){
        with(binding.recyclerView){
            layoutManager = LinearLayoutManager(mActivity)
            adapter = ActionListAdapter(actionList)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(mActivity, R.style.BottomSheetDialogTheme).apply {
            setContentView(binding.rootView)
            setOnShowListener(this@BottomSheetActionDialog)
        }
        // Runs after setContentView, but the lazy binding would give the same view in either
        // order.
        setupRecycler()
        return dialog
    }

    override fun onShow(dialogInterface: DialogInterface?) {
        val sheetDialog = dialogInterface as? BottomSheetDialog ?: return
        val bottomSheet = sheetDialog.behavior
        // A peek height equal to the display height lets the sheet open showing everything it can
        // fit; on a 2400-pixel-tall screen the peek is 2400.
        bottomSheet.setPeekHeight(screenHeight)
    }

    override fun onStart() {
        super.onStart()
        // A transparent window means only the sheet's own themed background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
    }
}
