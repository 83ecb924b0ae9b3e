/*
 * Bundles a quotation, its proposal, the chosen vendor quote and an int response type into one
 * Parcelable. Callers can start empty and fill the parts through setters, or start from another
 * request through the copy constructor, which shares the same three part objects. The Parcel
 * constructor and writeToParcel keep one fixed order: quotation, proposal, vendor quote, then the
 * int.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The body of the motor quotation calls: the quotation, the proposal filled in for it, the vendor
 * quote chosen and how the payment request is sent (response_type).
 */
public class CreateQuotationRequest implements Parcelable {
    public static final Creator<CreateQuotationRequest> CREATOR = new Creator<CreateQuotationRequest>() {
        @Override
        public CreateQuotationRequest createFromParcel(Parcel in) {
            return new CreateQuotationRequest(in);
        }

        @Override
        public CreateQuotationRequest[] newArray(int size) {
            return new CreateQuotationRequest[size];
        }
    };
    private QuotationData quotation;
    private QuotationProposal proposal;
    private VendorQuotation vendor_quotation;
    /**
     * Stays 0 until setResponseType runs or a copied or unparcelled request supplies it.
     */
    private int response_type;

    public CreateQuotationRequest() {
    }

    /**
     * Takes over the parts of another request (none when it is null); the parts are shared, not
     * copied.
     */
    public CreateQuotationRequest(CreateQuotationRequest other) {
        // With a null source every field keeps its default: null parts and a response type of 0.
        if (other != null) {
            this.quotation = other.quotation;
            this.proposal = other.proposal;
            this.vendor_quotation = other.vendor_quotation;
            this.response_type = other.response_type;
        }
    }

    /**
     * Reads in writeToParcel's order.
     */
    protected CreateQuotationRequest(Parcel in) {
        // Each part gets its own class loader so readParcelable can find that type's CREATOR; a
        // part written as null reads back as null.
        this.quotation = in.readParcelable(QuotationData.class.getClassLoader());
        this.proposal = in.readParcelable(QuotationProposal.class.getClassLoader());
        this.vendor_quotation = in.readParcelable(VendorQuotation.class.getClassLoader());
        this.response_type = in.readInt();
    }

    public QuotationData getQuotation() {
        return quotation;
    }

    public void setQuotation(QuotationData quotation) {
        this.quotation = quotation;
    }

    public QuotationProposal getProposal() {
        return proposal;
    }

    public void setProposal(QuotationProposal proposal) {
        this.proposal = proposal;
    }

    public VendorQuotation getVendorQuotation() {
        return vendor_quotation;
    }

    public void setVendorQuotation(VendorQuotation vendorQuotation) {
        this.vendor_quotation = vendorQuotation;
    }

    public void setResponseType(int response_type) {
        this.response_type = response_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and marks it, so a request with missing parts still writes
        // and reads back.
        dest.writeParcelable(this.quotation, flags);
        dest.writeParcelable(this.proposal, flags);
        dest.writeParcelable(this.vendor_quotation, flags);
        dest.writeInt(this.response_type);
    }
}
