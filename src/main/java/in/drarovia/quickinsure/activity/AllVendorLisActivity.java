/*
 * Lists insurance vendors parsed from a JSON string stored under "droDownListData" in the
 * "UserInfo" preferences. Typing in the search box filters the rows. Tapping a row broadcasts the
 * vendor's name and reference id locally under the "selectedPreInsurer" action, then closes the
 * screen. A vendor whose name matches the NEW_VENDOR_NAME extra is left out of the list.
 */
package in.drarovia.quickinsure.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.google.gson.Gson;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.constants.InsuranceVendor;

import java.util.ArrayList;

public class AllVendorLisActivity extends BaseActivity {

    private ListView list_view;
    private ArrayAdapter<String> adapter;
    /**
     * vendorList and vendorIdList are filled in the same loop step, so equal indexes refer to the
     * same vendor. Both stay null when no cached data exists.
     */
    private ArrayList<String> vendorList;
    private ArrayList<String> vendorIdList;
    /**
     * Name of the vendor to exclude. It is empty when the intent carries no such extra.
     */
    private String NEW_VENDOR_NAME = "";
    @Override
    protected int getStatusBarColor() { // status bar color
        return Color.TRANSPARENT;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_vendor_list);

        if(getIntent().getExtras()!=null) {
            NEW_VENDOR_NAME = getIntent().getExtras().getString("NEW_VENDOR_NAME", "");
        }else{
            NEW_VENDOR_NAME = "";
        }

        // get the references of the views
        EditText editText = (EditText) findViewById(R.id.input_search);
        list_view = (ListView) findViewById(R.id.mobile_list);

        loadDropdownData();

        InsuranceStatusUtils.hideKeyboard(AllVendorLisActivity.this);

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The label text is used instead of position because, after filtering, position
                // indexes the filtered rows rather than vendorList. The id is found by name with
                // indexOf, so if two vendors share a name, the first one's id is sent.
                TextView selected_vendor = (TextView) view.findViewById(R.id.label);
                Logger.debug("selected_vendor_name : " + selected_vendor.getText().toString());
                Logger.debug("selected_vendor_id : " + vendorIdList.get(vendorList.indexOf(selected_vendor.getText().toString())));

                // hide the keyboard
                InsuranceStatusUtils.hideKeyboard(AllVendorLisActivity.this);

                // send the selected vendor back to the previous page
                Intent i = new Intent("selectedPreInsurer");
                i.putExtra("pre_insure_vendor", selected_vendor.getText().toString());
                i.putExtra("pre_insure_vendor_code",vendorIdList.get(vendorList.indexOf(selected_vendor.getText().toString())));
                // Only a receiver that the calling screen registered for this action gets the
                // selection.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                finish();
            }
        });

        // bind an instance of the filter to the EditText instance
        editText.addTextChangedListener(filterListener);
    }

    private void loadDropdownData(){

        Gson gson = new Gson();
        // Mode 0 opens the preferences in private mode.
        SharedPreferences preferences = getSharedPreferences("UserInfo",0);

        String droDownListData = preferences.getString("droDownListData","");

        // A missing or empty cache leaves the adapter null, so the list stays empty and the search
        // listener does nothing.
        if(!TextUtils.isEmpty(droDownListData)){

            InsuranceConstantData dropDownListData = gson.fromJson(droDownListData,InsuranceConstantData.class);

            if(dropDownListData.getAllVendors()!=null){

                ArrayList<InsuranceVendor> dropDownList = new ArrayList<>(dropDownListData.getAllVendors());

                vendorList = new ArrayList<>();
                vendorIdList = new ArrayList<>();

                for (int i = 0; i < dropDownList.size(); i++) {

                    // Names are compared case-insensitively. When NEW_VENDOR_NAME is empty, only
                    // vendors with an empty name are dropped.
                    if(!dropDownList.get(i).getVendorName().toLowerCase().equalsIgnoreCase(NEW_VENDOR_NAME.toLowerCase())){

                        vendorList.add(dropDownList.get(i).getVendorName());
                        vendorIdList.add(dropDownList.get(i).getRefId());

                    }

                }

                setListViewAdapter(vendorList);

            }else{
                Logger.debug("no bank data found.");
            }
        }
    }

    private void setListViewAdapter(ArrayList<String> vendorList){

        adapter = new ArrayAdapter<String>(this, R.layout.list_item_text_view, R.id.label, vendorList);
        list_view.setAdapter(adapter);

    }

    /**
     * Passes each change in the search text to the adapter's filter, which narrows the visible
     * rows. The null check covers the case where no data was loaded.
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
