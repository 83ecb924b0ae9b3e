/*
 * Renders an address row whose FullAddress is edited in place. Two text inputs write straight back
 * into address_1 and address_2, and pincode, state and city are shown read-only. Each bind
 * detaches the watchers stored on the holder by the last binding. It then attaches fresh ones that
 * close over this model's address, and only after that fills the views. A tap on the pincode value
 * is forwarded to clickListener.
 */
package app.epoxy.models

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.FormSpinnerBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.FullAddress

@EpoxyModelClass
abstract class AddressModel : EpoxyModelWithHolder<AddressModel.Holder>() {
    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var address: FullAddress? = null

    @EpoxyAttribute
    var position: Int = 0

    private fun dispatchClick(model: AddressModel, view: View) {
        model.clickListener?.onClick(view)
    }

    override fun bind(holder: Holder) {
        val binding = holder.binding
        // The second row is hidden on every bind, whatever the address holds.
        binding.secondRow.visibility = View.GONE

        // The holder outlives a model as views are recycled, so the previous model's watchers are
        // removed first. Otherwise typing would also write into the address of an earlier row.
        holder.firstWatcher?.let { binding.firstInput.removeTextChangedListener(it) }
        holder.secondWatcher?.let { binding.secondInput.removeTextChangedListener(it) }
        holder.firstWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The text is stored only when address is non-null; with a null address, typed
                    // text is dropped.
                    address?.address_1 = it.toString()
                }
            }

        }.also { binding.firstInput.addTextChangedListener(it) }

        holder.secondWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    address?.address_2 = it.toString()
                }
            }

        }.also { binding.secondInput.addTextChangedListener(it) }

        // The watchers are already attached, so these setText calls run them and write the text
        // back. A null address_1 or address_2 therefore becomes an empty string.
        binding.firstInput.setText(address?.address_1 ?: "")
        binding.secondInput.setText(address?.address_2 ?: "")
        binding.valueOne.text = address?.pincode
        binding.valueTwo.text = address?.state
        binding.labelThree.text = address?.city

        binding.valueOne.setOnClickListener { view ->
            dispatchClick(this, view)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.form_spinner

    class Holder : EpoxyHolder() {
        lateinit var binding: FormSpinnerBinding
        /**
         * Kept so the next bind can detach exactly the watcher this bind added.
         */
        var firstWatcher: TextWatcher? = null
        var secondWatcher: TextWatcher? = null

        override fun bindView(itemView: View) {
            binding = FormSpinnerBinding.bind(itemView)
        }
    }
}
