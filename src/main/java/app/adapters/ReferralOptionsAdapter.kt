/*
 * Lists referral options as drawer-style rows from an untyped list, casting each entry to
 * DrawerItem only when it is needed. A row whose entry is null or not a DrawerItem is hidden. A
 * tap on a row hands the item's value to the DrawerMenuItemListener supplied by the caller.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DrawerItemBinding
import `in`.drarovia.quickinsure.v2.models.common.DrawerItem

class ReferralOptionsAdapter(
    private val list: List<*>,
    private val clickListener: DrawerMenuAdapter.DrawerMenuItemListener
) : RecyclerView.Adapter<ReferralOptionsAdapter.DrawerItemViewHolder>() {

    /**
     * Returns null instead of throwing when the index is out of range or the entry is not a
     * DrawerItem, and prints the exception; a null entry also gives null.
     */
    fun getItem(i: Int): DrawerItem? {
        return try {
            list[i] as DrawerItem?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int) =
        DrawerItemViewHolder(
            DrawerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Counts every entry, including ones getItem cannot cast, so those still take a position,
     * shown as a hidden row.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: DrawerItemViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    class DrawerItemViewHolder(private val binding: DrawerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClicked(
            listener: DrawerMenuAdapter.DrawerMenuItemListener,
            item: DrawerItem,
            view: View
        ) {
            listener.onDrawerMenuItemSelected(item.value)
        }

        fun bind(item: DrawerItem?, clickListener: DrawerMenuAdapter.DrawerMenuItemListener) {
            if (item == null) {
                // A hidden row keeps its slot; only its visibility changes.
                binding.root.visibility = RecyclerView.GONE
            } else {
                binding.root.visibility = RecyclerView.VISIBLE

                // The subtitle shows item.value, the same string the listener receives on a tap.
                binding.subtitleText.text = item.value
                binding.titleText.text = item.text

                // With a null icon, the image view keeps whatever an earlier bind set.
                item.icon?.let {
                    binding.imageView.setImageResource(it)
                }

                // The whole row is the click target; the clicked view is passed along, but only
                // item.value reaches the listener.
                binding.root.setOnClickListener {
                    onItemClicked(clickListener, item, it)
                }
            }
        }
    }
}
