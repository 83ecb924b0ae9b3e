/*
 * Filters the states list in the bottom sheet built by DealsAdapter: after each edit it passes the
 * whole search text to the filter of the ListSearchAdapter attached to the sheet's list.
 */
package app.deals;

import android.text.Editable;
import android.text.TextWatcher;

import in.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter;

import app.binding.SearchPanelBinding2;

class SearchTextWatcher implements TextWatcher {
    final SearchPanelBinding2 binding;
    SearchTextWatcher(SearchPanelBinding2 binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The adapter is looked up on every change rather than stored, and the cast sits inside
        // the try, so a missing or different adapter only prints a stack trace.
        if (binding.recyclerView.getAdapter() != null) {
            try {
                ((ListSearchAdapter) binding.recyclerView.getAdapter()).getFilter().filter(s.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
