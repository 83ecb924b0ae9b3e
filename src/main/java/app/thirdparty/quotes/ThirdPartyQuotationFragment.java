/*
 * Reuses the base list fragment's layout, refresh and progress handling, but swaps the data source
 * and the rows. fetchQuotations loads the business list and searchQuotations queries proposals,
 * each routed to its own result handler, while showQuotations fills the list with
 * QuotationSearchAdapter. The base class calls these overridable methods from refreshData, the
 * shared-state observer and its create-result handler, so those paths all land here. Rows call
 * back through onDownload, which hands the file to the host activity's downloader.
 */
package app.thirdparty.quotes;

import app.events.DownloadCallback;

import resource.Resource;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.QuotationSearchAdapter;
import app.util.InsuranceStatusUtils;
import app.util.Logger;
import app.util.NetworkChecker;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.base.HasDownloader;
import in.drarovia.quickinsure.base.WebSocketActivityV2;
import in.drarovia.quickinsure.model.SearchRequest;
import in.drarovia.quickinsure.v2.models.thirdparty.TPQuotationSearchResponse;
import in.drarovia.quickinsure.v2.models.thirdparty.TpQuotationListResponse;

import java.util.ArrayList;

public class ThirdPartyQuotationFragment extends QuotationListFragment implements DownloadCallback {

    SearchView thirdPartySearchView;
    /**
     * Set in onAttach by a plain cast, so the host must be a WebSocketActivityV2 or attaching
     * throws ClassCastException.
     */
    private WebSocketActivityV2 host2;

    /**
     * Handles the proposal search started by searchQuotations, using the progress dialog. Every
     * status, LOADING included, is dropped once the activity is gone or finishing, or the fragment
     * is detached or hidden.
     */
    private void handleBusinessListResult(Resource resource) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || !isVisible()) {
            return;
        }
        switch (resource.getStatus()) {
            case SUCCESS:
                hideProgress();
                // No match keeps the current rows and only shows a snackbar.
                if (resource.getData() != null && ((TpQuotationListResponse) resource.getData()).getData().size() > 0) {
                    showQuotations(((TpQuotationListResponse) resource.getData()).getData());
                } else {
                    showSnackbar(snackbarAnchor, "No data found.");
                }
                break;
            case LOADING:
                showProgress();
                break;
            case ERROR:
                hideProgress();
                showSnackbar(snackbarAnchor, resource.getError().getMessage());
                break;
            default:

        }
    }

    /**
     * Handles the business list load from fetchQuotations with the swipe spinner and empty text,
     * like the base list handler, but updates no shared counts.
     */
    private void handleSearchResult(Resource resource) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;

        }
        switch (resource.getStatus()) {
            case SUCCESS:
                swipeRefreshLayout.setRefreshing(false);
                if (resource.getData() != null && ((TPQuotationSearchResponse) resource.getData()).getData().size() > 0) {
                    showQuotations(((TPQuotationSearchResponse) resource.getData()).getData());
                } else {
                    // An empty result detaches the adapter so older rows don't remain beside the
                    // empty text.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.setAdapter(null);
                    }
                    emptyText.setVisibility(View.VISIBLE);
                }
                break;
            case LOADING:
                swipeRefreshLayout.setRefreshing(true);
                emptyText.setVisibility(View.GONE);
                break;
            case ERROR:
                swipeRefreshLayout.setRefreshing(false);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(resource.getError().getMessage());
                break;
            default:

        }
    }

    @Override
    protected void searchQuotations(String searchBy, String key) {
        InsuranceStatusUtils.hideKeyboard(getActivity());
        SearchRequest request = new SearchRequest();
        request.setProduct(searchBy);
        request.setTerm(key);

        if (NetworkChecker.isNetworkAvailable(getActivity())) {
            viewModel.searchTpProposal(request).observe(this, result -> handleBusinessListResult((Resource) result));
        } else {
            Logger.debug(getString(R.string.network_error));
        }

    }

    @Override
    protected void fetchQuotations() {
        if (NetworkChecker.isNetworkAvailable(getActivity())) {
            viewModel.fetchBusinessList().observe(this, result -> handleSearchResult((Resource) result));
        } else {
            Logger.debug(getString(R.string.network_error));
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();


    }

    @Override
    public void onDownload(String url, String fileName, String displayName) {
        try {

            ((HasDownloader) requireActivity()).getDownloader().downloadPolicy(!TextUtils.isEmpty(displayName) ? displayName : fileName, url);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showQuotations(final ArrayList quotes) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.setAdapter(null);
        }
        recyclerView.setAdapter(new QuotationSearchAdapter(host2, quotes, this));


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(final Context context) {
        // super runs first so host and the shared view model are in place before host2 is
        // assigned.
        super.onAttach(context);
        host2 = (WebSocketActivityV2) context;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // clear() drops whatever super and the host inflated, so only tp_search_menu remains.
        menu.clear();
        inflater.inflate(R.menu.tp_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        thirdPartySearchView = (SearchView) searchItem.getActionView();

        // Without an action view the menu item stays, but search does nothing.
        if (thirdPartySearchView == null) return;
        thirdPartySearchView.setMaxWidth(4000);
        // The new listener replaces the one super installed, so submits clear focus on this
        // class's search view.
        thirdPartySearchView.setOnQueryTextListener(new SearchQueryListener());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Like the base listener, it acts only on submit and then clears focus on
     * thirdPartySearchView; exceptions are printed and the submit still counts as handled.
     */
    class SearchQueryListener implements SearchView.OnQueryTextListener {


        @Override
        public boolean onQueryTextSubmit(String query) {
            try {
                searchQuotations("third_party", query);
                thirdPartySearchView.clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String refnum) {
            return true;
        }
    }
}
