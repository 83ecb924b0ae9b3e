/*
 * Describes one benefit line of a plan: the benefit, currency, details, plan name, type, vendor id
 * and deleted_at. It is a Serializable object with plain getters and setters. Every field starts
 * as "", so a fresh instance returns empty strings rather than null.
 */
package in.drarovia.quickinsure.model.travel;

import java.io.Serializable;

public class TravelBenefit implements Serializable {

    /**
     * The "" defaults are set by field initializers, which run in the public no-argument
     * constructor. A setter given null stores null, and getters then return it.
     */
    private String
            benefit = "",
            currency = "",
            deleted_at = "",
            details = "",
            plan_name = "",
            type = "",
            f_insurance_vendor_id = "";

    public TravelBenefit() {

    }

    public String getBenefit() {
        return benefit;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * deleted_at is kept as an opaque string. Nothing here parses it or uses it to filter
     * benefits.
     */
    public String getDeleted_at() {
        return deleted_at;
    }

    public String getDetails() {
        return details;
    }

    public String getF_insurance_vendor_id() {
        return f_insurance_vendor_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getType() {
        return type;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setF_insurance_vendor_id(String f_insurance_vendor_id) {
        this.f_insurance_vendor_id = f_insurance_vendor_id;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
