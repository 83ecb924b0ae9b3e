/*
 * Pairs a row view with a callback binding and a position, both fixed when the holder is built.
 * The position is final, so it does not follow later moves or rebinds of the row. The callback
 * field is package-visible and not final.
 */
package in.drarovia.quickinsure.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DetailScreenBinding4;

public class PositionedViewHolder extends RecyclerView.ViewHolder {
    DetailScreenBinding4 callback;
    private final int position;

    public PositionedViewHolder(View itemView, DetailScreenBinding4 callback, int position) {
        super(itemView);
        this.callback = callback;
        this.position = position;
    }

    public DetailScreenBinding4 getCallback() {
        return callback;
    }

    public int getItemPosition() {
        return position;
    }
}
