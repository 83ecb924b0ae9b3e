/*
 * Drives a RecyclerView of NotificationData in which each item's own viewType picks the row: 1 and
 * 2 are header and footer title rows, and anything else is a card built from FlipperCardBinding.
 * Cards show title, HTML message, date, read or unread colouring, and either one image or a
 * flipper of images. Taps on the header, title or message go to onNotificationClicked, while a tap
 * on the image card always opens the promotion screen. Both paths mark an unread item read on the
 * server, locally and in the shared pending count in GlobalData.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.PromotionActivity;
import in.drarovia.quickinsure.custom.CallbackViewHolder;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.notifications.NotificationData;
import in.drarovia.quickinsure.v2.activities.RewardCouponActivityV2;
import in.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel;

import app.util.DateUtils;
import app.util.HtmlLinkHelper;
import app.util.Logger;
import app.util.NetworkChecker;
import app.binding.FlipperCardBinding;

import java.util.ArrayList;

/**
 * This class is making connection between data and recyclerview to create item views.
 */
public class NotificationAdapter extends RecyclerView.Adapter {

    private final ArrayList<NotificationData> notifications;
    private final Activity activity;
    private final UtilsViewModel viewModel;

    public NotificationAdapter(Activity activity,UtilsViewModel viewModel,ArrayList<NotificationData> alertsArrayList) {
        // A null list is replaced by an empty one, so getItemCount and binding never see null.
        this.notifications = alertsArrayList == null ? new ArrayList<>() : alertsArrayList;
        this.activity = activity;
        this.viewModel = viewModel;
    }
    /**
     * Returns the bottom border tinted grey for read rows (changeColor true) or in the theme
     * colour for unread ones, or null if the resource cannot be loaded. mutate gives this row its
     * own drawable state, so the tint does not spread to other views sharing the resource.
     */
    private Drawable getTintedDrawable(boolean changeColor) {
        Drawable drawable = ContextCompat.getDrawable(activity,R.drawable.border_bottom);
        if (drawable == null) return null;
        drawable = drawable.mutate();

        if(changeColor)
            drawable.setTint(activity.getResources().getColor(R.color.border_gray));
        else
            drawable.setTint(activity.getResources().getColor(R.color.app_theme_color));
        return drawable;
    }

    private void onRootClicked(NotificationData data, int position, View v) {
        onNotificationClicked(data, position);
    }

    private void onTitleClicked(NotificationData data, int position, View v) {
        onNotificationClicked(data, position);
    }

    private void onMessageClicked(NotificationData data, int position, View v) {
        onNotificationClicked(data, position);
    }

    /**
     * Unlike the other click handlers, this one skips the coupon check and always opens the
     * promotion screen, then applies the same mark-as-read steps as onNotificationClicked.
     */
    private void onImagesClicked(NotificationData data, int position, View v) {
        openPromotionActivity(data.getTitle(),data.getMessage(),data.getImage_url(), data.getDate(),data.getImages(),data.getLinkTitle(),data.getLink());
        if(!data.isIs_read()) {
            markAsRead(data.getId());
            notifications.get(position).setIs_read(true);
            notifyItemChanged(position);
            // The pending count is decremented only while above zero: for example, 3 becomes 2,
            // while 0 is left as it is.
            if(GlobalData.getInstance().getPendingCount()>0){
                final int pendingCount=GlobalData.getInstance().getPendingCount();
                GlobalData.getInstance().setPendingCount(pendingCount-1);
            }

        }
    }

    private void openPromotionActivity(String title, String message, String url, String date, ArrayList<String> images,String action_name, String action_url) {
        Intent intent = new Intent(activity, PromotionActivity.class);
        // The four text extras fall back to an empty string when null; the images and the action
        // name and URL are passed as they are, possibly null.
        intent.putExtra("title", title != null ? title : "");
        intent.putExtra("message", message != null ? message : "");
        intent.putExtra("url", url != null ? url : "");
        intent.putExtra("date", date != null ? date : "");
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("action_name",action_name);
        intent.putExtra("action_url",action_url);
        activity.startActivity(intent);
    }

