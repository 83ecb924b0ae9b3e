/*
 * Carries one quote for a plan: premium figures, plan and vendor details, payment options and an
 * offline flag. It is filled through setters, then converted by mapToVendorQuotation into a
 * VendorQuotation with a QuotationPremiumDetail attached. It also travels between Android
 * components as a Parcel. Its write and read order differs from the field declaration order, so
 * writeToParcel and the Parcel constructor must be edited together. The nested PaymentOption list
 * is rebuilt through PAYMENT_OPTION_CREATOR.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.quotation.QuotationPremiumDetail;
import in.drarovia.quickinsure.model.quotation.VendorQuotation;
import in.drarovia.quickinsure.v2.models.common.PaymentOption;

import java.util.ArrayList;

import app.util3.StringUtilsKt;

public class PAQuotationResponse implements Parcelable {

    private double basic_premium;
    private double discount;
    private String errors;
    private ArrayList<PaymentOption> payment_options;
    private String plan_name;
    private int plan_term;
    private String policy_wording_url;
    private String prospectus_url;
    private String product_id;
    private String product_code;
    private String product_variant;
    private String quote_number;
    private String quote_version;
    private String ref_id;
    private double reward_point;
    private double sum_insured;
    private double total_premium;
    private String transaction_number;
    private String vendor_logo;
    private String vendor_name;
    private String vendor_ref_id;
    private double gst;
    private boolean is_offline;

    /**
     * Starts with an empty option list rather than null, and with a plan term of 1, a value that
     * mapToVendorQuotation does not copy.
     */
    public PAQuotationResponse() {
        payment_options = new ArrayList<>();
        plan_term = 1;
    }


    public double getBasic_premium() {
        return basic_premium;
    }

    public double getDiscount() {
        return discount;
    }

    public String getErrors() {
        return errors;
    }

    public double getGst() {
        return gst;
    }

    public boolean getIsOffline() {
        return is_offline;
    }

    public ArrayList<PaymentOption> getPaymentOptions() {
        return payment_options;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public int getPlan_term() {
        return plan_term;
    }

    public String getPolicyWordingUrl() {
        return policy_wording_url;
    }

    public String getProductId() {
        return product_id;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_variant() {
        return product_variant;
    }

    public String getProspectusUrl() {
        return prospectus_url;
    }

    public String getQuote_number() {
        return quote_number;
    }

    public String getQuote_version() {
        return quote_version;
    }

    public String getRef_id() {
        return ref_id;
    }

    public double getReward_point() {
        return reward_point;
    }

    public double getSum_insured() {
        return sum_insured;
    }

    public double getTotal_premium() {
        return total_premium;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public String getVendor_logo() {
        return vendor_logo;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public String getVendor_ref_id() {
        return vendor_ref_id;
    }

    /**
     * Builds a fresh VendorQuotation and its premium detail from this response and tags it with
     * the given quotationId; errors and quote_version are not carried over. Everything runs inside
     * one try block. If any setter throws, the exception is printed, the remaining steps are
     * skipped, and the partly filled quotation is still returned rather than null.
     */
    public VendorQuotation mapToVendorQuotation(String quotationId) {
        VendorQuotation mHealthQuotation = new VendorQuotation();
        QuotationPremiumDetail mQuotationPremiumDetail = new QuotationPremiumDetail();
        try {
            mQuotationPremiumDetail.setBasicPremium(basic_premium);
            // gst is passed across as the service tax value.
            mQuotationPremiumDetail.setService_tax(gst);
            // The discount goes across as text: a discount of 150 becomes "150.0", because
            // String.valueOf on a double keeps a decimal part.
            mQuotationPremiumDetail.setDiscount(String.valueOf(discount));
            mQuotationPremiumDetail.setSum_insured(sum_insured);

            mQuotationPremiumDetail.setTotal_premium(total_premium);

            mHealthQuotation.setVendorName(vendor_name);
            mHealthQuotation.setVendorId(vendor_ref_id);
            mHealthQuotation.setVendor_logo(vendor_logo);
            mHealthQuotation.setPlan_name(plan_name);
            mHealthQuotation.setPlan_code(product_code);
            mHealthQuotation.setReward_point(reward_point);
            mHealthQuotation.setPaymentOptions(payment_options);
            mHealthQuotation.setIs_offline(is_offline);
            mHealthQuotation.setProduct_variant(product_variant);
            mHealthQuotation.setPolicy_wording_url(policy_wording_url);
            mHealthQuotation.setProspectus_url(prospectus_url);
            // Only a term above 1 is copied. With the default term of 1, or with zero or a
            // negative term, the new quotation keeps its initial plan term.
            if (plan_term > 1)
                mHealthQuotation.setPlan_term(plan_term);

            // Null quote and transaction numbers are skipped, so they do not overwrite the
            // quotation's own values; a blank string is still copied.
            if (quote_number != null)
                mHealthQuotation.setQuote_no(quote_number);

            if (transaction_number != null)
                mHealthQuotation.setTransaction_number(transaction_number);

            // Unlike the other strings, which pass unchanged, ref_id goes through
            // StringUtilsKt.emptyIfBlank first.
            mHealthQuotation.setRef_id(StringUtilsKt.emptyIfBlank(ref_id));
            mHealthQuotation.setProduct_id(product_id);
            mHealthQuotation.setPremiumDetail(mQuotationPremiumDetail);
            mHealthQuotation.setQuotationId(quotationId);
            mHealthQuotation.setPremiumDetail(mQuotationPremiumDetail);
            mHealthQuotation.setQuotationId(quotationId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mHealthQuotation;
    }

    public void setBasic_premium(double basic_premium) {
        this.basic_premium = basic_premium;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }

    public void setIsOffline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setPaymentOptions(ArrayList<PaymentOption> payment_options) {
        this.payment_options = payment_options;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setPlan_term(int plan_term) {
        this.plan_term = plan_term;
    }

    public void setPolicyWordingUrl(String policy_wording_url) {
        this.policy_wording_url = policy_wording_url;
    }

    public void setProductId(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_variant(String product_variant) {
        this.product_variant = product_variant;
    }

    public void setProspectusUrl(String prospectus_url) {
        this.prospectus_url = prospectus_url;
    }

    public void setQuote_number(String quote_number) {
        this.quote_number = quote_number;
    }

    public void setQuote_version(String quote_version) {
        this.quote_version = quote_version;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setReward_point(double reward_point) {
        this.reward_point = reward_point;
    }

    public void setSum_insured(double sum_insured) {
        this.sum_insured = sum_insured;
    }

    public void setTotal_premium(double total_premium) {
        this.total_premium = total_premium;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public void setVendor_logo(String vendor_logo) {
        this.vendor_logo = vendor_logo;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public void setVendor_ref_id(String vendor_ref_id) {
        this.vendor_ref_id = vendor_ref_id;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel carries no file descriptors.
        return 0;
    }

    /**
     * is_offline is written last, as a single byte after the option list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format: strings, five doubles, more strings, plan_term as an
        // int, reward_point as a double partway through, then the option list and the flag. The
        // Parcel constructor must read the same types in the same sequence. A type mismatch, such
        // as reading an int where a double was written, misreads every later value.
        dest.writeString(this.vendor_name);
        dest.writeString(this.errors);
        dest.writeString(this.vendor_ref_id);
        dest.writeDouble(this.sum_insured);
        dest.writeDouble(this.total_premium);
        dest.writeDouble(this.discount);
        dest.writeDouble(this.gst);
        dest.writeDouble(this.basic_premium);
        dest.writeString(this.product_variant);
        dest.writeString(this.plan_name);
        dest.writeString(this.product_code);
        dest.writeInt(this.plan_term);
        dest.writeString(this.quote_number);
        dest.writeString(this.transaction_number);
        dest.writeString(this.quote_version);
        dest.writeDouble(this.reward_point);
        dest.writeString(this.ref_id);
        dest.writeString(this.vendor_logo);
        dest.writeString(this.product_id);
        dest.writeString(this.policy_wording_url);
        dest.writeString(this.prospectus_url);
        // writeTypedList writes the count and then each PaymentOption's own writeToParcel output.
        // A null list is written as -1 and read back as null rather than as an empty list.
        dest.writeTypedList(this.payment_options);
        dest.writeByte(this.is_offline ? (byte) 1 : (byte) 0);
    }

    /**
     * Runs instead of the no-argument constructor, so the empty-list and plan-term defaults do not
     * apply; every value comes from the parcel.
     */
    protected PAQuotationResponse(Parcel in) {
        this.vendor_name = in.readString();
        this.errors = in.readString();
        this.vendor_ref_id = in.readString();
        this.sum_insured = in.readDouble();
        this.total_premium = in.readDouble();
        this.discount = in.readDouble();
        this.gst = in.readDouble();
        this.basic_premium = in.readDouble();
        this.product_variant = in.readString();
        this.plan_name = in.readString();
        this.product_code = in.readString();
        this.plan_term = in.readInt();
        this.quote_number = in.readString();
        this.transaction_number = in.readString();
        this.quote_version = in.readString();
        this.reward_point = in.readDouble();
        this.ref_id = in.readString();
        this.vendor_logo = in.readString();
        this.product_id = in.readString();
        this.policy_wording_url = in.readString();
        this.prospectus_url = in.readString();
        // Each element is rebuilt with PaymentOption's Parcel constructor through
        // PAYMENT_OPTION_CREATOR, so that constructor must read exactly what
        // PaymentOption.writeToParcel writes.
        this.payment_options = in.createTypedArrayList(PAYMENT_OPTION_CREATOR);
        this.is_offline = in.readByte() != 0;
    }

    /**
     * The framework calls this to rebuild instances and typed arrays of this class from a Parcel.
     */
    public static final Creator<PAQuotationResponse> CREATOR = new Creator<PAQuotationResponse>() {
        @Override
        public PAQuotationResponse createFromParcel(Parcel source) {
            return new PAQuotationResponse(source);
        }

        @Override
        public PAQuotationResponse[] newArray(int size) {
            return new PAQuotationResponse[size];
        }
    };

    /**
     * The field is static and not final. The Parcel constructor uses whatever creator it holds at
     * the moment of reading, so reassigning it changes how every later parcel rebuilds its
     * options.
     */
    public static Creator<PaymentOption> PAYMENT_OPTION_CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel source) {
            return new PaymentOption(source);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };
}
