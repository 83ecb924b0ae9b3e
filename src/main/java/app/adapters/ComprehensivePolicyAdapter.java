/*
 * Shows comprehensive motor policies as a list in which each policy row is followed by one divider
 * row at the end, and wires each row's buttons to follow-up screens. Per row, actionFor picks one
 * action (download, KYC or none), and bindItem uses that same value both to lay out the row and,
 * later, inside the action button's click handler. Other taps lead to call details, a popup menu
 * (endorse, claim report, document upload) or short tooltips. Every screen launch goes through the
 * shared host activity, most followed by applyTransition.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.binding.RecordRowBinding;
import app.events.DownloadCallback;
import app.util.DebouncedClickListener;
import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.ReportClaimActivity;
import in.drarovia.quickinsure.activity.comprehensive.ComprehensiveCallDetailsActivity;
import in.drarovia.quickinsure.activity.endorsement.EndorsementUIRenderActivity;
import in.drarovia.quickinsure.base.WebSocketActivityV2;
import in.drarovia.quickinsure.custom.ItemViewHolder;
import in.drarovia.quickinsure.custom.MessageBannerBuilder;
import in.drarovia.quickinsure.model.Document;
import in.drarovia.quickinsure.model.DocumentList;
import in.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList;
import in.drarovia.quickinsure.v2.activities.DocumentsUploadActivity;
import support.PaymentLauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ComprehensivePolicyAdapter extends RecyclerView.Adapter {

    /**
     * Backing list of ComprehensiveQuotationIndexList rows; never null after construction, and the
     * adapter only reads it.
     */
    private final ArrayList items;
    private final String comprehensiveTag = "comprehensive";

    /**
     * Host screen used to start every follow-up activity and to apply slide transitions.
     */
    final WebSocketActivityV2 activity;

    /**
     * Action keys used as switch cases in bindItem, so they must stay compile-time constant
     * strings.
     */
    public final String downloadAction = "download";
    public final String kycAction = "kyc";

    public ComprehensivePolicyAdapter(WebSocketActivityV2 activity, ArrayList items, DownloadCallback downloader) {
        // A null list is replaced by an empty one, so getItemCount and bindItem can call size()
        // without checks.
        this.items = items == null ? new ArrayList() : items;
        this.activity = activity;
        this.downloader = downloader;
    }

    /**
     * Receives download requests for rows whose action is download.
     */
    final DownloadCallback downloader;

    /**
     * Download takes priority: any non-empty policy URL gives "download" whatever the KYC state.
     * Otherwise a non-null KYC status other than "verified" (any case) gives "kyc". For example,
     * no URL and status "Pending" gives "kyc", while "VERIFIED" or a null status gives "".
     */
    private String actionFor(ComprehensiveQuotationIndexList src) {
        String action = "";
        if (!TextUtils.isEmpty(src.getPolicy_download_url())) {
            action = downloadAction;
        } else if (src.getKycStatus() != null && !"verified".equalsIgnoreCase(src.getKycStatus())) {
            action = kycAction;
        }
        return action;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0..size-1 are policy rows (type 0); the single extra position at size is the
        // divider row (type 1).
        if (position < items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the trailing divider row; an empty list still shows the
        // divider.
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // Divider holders are built with a null binding, so this may be null.
        final RecordRowBinding binding = holder.getListener();
        // The trailing divider position has no data item.
        if (position >= items.size())
            return;
        if (binding == null)
            return;
        if (holder.getItemPosition() != 0)
            return;

        final ComprehensiveQuotationIndexList src = (ComprehensiveQuotationIndexList) items.get(position);
        binding.captionText.setText(src.getCustomer_name());
        binding.dateText.setText(src.getRegistration_no());
        binding.titleText.setText(src.getCar_make());
        binding.subtitleText.setText(src.getCar_model());

        try {
            // Splits at the first space only: "A B C" puts "A" in valueText and "B C" in
            // priceText. With no space, index 1 throws and the handler hides priceText; a null
            // value throws and is handled the same way.
            String[] amountWithDate = src.getIssued_at().split(" ", 2);
            binding.valueText.setText(amountWithDate[0]);
            binding.priceText.setText(amountWithDate[1]);
            binding.priceText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.priceText.setVisibility(View.GONE);
        }

        String action = actionFor(src);
        // Rows are recycled, so the status view is reset on every bind.
        binding.statusText.setVisibility(View.GONE);
        binding.statusText.setOnClickListener(null);

        // Download shows both buttons, KYC shows only the action button, and no action hides the
        // action button while keeping its space, with the menu button shown only when payment
        // proof is required.
        switch (action) {
            case downloadAction:
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(R.string.download);
                break;
            case kycAction:
                binding.closeButton.setVisibility(View.GONE);
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(R.string.complete_kyc);
                break;
            default:
                binding.closeButton.setVisibility(src.isPaymentProofRequired() ? View.VISIBLE : View.GONE);
                binding.actionButton.setVisibility(View.INVISIBLE);
                break;
        }

        if (src.isEndorsed()) {
            binding.badgeImage.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setText("Endorsed Policy");
            String msg = "Policy endorsement document available to download in endorsement section.";
            try {
                // Prefers the localized text and keeps the English fallback if the lookup throws.
                msg = binding.getRoot().getContext().getResources().getString(R.string.endorsed_policy_message);
            } catch (Exception e){ }
            final String message = msg;
            binding.badgeImage.setOnClickListener(v -> showTopTooltip(message, v));
        }

        // The badge and name visibility set here follows the action, and this runs after the
        // endorsed block.
        if (TextUtils.isEmpty(action)) {
            binding.badgeImage.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setText("Payment is successful, please wait for policy copy.");
        } else {
            binding.badgeImage.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.GONE);
        }

        if (src.isExistingCustomer()) {
            // Existing customers get a renewal tooltip on the avatar; others get a no-op listener
            // so a recycled row does not keep an old tooltip listener.
            binding.avatarImage.setOnClickListener(v -> showRenewalTooltip(binding, v));
            binding.avatarImage.setVisibility(View.VISIBLE);
        } else {
            binding.avatarImage.setOnClickListener(v -> ignoreClick(v));
            binding.avatarImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(src.getMakeLogo())) {
            binding.iconImage.setVisibility(View.VISIBLE);
            Glide.with(binding.iconImage)
                    .load(src.getMakeLogo())
                    .placeholder(R.drawable.ic_avatar_24dp)
                    .into(binding.iconImage);
        } else {
            // Clearing cancels any pending load, so a recycled row does not later show another
            // row's logo.
            Glide.with(binding.iconImage).clear(binding.iconImage);
            binding.iconImage.setVisibility(View.GONE);
        }

        binding.getRoot().setOnClickListener(v -> openCallDetails(src, v));

        // The menu listener is attached only when the button is visible.
        if (binding.closeButton.getVisibility() == View.VISIBLE)
            binding.closeButton.setOnClickListener(v -> showPopupMenu(binding, src, v));
        // Reads the action captured at bind time, so the click matches what the row shows; a ""
        // action does nothing.
        binding.actionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClicked(View v) {
                switch (action) {
                    case downloadAction:
                        // Spaces in the registration number become hyphens, e.g. "AB 12" becomes
                        // "AB-12".
                        downloader.downloadPolicy(src.getPolicy_download_url(), src.getCall_id(), src.getRegistration_no().replace(' ', '-'));
                        break;
                    case kycAction:
                        Intent kycIntent = PaymentLauncher.createKycIntent(activity, src.getInsurance_id(), "Insurance");
                        activity.startActivity(kycIntent);
                        applyTransition(activity);
                        break;
                }
            }
        });
    }

    /**
     * Banner above the tapped view that dismisses itself after 2000 ms.
     */
    private static void showTopTooltip(final String message, final View v) {
        MessageBannerBuilder.from(v)
                .autoDismiss(true, 2000L)
                .position(MessageBannerBuilder.TooltipPosition.TOP)
                .text(message)
                .show();
    }

    /**
     * The banner is anchored to the avatar, and the delayed dismiss at 900 ms closes it before its
     * own 1000 ms auto-dismiss.
     */
    private static void showRenewalTooltip(RecordRowBinding binding, final View v) {
        MessageBannerBuilder tooltip = MessageBannerBuilder.from(binding.avatarImage)
                .autoDismiss(true, 1000L)
                .position(MessageBannerBuilder.TooltipPosition.RIGHT)
                .text("This is a renewal policy");
        tooltip.show();
        v.postDelayed(() -> tooltip.dismiss(), 900L);
    }

    // Clicks on the avatar do nothing for new customers.
    private static void ignoreClick(View v) {
    }

    /**
     * Skipped when the host is gone or closing, so no activity is started from a dead context.
     */
    private void openCallDetails(final ComprehensiveQuotationIndexList src, final View v) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;

        Intent intent = new Intent(activity, ComprehensiveCallDetailsActivity.class);

        intent.putExtra("CALL_ID", src.getCall_id());
        intent.putExtra("QUOTATION_ID", src.getQuotation_id());
        intent.putExtra("CALL_STATUS", src.getH_status());
        intent.putExtra("IS_OFFLINE", src.isIs_offline());

        activity.startActivity(intent);
        applyTransition(activity);
    }

    /**
     * Builds the row's overflow menu on the close button and shows it; every choice is handled in
     * onMenuItemSelected.
     */
    private void showPopupMenu(RecordRowBinding holder, final ComprehensiveQuotationIndexList src, View view) {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(activity, holder.closeButton);
        // force the popup to show its item icons
        try {
            // Finds the PopupMenu field named "mPopup" by reflection and calls
            // setForceShowIcon(true) on its value; if any step throws, the error is printed and
            // the menu still opens, without forced icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    if (menuPopupHelper != null) {
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.inflate(R.menu.menu_popup2);

        // The document upload entry needs both the payment-proof flag and at least one expected
        // document name.
        if (src.isPaymentProofRequired() && src.getExpectedDocuments() != null && !src.getExpectedDocuments().isEmpty())
            popup.getMenu().findItem(R.id.menuDocuments).setVisible(true);
        else
            popup.getMenu().findItem(R.id.menuDocuments).setVisible(false);

        // Endorse and claim entries are always shown and endorsement history is always hidden.
        popup.getMenu().findItem(R.id.menuEndorse).setVisible(true);
        popup.getMenu().findItem(R.id.menuEndorseHistory).setVisible(false);

        popup.getMenu().findItem(R.id.menuCloseClaim).setVisible(true);

        popup.setOnMenuItemClickListener(item -> onMenuItemSelected(src, item));
        popup.show();
    }

    /**
     * Always returns false, whichever item was chosen.
     */
    private boolean onMenuItemSelected(ComprehensiveQuotationIndexList src, MenuItem item) {
        int itemId = item.getItemId();
        if (R.id.menuEndorse == itemId) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed())
                return false;
            Intent intent = new Intent(activity, EndorsementUIRenderActivity.class);
            intent.putExtra(comprehensiveTag, comprehensiveTag);
            intent.putExtra("Call_Id", src.getCall_id());
            activity.startActivity(intent);
            applyTransition(activity);
        }
        else if (R.id.menuCloseClaim == itemId) {
            openClaimReport(src);
        } else if (R.id.menuDocuments == itemId) {
            if (src.getExpectedDocuments() != null && !src.getExpectedDocuments().isEmpty()) {
                // Each expected document name becomes one Document with empty text fields and type
                // "document", passed to the upload screen together with the call and quotation
                // ids.
                DocumentList documentList = new DocumentList(new ArrayList<>());
                for (String docName : src.getExpectedDocuments()) {
                    documentList.getDocuments().add(new Document(docName, "", "", false, true, "document"));
                }
                Intent intent = new Intent(activity, DocumentsUploadActivity.class)
                        .putExtra("payment_flow", true)
                        .putExtra("documents", documentList)
                        .putExtra("callId", src.getCall_id())
                        .putExtra("quotationId", src.getQuotation_id());
                if (activity != null) {
                    activity.startActivity(intent);
                    applyTransition(activity);
                }
            }
        }
        return false;
    }

    /**
     * Starts the claim report screen for this call; unlike the other launches here, no slide
     * transition is applied.
     */
    private void openClaimReport(ComprehensiveQuotationIndexList src) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        Intent intent = new Intent(activity, ReportClaimActivity.class);
        intent.putExtra("callId", src.getCall_id());
        intent.putExtra("resourceType", "Call");
        activity.startActivity(intent);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the data row binding; any other type gets the divider layout with a null
        // binding, which bindItem then skips.
        if (0 == viewType) {
            RecordRowBinding binding = RecordRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(binding.getRoot(), binding, viewType);
        } else {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_divider, parent, false), null, viewType);
        }
    }

    /**
     * Slides the new screen in from the right and the old one out to the left.
     */
    void applyTransition(Activity activity) {
        // this is the same api for enter and exit transition
        activity.overridePendingTransition(R.anim.slide_in_right_fast, R.anim.slide_out_left_fast);

    }

}
