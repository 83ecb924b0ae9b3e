/*
 * Carries an error from the API. Gson fills it from an error body, either through fromJson or
 * through ErrorUtils, the constructors fill it when the app builds an error itself, and a Parcel
 * fills it when it is passed between Android components. Its getters fall back on message when
 * error or message is missing.
 */
package in.drarovia.quickinsure.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses Gson (Json parser) to convert json to class model
 */
public class APIError implements Parcelable {

	private int statusCode;
	private String message;
	private String qticket_id;
	private String error;
	private boolean is_expected;
	private ArrayList<String> documents;

	/**
	 * For status 406 and 520 the given message is replaced with a fixed text the user can read.
	 * Any other code, such as 404, keeps the caller's message.
	 */
	public APIError(int statusCode, String message, String error) {
		this.statusCode = statusCode;
		switch (statusCode) {
			case 406:
				this.message = "Oops, something went wrong. Please try again after some time.";
				break;
			case 520:
				this.message = "Could not reach Quickinsure, please check you internet connection";
				break;
			default:
				this.message = message;
				break;
		}
		this.error = error;
	}

	public APIError() {
	}

	public APIError(String error) {
		this.message = error;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them. A null parcel leaves every
	 * field at its default.
	 */
	public APIError(Parcel in) {
		if (in == null) return ;

		statusCode = in.readInt();
		message = in.readString();
		error = in.readString();
		qticket_id = in.readString();
		is_expected = in.readByte() == 1;
		documents = in.createStringArrayList();
	}

	public static final Creator<APIError> CREATOR = new Creator<APIError>() {
		@Override
		public APIError createFromParcel(Parcel in) {
			return new APIError(in);
		}

		@Override
		public APIError[] newArray(int size) {
			return new APIError[size];
		}
	};

	public String getError() {
		// Falls back on message when error is null, so it still returns null if both are null.
		return error == null ? message : error;
	}

	public String getMessage() {
		// Replaces a null message with an empty string in the field itself, so later reads,
		// including writeToParcel, see "".
		if( message == null ) {
			message = "";
		}
		return message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getTicketId() {
		return qticket_id;
	}

	public boolean isExpected() {
		return is_expected;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setExpected(boolean is_expected) {
		this.is_expected = is_expected;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatusCode(int statuscode) {
		this.statusCode = statuscode;
	}

	public void setTicketId(String qticket_id) {
		this.qticket_id = qticket_id;
	}

	public List<String> getDocuments() {
		return documents;
	}

	/**
	 * A default Gson fills fields by their Java names, so the JSON keys must be statusCode,
	 * message, qticket_id, error, is_expected and documents.
	 */
	public static APIError fromJson(String json) {
		return new Gson().fromJson(json, APIError.class);
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(statusCode);
		parcel.writeString(message);
		parcel.writeString(error);
		parcel.writeString(qticket_id);
		parcel.writeByte((byte) (is_expected ? 1 : 0));
		parcel.writeStringList(documents);
	}
}
