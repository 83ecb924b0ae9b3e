/*
 * Gson model for one lead read from the API, holding identifiers, customer contact details,
 * registration and claim numbers and status fields, all as strings. Each JSON key matches its
 * field name, except registration_no, which is read from registration_number. The getters return
 * raw values, except getCustomer_title and getFullName, which never return null.
 */
package in.drarovia.quickinsure.model.gomechanic;

import com.google.gson.annotations.SerializedName;

public class LeadList {

    private String pos_id;
    private String pos_number;
    /**
     * The Java field can be renamed freely. Changing the annotation value, though, stops the
     * registration number from being parsed.
     */
    @SerializedName("registration_number")
    private String registration_no;
    private String created_at;
    private String customer_name;
    private String customer_email;
    private String customer_number;
    private String customer_title;
    private String customer_city;
    private String lead_id;
    private String status;
    private String h_status;
    private String resource_type;
    private String claim_number;

    /**
     * Gson uses this no-argument constructor, and any field missing from the JSON stays null.
     */
    public LeadList() {
    }


    public String getClaimNumber() {
        return claim_number;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public String getH_status() {
        return h_status;
    }

    public String getLead_id() {
        return lead_id;
    }

    public String getPos_number() {
        return pos_number;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public String getStatus() {
        return status;
    }

    public void setClaimNumber(String claimNumber) {
        this.claim_number = claimNumber;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public void setH_status(String h_status) {
        this.h_status = h_status;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public void setPos_number(String pos_number) {
        this.pos_number = pos_number;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomer_city() {
        return customer_city;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_title() {
        // Turns a missing title into an empty string so callers can concatenate it directly.
        return customer_title == null ? "" : customer_title;
    }

    public void setCustomer_city(String customer_city) {
        this.customer_city = customer_city;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_title(String customer_title) {
        this.customer_title = customer_title;
    }

    /**
     * Joins title and name with one space and skips any part that is null. Title "Mr" and name "X"
     * give "Mr X", a title alone gives "Mr " with a trailing space, and both null give an empty
     * string. An empty, non-null title still adds the space.
     */
    public String getFullName(){
        StringBuilder nameStr = new StringBuilder();
        if( customer_title != null ){
            nameStr.append(customer_title).append(" ");
        }
        if( customer_name != null ){
            nameStr.append(customer_name);
        }
        return nameStr.toString();
    }

    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }

    public String getResourceType() {
        return resource_type;
    }

    public void setResourceType(String resourceType) {
        this.resource_type = resourceType;
    }
}
