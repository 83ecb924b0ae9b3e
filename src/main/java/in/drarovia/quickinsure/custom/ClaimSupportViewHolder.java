package in.drarovia.quickinsure.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;

/**
 * A claim-support vendor row: its logo, name and number, the call button, and the row of cashless
 * claim buttons (motor, health).
 */
public class ClaimSupportViewHolder extends RecyclerView.ViewHolder {
    public TextView vendorName;
    public TextView contactNo;
    public ImageView logoImage;
    public Button motorButton;
    public Button healthButton;
    public Button callButton;
    public final ActionsRow actionsRow;

    public ClaimSupportViewHolder(View itemView) {
        super(itemView);
        vendorName = itemView.findViewById(R.id.vendor_name);
        contactNo = itemView.findViewById(R.id.contact_no);
        logoImage = itemView.findViewById(R.id.logo_image);
        motorButton = itemView.findViewById(R.id.motor_button);
        healthButton = itemView.findViewById(R.id.health_button);
        callButton = itemView.findViewById(R.id.call_button);
        actionsRow = new ActionsRow(itemView.findViewById(R.id.actions_row));
    }

    /**
     * The row that holds the claim buttons, hidden as a whole when a vendor has neither link.
     */
    public static class ActionsRow {
        public final LinearLayout container;

        ActionsRow(LinearLayout container) {
            this.container = container;
        }
    }
}
