// Stand-in for the payment kit's web-service client (sdk.ApiClient of the gateway's checkout kit), which can't be
// had here: a Retrofit for the given base URL (the billing stand-in of stubs/backend, BillingApi, when the app's
// local-address setting points the kit at this machine), with the body handed on as text.
package sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                            Retrofit retrofit) {
                        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
                    }
                })
                .build();
    }
}
