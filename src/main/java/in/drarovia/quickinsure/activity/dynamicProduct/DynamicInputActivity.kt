/*
 * Shows an editable list of input fields for one screen, built from the view model's screen
 * definition and its JSON data. `init` first loads the launching intent into the view model, then
 * applies the screen's mappers to that data, and then builds the list controller and header
 * buttons. A back press writes the controller's values into the data without validation and
 * returns the whole JSON as a string extra under result code 2. When a child screen returns code
 * 2, the view model takes the returned data and the widgets are rebuilt around it.
 */
package `in`.drarovia.quickinsure.activity.dynamicProduct

import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dynamic.ui.DynamicButtonBinder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EpoxyListBinding
import app.databinding.JsonDataBinder
import `in`.drarovia.quickinsure.adapter.dynamicProduct.DynamicInputController
import `in`.drarovia.quickinsure.model.health.RegistrationAddress
import `in`.drarovia.quickinsure.model.signup.PincodeDetails
import `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicProductViewModel

@AndroidEntryPoint
class DynamicInputActivity : Hilt_DynamicInputActivity() {

    private lateinit var binding: EpoxyListBinding

    private lateinit var controller: DynamicInputController

    val viewModel: DynamicProductViewModel by viewModels()

    override fun getStatusBarColor(): Int = 0
    override fun init() {
        // This must run before the local `handleData`, which reads `viewModel.screen` and
        // `viewModel.data`.
        viewModel.handleData(intent)
        handleData()

        initializeWidgets()

        // Back presses are routed through `saveDataAndGoBack`, so the caller gets the current data
        // back instead of a plain finish.
        onBackPressedDispatcher.addCallback {
            saveDataAndGoBack()
        }

    }

    override fun initializeBinding() {
        binding = EpoxyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onBackPressResult(result: ActivityResult?) {
        // 2 is the result code this screen family uses to hand edited data back
        if (result?.resultCode == 2 && result.data != null) {
            viewModel.updateData(result.data)

            // Rebuilding creates a new controller over the updated data, so the list shows the
            // values the child screen returned.
            initializeWidgets()
        }
    }

    override fun getToolbarTitle() = viewModel.screen.title ?: ""
    override fun getToolbarSubtitle() = viewModel.screen.subtitle

    private fun saveDataAndGoBack() {
        // This runs before `viewModel.data` is serialized below, so anything it writes into the
        // data is included in the result.
        controller.setDataWithoutValidation()

        val intent = Intent()
        intent.putExtra("data", viewModel.data.toString())
        setResult(2, intent)

        finishWithBackAnimation()
    }

    private fun handleData() {
        viewModel.screen.mappers?.let {
            if (it.isNotEmpty()) {
                // The binder wraps the current data, and its root then replaces `viewModel.data`;
                // a null or empty mapper list leaves the data untouched.
                val dataBinder = JsonDataBinder(viewModel.data)
                dataBinder.applyMappings(
                    viewModel.screen.mappers,
                    viewModel.data
                )
                viewModel.data = dataBinder.getRoot()
            }
        }
    }

    fun initializeWidgets() {
        // Every call replaces the controller, so state held only by the old one, such as
        // `addressValues`, does not carry over.
        controller = DynamicInputController(viewModel.screen.fields, viewModel.data, this)
        binding.epoxyRecycler.layoutManager = LinearLayoutManager(this)
        binding.epoxyRecycler.setController(controller)
        controller.requestModelBuild()

        // The first lambda rebuilds the models and then validates; the second reads
        // `viewModel.data` when called, so the buttons see the latest JSON.
        val dynamicButtonBinder = DynamicButtonBinder({
            controller.requestModelBuild()
            controller.validateAndSetData()
        }, { viewModel.data }, this, viewModel.screen, viewModel.productSlug)
        dynamicButtonBinder.bindButtons(binding.headerPanel)
    }

    override fun onPincodeChange(pincode: PincodeDetails) {
        // Any exception in this block is discarded, and the list is then not rebuilt.
        runCatching {
            val address = RegistrationAddress(
                controller.addressValues[controller.addressKey ?: ""]
            )

            address.pincode = pincode.pincode.code
            address.state = pincode.state.name
            address.city = pincode.city.name

            controller.addressValues[controller.addressKey ?: ""] = address

            controller.requestModelBuild()
        }
    }
}
