/*
 * Finds a row's views by id once in the constructor and keeps them in public fields, so binding
 * code does not search the view tree on every bind. A second set of fields holds the same view
 * objects under the names the quote list reads, so either name reaches the same widget. The two
 * optional extra-benefit views are looked up inside a try block. A failure there is logged and
 * does not stop the holder being built.
 */
package in.drarovia.quickinsure.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;

public class BenefitViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each of these fields is null when the inflated layout has no view with its id, because
     * findViewById returns null rather than throwing.
     */
    public TextView title;
    public ImageView icon;
    public TextView subtitle;
    public TextView amount;
    public ImageView badgeIcon;
    public TextView date;
    public TextView status;
    public TextView price;
    public ImageView arrowIcon;
    public TextView duration;
    public View divider;
    public TextView total;
    public CardView card;
    public ConstraintLayout container;
    public View footerDivider;
    public LinearLayout extraBenefitLayout;
    public TextView extraBenefitText;

    /*
     * The same views under the names that the third-party quote list (QuoteListAdapter) reads.
     */
    public TextView vendorName;
    public ImageView vendorLogo;
    public TextView detailText;
    public TextView premiumText;
    public ImageView offlineBadge;
    public CardView quoteCard;
    public ConstraintLayout backgroundView;
    public View borderView;
    public LinearLayout odPremiumLayout;
    public TextView odPremiumText;
    public TextView rewardBadge;
    public TextView renewalTag;
    public TextView renewalNote;

    public BenefitViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(2131430776);
        icon = itemView.findViewById(2131430965);
        subtitle = itemView.findViewById(2131430833);
        amount = itemView.findViewById(2131430789);
        badgeIcon = itemView.findViewById(2131428865);
        date = itemView.findViewById(2131430905);
        status = itemView.findViewById(2131430174);
        price = itemView.findViewById(2131430186);
        arrowIcon = itemView.findViewById(2131430173);
        duration = itemView.findViewById(2131430172);
        divider = itemView.findViewById(2131428256);
        total = itemView.findViewById(2131430176);
        card = itemView.findViewById(2131427842);
        container = itemView.findViewById(2131427974);
        footerDivider = itemView.findViewById(2131430346);
        // The aliases copy references at this point, so they must come after the lookups above.
        // Reassigning title later does not change vendorName. The fields date, arrowIcon, total
        // and footerDivider get no second name.
        vendorName = title;
        vendorLogo = icon;
        detailText = subtitle;
        premiumText = amount;
        offlineBadge = badgeIcon;
        quoteCard = card;
        backgroundView = container;
        borderView = divider;
        rewardBadge = price;
        renewalTag = status;
        renewalNote = duration;

        // If a view with one of these ids has a different type, the assignment throws
        // ClassCastException. It is caught and logged here, and the fields not yet reached stay
        // null.
        try {
            extraBenefitLayout = itemView.findViewById(2131427495);
            extraBenefitText = itemView.findViewById(2131427496);
            // These aliases are set only when both lookups above succeed. If the text lookup
            // throws, extraBenefitLayout is set but odPremiumLayout stays null.
            odPremiumLayout = extraBenefitLayout;
            odPremiumText = extraBenefitText;
        } catch (Exception exception) {
            Logger.errorWithThrowable("Error selecting additional benefit", exception);
        }
    }
}
