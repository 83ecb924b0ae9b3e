/*
 * Request parameters for vehicle data: five filter strings plus an optional CarData, comparable
 * through equate and parcelled for passing between Android components. equate compares the strings
 * directly and hands the car to CarData.equate. writeToParcel nests the car as a Parcelable, and
 * the Parcel constructor reads it back with the CarData class loader.
 */
package in.drarovia.quickinsure.model.vehicleinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DataRequest  implements Parcelable {

    private  String sub_category;
    private  String search_for;
    private  String car_type;
    private  String category;
    private String gvw_range;
    private DataRequest request;
    private  CarData car;

    public DataRequest() {
    }

    /**
     * All six checks are computed before they are combined, so the car comparison runs even when a
     * string field already differs; the result is false for a null argument.
     */
    public Boolean equate(DataRequest other){

        if(other==null)
            return false;

        Boolean sub_category= ((this.sub_category==null&&other.sub_category==null) ||  Objects.equals(this.sub_category, other.sub_category));
        // If this car is null, the match holds only when the other car is null too; otherwise
        // CarData.equate decides, and it returns false for a null other car.
        Boolean car= ((this.car==null&&other.car==null) || (this.car!=null && this.car.equate(other.car)));
        Boolean car_type= ((this.car_type==null&&other.car_type==null) ||  Objects.equals(this.car_type, other.car_type));
        Boolean category= ((this.category==null&&other.category==null) ||  Objects.equals(this.category, other.category));
        Boolean search_for= ((this.search_for==null&&other.search_for==null) ||  Objects.equals(this.search_for, other.search_for));
        Boolean gvw_range= ((this.gvw_range==null&&other.gvw_range==null) ||  Objects.equals(this.gvw_range, other.gvw_range));

        return car&&car_type&&category&&sub_category&&gvw_range&&search_for;
    }

    public CarData getCar() {
        return car;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCategory() {
        return category;
    }

    public String getGvw_range() {
        return gvw_range;
    }

    public String getSearch_for() {
        return search_for;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setCar(CarData car) {
        this.car = car;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGvw_range(String gvw_range) {
        this.gvw_range = gvw_range;
    }

    public void setSearch_for(String search_for) {
        this.search_for = search_for;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sub_category);
        dest.writeString(this.search_for);
        dest.writeString(this.car_type);
        dest.writeString(this.category);
        dest.writeString(this.gvw_range);
        // The nested car goes last and is read last in the Parcel constructor; a null car is
        // written as null and comes back as null.
        dest.writeParcelable(this.car, flags);
    }

    protected DataRequest(Parcel in) {
        this.sub_category = in.readString();
        this.search_for = in.readString();
        this.car_type = in.readString();
        this.category = in.readString();
        this.gvw_range = in.readString();
        // The class loader lets readParcelable find CarData's CREATOR.
        this.car = in.readParcelable(CarData.class.getClassLoader());
    }

    public static final Parcelable.Creator<DataRequest> CREATOR = new Parcelable.Creator<DataRequest>() {
        @Override
        public DataRequest createFromParcel(Parcel source) {
            return new DataRequest(source);
        }

        @Override
        public DataRequest[] newArray(int size) {
            return new DataRequest[size];
        }
    };
}
