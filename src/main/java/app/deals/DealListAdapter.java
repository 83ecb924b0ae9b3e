/*
 * Binds a list of deal responses into full-size cards in a RecyclerView. The constructor keeps the
 * given list by reference, and its size drives getItemCount. onCreateViewHolder inflates the full
 * layout, and onBindViewHolder casts the holder and passes it to bindDeal. bindDeal writes every
 * field it handles on each call, because holders are recycled. Beyond the compact cards, it also
 * colors a status icon from the response status and formats the product with formatLabel.
 */
package app.deals;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaygoo.widget.RangeSeekBar;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.stardeals.BulkDealResponse;
import in.drarovia.quickinsure.model.stardeals.DealData;

import java.util.ArrayList;

import app.util.DateUtils;
import app.util.AppUtils;

/**
 * The adapter is declared raw, so onBindViewHolder receives the base ViewHolder and casts it. The
 * cast holds because onCreateViewHolder only ever returns a DealListViewHolder.
 */
public class DealListAdapter extends RecyclerView.Adapter {
    /**
     * Each element is read as a BulkDealResponse during binding, so only that type may be placed
     * in this list.
     */
    private ArrayList deals;
    private Activity activity;

    public DealListAdapter(Activity activity, ArrayList deals) {
        this.activity = activity;
        this.deals = deals;
    }

    // Turns a snake_case value into capitalised words, each followed by a space
    private String formatLabel(String input) {
        // Each part between underscores must be non-empty, because its first character is read
        // below.
        String[] parts = input.split("_");
        String result = "";

        // For example, "two_wheeler" splits into "two" and "wheeler" and becomes "Two Wheeler ",
        // keeping the trailing space.
        for (int i = 0; i < parts.length; i++) {
            result += Character.toUpperCase(parts[i].charAt(0))
                    + parts[i].substring(1) + " ";
        }

        return result;
    }

    /**
     * Fills one holder from the element at position. The size guard makes it do nothing on an
     * empty list, and position must lie within the list.
     */
    public void bindDeal(DealListViewHolder dealListViewHolder, int position) {
        if (deals.size() > 0) {
            DealData dealData = ((BulkDealResponse)deals.get(position)).getDeal();

            // Clears any pending Glide request on this recycled ImageView before a new icon is
            // chosen.
            Glide.with(dealListViewHolder.iconImage).clear(dealListViewHolder.iconImage);
            // Both the outer response's type and the nested deal's type must be non-empty, but
            // only the nested one picks the branch. This check also keeps a null out of the
            // switch.
            if (!TextUtils.isEmpty(((BulkDealResponse)deals.get(position)).getDeal_type())
                    && !TextUtils.isEmpty(dealData.getDeal_type())) {
                switch ((dealData.getDeal_type())) {
                    case "bulk":
                        dealListViewHolder.iconImage.setImageResource(R.drawable.bulk_deal_icon1);
                        dealListViewHolder.cardBackground.setBackgroundResource(R.drawable.bg_bulk_deal_color);
                        break;
                    case "star":
                        dealListViewHolder.iconImage.setImageResource(R.drawable.star_deal_icon);
                        dealListViewHolder.cardBackground.setBackgroundResource(R.drawable.bg_special_deal_color);
                        break;
                    default:
                        Glide.with(dealListViewHolder.iconImage).load("https://deal-assets.example/redeem_offers/special_deal.webp").into(dealListViewHolder.iconImage);
                        // This break leaves the switch early, so an empty color never reaches the
                        // parse below.
                        if (TextUtils.isEmpty(dealData.getColor())) {
                            dealListViewHolder.cardBackground.setBackgroundResource(R.drawable.bg_special_deal_color);
                            break;
                        }

                        try {
                            // If parseColor throws IllegalArgumentException on text it cannot
                            // read, the catch falls back to the default special-deal background.
                            int colorInt = Color.parseColor(dealData.getColor());
                            dealListViewHolder.cardBackground.setBackground
                                    (AppUtils.INSTANCE.createGradientDrawable(colorInt,0));
                        } catch (Exception e) {
                            dealListViewHolder.cardBackground.setBackgroundResource(R.drawable.bg_special_deal_color);
                        }
                        break;
                }
            } else {
                // With no usable type, both icon and background are cleared, so the card keeps no
                // styling from an earlier deal.
                dealListViewHolder.iconImage.setImageDrawable(null);
                dealListViewHolder.cardBackground.setBackground(null);
            }

            if (!TextUtils.isEmpty(dealData.getName())) {
                dealListViewHolder.titleText.setText(dealData.getName());
            } else {
                dealListViewHolder.titleText.setText("");
            }

            // For example, this shows "Valid up to " followed by the text DateUtils returns for
            // the completion date.
            if (!TextUtils.isEmpty(((BulkDealResponse) deals.get(position)).getExpected_completion_date())) {
                dealListViewHolder.validUptoText.setText("Valid up to"
                        + " " + (DateUtils.convertDmyDashToMonthName(
                                ((BulkDealResponse) deals.get(position)).getExpected_completion_date())));
            } else {
                dealListViewHolder.validUptoText.setText("");
            }

            if (!TextUtils.isEmpty(dealData.getDescription())) {
                dealListViewHolder.descriptionText.setText(dealData.getDescription());
            } else {
                dealListViewHolder.descriptionText.setText("");
            }

            if (!TextUtils.isEmpty(dealData.getProduct_type())) {
                dealListViewHolder.productTypeText.setText(dealData.getProduct_type());
            } else {
                dealListViewHolder.productTypeText.setText("");
            }

            // An empty product hides the view with GONE, which removes its space from the layout.
            if (!TextUtils.isEmpty(dealData.getProduct())) {
                dealListViewHolder.productText.setVisibility(View.VISIBLE);
                dealListViewHolder.productText.setText(formatLabel(dealData.getProduct()));
            } else {
                dealListViewHolder.productText.setVisibility(View.GONE);
            }

            // Unlike the compact adapter, a reward of "0" with empty reward text shows "0 Reward
            // Points".
            if (TextUtils.isEmpty(dealData.getRewardText())) {
                dealListViewHolder.rewardText.setText(dealData.getReward() + " Reward Points");
            } else {
                dealListViewHolder.rewardText.setText(dealData.getRewardText());
            }

            if (!TextUtils.isEmpty(dealData.getNumber())) {
                dealListViewHolder.numberText.setText(dealData.getNumber());
            } else {
                dealListViewHolder.numberText.setText("");
            }

            // Both target and target type are needed. For example, "3" and "cases" give "3 CASES".
            if (!TextUtils.isEmpty(dealData.getTarget()) && !TextUtils.isEmpty(dealData.getTarget_type())) {
                dealListViewHolder.targetText.setText(dealData.getTarget() + " " + dealData.getTarget_type().toUpperCase());
            } else {
                dealListViewHolder.targetText.setText("");
            }

            // The status is matched ignoring case, so "Cancelled" and "cancelled" both get the red
            // border. Any other status, or an empty one, gets the ic_download drawable as the icon
            // background.
            if (!TextUtils.isEmpty(((BulkDealResponse)deals.get(position)).getStatus())) {
                if (((BulkDealResponse)deals.get(position)).getStatus().equalsIgnoreCase("cancelled")) {
                    dealListViewHolder.statusIcon.setBackgroundResource(R.drawable.red_circular_border);
                } else if (((BulkDealResponse)deals.get(position)).getStatus().equalsIgnoreCase("completed")) {
                    dealListViewHolder.statusIcon.setBackgroundResource(R.drawable.drawable_circular_green_solid);
                } else {
                    dealListViewHolder.statusIcon.setBackgroundResource(R.drawable.ic_download);
                }
            } else {
                dealListViewHolder.statusIcon.setBackgroundResource(R.drawable.ic_download);
            }

            // Target and progress must be numeric strings here, because both are parsed with
            // Float.parseFloat and no fallback. Without a target, as with its target line above,
            // there is nothing to measure, so the bar is hidden.
            if (!TextUtils.isEmpty(dealData.getTarget())) {
                dealListViewHolder.progressBar.setVisibility(View.VISIBLE);
                dealListViewHolder.progressBar.setRange(0, Float.parseFloat(dealData.getTarget()));
                dealListViewHolder.progressBar.setIndicatorTextDecimalFormat("0");
                // Math.round(float) returns the nearest int, so progress "3.6" becomes 4 and "3.5"
                // becomes 4 before the thumb is set.
                dealListViewHolder.progressBar.setProgress(Math.round(Float.parseFloat(((BulkDealResponse)deals.get(position)).getProgress())));
            } else {
                dealListViewHolder.progressBar.setVisibility(View.GONE);
            }
            // Disabled after every bind, whether the bar is shown or hidden, so touches cannot
            // move it.
            dealListViewHolder.progressBar.setEnabled(false);
        }
    }

