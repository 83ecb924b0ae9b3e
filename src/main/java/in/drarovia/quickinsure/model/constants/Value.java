/*
 * Gson fills these fields from the constants JSON by their annotated keys. The sub-category list
 * starts empty, and its getter replaces a null list with a new empty one, so callers can iterate
 * it without a null check.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One vehicle type of the constants: the text shown, the value sent (e.g. "private_car") and its
 * sub-categories.
 */
public class Value {
    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("sub_categories")
    @Expose
    private ArrayList<SubCategory> subCategories = new ArrayList<>();

    public Value() {
    }

    public Value(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<SubCategory> getSubCategories() {
        // The new list is stored, not just returned, so items added through the result stay on
        // this object.
        if (subCategories == null) subCategories = new ArrayList<>();
        return subCategories;
    }

    public void setSubCategories(ArrayList<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }
}
