/*
 * Keeps a row's title text view, found by id, together with the binding object passed in when the
 * row is made, so a later bind step can reach both through one holder.
 */
package in.drarovia.quickinsure.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FlipperCardBinding;

public class CallbackViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public FlipperCardBinding listener;

    public CallbackViewHolder(View itemView, FlipperCardBinding listener) {
        super(itemView);
        titleView = itemView.findViewById(2131428764);
        this.listener = listener;
    }
}
