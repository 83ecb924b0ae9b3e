/*
 * Describes one row of an Epoxy list for a CattleInfoDTO. The setters store the cattle and two
 * click callbacks and return the model for chaining. bind fills the holder's views from the stored
 * cattle and wires the buttons to the callbacks. equals and hashCode include the cattle, so a
 * changed cattle counts as a changed model.
 */
package cattlemodels

import android.view.View
import android.view.ViewParent
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import pool.StringConsumer

/**
 * One cattle of the proposal in the cattle list: its tag, type, breed, age, value and photo count,
 * with a button that adds its photos (the tagging flow) and one that removes it.
 */
class CattleItemModel : EpoxyModelWithHolder<CattleItemModel.CattleItemHolder>() {

    private var cattle: CattleInfoDTO? = null
    private var onAddImageClicked: StringConsumer<CattleInfoDTO>? = null
    private var onDeleteClicked: StringConsumer<CattleInfoDTO>? = null

    fun setId(id: CharSequence): CattleItemModel = apply { id(id) }

    fun setCattle(cattle: CattleInfoDTO): CattleItemModel = apply { this.cattle = cattle }

    fun setOnAddImageClicked(listener: StringConsumer<CattleInfoDTO>): CattleItemModel =
        apply { onAddImageClicked = listener }

    fun setOnDeleteClicked(listener: StringConsumer<CattleInfoDTO>): CattleItemModel =
        apply { onDeleteClicked = listener }

    override fun getDefaultLayout(): Int = R.layout.item_cattle

    override fun createNewHolder(parent: ViewParent): CattleItemHolder = CattleItemHolder()

    override fun bind(holder: CattleItemHolder) {
        // Without setCattle, bind does nothing at all.
        val cattle = cattle ?: return
        // The title falls back from identifier to category to an empty string.
        holder.titleText.text = cattle.identifier ?: cattle.category ?: ""
        // Only non-null parts are joined with " | ", and the photo count is always present. For
        // example, category "Cow", no breed, age 4, insured_value 45000.7 and two images give "Cow
        // | 4 years | " plus the rupees string and "45000 | 2 photos".
        holder.detailText.text = listOfNotNull(
            cattle.category,
            cattle.breed,
            cattle.age?.let { "$it years" },
            cattle.insured_value?.let { holder.detailText.context.getString(R.string.rupees) + it.toInt() },
            "${cattle.images?.size ?: 0} photos",
        ).joinToString(" | ")
        // Each listener captures the cattle of this bind call, and a null callback makes the click
        // do nothing.
        holder.addImagesButton.setOnClickListener { onAddImageClicked?.accept(cattle) }
        holder.deleteButton.setOnClickListener { onDeleteClicked?.accept(cattle) }
    }

    // The cattle is part of the model's state, so a changed cattle rebinds its row.
    override fun equals(other: Any?): Boolean = super.equals(other) && other is CattleItemModel && other.cattle == cattle

    /**
     * Mixes the superclass hash with the cattle's hash, matching equals; a null cattle adds 0.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (cattle?.hashCode() ?: 0)

    class CattleItemHolder : EpoxyHolder() {
        lateinit var titleText: TextView
        lateinit var detailText: TextView
        lateinit var addImagesButton: Button
        lateinit var deleteButton: ImageButton

        // The lateinit views stay unset until this lookup runs on the inflated item_cattle layout,
        // and bind relies on it.
        override fun bindView(itemView: View) {
            titleText = itemView.findViewById(R.id.cattle_title)
            detailText = itemView.findViewById(R.id.cattle_details)
            addImagesButton = itemView.findViewById(R.id.add_images_button)
            deleteButton = itemView.findViewById(R.id.delete_cattle_button)
        }
    }
}
