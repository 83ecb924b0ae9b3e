/*
 * Binds a list of deal responses into compact cards in a RecyclerView. The constructor keeps the
 * given list by reference, and its size drives getItemCount. onCreateViewHolder inflates the
 * compact layout once for each holder. onBindViewHolder casts the holder and passes it to
 * bindComboDeal, which reads the BulkDealResponse at that position and its nested DealData.
 * Holders are recycled, so bindComboDeal writes a value or an empty string into every field it
 * handles, and no text from an earlier deal is left behind.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaygoo.widget.RangeSeekBar;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.stardeals.BulkDealResponse;
import in.drarovia.quickinsure.model.stardeals.DealData;

import java.util.ArrayList;

import app.util.DateUtils;
import app.util.AppUtils;

import app.util3.StringUtilsKt;

/**
 * The adapter is declared raw, so onBindViewHolder receives the base ViewHolder type and has to
 * cast it. The cast holds because onCreateViewHolder only ever returns a ComboDealViewHolder.
 */
public class ComboDealAdapter extends RecyclerView.Adapter {
    /**
     * Each element is read as a BulkDealResponse when it is bound, so only that type may be placed
     * in this list.
     */
    private ArrayList deals;
    /**
     * Used only as the context for the layout inflater.
     */
    private Activity activity;

    public ComboDealAdapter(Activity activity,ArrayList deals)
    {
        this.activity=activity;
        this.deals=deals;
    }

