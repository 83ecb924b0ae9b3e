/*
 * Shows comprehensive-insurance quotations in a RecyclerView, one card per quotation plus one
 * trailing footer row, and sends each tap to the screen or action that fits that quotation's
 * state. bindQuotation fills the card's texts, a status icon and a make logo. It then picks a
 * single row action from the model's flags in a fixed priority order. Click handlers either start
 * other activities with intent extras or hand the row position or quotation id back to the
 * caller's callbacks. For call-based payment they arm the host activity's web socket, so that a
 * received amount triggers a payment request through the view model, and any error from that
 * request appears as an alert dialog. The host activity, view model and both callbacks are passed
 * in once through the constructor and shared by every row.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.binding.DetailScreenBinding4;
import app.dialogs.AlertDialogFragment;
import app.dialogs.ProgressDialogHelper;
import app.todo.ui.ActionCallback;
import app.todo.ui.OnAlertClickListener;
import app.util.AppUtils;
import app.util.HtmlLinkHelper;
import app.util.InsuranceStatusUtils;
import app.util.NetworkChecker;
import app.util3.StringUtilsKt;
import androidx.core.content.ContextCompat;
import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.CreateQuotationActivity;
import in.drarovia.quickinsure.activity.PaymentActivity;
import in.drarovia.quickinsure.activity.comprehensive.ComprehensiveCallDetailsActivity;
import in.drarovia.quickinsure.activity.inspection.InspectionPreviewActivity;
import in.drarovia.quickinsure.activity.renewal.RenewCallDetailsActivity;
import in.drarovia.quickinsure.base.WebSocketActivityV2;
import in.drarovia.quickinsure.custom.MessageBannerBuilder;
import in.drarovia.quickinsure.custom.PositionedViewHolder;
import in.drarovia.quickinsure.model.Document;
import in.drarovia.quickinsure.model.DocumentList;
import in.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList;
import in.drarovia.quickinsure.v2.activities.DocumentsUploadActivity;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.ArrayList;
import java.util.Locale;

import resource.Resource;

public class ComprehensiveQuotationAdapter extends RecyclerView.Adapter {
    /**
     * Read live at bind time rather than copied, so the item count and view types follow whatever
     * this list holds when the RecyclerView asks.
     */
    public final ArrayList quotations;
    private final ActionCallback actionCallback;
    private final WebSocketActivityV2 activity;
    private final ComprehensiveViewModel viewModel;
    private final OnAlertClickListener quotationActionHandler;
    /**
     * Built as non-cancelable in the constructor, and only when an activity is given; otherwise it
     * stays null.
     */
    private Dialog loadingDialog;
    public ComprehensiveQuotationAdapter(WebSocketActivityV2 activity, ArrayList quotations, ComprehensiveViewModel viewModel, ActionCallback actionCallback, OnAlertClickListener quotationActionHandler) {
        this.quotations = quotations;
        this.activity = activity;
        if (this.activity != null) {
            loadingDialog = ProgressDialogHelper.createProgressDialog(this.activity);
            loadingDialog.setCancelable(false);
        }
        this.viewModel = viewModel;
        this.actionCallback = actionCallback;
        this.quotationActionHandler = quotationActionHandler;
    }

    @NonNull
    @Override
    public PositionedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a quotation card backed by a generated binding. Any other type is the
        // footer, inflated from a plain layout with a null binding, and bindQuotation checks for
        // that null.
        if (viewType == 0) {
            DetailScreenBinding4 binding = DetailScreenBinding4.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PositionedViewHolder(binding.getRoot(), binding, viewType);
        }
        int layoutRes = R.layout.uae_search_layout_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new PositionedViewHolder(view, null, viewType);
    }

    /**
     * Returns quietly when h_status is null. The banner is anchored to the status icon and is not
     * dismissed here, unlike the renewal tooltip.
     */
    private static void showStatusTooltip(ComprehensiveQuotationIndexList model, DetailScreenBinding4 binding, View view) {
        if (model.getH_status() == null) {
            return;
        }
        MessageBannerBuilder.from(binding.dividerView).withAnimation(true, 1000).position(MessageBannerBuilder.TooltipPosition.RIGHT).text(InsuranceStatusUtils.policyStatusMessage(model.getH_status())).show();
    }

    /**
     * Branch order decides the target screen. isEditCallWithRegNo holds only for h_status "P" in
     * any case, no call id, and a registration number that is present and not "NEW". For example,
     * h_status "p", an empty call id and registration "AB12" give true. If status is null and a
     * health quotation id exists, no branch matches and nothing opens.
     */
    private void openQuotationDetails(ComprehensiveQuotationIndexList model, View view) {
        boolean isEditCallWithRegNo = model.getH_status() != null && model.getH_status().equalsIgnoreCase("P") && TextUtils.isEmpty(model.getF_call_id()) && !TextUtils.isEmpty(model.getRegistration_no()) && !model.getRegistration_no().equalsIgnoreCase("NEW");
        // Any non-null status without a call id is caught here. Every later branch that tests
        // status therefore runs only for rows that have a call id.
        if (model.getStatus() != null && TextUtils.isEmpty(model.getF_call_id())) {
            Intent intent = new Intent(activity, CreateQuotationActivity.class);
            intent.putExtra("QUOTATION_ID", model.getQuotation_id());
            intent.putExtra("isEditCallWithRegNo", isEditCallWithRegNo);
            activity.startActivity(intent);
            AppUtils.INSTANCE.applyOpenTransition(activity);
        } else if (model.getStatus() != null && (model.getStatus().equalsIgnoreCase("lead") || model.getStatus().equalsIgnoreCase("success") || model.getStatus().equalsIgnoreCase("failed"))) {
            Intent intent = new Intent(activity, ComprehensiveCallDetailsActivity.class);
            intent.putExtra("CALL_ID", model.getF_call_id());
            intent.putExtra("CALL_STATUS", model.getStatus());
            intent.putExtra("IS_OFFLINE", model.isIs_offline());
            intent.putExtra("INSPECTION_MESSAGE", String.valueOf(model.getVendor_inspection_tat()));
            if (!TextUtils.isEmpty(model.getQuotation_id())) {
                intent.putExtra("QUOTATION_ID", model.getQuotation_id());
            }
            intent.putExtra("CALL_STATUS", model.getStatus());
            activity.startActivity(intent);
            AppUtils.INSTANCE.applyOpenTransition(activity);
        } else if ("pending".equals(model.getStatus()) && !TextUtils.isEmpty(model.getF_call_id()) && model.isIs_renewal_quotation()) {
            // Renewal call details additionally receive the registration number and a fixed
            // policyType of "comprehensive".
            Intent intent = new Intent(activity, RenewCallDetailsActivity.class).putExtra("CALL_ID", model.getF_call_id()).putExtra("CALL_STATUS", model.getStatus()).putExtra("IS_OFFLINE", model.isIs_offline()).putExtra("QUOTATION_ID", model.getQuotation_id()).putExtra("registration_number", model.getRegistration_no()).putExtra("policyType", "comprehensive");
            activity.startActivity(intent);
            AppUtils.INSTANCE.applyOpenTransition(activity);
        } else if (model.getStatus() != null && !TextUtils.isEmpty(model.getF_call_id())) {
            Intent intent = new Intent(activity, ComprehensiveCallDetailsActivity.class);
            intent.putExtra("CALL_ID", model.getF_call_id());
            intent.putExtra("CALL_STATUS", model.getStatus());
            intent.putExtra("IS_OFFLINE", model.isIs_offline());
            intent.putExtra("INSPECTION_MESSAGE", String.valueOf(model.getVendor_inspection_tat()));
            if (!TextUtils.isEmpty(model.getQuotation_id())) {
                intent.putExtra("QUOTATION_ID", model.getQuotation_id());
            }
            intent.putExtra("CALL_STATUS", model.getStatus());
            activity.startActivity(intent);
            AppUtils.INSTANCE.applyOpenTransition(activity);
        } else if (TextUtils.isEmpty(model.getHealth_quotation_id())) {
            Intent intent = new Intent(activity, CreateQuotationActivity.class).putExtra("QUOTATION_ID", model.getQuotation_id()).putExtra("isEditCallWithRegNo", isEditCallWithRegNo);
            activity.startActivity(intent);
            AppUtils.INSTANCE.applyOpenTransition(activity);
        }
    }

    /**
     * Only the ERROR state is acted on: it stops the activity's timer first, then shows the
     * error's message. Every other state is ignored.
     */
    private void onPaymentResponse(Resource callDetailsResponse) {
        switch (callDetailsResponse.getStatus()) {
            case ERROR:
                activity.cancelTimer();
                showAlert(callDetailsResponse.getError().getMessage());
                break;
            default:
                break;
        }
    }

    private void sendPaymentRequest(String call_id, int amount) {
        // Observed with the activity as lifecycle owner, so results arrive only while that
        // activity's lifecycle allows it.
        viewModel.sendPaymentRequestComprehensive(call_id, amount).observe(activity, resource -> onPaymentResponse((Resource) resource));
    }

    /**
     * Skips activities that are gone or finishing. Any exception thrown while showing the fragment
     * is printed and swallowed, so a failed alert never crashes the list.
     */
    private void showAlert(String message) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            try {
                AlertDialogFragment.newInstance(activity.getString(R.string.sorry), message, "none", "ok")
                        .show(activity.getSupportFragmentManager(), "Common alert with action.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each expected document becomes an entry that is required unless its name contains "optional"
     * in any case. For example, ["PAN", "Address (Optional)"] yields one required entry and one
     * optional entry. A null or empty list yields a single required "Upload Document" entry.
     */
    private void openDocumentsUpload(ComprehensiveQuotationIndexList model, boolean isPaymentUpload) {
        Intent i = new Intent(activity, DocumentsUploadActivity.class);
        DocumentList docsList = new DocumentList(new ArrayList<>());

        if (model.getExpectedDocuments() != null && !model.getExpectedDocuments().isEmpty()) {
            for (String doc : model.getExpectedDocuments()) {
                boolean isRequired = !doc.toLowerCase().contains("optional");
                Document d = new Document(doc, "", "", false, isRequired, "document");
                docsList.getDocuments().add(d);
            }
        } else {
            Document d = new Document("Upload Document", "", "", false, true, "document");
            docsList.getDocuments().add(d);
        }

        // Only the ticket flow gets an extra optional "other" entry. payment_flow and isTicketFlow
        // are always sent as opposites of each other.
        if (!isPaymentUpload) {
            Document d_optional = new Document("Additional (Optional)", "", "", false, false, "other");
            docsList.getDocuments().add(d_optional);
        }

        i.putExtra("callId", model.getF_call_id());
        i.putExtra("payment_flow", isPaymentUpload);
        i.putExtra("documents", docsList);
        i.putExtra("quotationId", model.getQuotation_id());
        i.putExtra("ticket_id", model.getQticketId());
        i.putExtra("isTicketFlow", !isPaymentUpload);
        activity.startActivity(i);
    }


    /**
     * Does nothing once the activity is finishing or destroyed. The inspection uuid becomes the
     * path segment of the intent's data URI, and the call id is sent as its call_id query
     * parameter.
     */
    private void openInspectionPreview(ComprehensiveQuotationIndexList model, String f_call_id, String inspection_uuid) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String inspectionUrl = "https://portal.example/inspection/" + inspection_uuid + "?call_id=" + f_call_id;
            Uri uri = Uri.parse(inspectionUrl);
            Intent intent = new Intent(activity, InspectionPreviewActivity.class).setData(uri).putExtra("car_type", model.getCar_type()).putExtra("INSPECTION_LINK", model.getInspection_link());
            activity.startActivity(intent);
            AppUtils.INSTANCE.applyOpenTransition(activity);
        }
    }

    private void openPaymentPage(String paymentUrl) {
        // Only null is rejected here; onKycOrPayClick already checks for an empty string before
        // calling.
        if (paymentUrl == null) { return; }

        Intent intent = new Intent(activity, PaymentActivity.class)
                .putExtra("payment_url", paymentUrl);

        activity.startActivity(intent);
    }

    /**
     * Anchored to the renewal badge, and removed 900 ms after showing through a post on the tapped
     * view.
     */
    private static void showRenewalTooltip(DetailScreenBinding4 binding, View view) {
        MessageBannerBuilder floatingTooltip = MessageBannerBuilder.from(binding.secondImage).withAnimation(true, 1000).position(MessageBannerBuilder.TooltipPosition.RIGHT).text("This is a renewal quotation");

        floatingTooltip.show();
        view.postDelayed(() -> floatingTooltip.dismiss(), 900);
    }

    /**
     * Set on non-renewal rows so that a recycled card drops the renewal tooltip listener left from
     * its previous binding.
     */
    private static void doNothing(View view) {
        // Do nothing
    }

    /**
     * Every visibility below is set in both directions, because card views are reused across
     * positions and would otherwise keep the previous row's state.
     */
    public void bindQuotation(@NonNull PositionedViewHolder holder, int position) {
        // view type 1 is the footer row, which has no binding
        if (holder.getItemViewType() == 1) {
            return;
        }
        if (holder.getCallback() == null) {
            return;
        }
        final DetailScreenBinding4  binding = holder.getCallback();
        // The cast is safe here because view type 0 is only assigned to positions below the list
        // size.
        final ComprehensiveQuotationIndexList model = (ComprehensiveQuotationIndexList) quotations.get(position);

        binding.firstTextView.setText(model.getCar_make());
        binding.secondTextView.setText(model.getCar_model());

        // A missing registration number falls back to the RTO name. A renewal registration gets a
        // suffix, so "AB12" is shown as "AB12(R)".
        if (TextUtils.isEmpty(model.getRegistration_no())) {
            binding.sixthTextView.setText(model.getRto_name());
        } else if (model.isIs_renewal_quotation()) {
            binding.sixthTextView.setText(model.getRegistration_no() + "(R)");
        } else {
            binding.sixthTextView.setText(model.getRegistration_no());
        }

        if (model.isIs_renewal_quotation()) {
            binding.secondImage.setOnClickListener(v -> showRenewalTooltip(binding, v));
            binding.secondImage.setVisibility(View.VISIBLE);
        } else {
            binding.secondImage.setOnClickListener(v -> doNothing(v));
            binding.secondImage.setVisibility(View.GONE);
        }

        // Expects "date time". The limit of 2 keeps any further spaces in the time part. With no
        // space, parts[1] throws and only the time view is hidden. A null value is treated as
        // empty, so the date view is cleared and the time view is hidden.
        try {
            // Example: "2024-01-05 10:30 AM" shows "2024-01-05" in the date view and "10:30 AM" in
            // the time view.
            String[] parts = StringUtilsKt.emptyIfBlank(model.getF_created_at()).split(" ", 2);
            binding.fourthTextView.setText(parts[0]);
            binding.fifthTextView.setText(parts[1]);
            binding.fifthTextView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.fifthTextView.setVisibility(View.GONE);
        }

        // nullIfBlank hides the customer name for values made only of whitespace, not just for
        // null or empty ones.
        if (StringUtilsKt.nullIfBlank(model.getCustomer_name()) != null) {
            binding.thirdTextView.setText(model.getCustomer_name());
            binding.thirdTextView.setVisibility(View.VISIBLE);
        } else {
            binding.thirdTextView.setVisibility(View.GONE);
        }

        // A null note falls back to the you_can_edit text. For example, a row with a ticket id,
        // uploaded documents and a null note reaches "uploaded" and shows that fallback. An empty
        // non-null note is kept as it is.
        String note = (model.getNote() == null) ? activity.getString(R.string.you_can_edit) : model.getNote();
        // True for offline rows that have a payment URL, or for online rows whose status is "lead"
        // in any case and that have a call id. For example, online, "LEAD" and call id "c1" give
        // true.
        boolean isCallQuotation = (model.isIs_offline() && !TextUtils.isEmpty(model.getPayment_url())) ||
                ((!model.isIs_offline()) && StringUtilsKt.emptyIfBlank(model.getStatus()).equalsIgnoreCase("lead") &&
                !TextUtils.isEmpty(model.getF_call_id()));

        // decides which action is shown on the row
        String button_type = "";

        // The first matching test wins. A call quotation that still needs KYC gets "kyc" even when
        // its KYC URL is empty, so its click falls through to the payment URL or startCall. A
        // non-call row needs a KYC URL to get "kyc"; without one it drops to the next tests.
        if (isCallQuotation && model.shouldShowCompleteKyc()) {
            button_type = "kyc";
        } else if (isCallQuotation) {
            button_type = "pay";
        } else if (model.shouldShowCompleteKyc() && !TextUtils.isEmpty(model.getKycUrl())) {
            button_type = "kyc";
        } else if (model.isShow_inspection_icon()) {
            button_type = "inspect";
        } else if ((model.isPaymentProofRequired()) && model.getExpectedDocuments() != null && !model.getExpectedDocuments().isEmpty()) {
            button_type = "payment_proof";
        } else if (StringUtilsKt.emptyIfBlank(model.getStatus()).equalsIgnoreCase("failed")) {
            button_type = "delete";
        } else if ((!TextUtils.isEmpty(model.getQticketId()) && model.isExpectedDocumentUploaded()) || !TextUtils.isEmpty(model.getNote())) {
            button_type = "uploaded";
        } else if (!TextUtils.isEmpty(model.getQticketId())) {
            button_type = "upload";
        } else if (model.getQuotation_id() != null) {
            button_type = "alert";
        }

        // The local names do not follow the binding ids: the labelled button is thirdActionButton,
        // delete uses secondActionButton, and the alert action uses firstActionButton.
        AppCompatButton firstActionButton = binding.thirdActionButton;
        View secondActionButton = binding.secondActionButton;
        View defaultActionButton = binding.firstActionButton;
        TextView uploadedNoteTextView = binding.seventhTextView;

        switch (button_type) {
            case "delete":
                firstActionButton.setVisibility(View.GONE);
                secondActionButton.setVisibility(View.VISIBLE);
                defaultActionButton.setVisibility(View.GONE);
                uploadedNoteTextView.setVisibility(View.GONE);
                // Passes the position captured when this row was bound, so the caller receives the
                // index as it stood at that moment.
                secondActionButton.setOnClickListener(v -> onDeleteClick(position, v));
                break;
            case "upload":
                secondActionButton.setVisibility(View.GONE);
                defaultActionButton.setVisibility(View.GONE);
                firstActionButton.setVisibility(View.VISIBLE);
                firstActionButton.setText(activity.getString(R.string.upload));
                uploadedNoteTextView.setVisibility(View.GONE);
                firstActionButton.setOnClickListener(v -> onUploadClick(model, v));
                break;
            case "kyc":
            case "pay":
                secondActionButton.setVisibility(View.GONE);
                defaultActionButton.setVisibility(View.GONE);
                firstActionButton.setVisibility(View.VISIBLE);
                // Under "pay" shouldShowCompleteKyc is false, since the first test would otherwise
                // have chosen "kyc", so the label there is always pay_now.
                firstActionButton.setText(model.shouldShowCompleteKyc() ? activity.getString(R.string.completeKyc) : activity.getString(R.string.pay_now));
                uploadedNoteTextView.setVisibility(View.GONE);
                firstActionButton.setOnClickListener(v -> onKycOrPayClick(model, v));
                break;
            case "alert":
                firstActionButton.setVisibility(View.GONE);
                secondActionButton.setVisibility(View.GONE);
                defaultActionButton.setVisibility(View.VISIBLE);
                uploadedNoteTextView.setVisibility(View.GONE);
                defaultActionButton.setOnClickListener(v -> onAlertClick(model, v));
                break;
            case "uploaded":
                firstActionButton.setVisibility(View.GONE);
                secondActionButton.setVisibility(View.GONE);
                defaultActionButton.setVisibility(View.GONE);
                uploadedNoteTextView.setVisibility(View.VISIBLE);
                // Only this state shows the note, and it sets no new click listener.
                uploadedNoteTextView.setText(note);
                break;
            case "payment_proof":
                secondActionButton.setVisibility(View.GONE);
                defaultActionButton.setVisibility(View.GONE);
                firstActionButton.setVisibility(View.VISIBLE);
                firstActionButton.setText(R.string.upload_payment_proof);
                uploadedNoteTextView.setVisibility(View.GONE);
                firstActionButton.setOnClickListener(v -> onPaymentProofClick(model, v));
                break;
            case "inspect":
                secondActionButton.setVisibility(View.GONE);
                firstActionButton.setVisibility(View.VISIBLE);
                defaultActionButton.setVisibility(View.GONE);
                uploadedNoteTextView.setVisibility(View.GONE);
                firstActionButton.setText(activity.getString(R.string.inspect));
                firstActionButton.setOnClickListener(v -> onInspectClick(model, v));
                break;
            default:
                firstActionButton.setVisibility(View.GONE);
                secondActionButton.setVisibility(View.GONE);
                defaultActionButton.setVisibility(View.GONE);
                uploadedNoteTextView.setVisibility(View.GONE);
                break;
        }

        binding.dividerView.setOnClickListener(v -> showStatusTooltip(model, binding, v));
        binding.getRoot().setOnClickListener(v -> openQuotationDetails(model, v));

        // Upper-casing with Locale.ROOT lets lower-case codes match. An empty or unknown code
        // leaves typeDrawable at 0.
        String typeVal = StringUtilsKt.emptyIfBlank(model.getH_status()).toUpperCase(Locale.ROOT);

        int typeDrawable = 0;

        switch (typeVal) {
            case "F":
                typeDrawable = R.drawable.ic_cancel;
                break;
            case "L":
                typeDrawable = R.drawable.ic_pending;
                break;
            case "P":
            case "I":
                typeDrawable = R.drawable.ic_ok;
                break;
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between rows that have a status and rows that don't.
        if (typeDrawable == 0) {
            binding.dividerView.setVisibility(View.INVISIBLE);
        } else {
            binding.dividerView.setVisibility(View.VISIBLE);
            binding.dividerView.setBackground(ContextCompat.getDrawable(activity, typeDrawable));
        }

        if (model.getMakeLogo() != null) {
            binding.firstImage.setVisibility(View.VISIBLE);
            // The placeholder is shown while the logo loads or when loading fails.
            Glide.with(activity).load(model.getMakeLogo()).placeholder(R.drawable.truck_icon).into(binding.firstImage);
        } else {
            binding.firstImage.setVisibility(View.GONE);
        }
    }


    /**
     * When offline, only the internet alert is shown. When online and the activity is alive, the
     * quotation id and an amount handler bound to this call id are stored on the activity before
     * connectToWebSocket runs, so the activity already holds them when the connection opens.
     */
    void startCall(String callId, String quotationId) {
        if (NetworkChecker.isNetworkAvailable(activity)) {
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            activity.setCheckId(quotationId);
            activity.setCallHandler((amount) -> sendPaymentRequest(callId, amount));
            activity.connectToWebSocket();
        } else {
            String message = activity.getResources().getString(R.string.check_your_internet);
            showAlert(message);
        }
    }

    private void onPaymentProofClick(ComprehensiveQuotationIndexList model, View view) {
        openDocumentsUpload(model, true);
    }

    /**
     * The KYC URL opens in-app only when KYC is still needed. Otherwise an existing payment URL
     * goes to HtmlLinkHelper. With neither, the web-socket call flow starts for this call and
     * quotation.
     */
    private void onKycOrPayClick(ComprehensiveQuotationIndexList model, View view) {
        if (!TextUtils.isEmpty(model.getKycUrl()) && model.shouldShowCompleteKyc()) {
            openPaymentPage(model.getKycUrl());
        } else if (!TextUtils.isEmpty(model.getPayment_url())) {
            HtmlLinkHelper.INSTANCE.openUrl(model.getPayment_url(), activity);
        } else {
            startCall(model.getF_call_id(), model.getQuotation_id());
        }
    }

    private void onUploadClick(ComprehensiveQuotationIndexList model, View view) {
        openDocumentsUpload(model, false);
    }

    private void onInspectClick(ComprehensiveQuotationIndexList model, View view) {
        openInspectionPreview(model, model.getF_call_id(), model.getInspection_uuid());
    }

    private void onDeleteClick(int position, View view) {
        actionCallback.onIndexSelected(position);
    }

    private void onAlertClick(ComprehensiveQuotationIndexList model, View view) {
        quotationActionHandler.onPairAction(model.getQuotation_id(), model.getCustomer_name());
    }

    /**
     * Null list gives no rows at all, not even a footer. An empty list gives a single footer row,
     * and three quotations give four rows.
     */
    @Override
    public int getItemCount() {
        // one extra row for the footer
        return (quotations != null) ? quotations.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last quotation, which is just the final slot, become type 1, the
        // footer type that onCreateViewHolder builds without a binding.
        if (position < quotations.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PositionedViewHolder.
        bindQuotation((PositionedViewHolder) holder, position);
    }
}
