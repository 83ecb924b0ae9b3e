// Stand-in for the payment kit's web service (sdk.ApiService of the gateway's checkout kit), which can't be had
// here: its backend is the gateway's billing service, whose stand-in is stubs/backend's BillingApi (every
// transaction "unpaid" unless a test's own call sets it paid).
package sdk;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * The final response of the transaction with this access key, as a JSON text whose
     * "final_response" holds the transaction's status.
     */
    @FormUrlEncoded
    @POST("transaction/response")
    Call<String> fetchResponse(@Field("access_key") String accessKey, @Field("is_mobile") int isMobile,
                               @Field("txnid") String txnId);
}
