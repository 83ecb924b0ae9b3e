/*
 * Gathers the customer, registration, asset, claim, garage and city details the user enters into
 * one object that Gson can serialise. registration_no is sent as registration_number, and every
 * other field goes under its own name. City and garage are set from entity objects, so each name
 * stays paired with its id. The nested Type class holds the resource type strings and maps health
 * product types and type values to display labels.
 */
package in.drarovia.quickinsure.model.gomechanic;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.selsavio.AMCityEntity;
import in.drarovia.quickinsure.model.selsavio.AMGarageEntity;

import java.util.ArrayList;

/**
 * Model for customer details provided by user
 */
public class SubmitCustomerDetails {

    private String pos_number;
    @SerializedName("registration_number")
    private String registration_no;
    private String customer_number;
    private String customer_title;
    private String customer_email;
    private String customer_name;
    private String customer_city;
    /**
     * setAssets stores the list it is given without copying it, so later changes to that list show
     * up here.
     */
    private ArrayList<AssetAttributes> assets;
    private String insurance_id;
    private String resource_type;
    private String resource_id;
    private String claim_number;
    private String claim_date;
    private String claim_stage;
    private String garage_id;
    private String garage;
    private String city_id;


    public ArrayList<AssetAttributes> getAssets() {
        return assets;
    }

    public String getClaimDate() {
        return claim_date;
    }

    public String getClaimNumber() {
        return claim_number;
    }

    public String getClaimStage() {
        return claim_stage;
    }

    public String getCustomer_city() {
        return customer_city;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public String getInsuranceId() {
        return insurance_id;
    }

    public String getPos_number() {
        return pos_number;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public String getResourceid() {
        return resource_id;
    }

    public String getResourceType() {
        return resource_type;
    }

    public String getCustomer_title() {
        return customer_title;
    }

    public void setResourceid(String resourceid) {
        this.resource_id = resourceid;
    }

    public void setResourceType(String resourceType) {
        this.resource_type = resourceType;
    }

    public String getCityId() {
        return city_id;
    }

    /**
     * A null entity is ignored and leaves any earlier city name and id in place; otherwise both
     * are replaced together. setCustomer_city, by contrast, changes only the name and leaves
     * city_id as it was.
     */
    public void setCity(@Nullable AMCityEntity cityEntity) {
        if( cityEntity == null ) return;
        this.customer_city = cityEntity.getName();
        this.city_id = cityEntity.getId();
    }

    public void setInsuranceId(String insuranceId) {
        this.insurance_id = insuranceId;
    }

    public void setCustomer_city(String customer_city) {
        this.customer_city = customer_city;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public void setCustomer_title(String customer_title) {
        this.customer_title = customer_title;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public void setAssets(ArrayList<AssetAttributes> assets) {
        this.assets = assets;
    }

    public void setClaimNumber(@Nullable String claim_number) {
        this.claim_number = claim_number;
    }

    public void setClaimDate(@Nullable String claim_date) {
        this.claim_date = claim_date;
    }

    public void setClaimStage(@Nullable String claim_stage) {
        this.claim_stage = claim_stage;
    }

    /**
     * A null garage is ignored and keeps the earlier name and id. No setter changes one of them
     * without the other.
     */
    public void setGarage(@Nullable AMGarageEntity garage) {
        if( garage == null ) return;
        this.garage = garage.getName();
        this.garage_id = garage.getId();
    }

    public String getGarageId() {
        return garage_id;
    }

    public String getGarageName() {
        return garage;
    }

    public void setPos_number(String pos_number) {
        this.pos_number = pos_number;
    }

    /**
     * Values for resource_type. GO is null, so choosing GO leaves resource_type null.
     */
    public static class Type {

        public static final String GO = null;
        public static final String CALL = "Call";
        public static final String SELSAVIO = "selsavio";
        public static final String HEALTH = "HealthInsurance";
        public static final String PA = "PaInsurance";

        /**
         * The match ignores case, so "basic" or "top_up" (for example "TOP_UP") give HEALTH. Any
         * other value gives PA, and so does null, because equalsIgnoreCase returns false for a
         * null argument.
         */
        public static String getTypeForHealthProductType(String insuranceType) {
            String type = PA;
            boolean isNoTopUp = "basic".equalsIgnoreCase(insuranceType);
            boolean isTopUp = "top_up".equalsIgnoreCase(insuranceType);

            if (isNoTopUp || isTopUp) {
                type = HEALTH;
            }
            return type;
        }

        @Nullable
        public static String getDisplayText(String type) {
            // A switch on a null String throws NullPointerException, so null, which is also the
            // value of Type.GO, is handled here first.
            if (type == null) {
                return null;
            }
            // Only PA, CALL and HEALTH have display text. SELSAVIO and any other value give
            // null.
            switch (type) {
                case Type.PA:
                    return "Personal Accident";
                case CALL:
                    return "Motor Insurance";
                case Type.HEALTH:
                    return "Health Insurance";
                default:
                    return null;
            }
        }

    }

}
