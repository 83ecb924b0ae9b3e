/*
 * Shows third-party quotations in a swipe-to-refresh list backed by ComprehensiveViewModel, and
 * pushes the status counts into a ReportViewModel scoped to the host activity. Each network call
 * returns LiveData of Resource, which the fragment observes and routes to a handle...Result
 * method. That method switches on LOADING, SUCCESS and ERROR to toggle the progress dialog or the
 * refresh spinner, then fills the list, a snackbar or the empty text. onAttach obtains the shared
 * ReportViewModel, and onActivityCreated later creates the progress dialog, preferences and
 * fragment view model before binding views; the fetch and handler methods rely on both having run.
 * Changes to the shared quotation state, observed from onResume, trigger fetchQuotations;
 * registration numbers passed to onTextChanged are validated and looked up, and the adapter's
 * delete callback goes through a confirmation dialog before the delete request.
 */
package app.thirdparty.quotes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.quote.list.TpQuotationAdapter;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.thirdparty.CreateTpForm;
import in.drarovia.quickinsure.activity.vechileregno.TPFetchedVehicleRegistrationDetailsActivity;
import in.drarovia.quickinsure.base.LiveDataExtensions;
import in.drarovia.quickinsure.base.ReportViewModel;
import in.drarovia.quickinsure.base.BaseToolbarActivity;
import in.drarovia.quickinsure.base.WebSocketActivityV2;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.RegVehicleDetail;
import in.drarovia.quickinsure.model.SearchRequest;
import in.drarovia.quickinsure.model.tp.TPQuotationIndexList;
import in.drarovia.quickinsure.v2.models.common.CommonResponseV2;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveVehicleDetailResponse;
import in.drarovia.quickinsure.v2.models.thirdparty.TPQuotationSearchResponse;
import in.drarovia.quickinsure.v2.models.thirdparty.TpQuotationListResponse;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.ArrayList;

import support.TicketStatus;

import app.showcase.Showcase;

import app.util.InsuranceStatusUtils;
import app.util.Logger;
import app.util.NetworkChecker;
import app.util.RemoteConfig;

import app.dialogs.ProgressDialogHelper;
import app.dialogs.IconAlertDialog;
import app.dialogs.RegistrationBottomSheet;

import app.alertdialog.AlertDialogFragment;

import app.todo.ui.OnAlertClickListener;
import app.todo.ui.ActionCallback;
import app.todo.ui.ToggleTextListener;

import resource.Resource;

/**
 * Implements the refresh, action, alert and text callback interfaces itself, then passes this
 * instance to TpQuotationAdapter twice and to registrationViewModel as its registration callback,
 * so those objects call back into the methods below.
 */
