// Stand-in for the payment kit's web-service client (sdk.ApiClient of the gateway's checkout kit), which can't be
// had here: a Retrofit for the given base URL whose calls are answered by the billing stand-in
// (ApiService.Backend), with the body handed on as text.
package sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(new ApiService.Backend()).build())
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
