/*
 * Holds numeric constants that Gson fills from the JSON keys named in each @SerializedName, for
 * example additional_premium_percent into additionalPremiumPercent. Each getter and setter reads
 * or writes one field with no checks.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GcvConstants {

    /**
     * Fields are boxed Double and Integer, so a key missing from the JSON leaves the field null
     * rather than 0. Unboxing it, such as assigning getImt() to a double, then throws
     * NullPointerException.
     */
    @SerializedName("additional_premium_percent")
    @Expose
    private Double additionalPremiumPercent;
    @SerializedName("imt")
    @Expose
    private Double imt;
    @SerializedName("ll_cleaner")
    @Expose
    private Integer llCleaner;
    @SerializedName("ll_paid_driver")
    @Expose
    private Integer llPaidDriver;
    @SerializedName("ll_passenger")
    @Expose
    private Integer llPassenger;
    @SerializedName("owner_driver")
    @Expose
    private Integer ownerDriver;
    @SerializedName("pa_paid_driver")
    @Expose
    private Integer paPaidDriver;

    public Double getAdditionalPremiumPercent() {
        return additionalPremiumPercent;
    }

    public void setAdditionalPremiumPercent(Double additionalPremiumPercent) {
        this.additionalPremiumPercent = additionalPremiumPercent;
    }

    public Double getImt() {
        return imt;
    }

    public void setImt(Double imt) {
        this.imt = imt;
    }

    public Integer getLlCleaner() {
        return llCleaner;
    }

    public void setLlCleaner(Integer llCleaner) {
        this.llCleaner = llCleaner;
    }

    public Integer getLlPaidDriver() {
        return llPaidDriver;
    }

    public void setLlPaidDriver(Integer llPaidDriver) {
        this.llPaidDriver = llPaidDriver;
    }

    public Integer getLlPassenger() {
        return llPassenger;
    }

    public void setLlPassenger(Integer llPassenger) {
        this.llPassenger = llPassenger;
    }

    public Integer getOwnerDriver() {
        return ownerDriver;
    }

    public void setOwnerDriver(Integer ownerDriver) {
        this.ownerDriver = ownerDriver;
    }

    public Integer getPaPaidDriver() {
        return paPaidDriver;
    }

    public void setPaPaidDriver(Integer paPaidDriver) {
        this.paPaidDriver = paPaidDriver;
    }

}
