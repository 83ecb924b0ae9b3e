/*
 * Holds string options, each filled by Gson from the JSON key in its @SerializedName. HeadOption
 * holds one of these as its options field. Values are kept as raw strings with no parsing or
 * checks.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options {
    @SerializedName("tppd")
    @Expose
    private String tppd;

    @SerializedName("passenger_covered")
    @Expose
    private String passengerCovered;

    @SerializedName("paid_driver")
    @Expose
    private String paidDriver;

    @SerializedName("owner_driver")
    @Expose
    private String ownerDriver;

    @SerializedName("cleaner")
    @Expose
    private String cleaner;

    @SerializedName("employee")
    @Expose
    private String employee;

    /**
     * coolie, imt34 and imt23 have getters but no setters, so in this code only Gson can set them
     * while reading JSON. Each stays null when its key is absent.
     */
    @SerializedName("coolie")
    @Expose
    private String coolie;

    /**
     * The key imt_34 goes to imt34 and imt_23 to imt23. The digits are part of the key names and
     * are never parsed.
     */
    @SerializedName("imt_34")
    @Expose
    private String imt34;

    @SerializedName("imt_23")
    @Expose
    private String imt23;

    public String getTppd() {
        return tppd;
    }

    public void setTppd(String tppd) {
        this.tppd = tppd;
    }

    public String getPassengerCovered() {
        return passengerCovered;
    }

    public void setPassengerCovered(String passengerCovered) {
        this.passengerCovered = passengerCovered;
    }

    public String getPaidDriver() {
        return paidDriver;
    }

    public void setPaidDriver(String paidDriver) {
        this.paidDriver = paidDriver;
    }

    public String getOwnerDriver() {
        return ownerDriver;
    }

    public void setOwnerDriver(String ownerDriver) {
        this.ownerDriver = ownerDriver;
    }

    public String getCleaner() {
        return cleaner;
    }

    public void setCleaner(String cleaner) {
        this.cleaner = cleaner;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getCoolie() {
        return coolie;
    }

    public String getImt23() {
        return imt23;
    }

    public String getImt34() {
        return imt34;
    }
}
