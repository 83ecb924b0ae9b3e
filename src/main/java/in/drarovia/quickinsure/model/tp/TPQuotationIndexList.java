/*
 * Holds one third-party quotation entry, which Gson fills from JSON and Android passes between
 * components as a Parcelable. writeToParcel writes every field in a fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. That shared
 * sequence is the only contract between the two, so a field added, removed or moved in one must
 * change the same way in the other. Booleans travel as single bytes, and the document list travels
 * last as a string list.
 */
package in.drarovia.quickinsure.model.tp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TPQuotationIndexList implements Parcelable {
    @SerializedName("registration_number")
    private String registration_no;
    private String car_make;
    private String car_model;
    private String rto_name;
    private String customer_name;
    private String f_created_at;
    private String call_id;
    private String make_logo;
    private String issued_at;
    private String f_call_id;
    private String quotation_id;
    private String h_status;
    private String status;
    private String insurance_expiry;
    private String qticket_id;
    private String policy_download_url;
    private String customer_id;
    private String payment_url;
    private boolean is_offline;
    @SerializedName("kyc_status")
    private String kycStatus;
    @SerializedName("kyc_url")
    private String kycUrl;
    private boolean is_renewal_quotation = false;
    /**
     * No setter in this class writes this flag, show_complete_kyc or expected_documents; their
     * values come from JSON binding or from the parcel.
     */
    private boolean expected_document_uploaded;

    /**
     * Can be null after Gson binding if the key is missing. writeToParcel substitutes an empty
     * list, so an instance rebuilt from a parcel holds a non-null list.
     */
    private ArrayList<String> expected_documents;
    private boolean is_existing_customer;
    private boolean is_endorsed;
    private boolean show_complete_kyc;
    @SerializedName("insurance_id")
    private String insuranceId;

    /**
     * Gson uses a no-arg constructor when one is present, so field initializers such as
     * is_renewal_quotation = false run before binding. Callers can also build an instance here and
     * fill it through the setters.
     */
    public TPQuotationIndexList() {
    }

    /**
     * Parcel stores no field names, so any mismatch with the order in writeToParcel shifts every
     * later read onto the wrong value. A null parcel returns an object with all defaults,
     * including a null expected_documents.
     */
    protected TPQuotationIndexList(Parcel in) {
        if (in == null) return;
        car_make = in.readString();
        car_model = in.readString();
        registration_no = in.readString();
        rto_name = in.readString();
        customer_name = in.readString();
        // writeToParcel writes 1 or 0, and those bytes decode the same whether tested with != 0
        // here or == 1 further down; for example a written 1 yields true either way.
        is_offline = in.readByte() != 0;
        h_status = in.readString();
        status = in.readString();
        is_renewal_quotation = in.readByte() != 0;
        f_call_id = in.readString();
        quotation_id = in.readString();
        f_created_at = in.readString();
        issued_at = in.readString();
        insurance_expiry = in.readString();
        policy_download_url = in.readString();
        call_id = in.readString();
        customer_id = in.readString();
        payment_url = in.readString();
        make_logo = in.readString();
        show_complete_kyc = in.readByte()==1;
        is_existing_customer = in.readByte()==1;
        is_endorsed = in.readByte()==1;
        qticket_id = in.readString();
        expected_document_uploaded = in.readByte()==1;
        kycStatus = in.readString();
        insuranceId = in.readString();
        kycUrl = in.readString();
        // readStringList fills a list passed in rather than returning one, so a fresh empty list
        // is created first.
        expected_documents = new ArrayList<>();
        in.readStringList(expected_documents);

    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel, for example
     * one carried in a Bundle or Intent. newArray serves typed array reads.
     */
    public static final Creator<TPQuotationIndexList> CREATOR = new Creator<TPQuotationIndexList>() {
        @Override
        public TPQuotationIndexList createFromParcel(Parcel in) {
            return new TPQuotationIndexList(in);
        }

        @Override
        public TPQuotationIndexList[] newArray(int size) {
            return new TPQuotationIndexList[size];
        }
    };

    public String getCall_id() {
        return call_id;
    }

    public String getCar_make() {
        return car_make;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes appear in this object
     * and in whatever writeToParcel writes later.
     */
    public ArrayList<String> getExpectedDocuments() {
        return expected_documents;
    }

    public String getF_call_id() {
        return f_call_id;
    }

    public String getF_created_at() {
        return f_created_at;
    }

    public String getH_status() {
        return h_status;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public String getInsurance_expiry() {
        return insurance_expiry;
    }

    public String getIssued_at() {
        return issued_at;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public String getKycUrl() {
        return kycUrl;
    }

    public String getMakeLogo() {
        return make_logo;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public String getPolicy_download_url() {
        return policy_download_url;
    }

    public String getQticketId() {
        return qticket_id;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public String getRto_name() {
        return rto_name;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEndorsed() {
        return is_endorsed;
    }

    public boolean isExistingCustomer() {
        return is_existing_customer;
    }

    public boolean isExpectedDocumentUploaded() {
        return expected_document_uploaded;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    public boolean isIs_renewal_quotation() {
        return is_renewal_quotation;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCar_make(String car_make) {
        this.car_make = car_make;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setEndorsed(boolean endorsed) {
        is_endorsed = endorsed;
    }

    public void setExistingCustomer(boolean existing_customer) {
        is_existing_customer = existing_customer;
    }

    public void setF_call_id(String f_call_id) {
        this.f_call_id = f_call_id;
    }

    public void setF_created_at(String f_created_at) {
        this.f_created_at = f_created_at;
    }

    public void setH_status(String h_status) {
        this.h_status = h_status;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setInsurance_expiry(String insurance_expiry) {
        this.insurance_expiry = insurance_expiry;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setIs_renewal_quotation(boolean is_renewal_quotation) {
        this.is_renewal_quotation = is_renewal_quotation;
    }

    public void setIssued_at(String issued_at) {
        this.issued_at = issued_at;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setKycUrl(String kycUrl) {
        this.kycUrl = kycUrl;
    }

    public void setMakeLogo(String make_logo) {
        this.make_logo = make_logo;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public void setPolicy_download_url(String policy_download_url) {
        this.policy_download_url = policy_download_url;
    }

    public void setQticketId(String qticket_id) {
        this.qticket_id = qticket_id;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public void setRto_name(String rto_name) {
        this.rto_name = rto_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns show_complete_kyc, which stays false unless JSON or the parcel set it.
     */
    public boolean shouldShowKyc() {
        return show_complete_kyc;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; none of the fields here holds one.
        return 0;
    }

    /**
     * writeString accepts null, so null strings survive the trip. Booleans go out as one byte
     * each, 1 for true and 0 for false; for example is_offline true becomes byte 1 and the
     * constructor reads it back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(car_make);
        dest.writeString(car_model);
        dest.writeString(registration_no);
        dest.writeString(rto_name);
        dest.writeString(customer_name);
        dest.writeByte((byte) (is_offline ? 1 : 0));
        dest.writeString(h_status);
        dest.writeString(status);
        dest.writeByte((byte) (is_renewal_quotation ? 1 : 0));
        dest.writeString(f_call_id);
        dest.writeString(quotation_id);
        dest.writeString(f_created_at);
        dest.writeString(issued_at);
        dest.writeString(insurance_expiry);
        dest.writeString(policy_download_url);
        dest.writeString(call_id);
        dest.writeString(customer_id);
        dest.writeString(payment_url);
        dest.writeString(make_logo);
        dest.writeByte((byte) (show_complete_kyc ? 1 : 0));
        dest.writeByte((byte) (is_existing_customer ? 1 : 0));
        dest.writeByte((byte) (is_endorsed ? 1 : 0));
        dest.writeString(qticket_id);
        dest.writeByte((byte) (expected_document_uploaded ? 1 : 0));
        dest.writeString(kycStatus);
        dest.writeString(insuranceId);
        dest.writeString(kycUrl);
        // A null list is written as an empty list so the constructor's readStringList always finds
        // a list. As a result, null and empty can't be told apart after a round trip.
        if (expected_documents == null) {
            dest.writeStringList(new ArrayList<>());
        } else {
            dest.writeStringList(expected_documents);
        }
    }
}
