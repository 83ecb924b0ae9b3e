/*
 * Gson-mapped travel constants: a list of Country entries from countries, a none_disease_id string
 * and a version string.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.Country;

import java.util.ArrayList;

public class TravelConstantData {

    /**
     * All three fields start non-null, as an empty list or empty string. Their getters therefore
     * return non-null values when a key is absent from the JSON, unless a setter has stored null.
     */
    @Expose
    @SerializedName("countries")
    private ArrayList<Country> countryArrayList = new ArrayList<>();

    @Expose
    @SerializedName("none_disease_id")
    private String noneDiseaseId = "";

    @Expose
    @SerializedName(value = "version")
    private String version = "";

    public ArrayList<Country> getCountryArrayList() {
        return countryArrayList;
    }

    public String getNoneDiseaseId() {
        return noneDiseaseId;
    }

    public String getVersion() {
        return version;
    }

    public void setCountryArrayList(ArrayList<Country> countryArrayList) {
        this.countryArrayList = countryArrayList;
    }

    public void setNoneDiseaseId(String noneDiseaseId) {
        this.noneDiseaseId = noneDiseaseId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
