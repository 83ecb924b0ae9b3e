/*
 * Looks up eight text views by id once when a row is built and keeps them in public fields for the
 * adapter to fill. A field is null where the row's layout has no view with that id.
 */
package in.drarovia.quickinsure.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public TextView amount;
    public TextView date;
    public TextView status;
    public TextView price;
    public TextView duration;
    public TextView total;

    public DetailViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(2131428166);
        subtitle = itemView.findViewById(2131428162);
        amount = itemView.findViewById(2131428157);
        date = itemView.findViewById(2131428164);
        status = itemView.findViewById(2131430154);
        price = itemView.findViewById(2131430494);
        duration = itemView.findViewById(2131428190);
        // The same id is looked up for the total field in SummaryViewHolder.
        total = itemView.findViewById(2131430749);
    }
}
