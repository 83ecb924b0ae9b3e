/*
 * Bundles what a health quotation flow passes around: vendor data, the view-quotes request, the
 * proposal request and a vendor quotation, all carried through a Parcel as nested Parcelables. The
 * no-argument constructor fills three of the four parts with new objects, while vendorData stays
 * null until setVendorData is called. isCustomerEditable reads the proposal's KYC status to decide
 * whether customer fields may still change.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.pa.VendorDataResponse;
import in.drarovia.quickinsure.model.quotation.VendorQuotation;

public class CreateHealthQuotationRequest implements Parcelable {

    private HealthVendorDataResponse vendorData;
    private HealthViewQuotesRequest healthViewQuotesRequest;
    private HealthProposalRequest healthProposalRequest;
    private VendorQuotation vendorQuotation;

    /**
     * Callers can use these three parts through the getters right away; vendorData is the one part
     * left null here.
     */
    public CreateHealthQuotationRequest () {
        healthProposalRequest = new HealthProposalRequest();
        healthViewQuotesRequest = new HealthViewQuotesRequest();
        vendorQuotation = new VendorQuotation();
    }

    public HealthProposalRequest getHealthProposalRequest() {
        return healthProposalRequest;
    }

    public HealthViewQuotesRequest getHealthViewQuotesRequest() {
        return healthViewQuotesRequest;
    }

    public HealthVendorDataResponse getVendorData() {
        return vendorData;
    }

    public VendorQuotation getVendorQuotation() {
        return vendorQuotation;
    }

    /**
     * Returns false only when the proposal's health insurance reports a KYC status equal to
     * "verified" in any letter case, e.g. "VERIFIED"; a missing proposal, missing health insurance
     * or null status all give true.
     */
    public boolean isCustomerEditable() {
        if(healthProposalRequest == null || healthProposalRequest.getHealth_insurance() == null) {
            return true;
        }
        return !"verified".equalsIgnoreCase(healthProposalRequest.getHealth_insurance().getKycStatus());
    }

    public void setHealthProposalRequest(HealthProposalRequest healthProposalRequest) {
        this.healthProposalRequest = healthProposalRequest;
    }

    public void setHealthViewQuotesRequest(HealthViewQuotesRequest healthViewQuotesRequest) {
        this.healthViewQuotesRequest = healthViewQuotesRequest;
    }

    public void setVendorData(HealthVendorDataResponse vendorData) {
        this.vendorData = vendorData;
    }

    public void setVendorQuotation(VendorQuotation vendorQuotation) {
        this.vendorQuotation = vendorQuotation;
    }

    // For Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four nested objects are written in a fixed order that the Parcel constructor reads
        // back; a part that is null here comes back null.
        dest.writeParcelable(vendorData, flags);
        dest.writeParcelable(healthViewQuotesRequest, flags);
        dest.writeParcelable(healthProposalRequest, flags);
        dest.writeParcelable(vendorQuotation, flags);
    }

    /**
     * Unlike the no-argument constructor, this one supplies no defaults, so any part that was null
     * when written stays null after restoring.
     */
    protected CreateHealthQuotationRequest(Parcel in) {
        vendorData = in.readParcelable(VendorDataResponse.class.getClassLoader());
        healthViewQuotesRequest = in.readParcelable(HealthViewQuotesRequest.class.getClassLoader());
        healthProposalRequest = in.readParcelable(HealthProposalRequest.class.getClassLoader());
        vendorQuotation = in.readParcelable(VendorQuotation.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreateHealthQuotationRequest> CREATOR = new Parcelable.Creator<CreateHealthQuotationRequest>() {
        @Override
        public CreateHealthQuotationRequest createFromParcel(Parcel source) {
            return new CreateHealthQuotationRequest(source);
        }

        @Override
        public CreateHealthQuotationRequest[] newArray(int size) {
            return new CreateHealthQuotationRequest[size];
        }
    };
}
