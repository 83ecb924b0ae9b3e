/*
 * Shows the area names from the "areaList" intent extra in a searchable list, reusing the vendor
 * list layout. Typing filters the rows through the adapter. Tapping a row broadcasts the chosen
 * name locally under the "selectedArea" action, then closes the screen.
 */
package in.drarovia.quickinsure.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.util.InsuranceStatusUtils;
import app.util.Logger;

import in.drarovia.quickinsure.R;

import java.util.ArrayList;

public class AreaListActivity extends BaseActivity {

    private ListView list_view;
    private ArrayAdapter<String> adapter;
    @Override
    protected int getStatusBarColor() { // status bar color
        return Color.TRANSPARENT;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_vendor_list);

        // get the references of the views
        EditText editText = (EditText) findViewById(R.id.input_search);
        list_view = (ListView) findViewById(R.id.mobile_list);

        InsuranceStatusUtils.hideKeyboard(AreaListActivity.this);

        // A missing or empty extra leaves no adapter, so the list stays blank and typing has no
        // effect.
        loadDropdownData(getIntent().getStringArrayListExtra("areaList"));

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The name is read from the tapped row itself, so it stays correct after filtering
                // has changed the row positions.
                TextView selected_vendor = (TextView) view.findViewById(R.id.label);
                Logger.debug("selected_name : " + selected_vendor.getText().toString());

                // hide the keyboard
                InsuranceStatusUtils.hideKeyboard(AreaListActivity.this);

                // send the selected area back to the previous page
                Intent i = new Intent("selectedArea");
                i.putExtra("area_name", selected_vendor.getText().toString());
                // Only a receiver registered for the selectedArea action gets the area name.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                finish();
            }
        });

        // bind an instance of the filter to the EditText instance
        editText.addTextChangedListener(filterListener);
    }

    private void loadDropdownData(ArrayList<String> bankList){

        // A null list and an empty list are treated the same way: nothing is shown and only a
        // debug line is logged.
        if(bankList!=null && bankList.size()>0){

            setListViewAdapter(bankList);

        }else{
            Logger.debug("no data found.");
        }
    }

    private void setListViewAdapter(ArrayList<String> bankList){

        adapter = new ArrayAdapter<String>(this, R.layout.list_item_text_view, R.id.label, bankList);
        list_view.setAdapter(adapter);

    }

    /**
     * Passes each change in the search text to the adapter's filter. Input is ignored until an
     * adapter exists.
     */
    TextWatcher filterListener = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            // no op
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // no op
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if(adapter == null)
                return;

            adapter.getFilter().filter(s);
        }
    };
}
