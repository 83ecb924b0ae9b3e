/*
 * Shows shop quotations through a ListAdapter whose items are typed Any. Only ShopIndexDTO items
 * are drawn, each with the customer name, a detail line and the creation date. A tap opens
 * WebviewActivity on the portal page for that quotation id. DIFF lets submitList work out row
 * changes by quotation id.
 */
package app.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.WebviewActivity
import `in`.drarovia.quickinsure.model.shop.ShopIndexDTO

/**
 * The shop quotations of ShopFragment; a tap opens the quotation in the portal at [baseUrl], as the
 * fragment's create button opens a new one there.
 */
class QuotationAdapter(private val baseUrl: String) :
    ListAdapter<Any, QuotationAdapter.QuotationHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QuotationHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_claim_entry, parent, false)
    )

    override fun onBindViewHolder(holder: QuotationHolder, position: Int) {
        // An item of any other type returns here and leaves the row's views unchanged.
        val item = getItem(position) as? ShopIndexDTO ?: return
        holder.name.text = item.customerName
        // Null parts are dropped and the rest are joined with a middle dot. For example, category
        // "Retail", sum 500000 and a null status give "Retail · Sum insured: 500000".
        holder.detail.text = listOfNotNull(
            item.shopCategory,
            item.sumInsured?.let { "Sum insured: $it" },
            item.status
        ).joinToString(" · ")
        holder.date.text = item.fCreatedAt
        holder.itemView.setOnClickListener { v ->
            v.context.startActivity(
                Intent(v.context, WebviewActivity::class.java)
                    .putExtra("title", item.customerName ?: "QUOTATION")
                    .putExtra("subtitle", "Shop Insurance")
                    .putExtra("webLink", "$baseUrl/shop-insurance?quotation_id=${item.quotationId}")
            )
        }
    }

    class QuotationHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.claim_entry_title)
        val detail: TextView = view.findViewById(R.id.claim_entry_detail)
        val date: TextView = view.findViewById(R.id.claim_entry_date)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Two items that are not ShopIndexDTO both give a null id, so they count as the same
            // item.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as? ShopIndexDTO)?.quotationId == (newItem as? ShopIndexDTO)?.quotationId

            // Contents are compared with equals, so an item whose id matches is rebound only when
            // equals reports a difference.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
