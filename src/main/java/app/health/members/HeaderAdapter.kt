/*
 * Puts one header row ahead of the rows of AssetListAdapter, so the item count goes up by one and
 * other positions shift by one. getItemViewType gives position 0 the type 99, and
 * onCreateViewHolder inflates a TextRowBinding row for that type. onBindViewHolder fills that row
 * and moves other positions down by one before handing them to the parent.
 */
package app.health.members

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRowBinding
import `in`.drarovia.quickinsure.custom.AddressBaseModel
import `in`.drarovia.quickinsure.model.add.AssetAttributes

class HeaderAdapter(context: Context, items: ArrayList<AssetAttributes>?, listener: AssetListAdapter.OnAssetClickListener?, upperCaseName:Boolean=true) :
    AssetListAdapter(context, items, listener,upperCaseName) {
    class HeaderViewHolder(val binding: TextRowBinding) :
        AddressBaseModel(binding.root)

    override fun onBindViewHolder(listRowHolder: RecyclerView.ViewHolder, position: Int) {
        if(listRowHolder is HeaderViewHolder){
            // The header row only toggles this text and gets no click handling.
            val textView = listRowHolder.binding.noDocumentsRequired

            // getItemCount adds one for the header, so a count of 1 means the parent list is
            // empty; with three assets the count is 4 and the text stays hidden.
            val noDocumentsRequired = this.itemCount == 1
            textView.visibility = if (noDocumentsRequired) View.VISIBLE else View.GONE
            return
        }
        // Shift past the header row
        val pos =if (position > 0) position - 1 else position
        super.onBindViewHolder(listRowHolder,pos);
    }
    override fun getItemCount(): Int {
        return super.getItemCount()+1;

    }
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> 99
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressBaseModel {
        if(viewType ==99){
            val binding=TextRowBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return HeaderViewHolder(binding)
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
