/*
 * Carries one list entry from a response: identifiers, status strings, the car, customer,
 * insurance and previous-policy objects, assets, links and flags. Gson fills it, and the entry can
 * then be handed between Android components as a Parcelable. Three fields map from explicit JSON
 * keys. All others take their key from the field name itself. Only part of the state goes through
 * the parcel: car, vehicle_master, customer, insurance, offline_call_status_steps, quotation_id
 * and paymentDetails are not written. An instance rebuilt by CREATOR therefore has those at their
 * declared defaults, which is null, except for an empty offline_call_status_steps list.
 */
package in.drarovia.quickinsure.model.tplist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.TimelineStatus;
import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.constants.RenewalStatus;
import in.drarovia.quickinsure.model.edit.PreviousPolicyDetail;

import java.util.ArrayList;
import java.util.HashMap;

public class TpListResponse implements Parcelable {

    private String call_id;
    private String product_code;
    private String h_status;
    private String h_insurance_type;
    private InsuranceDetails car_detail;
    private Car vehicle_master;
    private Car car;
    private Customer customer;
    private Insurance insurance;
    private PreviousPolicyDetail previous_policy_detail;
    /**
     * The parcel constructor replaces this initial empty list with the list read by
     * createTypedArrayList.
     */
    private ArrayList<AssetAttributes> assets = new ArrayList<>();
    private String inspection_link;
    private boolean can_edit;
    private RenewalStatus fd_request_status;
    private String payment_url;
    private String renewal_notice_url;
    private boolean can_renew;
    /**
     * This list is final and has no setter, so code here never swaps it. The getter hands out the
     * live list, so a caller that adds to it changes this object. It is not written to the parcel.
     */
    private final ArrayList<HashMap<String, TimelineStatus.PosStates>> offline_call_status_steps = new ArrayList<>();
    /**
     * The parcel carries this as an int, so it survives a round trip. It starts at 0 if nothing
     * sets it.
     */
    private int expected_reward_point = 0;
    private String quotation_id;
    @SerializedName("payment_proof_required")
    private boolean paymentProofRequired;
    /**
     * expectedDocuments is parcelled as a string list, while paymentDetails, declared next, is not
     * parcelled at all.
     */
    @SerializedName("expected_documents")
    private ArrayList<String> expectedDocuments;
    @SerializedName("payment_details")
    private ArrayList<String> paymentDetails;

    /**
     * Reads fields in exactly the order writeToParcel writes them: call_id, product_code,
     * h_insurance_type, h_status, then the nested and flag fields. Note that the insurance type
     * comes before the status in both methods.
     */
    protected TpListResponse(Parcel in) {
        call_id = in.readString();
        product_code = in.readString();
        h_insurance_type = in.readString();
        h_status = in.readString();
        // writeParcelable records the concrete class name, so readParcelable needs a class loader
        // that can find that class. A null written there reads back as null.
        previous_policy_detail = in.readParcelable(PreviousPolicyDetail.class.getClassLoader());
        // createTypedArrayList builds each element through AssetAttributes.CREATOR, and returns
        // null if a null list was written.
        assets = in.createTypedArrayList(AssetAttributes.CREATOR);
        inspection_link = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false. Any non-zero byte reads back as
        // true.
        can_edit = in.readByte() != 0;
        fd_request_status = in.readParcelable(RenewalStatus.class.getClassLoader());
        payment_url = in.readString();
        renewal_notice_url = in.readString();
        can_renew = in.readByte() != 0;
        expected_reward_point = in.readInt();
        car_detail = in.readParcelable(InsuranceDetails.class.getClassLoader());
        paymentProofRequired = in.readByte() != 0;
        // readStringList fills a list it is given rather than returning one, so a new list is
        // created first. This means expectedDocuments is never null after unparcelling.
        expectedDocuments = new ArrayList<>();
        in.readStringList(expectedDocuments);
    }

    public static final Creator<TpListResponse> CREATOR = new Creator<TpListResponse>() {
        @Override
        public TpListResponse createFromParcel(Parcel in) {
            return new TpListResponse(in);
        }

        @Override
        public TpListResponse[] newArray(int size) {
            return new TpListResponse[size];
        }
    };

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this object and
     * in any later parcel.
     */
    public ArrayList<AssetAttributes> getAssets() {
        return assets;
    }

    public String getCall_id() {
        return call_id;
    }

    public Car getCar() {
        return car;
    }