    private void markAsRead(String id) {
        // When offline, only a debug message is logged here, and callers still mark the item read
        // locally.
        if (NetworkChecker.isNetworkAvailable(activity)) {
            viewModel.updateNotificationStatus(GlobalData.getInstance().getUserId(), id);
        } else {
            Logger.debug(activity.getString(R.string.internet_connection_error));
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the data's own viewType makes onCreateViewHolder pick the layout per item, so
        // the viewType values in the list decide which rows are headers or footers.
        final NotificationData n=notifications.get(position);
        return n.getViewType();
    }

    public void bindNotification(CallbackViewHolder viewHolder, int position) {
        final NotificationData data = notifications.get(position);
        int viewType=data.getViewType();
        // The header and footer strings are fixed resources; the notification's other fields are
        // not used for these rows.
        if(viewType==1){
            viewHolder.titleView.setText(activity.getString(R.string.notification_header_title));
        }
        else if(viewType==2){
            viewHolder.titleView.setText(activity.getString(R.string.notification_footer_title));
        }

        else{
            final FlipperCardBinding b = viewHolder.listener;
            b.statusText.setText(data.getTitle() != null ? data.getTitle() : "");
            if(data.getMessage()!=null){
                HtmlLinkHelper.INSTANCE.setHtmlLinks(viewHolder.listener.titleText,data.getMessage(),activity);
            }
            else {
                b.titleText.setText("");
            }
            if (data.getDate() != null) {
                b.subtitleText.setVisibility(View.VISIBLE);
                b.subtitleText.setText(DateUtils.formatTimestamp(data.getDate()));
            } else {
                b.subtitleText.setVisibility(View.GONE);
                b.subtitleText.setText("");
            }
            if (data.isIs_read()) {
                b.content.setBackgroundColor(activity.getResources().getColor(R.color.offWhite));
                b.separator.setBackground(getTintedDrawable(true));
            } else {
                b.content.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
                b.separator.setBackground(getTintedDrawable(false));
            }
            // A single image_url takes precedence over the images list. With only the list, each
            // URL gets its own ImageView in the flipper, so three URLs add three children, and the
            // flipper is shown instead of the icon.
            if (data.getImage_url() != null && !data.getImage_url().equalsIgnoreCase("")) {
                b.card.setVisibility(View.VISIBLE);
                Glide.with(activity).load(data.getImage_url()).placeholder(R.drawable.ic_uat).error(R.drawable.ic_uat).into(b.icon);
                b.icon.setVisibility(View.VISIBLE);
                b.flipper.setVisibility(View.GONE);
            } else if (data.getImages() != null && !data.getImages().isEmpty()) {
                b.card.setVisibility(View.VISIBLE);
                // Removing children first drops those added when this recycled holder showed
                // another notification, so images do not pile up.
                b.flipper.removeAllViews();
                Glide.with(activity).load(data.getImages().get(0)).placeholder(R.drawable.ic_uat).error(R.drawable.ic_uat).into(b.icon);
                b.icon.setVisibility(View.VISIBLE);
                b.flipper.setVisibility(View.GONE);
                for (String url : data.getImages()) {
                    ImageView imageView = new ImageView(activity);
                    Glide.with(activity).load(url).placeholder(R.drawable.ic_uat).error(R.drawable.ic_uat).into(imageView);
                    b.flipper.addView(imageView);
                }
                b.flipper.setVisibility(View.VISIBLE);
                b.icon.setVisibility(View.GONE);
            } else {
                b.card.setVisibility(View.GONE);
                b.icon.setVisibility(View.GONE);
                b.flipper.setVisibility(View.GONE);
            }

            // The listeners capture the data object and the position as of this bind, and the
            // mark-as-read step writes back to that position.
            b.header.setOnClickListener(v -> onRootClicked(data, position, v));
            b.statusText.setOnClickListener(v -> onTitleClicked(data, position, v));
            b.titleText.setOnClickListener(v -> onMessageClicked(data, position, v));
            b.card.setOnClickListener(v -> onImagesClicked(data, position, v));
        }
    }

    @NonNull
    @Override
    public CallbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view types 1 and 2 are the header and footer rows
        if(viewType==1 || viewType==2){
            final View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.separator_title_view,parent,false);
            // The null second argument leaves the binding empty; bindNotification only uses
            // titleView for these types.
            return new CallbackViewHolder(view, null);
        }
        FlipperCardBinding b = FlipperCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CallbackViewHolder(b.getRoot(), b);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindNotification((CallbackViewHolder) holder, position);
    }

    /**
     * Coupon notifications, matched on n_type ignoring case, open the reward coupon screen with no
     * extras; every other type opens the promotion screen with the notification's fields.
     */
    public void onNotificationClicked(final NotificationData data, final int position) {
        if (data.getN_type() != null && data.getN_type().equalsIgnoreCase("coupon")) {
            Intent intent = new Intent(activity, RewardCouponActivityV2.class);
            activity.startActivity(intent);
        } else {
            openPromotionActivity(data.getTitle(), data.getMessage(), data.getImage_url(), data.getDate(), data.getImages(),data.getLinkTitle(),data.getLink());
        }
        // Mark-as-read runs after the screen is started and only for unread items. It calls the
        // server, sets the local flag, calls notifyItemChanged so the row rebinds with read
        // colours, and then lowers the pending count.
        if (!data.isIs_read()) {
            markAsRead(data.getId());
            notifications.get(position).setIs_read(true);
            notifyItemChanged(position);
            if(GlobalData.getInstance().getPendingCount()>0){
                final int pendingCount=GlobalData.getInstance().getPendingCount();
                GlobalData.getInstance().setPendingCount(pendingCount-1);
            }
        }
    }

}
