/*
 * Shows renewal search results, one row per quotation, by passing each list item, the product type
 * and the click listener to a RenewalViewHolder that does the binding. A null list counts as zero
 * rows. The product type is the same for every row.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.todo.ui.ComprehensiveQuotationListener;

import in.drarovia.quickinsure.custom.RenewalViewHolder;
import in.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList;

import java.util.ArrayList;

import app.binding.QuotationRowBinding;

public class RenewalSearchAdapter extends RecyclerView.Adapter {
    private final ArrayList items;
    private final ComprehensiveQuotationListener listener;
    private final String productType;

    public RenewalSearchAdapter(ComprehensiveQuotationListener listener, ArrayList items, String productType) {
        this.items = items;
        this.listener = listener;
        // A null product type becomes "" before it reaches the holder.
        this.productType = productType == null ? "" : productType;
    }

    public void bindItem(RenewalViewHolder holder, final int position) {
        // When items is null, getItemCount returns 0, so no bind call reaches this point; the null
        // branch only guards the cast.
        holder.bindItem(items == null ? null : (ComprehensiveQuotationIndexList) items.get(position), productType, listener);
    }

    @Override
    public RenewalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same quotation layout, so viewType is not used.
        return new RenewalViewHolder(QuotationRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RenewalViewHolder) holder, position);
    }
}