    public InsuranceDetails getCarDetail() {
        return car_detail;
    }

    public Customer getCustomer() {
        return customer;
    }

    public ArrayList<String> getExpectedDocuments() {
        return expectedDocuments;
    }

    public int getExpected_reward_point() {
        return expected_reward_point;
    }

    public RenewalStatus getFd_request_status() {
        return fd_request_status;
    }

    public String getH_insurance_type() {
        return h_insurance_type;
    }

    public String getH_status() {
        return h_status;
    }

    public String getInspection_link() {
        return inspection_link;
    }

    public Insurance getInsurance() {
        return insurance;
    }

    public ArrayList<HashMap<String, TimelineStatus.PosStates>> getOffline_call_status_steps() {
        return offline_call_status_steps;
    }

    public ArrayList<String> getPaymentDetails() {
        return paymentDetails;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public PreviousPolicyDetail getPrevious_policy_detail() {
        return previous_policy_detail;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getQuotationId() {
        return quotation_id;
    }

    public String getRenewal_notice_url() {
        return renewal_notice_url;
    }

    public Car getVehicleMaster() {
        return vehicle_master;
    }

    public boolean isCan_edit() {
        return can_edit;
    }

    public boolean isCan_renew() {
        return can_renew;
    }

    public boolean isPaymentProofRequired() {
        return paymentProofRequired;
    }

    /**
     * Passing null here makes writeTypedList write a null marker, and the rebuilt object then has
     * a null assets list.
     */
    public void setAssets(ArrayList<AssetAttributes> assets) {
        this.assets = assets;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCan_edit(boolean can_edit) {
        this.can_edit = can_edit;
    }

    public void setCan_renew(boolean can_renew) {
        this.can_renew = can_renew;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setCarDetail(InsuranceDetails car_detail) {
        this.car_detail = car_detail;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * A null set here does not reach the parcel, because writeToParcel replaces it with an empty
     * list first.
     */
    public void setExpectedDocuments(ArrayList<String> expectedDocuments) {
        this.expectedDocuments = expectedDocuments;
    }

    public void setExpected_reward_point(int expected_reward_point) {
        this.expected_reward_point = expected_reward_point;
    }

    public void setFd_request_status(RenewalStatus fd_request_status) {
        this.fd_request_status = fd_request_status;
    }

    public void setH_insurance_type(String h_insurance_type) {
        this.h_insurance_type = h_insurance_type;
    }

    public void setH_status(String h_status) {
        this.h_status = h_status;
    }

    public void setInspection_link(String inspection_link) {
        this.inspection_link = inspection_link;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    public void setPaymentDetails(ArrayList<String> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPaymentProofRequired(boolean paymentProofRequired) {
        this.paymentProofRequired = paymentProofRequired;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public void setPrevious_policy_detail(PreviousPolicyDetail previous_policy_detail) {
        this.previous_policy_detail = previous_policy_detail;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setQuotationId(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public void setRenewal_notice_url(String renewal_notice_url) {
        this.renewal_notice_url = renewal_notice_url;
    }

    public void setVehicleMaster(Car vehicle_master) {
        this.vehicle_master = vehicle_master;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sixteen values, in the same order, that the Parcel constructor reads. Any
     * field added here must be added at the matching place there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.call_id);
        dest.writeString(this.product_code);
        dest.writeString(this.h_insurance_type);
        dest.writeString(this.h_status);
        // The nested objects are written with flags passed through, so they follow the same rules
        // as this object.
        dest.writeParcelable(this.previous_policy_detail, flags);
        dest.writeTypedList(this.assets);
        dest.writeString(this.inspection_link);
        dest.writeByte((byte) (this.can_edit ? 1 : 0));
        dest.writeParcelable(this.fd_request_status, flags);
        dest.writeString(this.payment_url);
        dest.writeString(this.renewal_notice_url);
        dest.writeByte((byte) (this.can_renew ? 1 : 0));
        dest.writeInt(this.expected_reward_point);
        dest.writeParcelable(this.car_detail, flags);
        dest.writeByte((byte) (this.paymentProofRequired ? 1 : 0));
        // This null check changes this object as a side effect of parcelling. After a write,
        // getExpectedDocuments returns an empty list instead of null, and the reader always gets a
        // list.
        if (expectedDocuments == null) {
            this.expectedDocuments = new ArrayList<>();
        }
        dest.writeStringList(this.expectedDocuments);
    }
}
