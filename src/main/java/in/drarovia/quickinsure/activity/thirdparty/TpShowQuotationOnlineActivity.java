/*
 * Shows a live list of third-party insurance quotes for one quotation and lets the user move that
 * quotation into a comprehensive flow. On creation it reads its inputs from the intent, opens a
 * web socket and starts a countdown. When the socket opens it asks the view model for vendor
 * quotes, and if the socket fails it asks again in HTTP mode. Quotes and promotion deals then
 * arrive as local broadcasts, which updateDetails filters by the current quote_version and by
 * reference id before adding them to the adapter. The back, close and redirect paths each finish
 * the activity with their own result code.
 */
package in.drarovia.quickinsure.activity.thirdparty;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.quote.list.QuoteListAdapter;
import app.binding.ButtonFormBinding;
import app.binding.ChipListBinding;
import deals.DealsViewModel;
import app.dialogs.IconAlertDialog;
import app.download.DownloadController;
import app.util.Logger;
import app.util.NetworkChecker;

import in.drarovia.quickinsure.activity.BaseActivity;
import in.drarovia.quickinsure.activity.CreateQuotationActivity;
import in.drarovia.quickinsure.activity.WelcomeActivity;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.add.CreateTpFormRequest;
import in.drarovia.quickinsure.model.add.CreateTpFromData;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationResponse;
import in.drarovia.quickinsure.model.quotation.QuoteListTpResponse;
import in.drarovia.quickinsure.model.stardeals.DealData;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.HashSet;
import java.util.Objects;

import androidx.core.util.Pair;

import websocket.WebSocketHandler;
import websocket.WebSocketManager;

