/*
 * Finds a row's label and its drop-down spinner by id once in the constructor. Either is null if
 * the layout lacks that id.
 */
package in.drarovia.quickinsure.custom;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SpinnerViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public Spinner spinner;

    public SpinnerViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(2131429307);
        spinner = itemView.findViewById(2131430410);
    }
}
