/*
 * Binds TPQuotationIndexList items from a raw ArrayList into search-result rows, casting each
 * element during bind. Each row shows make and model, then registration and customer, then status.
 * A download button appears only when the item has a policy url. A row tap starts
 * TpCallDetailsActivity with the call's id, status and flags. The activity and the download
 * callback are passed in and used only from click handlers.
 */
package app.adapters;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.events.DownloadCallback;
import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.thirdparty.TpCallDetailsActivity;
import in.drarovia.quickinsure.base.WebSocketActivityV2;
import in.drarovia.quickinsure.model.tp.TPQuotationIndexList;

/**
 * The third-party quotations that a search or the business list found: vehicle, registration,
 * customer and status per row. A row opens its call details; an issued policy can be downloaded
 * through the download callback (url, quotation id, name to save it under).
 */
public class QuotationSearchAdapter extends RecyclerView.Adapter<QuotationSearchAdapter.ResultViewHolder> {
    private final WebSocketActivityV2 activity;
    /**
     * The list is held by reference. An element of another type makes the cast in onBindViewHolder
     * throw ClassCastException, and a null list gives zero rows.
     */
    private final ArrayList items;
    private final DownloadCallback downloadCallback;

    public QuotationSearchAdapter(WebSocketActivityV2 activity, ArrayList items, DownloadCallback downloadCallback) {
        this.activity = activity;
        this.items = items;
        this.downloadCallback = downloadCallback;
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;
        final TextView status;
        final Button download;

        ResultViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_text);
            subtitle = view.findViewById(R.id.subtitle_text);
            status = view.findViewById(R.id.status_text);
            download = view.findViewById(R.id.download_button);
        }
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tp_search_result, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        TPQuotationIndexList item = (TPQuotationIndexList) items.get(position);
        // A null part is concatenated as the text "null". For example, make "X" with a null model
        // shows "X null".
        holder.title.setText(item.getCar_make() + " " + item.getCar_model());
        holder.subtitle.setText(item.getRegistration_no() + " · " + item.getCustomer_name());
        holder.status.setText(item.getStatus());

        String policyUrl = item.getPolicy_download_url();
        // A null or empty url hides the button. The else branch restores visibility because a
        // recycled holder may have been hidden for an earlier item.
        if (TextUtils.isEmpty(policyUrl)) {
            holder.download.setVisibility(View.GONE);
        } else {
            holder.download.setVisibility(View.VISIBLE);
            // The saved file name comes from the registration number. For example, registration
            // "AB12" gives "AB12_policy.pdf".
            holder.download.setOnClickListener(v -> downloadCallback.onDownload(policyUrl,
                    item.getQuotation_id(), item.getRegistration_no() + "_policy.pdf"));
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, TpCallDetailsActivity.class);
            intent.putExtra("CALL_ID", item.getF_call_id());
            intent.putExtra("CALL_STATUS", item.getStatus());
            intent.putExtra("IS_OFFLINE", item.isIs_offline());
            intent.putExtra("isRenewalCall", item.isIs_renewal_quotation());
            // QUOTATION_ID is added only when it is non-empty, so the details screen gets no extra
            // at all instead of an empty or null one.
            if (!TextUtils.isEmpty(item.getQuotation_id())) {
                intent.putExtra("QUOTATION_ID", item.getQuotation_id());
            }
            activity.startActivity(intent);
        });
    }
}
