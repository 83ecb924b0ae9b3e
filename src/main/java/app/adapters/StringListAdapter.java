/*
 * Shows each element of an untyped list as one line of text in a RecyclerView, using the
 * string_item_view layout and its label view.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;

import java.util.ArrayList;

public class StringListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Elements are cast to CharSequence in bindItem, so each must be a String or another
     * CharSequence.
     */
    private ArrayList items;

    public StringListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public class ItemTextViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public ItemTextViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
        }
    }

    public void bindItem(ItemTextViewHolder viewHolder, int position) {
        viewHolder.label.setText((CharSequence) items.get(position));
    }

    @NonNull
    @Override
    public ItemTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the activity applies the activity's theme; attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.string_item_view, parent, false);
        return new ItemTextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemTextViewHolder) holder, position);
    }
}
