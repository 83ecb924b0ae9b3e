/*
 * Collects everything for one request into a single payload: customer, two vehicle records,
 * insurance, attached documents, vendor quote entries and a quotation id. CreateTpFormRequest
 * wraps it. Apart from getters and setters, its only logic is Parcel serialization, where
 * writeToParcel and the Parcel constructor must walk the seven fields in the same order. The
 * setters store list references as given, so the getters return the same ArrayList objects, and
 * changes made through them show up here.
 */
package in.drarovia.quickinsure.model.add;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.quotation.QuoteListTpResponse;

import java.util.ArrayList;

public class CreateTpFromData implements Parcelable {
    private CustomerDetails customer_attributes;
    private VehicleDetails car_attributes;
    private InsuranceDetails insurance_attributes;
    private ArrayList<AssetAttributes> assets;
    /**
     * Separate from car_attributes even though both are VehicleDetails. The two are parceled
     * independently, second and fifth in the field order.
     */
    private VehicleDetails car_detail_attributes;
    private ArrayList<QuoteListTpResponse> vendor_details_attributes;
    private String quotation_id;

    public CreateTpFromData() {
    }

    public ArrayList<AssetAttributes> getAssets() {
        return assets;
    }

    public VehicleDetails getCar_attributes() {
        return car_attributes;
    }

    public VehicleDetails getCar_detail_attributes() {
        return car_detail_attributes;
    }

    public CustomerDetails getCustomer_attributes() {
        return customer_attributes;
    }

    public InsuranceDetails getInsurance_attributes() {
        return insurance_attributes;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public ArrayList<QuoteListTpResponse> getVendor_details_attributes() {
        return vendor_details_attributes;
    }

    public void setAssets(ArrayList<AssetAttributes> assets) {
        this.assets = assets;
    }

    public void setCar_attributes(VehicleDetails car_attributes) {
        this.car_attributes = car_attributes;
    }

    public void setCar_detail_attributes(VehicleDetails car_detail_attributes) {
        this.car_detail_attributes = car_detail_attributes;
    }

    public void setCustomer_attributes(CustomerDetails customer_attributes) {
        this.customer_attributes = customer_attributes;
    }

    public void setInsurance_attributes(InsuranceDetails insurance_attributes) {
        this.insurance_attributes = insurance_attributes;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public void setVendor_details_attributes(ArrayList<QuoteListTpResponse> vendor_details_attributes) {
        this.vendor_details_attributes = vendor_details_attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested objects use writeParcelable and lists use writeTypedList, each element being written
     * by its own writeToParcel. A null list is written as a length marker and comes back as null
     * rather than as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.customer_attributes, flags);
        dest.writeParcelable(this.car_attributes, flags);
        dest.writeParcelable(this.insurance_attributes, flags);
        dest.writeTypedList(this.assets);
        dest.writeParcelable(this.car_detail_attributes, flags);
        dest.writeTypedList(this.vendor_details_attributes);
        dest.writeString(this.quotation_id);
    }

    /**
     * Each read must match the write order above. The lists are rebuilt with each element type's
     * CREATOR, AssetAttributes.CREATOR for assets and QuoteListTpResponse.CREATOR for vendor
     * entries.
     */
    protected CreateTpFromData(Parcel in) {
        this.customer_attributes = in.readParcelable(CustomerDetails.class.getClassLoader());
        this.car_attributes = in.readParcelable(VehicleDetails.class.getClassLoader());
        this.insurance_attributes = in.readParcelable(InsuranceDetails.class.getClassLoader());
        this.assets = in.createTypedArrayList(AssetAttributes.CREATOR);
        this.car_detail_attributes = in.readParcelable(VehicleDetails.class.getClassLoader());
        this.vendor_details_attributes = in.createTypedArrayList(QuoteListTpResponse.CREATOR);
        this.quotation_id = in.readString();
    }

    public static final Parcelable.Creator<CreateTpFromData> CREATOR = new Parcelable.Creator<CreateTpFromData>() {
        @Override
        public CreateTpFromData createFromParcel(Parcel source) {
            return new CreateTpFromData(source);
        }

        @Override
        public CreateTpFromData[] newArray(int size) {
            return new CreateTpFromData[size];
        }
    };
}
