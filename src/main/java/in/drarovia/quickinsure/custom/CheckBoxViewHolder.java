/*
 * Finds a list row's single check box by id once at construction and keeps it, null if the layout
 * lacks that id.
 */
package in.drarovia.quickinsure.custom;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;

    public CheckBoxViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(2131427905);
    }
}
