/*
 * Gson-mapped Rto record of six strings (custom_zone, ref_id, city, state, name and zone), each
 * read from the JSON key in its @SerializedName. Getters and setters each read or write one field
 * with no checks. InsuranceConstantData keeps a list of these under its rtos key.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rto {

    /**
     * custom_zone and zone are separate fields filled from separate keys. A missing key leaves its
     * field null, so one may be set without the other.
     */
    @SerializedName("custom_zone")
    @Expose
    private String custom_zone;

    @SerializedName("ref_id")
    @Expose
    private String refId;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("zone")
    @Expose
    private String zone;

    public String getCustom_zone() {
        return custom_zone;
    }

    public void setCustom_zone(String custom_zone) {
        this.custom_zone = custom_zone;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
