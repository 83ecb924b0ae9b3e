/*
 * Bundles a quotation proposal's customer, car, vehicle, insurance, inspection and vendor parts
 * with a list of asset attributes into one object that Android can pass between components as a
 * Parcelable. Callers fill it through the setters. writeToParcel flattens the six nested
 * parcelables and then the asset list, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.add.CustomerDetails;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.add.VehicleDetails;
import in.drarovia.quickinsure.model.comprehensive.InspectionModel;
import in.drarovia.quickinsure.model.ctw.ComprehensiveCar;

import java.util.ArrayList;

public class QuotationProposal implements Parcelable {
    private CustomerDetails customer;
    private ComprehensiveCar car;
    private VehicleDetails car_detail;
    private InsuranceDetails insurance;
    private InspectionModel inspection;
    private QuotationVendorDetails vendor_detail;
    /**
     * May be null: writeTypedList then records a null list, and createTypedArrayList returns null
     * when it is read back.
     */
    private ArrayList<AssetAttributes> assets;

    public QuotationProposal() {
    }

    public ArrayList<AssetAttributes> getAssets() {
        return assets;
    }

    public ComprehensiveCar getCar() {
        return car;
    }

    public VehicleDetails getCar_detail() {
        return car_detail;
    }

    public CustomerDetails getCustomer() {
        return customer;
    }

    public InspectionModel getInspection() {
        return inspection;
    }

    public InsuranceDetails getInsurance() {
        return insurance;
    }

    public QuotationVendorDetails getVendor_detail() {
        return vendor_detail;
    }

    public void setAssets(ArrayList<AssetAttributes> assets) {
        this.assets = assets;
    }

    public void setCar(ComprehensiveCar car) {
        this.car = car;
    }

    public void setCar_detail(VehicleDetails car_detail) {
        this.car_detail = car_detail;
    }

    public void setCustomer(CustomerDetails customer) {
        this.customer = customer;
    }

    public void setInspection(InspectionModel inspection) {
        this.inspection = inspection;
    }

    public void setInsurance(InsuranceDetails insurance) {
        this.insurance = insurance;
    }

    public void setVendor_detail(QuotationVendorDetails vendor_detail) {
        this.vendor_detail = vendor_detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.car, flags);
        dest.writeParcelable(this.car_detail, flags);
        dest.writeParcelable(this.insurance, flags);
        dest.writeParcelable(this.inspection, flags);
        dest.writeParcelable(this.vendor_detail, flags);
        dest.writeTypedList(this.assets);
    }

    /**
     * Each nested object is rebuilt with its own class's loader, which readParcelable needs to
     * find the class named in the stream.
     */
    protected QuotationProposal(Parcel in) {
        this.customer = in.readParcelable(CustomerDetails.class.getClassLoader());
        this.car = in.readParcelable(ComprehensiveCar.class.getClassLoader());
        this.car_detail = in.readParcelable(VehicleDetails.class.getClassLoader());
        this.insurance = in.readParcelable(InsuranceDetails.class.getClassLoader());
        this.inspection = in.readParcelable(InspectionModel.class.getClassLoader());
        this.vendor_detail = in.readParcelable(QuotationVendorDetails.class.getClassLoader());
        // writeTypedList stores the items without class names, so the list is rebuilt through
        // AssetAttributes.CREATOR.
        this.assets =in.createTypedArrayList(AssetAttributes.CREATOR);
    }

    /**
     * Android looks up this static field by name when it unparcels the object, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<QuotationProposal> CREATOR = new Creator<QuotationProposal>() {
        @Override
        public QuotationProposal createFromParcel(Parcel source) {
            return new QuotationProposal(source);
        }

        @Override
        public QuotationProposal[] newArray(int size) {
            return new QuotationProposal[size];
        }
    };
}