    /**
     * Fills one holder from the element at position. The size guard makes it do nothing on an
     * empty list, and position must lie within the list.
     */
    public void bindComboDeal(ComboDealViewHolder dealListViewHolder,int position)
    {
        if (deals.size()>0)
        {
            DealData dealData=((BulkDealResponse)deals.get(position)).getDeal();
            // Cancels any Glide request still attached to this recycled ImageView, so a remote
            // icon from an earlier deal cannot land on top of the local resource set below.
            Glide.with(dealListViewHolder.iconImage).clear(dealListViewHolder.iconImage);
            // A switch on a null String throws a NullPointerException, so a null deal type is
            // mapped to an empty string and falls into the default branch.
            switch ((dealData.getDeal_type() == null ? "" : dealData.getDeal_type()))
            {
                case "bulk":
                    dealListViewHolder.iconImage.setImageResource(R.drawable.bulk_deal_icon1);
                    dealListViewHolder.cardBackground.setBackgroundResource(R.drawable.bg_bulk_deal_color);
                    break;
                case "star":
                    dealListViewHolder.iconImage.setImageResource(R.drawable.star_deal_icon);
                    dealListViewHolder.cardBackground.setBackgroundResource(R.drawable.bg_special_deal_color);
                    break;
                // Any type other than bulk or star, including an empty one, loads the remote
                // special-deal icon and tints the card from the deal's own color when one is
                // given.
                default:
                    Glide.with(dealListViewHolder.iconImage).load("https://deal-assets.example/redeem_offers/special_deal.webp").into(dealListViewHolder.iconImage);

                    if (TextUtils.isEmpty(dealData.getColor())) {
                        dealListViewHolder.cardBackground.setBackgroundResource(R.drawable.bg_special_deal_color);
                    } else {
                        try{

                            // Color.parseColor accepts forms such as "#FF8800" and throws
                            // IllegalArgumentException on text it cannot read. The catch turns
                            // that failure into the default special-deal background.
                            int colorInt = Color.parseColor(dealData.getColor());
                            dealListViewHolder.cardBackground.
                                    setBackground(AppUtils.INSTANCE.createGradientDrawable(colorInt,0));
                        }catch (Exception e){
                            dealListViewHolder.cardBackground.setBackgroundResource(R.drawable.bg_special_deal_color);
                        }

                    }
                    break;
            }

            // A combo deal prefers its product type as the title and falls back to the name. For
            // example, isCombo true with product type "Motor" puts "Motor" in the title and leaves
            // the product-type line below blank.
            if (dealData.isCombo() && !TextUtils.isEmpty(dealData.getProduct_type())) {
                dealListViewHolder.titleText.setText(dealData.getProduct_type());
            } else if (!TextUtils.isEmpty(dealData.getName())) {
                dealListViewHolder.titleText.setText(dealData.getName());
            } else {
                dealListViewHolder.titleText.setText("");
            }

            if (!TextUtils.isEmpty(((BulkDealResponse)deals.get(position)).getExpected_completion_date()))
            {
                // The converted date is shown with no prefix, while bindDeal in the list adapter
                // prepends "Valid up to".
                dealListViewHolder.validUptoText.setText(
                        DateUtils.convertDmyDashToMonthName(((BulkDealResponse)deals.get(position)).getExpected_completion_date()));
            }
            else
            {
                dealListViewHolder.validUptoText.setText("");
            }
            if (!TextUtils.isEmpty(dealData.getDescription()))
            {
                dealListViewHolder.descriptionText.setText(dealData.getDescription());
            }
            else
            {
                dealListViewHolder.descriptionText.setText("");
            }

            // Reward text wins whenever it is present. When it is empty and the reward is exactly
            // "0", the empty text is still used, so the line stays blank instead of reading "0
            // Reward Points". For example, a reward of 150 with no reward text shows "150 Reward
            // Points".
            if (!TextUtils.isEmpty(dealData.getRewardText()) || "0".equals(dealData.getReward())) {
                dealListViewHolder.rewardText.setText(dealData.getRewardText());
            } else {
                dealListViewHolder.rewardText.setText(dealData.getReward() + " Reward Points");
            }
            if (!TextUtils.isEmpty(dealData.getNumber()))
            {
                dealListViewHolder.numberText.setText(dealData.getNumber());
            }
            else
            {
                dealListViewHolder.numberText.setText("");
            }
            // The product type shows here only for non-combo deals, the opposite of the title rule
            // above, so it appears once per card.
            if(!TextUtils.isEmpty(dealData.getProduct_type()) && !dealData.isCombo())
            {
                dealListViewHolder.productTypeText.setText(dealData.getProduct_type());
            } else {
                dealListViewHolder.productTypeText.setText("");
            }


            // The hint is hidden in both branches. An empty product leaves the product view
            // INVISIBLE rather than GONE, so it keeps its space in the layout.
            if(!TextUtils.isEmpty(dealData.getProduct()))
            {
                dealListViewHolder.productHint.setVisibility(View.GONE);
                dealListViewHolder.productText.setText(StringUtilsKt.formatInsuranceType(dealData.getProduct()));
                dealListViewHolder.productText.setVisibility(View.VISIBLE);
            }
            else
            {
                dealListViewHolder.productHint.setVisibility(View.GONE);
                dealListViewHolder.productText.setText("");

                dealListViewHolder.productText.setVisibility(View.INVISIBLE);
            }
            // Both parts are needed. For example, target "5" with type "policies" shows "5
            // POLICIES".
            if(!TextUtils.isEmpty(dealData.getTarget_type()) && !TextUtils.isEmpty(dealData.getTarget()))
            {
                dealListViewHolder.targetText.setText(dealData.getTarget()+" "+dealData.getTarget_type().toUpperCase());
            }
            else
            {
                dealListViewHolder.targetText.setText("");
            }
            // The combo badge is set on every bind, so a recycled card never shows it for a
            // non-combo deal.
            dealListViewHolder.comboBadge.setVisibility(dealData.isCombo() ? View.VISIBLE : View.GONE);

            // Target and progress must be numeric strings. Progress is set unrounded, and the "0"
            // indicator format shows it without decimals. Without a target, as with its target line
            // above, there is nothing to measure, so the bar is hidden.
            if (!TextUtils.isEmpty(dealData.getTarget())) {
                dealListViewHolder.progressBar.setVisibility(View.VISIBLE);
                // For example, target "10" with progress "3.6" gives a range of 0 to 10 with the
                // thumb at 3.6.
                dealListViewHolder.progressBar.setRange(0, Float.parseFloat(dealData.getTarget()));
                dealListViewHolder.progressBar.setIndicatorTextDecimalFormat("0");
                dealListViewHolder.progressBar.setProgress(Float.parseFloat(((BulkDealResponse)deals.get(position)).getProgress()));
            } else {
                dealListViewHolder.progressBar.setVisibility(View.GONE);
            }
            // Disabled after every bind, whether the bar is shown or hidden, so touches cannot
            // move it and it only displays progress.
            dealListViewHolder.progressBar.setEnabled(false);

        }
    }

    @Override
    public ComboDealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.item_list_bulk_deals_compact,parent,false);
        return new ComboDealViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComboDealViewHolder viewHolder=(ComboDealViewHolder) holder;
        bindComboDeal(viewHolder,position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter. Every view is
     * looked up once here, so binding does no view searches.
     */
    class ComboDealViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleText,descriptionText, validUptoText, rewardText, numberText, targetText, productTypeText, productText, productHint;
        ImageView statusIcon, iconImage, badgeIcon;
        RelativeLayout cardBackground;
        RangeSeekBar progressBar;
        AppCompatImageView comboBadge;
        ComboDealViewHolder(View itemView)
        {
            super(itemView);
            badgeIcon = (ImageView) itemView.findViewById(R.id.bulk_deals_badge);
            // The combo tag is looked up as an AppCompatImageView so its visibility can be
            // switched by bindComboDeal.
            comboBadge = (AppCompatImageView) itemView.findViewById(R.id.combo_deal_tag);
            descriptionText = (TextView) itemView.findViewById(R.id.bulk_deal_desc_txt);
            titleText = (TextView) itemView.findViewById(R.id.bulk_deal_title_txt);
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
            productHint = (TextView) itemView.findViewById(R.id.product_hint);
        }
    }
}
