/*
 * Vehicle description made of seven nullable strings (make, model, fuel, submodel, category, GVW
 * range, type) that can be compared field by field and passed between Android components as a
 * Parcelable. equate checks all seven fields for matching values, and DataRequest hands its car
 * comparison to it. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because Parcel strings carry no field names.
 */
package in.drarovia.quickinsure.model.vehicleinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CarData implements Parcelable {

    private String make;
    private String model;
    private  String fuel_type;
    private   String  submodel;
    private  String category;
    private  String gvw_range;
    private  String car_type;

    public CarData() {
    }

    /**
     * Returns false only for a null argument or a field that differs; a field matches when both
     * sides are null or the strings are equal, so two freshly built CarData objects equate to
     * true. equals and hashCode are not overridden, so collections still compare instances by
     * identity.
     */
    public Boolean equate(CarData other){
        if (other==null)
            return false;
        return  ((this.make == null && other.make==null) || Objects.equals(this.make, other.make))&&
                ((this.model==null&&other.model==null) ||  Objects.equals(this.model, other.model))&&
                ((this.fuel_type==null&&other.fuel_type==null) ||  Objects.equals(this.fuel_type, other.fuel_type))&&
                ((this.submodel==null&&other.submodel==null) ||  Objects.equals(this.submodel, other.submodel))&&
                ((this.category==null&&other.category==null) ||  Objects.equals(this.category, other.category))&&
                ((this.gvw_range==null&&other.gvw_range==null)||  Objects.equals(this.gvw_range, other.gvw_range))&&
                ((this.car_type==null&&other.car_type==null)||  Objects.equals(this.car_type, other.car_type));
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCategory() {
        return category;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public String getGvw_range() {
        return gvw_range;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getSubmodel() {
        return submodel;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public void setGvw_range(String gvw_range) {
        this.gvw_range = gvw_range;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSubmodel(String submodel) {
        this.submodel = submodel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor below; swapping two
        // lines on one side only would, for example, load the model into make.
        dest.writeString(this.make);
        dest.writeString(this.model);
        dest.writeString(this.fuel_type);
        dest.writeString(this.submodel);
        dest.writeString(this.category);
        dest.writeString(this.gvw_range);
        dest.writeString(this.car_type);
    }

    protected CarData(Parcel in) {
        this.make = in.readString();
        this.model = in.readString();
        this.fuel_type = in.readString();
        this.submodel = in.readString();
        this.category = in.readString();
        this.gvw_range = in.readString();
        this.car_type = in.readString();
    }

    /**
     * Android uses this to rebuild instances; createFromParcel relies on the constructor reading
     * exactly the seven strings written above, in the same order.
     */
    public static final Parcelable.Creator<CarData> CREATOR = new Parcelable.Creator<CarData>() {
        @Override
        public CarData createFromParcel(Parcel source) {
            return new CarData(source);
        }

        @Override
        public CarData[] newArray(int size) {
            return new CarData[size];
        }
    };
}
