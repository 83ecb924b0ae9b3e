package list

import android.content.Context
import app.health.members.AssetListAdapter
import `in`.drarovia.quickinsure.custom.AssetRowViewHolder
import `in`.drarovia.quickinsure.model.add.AssetAttributes

/**
 * The document slots to fill: one row per asset with its name and its image (or the no-image
 * icon). A tap on a row tells the listener which slot was chosen.
 */
class ImageUploadAdapter(items: ArrayList<AssetAttributes>, context: Context) :
    AssetListAdapter(context, items, null, true) {

    interface OnItemClickListener {
        fun onItemClick(uploadPosition: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun bindAssetRow(listRowHolder: AssetRowViewHolder, position: Int) {
        super.bindAssetRow(listRowHolder, position)
        listRowHolder.binding.root.setOnClickListener { onItemClickListener?.onItemClick(position) }
    }
}
