/*
 * Turns the error body of a failed Retrofit response into an APIError, using the APIError
 * converter of the client that ApiClient returns. If reading the body throws IOException, the
 * method returns an empty APIError.
 */
package in.drarovia.quickinsure.model.error;

import api.ApiClient;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

import java.io.IOException;
import java.lang.annotation.Annotation;

public class ErrorUtils {

	public static APIError parseError(Response<?> response) {
		Converter<ResponseBody, APIError> converter =
				ApiClient.instance.getClient(null, null, false).responseBodyConverter(APIError.class, new Annotation[0]);

		APIError error;

		try {
			error = converter.convert(response.errorBody());
		} catch (IOException e) {
			error = new APIError();
		}

		return error;
	}
}