    @Override
    public DealListAdapter.DealListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_bulk_deals, parent, false);
        return new DealListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DealListViewHolder viewHolder = (DealListViewHolder) holder;
        bindDeal(viewHolder, position);
    }

    /**
     * A non-static inner class that keeps a reference to the adapter. It looks up every view once
     * when created, so bindDeal only writes to the stored references.
     */
    class DealListViewHolder extends RecyclerView.ViewHolder {
        TextView titleText,descriptionText, validUptoText, rewardText, numberText, targetText, productTypeText, productText;
        ImageView statusIcon,badgeIcon, iconImage;
        RelativeLayout cardBackground;
        RangeSeekBar progressBar;

        DealListViewHolder(View itemView) {
            super(itemView);
            badgeIcon = (ImageView) itemView.findViewById(R.id.bulk_deals_badge);
            titleText = (TextView) itemView.findViewById(R.id.bulk_deal_title_txt);
            statusIcon = (ImageView) itemView.findViewById(R.id.bulk_deal_status);
            cardBackground = (RelativeLayout) itemView.findViewById(R.id.bulk_deals_card_layout);
            descriptionText = (TextView) itemView.findViewById(R.id.bulk_deal_desc_txt);
            iconImage = (ImageView) itemView.findViewById(R.id.bulk_deal_icon);
            numberText = (TextView) itemView.findViewById(R.id.bulk_deal_number_txt);
            rewardText = (TextView) itemView.findViewById(R.id.bulk_deal_reward_txt);
            productTypeText = (TextView) itemView.findViewById(R.id.bulk_deal_producttype_txt);
            validUptoText = (TextView) itemView.findViewById(R.id.bulk_deal_validupto_txt);
            targetText = (TextView) itemView.findViewById(R.id.bulk_deals_target_txt);
            productText = (TextView) itemView.findViewById(R.id.main_insurance_type);
            progressBar = (RangeSeekBar) itemView.findViewById(R.id.progress_bar);
        }
    }
}