public class QuotationListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ActionCallback, OnAlertClickListener, ToggleTextListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LinearLayout snackbarAnchor;
    protected TextView emptyText;
    protected View createTpButton;
    /**
     * Scoped to this fragment and created in onActivityCreated; null until then.
     */
    ComprehensiveViewModel viewModel;
    /**
     * Holds the adapter from the most recent showQuotations call; deleteQuotationAt reads its
     * items by row position.
     */
    TpQuotationAdapter adapter;
    private SharedPreferences preferences;
    private View rootView;
    private SearchView searchView;
    /**
     * Created non-cancelable in onActivityCreated; showProgress and hideProgress assume it already
     * exists.
     */
    private Dialog progressDialog;
    /**
     * Set in onAttach only when the context casts to BaseToolbarActivity, otherwise stays null,
     * which makes bindViews and onPairAction return early.
     */
    private BaseToolbarActivity host;
    /**
     * Obtained from the host activity's ViewModelProvider, so the counts and the quotation state
     * are shared with that activity.
     */
    ReportViewModel registrationViewModel;
    /**
     * Sends the fetched registration detail and the typed number under the extras keys "data" and
     * "regsNo".
     */
    private void openVehicleDetails(RegVehicleDetail data, String regsNo) {
        Intent intent = new Intent(getActivity(), TPFetchedVehicleRegistrationDetailsActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("regsNo", regsNo);
        requireActivity().startActivity(intent);
    }

    private void handleQuotationSearchResult(Resource resource) {
        // Returns only when the fragment is neither added nor visible, so a result delivered after
        // detaching is dropped.
        if (!(isAdded() || isVisible()))
            return;

        switch (resource.getStatus()) {
            case SUCCESS:
                // The activity check sits inside SUCCESS and ERROR only, so LOADING still shows
                // the progress dialog.
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideProgress();
                // A null payload and an empty list both end in the snackbar, and the rows already
                // shown stay in place.
                if (resource.getData() != null && ((TPQuotationSearchResponse) resource.getData()).getData().size() > 0) {
                    showQuotations(((TPQuotationSearchResponse) resource.getData()).getData());
                } else {
                    showSnackbar(snackbarAnchor, "No data found.");
                }
                break;

            case LOADING:
                showProgress();
                break;

            case ERROR:
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideProgress();
                showSnackbar(snackbarAnchor, resource.getError().getMessage());
                break;
            default:

        }
    }

    /**
     * Uses the swipe spinner rather than the progress dialog, because list loads start from
     * refreshData, the state observer or a finished delete.
     */
    private void handleQuotationListResult(Resource resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                if (getActivity() == null || getActivity().isFinishing()) return;
                // Needs both added and visible, which is stricter than the search handler's check.
                if (isAdded() && isVisible()) {
                    swipeRefreshLayout.setRefreshing(false);

                    // Counts are written only when both quotations and conversions are present;
                    // each value goes to its matching LiveData on the shared view model through
                    // LiveDataExtensions.trySetIfChanged.
                    if (resource.getData() != null && ((TpQuotationListResponse)resource.getData()).getQuotations() != null && ((TpQuotationListResponse)resource.getData()).getConversions() != null) {
                        LiveDataExtensions.trySetIfChanged(registrationViewModel.getQuotationsCount(),((TpQuotationListResponse)resource.getData()).getQuotations());
                        LiveDataExtensions.trySetIfChanged(registrationViewModel.getConversionsCount(),((TpQuotationListResponse)resource.getData()).getConversions());
                        LiveDataExtensions.trySetIfChanged(registrationViewModel.getTotalCount(),((TpQuotationListResponse)resource.getData()).getAll());
                        LiveDataExtensions.trySetIfChanged(registrationViewModel.getPendingCount(),((TpQuotationListResponse)resource.getData()).getPending());
                        LiveDataExtensions.trySetIfChanged(registrationViewModel.getLeadCount(),((TpQuotationListResponse)resource.getData()).getLead());
                        LiveDataExtensions.trySetIfChanged(registrationViewModel.getFailedCount(),((TpQuotationListResponse)resource.getData()).getFailed());
                    }

                    // An empty result detaches the adapter so rows from an earlier load don't
                    // remain under the empty text.
                    if (resource.getData() != null && ((TpQuotationListResponse) resource.getData()).getData().size() > 0) {
                        emptyText.setVisibility(View.GONE);
                        showQuotations(((TpQuotationListResponse) resource.getData()).getData());
                    } else {
                        if (recyclerView.getAdapter() != null) recyclerView.setAdapter(null);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case ERROR:
                // There is no activity or visibility check here; the error message replaces the
                // empty text that fetchQuotations hid.
                swipeRefreshLayout.setRefreshing(false);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(resource.getError().getMessage());
                break;

            case LOADING:
                swipeRefreshLayout.setRefreshing(true);
                break;

        }
    }

    /**
     * OK action of the vehicle lookup error alert: it falls back to the blank create form through
     * onFlagChanged, and the view argument is unused.
     */
    private void onCreateTpClicked(View view) {
        onFlagChanged(false);
    }

    /**
     * regsNo is carried over from onTextChanged so it can be forwarded to the details screen along
     * with the fetched data.
     */
    private void handleVehicleDetailsResult(String regsNo, Resource resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                hideProgress();
                // A success without data only hides the progress dialog; no screen opens.
                if (resource.getData() != null) {

                    // Analytics errors are printed and recorded to Crashlytics, then swallowed, so
                    // the details screen still opens.
                    try {
                        Bundle params = new Bundle();
                        params.putString("product", "third_party_with_registration");
                        FirebaseAnalytics.getInstance(requireContext()).logEvent("create_from_index", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    openVehicleDetails(((ComprehensiveVehicleDetailResponse) resource.getData()).getData(), regsNo);
                }
                break;

            case ERROR:
                ((BaseToolbarActivity)getActivity()).showAlertDialog(resource.getError().getMessage(), false, false, "OK", this::onCreateTpClicked);

                hideProgress();
                break;

            case LOADING:
                showProgress();
                break;

        }
    }

    /**
     * Wired to the host's create button in bindViews. It opens the TP-mode registration sheet only
     * when GlobalData has a secondary list and no fragment with the same tag is attached yet, so
     * repeated taps don't stack sheets.
     */
    private void showRegistrationDialog(View view) {

        RemoteConfig.loadDefaults();

        // Cast to AppCompatActivity to reach the support fragment manager; a null activity skips
        // the sheet.
        FragmentActivity fragmentManager = (AppCompatActivity) getActivity();

        if (GlobalData.getInstance().getSecondaryList() != null) {
            if (fragmentManager != null && fragmentManager.getSupportFragmentManager().findFragmentByTag("RegistrationVehicleDialog") == null) {
                RegistrationBottomSheet registrationFragment = new RegistrationBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTpFlow", true);
                bundle.putString("productName", "Third Party");
                registrationFragment.setArguments(bundle);
                registrationFragment.show(fragmentManager.getSupportFragmentManager(), "RegistrationVehicleDialog");
            }
        }
    }

    /**
     * The emitted state is not used here; fetchQuotations reads the current value back from
     * registrationViewModel.
     */
    private void onQuotationStateChanged(TicketStatus state) {
        fetchQuotations();
    }

    /**
     * Handles the delete response: success reloads the list through the overridable
     * fetchQuotations and shows the server's message.
     */
    private void handleCreateResult(Resource response) {
        switch (response.getStatus()) {
            case SUCCESS:
                hideProgress();
                fetchQuotations();
                showSnackbar(snackbarAnchor, ((CommonResponseV2) response.getData()).getData().getMessage());
                break;

            case ERROR:
                hideProgress();
                showSnackbar(snackbarAnchor, response.getError().getMessage());
                break;

            case LOADING:
                showProgress();
                break;

        }
    }

    /**
     * Positive action of confirmDelete. If the lookup by position throws (no adapter, index out of
     * range or an item of another type), quotationId stays empty and the request is sent with it.
     */
    private void deleteQuotationAt(int position, DialogInterface dialog, int i) {
        dialog.dismiss();
        String quotationId = "";
        try {
            quotationId = ((TPQuotationIndexList) adapter.items.get(position)).getQuotation_id();
        } catch (Exception ignored) {

        }
        // The result is observed with this fragment as owner and goes to handleCreateResult.
        viewModel.deleteQuotation(quotationId
                , "comprehensive").observe(this, response -> handleCreateResult((Resource) response));
    }


    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * Shows the spinner first, then posts the fetch to run later on the UI thread through the
     * layout's queue.
     */
    protected void refreshData() {
        if (NetworkChecker.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    fetchQuotations();

                    // First visit only: point the user at the create button
                    if (!preferences.getBoolean("isNewToThirdParty", false)) {
                        // The flag is written before the showcase is built, so the showcase
                        // appears only once while the preferences persist, even if the user leaves
                        // it early.
                        preferences.edit().putBoolean("isNewToThirdParty", true).apply();
                        new Showcase.Builder(getActivity())
                                .target(createTpButton)
                                .title("Create third party quotation")
                                .description("Tap the button to create your first third party quotation")
                                .setListener(new Showcase.StepListener() {
                                    @Override
                                    public void onStepChanged(Showcase showcase, int index) {
                                        if (index == 3) showcase.dismiss();
                                    }
                                }).show();
                    }
                }
            });
        } else {
            // Offline: no fetch runs, and the empty text shows the network error instead.
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string.network_error));
        }
    }

    /**
     * In this class the search targets quotations. Offline it only writes a debug log and gives
     * the user no message.
     */
    protected void searchQuotations(String searchBy, String key) {
        InsuranceStatusUtils.hideKeyboard(getActivity());
        SearchRequest request = new SearchRequest();
        request.setProduct(searchBy);
        request.setTerm(key);
        if (NetworkChecker.isNetworkAvailable(getActivity())) {
            viewModel.searchTPQuotation(request).observe(QuotationListFragment.this, result -> handleQuotationSearchResult((Resource) result));
        } else {
            Logger.debug(getString(R.string.network_error));
        }
    }

    /**
     * Hides the empty text first so an old error or empty message doesn't linger. The request is
     * filtered by the shared state's current value, which is null if nothing was ever set.
     */
    protected void fetchQuotations() {
        emptyText.setVisibility(View.GONE);
        if (NetworkChecker.isNetworkAvailable(getActivity())) {
            viewModel.fetchQuotations(registrationViewModel.getQuotationState().getValue()).observe(QuotationListFragment.this, result -> handleQuotationListResult((Resource) result));
        } else {
            Logger.debug(getString(R.string.network_error));
        }
    }

    /**
     * Both this and showProgress need onActivityCreated to have created progressDialog.
     */
    protected void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Needs rootView from onCreateView. The views inside rootView are always bound, but the create
     * button's click is wired only when host is set and returns a non-null button.
     */
    protected void bindViews() {

        snackbarAnchor = (LinearLayout) rootView.findViewById(R.id.snackbar_anchor);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_to_refresh);
        // Swipe gestures reach this fragment through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyText = (TextView) rootView.findViewById(R.id.empty_data);
        if ((host==null))
            return;

        createTpButton = host.getCreateTpButton();
        if ((createTpButton==null))
            return;
        createTpButton.setOnClickListener((view)->showRegistrationDialog(view));

    }

    /**
     * Opens the alert in the child fragment manager under a fixed tag, passing the pair id, the
     * label "Quotation" and the username; skipped when host is null.
     */
    @Override
    public void onPairAction(String pairId, String username) {
        if ((host==null))
            return;

        new AlertDialogFragment.Builder(pairId, "Quotation",username)
                .build().show(getChildFragmentManager(), "QuotationAlertFragment");
    }

    /**
     * Builds a new adapter for every result instead of updating the old one. The cast requires the
     * host activity to be a WebSocketActivityV2.
     */
    public void showQuotations(final ArrayList quotes) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.setAdapter(null);
        }
        adapter = new TpQuotationAdapter((WebSocketActivityV2) getActivity(), quotes, viewModel, this, this);
        recyclerView.setAdapter(adapter);
    }

    protected void showProgress() {
        progressDialog.show();
    }

    /**
     * Reached from onIndexSelected. setCancelable(false) means only Delete or Cancel closes the
     * dialog.
     */
    void confirmDelete(final int position) {
        IconAlertDialog iconAlertDialog;
        (iconAlertDialog = new IconAlertDialog(requireActivity())).setCancelable(false);
        iconAlertDialog.setTitle("Alert!");
        iconAlertDialog.setMessage("Are you sure you want to delete this quote?");
        iconAlertDialog.setPositiveButton("Delete", (dialog, which) -> deleteQuotationAt(position, dialog, which));
        iconAlertDialog.setNegativeButton("Cancel", (dialog, which) -> dismissDialog(dialog, which));
        iconAlertDialog.show();


    }

    /**
     * Also hides the soft keyboard after the message is shown.
     */
    protected void showSnackbar(View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
        InsuranceStatusUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle state) {
        // Runs after onCreateView, so rootView exists when bindViews is called at the end;
        // setHasOptionsMenu lets onCreateOptionsMenu below run.
        super.onActivityCreated(state);
        setHasOptionsMenu(true);
        progressDialog = ProgressDialogHelper.createProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Scoped to the fragment, unlike registrationViewModel, which is scoped to the host
        // activity.
        viewModel = new ViewModelProvider(QuotationListFragment.this).get(ComprehensiveViewModel.class);
        bindViews();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // A context of another type leaves host null, and the exception is swallowed.
        try {
            host = (BaseToolbarActivity) activity;
        } catch (Exception ignored) {

        }
        registrationViewModel = new ViewModelProvider(host).get(ReportViewModel.class);
        // Registers this fragment with the activity-scoped view model as its registration
        // callback.
        registrationViewModel.setRegistrationCallback(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears whatever the host added before inflating only the search menu; the action view
        // must be a SearchView for the cast.
        menu.clear();
        inflater.inflate(R.menu.tp_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        // A large maximum width so the search field isn't capped by SearchView's default limit.
        searchView.setMaxWidth(4000);
        searchView.setOnQueryTextListener(new QuotationSearchQueryListener());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept in rootView for bindViews.
        return rootView = inflater.inflate(R.layout.quotation_list, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        refreshData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing earlier observers first keeps repeated resumes from stacking duplicates. The
        // new observer receives the current value if one is set, so every resume refetches the
        // list.
        registrationViewModel.getQuotationState().removeObservers(this);
        registrationViewModel.getQuotationState().observe(this, state -> onQuotationStateChanged(state));
    }



    @Override
    public void onIndexSelected(@NonNull final int position) {
        // The adapter's index callback is treated as a delete request for that row.
        confirmDelete(position);
    }

    @Override
    public void onFlagChanged(boolean isDisabled) {
        // Returns when detached, because requireContext and requireActivity would throw. The
        // isDisabled argument is not read; each call logs the event and opens a fresh create form.
        if (getActivity() == null) return;

        try{
            Bundle params = new Bundle();
            params.putString("product", "third_party");
            FirebaseAnalytics.getInstance(requireContext()).logEvent("create_from_index",params);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        CreateTpForm.builder(requireActivity())
                .setFreshQuotation(true)
                .launch(requireActivity());
    }

    @Override
    public void onTextChanged(@NonNull String refnum) {
        // For example, "MH12AB1234" and "22BH1234AB" both match, but lowercase input never does,
        // because only A–Z is accepted. Offline or invalid input shows a snackbar and sends no
        // request.
        if (NetworkChecker.isNetworkAvailable(getActivity())) {
            // Standard state-series or BH-series registration number
            if (refnum.matches("(^[A-Z]{2}[- ]?[0-9A-Z]{1,2}[- ]?([A-Z]{0,3}|[.]?)?[- ]?[0-9]{1,4}$)|(^[2-9][0-9][- ]?BH[- ]?[0-9]{4}[- ]?[A-Z]{1,2}$)")) {
                // Observed with this fragment as owner, so the result arrives only while the
                // fragment is started and the observer goes away with it.
                viewModel.fetchVehicleDetails(refnum, "third_party").observe(QuotationListFragment.this, result -> {
                    handleVehicleDetailsResult(refnum, (Resource) result);
                });
            } else {
                showSnackbar(snackbarAnchor, "Please enter valid registration number.");
            }
        } else {
            showSnackbar(snackbarAnchor, getString(R.string.network_error));
        }
    }

    /**
     * Acts only on submit: onQueryTextChange returns true without doing anything, so typing alone
     * sends no request.
     */
    private class QuotationSearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextChange(String query) {
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Any exception from the search is printed and swallowed, and the submit is still
            // reported as handled.
            try {
                searchQuotations("third_party", query);
                searchView.clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
