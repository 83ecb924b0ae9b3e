/*
 * Fills RecyclerView cards from a list of DealData, one card per deal, without copying the list
 * passed in. onBindViewHolder uses the deal type to choose the arrow image and card background. It
 * then fills the text lines from the deal's fields, sets badge visibility, and routes card taps to
 * the DealClickListener. bindCondition fills the condition line with either the deal's condition
 * text or an underlined link. Tapping that link opens a bottom sheet listing the deal's states,
 * and SearchTextWatcher filters that list as the user types. A null list or listener is tolerated:
 * the list then counts as empty and taps are ignored.
 */
package app.deals;

import listeners.DealClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.stardeals.DealData;
import in.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter;

import java.util.ArrayList;
import java.util.Objects;

import app.util.AppUtils;

import app.binding.ItemCardBinding3;
import app.binding.SearchPanelBinding2;

import app.util3.DimensionUtilsKt;
import app.util3.StringUtilsKt;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.DealViewHolder> {

    private final ArrayList<DealData> items;
    private final DealClickListener listener;

    static class DealViewHolder extends RecyclerView.ViewHolder {
        final ItemCardBinding3 binding;

        DealViewHolder(ItemCardBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public DealsAdapter(ArrayList<DealData> items, DealClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Chooses one of three outcomes: hide the view, show the condition text, or show an underlined
     * link to the states sheet. The view is recycled, so both branches reset the underline and the
     * click listener that an earlier deal may have set.
     */
    private void bindCondition(DealData deal, TextView tv) {
        try {
            if (TextUtils.isEmpty(deal.getCondition())) {
                // With no condition and no states there is nothing to show, so the line is hidden
                // and the method returns before the visibility is set to VISIBLE below.
                if (deal.getStates() == null || deal.getStates().isEmpty()) {
                    tv.setVisibility(View.GONE);
                    return;
                }
                tv.setText(tv.getContext().getResources().getString(R.string.text_below_states_available));
                try {
                    tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    tv.setOnClickListener(v -> showStatesSheet(tv, deal, v));
                } catch (Exception ignored) {
                    // the text stays visible even if styling fails
                }
            } else {
                // Clearing the underline and the click handler stops a recycled view from keeping
                // a link bound to the previous deal's states.
                tv.setPaintFlags(tv.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                tv.setText(deal.getCondition());
                try {
                    tv.setOnClickListener(null);
                } catch (Exception ignored) {
                    // the text stays visible even if styling fails
                }
            }
            tv.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            // Any failure in the outer block hides the line, so a half-filled condition is never
            // displayed.
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new bottom sheet on every tap, reusing the search_panel layout as a searchable list
     * of the deal's states. If the layout lacks dialogSearchFrame, requireNonNull throws, the
     * catch prints the stack trace, and no sheet is shown.
     */
    private void showStatesSheet(TextView anchor, DealData deal, View v) {
        try {
            Context context = anchor.getContext();
            com.google.android.material.bottomsheet.BottomSheetDialog sheet = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
            sheet.setContentView(R.layout.search_panel);

            View sheetRoot = sheet.findViewById(R.id.dialogSearchFrame);
            Objects.requireNonNull(sheetRoot);
            SearchPanelBinding2 sheetBinding = SearchPanelBinding2.bind(sheetRoot);

            sheetBinding.statusText.setText(context.getResources().getString(R.string.title_select_state));
            sheetBinding.titleText.setGravity(android.view.Gravity.START);
            sheetBinding.titleText.setVisibility(View.VISIBLE);
            sheetBinding.titleText.setText("Below states are available for this deal");

            sheetBinding.dividerView.setOnClickListener(closeView -> sheet.dismiss());
            sheetBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The list is backed by deal.getStates(), the same list bindCondition checked was
            // non-empty before making the link clickable.
            sheetBinding.recyclerView.setAdapter(new ListSearchAdapter(deal.getStates(), (stateId, stateName) -> {
            }));
            sheetBinding.searchInput.setHint("Search Your state");
            sheetBinding.statusText.setBackground(null);
            sheetBinding.dividerView.setVisibility(View.GONE);
            // dpToPx(1) gives the pixel size of one dp, which is then multiplied; at a density of
            // 3 the padding below becomes 36, 72, 36 and 36 px.
            int dp = DimensionUtilsKt.dpToPx(1, context.getResources());
            sheetBinding.statusText.setPadding(12 * dp, 24 * dp, 12 * dp, 12 * dp);
            // The watcher filters the ListSearchAdapter set just above on every edit, so the
            // adapter has to be attached before typing starts.
            sheetBinding.searchInput.addTextChangedListener(new SearchTextWatcher(sheetBinding));
            sheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onDealClicked(DealData data, View view) {
        if (listener != null) {
            listener.onDealClick(data);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView simply shows no cards.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCardBinding3 binding = ItemCardBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DealViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DealViewHolder holder, int position) {
        // If the list is null or get throws, the exception is swallowed and data stays null.
        // Binding is then skipped, and the holder keeps what it showed for its previous position.
        DealData data = null;
        try {
            if (items != null) {
                data = items.get(position);
            }
        } catch (Exception exception) {
        }

        if (data != null) {
            if (!TextUtils.isEmpty(data.getDeal_type())) {
                if (data.getDeal_type().equalsIgnoreCase("bulk")) {
                    holder.binding.arrowImage.setImageResource(2131230905);
                } else {
                    holder.binding.arrowImage.setImageResource(2131231860);
                }
                // Cancels any Glide load still running for this recycled view, such as the remote
                // image from the default branch. Without it, that image could arrive late and
                // overwrite the resource set below.
                Glide.with(holder.binding.arrowImage).clear(holder.binding.arrowImage);
                // Unlike the equalsIgnoreCase test above, the switch is case-sensitive: a type of
                // "Bulk" lands in the default branch and gets the remote image and custom colour.
                switch (data.getDeal_type()) {
                    case "bulk":
                        holder.binding.arrowImage.setImageResource(R.drawable.ic_arrow_right_black);
                        holder.binding.contentLayout.setBackgroundResource(R.drawable.bg_bulk_deals);
                        break;
                    case "star":
                        holder.binding.arrowImage.setImageResource(R.drawable.ic_arrow_right_circle);
                        holder.binding.contentLayout.setBackgroundResource(R.drawable.card_red_bg);
                        break;
                    default:
                        Glide.with(holder.binding.arrowImage)
                                .load("https://cdn.example/redeem_offers/special_deal.webp")
                                .into(holder.binding.arrowImage);
                        // In the default branch the background comes from the deal's colour
                        // string; if it is empty, or Color.parseColor rejects it, the red card
                        // background is used instead.
                        if (TextUtils.isEmpty(data.getColor())) {
                            holder.binding.contentLayout.setBackgroundResource(R.drawable.card_red_bg);
                        } else {
                            try {
                                holder.binding.contentLayout.setBackground(
                                        AppUtils.INSTANCE.createGradientDrawable(
                                                Color.parseColor(data.getColor()), 0.0f));
                            } catch (Exception e) {
                                holder.binding.contentLayout.setBackgroundResource(R.drawable.card_red_bg);
                            }
                        }
                }
            }
            // Combo deals show their product type on the third line, while other deals show their
            // name there. The fifth line below uses the reverse rule, so the product type appears
            // on only one of the two lines.
            if (data.isCombo() && !TextUtils.isEmpty(data.getProduct_type())) {
                holder.binding.thirdLine.setText(data.getProduct_type());
            } else {
                if(!TextUtils.isEmpty(data.getName())) {
                    holder.binding.thirdLine.setText(data.getName());
                } else {
                    holder.binding.thirdLine.setText("");
                }
            }
            holder.binding.captionText.setText(data.getDuration() + " days");
            if (!TextUtils.isEmpty(data.getDescription())) {
                holder.binding.fourthLine.setText(data.getDescription());
            } else {
                holder.binding.fourthLine.setText("");
            }
            // The reward-text string wins whenever it is set, and also when the reward is "0", in
            // which case an empty reward text leaves the line blank. Otherwise a reward of "50"
            // becomes "50 Reward Points".
            if (!TextUtils.isEmpty(data.getRewardText()) || "0".equals(data.getReward())) {
                holder.binding.ratingText.setText(data.getRewardText());
            } else {
                holder.binding.ratingText.setText(data.getReward() + " Reward Points");
            }
            if (!TextUtils.isEmpty(data.getNumber())) {
                holder.binding.secondLine.setText(data.getNumber());
            } else {
                holder.binding.secondLine.setText("");
            }
            if (TextUtils.isEmpty(data.getProduct_type()) || data.isCombo()) {
                holder.binding.fifthLine.setText("");
            } else {
                holder.binding.fifthLine.setText(data.getProduct_type());
            }
            // Joins target and upper-cased target type, for example target "5" and type "policy"
            // gives "5 POLICY". The line is blanked only when both are empty.
            if (!TextUtils.isEmpty(data.getTarget()) || !TextUtils.isEmpty(data.getTarget_type())) {
                holder.binding.firstLine.setText(data.getTarget() + " "
                        + (data.getTarget_type() == null ? "" : data.getTarget_type().toUpperCase()));
            } else {
                holder.binding.firstLine.setText("");
            }

            if (!TextUtils.isEmpty(data.getProduct())) {
                // titleText is hidden in both branches, so only oldPriceText changes; when a
                // product is present it shows the product formatted by formatInsuranceType.
                holder.binding.titleText.setVisibility(View.GONE);
                holder.binding.oldPriceText.setVisibility(View.VISIBLE);
                holder.binding.oldPriceText.setText(StringUtilsKt.formatInsuranceType(data.getProduct()));
            } else {
                holder.binding.titleText.setVisibility(View.GONE);
                holder.binding.oldPriceText.setVisibility(View.GONE);
            }
            if (data.isIs_new()) {
                holder.binding.leftIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the card layout does not
                // shift between new and old deals.
                holder.binding.leftIcon.setVisibility(View.INVISIBLE);
            }
            holder.binding.iconImage.setVisibility(!data.isCombo() ? View.INVISIBLE : View.VISIBLE);
            // data is assigned inside the try block and so is not effectively final; this final
            // copy lets the click lambda capture it.
            final DealData deal = data;
            holder.binding.cardView.setOnClickListener(view -> {
                onDealClicked(deal, view);
            });
            // The condition line is bound last and is the only field whose helper can hide the
            // view entirely.
            bindCondition(data, holder.binding.subtitleText);
        }
    }
}
