/*
 * Carries vendor-specific data for a travel plan: benefit, disease and relationship lists, payment
 * options and allowed nominee relations. It also holds a message about unsupported diseases with
 * the vendors it names, and a flag for whether a suffering-since value is required. It is a plain
 * accessor bean with no logic, and every list is null until it is set or read from JSON.
 */
package in.drarovia.quickinsure.model.travel;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.v2.models.common.PaymentOption;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelVendorDataResponse implements Serializable {
    private ArrayList<TravelBenefit> benefits;
    private ArrayList<TravelDiseases> diseases;
    private ArrayList<TravelRelation> relationships;
    /**
     * Unannotated, so Gson binds it by its camelCase name paymentOptions, unlike the snake_case
     * keys around it.
     */
    private ArrayList<PaymentOption> paymentOptions;
    /**
     * These hold plain strings, not the typed objects used by the lists above.
     */
    private ArrayList<String> nominee_relations, diseases_not_supported_vendors;
    /**
     * Held apart from the vendor list; nothing in this class links the message to the vendors or
     * checks one against the other.
     */
    private String diseases_not_supported_msg;
    /**
     * Primitive, so a response without this key leaves it false.
     */
    @SerializedName("suffering_since_required")
    private boolean sufferingSinceRequired;

    public ArrayList<TravelBenefit> getBenefits() {
        return benefits;
    }

    public ArrayList<TravelDiseases> getDiseases() {
        return diseases;
    }

    public String getDiseases_not_supported_msg() {
        return diseases_not_supported_msg;
    }

    public ArrayList<String> getDiseases_not_supported_vendors() {
        return diseases_not_supported_vendors;
    }

    public ArrayList<String> getNominee_relations() {
        return nominee_relations;
    }

    public ArrayList<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public ArrayList<TravelRelation> getRelationships() {
        return relationships;
    }

    public boolean isSufferingSinceRequired() {
        return sufferingSinceRequired;
    }

    public void setBenefits(ArrayList<TravelBenefit> benefits) {
        this.benefits = benefits;
    }

    public void setDiseases(ArrayList<TravelDiseases> diseases) {
        this.diseases = diseases;
    }

    public void setDiseases_not_supported_msg(String diseases_not_supported_msg) {
        this.diseases_not_supported_msg = diseases_not_supported_msg;
    }

    public void setDiseases_not_supported_vendors(ArrayList<String> diseases_not_supported_vendors) {
        this.diseases_not_supported_vendors = diseases_not_supported_vendors;
    }

    public void setNominee_relations(ArrayList<String> nominee_relations) {
        this.nominee_relations = nominee_relations;
    }

    public void setPaymentOptions(ArrayList<PaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public void setRelationships(ArrayList<TravelRelation> relationships) {
        this.relationships = relationships;
    }

    public void setSufferingSinceRequired(boolean sufferingSinceRequired) {
        this.sufferingSinceRequired = sufferingSinceRequired;
    }
}
