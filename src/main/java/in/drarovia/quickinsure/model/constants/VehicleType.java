/*
 * Gson fills the group name and its list of vehicle types by the annotated keys. The list starts
 * empty, but getValues returns whatever is stored, so a list set to null comes back null.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A named group of vehicle types of the constants ("primary", "secondary").
 */
public class VehicleType {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("values")
    @Expose
    private ArrayList<Value> values = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Value> getValues() {
        return values;
    }

    public void setValues(ArrayList<Value> values) {
        this.values = values;
    }
}