public class TpShowQuotationOnlineActivity extends BaseActivity implements WebSocketHandler {
    /**
     * Created in onCreate with the socket manager's timeout, and cancelled by cancelCounter on
     * back, on the document-upload choice and in onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * Parcelable passed under QUOTATION_DATA; when it is null, getQuoteRequest and
     * handleOnAuthTokenRefresh request nothing.
     */
    QuotationResponse quotationResponse;
    /**
     * Registered in onStart for both the TP and the comprehensive list actions, so either
     * broadcast feeds updateDetails.
     */
    private final BroadcastReceiver UpdateQuotationList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDetails(intent);
        }
    };
    ChipListBinding binding;
    QuoteListAdapter quotationListAdapter;
    ComprehensiveViewModel comprehensiveViewModel;
    /**
     * Static, so the value is shared by every instance of this activity; onCreate resets it to
     * false and the reward switch sets it.
     */
    public static boolean isRewardShown = false;
    /**
     * Latest promotion deal whose quote version matched; it is handed to the adapter when a quote
     * with reward points arrives, and cleared after the user accepts a deal.
     */
    public DealData promotionDeal;
    /**
     * Tag of the current quote request, and broadcasts carrying any other version are dropped. It
     * stays empty until getQuoteRequest runs.
     */
    private String quote_version = "";
    private boolean shouldShowRegNo = true;
    /**
     * This default instance is kept when the intent carries no form request.
     */
    private CreateTpFormRequest createTpFormRequest = new CreateTpFormRequest();
    /**
     * Stays null when it is not passed, which leaves the comprehensive chip disabled.
     */
    private CreateQuotationRequest createQuotationRequest;
    private final CreateTpFromData createTpFormData = new CreateTpFromData();
    private String quotationId = "";
    private String carTypeName="";
    private String categoryName="";
    /**
     * Reference ids of quotes already added, used to drop repeated broadcasts; nothing clears it
     * while the activity lives, even when quote_version changes.
     */
    private final HashSet<String> quotationsSet = new HashSet<>();
    DownloadController downloadDelegate = new DownloadController(this);

    OnBackPressedCallback onBackPressedCallback = null;

    /**
     * Read by handleOnAuthTokenRefresh to choose between the socket and HTTP forms of the quote
     * request.
     */
    Boolean isSocketOpen = false;
    WebSocketManager webSocketHandler = new WebSocketManager();

    /**
     * Returns result code 2 carrying the current quotationId; the close button instead returns
     * code 1 with no extras.
     */
    private void backPressAction() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("quotationId", quotationId);
        setResult(2, resultIntent);
        finish();
        startBackAnimation(this);
    }

    @Override
    protected void initializeViewBinding() {
        binding = ChipListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int getNavigationBarColor() {
        return 2131100671;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        comprehensiveViewModel = new ViewModelProvider(this).get(ComprehensiveViewModel.class);

        setSupportActionBar(binding.header.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("THIRD PARTY");
            getSupportActionBar().setSubtitle("Quotations");
        }

        isRewardShown = false;

        // Must run before initializeView, because the chip's enabled state reads
        // createQuotationRequest and carTypeName.
        handleIntentData();
        initializeView();

        // The socket is opened only when the intent has extras, while the countdown below starts
        // either way.
        if (getIntent() != null && getIntent().getExtras() != null) {
            quotationResponse = getIntent().getParcelableExtra("QUOTATION_DATA");
            webSocketHandler.connect(this);
        }

        // onTick is empty, so only onFinish matters: it hides the spinner and closes the socket
        // once the manager's timeout elapses, whether or not any quotes arrived.
        countDownTimer = new CountDownTimer(webSocketHandler.getTimeoutMillis(), 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                binding.progress.setVisibility(View.GONE);
                closeSocket();
            }
        }.start();

        binding.progress.setVisibility(View.VISIBLE);

        // The back behaviour depends on whether documents are uploaded at this moment; it is
        // chosen once here and not checked again later.
        updateOnBackPressedCallback();
    }

    private void handleIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each key is read only when present, so missing extras keep the field defaults
            // instead of overwriting them with null.
            if (BundleCompat.getParcelable(bundle,"createTpFormRequest", CreateTpFormRequest.class) != null) {
                this.createTpFormRequest = BundleCompat.getParcelable(bundle,"createTpFormRequest", CreateTpFormRequest.class);
            }
            // Defaults to true when the key is absent.
            this.shouldShowRegNo = bundle.getBoolean("shouldShowRegNo", true);

            if (bundle.get("quotationId") != null) {
                this.quotationId = bundle.getString("quotationId");
            }
            if (bundle.get("carTypeName") != null) {
                this.carTypeName = bundle.getString("carTypeName");
            }
            if (bundle.get("categoryName") != null) {
                this.categoryName = bundle.getString("categoryName");
            }
            if (bundle.get("createQuotationRequest") != null) {
                this.createQuotationRequest = BundleCompat.getParcelable(bundle, "createQuotationRequest", CreateQuotationRequest.class);
            }
        }
        // Without a quotation request, the form request gets the empty tp_call data object held by
        // this activity.
        if(this.createQuotationRequest==null){
            this.createTpFormRequest.setTp_call(this.createTpFormData);
        }
    }

    private void initializeView() {
        // Closing returns result code 1 without the socket close or timer cancel done on other
        // exits; onDestroy still performs both.
        binding.header.closeButton.setOnClickListener(v -> {
            triggerFeedbackFlow("tp", null);
            setResult(1);
            finish();
        });

        binding.chip.setOnClickListener(v -> {
            showComprehensiveDialog();
        });

        // The chip is enabled only when a quotation request was passed in, no call id is set yet
        // and the vehicle type is not a trailer.
        binding.chip.setEnabled(createQuotationRequest != null && TextUtils.isEmpty(createQuotationRequest.getQuotation().getCall_id()) && !"trailer".equalsIgnoreCase(carTypeName));

        // If the switch is turned on before any quote adapter exists, it is set back off and
        // isRewardShown reset. When an adapter exists, every row is rebound to reflect the new
        // value.
        binding.header.rewardSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isRewardShown = isChecked;
            if (quotationListAdapter != null) {
                quotationListAdapter.notifyItemRangeChanged(0, quotationListAdapter.getItemCount());
            } else {
                binding.header.rewardSwitch.setChecked(false);
                isRewardShown = false;
            }
        });
    }

    private void updateOnBackPressedCallback() {
        // With documents uploaded, back cancels the timer, starts the feedback flow and returns
        // result 2. Otherwise back opens a non-cancelable prompt whose buttons route through
        // onResponse.
        if (GlobalData.getInstance().isDocumentUploaded()) {
            onBackPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    cancelCounter();
                    triggerFeedbackFlow("tp", null);
                    backPressAction();
                }
            };
        } else {
            onBackPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    new IconAlertDialog(TpShowQuotationOnlineActivity.this)
                            .setTitle("Document Upload")
                            .setCancelable(false)
                            .setMessage(2132018892)
                            .setPositiveButton("Upload Now", (dialog, which) -> {
                                dialog.dismiss();
                                onResponse(true);
                            })
                            .setNegativeButton("Later", (dialog, which) -> {
                                dialog.dismiss();
                                onResponse(false);
                            })
                            .create()
                            .show();
                }
            };
        }
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Both choices stop the countdown first. Upload Now launches the welcome screen and finishes
     * without setting a result, while Later behaves like the normal back action and returns result
     * 2.
     */
    private void onResponse(boolean uploadNow) {
        cancelCounter();
        if (uploadNow) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            finishActivityLauncher.launch(intent);
            finish();
        } else {
            backPressAction();
        }
    }

    /**
     * Runs after the user picks the previous policy type. With an external CNG kit, a dialog
     * collects the kit value before continuing; otherwise the quotation is updated at once with
     * the chosen type.
     */
    protected void checkCngValue(boolean isComprehensive) {
        if (createQuotationRequest.getQuotation().getCar_detail().is_external_cng()) {
            double cngValue = createQuotationRequest.getQuotation().getCar_detail().getExternal_kit_value();

            ButtonFormBinding buttonFormBinding = ButtonFormBinding.inflate(getLayoutInflater());

            Dialog dialog = new IconAlertDialog(this).setView(buttonFormBinding.getRoot()).create();

            buttonFormBinding.firstButton.setOnClickListener(v -> {
                dialog.dismiss();
            });

            buttonFormBinding.secondButton.setOnClickListener(v -> {
                // Empty input keeps the dialog open and shows an error.
                if (TextUtils.isEmpty(buttonFormBinding.inputEdit.getText())) {
                    buttonFormBinding.inputLayout.setError("Please enter External CNG kit value");
                } else {
                    try {
                        // Parse failures, such as text that is not a number, are caught, so the
                        // dialog stays open with an error instead of closing.
                        double value = Double.parseDouble(Objects.requireNonNull(buttonFormBinding.inputEdit.getText()).toString());
                        createQuotationRequest.getQuotation().getCar_detail().setExternal_kit_value(value);

                        // A comprehensive previous policy needs one more answer about CNG cover
                        // before the update, while a third-party one goes straight to it.
                        if (isComprehensive) {
                            askIsPreviousCngQuestion();
                        } else {
                            updateQuotationAndProceedToComp(false);
                        }

                        dialog.dismiss();
                    } catch (Exception ex) {
                        Logger.errorWithThrowable("Error in cng", ex);
                        buttonFormBinding.inputLayout.setError("Please enter proper External CNG kit value");
                    }
                }
            });

            // Pre-fills the stored value truncated to a whole number, so 25000.75 shows as 25000;
            // zero or negative values leave the field blank.
            if (cngValue > 0) {
                buttonFormBinding.inputEdit.setText(String.valueOf((int) cngValue));
            }

            buttonFormBinding.titleText.setText("External CNG");
            buttonFormBinding.inputEdit.setHint("External CNG kit Value");

            dialog.show();
        } else {
            updateQuotationAndProceedToComp(isComprehensive);
        }
    }

    /**
     * Both answers record whether the previous policy covered CNG and then update with
     * prev_policy_type set to comprehensive.
     */
    protected void askIsPreviousCngQuestion() {
        new IconAlertDialog(this)
                .setTitle("External CNG")
                .setMessage(2132017999)
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    createQuotationRequest.getQuotation().getCar_detail().setIs_prev_policy_cng(true);
                    updateQuotationAndProceedToComp(true);
                })
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                    createQuotationRequest.getQuotation().getCar_detail().setIs_prev_policy_cng(false);
                    updateQuotationAndProceedToComp(true);
                })
                .create()
                .show();
    }

    /**
     * Writes the previous policy type, third_party when the flag is false, then saves the
     * quotation through the view model. callFor is captured before the call and falls back to an
     * empty string when car_type is null.
     */
    protected void updateQuotationAndProceedToComp(boolean isComprehensive) {
        createQuotationRequest.getQuotation().getCar_detail().setPrev_policy_type(isComprehensive ? "comprehensive" : "third_party");
        String carType = createQuotationRequest.getQuotation().getCar_type();
        String callFor = carType == null ? "" : carType;

        comprehensiveViewModel.updateQuotation(quotationId, createQuotationRequest).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    // On success the activity leaves for the comprehensive flow; on error it stays
                    // here and shows the message.
                    proceedToComp(callFor);
                    dismissActivitySpinner();
                    break;
                case LOADING:
                    showActivitySpinner();
                    break;
                case ERROR:
                    dismissActivitySpinner();
                    showSnackBar(binding.getRoot(), result.getError().getMessage());
                    break;
            }
        });
    }


    protected void showComprehensiveDialog() {
        // Analytics failures are only logged, so they never stop the dialog from opening.
        try {
            if (getFirebaseAnalytics() != null) {
                getFirebaseAnalytics().logEvent("tp_to_comp_click", null);
            }

        } catch (Exception ex) {
            Logger.errorWithThrowable("Error in firebase analytics", ex);
        }

        new IconAlertDialog(this)
                .setTitle("Redirect to Comprehensive")
                .setMessage("Was your previous year policy TP or Comprehensive?")
                .setNeutralButton("Comprehensive", (dialog, which) -> {
                    dialog.dismiss();
                    checkCngValue(true);
                })
                .setNegativeButton("Third Party", (dialog, which) -> {
                    checkCngValue(false);
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Launches the comprehensive quotation screen for the same quotation id, closes the socket so
     * no more quotes are pushed here, and finishes with result code 1.
     */
    private void proceedToComp(String callFor) {
        Intent intent = new Intent(this, CreateQuotationActivity.class)
                .putExtra("QUOTATION_ID", quotationId)
                .putExtra("isRedirectFlow", true)
                .putExtra("CALL_FOR", callFor);

        finishActivityLauncher.launch(intent);
        closeSocket();
        startFwdAnimation(this);
        setResult(1);
        finish();
    }

    protected void updateDetails(Intent intent) {
        // The adapter is built lazily on the first call, or whenever the list has no adapter. It
        // wires four callbacks back into this activity, for deals, switching to comprehensive,
        // renewal notices and downloads.
        if (quotationListAdapter == null || binding.list.getAdapter() == null) {
            quotationListAdapter = new QuoteListAdapter(
                    createTpFormRequest,
                    quotationId,
                    carTypeName,
                    categoryName,
                    createQuotationRequest,
                    shouldShowRegNo,
                    comprehensiveViewModel,
                    this,

                    data -> getDealsConfirmation(data),
                    data -> onSwitchToCompClickedFromQuote((String) data),
                    data -> onRequestRenewalNoticeClicked((QuoteListTpResponse) data),

                    data -> onDownloadClicked((Pair) data));

            binding.list.setAdapter(quotationListAdapter);
            binding.list.setLayoutManager(new LinearLayoutManager(this));
        }

        // A null intent only ensures that the adapter exists.
        if (intent == null) {
            return;
        }

        // A broadcast that carries a deal is handled as a deal only, and any quote in the same
        // intent is ignored.
        DealData deal = intent.getParcelableExtra("promotionDeal");
        QuoteListTpResponse response = intent.getParcelableExtra("TP_QUOTATION");

        // Deals from another request version are dropped, and a matching deal is stored until a
        // rewarded quote arrives.
        if (deal != null) {
            if (!deal.getQuoteVersion().equals(quote_version))
                return;

            promotionDeal = deal;
            return;
        }

        // Drops broadcasts with no quote or with an empty quote version, which also keeps the
        // equals call below from running on null.
        if (TextUtils.isEmpty(response == null ? null : response.getQuote_version()))
            return;

        // For example, with quote_version "12345/1", a quote tagged "12345" from the HTTP request
        // is ignored, and so is a second quote with a ref_id already seen.
        if (response != null && response.getQuote_version().equals(quote_version)) {
            if (quotationsSet.contains(response.getRef_id())) {
                return;
            }

            quotationsSet.add(response.getRef_id());

            // View type 4 fills the top quote slot, and every other type is appended.
            if (response.getViewType() == 4) {
                quotationListAdapter.setTopQuote(response);
            } else {
                quotationListAdapter.addQuote(response);
            }

            // The pending deal is attached only when this quote carries reward points and rewards
            // are not currently shown. It stays in promotionDeal, so the next rewarded quote sets
            // it again.
            if (response.getReward_point() > 0 && !isRewardShown) {
                if (promotionDeal != null) {
                    quotationListAdapter.setDeal(promotionDeal);
                }
            }
        }
    }

    /**
     * Does nothing for a null deal or when the network is unavailable. A deal without an id shows
     * a short toast instead of calling the server.
     */
    public void getDealsConfirmation(DealData deal) {
        if (deal == null)
            return;

        if (!NetworkChecker.isNetworkAvailable(this))
            return;

        if (!TextUtils.isEmpty(deal.getId())) {
            // The opt-in result drives the spinner: success opens the confirmation dialog, and an
            // error shows the server message in a dialog.
            DealsViewModel dealsViewModel = new ViewModelProvider(this).get(DealsViewModel.class);
            dealsViewModel.getOptInResponse(deal.getId()).observe(this,result->{

                switch (result.getStatus())
                {
                    case SUCCESS:
                        dismissActivitySpinner();
                        showAcceptDealDialog();
                        break;
                    case LOADING:
                        showActivitySpinner();
                        break;
                    case ERROR:
                        dismissActivitySpinner();
                        new IconAlertDialog(this)
                                .setTitle("Error!")
                                .setMessage(result.getError().getMessage())
                                .setPositiveButton(2132018039, (dialog, which) -> dialog.dismiss())
                                .create()
                                .show();
                        break;
                }
            });


        } else {
            Toast.makeText(this, 2132017693, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepting clears the adapter's deal fields, notifies the removal of position 1 and drops the
     * pending deal, so it is not attached to later quotes.
     */
    private void showAcceptDealDialog() {
        new IconAlertDialog(this)
                .setTitle("Well Done!")
                .setMessage("We will keep track of your achievements "
                        + "and keep you posted regularly via notification.")
                .setCancelable(false)
                .setPositiveButton(2132018039, (dialog, which) -> {
                    dialog.dismiss();
                    if (quotationListAdapter != null) {
                        quotationListAdapter.dealVisible = false;
                        quotationListAdapter.deal = null;
                        quotationListAdapter.notifyItemRemoved(1);
                    }
                    promotionDeal = null;
                })
                .create()
                .show();
    }

    /**
     * The string from the adapter is shown as the dialog message, and Continue opens the same
     * previous-policy dialog as the chip.
     */
    private void onSwitchToCompClickedFromQuote(String quotationId) {
        new IconAlertDialog(this)
                .setTitle("Switch to Comprehensive")
                .setMessage(quotationId)
                .setPositiveButton("Continue", (dialog, which) -> showComprehensiveDialog())
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Sends a renewal request for the quote's renewal call id. On error only the spinner is
     * dismissed, and no message is shown.
     */
    private void onRequestRenewalNoticeClicked(QuoteListTpResponse comprehensiveResponse) {
        comprehensiveViewModel.getComprehensivePolicyRenewalRequest(comprehensiveResponse.getRenewalCallId()).observe(this,result -> {
            switch (result.getStatus())
            {
                case SUCCESS:

                        dismissActivitySpinner();
                        showAlertDialog("Renewal Request", "Your Renewal notice request has been submitted successfully, we will get back to you shortly", true);

                        break;
                case LOADING:
                        showActivitySpinner();
                        break;
                case ERROR:
                        dismissActivitySpinner();
                        break;
            }
        });
    }

    /**
     * Passes the pair's second element before its first to the download controller, together with
     * the current quotation id; both elements are cast to String.
     */
    private void onDownloadClicked(Pair pair) {
        downloadDelegate.download(quotationId, (String) pair.second, (String) pair.first);
    }

    @Override
    public void onMessage(String message) {
        // Incoming socket messages are handed back to the manager together with this handler.
        webSocketHandler.handleWebSocketLog(message, this);
    }

    @Override
    public void onOpen(Object... args) {
        Logger.debug("------------->WEB-SOCKET STARTED");
        // After subscribing for quotations, the quote request runs on the UI thread with the
        // socket-mode version, which ends in "/1".
        webSocketHandler.sendMessage(webSocketHandler.getSubscribeQuotationMessage());
        runOnUiThread(() -> {
            getQuoteRequest(quotationResponse, false);
        });
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Throwable cause, Object... args) {
        // A socket error falls back to requesting quotes in HTTP mode, whose version has no "/1"
        // suffix, so broadcasts tagged with the socket version are dropped afterwards.
        runOnUiThread(()->{
            getQuoteRequest(quotationResponse, true);
        });
    }

    @Override
    public boolean isSocketOpen() {
        return isSocketOpen;
    }

    @Override
    public void setSocketOpen(boolean socketOpen) {
        isSocketOpen = socketOpen;
    }

    void getQuoteRequest(QuotationResponse quotationResponse, Boolean isHttp) {
        if (quotationResponse != null) {
            // quote_version is set before the request, so broadcasts are checked against it at
            // once. For example, a hashCode of -12345 gives "12345/1" for the socket and "12345"
            // for HTTP; for Integer.MIN_VALUE, Math.abs returns the value unchanged and the
            // version starts with a minus sign.
            quote_version = Math.abs(quotationResponse.hashCode()) + (isHttp ? "" : "/1");
            comprehensiveViewModel.fetchVendorQuotes(
                quotationResponse.getQuotation_id(),
                quote_version,
                "",
                "third_party").observe(this,result -> {
                // Results that arrive while the activity is finishing or destroyed are ignored.
                // Success does nothing here, because quote rows reach the list only through
                // broadcasts, and LOADING is not handled.
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                switch (result.getStatus()) {
                    case SUCCESS:
                        break;
                    case ERROR:
                        showSnackBar(binding.content,result.getError().getMessage());
                        break;
                }
            });
        }
    }

    protected void closeSocket() {
        webSocketHandler.closeSocket(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same receiver serves both actions, and the single unregister in onDestroy removes it
        // for both.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(UpdateQuotationList, new IntentFilter("UpdateTPQuotationList"));
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(UpdateQuotationList, new IntentFilter("UpdateComprehensiveQuotationList"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume turns the reward switch off; through its listener this resets isRewardShown
        // and rebinds the rows when a list exists.
        binding.header.rewardSwitch.setChecked(false);
        sendHeartBeatToFCM();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button returns result 2 directly, without the timer cancel, feedback
        // flow or upload prompt used by the back callback.
        if (item != null && item.getItemId() == android.R.id.home) {
            backPressAction();
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        // Stops broadcasts, closes the socket and cancels the timer before the base class is
        // destroyed.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(UpdateQuotationList);
        webSocketHandler.closeSocket(this);
        cancelCounter();
        super.onDestroy();
    }

    void cancelCounter() {
        // Allows for a timer that was never created, and logs any exception from cancelling
        // instead of throwing it.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception ex) {
            Logger.errorWithThrowable("Error in cancelCounter: ", ex);
        }
    }

    @Override
    protected void handleOnAuthTokenRefresh() {
        // After a token refresh the quotes are requested again, in HTTP mode when the socket is
        // not open and in socket mode otherwise, which recomputes quote_version in the matching
        // form.
        if (quotationResponse != null) {
            getQuoteRequest(quotationResponse, !isSocketOpen);
        }
    }
}
