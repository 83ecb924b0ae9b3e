/*
 * Feeds a RecyclerView with third-party quotation rows followed by one trailing loader row, and
 * turns taps on each row into navigation, payment, document upload, delete or alert actions.
 * bindItem picks a single operation per row from the item's offline flag, status, call id, KYC
 * flag and upload state, then shows the matching button and wires its listener. Pay taps open a
 * KYC or payment URL, or, when neither applies, register a handler on the hosting activity and
 * connect its web socket, whose amount later triggers a view-model payment request observed for
 * errors. Delete and alert taps go back to the caller through the two callbacks given to the
 * constructor.
 */
package app.quote.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.binding.DetailScreenBinding4;
import androidx.core.content.ContextCompat;
import resource.Resource;
import app.dialogs.AlertDialogFragment;
import app.dialogs.ProgressDialogHelper;
import app.todo.ui.ActionCallback;
import app.todo.ui.OnAlertClickListener;
import app.util.HtmlLinkHelper;
import app.util.InsuranceStatusUtils;
import app.util.NetworkChecker;
import app.util3.StringUtilsKt;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.PaymentActivity;
import in.drarovia.quickinsure.activity.renewal.RenewCallDetailsActivity;
import in.drarovia.quickinsure.activity.thirdparty.CreateTpForm;
import in.drarovia.quickinsure.activity.thirdparty.TpCallDetailsActivity;
import in.drarovia.quickinsure.base.WebSocketActivityV2;
import in.drarovia.quickinsure.custom.MessageBannerBuilder;
import in.drarovia.quickinsure.custom.PositionedViewHolder;
import in.drarovia.quickinsure.model.Document;
import in.drarovia.quickinsure.model.DocumentList;
import in.drarovia.quickinsure.model.tp.TPQuotationIndexList;
import in.drarovia.quickinsure.v2.activities.DocumentsUploadActivity;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class TpQuotationAdapter extends RecyclerView.Adapter {

    /**
     * Read by position and cast to TPQuotationIndexList in bindItem, so every element must be of
     * that type; the list is public and shared with the caller.
     */
    public final ArrayList items;
    /**
     * Receives the quotation id and customer name when a row's alert button is tapped.
     */
    private final OnAlertClickListener quotationActions;
    private final WebSocketActivityV2 activity;
    private final ComprehensiveViewModel viewModel;
    private Dialog progressDialog;
    /**
     * Receives the adapter position of a row whose delete button is tapped.
     */
    private final ActionCallback listActions;

    public TpQuotationAdapter(WebSocketActivityV2 activity, ArrayList items, ComprehensiveViewModel viewModel, ActionCallback listActions, OnAlertClickListener quotationActions) {
        this.items = items;
        this.activity = activity;
        this.quotationActions = quotationActions;
        // The dialog is only built when an activity is given, but methods such as
        // startPaymentSocket and bindItem call the activity without a null check.
        if (activity != null) {
            progressDialog = ProgressDialogHelper.createProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        this.viewModel = viewModel;
        this.listActions = listActions;
    }

    /**
     * Stores the quotation id as the activity's check id and installs a handler that receives an
     * amount and sends the payment request. Both are set before connectToWebSocket is called. With
     * no network it only shows the connection-error alert.
     */
    private void startPaymentSocket(final String callId, String checkId) {
        if (NetworkChecker.isNetworkAvailable(activity)) {
            activity.setCheckId(checkId);
            activity.setCallHandler(amount -> sendPaymentRequest(callId, amount));
            activity.connectToWebSocket();
        } else {
            showAlert(activity.getResources().getString(R.string.internet_connection_error), "ok");
        }
    }

    /**
     * Does nothing once the activity is destroyed or finishing; any exception thrown while showing
     * the fragment is printed and not rethrown.
     */
    private void showAlert(String message, String mode) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            try {
                AlertDialogFragment alert = AlertDialogFragment.newInstance(activity.getString(R.string.sub_error), message, "none", mode);

                alert.show(activity.getSupportFragmentManager(), "Common alert with action.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applyTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_out);
    }

    /**
     * Builds the list for the upload screen: one entry per expected document name, or a single
     * required generic entry when the list is null or empty, then always an optional entry of type
     * other. For example, names Photo and Proof (Optional) give Photo required, Proof (Optional)
     * not required, then the additional entry.
     */
    private void openDocumentUpload(TPQuotationIndexList d) {
        Intent intent = new Intent(activity, DocumentsUploadActivity.class);
        DocumentList dl = new DocumentList(new ArrayList<>());
        if (d.getExpectedDocuments() != null && !d.getExpectedDocuments().isEmpty()) {
            for (String doc : d.getExpectedDocuments()) {
                // The check lowercases the name first, so Optional, OPTIONAL and optional all mark
                // the entry as not required.
                boolean required = !doc.toLowerCase().contains("optional");
                dl.getDocuments().add(new Document(doc, "", "", false, required,"document"));

            }
        } else {
            dl.getDocuments().add(new Document("Upload Document", "", "", false, true,"document"));
        }
        dl.getDocuments().add(new Document("Additional (Optional)", "", "", false, false,"other"));
        intent.putExtra("documents", dl);
        intent.putExtra("quotationId", d.getQuotation_id());
        intent.putExtra("ticket_id", d.getQticketId());
        intent.putExtra("isTicketFlow", true);
        activity.startActivity(intent);
    }

    private void openPaymentPage(String url) {
        // Only null is ignored; an empty string still opens PaymentActivity.
        if (url == null) return;
        Intent intent = new Intent(activity, PaymentActivity.class).putExtra("payment_url", url);
        activity.startActivity(intent);
    }

    /**
     * The banner is anchored on the binding's r view and dismissed from the tapped view after 900
     * ms, before its own 1000 ms auto-dismiss.
     */
    private static void showRenewalTooltip(DetailScreenBinding4 holder, View v) {
        MessageBannerBuilder builder = MessageBannerBuilder.on(holder.r).setAutoDismiss(true, 1000).setPosition(MessageBannerBuilder.TooltipPosition.RIGHT).setText("This is a renewal quotation");
        builder.show();
        v.postDelayed(() -> builder.dismiss(), 900);
    }

    /**
     * Set on non-renewal rows so a recycled view does not keep the tooltip listener bound for an
     * earlier renewal row.
     */
    private static void noOp(View view) {
    }

    /**
     * KYC wins when the item requires it and has a KYC URL, which opens in PaymentActivity.
     * Otherwise a non-empty payment URL opens through HtmlLinkHelper, and only when that is also
     * empty does the socket flow start, with the call id and the quotation id as check id.
     */
    private void onPrimaryAction(TPQuotationIndexList d, View v) {
        if (d.shouldShowKyc() && !TextUtils.isEmpty(d.getKycUrl())) {
            openPaymentPage(d.getKycUrl());
        } else {
            if (!TextUtils.isEmpty(d.getPayment_url())) {
                HtmlLinkHelper.INSTANCE.openUrl(d.getPayment_url(), activity);
            } else {
                startPaymentSocket(d.getF_call_id(), d.getQuotation_id());
            }
        }
    }

    private void onUploadClick(TPQuotationIndexList item, View v) {
        openDocumentUpload(item);
    }

    /**
     * The index is the position captured when the row was bound, not read again at click time.
     */
    private void onDeleteClick(int index, View v) {
        listActions.onIndexSelected(index);
    }

    private void onAlertClick(TPQuotationIndexList item, View v) {
        quotationActions.onPairAction(item.getQuotation_id(), item.getCustomer_name());
    }

    /**
     * Status is compared in lower case and null becomes empty, so a null status takes the default
     * branch. For lead, issuance, priority and success, only a null call id opens the create form
     * and an empty one opens TpCallDetailsActivity; the default branch tests emptiness instead and
     * sends renewal rows with a call id to RenewCallDetailsActivity.
     */
    private void onItemClick(TPQuotationIndexList item, View view) {
        switch (item.getStatus() == null ? "" : item.getStatus().toLowerCase(Locale.ROOT)) {
            case "lead":
            case "issuance":
            case "priority":
            case "success":
                if (item.getF_call_id() == null) {

                    // Edit mode when the H status is "P", there is no call id yet and a registration number is known
                    boolean isEditCallWithRegNo = item.getH_status() != null && item.getH_status().equalsIgnoreCase("P") && TextUtils.isEmpty(item.getF_call_id()) && !TextUtils.isEmpty(item.getRegistration_no());
                    // Here the call id is already null, so the empty-call-id test always holds and
                    // the P status and a non-empty registration number decide edit mode.
                    Intent intent = CreateTpForm.builder(activity).setQuotationId(item.getQuotation_id()).setRegistrationNo(item.getRegistration_no()).setEditCallWithRegNo(isEditCallWithRegNo).setRenewalCall(item.isIs_renewal_quotation()).create();
                    activity.startActivity(intent);
                    applyTransition(activity);
                } else {

                    // Extras are read by these exact keys on the details screen side, so renaming
                    // them changes what that screen receives.
                    Intent intent = new Intent(activity, TpCallDetailsActivity.class);
                    intent.putExtra("CALL_ID", item.getF_call_id());
                    intent.putExtra("CALL_STATUS", item.getStatus());
                    intent.putExtra("IS_OFFLINE", item.isIs_offline());
                    intent.putExtra("isRenewalCall", item.isIs_renewal_quotation());
                    if (item.getQuotation_id() != null && !item.getQuotation_id().equalsIgnoreCase("")) {
                        intent.putExtra("QUOTATION_ID", item.getQuotation_id());
                    }

                    intent.putExtra("CALL_STATUS", item.getStatus());
                    activity.startActivity(intent);
                    applyTransition(activity);
                }
                break;
            default:
                if (TextUtils.isEmpty(item.getF_call_id())) {

                    // Edit mode when the H status is "P", there is no call id yet and a registration number is known
                    boolean isEditCallWithRegNo = item.getH_status() != null && item.getH_status().equalsIgnoreCase("P") && TextUtils.isEmpty(item.getF_call_id()) && !TextUtils.isEmpty(item.getRegistration_no());
                    Intent intent = CreateTpForm.builder(activity).setQuotationId(item.getQuotation_id()).setRegistrationNo(item.getRegistration_no()).setEditCallWithRegNo(isEditCallWithRegNo).setRenewalCall(item.isIs_renewal_quotation()).create();
                    // Unlike the first branch, the default branch also puts the status into the
                    // create-form intent.
                    intent.putExtra("CALL_STATUS", item.getStatus());
                    activity.startActivity(intent);
                    applyTransition(activity);
                } else {
                    Intent intent;
                    if (item.isIs_renewal_quotation()) {
                        // Renewal details get policyType third_party and the registration number;
                        // the quotation id is added here even when null or empty.
                        intent = new Intent(activity, RenewCallDetailsActivity.class).putExtra("CALL_ID", item.getF_call_id()).putExtra("CALL_STATUS", item.getStatus()).putExtra("IS_OFFLINE", item.isIs_offline()).putExtra("QUOTATION_ID", item.getQuotation_id()).putExtra("registration_number", item.getRegistration_no()).putExtra("policyType", "third_party");
                    } else {
                        intent = new Intent(activity, TpCallDetailsActivity.class);
                        intent.putExtra("CALL_ID", item.getF_call_id());
                        intent.putExtra("CALL_STATUS", item.getStatus());
                        intent.putExtra("IS_OFFLINE", item.isIs_offline());
                        intent.putExtra("isRenewalCall", item.isIs_renewal_quotation());
                        if (!TextUtils.isEmpty(item.getQuotation_id())) {
                            intent.putExtra("QUOTATION_ID", item.getQuotation_id());
                        }
                    }

                    intent.putExtra("CALL_STATUS", item.getStatus());
                    activity.startActivity(intent);
                    applyTransition(activity);
                }
                break;
        }
    }

    /**
     * A null H status shows nothing; otherwise the banner text comes from InsuranceStatusUtils for
     * that status and is anchored on the binding's s view.
     */
    private static void onStatusInfoClick(TPQuotationIndexList item, DetailScreenBinding4 holder, View v) {
        if (item.getH_status() == null) {
            return;
        }
        MessageBannerBuilder builder = MessageBannerBuilder.on(holder.s).setAutoDismiss(true, 1000).setPosition(MessageBannerBuilder.TooltipPosition.RIGHT).setText(InsuranceStatusUtils.policyStatusMessage(item.getH_status()));

        builder.show();
    }

    /**
     * Only ERROR responses act: the activity timer is cancelled and the error message shown with
     * an ok button. Every other status is ignored, and nothing runs once the activity is destroyed
     * or finishing.
     */
    private void handleResponse(Resource resource) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            switch (resource.getStatus()) {
                case ERROR:
                    activity.cancelTimer();

                    showAlert(resource.getError().getMessage(), "ok");
                    break;
                default:
                    break;
            }
        }
    }

    private void sendPaymentRequest(String callId, int payment_amt) {
        // Observed with the activity as lifecycle owner, so updates stop reaching handleResponse
        // after the activity is destroyed.
        viewModel.sendPaymentRequestComprehensive(callId, payment_amt).observe(activity, this::handleResponse);
    }

    @NonNull
    @Override
    public PositionedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the quotation binding; any other type inflates the loader layout with a
        // null binding, which bindItem uses to skip the row.
        if (viewType == 0) {
            DetailScreenBinding4 view = DetailScreenBinding4.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PositionedViewHolder(view.getRoot(), view, viewType);
        }
        return new PositionedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pagination_loader_view, parent, false), null, viewType);
    }

    @Override
    public int getItemCount() {
        // One extra position holds the loader, e.g. 5 items give 6 rows with the loader at
        // position 5; a null list gives 0 rows, so getItemViewType is not asked for any position.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the list size are quotation rows and the one after is the loader.
        if (position < items.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((PositionedViewHolder) viewHolder, position);
    }

    public void bindItem(PositionedViewHolder holder, int position) {
        DetailScreenBinding4 binding = holder.getCallback();
        // Loader rows and holders without a binding are left as inflated.
        if (holder.getItemViewType() == 1 || binding == null) return;
        TPQuotationIndexList item = (TPQuotationIndexList) items.get(position);
        binding.f.setText(item.getCar_make());
        binding.g.setText(item.getCar_model());
        // The registration number is preferred and the RTO name is shown when it is empty or null.
        if (TextUtils.isEmpty(item.getRegistration_no()))
            binding.u.setText(item.getRto_name());
        else
            binding.u.setText(item.getRegistration_no());

        if (item.isIs_renewal_quotation()) {
            binding.r.setOnClickListener(view -> showRenewalTooltip(binding, view));
            binding.r.setVisibility(View.VISIBLE);
        } else {
            binding.r.setOnClickListener(TpQuotationAdapter::noOp);
            binding.r.setVisibility(View.GONE);
        }

        // Cleared first so a recycled row shows no old date when parsing fails.
        binding.i.setText("");
        try {
            // Splits at the first space into i and t. A value with no space puts the whole string
            // in i and then throws on the second part; a null value throws before any text is set.
            // Both cases hide t.
            String[] dateParts = item.getF_created_at().split(" ", 2);
            binding.i.setText(dateParts[0]);
            binding.t.setText(dateParts[1]);
            binding.t.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.t.setVisibility(View.GONE);
        }

        if (StringUtilsKt.nullIfBlank(item.getCustomer_name()) != null) {
            binding.h.setText(item.getCustomer_name());
            binding.h.setVisibility(View.VISIBLE);
        } else {
            binding.h.setVisibility(View.GONE);
        }
        String operation = "";
        // Java binds && tighter than ||, so this is true when the item is offline with a payment
        // URL, or online with status lead and a call id. For example, offline with a payment URL
        // and no KYC gives pay; the same item needing KYC gives kyc even without a KYC URL.
        if (item.isIs_offline() && !TextUtils.isEmpty(item.getPayment_url()) || (!item.isIs_offline() && StringUtilsKt.emptyIfBlank(item.getStatus()).equalsIgnoreCase("lead")) && !TextUtils.isEmpty(item.getF_call_id())) {
            if (!item.shouldShowKyc()) {
                operation = "pay";
            } else {
                operation = "kyc";
            }
        } else if (item.shouldShowKyc() && !TextUtils.isEmpty(item.getKycUrl())) {
            operation = "kyc";
        } else if (StringUtilsKt.emptyIfBlank(item.getStatus()).equalsIgnoreCase("failed")) {
            operation = "delete";
        } else if (!TextUtils.isEmpty(item.getQticketId()) && item.isExpectedDocumentUploaded()) {
            operation = "uploaded";
        } else {
            if (!TextUtils.isEmpty(item.getQticketId())) {
                operation = "upload";
            } else if (item.getQuotation_id() != null && StringUtilsKt.emptyIfBlank(item.getStatus()).equalsIgnoreCase("pending")) {
                operation = "alert";
            }
        }

        AppCompatButton pay_btn = binding.e;
        View delete_btn = binding.d;
        View comment_btn = binding.c;
        View uploaded = binding.v;

        if (operation.isEmpty()) {
            pay_btn.setVisibility(View.GONE);
            delete_btn.setVisibility(View.GONE);
            comment_btn.setVisibility(View.GONE);
            uploaded.setVisibility(View.GONE);
        } else {
            // Each case sets all four views so a recycled row never keeps the buttons of an
            // earlier row.
            switch (operation) {
                case "pay":
                case "kyc":
                    delete_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.GONE);
                    uploaded.setVisibility(View.GONE);

                    pay_btn.setVisibility(View.VISIBLE);
                    // Pay and kyc share one button; the label follows shouldShowKyc and the click
                    // goes through onPrimaryAction, which repeats the KYC-first choice with the
                    // URLs.
                    pay_btn.setText(item.shouldShowKyc() ? activity.getString(R.string.btn_kyc) : activity.getString(R.string.pay_now));
                    pay_btn.setOnClickListener(v -> onPrimaryAction(item, v));
                    break;
                case "delete":
                    pay_btn.setVisibility(View.GONE);
                    delete_btn.setVisibility(View.VISIBLE);
                    comment_btn.setVisibility(View.GONE);
                    uploaded.setVisibility(View.GONE);
                    // Captures the bind-time position, which is what listActions receives.
                    delete_btn.setOnClickListener(v -> onDeleteClick(position, v));
                    break;
                case "upload":
                    delete_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.GONE);
                    uploaded.setVisibility(View.GONE);
                    pay_btn.setVisibility(View.VISIBLE);
                    pay_btn.setText(activity.getString(R.string.upload));
                    // Upload reuses the same button as pay, with a different label and listener.
                    pay_btn.setOnClickListener(v -> onUploadClick(item, v));
                    break;
                case "uploaded":
                    pay_btn.setVisibility(View.GONE);
                    delete_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.GONE);
                    uploaded.setVisibility(View.VISIBLE);
                    break;
                case "alert":
                    pay_btn.setVisibility(View.GONE);
                    delete_btn.setVisibility(View.GONE);
                    uploaded.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.VISIBLE);
                    comment_btn.setOnClickListener(v -> onAlertClick(item, v));
                    break;
                default:
                    pay_btn.setVisibility(View.GONE);
                    delete_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.GONE);
                    uploaded.setVisibility(View.GONE);
            }
        }

        // Row and status listeners are rebound on every bind so they capture the current item
        // rather than one from an earlier binding.
        binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
        binding.s.setOnClickListener(v -> onStatusInfoClick(item, binding, v));

        // H status letters L, I, P and F map to circle drawables; blank or other letters hide s
        // with INVISIBLE, which keeps its space in the layout.
        String status = StringUtilsKt.emptyIfBlank(item.getH_status()).toUpperCase(Locale.ROOT);
        int drawableId = 0;

        switch (status) {
            case "L":
                drawableId = R.drawable.circle_claim_status_support_color;
                break;
            case "I":
            case "P":
                drawableId = R.drawable.circle_claim_status_primary_color;
                break;
            case "F":
                drawableId = R.drawable.circle_claim_status_red_color;
                break;
            default:
                drawableId = 0; // no status to show
                break;
        }

        if (drawableId == 0) {
            binding.s.setVisibility(View.INVISIBLE);
        } else {
            binding.s.setVisibility(View.VISIBLE);
            binding.s.setBackground(ContextCompat.getDrawable(activity, drawableId));
        }
        // Glide loads the logo into o with the car outline as placeholder; a null logo hides o
        // entirely.
        if (item.getMakeLogo() != null) {
            binding.o.setVisibility(View.VISIBLE);
            Glide.with(activity).load(item.getMakeLogo()).placeholder(R.drawable.car_outline).into(binding.o);
        } else {
            binding.o.setVisibility(View.GONE);
        }
    }
}
