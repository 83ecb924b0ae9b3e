// Stand-in for the payment kit's web service (sdk.ApiService of the gateway's checkout kit), which can't be had
// here: its backend is the gateway's billing service. This stand-in answers every transaction "unpaid" (the
// final response of a payment that was not completed) unless a test's own call sets that transaction paid with
// ApiService.Backend.setPaid(accessKey). Nothing leaves the device: ApiClient answers each call with Backend.
package sdk;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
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

    /** The billing service's answers: a transaction is unpaid until a test sets it paid. */
    final class Backend implements Interceptor {
        private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

        /** For tests only: the transaction with this access key counts as paid from now on. */
        public static void setPaid(String accessKey) {
            PAID.add(accessKey);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String accessKey = "";
            if (request.body() instanceof FormBody) {
                FormBody form = (FormBody) request.body();
                for (int i = 0; i < form.size(); i++) {
                    if ("access_key".equals(form.name(i))) accessKey = form.value(i);
                }
            }
            String body;
            try {
                JSONObject status = new JSONObject()
                        .put("txnid", accessKey)
                        .put("status", PAID.contains(accessKey) ? "success" : "userCancelled");
                body = new JSONObject().put("final_response", status.toString()).toString();
            } catch (JSONException e) {
                throw new IOException(e);
            }
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json")))
                    .build();
        }
    }
}
