/*
 * Gson-mapped entry that pairs a car_type and category string with an Options object of further
 * string settings, read from the keys car_type, category and options.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeadOption {

    @SerializedName("car_type")
    @Expose
    private String car_type;

    @SerializedName("category")
    @Expose
    private String category;

    /**
     * A nested object that stays null when the JSON has no options key, so check it before calling
     * its getters.
     */
    @SerializedName("options")
    @Expose
    private Options options;

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    public String getCategory() {
        return category;
    }
}
