/*
 * TextWatcher that, after each edit, filters the ListSearchAdapter in the bound recycler view
 * using the whole current text as the query. It does nothing when no adapter is set, and it prints
 * and ignores any cast or filter exception.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import in.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter;

import app.binding.SearchPanelBinding2;

class SearchTextWatcher implements TextWatcher {
    final DealDetailsDialog owner;
    final SearchPanelBinding2 binding;

    SearchTextWatcher(DealDetailsDialog owner,  SearchPanelBinding2 binding){
        this.owner = owner;
        this.binding = binding;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (binding.recyclerView.getAdapter() != null)
        {
            try {
                ((ListSearchAdapter) binding.recyclerView.getAdapter()).getFilter().filter(editable.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
