/*
 * Bundles the inputs for a PA quotation: two PersonalAccident objects, vendor data, a vendor
 * detail id and a response type, parcelled in that order. The Parcel constructor accepts a parcel
 * that ends before the response type. isCustomerEditable derives an editing flag from the KYC
 * status of personal_accident.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

public class CreatePAQuotationRequest implements Parcelable {
    public static final Creator<CreatePAQuotationRequest> CREATOR = new Creator<CreatePAQuotationRequest>() {
        @Override
        public CreatePAQuotationRequest createFromParcel(Parcel in) {
            return new CreatePAQuotationRequest(in);
        }

        @Override
        public CreatePAQuotationRequest[] newArray(int size) {
            return new CreatePAQuotationRequest[size];
        }
    };
    private PersonalAccident pa_insurance;
    private PersonalAccident personal_accident;
    private int response_type;
    private VendorDataResponse vendorData;
    private String vendor_detail_id;

    /**
     * personal_accident is read before pa_insurance, matching writeToParcel; both have the same
     * type, so swapping these two lines would exchange them silently.
     */
    protected CreatePAQuotationRequest(Parcel in) {
        this.personal_accident = in.readParcelable(PersonalAccident.class.getClassLoader());
        this.pa_insurance = in.readParcelable(PersonalAccident.class.getClassLoader());
        this.vendorData = in.readParcelable(VendorDataResponse.class.getClassLoader());
        this.vendor_detail_id = in.readString();
        // The trailing int is optional: if no bytes remain, or reading throws, response_type falls
        // back to 0, so a parcel that stops after vendor_detail_id still unparcels.
        try {
            if (in.dataAvail() > 0) {
                response_type = in.readInt();
            } else {
                response_type = 0;
            }
        } catch (Exception e) {
            response_type = 0;
        }
    }

    public CreatePAQuotationRequest() {
    }

    public CreatePAQuotationRequest(PersonalAccident personal_accident) {
        this.personal_accident = personal_accident;
    }

    public CreatePAQuotationRequest(int response_type) {
        this.response_type = response_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PersonalAccident getPa_insurance() {
        return pa_insurance;
    }

    public PersonalAccident getPersonal_accident() {
        return personal_accident;
    }

    public int getResponseType() {
        return response_type;
    }

    public VendorDataResponse getVendorData() {
        return vendorData;
    }

    public String getVendorDetailId() {
        return vendor_detail_id;
    }

    /**
     * True unless the KYC status equals verified, ignoring case. A null status also gives true,
     * and so does a null personal_accident, since the exception it causes is caught. For example,
     * status VERIFIED gives false and pending gives true.
     */
    public boolean isCustomerEditable() {
        try {
            return !"verified".equalsIgnoreCase(this.personal_accident.getKycStatus());
        } catch (Exception e) {
            return true;
        }
    }

    public void setPa_insurance(PersonalAccident personalAccident) {
        this.pa_insurance = personalAccident;
    }

    public void setPersonal_accident(PersonalAccident personalAccident) {
        this.personal_accident = personalAccident;
    }

    public void setResponseType(int response_type) {
        this.response_type = response_type;
    }

    public void setVendorData(VendorDataResponse vendorData) {
        this.vendorData = vendorData;
    }

    public void setVendorDetailId(String vendor_detail_id) {
        this.vendor_detail_id = vendor_detail_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.personal_accident, flags);
        dest.writeParcelable(this.pa_insurance, flags);
        dest.writeParcelable(this.vendorData, flags);
        dest.writeString(this.vendor_detail_id);
        dest.writeInt(this.response_type);
    }
}
