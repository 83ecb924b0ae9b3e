/*
 * Keeps a row's container layout and six text views, found by id once when the holder is built, in
 * public fields for binding code to fill. Any id the layout lacks leaves its field null.
 */
package in.drarovia.quickinsure.custom;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class SummaryViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public TextView title;
    public TextView subtitle;
    public TextView amount;
    public TextView date;
    public TextView status;
    public TextView total;

    public SummaryViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131429053);
        title = itemView.findViewById(2131429877);
        subtitle = itemView.findViewById(2131430114);
        amount = itemView.findViewById(2131429310);
        date = itemView.findViewById(2131428185);
        status = itemView.findViewById(2131430516);
        // Uses the same id as DetailViewHolder's total field.
        total = itemView.findViewById(2131430749);
    }
}
