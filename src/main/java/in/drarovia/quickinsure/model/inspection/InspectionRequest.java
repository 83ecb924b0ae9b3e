/*
 * Collects one inspection submission: a list of assets, a list of answered questions, a location
 * map from string keys to doubles, and the image height and width. Parcel transfer passes the two
 * lists to the CREATORs of InspectionAssetsData and InspectionQuestion, stores the map through
 * Java serialization and stores the dimensions as boxed values.
 */
package in.drarovia.quickinsure.model.inspection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class InspectionRequest implements Parcelable {
    /**
     * assets starts as an empty list, while inspection_answers and inspection_location stay null
     * until their setters run.
     */
    private ArrayList<InspectionAssetsData> assets = new ArrayList<>();
    private ArrayList<InspectionQuestion> inspection_answers;
    /**
     * Start at -1 and can only be changed, since no getter exists. Being boxed, they can also hold
     * null, which writeValue and readValue carry across.
     */
    private Integer image_height = -1, image_width = -1;
    private HashMap<String, Double> inspection_location;

    public InspectionRequest() {
    }

    public ArrayList<InspectionAssetsData> getAssets() {
        return assets;
    }

    public ArrayList<InspectionQuestion> getInspection_answers() {
        return inspection_answers;
    }

    public HashMap<String, Double> getInspection_location() {
        return inspection_location;
    }

    public void setAssets(ArrayList<InspectionAssetsData> assets) {
        this.assets = assets;
    }

    public void setImageHeight(Integer image_height) {
        this.image_height = image_height;
    }

    public void setImageWidth(Integer image_width) {
        this.image_width = image_width;
    }

    public void setInspection_answers(ArrayList<InspectionQuestion> inspection_answers) {
        this.inspection_answers = inspection_answers;
    }

    public void setInspection_location(HashMap<String, Double> inspection_location) {
        this.inspection_location = inspection_location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is assets, answers, location, height, width, and the Parcel constructor reads them
        // in that order.
        // A null list is written as a -1 length and read back as null, not empty.
        dest.writeTypedList(this.assets);
        dest.writeTypedList(this.inspection_answers);
        // HashMap is Serializable, so the whole map and its Double values go through Java
        // serialization, and a null map reads back as null.
        dest.writeSerializable(this.inspection_location);
        // writeValue stores a type tag before the value, which lets a null Integer round-trip as
        // null.
        dest.writeValue(this.image_height);
        dest.writeValue(this.image_width);
    }

    protected InspectionRequest(Parcel in) {
        this.assets = in.createTypedArrayList(InspectionAssetsData.CREATOR);
        this.inspection_answers = in.createTypedArrayList(InspectionQuestion.CREATOR);
        // readSerializable returns a Serializable, so the result is cast to the map type without a
        // generic check.
        this.inspection_location = (HashMap<String, Double>) in.readSerializable();
        // The class loader is passed because readValue takes one, and Integer is a platform class
        // that any loader can resolve.
        this.image_height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.image_width = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<InspectionRequest> CREATOR = new Parcelable.Creator<InspectionRequest>() {
        @Override
        public InspectionRequest createFromParcel(Parcel source) {
            return new InspectionRequest(source);
        }

        @Override
        public InspectionRequest[] newArray(int size) {
            return new InspectionRequest[size];
        }
    };
}
