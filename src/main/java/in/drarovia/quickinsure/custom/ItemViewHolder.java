/*
 * RecyclerView holder that keeps a record row binding and the position it was given when it was
 * built.
 */
package in.drarovia.quickinsure.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecordRowBinding;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    RecordRowBinding listener;
    /**
     * Fixed at construction, so getItemPosition returns this value even if the adapter later moves
     * the row.
     */
    final int position;

    public ItemViewHolder(View itemView, RecordRowBinding listener, int position) {
        super(itemView);

        this.listener = listener;
        this.position = position;
    }

    public RecordRowBinding getListener() {
        return listener;
    }

    public int getItemPosition() {
        return position;
    }
}
