/*
 * Carries the result of a submission as strings: order, customer, product, payment, proposal,
 * policy and inspection details, plus two boolean gateway flags whose JSON keys are bound through
 * Gson's SerializedName. Most string fields start as "" and payment_type starts as "DD". status,
 * share_link, call_id, inspection_id, registration_no, warning, action_title and action_url start
 * null, so readers of those must expect null. An instance can travel between Android components as
 * a Parcelable, and writeToParcel and the Parcel constructor share one fixed field order that must
 * stay in step whenever a field is added or moved. checkResponseValidity compares an id held by
 * the caller against pay_check_id.
 */
package in.drarovia.quickinsure.model.add;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SubmitResponse implements Parcelable {

    private String order_id = "";
    private String order_no = "";
    private String product = "";
    private String premium = "";
    private String first_name = "";
    private String last_name = "";
    private String email = "";
    private String mobile = "";
    private String vendor = "";
    private String status;
    private String payment_url = "";
    private String mobile_payment_url = "";
    /**
     * Unlike the other defaulted strings, this one starts as "DD", in both the initializer and the
     * no-arg constructor. An instance whose payment_type is never set therefore reports "DD"
     * rather than "".
     */
    private String payment_type = "DD";
    private String transaction_number ="";
    private String proposal_number="";
    private String id="";
    private String ext_ref_no ="";
    private String proposal_data ="";
    private String quote_number="";
    private String product_code="";
    private String vendor_payment_url="";
    private String hash="";
    private String product_info="";
    private String share_link;
    private String policy_number = "";
    private String birth_date="";
    private String travel_id="";
    private String call_id;
    private String plan_name = "";
    private String inspection_link_message = "";
    private String inspection_id;
    private String registration_no;
    private String message= "";
    private String pay_check_id = "";
    private String warning;
    private String action_title;
    private String action_url;
    /**
     * Gson fills this flag from the JSON key is_razorpay_gateway. The Java name differs from the
     * key, so only the annotation binds them.
     */
    @SerializedName("is_razorpay_gateway")
    private boolean isRazorpayGateway;
    /**
     * Bound by Gson to the JSON key is_mellalix_gateway, and parcelled as the last byte.
     */
    @SerializedName("is_mellalix_gateway")
    private boolean isMellalixGateway;
    /**
     * Seeds payment_url, mobile_payment_url and share_link with the same URL, so all three getters
     * return it until a setter changes one. Every other field keeps its initializer value: mostly
     * "", payment_type "DD", and the rest null.
     */
    public SubmitResponse(String payment_url) {
        this.payment_url = payment_url;
        this.mobile_payment_url = payment_url;
        this.share_link = payment_url;
    }

    /**
     * Returns true when either id is null or empty, so the check passes whenever there is nothing
     * to compare. Only when both are present must they match exactly, and the match is
     * case-sensitive. For payCheckId "abc" against a pay_check_id of "" the result is true, and
     * for "abc" against "abd" it is false. equals never sees a null here, because
     * TextUtils.isEmpty treats null as empty.
     */
    public boolean checkResponseValidity(String payCheckId){
        if (TextUtils.isEmpty(payCheckId) || TextUtils.isEmpty(pay_check_id))return true;
        return payCheckId.equals(pay_check_id);
    }

    public String getActionTitle() {
        return action_title;
    }

    public String getActionUrl() {
        return action_url;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getCall_id() {
        return call_id;
    }

    public String getEmail() {
        return email;
    }

    public String getExt_ref_no() {
        return ext_ref_no;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public String getInspection_link_message() {
        return inspection_link_message;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_payment_url() {
        return mobile_payment_url;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrderId() {
        return order_id;
    }

    /**
     * Maps a null pay_check_id, which can happen after a null string is read back from a Parcel,
     * to "" so callers always get a non-null string.
     */
    public String getPayCheckId(){
        return pay_check_id == null ? "" : pay_check_id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPolicy_number() {
        return policy_number;
    }

    public String getPremium() {
        return premium;
    }

    public String getProduct() {
        return product;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_info() {
        return product_info;
    }

    public String getProposal_data() {
        return proposal_data;
    }

    public String getProposal_number() {
        return proposal_number;
    }

    public String getQuote_number() {
        return quote_number;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public String getShare_link() {
        return share_link;
    }

    public String getStatus() {
        return status;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVendor_payment_url() {
        return vendor_payment_url;
    }

    public String getWarning() {
        return warning;
    }

    public boolean isMellalixGateway() {
        return isMellalixGateway;
    }

    public boolean isRazorpayGateway() {
        return isRazorpayGateway;
    }

    public void setActionTitle(String action_title) {
        this.action_title = action_title;
    }

    public void setActionUrl(String action_url) {
        this.action_url = action_url;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setMellalixGateway(boolean mellalixGateway) {
        isMellalixGateway = mellalixGateway;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExt_ref_no(String ext_ref_no) {
        this.ext_ref_no = ext_ref_no;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public void setInspection_link_message(String inspection_link_message) {
        this.inspection_link_message = inspection_link_message;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_payment_url(String mobile_payment_url) {
        this.mobile_payment_url = mobile_payment_url;
    }

    public void setOrderId(String order_id) {
        this.order_id = order_id;
    }
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setPolicy_number(String policy_number) {
        this.policy_number = policy_number;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_info(String product_info) {
        this.product_info = product_info;
    }

    public void setProposal_data(String proposal_data) {
        this.proposal_data = proposal_data;
    }

    public void setProposal_number(String proposal_number) {
        this.proposal_number = proposal_number;
    }

    public void setQuote_number(String quote_number) {
        this.quote_number = quote_number;
    }

    public void setRazorpayGateway(boolean razorpayGateway) {
        isRazorpayGateway = razorpayGateway;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public void setTravel_id(String travel_id) {
        this.travel_id = travel_id;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVendor_payment_url(String vendor_payment_url) {
        this.vendor_payment_url = vendor_payment_url;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null destination makes this a no-op instead of throwing, and nothing is written.
        if (dest == null) return;

        // status is written first, ahead of order_id, even though it is declared later, and the
        // Parcel constructor reads it first too. The two sequences must stay identical, or every
        // later value shifts into the wrong field.
        dest.writeString(status);

        dest.writeString(order_id);
        dest.writeString(order_no);
        dest.writeString(product);
        dest.writeString(premium);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(vendor);

        dest.writeString(payment_url);
        dest.writeString(mobile_payment_url);
        dest.writeString(payment_type);
        dest.writeString(transaction_number);
        dest.writeString(proposal_number);
        dest.writeString(id);
        dest.writeString(ext_ref_no);
        dest.writeString(proposal_data);
        dest.writeString(quote_number);
        dest.writeString(product_code);
        dest.writeString(vendor_payment_url);
        dest.writeString(hash);
        dest.writeString(product_info);
        dest.writeString(share_link);
        dest.writeString(policy_number);
        dest.writeString(birth_date);
        dest.writeString(travel_id);
        dest.writeString(call_id);
        dest.writeString(plan_name);
        dest.writeString(inspection_link_message);
        dest.writeString(inspection_id);
        dest.writeString(registration_no);
        dest.writeString(message);
        dest.writeString(pay_check_id);
        dest.writeString(warning);
        dest.writeString(action_title);
        dest.writeString(action_url);
        // Each boolean is written as one byte, 1 for true and 0 for false, and the two bytes come
        // after all strings. The reader turns any non-zero byte back into true.
        dest.writeByte((byte) (isRazorpayGateway ? 1 : 0));
        dest.writeByte((byte) (isMellalixGateway ? 1 : 0));

    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel. createFromParcel delegates to the package-private Parcel constructor.
     */
    public static final Creator<SubmitResponse> CREATOR = new Creator<SubmitResponse>() {
        @Override
        public SubmitResponse createFromParcel(Parcel in)
        {
            return new SubmitResponse(in);
        }

        @Override
        public SubmitResponse[] newArray(int size)
        {
            return new SubmitResponse[size];
        }
    };

    /**
     * Reassigns the defaults the field initializers already set, so an instance built this way
     * starts with "" strings, payment_type "DD" and both flags false. status, share_link, call_id,
     * inspection_id, registration_no, warning, action_title and action_url are not assigned here
     * and stay null.
     */
    public SubmitResponse() {
        this.order_id = "";
        this.order_no = "";
        this.product = "";
        this.premium = "";
        this.first_name = "";
        this.last_name = "";
        this.email = "";
        this.mobile = "";
        this.vendor = "";

        this.payment_url = "";
        this.mobile_payment_url = "";
        this.payment_type = "DD";
        this.transaction_number ="";
        this.proposal_number = "";
        this.id = "";
        this.ext_ref_no = "";
        this.proposal_data = "";
        this.quote_number = "";
        this.product_code = "";
        this.vendor_payment_url = "";
        this.hash = "";
        this.product_info = "";
        this.policy_number = "";
        this.birth_date = "";
        this.travel_id = "";
        this.plan_name = "";
        this.inspection_link_message = "";
        this.message = "";
        this.pay_check_id = "";
        this.isRazorpayGateway = false;
        this.isMellalixGateway = false;
    }

    /**
     * A null Parcel returns early and leaves the initializer defaults in place. Otherwise, values
     * are read in exactly the order writeToParcel wrote them.
     */
    SubmitResponse(Parcel in) {
        if (in == null) return;

        status = in.readString();

        order_id = in.readString();
        order_no = in.readString();
        product = in.readString();
        premium = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        email = in.readString();
        mobile = in.readString();
        vendor = in.readString();

        payment_url = in.readString();
        mobile_payment_url = in.readString();
        payment_type = in.readString();
        transaction_number =in.readString();
        proposal_number = in.readString();
        id = in.readString();
        ext_ref_no = in.readString();
        proposal_data = in.readString();
        quote_number = in.readString();
        product_code = in.readString();
        vendor_payment_url = in.readString();
        hash = in.readString();
        product_info = in.readString();
        share_link = in.readString();
        policy_number = in.readString();
        birth_date = in.readString();
        travel_id = in.readString();
        call_id = in.readString();
        plan_name = in.readString();
        inspection_link_message = in.readString();
        inspection_id = in.readString();
        registration_no = in.readString();
        message = in.readString();
        // This can come back null if pay_check_id was null when written, replacing the "" default,
        // and getPayCheckId turns that back into "".
        pay_check_id = in.readString();
        warning = in.readString();
        action_title = in.readString();
        action_url = in.readString();
        // Any non-zero byte reads as true, matching the 1/0 encoding in writeToParcel, and these
        // two reads must stay after all string reads.
        isRazorpayGateway = in.readByte() != 0;
        isMellalixGateway = in.readByte() != 0;

    }

}
