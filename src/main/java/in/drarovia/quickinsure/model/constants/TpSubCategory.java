/*
 * Gson-mapped category with three parts: a value string, a list of SubCategory from the
 * tp_categories key, and a gcv_gvw_range map from string keys to SubCategory lists.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TpSubCategory {
    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("tp_categories")
    @Expose
    private ArrayList<SubCategory> subCategories = new ArrayList<>();

    /**
     * A LinkedHashMap keeps keys in the order they appear in the JSON, so iteration follows that
     * order. It has no initializer and is null when the key is absent, unlike subCategories, which
     * starts empty.
     */
    @SerializedName("gcv_gvw_range")
    @Expose
    private LinkedHashMap<String, ArrayList<SubCategory>> gcv_gvw_range;

    public LinkedHashMap<String, ArrayList<SubCategory>> getGcv_gvw_range() {
        return gcv_gvw_range;
    }

    public ArrayList<SubCategory> getSubCategories() {
        return subCategories;
    }

    public String getValue() {
        return value;
    }

    public void setGcv_gvw_range(LinkedHashMap<String, ArrayList<SubCategory>> gcv_gvw_range) {
        this.gcv_gvw_range = gcv_gvw_range;
    }

    public void setSubCategories(ArrayList<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
