/*
 * Carries the data used to edit an existing record: customer, insurance, several car slots,
 * assets, previous policy details and a quotation. Customer and insurance each have two slots. The
 * _attributes getters prefer the plain slot whenever it is set, and copy it into the _attributes
 * field as they read it. The car field has two pairs of accessor names, while car_detail and
 * vehicle_master have their own. All eleven fields go through a parcel in one fixed order.
 */
package in.drarovia.quickinsure.model.edit;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.add.CustomerDetails;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.add.VehicleDetails;
import in.drarovia.quickinsure.model.quotation.QuotationData;

import java.util.ArrayList;

public class EditDataResponse implements Parcelable {

    /**
     * Serves as a fallback; getCustomer_attributes overwrites it with customer whenever customer
     * is non-null.
     */
    private CustomerDetails customer_attributes;
    private InsuranceDetails insurance_attributes;
    private CustomerDetails customer;
    private VehicleDetails car;
    private InsuranceDetails insurance;
    private ArrayList<AssetAttributes> assets;
    private PreviousPolicyDetail previous_policy_detail;
    private String quotation_id;
    private VehicleDetails vehicle_master;
    private VehicleDetails car_detail;
    private QuotationData quotation;

    public EditDataResponse() {}

    public ArrayList<AssetAttributes> getAssets() {
        return assets;
    }

    public VehicleDetails getCar() {
        return car;
    }

    /**
     * This accessor and setCar_attributes read and write the same car field as getCar and setCar;
     * there is no separate attributes field for the car.
     */
    public VehicleDetails getCar_attributes() {
        return car;
    }

    public VehicleDetails getCar_details() {
        return car_detail;
    }

    public CustomerDetails getCustomer() {
        return customer;
    }

    /**
     * Example: with customer null and customer_attributes set, this returns customer_attributes.
     * With customer set, customer_attributes is replaced by customer and returned, and it keeps
     * that copy even if setCustomer(null) is called later. Because this getter changes a field,
     * calling it before writeToParcel changes what is written in the customer_attributes slot.
     */
    public CustomerDetails getCustomer_attributes() {
        if (getCustomer() != null) {
            customer_attributes = getCustomer();
        }
        return customer_attributes;
    }

    public InsuranceDetails getInsurance() {
        return insurance;
    }

    /**
     * Follows the same rule as getCustomer_attributes: a non-null insurance replaces
     * insurance_attributes, which is then returned.
     */
    public InsuranceDetails getInsurance_attributes() {
        if (getInsurance() != null) {
            insurance_attributes = getInsurance();
        }
        return insurance_attributes;
    }

    public PreviousPolicyDetail getPrevious_policy_detail() {
        return previous_policy_detail;
    }

    public QuotationData getQuotation() {
        return quotation;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public VehicleDetails getVehicleMaster() {
        return vehicle_master;
    }

    public void setAssets(ArrayList<AssetAttributes> assets) {
        this.assets = assets;
    }

    public void setCar(VehicleDetails car) {
        this.car = car;
    }

    public void setCar_attributes(VehicleDetails car) {
        this.car = car;
    }

    public void setCar_details(VehicleDetails car_detail) {
        this.car_detail = car_detail;
    }

    public void setCustomer(CustomerDetails customer) {
        this.customer = customer;
    }

    public void setCustomer_attributes(CustomerDetails customer_attributes) {
        this.customer_attributes = customer_attributes;
    }

    public void setInsurance(InsuranceDetails insurance) {
        this.insurance = insurance;
    }

    public void setInsurance_attributes(InsuranceDetails insurance_attributes) {
        this.insurance_attributes = insurance_attributes;
    }

    public void setPrevious_policy_detail(PreviousPolicyDetail previous_policy_detail) {
        this.previous_policy_detail = previous_policy_detail;
    }

    public void setQuotation(QuotationData quotation) {
        this.quotation = quotation;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public void setVehicleMaster(VehicleDetails vehicle_master) {
        this.vehicle_master = vehicle_master;
    }

    public static final Creator<EditDataResponse> CREATOR = new Creator<EditDataResponse>() {
        @Override
        public EditDataResponse createFromParcel(Parcel in) {
            return new EditDataResponse(in);
        }

        @Override
        public EditDataResponse[] newArray(int size) {
            return new EditDataResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects are written with writeParcelable, which also records each class name; the
        // constructor below must read them back in this same order.
        dest.writeParcelable(this.customer_attributes, flags);
        dest.writeParcelable(this.insurance_attributes, flags);
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.car, flags);
        dest.writeParcelable(this.insurance, flags);
        // writeTypedList writes a count and then each element without class names, so the reader
        // must use AssetAttributes.CREATOR. A null list is written as a count of -1 and read back
        // as null.
        dest.writeTypedList(this.assets);
        dest.writeParcelable(this.previous_policy_detail, flags);
        dest.writeString(this.quotation_id);
        dest.writeParcelable(this.vehicle_master, flags);
        dest.writeParcelable(this.car_detail, flags);
        dest.writeParcelable(this.quotation, flags);
    }

    /**
     * Reads in the order writeParcelable and writeTypedList wrote. Each class loader lets Parcel
     * find the class whose name was stored for that nested object.
     */
    protected EditDataResponse(Parcel in) {
        this.customer_attributes = in.readParcelable(CustomerDetails.class.getClassLoader());
        this.insurance_attributes = in.readParcelable(InsuranceDetails.class.getClassLoader());
        this.customer = in.readParcelable(CustomerDetails.class.getClassLoader());
        this.car = in.readParcelable(VehicleDetails.class.getClassLoader());
        this.insurance = in.readParcelable(InsuranceDetails.class.getClassLoader());
        this.assets = in.createTypedArrayList(AssetAttributes.CREATOR);
        this.previous_policy_detail = in.readParcelable(PreviousPolicyDetail.class.getClassLoader());
        this.quotation_id = in.readString();
        this.vehicle_master = in.readParcelable(VehicleDetails.class.getClassLoader());
        this.car_detail = in.readParcelable(VehicleDetails.class.getClassLoader());
        this.quotation = in.readParcelable(QuotationData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
