/*
 * Holds a general server reply: many string fields, a nested SubmitResponse, a list of inspection
 * options and a verified flag, all filled by setters and read through getters. The object can be
 * flattened into an Android Parcel and rebuilt through CREATOR. writeToParcel and the Parcel
 * constructor therefore form one protocol: ten strings, then the nested parcelable, then the
 * string list, then one byte for the flag. Any change to the fields must be made at the same
 * position in both methods.
 */
package in.drarovia.quickinsure.model;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.add.SubmitResponse;

import java.util.ArrayList;

public class CommonResponse implements Parcelable {
    /**
     * All ten strings start null, and the no-argument constructor sets nothing. Callers must
     * null-check any field the reply left unset; verified likewise defaults to false.
     */
    private String preferences,id,quotation_id,ext_ref_no,message,status,content,image_url,file_path,user_id;
    private SubmitResponse proposal_data;
    private ArrayList<String> inspection_options;
    private boolean verified;

    public CommonResponse() {
    }

    public String getContent() {
        return content;
    }

    public String getExt_ref_no() {
        return ext_ref_no;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public ArrayList<String> getInspection_options() {
        return inspection_options;
    }

    public String getMessage() {
        return message;
    }

    public String getPreferences() {
        return preferences;
    }

    public SubmitResponse getProposal_data() {
        return proposal_data;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExt_ref_no(String ext_ref_no) {
        this.ext_ref_no = ext_ref_no;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setInspection_options(ArrayList<String> inspection_options) {
        this.inspection_options = inspection_options;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPreferences(String preferences) {
        this.preferences = preferences;
    }

    public void setProposal_data(SubmitResponse proposal_data) {
        this.proposal_data = proposal_data;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(preferences);
        dest.writeString(id);
        dest.writeString(quotation_id);
        dest.writeString(ext_ref_no);
        dest.writeString(message);
        dest.writeString(status);
        dest.writeString(content);
        dest.writeString(image_url);
        dest.writeString(file_path);
        dest.writeString(user_id);
        // writeParcelable records the class name before the contents and writes a null marker when
        // proposal_data is null, so a missing nested object round-trips as null.
        dest.writeParcelable(proposal_data, flags);
        // A null list is written as a length of -1, and createStringArrayList reads it back as
        // null rather than an empty list.
        dest.writeStringList(inspection_options);
        // The flag travels as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
    }

    protected CommonResponse(Parcel in) {
        this.preferences = in.readString();
        this.id = in.readString();
        this.quotation_id = in.readString();
        this.ext_ref_no = in.readString();
        this.message = in.readString();
        this.status = in.readString();
        this.content = in.readString();
        this.image_url = in.readString();
        this.file_path = in.readString();
        this.user_id = in.readString();
        // The SubmitResponse class loader is passed so the class named in the parcel, and its
        // CREATOR, can be loaded. The framework's default loader may not see app classes.
        this.proposal_data = in.readParcelable(SubmitResponse.class.getClassLoader());
        this.inspection_options = in.createStringArrayList();
        // Only the value 1 maps to true, matching the 1 or 0 written above. Any other byte reads
        // as false.
        this.verified = in.readByte() == 1;
    }

    public static final Creator<CommonResponse> CREATOR = new Creator<CommonResponse>() {
        @Override
        public CommonResponse createFromParcel(Parcel source) {
            return new CommonResponse(source);
        }

        @Override
        public CommonResponse[] newArray(int size) {
            return new CommonResponse[size];
        }
    };
}
