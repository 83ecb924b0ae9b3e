/*
 * Keeps insurance dropdown constants cached as JSON in the "UserInfo" preferences under
 * "droDownListData" and copies them into the GlobalData singleton. onHandleIntent reads the cached
 * JSON to find its version, or uses "" when nothing is cached, and passes that to fetchConstants.
 * fetchConstants enqueues an asynchronous API request. A successful non-null body goes to
 * cacheConstants, which stores it and then calls loadDropDownData. loadDropDownData parses the
 * cache and fills GlobalData. Other callers can also run cacheConstants or loadDropDownData
 * directly.
 */
package in.drarovia.quickinsure.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import api.ApiClient;
import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.constants.TpSubCategory;
import in.drarovia.quickinsure.model.error.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchConstantService extends IntentService {


    public FetchConstantService() {
        super(FetchConstantService.class.getName());

    }



    private void fetchConstants(String version) {
        // enqueue returns immediately, so onHandleIntent can finish before either callback runs.
        ApiClient.Companion.getApiService().getInsuranceConstants(version).enqueue(new Callback<InsuranceConstantData>() {
            @Override
            public void onFailure(Call<InsuranceConstantData> call, Throwable t) {
                // Network failure only logs. The existing cache and GlobalData are left as they
                // were.
                Log.d("TAG", "Response: Failure" + getString(R.string.error_network_error));
            }

            @Override
            public void onResponse(Call<InsuranceConstantData> call, Response<InsuranceConstantData> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The service itself is the context whose "UserInfo" preferences receive
                        // the cache.
                        cacheConstants(response.body(), FetchConstantService.this);
                    }
                } else {
                    Log.d("TAG", "Response : Failure " + ErrorUtils.parseError(response).getError());
                }
            }
        });

    }

    public static void loadDropDownData(Context mContext) {
        try {
            // A null context falls back to the preferences held by GlobalData instead of opening
            // "UserInfo" directly.
            SharedPreferences preferences = mContext == null ? GlobalData.getInstance().getPreferences() : mContext.getSharedPreferences("UserInfo", MODE_PRIVATE);
            Gson gsonData = new Gson();
            String dropDownData = preferences.getString("droDownListData", "");
            if (!TextUtils.isEmpty(dropDownData)) {

                InsuranceConstantData getResponseData = gsonData.fromJson(dropDownData, InsuranceConstantData.class);
                // Only tp sub-categories are checked. Vehicle types must hold at least two entries
                // for get(0) and get(1), or the exception is caught below. In that case GlobalData
                // keeps whatever was set before the throw and misses the rest.
                if ((getResponseData != null && getResponseData.getTpSubCategories() != null && getResponseData.getTpSubCategories().size() > 0)) {
                    GlobalData.getInstance().setPrimaryVehicleTypeValues(getResponseData.getVehicleTypes().get(0).getValues());

                    GlobalData.getInstance().setSecondaryVehicleTypeValues(getResponseData.getVehicleTypes().get(1).getValues());

                    GlobalData.getInstance().setTpSubCategories(getResponseData.getTpSubCategories());

                    GlobalData.getInstance().setInspectionTimeInterval(getResponseData.getInspection_time_interval());

                    GlobalData.getInstance().setCentralSupport(getResponseData.getQuickinsure_central_support());

                    GlobalData.getInstance().setHeadOptions(getResponseData.getHeadOptions());
                    GlobalData.getInstance().setConstantsVersion(getResponseData.getVersion());


                    // The loop stops at the first entry whose value is "gcv", so only its range is
                    // used. An entry with a null value throws and ends the whole load through the
                    // catch.
                    for (TpSubCategory tpSubCategory : getResponseData.getTpSubCategories()) {
                        if (tpSubCategory.getValue().equals("gcv")) {

                            GlobalData.getInstance().setGcvGvwRange(tpSubCategory.getGcv_gvw_range());

                            break;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cacheConstants(InsuranceConstantData getResponseData, Context context) {


        SharedPreferences preferences = context.getSharedPreferences("UserInfo", MODE_PRIVATE);
        Gson gsonData = new Gson();


        // A response without tp sub-categories is not stored. loadDropDownData then still reloads
        // the previous cached JSON.
        if ((getResponseData != null && getResponseData.getTpSubCategories() != null && getResponseData.getTpSubCategories().size() > 0)) {

            String jsonValue = gsonData.toJson(getResponseData);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("droDownListData", jsonValue);

            // apply updates the in-memory preferences at once, so loadDropDownData below already
            // reads the new JSON even though the disk write happens later.
            editor.apply();
        }

        loadDropDownData(context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        Gson gsonData = new Gson();
        String dropDownData = preferences.getString("droDownListData", "");
        // An empty string means nothing is cached yet, so the request is sent with an empty
        // version.
        if (!dropDownData.equalsIgnoreCase("")) {
            // Malformed cached JSON makes fromJson throw here, and nothing in this method catches
            // it.
            InsuranceConstantData getResponseData = gsonData.fromJson(dropDownData, InsuranceConstantData.class);
            fetchConstants(getResponseData.getVersion());
        } else {
            fetchConstants("");
        }
    }
}
