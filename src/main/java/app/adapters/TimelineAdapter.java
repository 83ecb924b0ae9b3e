/*
 * Renders a vertical status timeline in a RecyclerView from a list of single-entry HashMaps, each
 * mapping a step name to a TimelineStatus.PosStates. For each row, bindTimelineItem recovers the
 * name from the map's key set and picks the icon, tint and error text from the state's status
 * string. It hides the connector line on the last row and shows the name with its first letter
 * capitalised. The public showIcons flag gates every icon and line change.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.TimelineStatus;

import java.util.ArrayList;
import java.util.HashMap;

public class TimelineAdapter extends RecyclerView.Adapter {

    /**
     * Untyped list; each element is cast to HashMap and is expected to hold one key whose value is
     * a TimelineStatus.PosStates.
     */
    private final ArrayList statusList;

    /**
     * Read at bind time, so changing it affects only rows bound afterwards; when it is false,
     * icons and lines are not touched and CURRENT rows are left as they are.
     */
    public boolean showIcons = true;
    private final Context context;

    public TimelineAdapter(ArrayList statusList, Context context) {
        this.statusList = statusList;
        this.context = context;
    }

    public void bindTimelineItem(TimelineViewHolder holder, int position) {

        // The key set prints as "[name]", so stripping the brackets leaves the key: a map
        // {submitted=...} yields "submitted", which is then used to look up the state.
        String name = HashMap.class.cast(statusList.get(position)).keySet().toString();
        name = name.replace("[", "");
        name = name.replace("]", "");
        // An empty status ends the bind early, leaving the name, icon and line unset for that row.
        if (TextUtils.isEmpty(((TimelineStatus.PosStates) HashMap.class.cast(this.statusList.get(position)).get(name)).getStatus()))
            return;
        if (showIcons) {
            // The connector line is hidden only on the last row, which is position 3 when there
            // are 4 steps, so it does not run past the final step.
            if (position == statusList.size() - 1)
                holder.lineView.setVisibility(View.GONE);
            else
                holder.lineView.setVisibility(View.VISIBLE);
        }
        String status = ((TimelineStatus.PosStates) HashMap.class.cast(this.statusList.get(position)).get(name)).getStatus();
        // Status strings that match no case leave the icon and error text as they were; the name
        // is still set below.
        switch (status) {
            case "COMPLETED":
                holder.errorText.setVisibility(View.GONE);
                if (showIcons) {
                    // The drawable is cleared before the tint and the new icon are applied;
                    // COMPLETED, FAILED and INCOMPLETED set their own colour filter, while CURRENT
                    // does not.
                    holder.iconView.setImageDrawable(null);
                    holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.green),
                            PorterDuff.Mode.SRC_ATOP);
                    holder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_status_success));
                }
                break;
            case "CURRENT":
                if (!showIcons)
                    break;
                holder.errorText.setVisibility(View.GONE);
                if (showIcons) {
                    holder.iconView.setImageDrawable(null);
                    holder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_current_status));
                }
                break;
            case "FAILED":
                holder.errorText.setVisibility(View.VISIBLE);
                // The error text is written only when err is non-empty, but the error view is
                // shown for FAILED either way.
                if (!TextUtils.isEmpty(((TimelineStatus.PosStates) HashMap.class.cast(this.statusList.get(position)).get(name)).getErr()))
                    holder.errorText.setText(((TimelineStatus.PosStates) HashMap.class.cast(this.statusList.get(position)).get(name)).getErr());
                if (showIcons) {
                    holder.iconView.setImageDrawable(null);
                    holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.red),
                            PorterDuff.Mode.SRC_ATOP);
                    holder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_page_error_red_24dp));
                }
                break;
            case "INCOMPLETED":
                holder.errorText.setVisibility(View.GONE);
                if (showIcons) {
                    holder.iconView.setImageDrawable(null);
                    holder.iconView.setColorFilter(ContextCompat.getColor(context, android.R.color.darker_gray),
                            PorterDuff.Mode.SRC_ATOP);
                    holder.iconView.setImageDrawable(context.getDrawable(R.drawable.attachment_gray));
                }
                break;
        }
        // Only the first character is capitalised, so "submitted" becomes "Submitted" and the rest
        // keeps its case.
        name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        holder.statusText.setText(name);
    }

    @NonNull
    @Override
    public TimelineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimelineViewHolder(parent.getContext(), showIcons);
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTimelineItem((TimelineViewHolder) holder, position);
    }

    static class TimelineViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView statusText;
        ImageView iconView;
        TextView errorText;
        View lineView;

        private TimelineViewHolder(Context ctx, Boolean showIcons) {
            this(LayoutInflater.from(ctx).inflate(R.layout.timeline_status_item, null));
        }

        private TimelineViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.timeline_title);
            this.statusText = itemView.findViewById(R.id.status);
            this.iconView = itemView.findViewById(R.id.icon);
            this.errorText = itemView.findViewById(R.id.error);
            this.lineView = itemView.findViewById(R.id.line);
        }
    }
}
